/*
 * Renders the add-or-edit payee form and connects it to PayeeEntryFormViewModel.
 * PayeeEntryFormRoute collects the model's state flow. It calls initialise when it enters
 * composition and again when reference details come back through the SavedStateHandle, and it
 * turns navigation effects into the caller's dismiss and saved callbacks. State flows down
 * unchanged through PayeeEntryFormScreen (dialogs, top bar, save action) into ScreenContent (name,
 * nickname, account number, reference details), and each user event flows back up as a model call.
 * Reference details pass to and from the reference screen only through keys in the shared
 * SavedStateHandle, so both screens must use the same key strings.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nz.co.dorrifen.one.core.composeui.components.dialog.DialogButton
import nz.co.dorrifen.one.core.composeui.components.ProgressDialog
import nz.co.dorrifen.one.core.composeui.components.dialog.AlertDialog
import nz.co.dorrifen.one.core.composeui.components.divider.Divider
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.feature.payees.Route
import payees.account.ReferenceDetailsState
import payee.reference.ReferenceDetails
import payee.reference.isReferenceDetailsEmpty
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Stateful entry point that owns the view model, the saved-state hand-off and navigation, while
 * everything it calls below is driven only by PayeeEntryState and callbacks. payeeId is passed
 * straight to initialise, and what a null value means is decided there.
 */
@Composable
internal fun PayeeEntryFormRoute(
    analyticsPageName: String,
    onDismiss: () -> Unit,
    onNavigateRoute: (Route) -> Unit,
    onPayeeSaved: (String, ErrorDialogMessage?) -> Unit,
    savedStateHandle: SavedStateHandle?,
    payeeId: String? = null,
    model: PayeeEntryFormViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so
    // changes made while the screen is in the background arrive as the latest value on return.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the reference details the reference screen hands back through the saved state, so
    // initialise runs when this route enters composition and again when they come back (the form
    // stays composed under the reference dialog), not on every recomposition.
    val handedBackReferenceDetails = savedStateHandle?.getStateFlow<ReferenceDetails?>("referenceDetails", null)?.collectAsState()
    // With no SavedStateHandle the key stays null, so initialise runs once each time the route
    // enters composition.
    LaunchedEffect(handedBackReferenceDetails?.value) {
        model.initialise(
            analyticsPageName = analyticsPageName,
            savedStateHandle = savedStateHandle,
            payeeId = payeeId,
        )
    }

    // System back goes through the same onCancelClicked path as the close icon instead of popping
    // the route directly, so the model decides whether the confirm dialog appears.
    BackHandler { model.onCancelClicked() }

    // Keyed on the effect value, so each new value runs the block once, and a new value equal to
    // the current one does not restart it. Any value not matched below falls to else and does
    // nothing.
    LaunchedEffect(state.navigationEvent) {
        when (val effect = state.navigationEvent) {
            // Dismissed leaves without the trackConfirmDiscard call that onCloseConfirmed below
            // makes before its own onDismiss.
            PayeeEntryFormEffect.Dismissed -> onDismiss()
            is PayeeEntryFormEffect.ShowAddedIxdeNix -> onPayeeSaved(
                effect.payeeId,
                effect.errorMessage,
            )
            else -> Unit
        }
    }

    // Most callbacks are plain model method references. The reference-details lambda also tracks
    // the click, writes viewMode, referenceDetails and referenceDetailRequirements into the handle
    // and then navigates. With a null handle those writes are skipped but navigation still
    // happens.
    PayeeEntryFormScreen(
        state = state,
        onNavigateBack = model::onCancelClicked,
        onNameChanged = model::onNameChanged,
        onNameFocusChanged = model::onNameFocusChanged,
        onNicknameChanged = model::onNicknameChanged,
        onAccountNumberChanged = model::onAccountNumberChanged,
        onAccountNumberFocusChanged = model::onAccountNumberFocusChanged,
        onReferenceDetailsClicked = {
            model.trackAddDetails()
            // Hand the current values over to the reference detail screen
            savedStateHandle?.set("viewMode", state.viewMode)
            savedStateHandle?.set("referenceDetails", state.referenceDetailsState.referenceDetails)
            savedStateHandle?.set(
                "referenceDetailRequirements",
                state.referenceDetailsState.referenceDetailRequirements,
            )
            onNavigateRoute(Route.PAYEE_REFERENCE_DETAIL)
        },
        onSaveClicked = model::onSaveClicked,
        onCloseConfirmed = {
            model.trackConfirmDiscard()
            onDismiss()
        },
        onKeepWorkingClicked = model::onContinueClicked,
        onErrorDialogCloseClicked = model::clearAccountNumber,
        onHidePreregisteredPayeeSuggestions = model::disableNameAutoFill,
        onPreregisteredPayeeSelected = model::onPreregisteredPayeeSelected,
    )
}

