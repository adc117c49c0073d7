/*
 * Builds the request body for changing a card's status through the Mf8 maintain-cards request and
 * checks its response. A caller picks a CardStatusAction, and getMf8MaintainCardsRequestDto pairs
 * it with the CardStatusCode it implies. Both are sent as their string codes alongside the PAN
 * token. isSuccess counts a response as successful only when its flag is true and its status code
 * is in the 2xx range.
 */
package nz.co.dorrifen.one.data.cards.internal.api.dto.mf8

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal object Mf8MaintainCards {
    @Serializable
    data class Mf8MaintainCardsRequestDto(
        @SerialName("pantoken")
        val panToken: String,
        val cardStatusAction: String,
        val cardStatusCode: String,
    )

    @Serializable
    internal data class Mf8MaintainCardsResponseDto(
        val isSuccessful : Boolean,
        val statusCode: Int,
        val statusReason: String,
    )

    enum class CardStatusAction(val code: String) {
        TemporarilyBlock("1"),
        ReportLost("2"),
        ReportStolen("3"),
        ReportDamaged("4"),
        RemoveTemporarilyBlock("5"),
    }

    enum class CardStatusCode(val code: String) {
        PotentialFraud("C"),
        TemporaryBlock("H"),
        LostCard("L"),
        NoReissue("N"),
        Stolen("S"),
        FraudCard("V"),
        ClosedCard("Z")
    }

    fun getMf8MaintainCardsRequestDto(
        panToken: String,
        cardStatusAction: CardStatusAction,
    ): Mf8MaintainCardsRequestDto {
        // Blocking and unblocking both send status code "H". Only the action code, "1" or "5",
        // tells them apart. A damaged card is closed ("Z") so that it can be reissued.
        val cardStatusCode = when (cardStatusAction) {
            CardStatusAction.ReportDamaged -> CardStatusCode.ClosedCard
            CardStatusAction.ReportLost -> CardStatusCode.LostCard
            CardStatusAction.ReportStolen -> CardStatusCode.Stolen
            CardStatusAction.RemoveTemporarilyBlock,
            CardStatusAction.TemporarilyBlock -> CardStatusCode.TemporaryBlock
        }
        return Mf8MaintainCardsRequestDto(
            panToken = panToken,
            cardStatusAction = cardStatusAction.code,
            cardStatusCode = cardStatusCode.code,
        )
    }

    internal fun Mf8MaintainCardsResponseDto.isSuccess() : Boolean{
        // Both conditions must hold. A true flag with status 404 gives false, and so does status
        // 200 with a false flag.
        return isSuccessful && statusCode in 200..299
    }
}
