/*
 * Draws a payee detail screen in Jetpack Compose from a ViewState that the view model obtained
 * through Hilt exposes as a flow. IxdeNixRoute collects that state, turns its navigationEvent into
 * the caller's navigation callbacks, and passes the view model's methods down as plain lambdas.
 * IxdeNixScreen puts a top bar with only a back button above ScreenContent. ScreenContent lays any
 * active dialogs over a scrolling column: avatar, name and edit/delete buttons, the account number
 * with a copy action, and the optional reference sections. The composables send taps upward only
 * through callbacks, so every visible change has to arrive as a new ViewState.
 */
package nz.co.dorrifen.one.feature.payees.internal.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper

import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.components.ProgressDialog
import nz.co.dorrifen.one.core.composeui.components.dialog.AlertDialog
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBarDefaults

import nz.co.dorrifen.one.R

import nz.co.dorrifen.one.core.composeui.theme.AppTheme

import nz.co.dorrifen.one.core.composeui.components.dialog.DialogButton

import ixdenix.ErrorDialogMessage as ErrorDialogState
import ixdenix.ViewState

import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNix.ReferenceDetails.MyReferenceDetails
import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNix.ReferenceDetails.PayeeReferenceDetails

@Composable
internal fun IxdeNixRoute(
    onNavBackClick: (success: Boolean) -> Unit,
    onEditPayee: (payeeId: String) -> Unit,
    model: IxdeNixViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes everything below that reads viewState.
    val viewState by model.viewState.collectAsStateWithLifecycle()

    // The effect is keyed on navigationEvent, so it restarts only when that value changes; a
    // recomposition that leaves the event equal does not fire the navigation again.
    LaunchedEffect(viewState.navigationEvent) {
        val navigationEvent = viewState.navigationEvent
        // A Back event closes the screen and reports success = true to the caller.
        if (navigationEvent == NavigationEvent.Back) {
            onNavBackClick(true)
        } else if (navigationEvent is NavigationEvent.EditPayee) {
            onEditPayee(navigationEvent.payeeId)
            // Clearing the event through the view model matters because of the key above: if the
            // state kept an equal EditPayee value, a later edit request producing the same value
            // would not restart this effect.
            model.onNavigationHandled()
        }
    }

    // The top bar's back button calls onNavBackClick(false); only the view-model-driven Back event
    // above reports true.
    IxdeNixScreen(
        viewState = viewState,
        onNavBackClick = remember(onNavBackClick) { { onNavBackClick(false) } },
        onErrorDialogCloseClicked = model::onErrorDialogCloseClicked,
        onPayeeEditClicked = model::onPayeeEditClicked,
        onPayeeDeleteClicked = model::onPayeeDeleteClicked,
        onPayeeDeleteConfirmClicked = model::onPayeeDeleteConfirmClicked,
        onPayeeDeleteCancelClicked = model::onPayeeDeleteCancelClicked
    )
}

@Composable
internal fun IxdeNixScreen(
    viewState: ViewState,
    onNavBackClick: () -> Unit,
    onErrorDialogCloseClicked: () -> Unit,
    onPayeeEditClicked: () -> Unit,
    onPayeeDeleteClicked: () -> Unit,
    onPayeeDeleteConfirmClicked: () -> Unit,
    onPayeeDeleteCancelClicked: () -> Unit,
) {

    // The title is an empty string and elevation is 0.dp, so the bar carries just the back icon
    // with no shadow.
    Scaffold(
        topBar = {
            TopNavBar(
                title = "",
                navigationIcon = TopNavBarDefaults.navIconBack(onClick = onNavBackClick),
                elevation = 0.dp
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier.padding(innerPadding).fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // innerPadding from the Scaffold is applied on the Box so the content starts below
                // the top bar instead of under it.
                ScreenContent(
                    viewState = viewState,
                    onErrorDialogCloseClicked = onErrorDialogCloseClicked,
                    onPayeeEditClicked = onPayeeEditClicked,
                    onPayeeDeleteClicked = onPayeeDeleteClicked,
                    onPayeeDeleteConfirmClicked = onPayeeDeleteConfirmClicked,
                    onPayeeDeleteCancelClicked = onPayeeDeleteCancelClicked
                )
            }
        }
    )
}

