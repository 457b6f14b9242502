package app.assistant.ui;

import androidx.compose.foundation.layout.FillElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.assistant.HistoryItemSaved;
import app.assistant.SessionHit;
import app.assistant.UsageInfo;
import app.assistant.UsageStore;
import app.chat.Language;
import m0.N1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

// Content of the modal chat drawer: actions, token usage, search field and chat list.
public final class ChatDrawerContent implements l5.o_2 {
    public final l5.a_2 onClearSearch;
    public final l5.a_2 onNewChat;
    public final Language strings;
    public final l5.a_2 onDismiss;
    public final String query;
    public final l5.k_2 onQueryChange;
    public final List chats;
    public final List sourceChats;
    public final boolean searching;
    public final l5.k_2 onSelectChat;
    public final SimpleDateFormat dateFormat;
    public final l5.k_2 onDeleteChat;
    public final l5.k_2 onRenameChat;
    public final l5.k_2 onOpenChat;

    public ChatDrawerContent(final l5.a_2 onClearSearch,
            final l5.a_2 onNewChat,
            final Language strings,
            final l5.a_2 onDismiss,
            final String query,
            final l5.k_2 onQueryChange,
            final List chats,
            final List sourceChats,
            final boolean searching,
            final l5.k_2 onSelectChat,
            final SimpleDateFormat dateFormat,
            final l5.k_2 onDeleteChat,
            final l5.k_2 onRenameChat,
            final l5.k_2 onOpenChat) {
        this.onClearSearch = onClearSearch;
        this.onNewChat = onNewChat;
        this.strings = strings;
        this.onDismiss = onDismiss;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.chats = chats;
        this.sourceChats = sourceChats;
        this.searching = searching;
        this.onSelectChat = onSelectChat;
        this.dateFormat = dateFormat;
        this.onDeleteChat = onDeleteChat;
        this.onRenameChat = onRenameChat;
        this.onOpenChat = onOpenChat;
    }

