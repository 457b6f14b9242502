// Out of the build. The kind of ItemActionsContent.j that nothing built constructs (the tree builds kind 0, the chat
// message row, from GuideCallback; kind 1 only from GuideCallback kind 1, itself moved out), moved here unchanged: a
// feature-category chip (FeatureCategory is missing).
package app.assistant.ui;

import app.chat.Language;
import app.localmodels.LocalModelTask;

final class ItemActionsContentCases {
    private ItemActionsContentCases() {
    }

    static Object invoke(ItemActionsContent self, Object obj, Object obj2, Object obj3, Object obj4) {
        switch (self.kind) {
            default:
                Y.c_2 itemScope2 = (Y.c_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                p0.p_2 composer2 = (p0.p_2) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 = (composer2.f(itemScope2) ? 4 : 2) | intValue4;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.d(intValue3) ? 32 : 16;
                }
                if ((intValue4 & 147) == 146) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                FeatureCategory featureCategory = (FeatureCategory) self.items.get(intValue3);
                composer2.Q(-1754950846);
                p0.V_2 mutableState = (p0.V_2) self.viewModel;
                // Selected only while no search text is entered.
                boolean z = ((FeatureCategory) mutableState.getValue()) == featureCategory && ((String) self.reporter).length() == 0;
                // Keyed on the category's ordinal, so the click action is rebuilt only when this
                // slot shows a different category.
                boolean changed3 = composer2.d(featureCategory.ordinal());
                Object rememberedValue3 = composer2.G();
                if (changed3 || rememberedValue3 == p0.l_2.a) {
                    rememberedValue3 = new LocalModelTask(featureCategory, mutableState, (p0.V_2) self.selectedId, 4);
                    composer2.a0(rememberedValue3);
                }
                m0.c0_2.b(z, (l5.a_2) rememberedValue3, x0.f_2.b(231793219, new MenuItemContent2((Language) self.state, featureCategory), composer2), null, false, null, null, null, null, composer2, 384);
                composer2.p(false);
                return X4.u_2.a;
        }
    }
}
