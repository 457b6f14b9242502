/*
 * Result reporting that a permission is required, with the permission name and a message; both
 * fields decide equality.
 */
package app.capture;

import util.Checks;

public final class NeedsPermission extends ActionResult {
    public final String message;
    public final String permission;

    /**
     * Argument order is permission first, then message.
     */
    public NeedsPermission(String str, String str2) {
        this.permission = str;
        this.message = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NeedsPermission)) {
            return false;
        }
        NeedsPermission needsPermission = (NeedsPermission) obj;
        return Checks.areEqual(this.permission, needsPermission.permission) && Checks.areEqual(this.message, needsPermission.message);
    }

    public final int hashCode() {
        // Both fields are dereferenced, so neither may be null when hashing; the value is
        // permission hash * 31 + message hash.
        return this.message.hashCode() + (this.permission.hashCode() * 31);
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("NeedsPermission(permission=").append(this.permission).append(", message="), this.message, ")");
    }
}
