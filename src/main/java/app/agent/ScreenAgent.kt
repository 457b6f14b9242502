package app.agent

import com.elraro.assistant.service.VoiceAccessibilityService

/** The assistant's hands on other apps' screens: the accessibility service, once the user turned it on. */
object ScreenAgent {

    /** True while the accessibility service is connected, so screen commands can act on the open app. */
    @JvmStatic
    fun isActive(): Boolean = VoiceAccessibilityService.instance != null
}
