// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): one received message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Built from the extras of a messaging intent: "gcm.notification.title" and "gcm.notification.body"
 * make the notification part, and every other string extra outside the reserved "google." and
 * "gcm." keys (and "from", "collapse_key", "message_type") is a data entry.
 */
public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new HashMap<>();
        String title = null;
        String body = null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!(value instanceof String)) {
                continue;
            }
            if (key.equals("gcm.notification.title")) {
                title = (String) value;
            } else if (key.equals("gcm.notification.body")) {
                body = (String) value;
            } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("collapse_key") && !key.equals("message_type")) {
                values.put(key, (String) value);
            }
        }
        this.data = Collections.unmodifiableMap(values);
        this.notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
