/*
 * Records a PDF in memory. Call startPage, draw text on the page's canvas and call finishPage for
 * each page, then call writeTo; after close, those calls throw. Each startPage adds one content
 * buffer and each finishPage adds one page size. Because a new page can't start until the current
 * one is finished, and writeTo refuses while a page is open, the nth buffer and the nth size
 * belong to the same page when writeTo pairs them by index.
 */
package example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's part: the platform's PdfDocument writes its pages through native code that Robolectric does not have (its
 * document stays "closed"). This one keeps the pages' sizes, gives each page a canvas that keeps the text drawn on it,
 * and writes a PDF file with one page per finished page of those sizes, holding that text (Helvetica, Latin-1) one
 * drawn run a line from the top, in the order drawn; where it was drawn and other drawing are not carried into the file.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<StringBuilder> contents = new ArrayList<>();
    private PdfDocument.Page current;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Previous page not finished!");
        // The text block uses font F1 at 10 pt, moves 12 pt per line and starts 36 pt from the
        // left and 36 pt below the top. The ' operator used for each run moves down one line
        // before showing it, so on an 842 pt high page Td sets y to 806 and the first run lands at
        // 794.
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 36 " + (info.getPageHeight() - 36) + " Td\n");
        contents.add(content);
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)) {
            /** One line of text: the PDF string (its \\, ( and ) escaped) shown after moving to the next line. */
            private void text(CharSequence text, int start, int end) {
                content.append('(').append(text.subSequence(start, end).toString().replaceAll("[\\\\()]", "\\\\$0")).append(") '\n");
            }

            // Every overload ignores x, y and the paint and records only the chars between start
            // and end, so one drawn run becomes one line.
            @Override public void drawText(char[] t, int index, int count, float x, float y, Paint p) { text(new String(t), index, index + count); }
            @Override public void drawText(String t, float x, float y, Paint p) { text(t, 0, t.length()); }
            @Override public void drawText(String t, int start, int end, float x, float y, Paint p) { text(t, start, end); }
            @Override public void drawText(CharSequence t, int start, int end, float x, float y, Paint p) { text(t, start, end); }
            @Override public void drawTextRun(char[] t, int index, int count, int contextIndex, int contextCount, float x, float y, boolean rtl, Paint p) {
                text(new String(t), index, index + count);
            }
            @Override public void drawTextRun(CharSequence t, int start, int end, int contextStart, int contextEnd, float x, float y, boolean rtl, Paint p) {
                text(t, start, end);
            }
        };
        // Page's constructor is not public, so reflection builds it around the recording canvas.
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
            ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (closed) throw new IllegalStateException("document is closed!");
        // Only the page returned by the latest startPage is accepted, which keeps the page sizes
        // in the same order as the content buffers.
        if (page == null || page != current) throw new IllegalStateException("invalid page");
        pages.add(page.getInfo());
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return Collections.unmodifiableList(pages);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Current page not finished!");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        // Object numbers run catalog 1, page tree 2, then page i at 3 + 2i and its content at 4 +
        // 2i. For two pages the kids are "3 0 R 5 0 R".
        for (int i = 0; i < pages.size(); i++) kids.append(i == 0 ? "" : " ").append(3 + 2 * i).append(" 0 R");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            PdfDocument.PageInfo info = pages.get(i);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight()
                + "] /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >> >> >> /Contents "
                + (4 + 2 * i) + " 0 R >>");
            String content = contents.get(i) + "ET\n";
            // The length counts chars. That equals the stream's bytes because every char is
            // written as one ISO-8859-1 byte.
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Each object's start is taken before its header. Char positions equal byte positions
            // in this single-byte output, so the xref table can use them directly.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the free-list head required by the format, so the xref table and /Size count
        // one more than the number of objects.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        // Each entry is a 10-digit offset, generation 00000 and "n", padded to the fixed 20-byte
        // line.
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Implementation
    protected void close() {
        // Any unfinished page is dropped. getPages still answers after close.
        closed = true;
        current = null;
    }
}
