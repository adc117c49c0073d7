/*
 * Gson model of the client configuration response. A custom adapter parses serverDate from an ISO
 * 8601 string, and feature entries may omit fields.
 */
package nz.co.dorrifen.one.clientconfiguration.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.infrastructure.Iso8601DateFullDeserializer
import org.threeten.bp.ZonedDateTime

data class ClientConfigurationDTO(
    val features: List<Feature>,

    @JsonAdapter(Iso8601DateFullDeserializer::class)
    @SerializedName("serverDate") val serverDate: ZonedDateTime,
) {
  data class Feature(val name: String?, val enable: Boolean?)
}