@Composable
private fun ScreenContent(
    viewState: ViewState,
    onErrorDialogCloseClicked: () -> Unit,
    onPayeeEditClicked: () -> Unit,
    onPayeeDeleteClicked: () -> Unit,
    onPayeeDeleteConfirmClicked: () -> Unit,
    onPayeeDeleteCancelClicked: () -> Unit,
) {

    // Each dialog below depends on its own ViewState field, so the three are independent and more
    // than one can be on screen when several fields are set together.
    if (viewState.showProgressDialog) {
        ProgressDialog()
    }

    if (viewState.showDeleteConfirmDialog) {
        // The confirmation text is built from the payee's account number; the dialog only forwards
        // confirm and cancel to the view model and does not hide itself.
        PayeeDeleteConfirmDialog(
            accountNumber = viewState.ixdeNix.accountNumber,
            onConfirm = onPayeeDeleteConfirmClicked,
            onCancel = onPayeeDeleteCancelClicked,
        )
    }

    // A null errorDialogMessage shows no error dialog; any non-null value is passed through whole
    // and closed via onErrorDialogCloseClicked.
    viewState.errorDialogMessage?.let {
        ErrorDialogMessage(
            message = it,
            onDismiss = onErrorDialogCloseClicked
        )
    }

    // verticalScroll keeps the lower sections reachable when the name wraps or both reference
    // blocks are shown on a short screen.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        val spacing = AppTheme.spacing
        ActionsContainer(
            ixdeNix = viewState.ixdeNix,
            onEditClick = onPayeeEditClicked,
            onDeleteClick = onPayeeDeleteClicked,
        )

        Spacer(Modifier.height(spacing.large))

        AccountNumberContainer(ixdeNix = viewState.ixdeNix)

        // Each reference section and its leading spacer sit inside the same condition, so a hidden
        // section leaves no extra gap between the account number and the trailing spacer.
        if (!viewState.ixdeNix.referenceDetails.payeeReferenceDetails.isPayeeReferenceDetailsBlank()) {
            Spacer(Modifier.height(spacing.large))
            PayeeReferenceInfoContainer(viewState.ixdeNix.referenceDetails.payeeReferenceDetails)
        }

        if (!viewState.ixdeNix.referenceDetails.myReferenceDetails.isMyReferenceDetailsBlank()) {
            Spacer(Modifier.height(spacing.large))
            MyReferenceInfoContainer(viewState.ixdeNix.referenceDetails.myReferenceDetails)
        }

        Spacer(Modifier.height(spacing.large))
    }
}

@Composable
private fun AccountNumberContainer(ixdeNix: IxdeNix) {
    // fillMaxWidth on the Surface stretches its background across the screen even though the Row
    // content is narrower.
    Surface(modifier = Modifier.fillMaxWidth()) {
        val spacing = AppTheme.spacing
        // The padding arguments run start, top, end, bottom, so this block gets spacing.large on
        // three sides and the smaller spacing.medium at the bottom.
        Row(
            modifier = Modifier.padding(spacing.large, spacing.large, spacing.large, spacing.medium),
            verticalAlignment = Alignment.Top
        ) {
            // The clipboard is read here in composition because a CompositionLocal cannot be read
            // inside the non-composable onClick lambda below.
            val clipboardManager = LocalClipboardManager.current
            Column(
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.payee_detail_account_number_label),
                    style = MaterialTheme.typography.labelMedium
                )

                Spacer(Modifier.height(spacing.medium))
                Text(
                    text = ixdeNix.accountNumber,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // The button gets a fixed 7.dp top padding inside a top-aligned Row, so its position
            // is set by that offset and not centred on the label column.
            Button(
                text = stringResource(R.string.payee_detail_copy),
                modifier = Modifier.padding(top = 7.dp),
                type = ButtonType.PRIMARY_LINK,
                onClick = {
                    clipboardManager.setText(AnnotatedString(ixdeNix.accountNumber))
                }
            )
        }
    }
}

@Composable
private fun ActionsContainer(
    ixdeNix: IxdeNix,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Surface {
        val spacing = AppTheme.spacing
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(spacing.large))

            // The avatar is a fixed drawable resource, so every payee shows the same image.
            AvatarImage(painterResource(id = R.drawable.payee_avatar))

            Spacer(modifier = Modifier.height(spacing.small))
            // The display name is centred with horizontal padding, so a long name wraps onto more
            // lines instead of touching the screen edges.
            Text(
                text = ixdeNix.displayName,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = spacing.large),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(spacing.large))

            ButtonsContainer(onEditClick, onDeleteClick)

            Spacer(Modifier.height(spacing.extraLarge))
        }
    }
}

@Composable
private fun AvatarImage(painter: Painter) {
    // contentDescription is null, so accessibility services skip this decorative image; Crop fills
    // the 72.dp square before the circle clip trims the corners.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ButtonsContainer(
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Row {
        val spacing = AppTheme.spacing
        val icons = AppTheme.icons

        // Each button's modifier goes through bcTracker with the Button element type, its own id
        // string and EventBusWrapper; the two ids differ, one for edit and one for delete.
        FunctionalButton(
            icon = icons.edit,
            text = stringResource(R.string.payee_detail_edit),
            modifier = Modifier
                .bcTracker(ComposeElementType.Button, "payee-details-button-edit-payee", null, EventBusWrapper),
            onClick = onEditClick
        )

        Spacer(Modifier.width(spacing.large))

        // Delete overrides both icon and label colour with the theme's error colour, while edit
        // keeps FunctionalButton's default primary and textPrimary colours.
        FunctionalButton(
            icon = icons.delete,
            text = stringResource(R.string.payee_detail_delete),
            modifier = Modifier
                .bcTracker(ComposeElementType.Button, "payee-details-button-delete-payee", null, EventBusWrapper),
            iconColor = AppTheme.colors.error,
            textColor = AppTheme.colors.error,
            onClick = onDeleteClick
        )
    }
}

