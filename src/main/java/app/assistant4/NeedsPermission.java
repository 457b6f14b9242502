/*
 * Immutable LaunchResult carrying a permission name and a message. Equality compares permission
 * first, then message, and a() and b() return message and permission in that order, the reverse of
 * the constructor's argument order.
 */
package app.assistant4;

import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class NeedsPermission extends LaunchResult {
  public final String message;
  public final String permission;

  public NeedsPermission(String permission, String message) {
    this.permission = permission;
    this.message = message;
  }

  /**
   * Returns message, not permission.
   */
  public final String a() {
    return this.message;
  }

  public final String b() {
    return this.permission;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NeedsPermission)) {
      return false;
    }
    NeedsPermission needsPermission = (NeedsPermission) obj;
    String permission = this.permission;
    String permission2 = needsPermission.permission;
    if (!Intrinsics.areEqual(permission, permission2)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.message, needsPermission.message)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Both fields are dereferenced, so hashing requires a non-null permission and message. The
    // hash is the message hash plus 31 times the permission hash.
    return this.message.hashCode() + (this.permission.hashCode() * 31);
  }

  public final String toString() {
    StringBuilder sb =
        new StringBuilder("NeedsPermission(permission=")
            .append(this.permission)
            .append(", message=");
    return CanvasRestorer.appendAndBuild(sb, this.message, ")");
  }
}
