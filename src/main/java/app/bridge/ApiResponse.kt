package app.bridge

import org.json.JSONObject

/** One backend reply (ApiClient.postJson / getJson): the HTTP status and the body parsed as JSON (empty when it was not JSON). */
class ApiResponse(@JvmField val code: Int, @JvmField val json: JSONObject)
