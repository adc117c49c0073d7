// Stand-in for the action-card SDK's row of the card action sheet (an action or a separator).
package com.torradex.actioncards.feed.ui.common

abstract class ModalEntry
