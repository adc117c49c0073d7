/*
 * Five kinds of row in a card list, including list and section headers.
 */
package nz.co.dorrifen.one.manage_cards.list

enum class CardItemType {
    NONE,
    HEAD_LIST,
    HEAD_SECTION,
    SLAVE_CARD_ITEM,
    NORMAL_CARD_ITEM
}
