/*
 * Serves the platform's voice interaction framework; the args bundle is ignored, and each session
 * receives this service as its context.
 */
package com.elraro.assistant.service

import android.os.Bundle
import android.service.voice.VoiceInteractionSession
import android.service.voice.VoiceInteractionSessionService
import app.assistant2.AiBridge

/** Creates an [AiBridge] session for each new voice interaction session. */
class VaSessionService : VoiceInteractionSessionService() {
    override fun onNewSession(args: Bundle?): VoiceInteractionSession =
        AiBridge(this)
}
