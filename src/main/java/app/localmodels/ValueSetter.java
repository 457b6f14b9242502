package app.localmodels;

import app.assist.WebViewDisposer;

import android.net.Uri;

import p0.V_2;

/**
 * kind decides how the incoming value is stored in state.
 */
public final class ValueSetter implements l5.k_2 {
    public final int kind;
    public final V_2 state;

    public ValueSetter(V_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object i(Object obj) {
        X4.u_2 unit = X4.u_2.a;
        V_2 mutableState = this.state;
        // Kinds 0 to 6, 8, 12 to 14 and 16 store the string as given. Kind 15 and every kind above
        // 17 store it after G6.m_2.N0.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                m5.j_2.e("it", str);
                mutableState.setValue(str);
                return unit;
            case 1:
                String str2 = (String) obj;
                m5.j_2.e("it", str2);
                mutableState.setValue(str2);
                return unit;
            case 2:
                String str3 = (String) obj;
                m5.j_2.e("it", str3);
                mutableState.setValue(str3);
                return unit;
            case 3:
                String str4 = (String) obj;
                m5.j_2.e("it", str4);
                mutableState.setValue(str4);
                return unit;
            case 4:
                String str5 = (String) obj;
                m5.j_2.e("it", str5);
                mutableState.setValue(str5);
                return unit;
            case 5:
                String str6 = (String) obj;
                m5.j_2.e("it", str6);
                mutableState.setValue(str6);
                return unit;
            case 6:
                String str7 = (String) obj;
                m5.j_2.e("it", str7);
                mutableState.setValue(str7);
                return unit;
            case 7:
                Uri uri = (Uri) obj;
                // A null Uri is ignored, so the previous value stays.
                if (uri != null) {
                    mutableState.setValue(uri);
                }
                return unit;
            case 8:
                String str8 = (String) obj;
                m5.j_2.e("it", str8);
                mutableState.setValue(str8);
                return unit;
            case 9:
                // Kinds 9 and 10 store nothing; they return a WebViewDisposer, flagged 0 or 1, for
                // the same state.
                m5.j_2.e("$this$DisposableEffect", (p0.F_2) obj);
                return new WebViewDisposer(mutableState, 0);
            case 10:
                m5.j_2.e("$this$DisposableEffect", (p0.F_2) obj);
                return new WebViewDisposer(mutableState, 1);
            case 11:
                i1.E_2 fieldValue = (i1.E_2) obj;
                m5.j_2.e("it", fieldValue);
                mutableState.setValue(fieldValue);
                return unit;
            case 12:
                String str9 = (String) obj;
                m5.j_2.e("it", str9);
                mutableState.setValue(str9);
                return unit;
            case 13:
                String str10 = (String) obj;
                m5.j_2.e("it", str10);
                mutableState.setValue(str10);
                return unit;
            case 14:
                String str11 = (String) obj;
                m5.j_2.e("it", str11);
                mutableState.setValue(str11);
                return unit;
            case 15:
                String str12 = (String) obj;
                m5.j_2.e("it", str12);
                // Both this kind and the default store the G6.m_2.N0 form of the text, not the raw
                // input.
                mutableState.setValue(G6.m_2.N0(str12).toString());
                return unit;
            case 16:
                String str13 = (String) obj;
                m5.j_2.e("it", str13);
                mutableState.setValue(str13);
                return unit;
            case 17:
                Boolean bool = (Boolean) obj;
                // Unboxing throws NullPointerException on null, so a null never reaches the state.
                bool.booleanValue();
                mutableState.setValue(bool);
                return unit;
            default:
                String str14 = (String) obj;
                m5.j_2.e("it", str14);
                mutableState.setValue(G6.m_2.N0(str14).toString());
                return unit;
        }
    }
}