    @Override
    public final Object g(final Object obj, final Object obj2, final Object obj3) {
        final X.w columnScope = (X.w) obj;
        final p0.p_2 composer = (p0.p_2) obj2;
        final int n = (Integer) obj3;
        m5.j_2.e("$this$ModalDrawerSheet", columnScope);
        // Bit 0x10 set with bit 0x1 clear means no input changed. If the composer also allows
        // skipping, the whole sheet is skipped.
        if ((n & 0x11) == 16 && composer.x()) {
            composer.L();
        } else {
            final B0.o_2 companion = B0.o_2.a;
            final FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            final X.v_2 rememberColumnMeasurePolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            final int compoundKeyHash = composer.P_3;
            final p0.f0_2 currentCompositionLocalMap = composer.m();
            final B0.r_2 materialize = B0.a_2.c(fillElement, composer);
            final Z0.n_2 constructor = Z0.i_2.b;
            composer.U();
            // While inserting, a new layout node is created from constructor; otherwise the
            // existing node is reused. The node opened by U must be closed by the p(true) at the
            // end.
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rememberColumnMeasurePolicy, Z0.i_2.e, composer);
            p0.d_2.Q(currentCompositionLocalMap, Z0.i_2.d, composer);
            final Z0.h_2 setCompoundKeyHash = Z0.i_2.f;
            // The compound key hash is written only on insert or when the stored value differs
            // from it.
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            p0.d_2.Q(materialize, Z0.i_2.c, composer);
            final B0.r_2 fullWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
            final float horizontalPadding = 16;
            final B0.r_2 buttonModifier = androidx.compose.foundation.layout.a_2.j(fullWidth, horizontalPadding);
            final x0.a_2 buttonContent = x0.f_2.b(2134237233, new ChatDrawerSection(strings, 2), composer);
            m0.R0_2.b(onClearSearch, buttonModifier, false, null, null, null, null, null, buttonContent, composer,
                    805306416, 508);
            final B0.r_2 padding = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.d(companion, 1.0F),
                    horizontalPadding, 0.0F, horizontalPadding, 12, 2);
            final x0.a_2 secondButtonContent = x0.f_2.b(-1359525709, new ChatDrawerSection(strings, 3), composer);
            m0.R0_2.i(onNewChat, padding, false, null, null, null, null, secondButtonContent, composer, 805306416,
                    508);
            com.google.android.gms.internal.play_billing.M0_2.b(strings, onDismiss, composer, 0);
            final p0.L0_2 usage = w2.f_2.i(UsageStore.state, composer);
            ((UsageInfo) usage.getValue()).getClass();
            ((UsageInfo) usage.getValue()).getClass();
            final String tokensText = strings.pick(
                    "\u0627\u0644\u062a\u0648\u0643\u0646\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u0647\u0644\u0643\u0629: 0",
                    "Tokens used: 0");
            final i1.H_2 bodyStyle = ((i3_2) composer.k(j3_2.a)).l;
            final long textColor = ((m0.e0_2) composer.k(m0.g0_2.a)).s;
            final float verticalPadding = 4;
            a3_2.b(tokensText, androidx.compose.foundation.layout.a_2.k(companion, horizontalPadding, verticalPadding),
                    textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65528);
            final B0.r_2 padding3 = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.d(companion, 1.0F), horizontalPadding, verticalPadding);
            final x0.a_2 label = x0.f_2.b(-2099867398, new LabelContent(strings, 1), composer);
            final x0.a_2 icon = DrawerSingletons.searchFieldIcon;
            final x0.a_2 trailing = x0.f_2.b(-386567112,
                    new QueryFieldContent(query, onQueryChange, strings, 2), composer);
            N1_2.a(query, onQueryChange, padding3, false, null, null, label, icon, trailing, false, null, null, null,
                    true, 0, 0, null, null, composer, 918552960, 12582912, 8256632);
            // When u0 holds for the query, every source chat is shown, each wrapped as a
            // SessionHit with a null second argument. Otherwise the prepared chats list is shown.
            final boolean blank = G6.m_2.u0(query);
            final List list = this.chats;
            final List hits6;
            if (!blank) {
                hits6 = list;
            } else {
                final Iterable source = this.sourceChats;
                final ArrayList list3 = new ArrayList<>(Y4.o_2.S(source, 10));
                for (HistoryItemSaved item : (Iterable<HistoryItemSaved>) source) {
                    list3.add(new SessionHit(item, null));
                }
                hits6 = list3;
            }
            // This shows only when u0 does not hold for the query, a search is running and no hit
            // has arrived yet. As soon as any hit exists, the list is shown even while searching
            // continues.
            if (!blank && this.searching && list.isEmpty()) {
                // Each branch opens its own group key and closes it with p(false). The keys must
                // stay distinct so the branches never reuse each other's slots.
                composer.Q(-1083938893);
                a3_2.b(strings.pick("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026"),
                        androidx.compose.foundation.layout.a_2.k(companion, horizontalPadding, 8), 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).k, composer, 48, 0, 65532);
                composer.p(false);
            } else if (hits6.isEmpty()) {
                composer.Q(-1083929908);
                // The empty text depends on the query: "No matching chats." while filtering, "No
                // previous chats." otherwise.
                a3_2.b(!blank
                        ? strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0646\u062a\u0627\u0626\u062c \u0645\u0637\u0627\u0628\u0642\u0629.",
                        "No matching chats.")
                        : strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u062d\u0627\u062f\u062b\u0627\u062a \u0633\u0627\u0628\u0642\u0629.",
                        "No previous chats."),
                        androidx.compose.foundation.layout.a_2.k(companion, horizontalPadding, 8), 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).k, composer, 48, 0, 65532);
                composer.p(false);
            } else {
                composer.Q(-1083913677);
                final B0.r_2 listModifier = androidx.compose.foundation.layout.c_2.d(X.w.a(companion), 1.0F);
                final float outerPadding = 8;
                // 8 horizontal and 4 vertical around the list, with 4 between rows, matching the
                // 16 and 4 used above.
                final X.P_2 paddingValues = new X.P_2(outerPadding, verticalPadding, outerPadding, verticalPadding);
                final X.b_2 top = X.k_2.a;
                final X.h_2 spacing = new X.h_2(verticalPadding);
                // The builder is rebuilt when any captured input changes, the language ordinal
                // included, or when the slot still holds p0.l_2.a. Otherwise the remembered one is
                // reused, so a newly captured value needs its own change check here.
                final boolean changed = composer.h(hits6) | composer.f(onSelectChat);
                final boolean changed1 = changed | composer.h(dateFormat);
                final boolean changed2 = changed1 | composer.f(onDeleteChat) | composer.d(strings.ordinal());
                final boolean changed3 = changed2 | composer.f(onRenameChat);
                final boolean changed4 = changed3 | composer.f(onOpenChat);
                Object rememberedValue3 = composer.G();
                if (changed4 || rememberedValue3 == p0.l_2.a) {
                    final LazyListContentBuilder lambda48 = new LazyListContentBuilder(hits6, onSelectChat,
                            onDeleteChat, onRenameChat, onOpenChat, dateFormat, strings);
                    composer.a0(lambda48);
                    rememberedValue3 = lambda48;
                }
                O3.b_2.a(listModifier, null, paddingValues, spacing, null, null, false, (l5.k_2) rememberedValue3,
                        composer, 24960, 234);
                composer.p(false);
            }
            // Closes the column node opened before its children.
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
