/*
 * Animates from 0 to duration, or from duration back to 0 when reverse is true.
 */
package app.layout

suspend fun pulseToggleJob(reverse: Boolean, controller: PulseController, duration: Long) {
  controller.animation.animate(if (!reverse) 0L else { duration }, if (!reverse) duration else { 0L })
}
