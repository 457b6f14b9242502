package code

import app.assistant2.FlashStateMachine

/**
 * The code card's test for an Arduino sketch by its structure (CodeBlockCard): a setup() and a loop() definition, the
 * patterns the board upload uses (FlashStateMachine).
 */
object ArduinoDetector {
    @JvmField
    val setupPattern: Regex = FlashStateMachine.setupFunctionRegex

    @JvmField
    val loopPattern: Regex = FlashStateMachine.loopFunctionRegex
}
