/*
 * Receives the result of a file pick. When both a uri and a pending action exist, it launches a
 * PickedFileJob on the stored scope. The job is given the language, processor, action, analysis
 * callback, context and uri.
 */
package app.account;

import android.content.Context;
import android.net.Uri;

import app.chat.handler.Language;

/** Handles the uri returned by the file picker for the pending action. */
public final class UriSelectedHandler implements q5.k_2 {
  public final R6.c_2 $continuation;
  public final s0.U_2 $pendingPickAction$delegate;
  public final Language $localizer;
  public final q5.n_2 $processor;
  public final q5.a_2 $onAnalyzingChange;
  public final Context $context;

  public UriSelectedHandler(R6.c_2 appScope, s0.U_2 observableState, Language language, q5.n_2 processor, q5.a_2 onAnalyzingChange, Context context) {
    this.$continuation = appScope;
    this.$pendingPickAction$delegate = observableState;
    this.$localizer = language;
    this.$processor = processor;
    this.$onAnalyzingChange = onAnalyzingChange;
    this.$context = context;
  }

  @Override
  public final Object h(Object obj) {
    Uri uri = (Uri) obj;
    s0.U_2 observableState = this.$pendingPickAction$delegate;
    String action = (String) observableState.getValue();
    // The pending action is cleared before anything else, so a later result cannot reuse it.
    observableState.setValue(null);
    // A null uri, as from a cancelled pick, or a missing pending action starts no job. In every
    // case the handler returns c5.u_2.a.
    if (uri != null && action != null) {
      q5.a_2 onAnalyzingChange = this.$onAnalyzingChange;
      Context context = this.$context;
      Language language = this.$localizer;
      q5.n_2 processor = this.$processor;
      PickedFileJob job = new PickedFileJob(language, processor, action, onAnalyzingChange, context, uri, null);
      M6.w.r(this.$continuation, null, job, 3);
    }
    return c5.u_2.a;
  }
}
