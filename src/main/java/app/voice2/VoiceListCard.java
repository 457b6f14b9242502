/*
 * Emits the content of a Compose card that lists voices. It builds a titled column with one row
 * per voice, and each row holds a radio button, the voice's name and description in the current
 * language, and a preview button. Click handlers are cached in composer slots and rebuilt only
 * when their callback or voice changes or the slot is empty. Row clicks and radio clicks both go
 * to onSelect with different kind values, while the preview button goes to onPreview.
 */
package app.voice2;

import java.util.ArrayList;
import java.util.Iterator;

import app.chat.handler.Language;
import app.speech.Voice;
import p0.a2_2;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

public final class VoiceListCard implements q5.o_2 {

    public final String title;

    public final ArrayList voices;

    public final String previewingId;

    public final q5.k_2 onSelect;

    public final String selectedId;

    public final q5.k_2 onPreview;

    public final boolean enabled;

    public final Language language;

    public final boolean loading;

    public VoiceListCard(String title, ArrayList voices, String previewingId, q5.k_2 onSelect, String selectedId, q5.k_2 onPreview, boolean enabled, Language language, boolean loading) {
        this.title = title;
        this.voices = voices;
        this.previewingId = previewingId;
        this.onSelect = onSelect;
        this.selectedId = selectedId;
        this.onPreview = onPreview;
        this.enabled = enabled;
        this.language = language;
        this.loading = loading;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s0.o_2 composer;
        a0.v_2 Card = (a0.v_2) obj;
        composer = (s0.o_2) obj2;
        int changed = ((Integer) obj3).intValue();
        r5.j_2.e("$this$Card", Card);
        // When changed & 17 equals 16 and B() is true, only P() runs and none of the content below
        // is emitted.
        if ((changed & 17) == 16 && composer.B()) {
            composer.P();
        } else {
            E0.n_2 modifierCompanion = E0.n_2.a;
            E0.q_2 columnModifier = androidx.compose.foundation.layout.b_2.k(modifierCompanion, 0.0f, 8, 1);
            a0.d_2 verticalArrangement = a0.k_2.c;
            E0.g_2 startAlignment = E0.b_2.Y;
            a0.u_2 columnPolicy = a0.s_2.a(verticalArrangement, startAlignment, composer, 0);
            int columnKey = composer.P;
            s0.e0_2 columnLocals = composer.m();
            E0.q_2 columnMaterialized = E0.a_2.c(columnModifier, composer);
            d1.j_2.W.getClass();
            d1.n_2 nodeFactory = d1.i_2.b;
            composer.Y();
            // The same node-start sequence is repeated for the outer column, for each row and for
            // each text column; keep the p(true) calls further down matched to these starts if
            // content is moved.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            s0.d_2.T(columnPolicy, d1.i_2.e, composer);
            s0.d_2.T(columnLocals, d1.i_2.d, composer);
            d1.h_2 setCompositeKey = d1.i_2.f;
            // The composite key is written when O is set or when the stored slot value differs
            // from the current P key.
            if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(columnKey))) {
                A.e_2.q(columnKey, composer, columnKey, setCompositeKey);
            }
            s0.d_2.T(columnMaterialized, d1.i_2.c, composer);
            m1.H_2 titleStyle = ((i3_2) composer.k(j3_2.a)).h;
            E0.q_2 titleModifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, 16, 4);
            String title = this.title;
            a3_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65532);
            // The U call here and the p(false) after the loop surround the whole voice loop.
            composer.U(2055458417);
            ArrayList voices = this.voices;
            Iterator it = voices.iterator();
            while (it.hasNext()) {
                Voice voice = (Voice) it.next();
                // isPreviewing is true only for the voice whose id matches previewingId, and it
                // reaches PreviewControl.
                boolean isPreviewing = r5.j_2.a(this.previewingId, voice.id);
                E0.q_2 rowWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                q5.k_2 onSelect = this.onSelect;
                // The f checks on the callback and the voice decide reuse: an unchanged pair keeps
                // the stored VoiceSelectAction, so the row's click handler stays the same object
                // across recompositions.
                boolean selectChanged = composer.f(onSelect) | composer.f(voice);
                Object rowClick = composer.K();
                s0.O_2 empty = s0.l_2.a;
                if (selectChanged || rowClick == empty) {
                    // Kind 0 marks the row-click handler; the radio and preview handlers below use
                    // kinds 1 and 2.
                    rowClick = new VoiceSelectAction(onSelect, voice, 0);
                    composer.e0(rowClick);
                }
                E0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.e(rowWidth, false, null, (q5.a_2) rowClick, 7), 8, 0.0f, 2);
                a0.U_2 rowPolicy = a0.T_2.a(a0.k_2.a, E0.b_2.T, composer, 48);
                int rowKey = composer.P;
                s0.e0_2 rowLocals = composer.m();
                E0.q_2 rowMaterialized = E0.a_2.c(rowModifier, composer);
                composer.Y();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(rowPolicy, d1.i_2.e, composer);
                s0.d_2.T(rowLocals, d1.i_2.d, composer);
                if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(rowKey))) {
                    A.e_2.q(rowKey, composer, rowKey, setCompositeKey);
                }
                s0.d_2.T(rowMaterialized, d1.i_2.c, composer);
                // Because equals is called on voice.id, a null selectedId leaves every radio
                // button unselected.
                boolean isSelected = voice.id.equals(this.selectedId);
                q5.k_2 onRadioSelect = this.onSelect;
                boolean radioChanged = composer.f(onRadioSelect) | composer.f(voice);
                Object radioClick = composer.K();
                if (radioChanged || radioClick == empty) {
                    radioClick = new VoiceSelectAction(onRadioSelect, voice, 1);
                    composer.e0(radioClick);
                }
                // The radio button shows isSelected and routes its click through the kind 1
                // handler.
                a2_2.a(isSelected, (q5.a_2) radioClick, null, false, null, composer, 0, 60);
                E0.q_2 textsModifier = a0.V_2.a();
                a0.u_2 textsPolicy = a0.s_2.a(a0.k_2.c, startAlignment, composer, 0);
                int textsKey = composer.P;
                s0.e0_2 textsLocals = composer.m();
                E0.q_2 textsMaterialized = E0.a_2.c(textsModifier, composer);
                composer.Y();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(textsPolicy, d1.i_2.e, composer);
                s0.d_2.T(textsLocals, d1.i_2.d, composer);
                if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(textsKey))) {
                    A.e_2.q(textsKey, composer, textsKey, setCompositeKey);
                }
                s0.d_2.T(textsMaterialized, d1.i_2.c, composer);
                // pick chooses between the Arabic and English name by language, and the
                // description below uses the same rule.
                String name = this.language.pick(voice.arabicName, voice.englishName);
                s0.L0_2 localTypography = j3_2.a;
                a3_2.b(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(localTypography)).j, composer, 0, 0, 65534);
                String description = this.language.pick(voice.arabicDescription, voice.englishDescription);
                m1.H_2 descriptionStyle = ((i3_2) composer.k(localTypography)).l;
                a3_2.b(description, null, ((p0.d0_2) composer.k(p0.f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 65530);
                // This p(true) follows the name and description texts and comes before the preview
                // button is added to the row.
                composer.p(true);
                q5.k_2 onPreview = this.onPreview;
                boolean previewChanged = composer.f(onPreview) | composer.f(voice);
                Object previewClick = composer.K();
                if (previewChanged || previewClick == empty) {
                    previewClick = new VoiceSelectAction(onPreview, voice, 2);
                    composer.e0(previewClick);
                }
                q5.a_2 onPreviewClick = (q5.a_2) previewClick;
                // The preview icon depends on isPreviewing and on the card-wide loading flag, so
                // every row gets the same loading value.
                A0.c_2 previewIcon = A0.h_2.b(-1353737492, new PreviewControl(isPreviewing, this.loading, this.language), composer);
                // The same enabled value goes to every row's preview button.
                p0.P0_2.g(onPreviewClick, null, this.enabled, null, previewIcon, composer, 196608, 26);
                // Ends the node sequence started for this voice's row.
                composer.p(true);
            }
            composer.p(false);
            // Matches the outer column's node sequence started before the title.
            composer.p(true);
        }
        return c5.u_2.a;
    }
}
