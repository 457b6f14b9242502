/*
 * Immutable record of a Bluetooth device: address, optional name, two pairing flags and optional
 * signal strength. equals, hashCode and toString each cover all five fields, so two instances
 * holding the same values compare equal and hash alike. SortComparator and CompositeComparator
 * read the flags and rssi to order device lists.
 */
package app.network;


import graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class BtDevice {
   public final String address;
   public final String name;
   public final boolean bonded;
   public final boolean bonding;
   /**
    * May be null when no reading exists; CompositeComparator then treats it as Integer.MIN_VALUE.
    */
   public final Integer rssi;

   public BtDevice(String address, String name, boolean bonded, boolean bonding, Integer rssi) {
      this.address = address;
      this.name = name;
      this.bonded = bonded;
      this.bonding = bonding;
      this.rssi = rssi;
   }

   /**
    * Fields are compared in declaration order; Intrinsics.areEqual counts two nulls as equal, so a
    * null name or rssi matches only another null.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BtDevice)) {
         return false;
      } else {
         BtDevice device = (BtDevice)other;
         String otherAddress = device.address;
         if (!Intrinsics.areEqual(this.address, otherAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, device.name)) {
            return false;
         } else if (this.bonded != device.bonded) {
            return false;
         } else if (this.bonding != device.bonding) {
            return false;
         } else if (!Intrinsics.areEqual(this.rssi, device.rssi)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // address is dereferenced without a check, so it must be non-null; name and rssi may be null
      // and then contribute 0.
      int addressHash = this.address.hashCode() * 31;
      String name = this.name;
      int hash;
      if (name == null) {
         hash = 0;
      } else {
         hash = name.hashCode();
      }

      hash = addressHash + hash;
      // The running hash is multiplied by 31 before the bonded flag is folded in, keeping each
      // field's position significant.
      hash = CanvasRestorer.combineHash(hash * 31, 31, this.bonded);
      hash = CanvasRestorer.combineHash(hash, 31, this.bonding);
      Integer rssi = this.rssi;
      int rssiHash;
      if (rssi == null) {
         rssiHash = 0;
      } else {
         rssiHash = rssi.hashCode();
      }

      // rssi is added last without a further multiply, so it only shifts the final value.
      return rssiHash + hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("BtDevice(address=");
      builder.append(this.address);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", bonded=");
      builder.append(this.bonded);
      builder.append(", bonding=");
      builder.append(this.bonding);
      builder.append(", rssi=");
      builder.append(this.rssi);
      builder.append(")");
      return builder.toString();
   }
}
