package app.chat;

import app.assistant.RequestPatterns;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Collects streamed text chunks into a shared buffer. Each call sends the whole text so far to the
 * repository, not just the new chunk.
 */
public final class ChunkCollector implements l5.k_2 {
    public final Ref.ObjectRef buffer;
    public final boolean useRawText;
    public final ChatViewModel viewModel;

    public ChunkCollector(Ref.ObjectRef buffer, boolean z, ChatViewModel viewModel) {
        this.buffer = buffer;
        this.useRawText = z;
        this.viewModel = viewModel;
    }

    @Override
    public final Object i(Object obj) {
        String s = (String) obj;
        m5.j_2.e("chunk", s);
        // The buffer must already hold a string before the first chunk, because Java concatenation
        // turns null into the text "null".
        Ref.ObjectRef holder = this.buffer;
        // Append the chunk to the text collected so far
        String text = holder.element + s;
        holder.element = text;
        if (text.length() > 0) {
            String clean = this.useRawText ? (String) holder.element : RequestPatterns.cleanText((String) holder.element);
            // Text that is empty after cleaning is not sent, so a chunk that cleans away to
            // nothing triggers no update.
            if (clean.length() > 0) {
                this.viewModel.conversationRepository.append(clean, null, Y4.u_2.a);
            }
        }
        return Unit.INSTANCE;
    }
}
