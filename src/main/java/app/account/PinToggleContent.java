/*
 * Implements a two-argument function whose meaning depends on variant. Variant 0 draws a pin or
 * unpin icon for a saved chat. Variant 1 writes an error's localized label and detail as one line
 * of text. Any other variant compares two G5.k_2 arguments against the two stored values. The two
 * Object fields hold different things in each variant, so the constructor used must match: the
 * second constructor always sets variant 1 with the language and the error.
 */
package app.account;

import p0.a3_2;

import app.ai.SavedChat;
import app.chat.handler.Language;

/** Composable content for the pin icon, an error line, or a pair comparison, by variant. */
public final class PinToggleContent implements q5.n_2 {
  public final int variant;
  public final Object $item;
  public final Object $tr;

  public PinToggleContent(Object obj, int i, Object translator) {
    this.variant = i;
    this.$item = obj;
    this.$tr = translator;
  }

  public PinToggleContent(Language language, ErrorResult2 errorResult2) {
    this.variant = 1;
    this.$tr = language;
    this.$item = errorResult2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    c5.u_2 unit = c5.u_2.a;
    switch (this.variant) {
      case 0:
        {
          s0.o_2 composer = (s0.o_2) obj;
          // Flags whose low two bits are 2, such as 2 or 6, together with a true composer.B(),
          // make the branch return after composer.P() without drawing.
          if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
            return unit;
          }
          SavedChat chat = (SavedChat) this.$item;
          boolean pinned = chat.pinned;
          R0.f_2 icon;
          // Pinned chats use A2.f_2.v(). Unpinned chats use an outlined icon built from path data.
          if (pinned) {
            icon = A2.f_2.v();
          } else {
            // The cache is the static field y.c_2.d, so every unpinned row after the first reuses
            // the same vector. The vector is built on a 24 by 24 size and viewport.
            icon = y.c_2.d;
            // Build the outlined pin icon once and cache it
            if (icon == null) {
              R0.e_2 builder = new R0.e_2("Outlined.PushPin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
              int fillType = R0.G_2.a;
              L0.T_2 fill = new L0.T_2(L0.u_2.b);
              A.z0_2 path = new A.z0_2(2, (byte) 0);
              path.p(14.0f, 4.0f);
              path.w(5.0f);
              path.j(0.0f, 1.12f, 0.37f, 2.16f, 1.0f, 3.0f);
              path.l(9.0f);
              path.j(0.65f, -0.86f, 1.0f, -1.9f, 1.0f, -3.0f);
              path.v(4.0f);
              path.l(14.0f);
              path.p(17.0f, 2.0f);
              path.l(7.0f);
              path.i(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f);
              path.j(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
              path.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
              path.o(1.0f, 0.0f);
              path.w(5.0f);
              path.j(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f);
              path.w(2.0f);
              path.m(5.97f);
              path.w(7.0f);
              path.o(1.0f, 1.0f);
              path.o(1.0f, -1.0f);
              path.w(-7.0f);
              path.l(19.0f);
              path.w(-2.0f);
              path.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
              path.j(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
              path.v(4.0f);
              path.o(1.0f, 0.0f);
              path.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
              path.j(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
              path.i(18.0f, 2.45f, 17.55f, 2.0f, 17.0f, 2.0f);
              path.n(17.0f, 2.0f);
              path.g();
              // The finished path is added to the builder with the fill, and the built result
              // becomes the icon that is stored in the cache.
              R0.e_2.a(builder, path.b, 0, fill);
              icon = builder.b();
              y.c_2.d = icon;
            }
          }
          boolean isPinned = chat.pinned;
          String label = ((Language) this.$tr).pick(isPinned ? "\u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u062b\u0628\u064a\u062a" : "\u062a\u062b\u0628\u064a\u062a", isPinned ? "Unpin" : "Pin");
          long color;
          // Pinned chats take field a of the value read by composer.k(p0.f0_2.a), and unpinned
          // chats take field s. Each branch calls composer.U with its own integer key, and both
          // branches end at composer.p(false).
          if (isPinned) {
            composer.U(-1968352725);
            color = ((p0.d0_2) composer.k(p0.f0_2.a)).a;
          } else {
            composer.U(-1968351468);
            color = ((p0.d0_2) composer.k(p0.f0_2.a)).s;
          }
          composer.p(false);
          p0.F0_2.a(icon, label, null, color, composer, 0, 4);
          return unit;
        }
      case 1:
        {
          s0.o_2 composer = (s0.o_2) obj;
          if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
            return unit;
          }
          ErrorResult2 error = (ErrorResult2) this.$item;
          String labelAr = error.labelAr;
          String labelEn = error.labelEn;
          Language language = (Language) this.$tr;
          // The label and the detail are each picked in the current language. They are passed to
          // A.e_2.h with a single space between them, and the result is the text that is shown.
          String text = A.e_2.h(language.pick(labelAr, labelEn), " ", language.pick(error.detailAr, error.detailEn));
          a3_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
          return unit;
        }
      default:
        G5.k_2 first = (G5.k_2) obj;
        G5.k_2 second = (G5.k_2) obj2;
        // True only when r5.j_2.a holds for both pairs, the first argument with item and the
        // second with tr. The second pair is not checked once the first fails.
        return r5.j_2.a(first, (G5.b_2) this.$item) && r5.j_2.a(second, (G5.b_2) this.$tr);
    }
  }
}
