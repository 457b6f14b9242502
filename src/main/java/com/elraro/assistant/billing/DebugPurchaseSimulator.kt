package com.elraro.assistant.billing

import android.app.Activity

object DebugPurchaseSimulator {
  // No-op: purchases are not simulated.
  private fun apply(sku: String) {}

  /**
   * Ignores both arguments, returns at once and produces no purchase or callback.
   */
  fun simulate(activity: Activity, sku: String) {}
}
