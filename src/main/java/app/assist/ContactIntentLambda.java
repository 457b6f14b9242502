/*
 * Opens an outside app to reach a support contact, choosing email, WhatsApp or the website by the
 * index fixed at construction. Each call builds one Intent from the matching SupportInfo field,
 * starts it with the stored context and returns Unit.
 */
package app.assist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.assistant.SupportInfo;
import kotlin.Unit;
import functions.Action;
import text.search.StringChecks;

public final class ContactIntentLambda implements Action {
    public final int index;
    public final Context context;
    public final SupportInfo contact;

    public ContactIntentLambda(Context context, SupportInfo supportInfo, int index) {
        this.index = index;
        this.context = context;
        this.contact = supportInfo;
    }

    @Override
    public final Object invoke() {
        Intent intent;
        switch (this.index) {
            case 0:
                // The URI is mailto: followed by the stored address as it is.
                intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + this.contact.email));
                // If no installed app handles the intent, startActivity throws
                // ActivityNotFoundException, which is caught here.
                try {
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No email app is installed; nothing to open.
                }
                return Unit.INSTANCE;
            case 1:
                // The wa.me link expects the number without the leading plus sign.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/".concat(StringChecks.replace(this.contact.whatsapp, "+", "", false))));
                // Unlike the email branch, this one catches nothing, so a missing handler throws
                // out of invoke.
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            // Any index other than 0 or 1, negatives included, opens the website URI.
            default:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(this.contact.website));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
