package nz.co.dorrifen.one.feature.cards.internal

import app.feature.cards.CardIconButtonId
import app.feature.cards.CarouselPage
import cardoptions.CardIconItem
import cardoptions.CardToggleRow
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState

/**
 * Defaults give the initial state: a full-screen loader, no pages or buttons, and
 * selectedCardIndex -1, which matches no list position.
 */
data class ViewState(
    val carousalPages: ef.c_2<CarouselPage> = ef.a_2.a(),
    val iconButtons: Map<Int, ef.c_2<CardIconButtonId>> = emptyMap(),
    val tileButtons: Map<Int, ef.c_2<CardIconItem>> = emptyMap(),
    val toggleRows: Map<Int, ef.c_2<CardToggleRow>> = emptyMap(),
    val screenState: ScreenState = ScreenState.FULL_SCREEN_LOADER,
    val cardActionState: CardActionState = CardActionState.Default,
    val selectedCardIndex: Int = -1,
) {
    /**
     * Returns null when the map has no entry for index, including the initial -1.
     */
    fun getIconButton(index: Int): ef.c_2<CardIconButtonId>? = iconButtons[index]

    fun getTileButton(index: Int): ef.c_2<CardIconItem>? = tileButtons[index]

    fun getToggleRow(index: Int): ef.c_2<CardToggleRow>? = toggleRows[index]
}
