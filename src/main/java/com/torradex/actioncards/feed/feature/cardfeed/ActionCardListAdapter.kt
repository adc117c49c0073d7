/*
 * Shows a feed of cards in a RecyclerView, rendering each card's default view through the
 * renderer, styling it from the renderer's theme and sending swipe and menu actions to
 * actionHandler. The submitted list is diffed by CardDiffCallback; a full bind runs
 * CardViewHolder.bind, while a partial bind whose payload is a CardState writes that state into
 * the Card and runs applyCardState, which picks the completion, snooze or dismiss animation.
 * Completion runs in two stages: animateCompletion fades the content and grows a splash, then
 * animateCompletionFinish shrinks and fades the card and calls onSubmitComplete partway through.
 * oldCardState is one adapter-wide field: every holder writes it at the end of applyCardState and
 * reads it at the start of the next call. resetView cancels the view animations and restores view
 * properties when a holder is recycled or a state change calls for a reset.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.feed.data.model.CardState
import com.torradex.actioncards.feed.data.model.Color
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.ui.views.CardActionRevealLayout
import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner
import com.torradex.actioncards.renderer.ComponentLayoutRenderer
import com.torradex.actioncards.renderer.RenderedCardLayout
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.ShapeBorder
import com.torradex.actioncards.renderer.theme.ShapeBorderRadius
import com.torradex.actioncards.renderer.theme.ThemeManager
import java.util.UUID
import exceptions.EmptyThemeException

/**
 * onMenuButtonPress, when non-null, replaces the built-in dropdown on the menu button;
 * onBindFirstView runs when position 0 is fully bound or the list becomes empty; onEmptyTheme runs
 * when rendering throws EmptyThemeException.
 */
