/*
 * Sells fixed credit packs through an external checkout backend. open() looks up a pack and
 * creates an invoice on a worker thread. The result is posted to the main thread, which stores the
 * order id in LicenseManager2 preferences, opens the invoice URL and starts polling. Polling runs
 * on its own thread until the backend reports the order as paid and returns a license key to
 * redeem. resumePending restarts polling from the stored order id. Preference writes are done
 * under LicenseManager2.lock.
 */
package com.elraro.assistant.billing

import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object NowPaymentsCheckout {

    /**
     * Read from the "assistant.backend" system property, with a fallback default; isReady checks
     * only that this value starts with https.
     */
    private val SERVER_BASE = System.getProperty("assistant.backend", "https://checkout-server.example")
    private const val CREATE_PATH = "/api/nowpayments/create-invoice"
    private const val STATUS_PATH = "/api/nowpayments/status"

    /**
     * Worker threads post Toasts and the invoice launch here so they run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Built on first use. Calls use blocking execute(), so every request here runs on a background
     * thread.
     */
    private val http: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    data class Pack(val id: String, val usd: Int, val points: Int, val emoji: String) {
        /**
         * trim drops the trailing space when emoji is empty, so the pack_30 label ends right after
         * its points text.
         */
        val label: String get() = "باقة ${usd}$ — $points نقطة $emoji".trim()
    }

    val packs: List<Pack> = listOf(
        Pack("pack_10", 10, 100, "⭐"),
        Pack("pack_30", 30, 350, ""),
        Pack("pack_65", 65, 800, "💼"),
        Pack("pack_130", 130, 1800, "🏢")
    )

    val isReady: Boolean
        get() = SERVER_BASE.startsWith("https://")

    data class Invoice(val url: String, val orderId: String)

    /**
     * Returns false for an unknown packId. True only means the checkout thread started, not that
     * an invoice exists.
     */
    fun open(context: Context, packId: String): Boolean {
        val pack = packs.find { it.id == packId } ?: return false
        val app = context.applicationContext
        Thread { startCheckout(pack, app) }.start()
        return true
    }

    // Restarts polling for an order that was left pending.
    fun resumePending(context: Context) {
        // If preferences are null, order becomes empty and nothing is polled.
        val prefs = LicenseManager2.preferences
        val order = prefs?.getString("pending_nowpayments_order", "") ?: ""
        val deviceId = CreditsStore.deviceId
        if (order.isNotBlank() && deviceId.isNotBlank()) {
            val app = context.applicationContext
            // Each call starts a separate polling thread, even for an order that is already being
            // polled.
            pollUntilPaid(app, deviceId, order)
        }
    }

    private fun startCheckout(pack: Pack, context: Context) {
        // Runs on the thread started by open(); the possibly null invoice is handed to the main
        // thread.
        val invoice = createInvoice(pack)
        main.post { launchInvoice(invoice, context) }
    }

    private fun createInvoice(pack: Pack): Invoice? {
        return try {
            val deviceId = CreditsStore.deviceId
            // Without a device id no request is sent, and launchInvoice shows the failure toast.
            if (deviceId.isBlank()) return null
            val body = JSONObject()
                .put("deviceId", deviceId)
                .put("packId", pack.id)
                .put("packageName", "com.elraro.assistant")
            val savedCode = LicenseManager2.getSavedBackendCode()
            if (savedCode != null && savedCode.isNotBlank()) {
                body.put("licenseKey", savedCode)
            }
            val request = Request.Builder()
                .url(SERVER_BASE + CREATE_PATH)
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .build()
            // A non-2xx reply, unparseable JSON, a non-https invoice_url or a blank orderId gives
            // null. Any thrown exception is also turned into null below.
            http.newCall(request).execute().use { r ->
                if (!r.isSuccessful) return null
                val json = JSONObject(r.body?.string().orEmpty())
                val url = json.optString("invoice_url", "").trim()
                val orderId = json.optString("orderId", "").trim()
                if (!url.startsWith("https://") || orderId.isBlank()) return null
                Invoice(url, orderId)
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun launchInvoice(invoice: Invoice?, context: Context) {
        if (invoice == null) {
            Toast.makeText(context, "تعذّر إنشاء فاتورة NOWPayments. حاول مجدداً.", Toast.LENGTH_LONG).show()
            return
        }
        // The order id is saved before the browser opens, so resumePending can find it later.
        synchronized(LicenseManager2.lock) {
            LicenseManager2.preferences?.edit()
                ?.putString("pending_nowpayments_order", invoice.orderId)
                ?.apply()
        }
        // If no activity can open the URL, only a toast is shown; polling still starts below.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(invoice.url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (_: Exception) {
            Toast.makeText(context, "تعذّر فتح صفحة الدفع.", Toast.LENGTH_LONG).show()
        }
        pollUntilPaid(context, CreditsStore.deviceId, invoice.orderId)
    }

    /**
     * At most 360 × 10 s = 3600 s, about an hour. Failed requests and unpaid statuses just wait
     * for the next round.
     */
    private fun pollUntilPaid(context: Context, deviceId: String, orderId: String) {
        Thread {
            // Up to 360 status checks, 10 seconds apart.
            for (attempt in 0 until 360) {
                try {
                    val body = JSONObject()
                        .put("deviceId", deviceId)
                        .put("orderId", orderId)
                    val request = Request.Builder()
                        .url(SERVER_BASE + STATUS_PATH)
                        .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                        .build()
                    val licenseKey = http.newCall(request).execute().use { r ->
                        if (r.isSuccessful) {
                            val json = JSONObject(r.body?.string().orEmpty())
                            // Any status other than "paid", or a paid reply without licenseKey,
                            // gives an empty key, and polling continues.
                            if (json.optString("status") == "paid") json.optString("licenseKey", "") else ""
                        } else ""
                    }

                    if (licenseKey.isNotBlank()) {
                        // The pending order is removed only after a successful redemption; if
                        // redemption fails it stays stored for resumePending.
                        if (LicenseManager2.redeemLifetimeCode(licenseKey)) {
                            synchronized(LicenseManager2.lock) {
                                LicenseManager2.preferences?.edit()
                                    ?.remove("pending_nowpayments_order")?.apply()
                            }
                            CreditsStore.resetCredits()
                            main.post { showPaymentSuccess(context) }
                            break
                        }
                        // Paid, but the issued key could not be applied.
                        main.post { showActivationFailed(context) }
                        break
                    }
                } catch (_: Exception) {
                }
                try {
                    // Interrupting the thread during this wait ends polling and leaves the pending
                    // order stored.
                    Thread.sleep(10_000)
                } catch (_: InterruptedException) {
                    break
                }
            }
        }.start()
    }

    private fun showPaymentSuccess(context: Context) {
        Toast.makeText(context, "تم تأكيد الدفع وشحن رصيدك بنجاح.", Toast.LENGTH_LONG).show()
    }

    private fun showActivationFailed(context: Context) {
        Toast.makeText(context, "تم الدفع لكن تعذّر تفعيل الحساب تلقائياً. تواصل مع الدعم.", Toast.LENGTH_LONG).show()
    }
}
