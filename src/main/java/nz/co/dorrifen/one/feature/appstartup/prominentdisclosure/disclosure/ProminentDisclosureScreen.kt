/*
 * Shows the data-use disclosure as a scrolling title, body and privacy-policy link, with an
 * acceptance checkbox and a button pinned below. The screen reads its state from
 * ProminentDisclosureViewModel, pushes the caller's hasAccepted into it, and reports ticks of the
 * box back to it. The button is enabled only while the state says the terms are accepted, and
 * clicking it calls onDisclosureAccept; the view model itself is not told of the click here.
 */
package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview.EmbeddedWebViewType

/**
 * How the app uses the user's data, with the full privacy policy a tap away. The user ticks that
 * they have read it before accepting.
 */
@Composable
fun ProminentDisclosureScreen(
    onDisclosureAccept: () -> Unit,
    onViewFullDisclosure: (EmbeddedWebViewType) -> Unit,
    hasAccepted: Boolean,
    isDismissible: Boolean,
    viewModel: ProminentDisclosureViewModel = hiltViewModel(),
) {
    // Keyed on hasAccepted, so the view model is told again each time the caller's value changes,
    // and not on every recomposition.
    LaunchedEffect(hasAccepted) {
        viewModel.updateDisclosureFlags(visible = true, accepted = hasAccepted)
    }
    // The UI follows this flow; the checkbox and the button's enabled state change only when the
    // view model emits.
    val state by viewModel.getUiState().collectAsState()
    val colors = AppTheme.colors
    val dimens = AppTheme.dimens
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(dimens.screenPadding),
    ) {
        // weight(1f) gives the scrolling text all the height left over, so the checkbox row and
        // button stay at the bottom however long the body is.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.prominent_disclosure_title),
                color = colors.textPrimary,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.height(dimens.spacingMedium))
            Text(
                text = stringResource(R.string.prominent_disclosure_body),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Only the privacy policy is offered here; the caller decides how to show it.
            TextButton(onClick = { onViewFullDisclosure(EmbeddedWebViewType.PRIVACY_POLICY) }) {
                Text(text = stringResource(R.string.prominent_disclosure_view_full))
            }
        }
        // When termsVisible is false the checkbox is hidden, yet the button still follows
        // termsAccepted.
        if (state.termsVisible) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tick is passed to the view model as pending acceptance; the box shows it only
                // once the state flow emits it back.
                Checkbox(checked = state.termsAccepted, onCheckedChange = { viewModel.setPendingAcceptance(it) })
                Text(text = stringResource(R.string.prominent_disclosure_agree), color = colors.textPrimary)
            }
        }
        Button(
            onClick = onDisclosureAccept,
            enabled = state.termsAccepted,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonPrimaryBackground,
                contentColor = colors.buttonPrimaryText,
                disabledContainerColor = colors.buttonDisabledBackground,
                disabledContentColor = colors.buttonDisabledText,
            ),
        ) {
            // A dismissible disclosure labels its button "continue" and a first-time one "accept";
            // both call the same callback.
            Text(text = stringResource(if (isDismissible) R.string.prominent_disclosure_continue else R.string.prominent_disclosure_accept))
        }
    }
}
