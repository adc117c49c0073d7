/*
 * Checks CardsAdapter2.mapCards and Mf8MaintainCards against JSON written in the test. mf8 and
 * instance each build one card record in one of the two services' formats. mapCards merges the two
 * lists, and the test reads back the names, statuses and a flag of the merged cards. The second
 * test builds one maintain request per CardStatusAction value and compares the joined codes.
 */
package nz.co.dorrifen.one.data.cards

import kotlinx.serialization.json.Json
import mapper.CardsAdapter2
import nz.co.dorrifen.one.data.cards.domain.CardStatus
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8CardsDto
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8MaintainCards
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8MaintainCards.CardStatusAction
import nz.co.dorrifen.one.data.cards.internal.api.dto.microservice.MicroServiceCardsDto
import org.junit.Assert.assertEquals
import org.junit.Test

class CardsDataRulesTest {

    /**
     * A null cardAction is written as JSON null; any other value is quoted, so "2" gives
     * "cardAction":"2".
     */
    private fun mf8(panToken: String, cardAction: String?) = """
        {"partyCardRelationshipId":"r-$panToken","partyCardRelationshipType":"Primary","partyCardRelationStatusActions":[],
         "cardInfo":{"cardAction":${cardAction?.let { "\"$it\"" }},"cardNumber":"4000","cardPANToken":"$panToken","cardType":"PLASTIC",
         "atmCashAdvanceTransactionEnabled":"true","atmCashAdvanceTransactionLimit":"500","automaticBillingUpdateEnabled":"false",
         "contactlessTransactionEnabled":"true","contactlessTransactionLimit":"200","embossedName":"A N OTHER","expiryDate":"12/29",
         "logoId":"200","logoName":"Visa","maskedFPAN":"4000"}}"""

    private fun instance(key: String, status: String) = """
        {"CardNumber":"4000 0000 0000 $key","CardKey":"$key","CardType":"PLASTIC","Name":"Card $key","Holder":"Primary Card",
         "ExpiryDate":"12/29","ImageId":"200","Status":"$status","EligibleForDigitalPay":true}"""

    @Test
    fun mergeJoinsByKeyAndResolvesStatus() {
        val mf8 = Json.decodeFromString(
            Mf8CardsDto.serializer(),
            """{"partyCardRelationRecord":{"partyCardRelationInfo":[${mf8("1", null)},${mf8("2", "2")},${mf8("3", null)},${mf8("9", null)}]}}""",
        )
        val micro = Json.decodeFromString(
            MicroServiceCardsDto.serializer(),
            """{"Data":{"UnknownPhysicalCards":0,"UnknownDigitalCards":0,"Cards":[{"CardInstance":[${instance("1", "Blocked")},${instance("2", "Normal")},${instance("3", "Lost")}]}]}}""",
        )
        val cards = CardsAdapter2.mapCards(micro, mf8)
        assertEquals(listOf("Card 1", "Card 2", "Card 3"), cards.map { it.cardName })
        // Card 2 pairs Normal with cardAction 2 and comes out as REPLACEMENT, while cards 1 and 3
        // keep their Blocked and Lost statuses.
        assertEquals(listOf(CardStatus.BLOCKED, CardStatus.REPLACEMENT, CardStatus.LOST), cards.map { it.cardStatus })
        // Every mf8 record holds the string "true" for this flag, which maps to the boolean true.
        assertEquals(listOf(true, true, true), cards.map { it.atmCashAdvanceTransactionEnabled })
    }

    @Test
    fun maintainRequestsCarryTheActionAndStatusCodes() {
        // Builds one request per enum value in declaration order, joining each request's action
        // and status code into one string.
        val codes = CardStatusAction.values().map {
            Mf8MaintainCards.getMf8MaintainCardsRequestDto("pan", it).let { dto -> dto.cardStatusAction + dto.cardStatusCode }
        }
        assertEquals(listOf("1H", "2L", "3S", "4Z", "5H"), codes)
    }
}
