/*
 * Wraps a list of events under the JSON key "data", empty when that key is absent.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class CustomEventListForApi(
  @Json(name = "data")
  public val events: List<CustomEventForApi> = emptyList(),
)
