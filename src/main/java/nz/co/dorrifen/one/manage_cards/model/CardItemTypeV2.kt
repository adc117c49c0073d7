/*
 * The same five row kinds as CardItemType, declared separately in the model package.
 */
package nz.co.dorrifen.one.manage_cards.model

enum class CardItemTypeV2 {
    NONE,
    HEAD_LIST,
    HEAD_SECTION,
    SLAVE_CARD_ITEM,
    NORMAL_CARD_ITEM
}
