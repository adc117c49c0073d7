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
        return when (cardStatusAction) {
            CardStatusAction.ReportDamaged -> throw NotImplementedError()
            CardStatusAction.ReportLost -> throw NotImplementedError()
            CardStatusAction.ReportStolen -> throw NotImplementedError()
            // Blocking and unblocking both send status code "H". Only the action code, "1" or "5",
            // tells them apart.
            CardStatusAction.RemoveTemporarilyBlock,
            CardStatusAction.TemporarilyBlock -> {
                Mf8MaintainCardsRequestDto(
                    panToken = panToken,
                    cardStatusAction = cardStatusAction.code,
                    cardStatusCode = CardStatusCode.TemporaryBlock.code,
                )
            }
        }
    }

    /**
     * Both the flag and a 2xx code are required. For example, isSuccessful true with 500 returns
     * false.
     */
    internal fun Mf8MaintainCardsResponseDto.isSuccess() : Boolean{
        return isSuccessful && statusCode in 200..299
    }
}