/**
 * Stateless layer. Overlays are drawn first, then the scaffold, and because the three overlay
 * conditions are checked independently, more than one dialog can be requested at once.
 */
@Composable
private fun PayeeEntryFormScreen(
    state: PayeeEntryState,
    onNavigateBack: () -> Unit,
    onNameChanged: (TextFieldValue) -> Unit,
    onNameFocusChanged: (FocusState) -> Unit,
    onNicknameChanged: (TextFieldValue) -> Unit,
    onAccountNumberChanged: (TextFieldValue) -> Unit,
    onAccountNumberFocusChanged: (FocusState) -> Unit,
    onReferenceDetailsClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onCloseConfirmed: () -> Unit,
    onKeepWorkingClicked: () -> Unit,
    onErrorDialogCloseClicked: () -> Unit,
    onHidePreregisteredPayeeSuggestions: () -> Unit,
    onPreregisteredPayeeSelected: (String) -> Unit,
) {
    // ProgressDialog takes no dismiss callback, so it stays up until the model clears
    // showProgressDialog.
    if (state.showProgressDialog) {
        ProgressDialog()
    }

    // Confirming means discard and leave, while dismissing maps to keep working, which the route
    // wires to onContinueClicked.
    if (state.showCloseConfirmDialog) {
        PayeeCloseConfirmDialog(
            state = state,
            onConfirm = onCloseConfirmed,
            onDismiss = onKeepWorkingClicked,
        )
    }

    // The error dialog's close button is wired in the route to model.clearAccountNumber, not to a
    // plain dismiss.
    state.errorDialogMessage?.let { errorDialogMessage ->
        ErrorDialogMessage(message = errorDialogMessage, onDismiss = onErrorDialogCloseClicked)
    }

    Scaffold(
        topBar = {
            val topNavBarTitle = when (state.viewMode) {
                // The when has no else branch, so adding a ViewMode value stops compilation until
                // this when and the one in the confirm dialog both handle it.
                ViewMode.ADD -> stringResource(R.string.add_payee_title)
                ViewMode.EDIT -> stringResource(R.string.edit_payee_title)
            }
            TopNavBar(
                title = topNavBarTitle,
                navigationIcon = TopNavBarDefaults.navIconClose(onClick = onNavigateBack),
                elevation = 0.dp,
                actions = {
                    TextButton(onClick = onSaveClicked) {
                        // The button has no enabled condition here, so every tap reaches
                        // onSaveClicked whatever the field contents.
                        Text(text = stringResource(R.string.save_payee))
                    }
                },
            )
        },
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .imePadding(),
        ) {
            // The surrounding Surface uses imePadding, which shrinks it by the keyboard height so
            // the lazy list can scroll its lower fields into view above the keyboard.
            ScreenContent(
                state = state,
                onNameChanged = onNameChanged,
                onNameFocusChanged = onNameFocusChanged,
                onNicknameChanged = onNicknameChanged,
                onAccountNumberChanged = onAccountNumberChanged,
                onAccountNumberFocusChanged = onAccountNumberFocusChanged,
                onReferenceDetailsClicked = onReferenceDetailsClicked,
                onHidePreregisteredPayeeSuggestions = onHidePreregisteredPayeeSuggestions,
                onPreregisteredPayeeSelected = onPreregisteredPayeeSelected,
            )
        }
    }
}

/**
 * Only viewMode is read from state, to choose the add or edit wording.
 */
@Composable
private fun PayeeCloseConfirmDialog(
    state: PayeeEntryState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        text = when (state.viewMode) {
            ViewMode.ADD -> stringResource(R.string.close_confirm_title_add)
            ViewMode.EDIT -> stringResource(R.string.close_confirm_title_edit)
        },
        dismissButton = DialogButton(stringResource(R.string.close_confirm_keep_working), onDismiss),
        confirmButton = DialogButton(stringResource(R.string.close_confirm_discard), onConfirm),
    )
}

