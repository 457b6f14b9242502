/*
 * Immutable record of a host, an optional address and a millisecond count, with field-wise equals,
 * hashCode and toString so equal values behave alike in collections.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class DnsTestResult {
   public final String host;
   public final String address;
   public final long millis;

   public DnsTestResult(String host, String address, long millis) {
      this.host = host;
      this.address = address;
      this.millis = millis;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DnsTestResult)) {
         return false;
      } else {
         DnsTestResult result = (DnsTestResult)other;
         String otherHost = result.host;
         // Intrinsics.areEqual treats two null values as equal, so a null address matches only
         // another null.
         if (!Intrinsics.areEqual(this.host, otherHost)) {
            return false;
         } else if (!Intrinsics.areEqual(this.address, result.address)) {
            return false;
         } else if (this.millis != result.millis) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // host is dereferenced directly and so must be non-null; a null address hashes as 0.
      int hostHash = this.host.hashCode() * 31;
      String address = this.address;
      int addressHash;
      if (address == null) {
         addressHash = 0;
      } else {
         addressHash = address.hashCode();
      }

      // Result is 31 * (31 * host hash + address hash) + Long.hashCode(millis); Long.hashCode xors
      // the high and low 32 bits, so millis 5 adds exactly 5.
      return Long.hashCode(this.millis) + (31 * (hostHash + addressHash));
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("DnsTestResult(host=");
      builder.append(this.host);
      builder.append(", address=");
      builder.append(this.address);
      builder.append(", millis=");
      builder.append(this.millis);
      builder.append(")");
      return builder.toString();
   }
}
