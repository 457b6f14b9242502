package code

import app.assistant2.FlashStateMachine

/**
 * The code card's test for an Arduino sketch by its structure (CodeBlockCard): a setup() and a loop() definition, the
 * patterns the board upload uses (FlashStateMachine); a = containsMatchIn.
 */
object ArduinoDetector {
    class Pattern(private val regex: Regex) {
        fun a(text: CharSequence): Boolean = regex.containsMatchIn(text)
    }

    @JvmField
    val setupPattern = Pattern(FlashStateMachine.setupFunctionRegex)

    @JvmField
    val loopPattern = Pattern(FlashStateMachine.loopFunctionRegex)
}
