/*
 * Holds expiry, issued-at and optional subject claims parsed from a JSON string.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class DecodedJWT(
  @Json(name = "exp")
  val exp: Long,
  @Json(name = "iat")
  val iat: Long,
  @Json(name = "atomic_sub")
  val atomicSub: String? = null,
  @Json(name = "sub")
  val sub: String? = null,
) {
  companion object {
    /**
     * Blank input returns null without parsing; other input goes through a newly built Moshi.
     */
    fun decode(json: String): DecodedJWT? {
      if (json.isBlank()) return null
      return Moshi.Builder().build().adapter(DecodedJWT::class.java).fromJson(json)
    }
  }
}
