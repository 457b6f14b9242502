/*
 * Emits icon content for one of two buttons. Variant 0 draws the t4.u_2.F() icon with the
 * localized export label. Any other variant draws d7.l_2.D() with the localized delete label. Both
 * go through p0.F0_2.a, with the label picked by the stored language.
 */
package app.account;

import app.chat.handler.Language;

/** Icon content for the export and delete buttons. */
public final class ExportDeleteButton implements q5.n_2 {
  public final int variant;
  public final Language $localizer;

  public ExportDeleteButton(Language language, int i) {
    this.variant = i;
    this.$localizer = language;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        {
          s0.o_2 composer = (s0.o_2) obj;
          // Drawing is skipped when the low two bits of the flags argument equal 2 (for example 6
          // & 3 = 2) and composer.B() returns true. In that case only composer.P() runs.
          if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
          } else {
            p0.F0_2.a(t4.u_2.F(), this.$localizer.pick("\u062a\u0635\u062f\u064a\u0631 PDF", "Export PDF"), null, 0L, composer, 0, 12);
          }
          return c5.u_2.a;
        }
      default:
        {
          s0.o_2 composer = (s0.o_2) obj;
          if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
          } else {
            p0.F0_2.a(d7.l_2.D(), this.$localizer.pick("\u062d\u0630\u0641", "Delete"), null, 0L, composer, 0, 12);
          }
          return c5.u_2.a;
        }
    }
  }
}
