// Stand-in for Google Play Billing Library KTX (com.android.billingclient:billing-ktx): called members only.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, list -> deferred.complete(ProductDetailsResult(billingResult, list)) }
    return deferred.await()
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, purchases -> deferred.complete(PurchasesResult(billingResult, purchases.toList())) }
    return deferred.await()
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult -> deferred.complete(billingResult) }
    return deferred.await()
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val deferred = CompletableDeferred<ConsumeResult>()
    consumeAsync(params) { billingResult, token -> deferred.complete(ConsumeResult(billingResult, token)) }
    return deferred.await()
}
