/*
 * Manages Google Play purchases and the resulting entitlements. The code connects a single
 * BillingClient and publishes its status through the state flow. It starts purchase flows and
 * syncs both lifetime (INAPP) and renewing (SUBS) purchases into LicenseManager. A lifetime
 * purchase is not acknowledged until the server redeems its token. The token is kept in
 * LicenseManager.preferences so a failed redemption can be retried on a later init or resume.
 * Coroutines run on one main-thread scope, and the provisioning flag and the set of credit tokens
 * in progress stop the same purchase from being processed twice.
 */
package com.elraro.assistant.billing

import app.assistant.AiChatClient
import app.assistant.CreditsStore
import app.assistant.ErrorResult
import app.assistant.LicenseManager2 as LicenseManager
import app.assistant.SuccessResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * Kept as a process-wide singleton, so the client, preferences and flags are shared by every
 * caller. init must run first, because every path needs appContext or client.
 */
object BillingManager {

    private const val TAG = "Billing"
    private const val PREFS = "billing_prefs"
    private const val KEY_LAST_CHECK = "last_check"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the minimum gap between two subscription re-checks that
     * resumeChecking triggers.
     */
    private const val CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000   // 24h
    /**
     * If setup has not answered within 15,000 ms, the guard launched in startConnection moves
     * Connecting to Unavailable.
     */
    private const val CONNECT_TIMEOUT_MS = 15_000L

    /** الصلاحية الافتراضية لاشتراك متجدد. */
    private const val SUBSCRIPTION_PERIOD_MS = 32L * 24 * 60 * 60 * 1000   // 32 يوماً

    /**
     * Every state change is written to this flow. It starts as Idle, and ready turns true once the
     * state leaves Idle and Connecting, including into Error or Unavailable.
     */
    private val _state = MutableStateFlow(BillingState.Idle)
    val state: StateFlow<BillingState> = _state.asStateFlow()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Main.immediate
     * runs launched work on the main thread, which is where the state, the provisioning flag and
     * creditsInFlight are changed.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** True once the billing setup has answered (connected or not), so payment settings are known. */
    val ready: StateFlow<Boolean> = _state
        .map { it != BillingState.Idle && it != BillingState.Connecting }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** عميل الخادم لتفعيل المشتريات المدفوعة. */
    private val ai: AiChatClient by lazy { AiChatClient(null) }

    // ─── الحالة الإنتاجية: إعادة المحاولة حتى تنجح المزامنة ────────────
    private const val PROVISION_ATTEMPTS = 3
    /**
     * With 3 attempts the retry loops wait at most twice, which is 4,000 ms of delay on top of the
     * server calls.
     */
    private const val PROVISION_RETRY_DELAY_MS = 2_000L
    /** مسار النقاط: رموز قيد المعالجة/الاستهلاك حتى لا يُعالَج الشراء مرتين. */
    private val creditsInFlight = mutableSetOf<String>()
    /**
     * Set while a lifetime provisioning coroutine runs, from either handleLifetimePurchase or
     * retryPendingProvision, so only one runs at a time. Each launch clears it in a finally block.
     */
    private var provisioning = false

    /**
     * Created lazily by startConnection and set back to null by disconnect. It can be non-null but
     * not ready after the service disconnects.
     */
    private var client: BillingClient? = null
    private var prefs: SharedPreferences? = null
    private var appContext: Context? = null

    /** شحن النقاط معطّل: لا توجد منتجات نقاط. */
    val BILLING_CREDITS_SKUS: List<String> = emptyList()

    // ─── الاتصال ────────────────────────────────────────────────────────────

    /** يُطلق الاتصال ويعيد محاولة أي تفعيل معلّق. */
    fun init(context: Context) {
        // A second init call does nothing, even after disconnect. Reconnecting after that goes
        // through startConnection.
        if (appContext != null) return
        appContext = context.applicationContext
        // appContext was assigned on the line above. The preferences opened here only hold the
        // last-check timestamp, while the pending token lives in LicenseManager.preferences.
        prefs = appContext!!.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        startConnection()
        // أعِدْ تفعيل أي شراء مدفوع لم تُفعَّل صلاحيته على الخادم.
        retryPendingProvision()
    }

