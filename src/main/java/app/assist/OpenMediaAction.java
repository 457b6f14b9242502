/*
 * Click handler with two unrelated jobs, picked by constructor. The (isUrl, path, context,
 * strings) form opens a video. A URL is viewed directly, while a local path is shared through the
 * app's FileProvider only if VideoFiles.isUserVideo accepts it, and each failure shows a bilingual
 * message. The (flag, action, provider, model) form first runs action when payments are enabled
 * and flag is false. It then stores provider as the selected one, refreshes provider state and
 * sets model for it.
 */
package app.assist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.MessageFormatter;
import app.assistant.AiProvider;
import app.assistant.ProviderSettings;
import app.assistant.RemoteConfigInit;
import app.assistant.VideoFiles;
import app.chat.Language;

public final class OpenMediaAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final boolean flag;
    public final String path;
    /**
     * Holds a Context for type 0 and a Function0 for type 1. Likewise, option holds a Language or
     * an AiProvider, and invoke casts both according to type.
     */
    public final Object target;
    public final Enum option;

    public OpenMediaAction(boolean isUrl, String path, Context context, Language strings) {
        this.type = 0;
        this.flag = isUrl;
        this.path = path;
        this.target = context;
        this.option = strings;
    }

    public OpenMediaAction(boolean flag, kotlin.jvm.functions.Function0 action, AiProvider selectedProvider, String model) {
        this.type = 1;
        this.flag = flag;
        this.target = action;
        this.option = selectedProvider;
        this.path = model;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String path = this.path;
        Enum option = this.option;
        Object obj = this.target;
        boolean flag = this.flag;
        switch (this.type) {
            case 0:
                Context context = (Context) obj;
                Intent intent = null;
                if (flag) {
                    // A URL is passed to Uri.parse unchecked. If no app can view it, the catch
                    // below reports it.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(path));
                } else {
                    kotlin.Lazy lazyValue = VideoFiles.httpClient;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                    Uri userVideoUri = null;
                    // Paths that isUserVideo rejects, or for which getUriForFile throws, leave
                    // userVideoUri null. Those paths end in the no-longer-available message rather
                    // than an attempt to open.
                    if (VideoFiles.isUserVideo(context, path)) {
                        try {
                            // The authority is the package name plus ".fileprovider". If no
                            // provider with that authority covers the file, getUriForFile throws
                            // and the catch keeps the URI null.
                            userVideoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                        } catch (Exception e) {
                            userVideoUri = null;
                        }
                    }
                    if (userVideoUri != null) {
                        intent = new Intent("android.intent.action.VIEW").setDataAndType(userVideoUri, "video/*").addFlags(1);
                    }
                }
                Language language = (Language) option;
                // A null intent means the local video could not be shared, which is reported
                // separately from the case where no app can play it.
                if (intent != null) {
                    try {
                        context.startActivity(intent.addFlags(268435456));
                    } catch (ActivityNotFoundException unused) {
                        MessageFormatter.showMessage(0, language, context, "لا يوجد تطبيق لفتح الفيديو", "No app can open this video");
                    }
                } else {
                    MessageFormatter.showMessage(0, language, context, "الفيديو لم يعد متوفراً", "This video is no longer available");
                }
                return unit;
            default:
                // action runs only when the payment flag is on and flag is false. The provider
                // switch below happens in every case.
                if ((Boolean) RemoteConfigInit.paymentEnabledFlow.getValue() && !flag) {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                }
                AiProvider provider = (AiProvider) option;
                // The provider is persisted by its enum constant name under selected_provider.
                // State is refreshed next, and then the model is set for that provider.
                ProviderSettings.putPref("selected_provider", provider.name());
                ProviderSettings.refreshState();
                ProviderSettings.setModel(provider, path);
                return unit;
        }
    }
}
