package app.assist;

import app.graphics.canvas.FocusRects;

/**
 * The colours SyntaxHighlighter gives each kind of token (missing from the tree; the colours are chosen here):
 * Dark for a dark code card, Light for a light one (MarkdownKt's code block and the code editor pick by luminance). Each
 * colour is packed (Color.value).
 */
public enum SyntaxPalette {
    Dark(0xFFC586C0L, 0xFF9CDCFEL, 0xFF6A9955L, 0xFFDCDCAAL, 0xFF569CD6L, 0xFFD7BA7DL, 0xFFB5CEA8L, 0xFF9CDCFEL, 0xFFCE9178L, 0xFF4EC9B0L,
            0xFF858585L),
    Light(0xFFAF00DBL, 0xFFE50000L, 0xFF008000L, 0xFF795E26L, 0xFF0000FFL, 0xFF800000L, 0xFF098658L, 0xFF001080L, 0xFFA31515L, 0xFF267F99L,
            0xFF237893L);

    public final long annotation;
    public final long attribute;
    public final long comment;
    public final long function;
    public final long keyword;
    public final long meta;
    public final long number;
    public final long property;
    public final long string;
    public final long type;
    /** The code editor's line numbers and the divider beside them. */
    public final long gutterColor;

    SyntaxPalette(long annotation, long attribute, long comment, long function, long keyword, long meta, long number, long property,
            long string, long type, long gutterColor) {
        this.annotation = FocusRects.color(annotation);
        this.attribute = FocusRects.color(attribute);
        this.comment = FocusRects.color(comment);
        this.function = FocusRects.color(function);
        this.keyword = FocusRects.color(keyword);
        this.meta = FocusRects.color(meta);
        this.number = FocusRects.color(number);
        this.property = FocusRects.color(property);
        this.string = FocusRects.color(string);
        this.type = FocusRects.color(type);
        this.gutterColor = FocusRects.color(gutterColor);
    }
}
