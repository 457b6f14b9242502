package com.elraro.assistant.service

import android.service.voice.VoiceInteractionService

/** The app's voice interaction service; it adds no behaviour of its own. */
class VaInteractionService : VoiceInteractionService()
