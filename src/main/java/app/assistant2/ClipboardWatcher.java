/*
 * Listens for primary clipboard changes for SecurityMonitorService and speaks a localized security
 * warning when the copied text looks suspicious. Each change reads the first clip item as text and
 * drops blank text. Text without "http" must also contain one of the service's keywords. Repeats
 * are suppressed through the service's lastClipText and lastClipTime fields, which this listener
 * writes. The language comes from stored preferences, and the warning goes to SpeechLauncher.
 */
package app.assistant2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elraro.assistant.service.SecurityMonitorService;

import java.util.Iterator;
import java.util.List;

import app.chat.Language;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
    public final SecurityMonitorService service;

    public ClipboardWatcher(SecurityMonitorService securityMonitorService) {
        this.service = securityMonitorService;
    }

    @Override
    public final void onPrimaryClipChanged() {
        SecurityMonitorService this$0 = this.service;
        String str = null;
        // Any failure while reading the clip leaves str null, and the blank check below then turns
        // it into a silent return.
        try {
            ClipboardManager clipboardManager = this$0.clipboardManager;
            if (clipboardManager != null) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip != null) {
                    // A clip with no items is handled the same way as having no clip at all.
                    if (!(primaryClip.getItemCount() > 0)) {
                        primaryClip = null;
                    }
                    if (primaryClip != null) {
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null) {
                            // coerceToText turns non-text items, such as URIs, into text, with the
                            // service as the context.
                            CharSequence coerceToText = itemAt.coerceToText(this$0);
                            if (coerceToText != null) {
                                str = coerceToText.toString();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (str == null || StringsKt.isBlank(str)) {
            return;
        }
        // Text containing "http" in any letter case skips the keyword test. Other text must
        // contain at least one suspicious keyword to go on.
        if (!StringsKt.contains(str, "http", true)) {
            List keywords = SecurityMonitorService.suspiciousKeywords;
            if (keywords != null && keywords.isEmpty()) {
                return;
            }
            Iterator it = keywords.iterator();
            boolean matched = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (StringsKt.contains(str, (String) it.next(), false)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The same text is announced at most once every five seconds
        if (str.equals(this$0.lastClipText) && currentTimeMillis - this$0.lastClipTime < 5000L) {
            return;
        }
        // Storing the text and time here starts the five-second window checked on the next change.
        this$0.lastClipText = str;
        this$0.lastClipTime = currentTimeMillis;
        // The stored value must equal an enum constant name exactly. A missing or unknown value
        // falls back to Language.defaultLanguage().
        String string = this$0.getSharedPreferences("va_proactive", 0).getString("lang", null);
        Language selected = null;
        Language[] values = Language.values();
        int i = 0;
        while (true) {
            if (i >= values.length) {
                break;
            }
            Language language = values[i];
            if (Intrinsics.areEqual(language.name(), string)) {
                selected = language;
                break;
            }
            i++;
        }
        if (selected == null) {
            selected = Language.defaultLanguage();
        }
        // localize chooses between the Arabic and the English wording according to the selected
        // language.
        String warning = selected.localize("تحذير أمني: تم اكتشاف نص أو رابط مشبوه في الحافظة", "Security warning: a suspicious text or link was found on the clipboard");
        try {
            Context applicationContext = this$0.getApplicationContext();
            // Speech is started with the application context. Errors from starting it are
            // swallowed and not passed to the clipboard callback.
            SpeechLauncher.startSpeaking(applicationContext, warning, true);
        } catch (Exception ignored) {
        }
    }
}
