package nz.co.dorrifen.one.data.cards.internal.api.dto.microservice

import kotlinx.serialization.Serializable

/**
 * Each action's featureValue is the fixed five-character string sent on the wire, not the enum
 * name, so renaming entries leaves requests unchanged.
 */
object MicroserviceCardFeature {

    //region request
    @Serializable
    data class CardFeatureRequestDto(
        val userId: String,
        val featureValue: String,
        val cardKey: String,
    )
    //endregion

    //region response
    @Serializable
    data class CardFeatureResponseDto(
        val isSuccess: Boolean,
        val logId: String,
    )
    //endregion

    //region card features action
    enum class CardFeatureAction(val featureValue: String) {
        DISABLE("99999"), /* disable card feature */
        ENABLE("00000"), /* enable card feature */
    }
    //endregion
}
