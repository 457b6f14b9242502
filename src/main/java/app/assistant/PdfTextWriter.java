/*
 * Draws StaticLayout text onto A4-sized PDF pages of 595 by 842 points, splitting a layout between
 * pages only at line boundaries. It keeps one open page, its canvas and a vertical cursor.
 * drawLayout opens pages as needed, finishPage stamps a numbered footer and hands the page to the
 * PdfDocument, and startPage performs both transitions. The caller must call finishPage after the
 * last drawLayout, or the final page is never finished.
 */
package app.assistant;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class PdfTextWriter {
    public final PdfDocument pdfDocument;
    public int pageNumber;
    public PdfDocument.Page page;
    public Canvas canvas;
    public float cursorY;
    public final TextPaint footerPaint;
    public final Paint fillPaint;

    public PdfTextWriter(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
        // Text runs from a top margin of 40 down to 802, keeping 40 points clear at the bottom,
        // where the footer is drawn at y 824.
        this.cursorY = 40.0f;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the small 9-point footer text is anti-aliased.
        TextPaint footer = new TextPaint(1);
        footer.setTextSize(9.0f);
        footer.setColor(-7829368);
        this.footerPaint = footer;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
    }

    /**
     * A non-null highlightColor fills a rectangle behind each page's portion, extending 4 points
     * beyond the layout width on each side.
     */
    public final void drawLayout(StaticLayout staticLayout, float x, Integer highlightColor) {
        if (staticLayout.getLineCount() == 0) {
            return;
        }
        int i = 0;
        // Draw as many lines as fit on the current page, then go on with a new page.
        while (i < staticLayout.getLineCount()) {
            if (this.page == null) {
                startPage();
            }
            float available = 802.0f - this.cursorY;
            int start = staticLayout.getLineTop(i);
            int end = i;
            // Counts how many lines from i fit, measuring each bottom from line i's top. With
            // cursorY at 700 (102 points free) and 30-point lines, three lines fit, because four
            // would need 120.
            while (end < staticLayout.getLineCount() && ((float) (staticLayout.getLineBottom(end) - start)) <= available) {
                end++;
            }
            if (end == i) {
                // If nothing fits on a page that already has content, a fresh page is opened and
                // the same line is retried; 41 allows one point above the 40 reset.
                if (this.cursorY > 41.0f) {
                    startPage();
                    continue;
                }
                // A line taller than a fresh page is drawn on its own anyway.
                i++;
            } else {
                i = end;
            }
            // lineBottom is the layout y of the last line placed on this page, and lineBottom
            // minus start is the chunk's height.
            int lineBottom = staticLayout.getLineBottom(i - 1);
            Canvas canvas = this.canvas;
            if (canvas == null) {
                return;
            }
            if (highlightColor != null) {
                Paint paint = this.fillPaint;
                paint.setColor(highlightColor.intValue());
                canvas.drawRect(x - 4.0f, this.cursorY, 4.0f + (((float) staticLayout.getWidth()) + x), this.cursorY + ((float) (lineBottom - start)), paint);
            }
            float top = (float) start;
            canvas.save();
            // The translation maps the layout's y of start onto cursorY, and the clip limits
            // drawing to the chosen lines, so lines bound for the next page are not drawn here.
            canvas.translate(x, this.cursorY - top);
            canvas.clipRect(0.0f, top, (float) staticLayout.getWidth(), (float) lineBottom);
            staticLayout.draw(canvas);
            canvas.restore();
            this.cursorY += (float) (lineBottom - start);
            // Opens the next page only if lines remain, leaving the last page open for further
            // layouts.
            if (i < staticLayout.getLineCount()) {
                startPage();
            }
        }
    }

    /**
     * Does nothing when no page is open, so calling it again after a page is finished has no
     * effect.
     */
    public final void finishPage() {
        PdfDocument.Page page = this.page;
        if (page != null) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.drawText("Brightpad \u00b7 " + this.pageNumber, 273.5f, 824.0f, this.footerPaint);
            }
            this.pdfDocument.finishPage(page);
            this.page = null;
            this.canvas = null;
        }
    }

    /**
     * Finishes any open page first, numbers pages from 1, and resets the cursor to the top margin.
     */
    public final void startPage() {
        finishPage();
        this.pageNumber++;
        this.page = this.pdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, this.pageNumber).create());
        PdfDocument.Page page = this.page;
        this.canvas = page.getCanvas();
        this.cursorY = 40.0f;
    }
}
