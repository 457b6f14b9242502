package app.assistant;

import android.webkit.WebView;

import app.model.CodeBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Лямбды разбора блоков кода и HTML-превью. */
public final class PreviewLambda implements Function1 {

    /** 0 — разбор найденного блока кода; 1 — семантика HTML-текста; 2 — фабрика WebView для HTML. */
    public final int mode;

    public final String text;

    /**
     * mode selects the branch in i(); text is the whole message for mode 0, the semantics value
     * for mode 1 and the HTML for every other mode.
     */
    public PreviewLambda(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }


    /**
     * Mode 0 returns a CodeBlock; modes 1 and up return unit. Any mode other than 0 and 1 takes
     * the WebView branch.
     */
    public final Object i(java.lang.Object obj) {
        String text = this.text;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
            case 1:
                // Modes 0 (the code block parser) and 1 (semantics) are in PreviewLambdaCases.java: nothing in the tree
                // constructs them.
                throw new IllegalStateException("mode " + this.mode);
            default:
                WebView view = (WebView) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                // The fixed https base gives relative URLs in the HTML a root; no history URL is
                // passed.
                view.loadDataWithBaseURL("https://preview.local/", text, "text/html", "UTF-8", null);
                break;
        }
        return unit;
    }

    /** Function1's invoke: the body above under its compiled name. */
    @Override
    public final Object invoke(Object obj) {
        return i(obj);
    }
}
