/*
 * Possible billing states, with Unavailable and Error kept as separate outcomes.
 */
package com.elraro.assistant.billing

enum class BillingState { Idle, Connecting, Ready, Purchasing, Unavailable, Error }
