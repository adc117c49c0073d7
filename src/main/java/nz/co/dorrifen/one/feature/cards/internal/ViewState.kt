/*
 * Holds the immutable state the cards screen renders: carousel pages, per-card icon, tile and
 * toggle-row lists keyed by card index, plus loading and action state. The defaults form the
 * starting state, with a full-screen loader and no card selected.
 */
package nz.co.dorrifen.one.feature.cards.internal

import app.feature.cards.CardIconButtonId
import app.feature.cards.CarouselPage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.CardIconItem
import model.CardToggleRow
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState

/**
 * Both names refer to the same type, so either can be used interchangeably.
 */
typealias CardsViewState = ViewState

/**
 * selectedCardIndex starts at -1, an index the empty default maps have no entry for.
 */
data class ViewState(
    val carousalPages: ImmutableList<CarouselPage> = persistentListOf(),
    val iconButtons: Map<Int, ImmutableList<CardIconButtonId>> = emptyMap(),
    val tileButtons: Map<Int, ImmutableList<CardIconItem>> = emptyMap(),
    val toggleRows: Map<Int, ImmutableList<CardToggleRow>> = emptyMap(),
    val screenState: ScreenState = ScreenState.FULL_SCREEN_LOADER,
    val cardActionState: CardActionState = CardActionState.Default,
    val selectedCardIndex: Int = -1,
) {
    /**
     * Returns null when the map has no entry for the index; for example, getIconButton(-1) on a
     * default ViewState gives null, so callers must handle absence.
     */
    fun getIconButton(index: Int): ImmutableList<CardIconButtonId>? = iconButtons[index]

    fun getTileButton(index: Int): ImmutableList<CardIconItem>? = tileButtons[index]

    fun getToggleRow(index: Int): ImmutableList<CardToggleRow>? = toggleRows[index]
}
