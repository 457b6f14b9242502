/*
 * Runs as a no-argument callback. It first writes to the observable state, then hands the stored
 * text to the handler's a method and returns c5.u_2.a. Variant 0 writes null and every other
 * variant writes false.
 */
package app.account;

/** Resets a state and launches the given launcher with the text. */
public final class ClickAction implements q5.a_2 {
  public final int variant;
  public final d.h_2 $handler;
  public final String $text;
  public final s0.U_2 $visible$delegate;

  public ClickAction(d.h_2 launcher, String str, s0.U_2 observableState, int i) {
    this.variant = i;
    this.$handler = launcher;
    this.$text = str;
    this.$visible$delegate = observableState;
  }

  @Override
  public final Object b() {
    switch (this.variant) {
      case 0:
        this.$visible$delegate.setValue(null);
        this.$handler.a(this.$text);
        return c5.u_2.a;
      default:
        this.$visible$delegate.setValue(Boolean.FALSE);
        this.$handler.a(this.$text);
        return c5.u_2.a;
    }
  }
}
