// Out of the build. Kinds of GuideCallback.i that nothing in the tree constructs (its five-argument constructor is never
// called; the tree builds kind 0, the chat list, from AssistantScreen), moved here unchanged: kind 1 lists the
// FeatureCategory values (FeatureCategory is missing). Kind 2, the camera's result, is back in GuideCallback.
package app.assistant.ui;

import java.util.List;

import app.chat.Language;

final class GuideCallbackCases {
    private GuideCallbackCases() {
    }

    static Object invoke(GuideCallback self, Object obj) {
        final X4.u_2 unit = X4.u_2.a;
        final Object first = self.first, second = self.second, third = self.third, fourth = self.fourth;
        switch (self.kind) {
                case 1: {
                    final Y.i_2 scope = (Y.i_2) obj;
                    m5.j_2.e("$this$LazyRow", scope);
                    final p0.V_2 remember = (p0.V_2) third;
                    final String query = (String) first;
                    final p0.V_2 remember2 = (p0.V_2) second;
                    final Language lang = (Language) fourth;
                    final Checkpoint checkpoint = new Checkpoint(query, remember2, remember, lang);
                    Y.i_2.a(scope, null,
                            new x0.a_2(703044810, checkpoint, true), 3);
                    // One leading item comes from checkpoint, followed by one item per entry of
                    // the list built from FeatureCategory.values().
                    final List list = Y4.l_2.F0(FeatureCategory.values());
                    final int size = list.size();
                    final IndexLookupLambda indexLookupLambda = new IndexLookupLambda(2, list);
                    final ItemActionsContent itemActionsContent = new ItemActionsContent(list, query,
                            remember2, remember, lang, 1);
                    scope.b(size, null, indexLookupLambda,
                            new x0.a_2(-632812321, itemActionsContent, true));
                    return unit;
                }
            default:
                return unit;
        }
    }
}
