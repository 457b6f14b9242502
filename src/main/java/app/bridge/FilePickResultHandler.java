/*
 * Receives the Uri chosen by a file picker and, when dataState already holds a byte array,
 * launches a coroutine on scope with the name, status, context and result sink. Kind 0 launches
 * PickFileCoroutine. Any other kind launches BoardCopyTask, which also gets dataState. Both
 * branches return Unit.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;

public final class FilePickResultHandler implements q5.k_2 {
   public final int kind;
   public final M6.u_2 scope;
   public final s0.U_2 dataState;
   public final boolean flag;
   public final s0.U_2 statusState;
   public final s0.U_2 nameState;
   public final Context context;
   public final s0.Y_2 resultSink;

   public FilePickResultHandler(M6.u_2 scope, s0.U_2 dataState, boolean flag, s0.U_2 statusState, s0.U_2 nameState, Context context, s0.Y_2 resultSink, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.dataState = dataState;
      this.flag = flag;
      this.statusState = statusState;
      this.nameState = nameState;
      this.context = context;
      this.resultSink = resultSink;
   }

   @Override
   public final Object h(Object value) {
      switch (this.kind) {
         case 0: {
            Uri uri = (Uri) value;
            byte[] bytes = (byte[]) this.dataState.getValue();
            boolean flag = this.flag;
            s0.U_2 statusState = this.statusState;
            // A null Uri or no bytes in dataState both count as cancellation: flag true selects
            // the Arabic cancel text, false the English one, and nothing is launched.
            if (uri != null && bytes != null) {
               M6.u_2 scope = this.scope;
               Context context = this.context;
               s0.Y_2 resultSink = this.resultSink;
               s0.U_2 nameState = this.nameState;
               PickFileCoroutine pickFileCoroutine = new PickFileCoroutine(nameState, flag, statusState, context, uri, bytes, resultSink, null);
               M6.w.r(scope, null, pickFileCoroutine, 3);
            } else {
               statusState.setValue(flag ? "تم الإلغاء" : "Cancelled");
            }
            break;
         }
         default: {
            Uri uri = (Uri) value;
            s0.U_2 dataState = this.dataState;
            byte[] bytes = (byte[]) dataState.getValue();
            boolean flag = this.flag;
            s0.U_2 statusState = this.statusState;
            if (uri != null && bytes != null) {
               Context context = this.context;
               s0.Y_2 resultSink = this.resultSink;
               s0.U_2 nameState = this.nameState;
               BoardCopyTask boardCopyTask = new BoardCopyTask(nameState, flag, statusState, context, uri, bytes, resultSink, dataState, null);
               // Here scope is cast to R6.c_2, so this kind needs a scope of that type or the cast
               // throws.
               M6.w.r((R6.c_2) this.scope, null, boardCopyTask, 3);
            } else {
               statusState.setValue(flag ? "تم الإلغاء" : "Cancelled");
            }
            break;
         }
      }
      return c5.u_2.a;
   }
}
