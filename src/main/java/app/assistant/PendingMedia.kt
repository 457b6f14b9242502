package app.assistant

import java.io.File

/**
 * Files the user picked for the next media request: the reference image or video of a
 * "__GENERATE_VIDEO_REF__" request and the video of an "__EDIT_VIDEO__" one. The view model takes
 * each one (and clears it) when the request is sent.
 */
object PendingMedia {
    @JvmField @Volatile var referenceImage: File? = null
    @JvmField @Volatile var referenceVideo: File? = null
    @JvmField @Volatile var videoToEdit: File? = null
}
