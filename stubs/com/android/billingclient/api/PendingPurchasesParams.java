// Stand-in for Google Play Billing Library (com.android.billingclient:billing): called members only.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private final boolean oneTimeProducts;

    private PendingPurchasesParams(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean oneTimeProducts;

        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            this.oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            if (!oneTimeProducts) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new PendingPurchasesParams(true);
        }
    }
}
