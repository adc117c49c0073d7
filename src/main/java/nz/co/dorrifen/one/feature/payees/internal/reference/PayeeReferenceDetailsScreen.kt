/*
 * Builds the screen for entering payee reference details: a payee section (particulars, code,
 * reference), a button that copies values, and a "my details" section (particulars, code).
 * PayeeReferenceDetailsRoute links a PayeeReferenceDetailsViewModel to the stateless composables
 * below it. It initialises the model once, passes every edit, focus loss, copy, cancel and done
 * action to the model, and renders whatever ViewState the model emits. Navigation out of the
 * screen is driven by the model's navigationEvent: the route watches it and calls the caller's
 * onNavBack or onSave.
 */
package nz.co.dorrifen.one.feature.payees.internal.reference

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as BrandTheme
import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import nz.co.dorrifen.one.core.composeui.components.dialog.DialogButton
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.components.TextField as textField
import nz.co.dorrifen.one.core.composeui.components.dialog.AlertDialog
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults
import nz.co.dorrifen.one.feature.payees.internal.entryform.ViewMode
import payee.reference.MyDetailsState
import payee.reference.PayeeDetailsState
import payee.reference.PayeeEntryTestTags
import payee.reference.ReferenceDetails
import payee.reference.ViewState
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Entry point for navigation; the model defaults to a Hilt-provided instance, so callers normally
 * pass only the navigation callbacks and the incoming data.
 */
@Composable
internal fun PayeeReferenceDetailsRoute(
    onNavBack: () -> Unit,
    onSave: (ReferenceDetails) -> Unit,
    referenceDetails: ReferenceDetails?,
    requirements: ReferenceDetailRequirements?,
    viewMode: ViewMode?,
    model: PayeeReferenceDetailsViewModel = hiltViewModel()
) {
    // Collection is tied to the lifecycle, so the state stops updating while the screen is below
    // STARTED and picks up the latest value when it returns.
    val state by model.getState().collectAsStateWithLifecycle()
    // Keyed on Unit, so initialise runs once when the route enters composition. Later changes to
    // referenceDetails, requirements or viewMode during the same composition do not reach the
    // model.
    LaunchedEffect(Unit) {
      model.initialise(referenceDetails, requirements, viewMode)
    }

    val referenceState = state.navigationEvent

    // Re-launches on the first composition and whenever navigationEvent changes. Idle triggers
    // onNavBack and OnDone hands its referenceDetails to onSave. Any other value does nothing, so
    // the screen stays open until the model emits one of those two.
    LaunchedEffect(key1 = referenceState) {
        val currentReferenceState = state.navigationEvent
        if (currentReferenceState == ReferenceState.Idle) {
            onNavBack()
        } else if (currentReferenceState is ReferenceState.OnDone) {
            onSave(currentReferenceState.referenceDetails)
        }
    }
    // Routes the system back gesture through the same model cancel path as the top bar back icon,
    // so both exits behave the same way.
    BackHandler {
        model.onCancel()
    }

    // Each callback is a method reference on the model, so the screen below holds no logic of its
    // own. copyDetails maps to copyValuesToForm.
    PayeeReferenceDetailsScreen(
        onCancel = model::onCancel,
        state = state,
        onParticularsChanged = model::onParticularsChanged,
        onParticularsFocusChanged = model::onParticularsFocusChanged,
        onCodeChanged = model::onCodeChanged,
        onCodeFocusChanged = model::onCodeFocusChanged,
        onReferenceChanged = model::onReferenceChanged,
        onReferenceFocusChanged = model::onReferenceFocusChanged,
        onCopiedParticularsChanged = model::onCopiedParticularsChanged,
        onCopiedCodeChanged = model::onCopiedCodeChanged,
        onDiscardConfirmed = model::onDiscardConfirmed,
        onContinue = model::onContinue,
        copyDetails = model::copyValuesToForm,
        onDone = model::onDone
    )
}

/**
 * Stateless layout that draws a single ViewState and forwards user actions. Any change in the
 * model's state recomposes this function with the new value.
 */
