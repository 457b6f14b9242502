// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the fields of a document as read.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    public Object get(String field) {
        // Flat key lookup; Firestore reads a dotted name as a nested field path.
        return fields == null ? null : fields.get(field);
    }

    public String getString(String field) {
        return (String) typed(field, String.class);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) typed(field, Timestamp.class);
    }

    private Object typed(String field, Class<?> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return value;
    }
}
