/*
 * Runs as a suspend block. create makes a new instance for the same context and URI, and invoke
 * starts its invokeSuspend, which first queries the display name and then streams the content.
 * Text is decoded in one pass over 16384-char chunks, with a builder collecting the current line
 * until a newline flushes it into the list. Each result is an Avatar built from the name, the
 * lines or Y4.u_2.a, a truncated flag, and a flag that is true on the binary and failure paths.
 */
package app.assist;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

// Reads a content URI as a list of text lines together with its display name.
// Content with a NUL byte in its first block, or that cannot be read, is
// reported as binary with no lines.
public final class UriTextLoader extends d5.i_2 implements l5.n_2 {
    public final Context context;
    public final Uri uri;

    public UriTextLoader(Context context, Uri uri, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        return new UriTextLoader(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriTextLoader) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        Context context = this.context;
        Uri uri = this.uri;
        Y4.u_2 empty = Y4.u_2.a;
        // Stays empty when the query throws, returns no cursor or no row, or gives a null first
        // column.
        String name = "";
        try {
            // Only the _display_name column is requested, so index 0 below is that column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(0);
                        if (string != null) {
                            name = string;
                        }
                    }
                } catch (Throwable t) {
                    // An error while reading the row is passed with the cursor to F6.n_2.m and
                    // then rethrown; an Exception lands in the catch below and the name stays
                    // empty.
                    F6.n_2.m(cursor, t);
                    throw t;
                }
                cursor.close();
            }
        } catch (Exception e) {
            // The display name is optional; it stays empty.
        }
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                // A missing stream gives the same result as binary content: no lines, not
                // truncated, binary flag set.
                return new Avatar(name, empty, false, true);
            }
            Avatar result;
            try {
                // The 64 KiB buffer is larger than the 4096-byte mark, so reset can return to the
                // start after the sniff read.
                BufferedInputStream buffered = new BufferedInputStream(stream, 65536);
                byte[] head = new byte[4096];
                buffered.mark(4096);
                int read = buffered.read(head);
                // Rewinding matters: without it the reader would start after the first block and
                // lose that text.
                buffered.reset();
                // read returns -1 on empty content, and clamping to 0 makes the scan a no-op.
                // Empty content therefore decodes to no lines and is not binary. A single read may
                // return fewer than 4096 bytes, and only those bytes are scanned.
                int max = Math.max(read, 0);
                // A NUL byte in the first block marks the content as binary.
                boolean binary = false;
                for (int i = 0; i < max; i++) {
                    if (head[i] == 0) {
                        binary = true;
                        break;
                    }
                }
                if (binary) {
                    result = new Avatar(name, empty, false, true);
                } else {
                    // Lines keep at most 2000 chars (a tab counts as four spaces);
                    // the list stops at 200000 lines.
                    ArrayList<String> lines = new ArrayList<>();
                    // Bytes are decoded with G6.a_2.a as the charset.
                    Reader reader = new InputStreamReader(buffered, G6.a_2.a);
                    char[] chars = new char[16384];
                    StringBuilder builder = new StringBuilder();
                    boolean clipped = false;
                    boolean truncated;
                    readLoop:
                    while (true) {
                        int count = reader.read(chars);
                        if (count < 0) {
                            truncated = false;
                            break;
                        }
                        for (int j = 0; j < count; j++) {
                            char c = chars[j];
                            if (c == '\n') {
                                // The limit is checked before adding, so the 200000th line is
                                // still kept. The next newline stops reading and drops the text
                                // gathered since the last line.
                                if (lines.size() >= 200000) {
                                    truncated = true;
                                    break readLoop;
                                }
                                String line;
                                if (clipped) {
                                    // A clipped line gets a space and a marker character appended
                                    // after the kept text.
                                    line = builder.toString() + " \u2026";
                                } else {
                                    line = builder.toString();
                                }
                                lines.add(line);
                                builder.setLength(0);
                                // Resetting clipped here keeps one long line from marking the
                                // next.
                                clipped = false;
                            } else if (c == '\t') {
                                // The check runs before appending, so a tab at length 1999 yields
                                // 2003 characters. After that, each further character on the line
                                // only sets clipped.
                                if (builder.length() < 2000) {
                                    builder.append("    ");
                                } else {
                                    clipped = true;
                                }
                            } else if (c != '\r') {
                                if (builder.length() < 2000) {
                                    builder.append(c);
                                } else {
                                    clipped = true;
                                }
                            }
                        }
                    }
                    // Text after the last newline becomes a final line. Content ending in a
                    // newline adds no empty last line, while a, newline, b gives two lines.
                    if (!truncated && (builder.length() > 0 || clipped)) {
                        if (lines.size() >= 200000) {
                            // When the list is already full, the pending text is dropped and the
                            // result is marked truncated.
                            truncated = true;
                        } else {
                            String line;
                            if (clipped) {
                                line = builder.toString() + " \u2026";
                            } else {
                                line = builder.toString();
                            }
                            lines.add(line);
                        }
                    }
                    result = new Avatar(name, lines, truncated, false);
                }
            } catch (Throwable t) {
                // The stream and the error go to F6.n_2.m before the error is rethrown to the
                // outer handlers.
                F6.n_2.m(stream, t);
                throw t;
            }
            stream.close();
            return result;
        } catch (OutOfMemoryError e) {
            return new Avatar(name, empty, false, true);
        } catch (Exception e) {
            return new Avatar(name, empty, false, true);
        }
    }
}