@Composable
private fun PayeeReferenceDetailsScreen(
    onCancel: () -> Unit,
    state: ViewState,
    onParticularsChanged: (TextFieldValue) -> Unit,
    onParticularsFocusChanged: (FocusState) -> Unit,
    onCodeChanged: (TextFieldValue) -> Unit,
    onCodeFocusChanged: (FocusState) -> Unit,
    onReferenceChanged: (TextFieldValue) -> Unit,
    onReferenceFocusChanged: (FocusState) -> Unit,
    onCopiedParticularsChanged: (TextFieldValue) -> Unit,
    onCopiedCodeChanged: (TextFieldValue) -> Unit,
    onDiscardConfirmed: () -> Unit,
    onContinue: () -> Unit,
    copyDetails: () -> Unit,
    onDone: () -> Unit
){
    // The dialog is part of the state, so it stays visible across recompositions until the model
    // clears showCloseConfirmDialog. "Keep working" and dismissing outside the buttons both call
    // onContinue.
    if (state.showCloseConfirmDialog) {
        DiscardChangesConfirmationDialog(
            onConfirm = onDiscardConfirmed,
            onDismiss = { onContinue() }
        )
    }

    // The Done action sits in the top bar rather than the scrolling content, so it stays reachable
    // while the keyboard is open. Its tracker gets the doneTag and null instead of field text.
    Scaffold(
        topBar = {
            TopNavBar(
                title = stringResource(id = PayeesStringIds.payeeReferenceDetailsTitle),
                navigationIcon = TopNavBarDefaults.navIconBack(onClick = onCancel),
                elevation = 0.dp,
                actions = {
                    Button(
                        text = stringResource(id = PayeesStringIds.done),
                        modifier = Modifier
                            .padding(end = AppTheme.spacing.md)
                            .bcTracker(
                                ComposeElementType.Button,
                                state.tags.doneTag,
                                null,
                                EventBusWrapper
                            ),
                        onClick = onDone
                    )
                })
        }
    ) { innerPadding ->
        Surface (
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .imePadding()
        ){
            // The Surface applies the scaffold padding and then imePadding, so the scrolling
            // content shrinks above the on-screen keyboard instead of being covered by it.
            ScreenContent(
                state = state,
                onParticularsChanged = onParticularsChanged,
                onParticularsFocusChanged = onParticularsFocusChanged,
                onCodeChanged = onCodeChanged,
                onCodeFocusChanged = onCodeFocusChanged,
                onReferenceChanged = onReferenceChanged,
                onReferenceFocusChanged = onReferenceFocusChanged,
                onCopiedParticularsChanged = onCopiedParticularsChanged,
                onCopiedCodeChanged = onCopiedCodeChanged,
                onCopyDetails = copyDetails
            )
        }
    }
}

/**
 * Lays out the form top to bottom: the payee section, the copy button, then the "my details"
 * section. The copy button sits between the section it reads and the section it fills.
 */
@Composable
private fun ScreenContent(
    state: ViewState,
    onParticularsChanged: (TextFieldValue) -> Unit,
    onParticularsFocusChanged: (FocusState) -> Unit,
    onCodeChanged: (TextFieldValue) -> Unit,
    onCodeFocusChanged: (FocusState) -> Unit,
    onReferenceChanged: (TextFieldValue) -> Unit,
    onReferenceFocusChanged: (FocusState) -> Unit,
    onCopiedParticularsChanged: (TextFieldValue) -> Unit,
    onCopiedCodeChanged: (TextFieldValue) -> Unit,
    onCopyDetails: () -> Unit,
) {
    // Horizontal padding is applied before verticalScroll, so the scroll area itself is inset. The
    // scroll state is remembered here, so the position survives recomposition but resets if
    // ScreenContent leaves composition.
    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.lg)
            .verticalScroll(rememberScrollState())
    ) {

        // Only the payee section gets focus callbacks. The "my details" fields report value
        // changes only.
        DetailsForPayee(
            details = state.referenceDetailsState.payeeDetails,
            viewMode = state.viewMode,
            classification = state.tags,
            onPayeeParticularsChanged = onParticularsChanged,
            onPayeeParticularsFocusChanged = onParticularsFocusChanged,
            onPayeeCodeChanged = onCodeChanged,
            onPayeeCodeFocusChanged = onCodeFocusChanged,
            onPayeeReferenceChanged = onReferenceChanged,
            onPayeeReferenceFocusChanged = onReferenceFocusChanged
        )

        // Tracked with copyDetailsTag and null text. The click goes straight to the model's
        // copyValuesToForm.
        Button(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .bcTracker(
                    ComposeElementType.Button,
                    state.tags.copyDetailsTag,
                    null,
                    EventBusWrapper
                ),
            text = stringResource(PayeesStringIds.copyDetails),
            type = ButtonType.PRIMARY_LINK,
            onClick = { onCopyDetails() }
        )

        // The copied fields use their own change callbacks, separate from the payee ones, so the
        // model can tell edits to the two sections apart.
        DetailsForMe(
            details = state.referenceDetailsState.myDetails,
            viewMode = state.viewMode,
            classification = state.tags,
            onMyParticularsChanged = onCopiedParticularsChanged,
            onMyCodeChanged = onCopiedCodeChanged
        )
    }
}

