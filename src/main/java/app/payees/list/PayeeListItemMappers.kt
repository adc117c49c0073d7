/*
 * Maps payee domain objects to list row state and returns persistent immutable lists. Regular
 * payees are marked preregistered only when their type says so, while detail entries are always
 * marked preregistered.
 */
package app.payees.list

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail as IxdeNix
import nz.co.dorrifen.one.data.payees.domain.PayeeType

fun List<Payee>.toListItems(): ImmutableList<PayeeListItemState> = map { it.toListItem() }.toPersistentList()

fun List<IxdeNix>.toPreregisteredListItems(): ImmutableList<PayeeListItemState> =
  map { it.toPreregisteredListItem() }.toPersistentList()

fun Payee.toListItem(): PayeeListItemState {
  // With nickname "Rent" and name "Landlord Ltd" this gives "Rent (Landlord Ltd)"; with no
  // nickname it is just the name.
  val displayName = "${nickname ?: name}${nickname?.let { " ($name)" }.orEmpty()}"
  return PayeeListItemState(
    payeeId = id,
    displayName = displayName,
    abbreviation = displayName.first().toString(),
    accountNumber = accountNumber,
    isPreregistered = type == PayeeType.PRE_REGISTERED,
  )
}

/**
 * Uses the name alone, with no nickname handling.
 */
fun IxdeNix.toPreregisteredListItem(): PayeeListItemState = PayeeListItemState(
  payeeId = id,
  displayName = name,
  abbreviation = name.first().toString(),
  accountNumber = accountNumber,
  isPreregistered = true,
)
