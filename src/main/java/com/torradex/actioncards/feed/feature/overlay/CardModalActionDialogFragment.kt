/*
 * Shows a card's secondary actions in a bottom sheet that opens fully expanded and is tinted from
 * the theme. Arguments packed by newInstance feed the Koin-built view model. onViewCreated reads
 * the stream container settings and the card's overflow flags to build a voting group and an
 * action group, which are passed to the list adapter. Each action calls the host activity, acting
 * as ModalCardActionOverlay, and then dismisses the sheet; dismissal then runs onDismissHandler.
 */
package com.torradex.actioncards.feed.feature.overlay

import actioncards.binding.ModalActionsBinding
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.feed.ui.common.BottomSheetActionListAdapter
import com.torradex.actioncards.feed.ui.common.ModalAction
import com.torradex.actioncards.feed.ui.common.ModalActionGroup
import com.torradex.actioncards.feed.ui.common.ModalEntry
import com.torradex.actioncards.feed.ui.common.ModalSeparator
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.VotingOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.CardActionState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet that shows card actions
 */
internal class CardModalActionDialogFragment : BottomSheetDialogFragment(), CardActionState {

    /**
     * Supplies the bottom-sheet dialog style used when the dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.Theme_Design_BottomSheetDialog_Atomic
    }

    /**
     * Lazy initialization of view model
     */
    val viewModel: CardModalActionDialogViewModel by viewModel { parametersOf(
        requireArguments().getParcelable<ThemeManager>(THEME_MANAGER),
        requireArguments().getString(CONTAINER_ID),
        requireArguments().getParcelable<CardActions>(CARD_ACTIONS)
    ) }

    /**
     * The `as` cast throws if the hosting activity does not implement ModalCardActionOverlay, so
     * any activity that shows this sheet must implement it.
     */
    private val modalCardActionOverlay get() = activity as ModalCardActionOverlay

    private var _binding: ModalActionsBinding? = null
    /**
     * Only valid after onCreateView has set _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Defaults to a no-op. A caller may replace it to react to any dismissal, whether from an
     * action or from the user closing the sheet.
     */
    var onDismissHandler : (() -> Unit) = {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ModalActionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the dialog is already closing when the handler fires.
        onDismissHandler()
    }

    override fun onStart() {
        super.onStart()
        // The fragment's root view sits inside the sheet container; BottomSheetBehavior.from
        // throws if that parent does not carry a BottomSheetBehavior.
        val bottomSheet = requireView().parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        // Forcing STATE_EXPANDED on every start shows all actions at once instead of stopping at
        // the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val groups = arrayListOf<ModalActionGroup>()
        val regularActions = arrayListOf<ModalEntry>()
        val actions = arrayListOf<ModalEntry>()
        // Action title

        val usefulVotingTitle = viewModel.streamContainer.votingUsefulTitle ?: getString(R.string.aac_voting_useful)
        val notUsefulVotingTitle = viewModel.streamContainer.votingNotUsefulTitle ?: getString(R.string.aac_voting_not_useful)
        // A voting entry appears if the container config lists the option or the card marks that
        // vote as an overflow action; either condition is enough.
        val hasVotingUsefulOption = viewModel.streamContainer.cardVotingOptions.contains(VotingOption.Useful) || viewModel.cardActions.voteUp.overflow
        val hasVotingNotUsefulOption = viewModel.streamContainer.cardVotingOptions.contains(VotingOption.NotUseful) || viewModel.cardActions.voteDown.overflow

        // Useful action, if enabled in the stream container config or available in overflow menu
        if (hasVotingUsefulOption) {
            regularActions.add(
                ModalAction(
                    R.drawable.aac_ic_thumbs_up,
                    usefulVotingTitle
                ) {
                    modalCardActionOverlay.onFeedback(true)
                    dismiss()
                }
            )
        }

        // Not useful action, if enabled in the stream container config or available in overflow menu
        if (hasVotingNotUsefulOption) {
            regularActions.add(
                ModalAction(
                    R.drawable.aac_ic_thumbs_down,
                    notUsefulVotingTitle
                ) {
                    modalCardActionOverlay.onFeedback(false)
                    dismiss()
                }
            )
        }

        // The themed divider goes at the end of the voting entries, inside the same group, to
        // split voting from the other actions.
        if (hasVotingUsefulOption || hasVotingNotUsefulOption) {
            val lineColor = viewModel.themeManager.getBorderColor(BorderColor.sheetItemDivider)
            regularActions.add(ModalSeparator(lineColor))
        }

        // Snooze action, if available in overflow menu
        if (viewModel.cardActions.snooze.overflow) {
            // Snooze uses the container's custom title when it is set and the default string
            // otherwise.
            val action = ModalAction(
                R.drawable.aac_ic_clock,
                viewModel.streamContainer.cardSnoozeTitle ?: getString(R.string.aac_remind_me)
            ) {
                modalCardActionOverlay.onSnooze()
                dismiss()
            }
            actions.add(action)
        }

        // Dismiss action, if available in overflow menu
        if (viewModel.cardActions.dismiss.overflow) {
            val action = ModalAction(
                R.drawable.aac_ic_trash,
                getString(R.string.aac_dismiss)
            ) {
                modalCardActionOverlay.onDismiss()
                // dismiss() closes the dialog, which leads back to onDismiss and onDismissHandler.
                dismiss()
            }
            actions.add(action)
        }

        // The voting group is added only when it has entries. For example, with no voting and only
        // snooze enabled, groups is [[snooze]]. With only Useful enabled, it is [[useful,
        // separator], [ ... ]].
        if (regularActions.size > 0) {
            groups.add(ModalActionGroup(regularActions))
        }

        // The second group is added even when it is empty.
        groups.add(ModalActionGroup(actions))

        binding.actionsList.adapter = BottomSheetActionListAdapter(
            requireContext(),
            groups,
            viewModel.themeManager
        )

        // getDrawable can return null, so the tint is applied through a safe call. SRC_IN paints
        // the sheet background color inside the drawable's own shape.
        val backgroundDrawable = requireContext().getDrawable(R.drawable.aac_bottom_sheet_bg)
        backgroundDrawable?.setColorFilter(
            viewModel.themeManager.getBackgroundColor(BackgroundColor.sheet),
            PorterDuff.Mode.SRC_IN
        )
        view.background = backgroundDrawable
    }

    companion object {
        private const val THEME_MANAGER = "THEME_MANAGER"
        private const val CONTAINER_ID = "CONTAINER_ID"
        private const val CARD_ACTIONS = "CARD_ACTIONS"

        /**
         * The view model reads these arguments through requireArguments, so the fragment must be
         * created here; a bare constructor call fails when the view model is first accessed.
         */
        fun newInstance(theme: ThemeManager, containerId: String, cardActions: CardActions): CardModalActionDialogFragment {
            val fragment = CardModalActionDialogFragment()
            val args = Bundle()
            args.putParcelable(THEME_MANAGER, theme)
            args.putString(CONTAINER_ID, containerId)
            args.putParcelable(CARD_ACTIONS, cardActions)
            fragment.arguments = args
            return fragment
        }
    }
}
