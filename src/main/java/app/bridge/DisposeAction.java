/*
 * Runs one teardown when a composition effect is disposed, chosen by variant. Each branch casts
 * target to its own type and frees or clears it, for example by destroying a WebView, closing
 * dialogs or popups, stopping voice work, clearing callbacks, popping pending entries,
 * unregistering a result launcher or resetting input state. Variants 0 to 12 have their own
 * branches, and every other value closes a sheet dialog.
 */
package app.bridge;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DisposeAction implements compose.Disposable {
    public final int variant;
    public final Object target;

    public DisposeAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // compose.Disposable
    public final void dispose() {
        switch (this.variant) {
            case 0:
                // A null WebView is skipped. Any Throwable from detaching or destroying is
                // swallowed, so dispose does not throw for this variant.
                WebView webView = (WebView) this.target;
                if (webView != null) {
                    try {
                        ViewParent parent = webView.getParent();
                        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                        if (viewGroup != null) {
                            // The view is detached from its parent before stopLoading and destroy
                            // run.
                            viewGroup.removeView(webView);
                        }
                        webView.stopLoading();
                        webView.destroy();
                    } catch (Throwable unused) {
                    }
                }
                break;
            case 1:
                window.DialogWrapper dialogWrapper = (window.DialogWrapper) this.target;
                // The dialog is dismissed before its layout's composition is disposed; the default
                // branch uses the same order for the sheet.
                dialogWrapper.dismiss();
                dialogWrapper.dialogLayout.disposeComposition();
                break;
            case 2:
                window.PopupLayout popupLayout = (window.PopupLayout) this.target;
                // The composition is disposed before the popup view is removed from the window
                // manager; removeViewImmediate removes it synchronously.
                popupLayout.disposeComposition();
                androidx.lifecycle.X_2.i(popupLayout, null);
                popupLayout.windowManager.removeViewImmediate(popupLayout);
                break;
            case 3:
                app.speech.LiveVoiceController liveVoiceController = (app.speech.LiveVoiceController) this.target;
                // A null controller is skipped.
                if (liveVoiceController != null) {
                    liveVoiceController.stop();
                }
                break;
            case 4:
                ((voice.VoiceSession) this.target).release();
                break;
            case 5:
                ((selection.ListenerHolder) this.target).listener = null;
                break;
            case 6:
                ((selection.RegistryEntry) this.target).callback = null;
                break;
            case 7:
                selection.PendingEntries pendingEntries = (selection.PendingEntries) this.target;
                // The size is read once, so pop runs exactly that many times even as the list
                // shrinks.
                int size = pendingEntries.entries.size();
                for (int i = 0; i < size; i++) {
                    pendingEntries.pop();
                }
                break;
            case 8:
                activitycompose.LauncherHolder launcherHolder = (activitycompose.LauncherHolder) this.target;
                activityresult.ResultLauncher resultLauncher = launcherHolder.launcher;
                core.UnitResult unitResult;
                if (resultLauncher != null) {
                    resultLauncher.registry.unregister(resultLauncher.key);
                    unitResult = core.UnitResult.UNIT;
                } else {
                    unitResult = null;
                }
                // A missing launcher throws IllegalStateException instead of passing silently;
                // otherwise its key is unregistered from the registry.
                if (unitResult == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                break;
            case 9:
                activitycompose.CallbackHolder callbackHolder = (activitycompose.CallbackHolder) this.target;
                // A CopyOnWriteArrayList iterates over a snapshot, so cancel may remove entries
                // without disturbing the loop.
                for (activity.Cancellable cancellable : (CopyOnWriteArrayList<activity.Cancellable>) callbackHolder.callbacks) {
                    cancellable.cancel();
                }
                break;
            case 10:
                platform.StoreHolder storeHolder = (platform.StoreHolder) this.target;
                storeHolder.store.clear();
                break;
            case 11:
                ((input.InputSession) this.target).dispose();
                break;
            case 12:
                input.StateHolder stateHolder = (input.StateHolder) this.target;
                // reset runs before the flag is set to false.
                stateHolder.reset();
                stateHolder.flag.setValue(Boolean.FALSE);
                break;
            default:
                material.SheetDialog sheetDialog = (material.SheetDialog) this.target;
                sheetDialog.dismiss();
                sheetDialog.dialogLayout.disposeComposition();
                break;
        }
    }
}