/**
 * A one-button dialog showing the model-supplied title and message, whose only exit is onDismiss.
 */
@Composable
private fun ErrorDialogMessage(message: ErrorDialogMessage, onDismiss: () -> Unit) {
    AlertDialog(
        title = message.title,
        text = message.message,
        confirmButton = DialogButton(stringResource(R.string.error_dialog_close), onDismiss),
    )
}

/**
 * Clickable summary block for reference details. It has a title row with a chevron, the full payee
 * name, any entered full and short names, and a closing divider.
 */
@Composable
private fun ReferenceDetails(
    state: PayeeEntryState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // mergeDescendants makes accessibility services read the whole block, including the listed
    // names, as one node.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.medium)
            .semantics(mergeDescendants = true) {},
    ) {
        // Only the title row is clickable, so the name text and details below it do not respond to
        // taps.
        Row(
            modifier = Modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left over, which keeps the chevron
            // pinned to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppTheme.spacing.medium),
            ) {
                Text(
                    text = stringResource(R.string.reference_details_title),
                    color = AppTheme.colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = when {
                        // A selected preregistered payee changes only the subtitle text, and the
                        // row stays clickable either way.
                        state.isPreregisteredPayeeSelected -> {
                            stringResource(R.string.reference_details_preregistered_subtitle)
                        }
                        else -> stringResource(R.string.reference_details_subtitle)
                    },
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // The null content description leaves the chevron unread, since the merged semantics
            // already carry the title text.
            Icon(
                AppTheme.icons.chevronRight,
                null,
                modifier = Modifier
                    .padding(end = AppTheme.spacing.medium)
                    .size(AppTheme.spacing.medium),
                tint = AppTheme.colors.iconPrimary,
            )
        }

        Spacer(modifier = Modifier.size(AppTheme.spacing.small))

        // Shown only when fullPayeeName is non-null, and an empty string would still take up its
        // padding.
        state.fullPayeeName?.let { fullPayeeName ->
            Text(
                text = fullPayeeName,
                modifier = Modifier.padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.medium),
                color = AppTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(modifier = Modifier.size(AppTheme.spacing.medium))

        ReferenceDetailsData(
            state = state.referenceDetailsState,
            modifier = Modifier.padding(start = AppTheme.spacing.large, end = AppTheme.spacing.medium),
        )

        // Copied to a local so that the null check smart-casts it for the isReferenceDetailsEmpty
        // call. The extra spacer is added only when some details are present, so an empty block
        // keeps the divider close to the content above it.
        val referenceDetails = state.referenceDetailsState.referenceDetails
        if (referenceDetails != null && !referenceDetails.isReferenceDetailsEmpty()) {
            Spacer(modifier = Modifier.size(AppTheme.spacing.medium))
        }

        Divider(Modifier.fillMaxWidth())
    }
}

/**
 * Each of full name and short name is shown, with its label, only when it is neither null nor
 * empty. With both missing, the column is empty.
 */
@Composable
private fun ReferenceDetailsData(
    state: ReferenceDetailsState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        val fullName = state.fullName
        val shortName = state.shortName

        if (!fullName.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.reference_details_full_name_label),
                color = AppTheme.colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.size(AppTheme.spacing.extraSmall))
            Text(
                text = fullName,
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The gap between the two groups appears only when both are shown, so a lone group has no
        // stray spacing under or over it.
        if (!fullName.isNullOrEmpty() && !shortName.isNullOrEmpty()) Spacer(
            modifier = Modifier.size(AppTheme.spacing.small),
        )

        if (!shortName.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.reference_details_short_name_label),
                color = AppTheme.colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.size(AppTheme.spacing.extraSmall))
            Text(
                text = shortName,
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Lazy list with the name field first. While preregistered suggestions exist they replace the rest
 * of the form; otherwise nickname, account number and reference details follow.
 */
@Composable
private fun ScreenContent(
    state: PayeeEntryState,
    onNameChanged: (TextFieldValue) -> Unit,
    onNameFocusChanged: (FocusState) -> Unit,
    onNicknameChanged: (TextFieldValue) -> Unit,
    onAccountNumberChanged: (TextFieldValue) -> Unit,
    onAccountNumberFocusChanged: (FocusState) -> Unit,
    onReferenceDetailsClicked: () -> Unit,
    onHidePreregisteredPayeeSuggestions: () -> Unit,
    onPreregisteredPayeeSelected: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // name field is the same one the effect below asks for focus.
    val payeeDetailsFocusRequester = remember { FocusRequester() }

    // rememberSaveable keeps the flag through configuration changes and saved-state restoration,
    // so the automatic focus on the name field happens only the first time the form appears.
    var hasFocusedNameTextField by rememberSaveable {
        mutableStateOf(false)
    }

    var hasSelectedKeyboardActionNextOnPreregisteredSuggestions by rememberSaveable {
        mutableStateOf(
            false,
        )
    }

    // The effect stays in composition only while the flag is false. Once it sets the flag, the
    // next recomposition drops it, so focus is requested once.
    if (!hasFocusedNameTextField) {
        LaunchedEffect(Unit) {
            payeeDetailsFocusRequester.requestFocus()
            hasFocusedNameTextField = true
        }
    }

    // Moves on once the suggestions list has been hidden by the keyboard's next action
    if (hasSelectedKeyboardActionNextOnPreregisteredSuggestions) {
        // Running this in an effect lets the recomposition that removes the suggestions compose
        // the nickname field first. Moving focus inside the keyboard callback itself would happen
        // while that field is not yet in the list.
        LaunchedEffect(Unit) {
            focusManager.moveFocus(FocusDirection.Next)
            // Clearing the flag removes the effect, so a later Next press with suggestions showing
            // can launch it again.
            hasSelectedKeyboardActionNextOnPreregisteredSuggestions = false
        }
    }

    LazyColumn {
        item {
            // value is the full TextFieldValue from state, so cursor position and selection are
            // held in the model's state too.
            OutlinedTextField(
                value = state.nameInput.text,
                onValueChange = onNameChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(payeeDetailsFocusRequester)
                    .onFocusChanged(NameFocusChangeHandler(onNameFocusChanged, remember { hasFocusedNameTextFieldState() })),
                isError = state.nameInput.errorText != null,
                supportingText = state.nameInput.errorText?.let { { Text(it) } },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        if (state.preregisteredPayeesSuggestions.isNullOrEmpty()) {
                            // With no suggestions showing, Next simply moves focus on to the
                            // following field.
                            focusManager.moveFocus(FocusDirection.Next)
                        } else {
                            // With suggestions showing, the next field is not composed yet, so
                            // they are hidden first and the focus move is left to the flagged
                            // effect above.
                            onHidePreregisteredPayeeSuggestions()
                            hasSelectedKeyboardActionNextOnPreregisteredSuggestions = true
                        }
                    },
                ),
            )
        }

        // A null list and an empty list both fall to the else branch and show the full form.
        if (!state.preregisteredPayeesSuggestions.isNullOrEmpty()) {
            // preregisteredSearchResultList adds its own items to this list and receives the typed
            // name as a plain String.
            preregisteredSearchResultList(
                state.nameInput.text.text,
                state.preregisteredPayeesSuggestions,
                onHidePreregisteredPayeeSuggestions,
                onPreregisteredPayeeSelected,
            )
        } else {
            // Nickname, account number and reference details share one item, so they enter and
            // leave composition together when suggestions appear or go.
            item {
                Column {
                    OutlinedTextField(
                        value = state.nicknameInput.text,
                        onValueChange = onNicknameChanged,
                        modifier = Modifier.fillMaxWidth(),
                        isError = state.nicknameInput.errorText != null,
                        supportingText = state.nicknameInput.errorText?.let { { Text(it) } },
                    )
                    // The remembered MutableState handed to the handler belongs to this item's
                    // composition. When the item leaves, for example while suggestions are shown,
                    // and later returns, it starts again at false.
                    OutlinedTextField(
                        value = state.accountNumberInput.text,
                        onValueChange = onAccountNumberChanged,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged(AccountNumberFocusChangeHandler(onAccountNumberFocusChanged, remember { mutableStateOf(false) })),
                        isError = state.accountNumberInput.errorText != null,
                        supportingText = state.accountNumberInput.errorText?.let { { Text(it) } },
                    )
                    // Clicking the title row inside runs the route's reference-details lambda,
                    // which hands values over and navigates.
                    ReferenceDetails(
                        state = state,
                        onClick = onReferenceDetailsClicked,
                    )
                }
            }
        }
    }
}
