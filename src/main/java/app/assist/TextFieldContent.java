package app.assist;

import app.util.AppUtils;

/**
 * Recompose callback for CodeEditor with the stored arguments. The constructor's flags are not
 * stored, and the editor always receives flags computed from 49, whatever was passed.
 */
public final class TextFieldContent implements l5.n_2 {
    public final String value;
    public final l5.k_2 onValueChange;
    public final String languageName;
    public final B0.o_2 modifier;
    public final float fontSize;

    public TextFieldContent(String value, l5.k_2 onValueChange, String languageName, B0.o_2 modifier, float fontSize,
            int flags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.languageName = languageName;
        this.modifier = modifier;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = p0.d_2.T(49);
        AppUtils.CodeEditor(value, onValueChange, languageName, modifier, fontSize, composer, changed);
        return X4.u_2.a;
    }
}