/**
 * Both fields are always shown and have no error or helper text, unlike the payee section, whose
 * fields depend on shouldShow.
 */
@Composable
private fun DetailsForMe(
    details: MyDetailsState,
    viewMode: ViewMode,
    classification: PayeeEntryTestTags,
    onMyParticularsChanged: (TextFieldValue) -> Unit,
    onMyCodeChanged: (TextFieldValue) -> Unit,
) {
    Column {

        ReferenceTitle(title = stringResource(
            id = PayeesStringIds.referenceDetailsForMe)
        )

        // Every field on the screen caps input at 12 characters and asks the keyboard for capital
        // letters. That capitalisation is only a keyboard hint, so pasted or hardware-keyboard
        // text can still arrive in lower case at onValueChange.
        textField(
            text = details.particulars.text,
            label = details.particulars.label,
            onValueChange = onMyParticularsChanged,
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.md)
                .fillMaxWidth()
                .bcTracker(
                    ComposeElementType.TextField,
                    classification.customerParticularsTag,
                    details.particulars.text.text,
                    EventBusWrapper
                ),
            maxLength = 12,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )


        // The tracker receives classification.payeeAccountNumberTag and the current code text.
        // ImeAction.Next moves focus onward from this last field too.
        textField(
            text = details.code.text,
            label = details.code.label,
            onValueChange = onMyCodeChanged,
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.md)
                .fillMaxWidth()
                .bcTracker(
                    ComposeElementType.TextField,
                    classification.payeeAccountNumberTag,
                    details.code.text.text,
                    EventBusWrapper
                ),
            maxLength = 12,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * Each of the three payee fields is drawn only when its shouldShow flag is set, so a ViewState can
 * present any subset of particulars, code and reference.
 */
@Composable
private fun DetailsForPayee(
    details: PayeeDetailsState,
    viewMode: ViewMode,
    classification: PayeeEntryTestTags,
    onPayeeParticularsChanged: (TextFieldValue) -> Unit,
    onPayeeParticularsFocusChanged: (FocusState) -> Unit,
    onPayeeCodeChanged: (TextFieldValue) -> Unit,
    onPayeeCodeFocusChanged: (FocusState) -> Unit,
    onPayeeReferenceChanged: (TextFieldValue) -> Unit,
    onPayeeReferenceFocusChanged: (FocusState) -> Unit
) {
    // Remembered outside the conditional block, so the same requester survives recomposition even
    // while the particulars field is hidden.
    val particularsFocusRequester = remember { FocusRequester() }
    Column {

        ReferenceTitle(title = stringResource(id = PayeesStringIds.referenceDetailsForPayee))

        // The LaunchedEffect and focus flag below live inside this block. If shouldShow goes false
        // and then true, both reset and the empty-field focus check runs again.
        if (details.particulars.shouldShow) {
            // Reads the text at launch time only. If the field starts as "ABC" it never takes
            // focus automatically, and later edits do not re-run this check.
            LaunchedEffect(Unit) {
                // Put the cursor in particulars when it starts out empty.
                if (details.particulars.text.text.isEmpty()) {
                    particularsFocusRequester.requestFocus()
                }
            }

            // Focus changes are only reported once the field has been focused.
            var particularsFocused: Boolean by remember { mutableStateOf(false) }
            // The focus requester is attached before fillMaxWidth and onFocusChanged, so
            // requestFocus from the effect above reaches this field.
            textField(
                text = details.particulars.text, label = details.particulars.label, onValueChange = onPayeeParticularsChanged,
                modifier = Modifier
                    .padding(bottom = AppTheme.spacing.md)
                    .focusRequester(particularsFocusRequester)
                    .fillMaxWidth()
                    .onFocusChanged {
                        // The first branch wins whenever the field is focused, so the callback
                        // never receives a focused state. Only focus loss after the first focus is
                        // reported. Trace: attached and unfocused with the flag false gives no
                        // call; a tap sets the flag with no call; moving to the next field calls
                        // back with the unfocused state.
                        when {
                            it.isFocused -> particularsFocused = true
                            particularsFocused -> onPayeeParticularsFocusChanged(it)
                        }
                    }
                    .bcTracker(
                        ComposeElementType.TextField,
                        classification.payeeParticularsTag,
                        details.particulars.text.text,
                        EventBusWrapper
                    ),
                errorText = details.particulars.errorText,
                helperText = details.particulars.hint,
                maxLength = 12,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }
        // Unlike particulars, the code field has no focus requester and never takes focus on its
        // own.
        if (details.code.shouldShow) {
            // The flag is scoped to this conditional block, so hiding and showing the field starts
            // it at false again.
            var codeFocused: Boolean by remember { mutableStateOf(false) }
            textField(
                text = details.code.text, label = details.code.label, onValueChange = onPayeeCodeChanged,
                modifier = Modifier.padding(vertical = AppTheme.spacing.md).fillMaxWidth()
                    .onFocusChanged {
                        // Same rule as particulars: the model hears only that code lost focus
                        // after the user had been in it, never that it gained focus.
                        when {
                            it.isFocused -> codeFocused = true
                            codeFocused -> onPayeeCodeFocusChanged(it)
                        }
                    }
                    .bcTracker(
                        ComposeElementType.TextField,
                        classification.payeeCodeTag,
                        details.code.text.text,
                        EventBusWrapper
                    ),
                errorText = details.code.errorText,
                helperText = details.code.hint,
                maxLength = 12,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }

        // Reference follows the same pattern as code: shown only when requested, with its own
        // focus flag that resets if the field leaves composition.
        if (details.reference.shouldShow) {
            var referenceFocused: Boolean by remember { mutableStateOf(false) }
            textField(
                text = details.reference.text, label = details.reference.label, onValueChange = onPayeeReferenceChanged,
                modifier = Modifier.padding(vertical = AppTheme.spacing.md).fillMaxWidth()
                    .onFocusChanged {
                        // Reports only focus loss after a first focus, so any per-field handling
                        // in the model is triggered when the user leaves the field, not while
                        // typing.
                        when {
                            it.isFocused -> referenceFocused = true
                            referenceFocused -> onPayeeReferenceFocusChanged(it)
                        }
                    }
                    .bcTracker(
                        ComposeElementType.TextField,
                        classification.payeeReferenceTag,
                        details.reference.text.text,
                        EventBusWrapper
                    ),
                errorText = details.reference.errorText,
                helperText = details.reference.hint,
                maxLength = 12,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }
    }
}

/**
 * BrandTheme and AppTheme are two import names for the same theme, so the padding and typography
 * here come from one source.
 */
@Composable
private fun ReferenceTitle(title: String) {
    Text(
        modifier = Modifier.padding(vertical = AppTheme.spacing.lg),
        text = title,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        style = BrandTheme.typography.title
    )
}

/**
 * Confirm and dismiss are separate callbacks, so the caller decides what discarding and continuing
 * mean. In this file they map to onDiscardConfirmed and onContinue.
 */
@Composable
private fun DiscardChangesConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismissRequest reuses onDismiss, so back or a tap outside the dialog is treated as "keep
    // working" rather than as discarding.
    AlertDialog(
        text = stringResource(PayeesStringIds.discardChangesMessage),
        confirmButton = DialogButton(stringResource(PayeesStringIds.discard), onConfirm),
        dismissButton = DialogButton(stringResource(PayeesStringIds.keepWorking), onDismiss),
        onDismissRequest = onDismiss
    )
}