    @Suppress("DEPRECATION")
    fun startConnection() {
        // Before init there is no context to build a client from, so the call is ignored.
        val ctx = appContext ?: return
        try {
            // A connection attempt is already in progress, so starting another would give a second
            // listener and a second timeout guard.
            if (_state.value == BillingState.Connecting) return
            // When already connected, only Idle or Unavailable are promoted to Ready, so
            // Purchasing and Error are kept.
            if (client?.isReady == true) {
                if (_state.value == BillingState.Idle || _state.value == BillingState.Unavailable) {
                    _state.value = BillingState.Ready
                }
                return
            }
            _state.value = BillingState.Connecting
            // An existing client that is no longer ready is reused. A new one is built only when
            // client is null, and the purchases listener is attached once at build time.
            val newClient = client ?: BillingClient.newBuilder(ctx)
                .setListener(purchasesListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .build()
            client = newClient
            // The outcome arrives asynchronously through this listener. The callbacks only set the
            // state and, on success, start an initial querySync.
            newClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    try {
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            _state.value = BillingState.Ready
                            // مزامنة أولية بعد الاتصال.
                            scope.launch { querySync() }
                        } else {
                            Log.w(TAG, "Billing unavailable: ${result.responseCode} ${result.debugMessage}")
                            _state.value = BillingState.Unavailable
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "onBillingSetupFinished failed", e)
                        _state.value = BillingState.Error
                    }
                }

                // No reconnect is attempted here. The next launchFlow or resumeChecking call sees
                // the client is not ready and calls startConnection.
                override fun onBillingServiceDisconnected() {
                    Log.w(TAG, "Billing service disconnected")
                    _state.value = BillingState.Unavailable
                }
            })
            // Timeout guard
            scope.launch {
                // If setup answers after the 15 s timeout, its callback still overwrites
                // Unavailable with Ready or Unavailable.
                delay(CONNECT_TIMEOUT_MS)
                if (_state.value == BillingState.Connecting) {
                    _state.value = BillingState.Unavailable
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "startConnection failed", e)
            _state.value = BillingState.Error
        }
    }

    fun disconnect() {
        // The state returns to Idle, which makes ready false. The next startConnection builds a
        // fresh client because client is null.
        try { client?.endConnection() } catch (e: Exception) { Log.w(TAG, "disconnect failed", e) } finally { client = null; _state.value = BillingState.Idle }
    }

    // ─── الشراء ────────────────────────────────────────────────────────────

    /** شراء دائم (All Access) — مرة واحدة فقط. */
    fun launchPurchase(activity: Activity, sku: String) = launchFlow(activity, sku, BillingClient.ProductType.INAPP)

    /** اشتراك متجدد. */
    fun launchSubscribe(activity: Activity, sku: String) = launchFlow(activity, sku, BillingClient.ProductType.SUBS)

    /** شراء نقاط: معطّل، يكتفي بتسجيل تحذير. */
    fun launchCreditsPurchase(@Suppress("UNUSED_PARAMETER") activity: Activity, @Suppress("UNUSED_PARAMETER") productId: String) { Log.w(TAG, "Credit packs are disabled; use subscription or lifetime purchase.") }

    /**
     * Shared by launchPurchase (INAPP) and launchSubscribe (SUBS). If the client is not ready, the
     * request is dropped after a reconnect is started, so the caller has to launch again.
     */
    private fun launchFlow(activity: Activity, sku: String, type: String) {
        val c = client
        if (c == null || !c.isReady) {
            Log.w(TAG, "Billing client not ready; reconnecting")
            startConnection()
            return
        }
        scope.launch {
            try {
                // The state stays Purchasing until onPurchasesUpdated or syncPurchase changes it,
                // or until a failure below sets Error.
                _state.value = BillingState.Purchasing
                val params = QueryProductDetailsParams.newBuilder().setProductList(
                    listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build())
                ).build()
                val result = c.queryProductDetails(params)
                // Only one product was requested, so the first details entry is used. An empty
                // list is treated as "not found".
                val details = result.productDetailsList?.firstOrNull()
                if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                    Log.w(TAG, "Product not found: $sku (${result.billingResult.responseCode})")
                    _state.value = BillingState.Error
                    return@launch
                }
                val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                if (type == BillingClient.ProductType.SUBS) {
                    // The first offer listed is always the one used. A subscription without any
                    // offer cannot be bought and ends in Error.
                    val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
                    if (offerToken == null) {
                        Log.w(TAG, "No subscription offer for $sku")
                        _state.value = BillingState.Error
                        return@launch
                    }
                    builder.setOfferToken(offerToken)
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(builder.build())).build()
                // An OK result only means the Play sheet opened. The actual purchase result comes
                // later through purchasesListener and onPurchasesUpdated.
                val flowResult = c.launchBillingFlow(activity, flowParams)
                if (flowResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "launchBillingFlow failed: ${flowResult.responseCode} ${flowResult.debugMessage}")
                    _state.value = BillingState.Error
                }
            } catch (e: Exception) {
                Log.w(TAG, "launchFlow failed", e)
                _state.value = BillingState.Error
            }
        }
    }

    // ─── فحص الاشتراك (مرة واحدة يومياً) ───────────────────────────────────

    /** يُستدعى عند استئناف الخدمة: يفحص الاشتراكات إن انقضت 24 ساعة. */
    fun resumeChecking() {
        // Retries run first, before the readiness check, so a pending lifetime token is retried
        // even when there is no connected client.
        try {
            // Pick up any paid purchase whose validation previously failed.
            retryPendingProvision()
            retryPendingCredits()
            val c = client
            // When not connected, the call only reconnects. The setup callback then runs querySync
            // anyway, whatever the interval.
            if (c == null || !c.isReady) {
                startConnection()
                return
            }
            // With no saved timestamp, last is 0, so now − 0 is far above 86,400,000 and a sync
            // runs.
            val last = prefs?.getLong(KEY_LAST_CHECK, 0L) ?: 0L
            val now = System.currentTimeMillis()
            // A now earlier than last (the clock moved backwards) also counts as overdue. For
            // example, last = 1,000 and now = 500 triggers a sync.
            val overdue = now < last || now - last >= CHECK_INTERVAL_MS
            if (overdue) {
                scope.launch { querySync() }
            }
        } catch (e: Exception) {
            Log.w(TAG, "resumeChecking failed", e)
        }
    }

    /** يستعلم عن المشتريات الحالية ويحدّث الصلاحيات. */
    private suspend fun querySync() {
        // Without a ready client, the method returns without changing entitlements or the check
        // timestamp.
        val c = client ?: return
        if (!c.isReady) return
        try {
            // المشتريات الدائمة (All Access)
            val inapp = c.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            )
            // A failed INAPP query is skipped without a log, and the subscription query still
            // runs.
            if (inapp.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (p in inapp.purchasesList) syncPurchase(p)
            }
            // الاشتراكات المتجددة
            val subs = c.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            )
            if (subs.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Every returned subscription is synced. Only PURCHASED ones count as active, so a
                // list of PENDING ones alone still revokes the subscription.
                var anyActive = false  // ✅ لا تمسح الصلاحية إلا عندما لا يوجد أي اشتراك فعال نهائياً
                for (p in subs.purchasesList) {
                    syncPurchase(p)
                    if (p.purchaseState == Purchase.PurchaseState.PURCHASED) anyActive = true
                }
                // The subscription is cleared with expiry 0 only after a successful query that
                // found nothing active. A failed query leaves the current entitlement as it is.
                if (!anyActive) {
                    // ليس هناك اشتراك فعال — ألغِ الصلاحية
                    LicenseManager.setSubscription2(0L, false)
                }
                // The timestamp is saved only on a successful subscription query, so a failed
                // check is tried again on the next resume rather than 24 h later.
                prefs?.edit()?.putLong(KEY_LAST_CHECK, System.currentTimeMillis())?.apply()
            } else {
                Log.w(TAG, "subs query failed: ${subs.billingResult.responseCode}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "querySync failed", e)
        }
    }

    /**
     * يبحث عن مشتريات "نقاط" المعلّقة ويشرع في شحنها إن لم تُكمَل.
     * يُستدعى عند استئناف الخدمة لالتقاط الشراءات التي نجحت في الدفع
     * لكن لم يُؤكد شحنها.
     */
    private fun retryPendingCredits() {
        // This needs a ready client. Unlike retryPendingProvision, it does not reconnect.
        val c = client
        if (c == null || !c.isReady) return
        scope.launch {
            try {
                val inapp = c.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                )
                if (inapp.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only purchases that isCreditsPurchase accepts are passed on. Unconsumed ones
                    // stay in this list until consumeCreditsToken runs, so they show up again on
                    // each resume.
                    inapp.purchasesList
                        .filter { isCreditsPurchase(it) }
                        .forEach { syncPurchase(it) }
                }
            } catch (e: Exception) {
                Log.w(TAG, "retryPendingCredits failed", e)
            }
        }
    }

    /** يزامن شراءً مفرداً: يحدث الصلاحية ويُقرّ الشراء بـ Play. */
    fun syncPurchase(purchase: Purchase) {
        try {
            // States other than PURCHASED and PENDING fall through the when and change nothing.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                // The routing order is credits first, then any purchase that contains the product
                // "premium_lifetime", then every other purchase as a subscription.
                if (isCreditsPurchase(purchase)) {
                    handleCreditsPurchase(purchase)
                } else {
                    // الليفتيم: التفعيل عبر الخادم ثم الإقرار بـ Play عند النجاح.
                    if (purchase.products.contains("premium_lifetime")) {
                        handleLifetimePurchase(purchase)
                    } else {
                        // Expiry is worked out locally as purchaseTime + 2,764,800,000 ms (32
                        // days). For example, purchaseTime 0 gives expiry 2,764,800,000.
                        val expiryMs = purchase.purchaseTime + SUBSCRIPTION_PERIOD_MS
                        LicenseManager.setSubscription2(expiryMs, true)
                        acknowledgeIfNeeded(purchase)
                    }
                }
                // Only Purchasing moves to Ready, so a Ready, Error or Unavailable state set
                // elsewhere is left alone.
                if (_state.value == BillingState.Purchasing) {
                    _state.value = BillingState.Ready
                }
                }
                // A pending payment holds the state at Purchasing until a later update or sync
                // reports PURCHASED.
                Purchase.PurchaseState.PENDING -> _state.value = BillingState.Purchasing
            }
        } catch (e: Exception) {
            Log.w(TAG, "syncPurchase failed", e)
        }
    }

    /** شراء النقاط معطّل: لا يُعدّ أي شراء شراءَ نقاط. */
    private fun isCreditsPurchase(p: Purchase): Boolean = false

    // ─── مستمع المشتريات ──────────────────────────────────────────────────

    private val purchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Called by the client for purchases made through launchBillingFlow and for purchase changes
     * the client reports.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        try {
            when (billingResult.responseCode) {
                // Ready is set before syncing, so the Purchasing-to-Ready step in syncPurchase
                // finds nothing left to change.
                BillingClient.BillingResponseCode.OK -> {
                    _state.value = BillingState.Ready
                    purchases?.forEach { syncPurchase(it) }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    _state.value = BillingState.Ready
                }
                // The owned item is not in this callback's list, so a full querySync is run to
                // apply it.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    _state.value = BillingState.Ready
                    // مُلكٌ مسبقاً: أعِد مزامنة المشتريات.
                    scope.launch { querySync() }
                }
                else -> {
                    Log.w(TAG, "Purchase failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
                    _state.value = BillingState.Error
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "onPurchasesUpdated failed", e)
        }
    }

    /**
     * Used for subscriptions straight away, and for lifetime purchases only after the server has
     * provisioned them or a license code is already saved.
     */
    private fun acknowledgeIfNeeded(p: Purchase) {
        // يُقَرّ كل شراء غير مُقَرّ: الدائم والمتجدد معاً.
        val c = client
        // Unlike acknowledgeToken, this does not check isReady. A call on a disconnected client
        // ends up in the logged failure paths.
        if (p.isAcknowledged || c == null) return
        scope.launch {
            try {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.purchaseToken).build()
                val r = c.acknowledgePurchase(params)
                if (r.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "acknowledge failed: ${r.responseCode} ${r.debugMessage}")
                }
            } catch (e: Exception) {
                Log.w(TAG, "acknowledge error", e)
            }
        }
    }

    /**
     * شراء ليفتيم حقيقي: لا تُقِرّه بـ Play حتى يُفعَّل على الخادم.
     * ✅ يُحفظ الرمز فيُعاد التفعيل لاحقاً عند الفشل.
     */
    private fun handleLifetimePurchase(p: Purchase) {
        // A saved backend code means this device is already activated, so the purchase is
        // acknowledged and the pending token cleared without calling the server.
        if (LicenseManager.getSavedBackendCode().isNotEmpty()) {
            // ✅ مُفعَّل فعلاً: أقِرّ الشراء وامسح الرمز المعلّق.
            acknowledgeIfNeeded(p); LicenseManager.clearPendingPurchaseToken(); return
        }
        val token = p.purchaseToken
        // The token is saved before provisioning starts. A crash or failed attempt then leaves it
        // for retryPendingProvision on the next init or resume.
        synchronized(LicenseManager.lock) { LicenseManager.preferences?.edit()?.putString("pending_play_purchase_token", token)?.apply() }
        // If provisioning is already running, the token is only saved. The running coroutine keeps
        // using its own token.
        if (provisioning) return
        provisioning = true
        scope.launch {
            try {
                // Acknowledging and clearing the token happen only on success. On failure the
                // purchase stays unacknowledged and the token stays stored.
                if (provisionWithRetry(token)) {
                    acknowledgeIfNeeded(p)
                    synchronized(LicenseManager.lock) { LicenseManager.preferences?.edit()?.remove("pending_play_purchase_token")?.apply() }
                }
                // عند الفشل: يبقى الرمز محفوظاً لإعادة المحاولة لاحقاً.
            } finally {
                provisioning = false
            }
        }
    }

    /** محاولة تفعيل الليفتيم مرات مع تأخير. */
    private suspend fun provisionWithRetry(purchaseToken: String): Boolean {
        // For attempts 0, 1 and 2, the delay runs after attempt 0 and attempt 1 but not after the
        // last failure.
        for (attempt in 0 until PROVISION_ATTEMPTS) {
            if (provision(purchaseToken)) return true
            if (attempt < PROVISION_ATTEMPTS - 1) delay(PROVISION_RETRY_DELAY_MS)
        }
        return false
    }

    /** لو بقي رمز شراء لم يُفعَّل تُعاد محاولته الآن. */
    fun retryPendingProvision() {
        try {
            // A missing preferences object or a missing key both read as "", which means nothing
            // is pending.
            val pending = LicenseManager.preferences?.getString("pending_play_purchase_token", "") ?: ""
            if (pending.isEmpty()) return
            // Another path already redeemed a code, so the leftover token is dropped without
            // calling the server.
            if (LicenseManager.getSavedBackendCode().isNotEmpty()) {
                LicenseManager.clearPendingPurchaseToken(); return
            }
            if (provisioning) return
            provisioning = true
            scope.launch {
                try {
                    if (provisionWithRetry(pending)) {
                        // Only the stored token is available here, with no Purchase object, so
                        // acknowledgeToken is used instead of acknowledgeIfNeeded.
                        acknowledgeToken(pending)
                        synchronized(LicenseManager.lock) { LicenseManager.preferences?.edit()?.remove("pending_play_purchase_token")?.apply() }
                    }
                } finally {
                    provisioning = false
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "retryPendingProvision failed", e)
        }
    }

    /**
     * يُقِرّ رمز شراء ليفتيم بعد إعادة التفعيل، دون الحاجة إلى كائن Purchase.
     */
    private fun acknowledgeToken(purchaseToken: String) {
        // Without a connected client the acknowledgement is skipped. The token has already been
        // removed by the caller, so it is not retried.
        val c = client ?: return
        if (!c.isReady) return
        scope.launch {
            try {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                val r = c.acknowledgePurchase(params)
                if (r.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "acknowledge(token) failed: ${r.responseCode} ${r.debugMessage}")
                }
            } catch (e: Exception) {
                Log.w(TAG, "acknowledge(token) error", e)
            }
        }
    }

    /** يرسل رمز الشراء إلى الخادم ليحصل على رمز التفعيل. */
    private suspend fun provision(purchaseToken: String): Boolean = try {
        // Success requires both a SuccessResult and LicenseManager.redeemLifetimeCode accepting
        // the returned text. Either failure returns false, which makes provisionWithRetry try
        // again.
        val deviceId = CreditsStore.getLastText()
        when (val r = ai.provisionPlayPurchase(purchaseToken, deviceId)) {
            is SuccessResult -> {
                val ok = LicenseManager.redeemLifetimeCode(r.text)
                if (!ok) Log.w(TAG, "provision: server returned a license code with an invalid signature")
                ok
            }
            is ErrorResult -> { Log.w(TAG, "provision failed: ${r.kind} ${r.detail}"); false }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "provision error", e); false
    }

    /** يشحن حساب النقاط على الخادم لمشتري رصيد. */
    private suspend fun provisionCredits(purchaseToken: String, productId: String): Boolean = try {
        // This mirrors provision for credit packs, using the same retry loop and passing
        // CreditsStore.getLastText as the device id.
        val deviceId = CreditsStore.getLastText()
        when (val r = ai.purchaseCredits(purchaseToken, productId, deviceId)) {
            is SuccessResult -> {
                // تفعيل رمز الترخيص على الجهاز إن لم يكن مُفعّلاً.
                val ok = if (LicenseManager.getSavedBackendCode().isNotEmpty()) true else LicenseManager.redeemLifetimeCode(r.text)
                if (!ok) Log.w(TAG, "credits: server returned a license code with an invalid signature")
                // CreditsStore.resetCredits runs on every SuccessResult, even when the license
                // code fails the signature check and false is returned.
                CreditsStore.resetCredits(); ok
            }
            is ErrorResult -> { Log.w(TAG, "credits provision failed: ${r.kind} ${r.detail}"); false }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "credits provision error", e); false
    }

    /** شحن النقاط مع إعادة محاولة تلقائية. */
    private suspend fun provisionCreditsWithRetry(purchaseToken: String, productId: String): Boolean {
        // Same timing as provisionWithRetry: up to 3 calls with 2,000 ms between them.
        for (attempt in 0 until PROVISION_ATTEMPTS) {
            if (provisionCredits(purchaseToken, productId)) return true
            if (attempt < PROVISION_ATTEMPTS - 1) delay(PROVISION_RETRY_DELAY_MS)
        }
        return false
    }

    /** يستهلك شراء النقاط بعد الشحن حتى يُعاد شراؤه. */
    private suspend fun consumeCreditsToken(purchaseToken: String) {
        // If the client is missing or not ready, the purchase stays unconsumed and is found again
        // by retryPendingCredits.
        val c = client ?: return
        if (!c.isReady) return
        try {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            val result = c.consumePurchase(params)
            // ITEM_NOT_OWNED is not logged as a failure, because the token is already gone.
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK && result.billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                Log.w(TAG, "consume failed: ${result.billingResult.responseCode} ${result.billingResult.debugMessage}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { Log.w(TAG, "consume error", e) }
    }

    private fun handleCreditsPurchase(p: Purchase) {
        // Only a product listed in BILLING_CREDITS_SKUS is handled. The first matching product is
        // the one sent to the server.
        val productId = p.products.firstOrNull { it in BILLING_CREDITS_SKUS } ?: return // ليس شراء نقاط
        val token = p.purchaseToken
        // add returns false for a token that is already being processed, so a second sync of the
        // same purchase returns here.
        if (!creditsInFlight.add(token)) return // قيد المعالجة
        scope.launch {
            try {
                val ok = provisionCreditsWithRetry(token, productId)
                if (ok) {
                    // Consumption happens only after the server has accepted the token. A failed
                    // top-up therefore stays owned and is retried later.
                    consumeCreditsToken(token)
                    toast("تمت إضافة النقاط إلى رصيدك.")
                } else {
                    // لا استهلاك (يبقى مُلكاً مُعلّقاً) → يُعاد محاولة شحنه لاحقاً.
                    toast("تعذّر تفعيل النقاط الآن. ستُعاد المحاولة تلقائياً عند فتح التطبيق.")
                }
            } finally {
                // The token is removed whatever the result, so a later resume can process an
                // unconsumed purchase again.
                creditsInFlight.remove(token)
            }
        }
    }

    private fun toast(message: String) {
        // Before init there is no context, so the message is dropped. Calls come from coroutines
        // in the main-thread scope.
        val ctx = appContext ?: return
        android.widget.Toast.makeText(ctx, message, android.widget.Toast.LENGTH_LONG).show()
    }
}
