/*
 * Builds one-argument callbacks that store their argument in a single captured MutableState; kind
 * chooses the argument's type and how it is handled. Most kinds store a non-null String as it is,
 * and two trim it first. One kind ignores a null Uri, one stores a Boolean and one stores a
 * TextLayoutResult. Kinds 9 and 10 instead return a WebViewDisposer over the same state for a
 * DisposableEffect, and Compose runs that disposer when the effect leaves. Every other kind
 * returns Unit.
 */
package app.localmodels;

import app.assist.WebViewDisposer;

import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ValueSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * The argument is cast to the kind's type on every call, so passing another type throws
     * ClassCastException.
     */
    public ValueSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // checkNotNullParameter throws when the text is null, so the String kinds never
                // store null.
                Intrinsics.checkNotNullParameter(str, "it");
                mutableState.setValue(str);
                return unit;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                mutableState.setValue(str2);
                return unit;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                mutableState.setValue(str3);
                return unit;
            case 3:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                mutableState.setValue(str4);
                return unit;
            case 4:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                mutableState.setValue(str5);
                return unit;
            case 5:
                String str6 = (String) obj;
                Intrinsics.checkNotNullParameter(str6, "it");
                mutableState.setValue(str6);
                return unit;
            case 6:
                String str7 = (String) obj;
                Intrinsics.checkNotNullParameter(str7, "it");
                mutableState.setValue(str7);
                return unit;
            case 7:
                Uri uri = (Uri) obj;
                // A null Uri leaves the previous value in place instead of clearing it.
                if (uri != null) {
                    mutableState.setValue(uri);
                }
                return unit;
            case 8:
                String str8 = (String) obj;
                Intrinsics.checkNotNullParameter(str8, "it");
                mutableState.setValue(str8);
                return unit;
            case 9:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // Returns the disposer instead of Unit and does not write the state. Index 0 here
                // and 1 in kind 10 are passed through to WebViewDisposer.
                return new WebViewDisposer(mutableState, 0);
            case 10:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                return new WebViewDisposer(mutableState, 1);
            case 11:
                // Stores the latest text layout, replacing the previous one on each call.
                TextLayoutResult fieldValue = (TextLayoutResult) obj;
                Intrinsics.checkNotNullParameter(fieldValue, "it");
                mutableState.setValue(fieldValue);
                return unit;
            case 12:
                String str9 = (String) obj;
                Intrinsics.checkNotNullParameter(str9, "it");
                mutableState.setValue(str9);
                return unit;
            case 13:
                String str10 = (String) obj;
                Intrinsics.checkNotNullParameter(str10, "it");
                mutableState.setValue(str10);
                return unit;
            case 14:
                String str11 = (String) obj;
                Intrinsics.checkNotNullParameter(str11, "it");
                mutableState.setValue(str11);
                return unit;
            case 15:
                String str12 = (String) obj;
                Intrinsics.checkNotNullParameter(str12, "it");
                // Trims leading and trailing whitespace before storing, so "  hi \n" stores "hi"
                // and an entry of only spaces stores an empty string.
                mutableState.setValue(StringsKt.trim((CharSequence) str12).toString());
                return unit;
            case 16:
                String str13 = (String) obj;
                Intrinsics.checkNotNullParameter(str13, "it");
                mutableState.setValue(str13);
                return unit;
            case 17:
                Boolean bool = (Boolean) obj;
                // Unboxing throws NullPointerException on a null argument, so null never reaches
                // the state.
                bool.booleanValue();
                mutableState.setValue(bool);
                return unit;
            default:
                // Kinds 18 and above trim the text the same way kind 15 does.
                String str14 = (String) obj;
                Intrinsics.checkNotNullParameter(str14, "it");
                mutableState.setValue(StringsKt.trim((CharSequence) str14).toString());
                return unit;
        }
    }
}
