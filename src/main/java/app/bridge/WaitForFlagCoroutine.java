/*
 * Coroutine that reads the boolean state once when started and calls the callback's b() only if
 * the state is false; it has no suspension point and does not wait for the state to change. invoke
 * builds a fresh instance from the scope and continuation, runs invokeSuspend with Unit and
 * returns Unit.
 */
package app.bridge;

// Runs the callback once, unless the flag state already holds true.
public final class WaitForFlagCoroutine extends i5.i_2 implements q5.n_2 {
   public final q5.a_2 callback;
   public final s0.U_2 state;

   public WaitForFlagCoroutine(q5.a_2 callback, s0.U_2 state, g5.c_2 continuation) {
      super(2, continuation);
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final g5.c_2 create(Object value, g5.c_2 continuation) {
      return new WaitForFlagCoroutine(this.callback, this.state, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      WaitForFlagCoroutine waitForFlagCoroutine = (WaitForFlagCoroutine) create((M6.u_2) scope, (g5.c_2) continuation);
      c5.u_2 unit = c5.u_2.a;
      waitForFlagCoroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
      y.c_2.H(result);
      if (!(Boolean) this.state.getValue()) {
         this.callback.b();
      }
      return c5.u_2.a;
   }
}
