/*
 * Renders one of nine small composable pieces of an AI toolbar, picked by caseIndex each time
 * invoke runs: a speak icon, a clear button, two action buttons, a record or stop icon, three
 * labels and a text field. Every case except the two action buttons casts the shared state value
 * to the type it expects and picks its text, icon or color from it; the action buttons only hand
 * state to their click handler. Each visible text is given in Arabic and English through
 * strings.localize. Every case returns c5.u_2.a, and skips its drawing when the change bits and
 * composer.B() allow it.
 */
package app.bridge;

import app.assistant.ui.AssistantUtils;
import app.chat.handler.Language;
import app.voice.RecordingState;
import app.voice2.StateSetter;
import p0.L1;
import p0.a3_2;

public final class AiToolbarContent implements q5.n_2 {
    /**
     * Selects the branch in invoke; 0 to 7 pick their own case, and any other value, negative ones
     * included, falls to the text field in default.
     */
    public final int caseIndex;
    public final Language strings;
    /**
     * The value held here must match what the chosen case casts it to: Boolean for 0 and 7, a
     * non-null String for 1, a String or null for 4 and 6, a String for default, and
     * RecordingState for 3. A mismatch throws ClassCastException when that case draws.
     */
    public final s0.U_2 state;

    public AiToolbarContent(Language language, s0.U_2 observableState, int i) {
        this.caseIndex = i;
        this.strings = language;
        this.state = observableState;
    }

