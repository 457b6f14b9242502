/*
 * Suspendable call that only runs UsbSerialManager.disconnect and then returns.
 */
package app.assistant2

suspend fun delayCoroutine() {
    FlashStateMachine.disconnect()
}
