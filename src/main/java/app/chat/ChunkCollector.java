/*
 * Streaming callback that receives text chunks one at a time, appends each to a shared buffer and
 * writes the accumulated text into the conversation's last message. The buffer is a Ref owned by
 * the caller, so once the stream ends the caller can read the full raw text from it.
 */
package app.chat;

import app.assistant.RequestPatterns;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChunkCollector implements Function1 {
    public final Ref.ObjectRef buffer;
    public final boolean useRawText;
    public final AssistantViewModel viewModel;

    public ChunkCollector(Ref.ObjectRef buffer, boolean z, AssistantViewModel viewModel) {
        this.buffer = buffer;
        this.useRawText = z;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String s = (String) obj;
        Intrinsics.checkNotNullParameter(s, "chunk");
        Ref.ObjectRef holder = this.buffer;
        // Append the chunk to the text collected so far
        String text = holder.element + s;
        holder.element = text;
        if (text.length() > 0) {
            // With useRawText the whole buffer is shown as it is; otherwise
            // RequestPatterns.cleanText runs over the whole buffer on every chunk, not only over
            // the new piece.
            String clean = this.useRawText ? (String) holder.element : RequestPatterns.cleanText((String) holder.element);
            // If cleaning leaves nothing, the last message is left untouched, so its earlier text
            // stays in place.
            if (clean.length() > 0) {
                this.viewModel.getConversation().updateLastMessage(clean, null, CollectionsKt.emptyList());
            }
        }
        return Unit.INSTANCE;
    }
}