    /**
     * Sets the same fields as the first constructor with the first two arguments swapped, so
     * either order builds an equal object.
     */
    public AiToolbarContent(s0.U_2 observableState, Language language, int i) {
        this.caseIndex = i;
        this.state = observableState;
        this.strings = language;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.o_2 composer = (s0.o_2) obj;
        // (t & 3) == 2: no inputs changed, so the group can be skipped when the composer allows it
        int t = ((Integer) obj2).intValue();
        switch (this.caseIndex) {
            case 0:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    R0.f_2 imageVectorBuildMicIcon = AssistantUtils.buildMicIcon();
                    String strA = this.strings.localize("تحدث", "Speak");
                    // A true state picks L0.u_2.d as the icon color and false picks L0.u_2.b.
                    long j = ((Boolean) this.state.getValue()).booleanValue() ? L0.u_2.d : L0.u_2.b;
                    E0.n_2 modifierCompanion = E0.n_2.a;
                    p0.F0_2.a(imageVectorBuildMicIcon, strA, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 40), j, composer, 384, 0);
                }
                return c5.u_2.a;
            case 1:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // An empty string draws nothing, so the button appears only once there is
                    // text; both branches call U with their own key and share the one p(false)
                    // below.
                    if (((String) this.state.getValue()).length() > 0) {
                        composer.U(-1832060760);
                        Object objRememberedValue = composer.K();
                        // A new EditOutcome is built only when the stored slot holds the s0.l_2.a
                        // sentinel; unlike case 2, no change check on state is made here.
                        if (objRememberedValue == s0.l_2.a) {
                            objRememberedValue = new EditOutcome(this.state, 29);
                            composer.e0(objRememberedValue);
                        }
                        p0.P0_2.g((q5.a_2) objRememberedValue, null, false, null, A0.h_2.b(1866307755, new LocalizedContent(this.strings, 6, (byte) 0), composer), composer, 196614, 30);
                    } else {
                        composer.U(-1843329601);
                    }
                    composer.p(false);
                }
                return c5.u_2.a;
            case 2:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Here the handler is also rebuilt when composer.f reports state as changed,
                    // not only when the slot holds the sentinel.
                    boolean zChanged = composer.f(this.state);
                    Object objRememberedValue2 = composer.K();
                    if (zChanged || objRememberedValue2 == s0.l_2.a) {
                        objRememberedValue2 = new StateSetter(this.state, 8);
                        composer.e0(objRememberedValue2);
                    }
                    p0.P0_2.j((q5.a_2) objRememberedValue2, null, false, null, null, null, A0.h_2.b(-2060193529, new LocalizedAction(this.strings, 17), composer), composer, 805306368, 510);
                }
                return c5.u_2.a;
            case 3:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    s0.K0_2 observableBoolean = this.state;
                    // State is read three times, for icon, label and tint: IDLE gives the icon
                    // from L0_2.F() and "Record screen", and any other state gives the stop icon
                    // and "Stop recording".
                    R0.f_2 imageVectorF = ((RecordingState) observableBoolean.getValue()) == RecordingState.IDLE ? com.google.android.gms.internal.play_billing.L0_2.F() : AssistantUtils.buildStopIcon();
                    String strA2 = ((RecordingState) observableBoolean.getValue()) == RecordingState.IDLE ? this.strings.localize("تسجيل الشاشة بالفيديو", "Record screen") : this.strings.localize("إيقاف التسجيل", "Stop recording");
                    long j2;
                    if (((RecordingState) observableBoolean.getValue()) == RecordingState.IDLE) {
                        // Each tint read is wrapped in its own U call with a distinct key and a
                        // matching p(false), so the two paths never share a group key.
                        composer.U(692211681);
                        j2 = ((L0.u_2) composer.k(p0.n0.a)).a;
                        composer.p(false);
                    } else {
                        composer.U(692316182);
                        j2 = ((p0.d0_2) composer.k(p0.f0_2.a)).w;
                        composer.p(false);
                    }
                    p0.F0_2.a(imageVectorF, strA2, null, j2, composer, 0, 4);
                }
                return c5.u_2.a;
            case 4:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    String str = (String) this.state.getValue();
                    // Null selects the describe-the-video prompt; any non-null value, even an
                    // empty string, selects the edit prompt.
                    a3_2.b(str == null ? this.strings.localize("اكتب وصف الفيديو...", "Describe the video...") : this.strings.localize("اكتب التعديل المطلوب على الفيديو...", "Describe the edit you want..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            case 5:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Built once for the slot and kept, since no change check on state runs here,
                    // unlike case 2.
                    Object objRememberedValue3 = composer.K();
                    if (objRememberedValue3 == s0.l_2.a) {
                        objRememberedValue3 = new StateSetter(this.state, 17);
                        composer.e0(objRememberedValue3);
                    }
                    p0.P0_2.j((q5.a_2) objRememberedValue3, null, false, null, null, null, A0.h_2.b(-1612712134, new LocalizedAction(this.strings, 25), composer), composer, 805306374, 510);
                }
                return c5.u_2.a;
            case 6:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    String str2 = (String) this.state.getValue();
                    // Same null test as case 4: null gives "Generate video or music", while an
                    // empty string or any other text gives "Edit video".
                    a3_2.b(str2 == null ? this.strings.localize("توليد فيديو أو موسيقى", "Generate video or music") : this.strings.localize("تعديل فيديو", "Edit video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            case 7:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    boolean zBooleanValue = ((Boolean) this.state.getValue()).booleanValue();
                    // True labels the item "Preview & run", false labels it "Code check".
                    a3_2.b(zBooleanValue ? this.strings.localize("معاينة وتشغيل", "Preview & run") : this.strings.localize("فحص الكود", "Code check"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            default:
                if ((t & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    s0.U_2 observableState = this.state;
                    String str3 = (String) observableState.getValue();
                    // A fresh s1.r_2 is made on every draw and handed to L1.a, while the
                    // ProgressSink change callback is built once and kept.
                    s1.r_2 resultHolder = new s1.r_2();
                    Object objRememberedValue4 = composer.K();
                    if (objRememberedValue4 == s0.l_2.a) {
                        objRememberedValue4 = new ProgressSink(observableState, 16);
                        composer.e0(objRememberedValue4);
                    }
                    L1.a(str3, (q5.k_2) objRememberedValue4, null, false, null, A0.h_2.b(-381915359, new LocalizedContent(this.strings, 24, (byte) 0), composer), null, null, null, false, resultHolder, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8241084);
                }
                return c5.u_2.a;
        }
    }
}
