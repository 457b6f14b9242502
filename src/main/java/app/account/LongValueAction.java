/*
 * No-argument callback that reads the id of the stored SavedChat and passes it to onValue's h
 * method as a boxed Long. The variant is stored, but all four branches do the same thing, so the
 * callback behaves the same for every variant value.
 */
package app.account;

import app.ai.SavedChat;

/** Passes the id of a saved chat to a callback. */
public final class LongValueAction implements q5.a_2 {
  public final int variant;
  public final q5.k_2 $onValue;
  public final SavedChat $state;

  public LongValueAction(q5.k_2 onValue, SavedChat state, int variant) {
    this.variant = variant;
    this.$onValue = onValue;
    this.$state = state;
  }

  @Override
  public final Object b() {
    switch (this.variant) {
      case 0:
        {
          Long l = this.$state.id;
          this.$onValue.h(l);
          return c5.u_2.a;
        }
      case 1:
        {
          Long l = this.$state.id;
          this.$onValue.h(l);
          return c5.u_2.a;
        }
      case 2:
        {
          Long l = this.$state.id;
          this.$onValue.h(l);
          return c5.u_2.a;
        }
      default:
        {
          Long l = this.$state.id;
          this.$onValue.h(l);
          return c5.u_2.a;
        }
    }
  }
}
