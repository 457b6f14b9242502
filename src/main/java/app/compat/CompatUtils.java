/*
 * Thin wrappers over framework calls that exist only from API 33: the typed Bundle.getParcelable,
 * an AccessibilityNodeInfo's unique id and text selectability, and a camera's recommended ten-bit
 * dynamic range profile.
 */
package app.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import s.j_2;

import y.u_2;

public abstract class CompatUtils {
    public static Object getParcelableCompat(String str, Bundle bundle) {
        return bundle.getParcelable(str, f.a_2.class);
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static u_2 getCameraDynamicRangeProfile(j_2 characteristics) {
        Long profile = (Long) characteristics.a(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE);
        // Returns null when the camera reports no recommended profile; otherwise the Long is used
        // as a key into t.a_2.a.
        if (profile != null) {
            return (u_2) t.a_2.a.get(profile);
        }
        return null;
    }
}