/**
 * The default colours are read from AppTheme while this function composes, so they follow the
 * current theme at each call.
 */
@Composable
private fun FunctionalButton(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    iconColor: Color = AppTheme.colors.primary,
    textColor: Color = AppTheme.colors.textPrimary,
    onClick: () -> Unit,
) {
    // The 56.dp width matches the 56.dp circle below, so a label wider than the circle wraps under
    // it instead of widening the button; empty PaddingValues removes TextButton's default inner
    // padding.
    TextButton(
        onClick = onClick,
        modifier = modifier.width(56.dp),
        shape = RectangleShape,
        contentPadding = PaddingValues()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .border(1.dp, AppTheme.colors.border, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon fills the width of the 56.dp box and has no content description,
                // because the Text label below carries its meaning.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    tint = iconColor
                )
            }

            // AppTheme.spacing is read directly here because this function has no local spacing
            // value.
            Spacer(Modifier.height(AppTheme.spacing.xSmall))

            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * A field appears only when it is non-null and non-empty: takeIf turns an empty string into null
 * and the let block is skipped, so particulars "" shows nothing while code "ABC" shows its label
 * and value.
 */
@Composable
private fun PayeeReferenceInfoContainer(details: PayeeReferenceDetails) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        val spacing = AppTheme.spacing
        Column(
            modifier = Modifier.padding(spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            ReferenceTitle(
                title = stringResource(R.string.payee_detail_payee_reference_title)
            )

            // Each shown field adds a large spacer before its label and a medium one between label
            // and value, so the gaps grow only with the number of fields present.
            details.particulars?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.size(spacing.large))
                Text(
                    text = stringResource(R.string.payee_detail_particulars),
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.size(spacing.medium))
                Text(
                    text = it,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            details.code?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.size(spacing.large))
                Text(
                    text = stringResource(R.string.payee_detail_code),
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.size(spacing.medium))
                Text(
                    text = it,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            details.reference?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.size(spacing.large))
                Text(
                    text = stringResource(R.string.payee_detail_reference),
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.size(spacing.medium))
                Text(
                    text = it,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Same layout and null-or-empty filter as the payee section, but only particulars and code are
 * drawn here; there is no reference field.
 */
@Composable
private fun MyReferenceInfoContainer(details: MyReferenceDetails) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        val spacing = AppTheme.spacing
        Column(
            modifier = Modifier.padding(spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            ReferenceTitle(
                title = stringResource(R.string.payee_detail_my_reference_title)
            )

            details.particulars?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.size(spacing.large))
                Text(
                    text = stringResource(R.string.payee_detail_particulars),
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.size(spacing.medium))
                Text(
                    text = it,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            details.code?.takeIf { it.isNotEmpty() }?.let {
                Spacer(Modifier.size(spacing.large))
                Text(
                    text = stringResource(R.string.payee_detail_code),
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.size(spacing.medium))
                Text(
                    text = it,
                    color = AppTheme.colors.textBody,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

@Composable
private fun ReferenceTitle(title: String) {
    // Both reference sections use this bold, start-aligned heading, so a style change here affects
    // both.
    Text(
        text = title,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.titleMedium,
    )
}

@Composable
private fun PayeeDeleteConfirmDialog(
    accountNumber: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val dialogTitle = stringResource(R.string.payee_detail_delete_dialog_title)
    // The account number is passed as a format argument to the string resource, so it must contain
    // a placeholder for it to appear in the message.
    val dialogMessage = stringResource(R.string.payee_detail_delete_dialog_message, accountNumber)
    // Cancel becomes the dismiss button and Delete the confirm button; both actions simply run the
    // callbacks from the view model.
    val cancelButton = DialogButton(text = stringResource(R.string.payee_detail_cancel), action = onCancel)
    val confirmButton = DialogButton(text = stringResource(R.string.payee_detail_delete), action = onConfirm)

    AlertDialog(
        title = dialogTitle,
        text = dialogMessage,
        confirmButton = confirmButton,
        dismissButton = cancelButton
    )
}

@Composable
private fun ErrorDialogMessage(
    message: ErrorDialogState,
    onDismiss: () -> Unit
) {
    // The title and body come straight from the state object, and the only button is a close
    // button that calls onDismiss.
    AlertDialog(
        title = message.title,
        text = message.message,
        confirmButton = DialogButton(text = stringResource(R.string.payee_detail_error_dialog_close), action = onDismiss)
    )
}
