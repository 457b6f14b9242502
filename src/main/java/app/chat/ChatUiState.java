/*
 * Immutable value holding the chat's messages, assistant status, streaming partial text, language,
 * error and permission prompts, hands-free mode, working file name, memories, recent projects and
 * paywall flag. Changes are made by building a new instance through copy, which takes each field
 * either from the old state or from the supplied argument. equals and hashCode cover all eleven
 * fields in the same order, so two states compare equal only when every field matches.
 */
package app.chat;

import app.graphics.CanvasRestorer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChatUiState {
    public final List messages;
    public final AssistantMessage status;
    public final String partialText;
    public final Language language;
    public final String errorMessage;
    public final String pendingPermission;
    public final boolean handsFree;
    public final String workingFileName;
    public final List memories;
    public final List recentProjects;
    public final boolean showPaywall;

    /**
     * messages, status, language, memories and recentProjects must be non-null and are checked on
     * entry, while partialText, errorMessage, pendingPermission and workingFileName may be null.
     * The lists are stored by reference, so later changes to them show through this state.
     */
    public ChatUiState(List messages, AssistantMessage status, String str, Language language, String str2, String str3, boolean handsFree, String str4, List memories, List recentProjects, boolean showPaywall) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(memories, "memories");
        Intrinsics.checkNotNullParameter(recentProjects, "recentProjects");
        this.messages = messages;
        this.status = status;
        this.partialText = str;
        this.language = language;
        this.errorMessage = str2;
        this.pendingPermission = str3;
        this.handsFree = handsFree;
        this.workingFileName = str4;
        this.memories = memories;
        this.recentProjects = recentProjects;
        this.showPaywall = showPaywall;
    }

    /**
     * Each bit of i, in constructor order, means keep the value from chatUiState and ignore the
     * argument: bit 0 messages, bit 1 status, up to bit 10 showPaywall. Example: i = 2031 (all
     * eleven bits, 2047, minus 16) keeps every field except errorMessage, which comes from the
     * argument. The non-null checks run again on the chosen values, so passing null for a required
     * field whose bit is clear throws.
     */
    public static ChatUiState copy(ChatUiState chatUiState, List messages, AssistantMessage status, String partialText, Language language, String errorMessage, String pendingPermission, boolean handsFree, String workingFileName, List memories, List recentProjects, boolean showPaywall, int i) {
        List newMessages = (i & 1) != 0 ? chatUiState.messages : messages;
        AssistantMessage newStatus = (i & 2) != 0 ? chatUiState.status : status;
        String newPartialText = (i & 4) != 0 ? chatUiState.partialText : partialText;
        Language newLanguage = (i & 8) != 0 ? chatUiState.language : language;
        String newErrorMessage = (i & 16) != 0 ? chatUiState.errorMessage : errorMessage;
        String newPendingPermission = (i & 32) != 0 ? chatUiState.pendingPermission : pendingPermission;
        boolean newHandsFree = (i & 64) != 0 ? chatUiState.handsFree : handsFree;
        String newWorkingFileName = (i & 128) != 0 ? chatUiState.workingFileName : workingFileName;
        List newMemories = (i & 256) != 0 ? chatUiState.memories : memories;
        List newRecentProjects = (i & 512) != 0 ? chatUiState.recentProjects : recentProjects;
        boolean newShowPaywall = (i & 1024) != 0 ? chatUiState.showPaywall : showPaywall;
        // Dereferences the source state so a null chatUiState fails here even when no bit of i is
        // set.
        chatUiState.getClass();
        Intrinsics.checkNotNullParameter(newMessages, "messages");
        Intrinsics.checkNotNullParameter(newStatus, "status");
        Intrinsics.checkNotNullParameter(newLanguage, "language");
        Intrinsics.checkNotNullParameter(newMemories, "memories");
        Intrinsics.checkNotNullParameter(newRecentProjects, "recentProjects");
        return new ChatUiState(newMessages, newStatus, newPartialText, newLanguage, newErrorMessage, newPendingPermission, newHandsFree, newWorkingFileName, newMemories, newRecentProjects, newShowPaywall);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatUiState)) {
            return false;
        }
        ChatUiState chatUiState = (ChatUiState) obj;
        if (!Intrinsics.areEqual(this.messages, chatUiState.messages)) {
            return false;
        }
        // status and language are compared by reference, the other fields by equals; two null
        // strings count as equal.
        if (this.status != chatUiState.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partialText, chatUiState.partialText)) {
            return false;
        }
        if (this.language != chatUiState.language) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, chatUiState.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingPermission, chatUiState.pendingPermission)) {
            return false;
        }
        if (this.handsFree != chatUiState.handsFree) {
            return false;
        }
        if (!Intrinsics.areEqual(this.workingFileName, chatUiState.workingFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memories, chatUiState.memories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recentProjects, chatUiState.recentProjects)) {
            return false;
        }
        return this.showPaywall == chatUiState.showPaywall;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiply-by-31 scheme in the same order as equals, so
        // equal states get equal hashes; a null errorMessage, pendingPermission or workingFileName
        // adds 0.
        int h = this.messages.hashCode() * 31;
        int h1 = (this.status.hashCode() + h) * 31;
        int partial = CanvasRestorer.hashString(this.partialText, h1, 31);
        int h2 = (this.language.hashCode() + partial) * 31;
        String e = this.errorMessage;
        int h3 = (h2 + (e == null ? 0 : e.hashCode())) * 31;
        String f1 = this.pendingPermission;
        int e1 = CanvasRestorer.hashBoolean((h3 + (f1 == null ? 0 : f1.hashCode())) * 31, 31, this.handsFree);
        String w = this.workingFileName;
        int h4 = (e1 + (w != null ? w.hashCode() : 0)) * 31;
        int h5 = (this.memories.hashCode() + h4) * 31;
        int h6 = (this.recentProjects.hashCode() + h5) * 31;
        return Boolean.hashCode(this.showPaywall) + h6;
    }

    @Override
    public final String toString() {
        return "MainUiState(messages=" + this.messages + ", status=" + this.status + ", partialText=" + this.partialText + ", language=" + this.language + ", errorMessage=" + this.errorMessage + ", pendingPermission=" + this.pendingPermission + ", handsFree=" + this.handsFree + ", workingFileName=" + this.workingFileName + ", memories=" + this.memories + ", recentProjects=" + this.recentProjects + ", showPaywall=" + this.showPaywall + ")";
    }
}
