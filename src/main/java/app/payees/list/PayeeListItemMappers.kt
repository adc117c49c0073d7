package app.payees.list

import app.collections.immutable.ImmutableList
import app.collections.immutable.toPersistentList
import app.payees.Payee
import app.payees.IxdeNix
import kotlin.text.g_2
import nz.co.dorrifen.one.data.payees.domain.PayeeType

/**
 * Keeps the input order.
 */
fun List<Payee>.toListItems(): ImmutableList<PayeeListItemState> = map { it.toListItem() }.toPersistentList()

fun List<IxdeNix>.toPreregisteredListItems(): ImmutableList<PayeeListItemState> =
  map { it.toPreregisteredListItem() }.toPersistentList()

fun Payee.toListItem(): PayeeListItemState {
  // With nickname "Rent" and name "Flat 2" this gives "Rent (Flat 2)". Without a nickname it gives
  // just "Flat 2".
  val displayName = "${nickname ?: name}${nickname?.let { " ($name)" }.orEmpty()}"
  return PayeeListItemState(
    payeeId = id,
    displayName = displayName,
    abbreviation = g_2.a1(displayName).toString(),
    accountNumber = accountNumber,
    isPreregistered = type == PayeeType.PRE_REGISTERED,
  )
}

/**
 * Details always count as preregistered, and no nickname is applied.
 */
fun IxdeNix.toPreregisteredListItem(): PayeeListItemState = PayeeListItemState(
  payeeId = id,
  displayName = name,
  abbreviation = g_2.a1(name).toString(),
  accountNumber = accountNumber,
  isPreregistered = true,
)
