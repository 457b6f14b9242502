// Stand-in for the member the obfuscated build's R8 merged into this Play Billing class (not on Maven Central):
// c(x, y) is Compose's Offset(x, y), returned as its packed Long (Offset.packedValue).
package com.google.android.gms.internal.play_billing;

public final class M0_2 {
    private M0_2() {
    }

    public static long c(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }
}
