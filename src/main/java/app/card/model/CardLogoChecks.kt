/*
 * Tests whether a card's logoId exactly matches one of a fixed set of accepted codes.
 */
package app.card.model

fun Card.hasEligibleLogo(): Boolean = when (logoId) {
    "200" -> true
    "210" -> true
    "400" -> true
    "410" -> true
    "420" -> true
    "430" -> true
    "500" -> true
    "501" -> true
    "555" -> true
    "580" -> true
    "590" -> true
    else -> false
}