internal class ActionCardListAdapter(renderer: ComponentLayoutRenderer, val actionHandler: ActionCardListActionHandler, val aacStreamContainer: com.torradex.actioncards.sdk.AACStreamContainer, val onMenuButtonPress: ((Card) -> Unit)?, val onBindFirstView: () -> Unit, val onEmptyTheme: () -> Unit) : ListAdapter<Card, ActionCardListAdapter.ActionViewHolder>(
  CardDiffCallback()
) {
  val renderer: ComponentLayoutRenderer
  /**
   * Holds the last rendered layout for each card id, because bind removes any entry with the same
   * id before adding the new one.
   */
  private val renderedCardLayouts = ArrayList<RenderedCardLayout>()

  /**
   * Shared by all holders, so it holds the state most recently applied by any holder, not
   * necessarily by the one being updated.
   */
  var oldCardState: CardState = CardState.Active

  init {
    this.renderer = renderer
  }

  /**
   * Leaves the button untouched when bgColor is null. Opacity is scaled from 0..1 to an alpha of
   * 0..255 with truncation, so 0.5 gives 127; a missing color string falls back to black. Returns
   * the same button so callers can keep styling it.
   */
  private fun addOverflowIconBackgroundColor(viewHolder: CardViewHolder, bgColor: Color?, menuButton: ImageView): ImageView {
    if(bgColor != null) {
      val backgroundDrawable: GradientDrawable = ResourcesCompat.getDrawable(viewHolder.context.resources,
        R.drawable.aac_over_flow_bg,
        null
      ) as GradientDrawable
      backgroundDrawable.setColor(android.graphics.Color.parseColor(bgColor.color ?: "#000000"))
      backgroundDrawable.alpha = (bgColor.opacity*255).toInt()
      menuButton.background = backgroundDrawable
    }
    return menuButton
  }

  /**
   * Stage one of completion: both splash views are tinted with the theme's completion colors, the
   * content fades to 0 and the splash then grows. With animate false every duration is 0, so the
   * steps happen at once. invokeCallback is true only for SingleStepCompleted, which chains into
   * animateCompletionFinish.
   */
  private fun animateCompletion(view: View, card: Card, theme: ThemeManager, animate: Boolean = true, invokeCallback: Boolean = false) {
    val cardItemCardViewLayout = view.findViewById<ConstraintLayout>(R.id.aac_cardItemCardViewLayout)!!

    val cardItemSplashIcon = view.findViewById<ImageView>(R.id.aac_cardItemSplashIcon)!!
    val cardItemSplashColor = view.findViewById<View>(R.id.aac_cardItemSplashColor)!!

    val animationDuration = if (animate) { 300L } else { 0L }

    cardItemSplashColor.background.setColorFilter(
      BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(theme.getBackgroundColor(BackgroundColor.cardCompletion),
          BlendModeCompat.SRC_IN
        )
    )
    cardItemSplashIcon.setColorFilter(theme.getIconColor(IconColor.cardCompletion), android.graphics.PorterDuff.Mode.SRC_IN)

    val cardItemLayoutAnimator = cardItemCardViewLayout.animate()
    cardItemLayoutAnimator.alpha(0f)
    cardItemLayoutAnimator.setDuration(animationDuration)
    // resetView cancels this animator, and an Animator that is cancelled gets onAnimationCancel
    // before onAnimationEnd; the flag keeps the splash from starting on a view that has just been
    // reset.
    var isCancelled = false
    cardItemLayoutAnimator.setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        isCancelled = true
      }

      override fun onAnimationEnd(animation: Animator) {
        if (isCancelled)
          return
        cardItemSplashColor.visibility = View.VISIBLE

        // scaleXBy adds to the current scale, so on a 400x300 layout the splash grows from scale 1
        // (as left by resetView) to 401 in both axes.
        val largestRadius = if (cardItemCardViewLayout.height > cardItemCardViewLayout.width) cardItemCardViewLayout.height.toFloat() else cardItemCardViewLayout.width.toFloat()

        val iconAnimator = cardItemSplashIcon.animate()
        iconAnimator.alpha(1f)
        iconAnimator.setDuration(animationDuration)

        val colorAnimator = cardItemSplashColor.animate()
        colorAnimator.scaleXBy(largestRadius)
        colorAnimator.scaleYBy(largestRadius)
        colorAnimator.setDuration(animationDuration)
        colorAnimator.setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if(invokeCallback)
              animateCompletionFinish(view, card, animate)
          }
        })
      }
    })
  }

  /**
   * After a start delay equal to the duration, the value runs from 1 to 0: the scale is 0.8 +
   * value * 0.2 (value 0.5 gives 0.9) and the alpha equals the value. onSubmitComplete fires once,
   * when the animated fraction reaches 0.5 in a multi-card feed or 0.95 otherwise. The guard flag
   * is local, so each call gets its own single callback.
   */
  fun animateCompletionFinish(view: View, card: Card, animate: Boolean = true) {
    val cardItemCardView = view.findViewById<CardView>(R.id.aac_cardItemCardView)!!
    var hasInvokedCallback = false

    val animationDuration = if (animate) { 300L } else { 0L }
    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
    animator.duration = animationDuration
    animator.startDelay = animationDuration
    animator.addUpdateListener { animation ->
      cardItemCardView.scaleX = .8f + (animation.animatedValue as Float * .2f)
      cardItemCardView.scaleY = .8f + (animation.animatedValue as Float * .2f)
      cardItemCardView.alpha = animation.animatedValue as Float

      val invokePosition = if (aacStreamContainer.isMultiCardFeed) { .5f } else { .95f }
      if( animation.animatedFraction >= invokePosition && !hasInvokedCallback) {
        actionHandler.onSubmitComplete(card)
        hasInvokedCallback = true
      }
    }
    animator.start()
  }

  /**
   * True when dismiss is the only overflow action; bind then shows a standalone dismiss button
   * instead of the dropdown menu.
   */
  private fun hasDismissOnly(actions: CardActions): Boolean {
    return actions.dismiss.overflow && !actions.snooze.overflow && !actions.voteUp.overflow && !actions.voteDown.overflow
  }

  /**
   * True when no action is offered in the overflow; bind then hides the menu button entirely.
   */
  private fun noCardActionOptions(actions: CardActions): Boolean {
    return !actions.dismiss.overflow && !actions.snooze.overflow && !actions.voteUp.overflow && !actions.voteDown.overflow
  }

  /**
   * Cancelling the three view animators also triggers the isCancelled guard in animateCompletion.
   * For a CardViewHolder it also restores the card's alpha and scale, returns the splash to scale
   * 1 and GONE, and resets the reveal layout.
   */
  private fun resetView(viewHolder: ActionCardListAdapter.ActionViewHolder, animate: Boolean = true) {
    val view = viewHolder.itemView
    val cardItemCardViewLayout = view.findViewById<ViewGroup>(R.id.aac_cardItemCardViewLayout)!!
    val cardItemSplashIcon = view.findViewById<ImageView>(R.id.aac_cardItemSplashIcon)!!
    val cardItemSplashColor = view.findViewById<View>(R.id.aac_cardItemSplashColor)!!

    cardItemCardViewLayout?.animate()?.cancel()

    cardItemSplashIcon?.animate()?.cancel()
    cardItemSplashColor?.animate()?.cancel()

    cardItemCardViewLayout.alpha = 1f

    if (viewHolder is CardViewHolder) {
      // Reset view properties after cancelling animations
      val cardView = view.findViewById<CardView>(R.id.aac_cardItemCardView)!!

      val oldReveal = view.findViewById<CardActionRevealLayout>(R.id.aac_cardItemActionLayout)!!

      cardView.alpha = 1f
      cardView.scaleX = 1f
      cardView.scaleY = 1f

      cardItemSplashColor.scaleX = 1f
      cardItemSplashColor.scaleY = 1f
      cardItemSplashColor.visibility = View.GONE

      oldReveal.resetView(animate)
    }
  }

  /**
   * Finds the card by equality in the current list and uses that index as a layout position; when
   * no holder is laid out there, nothing is animated.
   */
  fun animateSnoozeCard(card: Card, recyclerView: androidx.recyclerview.widget.RecyclerView) {
    val index = currentList.indexOf(card)

    if(index != -1) {
      val cardLayout = recyclerView.findViewHolderForLayoutPosition(index)

      val oldReveal = cardLayout?.itemView?.findViewById<CardActionRevealLayout>(R.id.aac_cardItemActionLayout)
      oldReveal?.animateSnooze()
    }
  }


  /**
   * Returns null until a card with that instance id has been rendered successfully by bind.
   */
  fun cardLayoutForCardInstanceId(cardInstanceId: String): RenderedCardLayout? {
    return renderedCardLayouts.firstOrNull() {it.cardId == cardInstanceId }
  }

  /**
   * Keyed by card instance id; onViewAttachedToWindow stores each holder's stream position here.
   */
  private val cardPositions: MutableMap<String, Int> = mutableMapOf()

  /**
   * Falls back to 0 for an unknown id, which cannot be told apart from the first card.
   */
  fun getCardPosition(cardId: String): Int {
    return currentList.indexOfFirst { it.instance.id == cardId }.takeIf { it != -1 } ?: 0
  }

  /**
   * nameUUIDFromBytes builds a name-based UUID from an MD5 hash of the id's bytes, so the same
   * instance id always maps to the same Long; only its upper 64 bits are used.
   */
  override fun getItemId(position: Int): Long {
    val id = getItem(position).instance.id
    val bytes: ByteArray = id.toByteArray()

    return UUID.nameUUIDFromBytes(bytes).mostSignificantBits
  }

  /**
   * Every item uses the same view type, so any holder can be reused for any card.
   */
  override fun getItemViewType(position: Int): Int {
    return VIEW_CARD
  }

  /**
   * The casts in onBindViewHolder assume every holder is a CardViewHolder, the only subclass
   * created by onCreateViewHolder.
   */
  abstract class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  /**
   * card and streamPosition are written by bind and read back in onViewAttachedToWindow.
   */
  inner class CardViewHolder(itemView: View, val context: Context) : ActionViewHolder(itemView) {
    var card: Card? = null
    var streamPosition: Int = 0

    /**
     * The reset check compares enum names: going from Snoozing to Active resets the view, while
     * going from Completing to Completed does not, because Completed ends with "ed" and the
     * running animation is allowed to carry on.
     */
    fun applyCardState(cardItem: Card, animate: Boolean = true) {
      val oldReveal = itemView.findViewById<CardActionRevealLayout>(R.id.aac_cardItemActionLayout)!!
      val theme = renderer.theme

      if(oldCardState.name.endsWith("ing") && !cardItem.cardState.name.endsWith("ed")) {
        Logger.debug("CardState: Resetting view")
        resetView(this, false)
      }

      when (cardItem.cardState) {
        CardState.Completing -> {
          animateCompletion(view = itemView, card = cardItem, animate = animate, theme = theme)
        }
        CardState.Completed -> {
          animateCompletionFinish(view = itemView, card = cardItem, animate = animate)
        }
        CardState.SingleStepCompleted -> {
          animateCompletion(view = itemView, card = cardItem, animate = animate, theme = theme, invokeCallback = true)
        }
        CardState.Snoozing -> {
          oldReveal?.animateSnooze(animate)
        }
        CardState.Snoozed -> {
          oldReveal?.animateButtonVanish(animate)
        }
        CardState.Dismissing -> {
          oldReveal?.animateDismiss(animate)
        }
        CardState.Dismissed -> {
          oldReveal?.animateButtonVanish(animate)
        }
        else -> { resetView(this, animate) }
      }

      // Recorded for the next call from any holder.
      oldCardState = cardItem.cardState
    }

    /**
     * Each bind restyles the holder from the theme, re-renders the card content and rewires every
     * handler, since a recycled holder still has the previous card's views and listeners.
     */
    fun bind(cardItem: Card, streamPosition: Int) {
      card = cardItem
      this.streamPosition = streamPosition

      val cardItemWrapper = itemView.findViewById<LinearLayout>(R.id.aac_cardItemContentWrapper)!!
      val cardItemCardView = itemView.findViewById<CardView>(R.id.aac_cardItemCardView)!!

      val description =
        cardItem.defaultView.nodes.firstOrNull{it.type == "cardDescription"}

      var contentDescription = context.getString(R.string.aac_selected_card_accessible_description)
      if(description != null) {
        contentDescription += " with title " + description.attributes["text"]
      }
      cardItemCardView.contentDescription = contentDescription

      val menuButton = itemView.findViewById<ImageView>(R.id.aac_cardItemKebabMenuButton)!!
      val actionLayout = itemView.findViewById<CardActionRevealLayout>(R.id.aac_cardItemActionLayout)!!
      val cardItemCardViewLayout = itemView.findViewById<ConstraintLayout>(R.id.aac_cardItemCardViewLayout)!!
      val theme = renderer.theme

      val overflowBgColor = theme.getBackgroundColorOptions()
      val menuButtonDrawable = addOverflowIconBackgroundColor(viewHolder = this, bgColor = overflowBgColor, menuButton = menuButton)

      actionLayout.applyTheme(theme)

      menuButtonDrawable.setColorFilter(
        BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(theme.getIconColor(IconColor.options),
          BlendModeCompat.SRC_IN
        )
      )

      val borderRadius = theme.getBorderRadius(ShapeBorderRadius.card).toFloat()
      val cardBackgroundColor = theme.getBackgroundColor(BackgroundColor.card)
      val cardElevation = theme.getBlur(ShapeBlur.cardShadow).toFloat()

      cardItemCardView.setCardBackgroundColor(cardBackgroundColor)
      cardItemCardView.radius = borderRadius
      cardItemCardView.cardElevation = cardElevation
      val cardBorderWidth = theme.getBorder(ShapeBorder.card).toFloat()
      // The border is drawn only for a positive width; RoundRectShape takes eight radii, an x and
      // y pair for each corner, and no inner shape, and the stroke style draws only the outline.
      if(cardBorderWidth > 0) {
        val outerRadius = floatArrayOf(
          borderRadius, borderRadius,
          borderRadius, borderRadius,
          borderRadius, borderRadius,
          borderRadius, borderRadius
        )
        val cardBorder = ShapeDrawable(RoundRectShape(outerRadius, null, null))
        cardBorder.paint.strokeWidth = cardBorderWidth
        cardBorder.paint.style = Paint.Style.STROKE
        val cardBorderColor = theme.getBorderColor(BorderColor.card)
        cardBorder.paint.color = cardBorderColor

        cardItemCardViewLayout.background = cardBorder
      }

      // When the theme is empty, onEmptyTheme runs and the stored layout for this card is left as
      // it was.
      try {
        val rendered = renderer.renderCard(
          rootView = cardItemWrapper,
          card = cardItem,
          layout = cardItem.defaultView
        )

        renderedCardLayouts.removeIf { it.cardId == rendered.cardId }
        renderedCardLayouts.add(rendered)
      } catch (e: EmptyThemeException) {
        onEmptyTheme()
      }

      // Swipe gestures are turned on separately from the overflow options, using the swipe flags.
      card?.actions?.let { cardActions ->
        actionLayout.dismissEnabled = cardActions.dismiss.swipe
        actionLayout.snoozeEnabled = cardActions.snooze.swipe
      }

      // Dismiss uses the card captured at bind, while snooze looks the card up at the current
      // adapter position and returns when that position is -1, because getOrNull(-1) yields null.
      actionLayout.setDismissHandler {
        actionHandler.onDismiss(cardItem, true)
      }
      actionLayout.setSnoozeHandler {
        val selectedCard = currentList.getOrNull(adapterPosition) ?: return@setSnoozeHandler
        actionHandler.onSnooze(selectedCard, true)
      }

      // Three menu modes follow: no button, a standalone dismiss button, or the kebab button
      // opening a dropdown.
      menuButtonDrawable.visibility = View.VISIBLE
      itemView.findViewById<ImageView>(R.id.aac_cardItemDismissMenuButton)?.visibility = View.GONE
      if(noCardActionOptions(actions = cardItem.actions)) {
        menuButtonDrawable.visibility = View.GONE
      } else if(hasDismissOnly(actions = cardItem.actions)) {
        menuButtonDrawable.visibility = View.GONE
        val oldMenuButton = itemView.findViewById<ImageView>(R.id.aac_cardItemDismissMenuButton)!!
        oldMenuButton.visibility = View.VISIBLE
        oldMenuButton.imageTintList = ColorStateList.valueOf(theme.getIconColor(IconColor.options))
        oldMenuButton.setOnClickListener {
          val selectedCard = currentList.getOrNull(adapterPosition) ?: return@setOnClickListener
          actionHandler.onDismiss(selectedCard, false)
        }

        addOverflowIconBackgroundColor(viewHolder = this, bgColor = overflowBgColor, menuButton = oldMenuButton)
      } else {
        val styledSpinner = itemView.findViewById<CardDropdownSpinner>(R.id.aac_cardItemDropdown)!!
        // The high elevation makes the dropdown draw above the other views in the card.
        ViewCompat.setElevation(styledSpinner, 999.0f)
        // The dropdown's items are built from this card's actions and the theme.
        val ado = ActionCardDropdownAdapter(context = context, theme = theme, aacStreamContainer = aacStreamContainer, cardActions = card?.actions)
        styledSpinner.adapter = ado

        // Hide the spinner after it's closed.
        styledSpinner.onCloseListener = {
          styledSpinner.isEnabled = false
          styledSpinner.isClickable = false
          styledSpinner.visibility = View.GONE
        }
        styledSpinner.onOpenListener = {
          styledSpinner.isEnabled = true
          styledSpinner.isClickable = true
        }

        // With onMenuButtonPress set, the dropdown is never shown and the press goes to that
        // callback instead.
        menuButtonDrawable.setOnClickListener {
          if(onMenuButtonPress != null) {
            onMenuButtonPress.invoke(cardItem)
          } else {
            if (styledSpinner.visibility == View.VISIBLE) {
              styledSpinner.visibility = View.GONE
            } else {
              styledSpinner.isEnabled = true
              styledSpinner.isClickable = true
              styledSpinner.visibility = View.VISIBLE

            }
            // launch the spinner
            styledSpinner.performClick()
          }
        }
        // Position 0 is not an action. After an action is picked, the selection goes back to 0 so
        // picking the same action again fires onItemSelected again. Items are expected as Triples
        // whose third element is a CardDropdownAction.
        styledSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
              if(position != 0) {
                val opt = parent!!.getItemAtPosition(position)
                if (opt is Triple<*, *, *>) {
                  if (opt.third is CardDropdownAction) {
                    parent.setSelection(0)
                    // Returns before indexing currentList when the holder no longer has an adapter
                    // position.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    when (opt.third) {
                      CardDropdownAction.DISMISS -> {
                        val selectedCard = currentList[adapterPosition]
                        actionHandler.onDismiss(selectedCard, false)
                      }
                      CardDropdownAction.SNOOZE -> {
                        val selectedCard = currentList[adapterPosition]
                        actionHandler.onSnooze(selectedCard, false)
                      }
                      CardDropdownAction.VOTING_USEFUL -> {
                        val selectedCard = currentList[adapterPosition]
                        actionHandler.onCardVote(selectedCard, true)
                      }
                      CardDropdownAction.VOTING_NOT_USEFUL -> {
                        val selectedCard = currentList[adapterPosition]
                        actionHandler.onCardVote(selectedCard, false)
                      }
                      else -> Unit
                    }
                  }
                }
              }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
      }
    }
  }

  /**
   * Each item is inflated into a LinearLayout with full width and wrap-content height, which
   * becomes the holder's itemView.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val cardPlaceholderWrapper = LinearLayout(parent.context).apply {
      layoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }

    layoutInflater.inflate(R.layout.aac_action_card_item, cardPlaceholderWrapper, true)

    return CardViewHolder(cardPlaceholderWrapper, parent.context)

  }

  /**
   * An empty payload list makes this a full bind.
   */
  override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
    onBindViewHolder(holder, position, emptyList())
  }

  /**
   * A non-empty payload is a state change: the first payload is cast to CardState and written into
   * the Card held in the current list, found by the holder's adapter position rather than by
   * position. A full bind of position 0 also calls onBindFirstView.
   */
  override fun onBindViewHolder(holder: ActionViewHolder, position: Int, payloads: List<Any>) {
    if(payloads.isNotEmpty()) {
      // Partial updates
      val index = holder.adapterPosition
      val item = getItem(index)

      item.cardState = payloads[0] as CardState
      Logger.debug("Updating CardState: " + item.cardState)

      (holder as CardViewHolder).applyCardState(item)
    } else {
      // Full bind
      (holder as CardViewHolder).bind(getItem(position), position)
      if(position == 0) {
        onBindFirstView()
      }
    }
  }

  /**
   * An empty list also calls onBindFirstView, so the callback runs even when no card is ever
   * bound.
   */
  override fun onCurrentListChanged(previousList: MutableList<Card>, currentList: MutableList<Card>) {
    super.onCurrentListChanged(previousList, currentList)

    if (currentList.isEmpty()) {
      onBindFirstView()
    }
  }

  /**
   * Reapplies the stored card's state when the view returns to the screen, so an animation state
   * such as Completing is replayed or cleared, and records the card's stream position.
   */
  override fun onViewAttachedToWindow(holder: ActionViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder is CardViewHolder) {
      holder.card?.let {
        cardPositions.put(it.instance.id, holder.streamPosition)
        holder.applyCardState(it)
      }
    }
  }

  /**
   * Resets without animation so a reused holder starts at full alpha and normal scale.
   */
  override fun onViewRecycled(holder: ActionViewHolder) {
    resetView(holder, false)
  }

  companion object {
    /**
     * The only view type returned by getItemViewType.
     */
    private const val VIEW_CARD = 0
  }
}
