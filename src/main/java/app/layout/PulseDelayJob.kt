/*
 * Hands the delay to the controller's animation and suspends until holdFor returns.
 */
package app.layout

suspend fun pulseDelayJob(controller: PulseController, delay: Long) {
  controller.animation.holdFor(delay)
}
