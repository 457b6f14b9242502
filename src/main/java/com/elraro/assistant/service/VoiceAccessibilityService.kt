/*
 * Lets other code click or type in the foreground app through the accessibility tree, reaching the
 * running service through the static instance. The instance is set when the system connects the
 * service and cleared on unbind or destroy, so callers must check it for null. Both actions start
 * from rootInActiveWindow and try a direct framework lookup first. They then fall back to a
 * depth-limited walk over every node from collectAllNodes, returning true on the first action the
 * framework accepts.
 */
package com.elraro.assistant.service

import android.accessibilityservice.AccessibilityService
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.network.CompatUtils
import text.search.StringUtils

/** Performs simple UI actions (click / type) in the active window on request. */
class VoiceAccessibilityService : AccessibilityService() {

    /**
     * Events are ignored; work happens only when a caller asks for a click or text.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    /** Pins the live instance for [performSmartClick]/[performTypeText]
     * — only valid while the user has enabled the service in Accessibility Settings. */
    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onUnbind(intent: Intent?): Boolean {
        instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }

    /** Find a node whose visible text/contentDescription matches [query] and click it or
     * its clickable ancestor. Returns false when nothing clicked. */
    fun performSmartClick(query: String): Boolean {
        // Null when no active window content can be read; treated as nothing clicked.
        val root = rootInActiveWindow ?: return false

        // Fast path: the framework's own text search.
        val byFramework = root.findAccessibilityNodeInfosByText(query)
        // The framework lookup matches by case-insensitive containment; hits are tried in order
        // until one click succeeds.
        if (byFramework != null) {
            for (node in byFramework) {
                if (clickNodeOrAncestor(node)) return true
            }
        }

        // Fallback: normalized substring match over text and contentDescription of every node.
        val all = mutableListOf<AccessibilityNodeInfo>()
        // The fallback walks the whole tree in pre-order, down to MAX_DEPTH levels.
        collectAllNodes(root, all, depth = 0)
        // Query and label go through the same normalisation; the label joins text and description
        // with a space, so text "Send" and description "Button" give "Send Button", and a query
        // spanning both can match.
        val needle = StringUtils.normalizeArabicChars(query)
        for (node in all) {
            val label = (node.text?.toString() ?: "") + " " +
                (node.contentDescription?.toString() ?: "")
            if (StringUtils.normalizeArabicChars(label).contains(needle)) {
                if (clickNodeOrAncestor(node)) return true
            }
        }
        return false
    }

    /** Click [node] if the node itself accepts a tap, else the nearest clickable
     * ancestor, at most [MAX_ANCESTOR_LEVELS] levels up. */
    private fun clickNodeOrAncestor(node: AccessibilityNodeInfo?): Boolean {
        var current = node
        var hops = 0
        // Allows the node itself plus up to 4 ancestors. The first clickable, enabled node
        // decides: its click result is returned even when false, with no higher ancestor tried.
        while (current != null && hops <= MAX_ANCESTOR_LEVELS) {
            if (current.isClickable && current.isEnabled) {
                return current.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            current = current.parent
            hops++
        }
        return false
    }

    /** Type [text] into the best available target:
     * 1) the input-focused editable node; 2) any editable node, focused first;
     * 3) a paste from the clipboard into a node that accepts paste;
     * 4) on API 33+, a commit through the accessibility input method. */
    fun performTypeText(text: String): Boolean {
        val root = rootInActiveWindow ?: return false
        // The node holding input focus, if any; it is tried first and is also a paste candidate
        // later.
        val target = root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
        if (target != null && isEditableNode(target) && setTextIntoNode(text, target)) {
            return true
        }

        val all = mutableListOf<AccessibilityNodeInfo>()
        collectAllNodes(root, all, depth = 0)

        // Focus each editable field in turn and set the text into it.
        val editables = all.filter { node -> isEditableNode(node) }
        // Nodes come in pre-order, so with several fields the earliest in the tree that accepts
        // the text receives it.
        for (node in editables) {
            node.performAction(AccessibilityNodeInfo.ACTION_FOCUS)
            if (setTextIntoNode(text, node)) return true
        }

        // Put the text on the clipboard and paste it into a node that accepts paste.
        try {
            // Replaces the clipboard with the text; a failure is ignored and the paste attempts
            // still run.
            getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText("text", text))
        } catch (e: Exception) {
        }
        val pasteTargets = all.filter { node ->
            node.actionList.any { it.id == AccessibilityNodeInfo.ACTION_PASTE }
        }
        // Paste-capable nodes come first, then editables, then the focused target; distinct drops
        // repeats, so a node in several lists is tried once.
        for (node in (pasteTargets + (editables + listOfNotNull(target))).distinct()) {
            node.performAction(AccessibilityNodeInfo.ACTION_FOCUS)
            // When focusing did not take on an editable node, a click is tried before pasting.
            if (!node.isFocused && isEditableNode(node)) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            if (node.performAction(AccessibilityNodeInfo.ACTION_PASTE)) return true
        }

        // Last resort: commit through the accessibility input method's input connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return try {
                // The service's input method can be null here, which yields false.
                val editor = inputMethod?.currentInputConnection
                if (editor != null) {
                    CompatUtils.commitText(editor, text)
                    // The commit result is not checked, so true only means a connection was
                    // present.
                    true
                } else {
                    false
                }
            } catch (_: Exception) {
                false
            }
        }

        return false
    }

    /** Replaces the node's text with [text] through ACTION_SET_TEXT. */
    private fun setTextIntoNode(text: String, target: AccessibilityNodeInfo): Boolean {
        val args = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        }
        // SET_TEXT replaces the node's whole text rather than inserting at the cursor.
        return target.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)
    }

    private fun collectAllNodes(node: AccessibilityNodeInfo, out: MutableList<AccessibilityNodeInfo>, depth: Int) {
        // The root is depth 0, so nodes down to depth 40 are collected and deeper subtrees are
        // skipped; parents precede their children in out.
        if (depth > MAX_DEPTH) return
        out.add(node)
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            collectAllNodes(child, out, depth + 1)
        }
    }

    private fun isEditableNode(n: AccessibilityNodeInfo): Boolean =
        n.isEditable || n.className == "android.widget.EditText"

    companion object {
        /**
         * Volatile so callers on other threads see the current instance; only the service itself
         * sets it.
         */
        @Volatile
        var instance: VoiceAccessibilityService? = null
            private set

        private const val MAX_DEPTH = 40

        /**
         * Ancestor hops when looking for a clickable node from a matched one.
         */
        private const val MAX_ANCESTOR_LEVELS = 4
    }
}
