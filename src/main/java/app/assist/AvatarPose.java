/*
 * Holds one immutable snapshot of fourteen float values for an avatar pose, with field-by-field
 * equality, a hash built from every field and a readable string form. All fields are public, final
 * and set only in the constructor, so a pose never changes once built and a different pose means a
 * new instance.
 */
package app.assist;

import app.MessageFormatter;

public final class AvatarPose {
    public final float blink;
    public final float eyeScale;
    public final float mouthOpen;
    public final float mouthCurve;
    public final float lookX;
    public final float lookY;
    public final float browLift;
    public final float browSad;
    public final float blush;
    public final float thinking;
    public final float ring;
    public final float sweat;
    public final float sparkle;
    public final float phase;

    /**
     * Stores each argument as given, in the same order as the fields. Nothing is clamped or
     * checked, so NaN, negative or very large values are kept.
     */
    public AvatarPose(float blink, float eyeScale, float mouthOpen, float mouthCurve, float lookX, float lookY, float browLift, float browSad, float blush, float thinking, float ring, float sweat, float sparkle, float phase) {
        this.blink = blink;
        this.eyeScale = eyeScale;
        this.mouthOpen = mouthOpen;
        this.mouthCurve = mouthCurve;
        this.lookX = lookX;
        this.lookY = lookY;
        this.browLift = browLift;
        this.browSad = browSad;
        this.blush = blush;
        this.thinking = thinking;
        this.ring = ring;
        this.sweat = sweat;
        this.sparkle = sparkle;
        this.phase = phase;
    }

    /**
     * Each field is compared with Float.compare rather than ==, so two poses whose matching fields
     * are both NaN count as equal, while 0.0f and -0.0f count as different. Null and objects of
     * other types fail the instanceof check. The chained condition stops at the first field that
     * differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarPose)) {
            return false;
        }
        AvatarPose avatarPose = (AvatarPose) obj;
        if (Float.compare(this.blink, avatarPose.blink) != 0 || Float.compare(this.eyeScale, avatarPose.eyeScale) != 0 || Float.compare(this.mouthOpen, avatarPose.mouthOpen) != 0 || Float.compare(this.mouthCurve, avatarPose.mouthCurve) != 0 || Float.compare(this.lookX, avatarPose.lookX) != 0 || Float.compare(this.lookY, avatarPose.lookY) != 0 || Float.compare(this.browLift, avatarPose.browLift) != 0 || Float.compare(this.browSad, avatarPose.browSad) != 0 || Float.compare(this.blush, avatarPose.blush) != 0 || Float.compare(this.thinking, avatarPose.thinking) != 0 || Float.compare(this.ring, avatarPose.ring) != 0 || Float.compare(this.sweat, avatarPose.sweat) != 0 || Float.compare(this.sparkle, avatarPose.sparkle) != 0 || Float.compare(this.phase, avatarPose.phase) != 0) {
            return false;
        }
        return true;
    }

    /**
     * The running value starts as the hash of blink times 31. It then passes through
     * MessageFormatter.mixHash once for each field from eyeScale to sparkle, in declaration order
     * and with 31 each time. The hash of phase is added at the end. A field added to the class has
     * to go into the constructor, equals, this chain and toString.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.phase) + MessageFormatter.mixHash(this.sparkle, MessageFormatter.mixHash(this.sweat, MessageFormatter.mixHash(this.ring, MessageFormatter.mixHash(this.thinking, MessageFormatter.mixHash(this.blush, MessageFormatter.mixHash(this.browSad, MessageFormatter.mixHash(this.browLift, MessageFormatter.mixHash(this.lookY, MessageFormatter.mixHash(this.lookX, MessageFormatter.mixHash(this.mouthCurve, MessageFormatter.mixHash(this.mouthOpen, MessageFormatter.mixHash(this.eyeScale, Float.hashCode(this.blink) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Lists every field in declaration order as name=value, inside AvatarPose(...).
     */
    @Override
    public final String toString() {
        return "AvatarPose(blink=" + this.blink + ", eyeScale=" + this.eyeScale + ", mouthOpen=" + this.mouthOpen + ", mouthCurve=" + this.mouthCurve + ", lookX=" + this.lookX + ", lookY=" + this.lookY + ", browLift=" + this.browLift + ", browSad=" + this.browSad + ", blush=" + this.blush + ", thinking=" + this.thinking + ", ring=" + this.ring + ", sweat=" + this.sweat + ", sparkle=" + this.sparkle + ", phase=" + this.phase + ")";
    }
}
