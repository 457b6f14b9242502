package app.http

import okhttp3.Request

/**
 * Invented name the image and video requests (app/assistant ImageEditRequest, ImageGenerateRequest, VideoEditRequest)
 * use for okhttp3's Request.Builder; the constructor's number is the compiled default-arguments mask and changes nothing.
 */
class HttpRequestBuilder(@Suppress("UNUSED_PARAMETER") mask: Int) : Request.Builder()
