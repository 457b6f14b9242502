// Stand-in for Google Play Billing Library (com.android.billingclient:billing): called members only; connects and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Client for a store that has nothing to sell: the connection succeeds, no product can be bought
 * and no purchase is ever owned.
 */
public abstract class BillingClient {

    /** Response codes as the library numbers them. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (pendingPurchasesParams == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new UnpaidBillingClient(listener);
        }
    }

    /** The store stand-in: every answer arrives on the main thread, as the library delivers it. */
    private static final class UnpaidBillingClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * The purchases listener is kept but never called here, whereas the library reports the
         * outcome of each purchase flow to it.
         */
        private final PurchasesUpdatedListener purchasesListener;
        private volatile boolean connected;

        UnpaidBillingClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Setup reports OK on every call, even after endConnection, with no service bound. The
            // library answers a closed client with SERVICE_DISCONNECTED and calls
            // onBillingServiceDisconnected when its service drops, which never happens here.
            main.post(() -> {
                connected = true;
                listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
            });
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!connected) return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
            // Nothing is for sale, so no purchase flow can start.
            return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
        }

        /** A query answers OK (with nothing in it) while connected. */
        private BillingResult queryResult() {
            return connected
                    ? BillingResult.of(BillingResponseCode.OK, "")
                    : BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            BillingResult result = queryResult();
            main.post(() -> listener.onProductDetailsResponse(result, java.util.Collections.emptyList()));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            BillingResult result = queryResult();
            main.post(() -> listener.onQueryPurchasesResponse(result, java.util.Collections.emptyList()));
        }

        /**
         * The answer is ITEM_NOT_OWNED even while disconnected, where the library answers
         * SERVICE_DISCONNECTED first.
         */
        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // No purchase is owned, so there is nothing to acknowledge.
            main.post(() -> listener.onAcknowledgePurchaseResponse(
                    BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user")));
        }

        /**
         * The connection is not checked here either, unlike the library, which answers
         * SERVICE_DISCONNECTED when the client is not ready.
         */
        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            main.post(() -> listener.onConsumeResponse(
                    BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user"),
                    params.getPurchaseToken()));
        }
    }
}
