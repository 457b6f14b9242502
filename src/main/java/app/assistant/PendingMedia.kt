package app.assistant

import java.io.File

/**
 * The files picked in the media composer for the next media request, as the view model names them: the reference
 * image and audio of a "__GENERATE_VIDEO_REF__" request and the video of an "__EDIT_VIDEO__" one. The composer's
 * importers keep them in LicenseManager2's fields (ImageImporter: tempDir, AudioImporter: dataDir, VideoImporter:
 * exportDir), so these read and write those fields. The view model takes each one (and clears it) when the request is
 * sent.
 */
object PendingMedia {
    @JvmStatic
    var referenceImage: File?
        get() = LicenseManager2.tempDir
        set(value) { LicenseManager2.tempDir = value }

    /** The reference audio (the view model's name for it; GenerateVideoRefRequest sends it as "audio"). */
    @JvmStatic
    var referenceVideo: File?
        get() = LicenseManager2.dataDir
        set(value) { LicenseManager2.dataDir = value }

    @JvmStatic
    var videoToEdit: File?
        get() = LicenseManager2.exportDir
        set(value) { LicenseManager2.exportDir = value }
}
