/*
 * One click handler with two behaviours, chosen by which constructor built it. The (value,
 * context, strings) form opens an https link as audio in another app. The (context, value,
 * strings) form copies value to the clipboard. Both report back through
 * MessageFormatter.showMessage, with Arabic and English text picked via strings.
 */
package app.assist;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.MessageFormatter;
import app.chat.Language;

public final class MediaLinkAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 means open as audio and 1 means copy. Only the constructors set it, and their parameter
     * order alone tells them apart.
     */
    public final int type;
    public final Context context;
    public final String value;
    public final Language strings;

    public MediaLinkAction(Context context, String value, Language strings) {
        this.type = 1;
        this.context = context;
        this.value = value;
        this.strings = strings;
    }

    public MediaLinkAction(String value, Context context, Language strings) {
        this.type = 0;
        this.value = value;
        this.context = context;
        this.strings = strings;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String str = this.value;
                Context context = this.context;
                Language notifier = this.strings;
                if (kotlin.text.StringsKt.startsWith(str, "https://", true)) {
                    try {
                        Uri parse = Uri.parse(str);
                        context.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(parse, "audio/*").addFlags(268435456));
                    } catch (ActivityNotFoundException unused) {
                        MessageFormatter.showMessage(0, notifier, context, "لا يوجد تطبيق لتشغيل الصوت", "No app can play this audio");
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                String url = this.value;
                Context context2 = this.context;
                Language strings = this.strings;
                Object systemService = context2.getSystemService("clipboard");
                // If the service is absent or is not a ClipboardManager, nothing is copied, but
                // the Copied message still shows.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("network-info", url));
                }
                MessageFormatter.showMessage(0, strings, context2, "تم النسخ", "Copied");
                return kotlin.Unit.INSTANCE;
        }
    }
}
