/*
 * Shows a permission prompt for reading the phone state, with a scrollable explanation above a
 * single button pinned to the bottom. The route gets a ViewModel from Hilt and passes only its
 * continue callback down to a stateless screen. The screen lays out a Scaffold with the content
 * column in its body and the button in its bottom bar. Tapping the button asks the system for
 * READ_PHONE_STATE, and the screen moves on whatever the user answers. The two paragraphs are
 * built as styled strings from several resource pieces.
 */
package nz.co.dorrifen.one.feature.appstartup.internal

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.IdResources
import app.ui.base.StringResources
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Hilt provides the ViewModel when the caller does not, so previews or tests can pass their own
 * instance.
 */
@Composable
internal fun ReadPhonePermissionRoute(viewModel: ReadPhonePermissionViewModel = hiltViewModel()) {
    ReadPhonePermissionScreen(onContinue = viewModel::onContinue)
}

/**
 * Horizontal screen padding is set on the Scaffold itself, so both the bottom bar and the content
 * are inset by the same amount.
 */
@Composable
private fun ReadPhonePermissionScreen(onContinue: () -> Unit) {
    Scaffold(
        modifier = Modifier.background(AppTheme.colors.background)
            .padding(start = AppTheme.dimens.screenPadding, end = AppTheme.dimens.screenPadding),
        bottomBar = { BottomBarSection(onResult = { onContinue() }) },
        content = { paddingValues: PaddingValues ->
            TopContentSection(paddingValues)
        }
    )
}

/**
 * onResult receives the system's grant result, true if the permission was granted.
 */
@Composable
private fun BottomBarSection(onResult: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    val dimens = AppTheme.dimens
    // The launcher must be registered unconditionally during composition so it survives
    // recomposition and configuration changes, and it may be launched only from callbacks such as
    // onClick, never during composition.
    val readPhoneStatePermissionResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { onResult(it) }
    )
    Column(
        modifier = modifier.background(colors.background)
            .padding(top = dimens.screenPadding, bottom = dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = { readPhoneStatePermissionResultLauncher.launch(Manifest.permission.READ_PHONE_STATE) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonPrimaryBackground,
                contentColor = colors.buttonPrimaryText,
                disabledContainerColor = colors.buttonDisabledBackground,
                disabledContentColor = colors.buttonDisabledText
            )
        ) {
            Text(text = stringResource(id = StringResources.title))
        }
    }
}

@Composable
private fun TopContentSection(paddingValues: PaddingValues, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    val dimens = AppTheme.dimens
    val typography = MaterialTheme.typography
    // Scaffold's paddingValues are applied before verticalScroll, so the scrolling area stops
    // above the bottom bar instead of scrolling underneath it.
    Column(
        modifier = modifier
            .background(colors.background)
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after the fixed 200dp size, so it shrinks the image area inward: with a
        // 16dp screenPadding the image gets 168dp.
        Box(
            modifier = Modifier
                .width(200.dp)
                .height(200.dp)
                .padding(dimens.screenPadding)
                .background(colors.background)
                .align(alignment = Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = IdResources.resourceId),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Text(
            text = stringResource(id = StringResources.title),
            modifier = Modifier.fillMaxWidth(),
            style = typography.headlineLarge,
            textAlign = TextAlign.Center,
            color = colors.textPrimary,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 41.sp
        )
        Spacer(modifier = Modifier.height(dimens.spacingMedium))
        Text(
            text = stringResource(id = StringResources.description),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(dimens.spacingLarge))
        // Merging descendants makes accessibility services read all detail lines as one node
        // instead of stopping on each line.
        Column(modifier = Modifier.semantics(mergeDescendants = true) { },
            Arrangement.Top,
            Alignment.Start) {
            // The list holds one resource, but the loop below lets more detail lines be added with
            // matching spacing.
            val items = listOf(
                stringResource(id = StringResources.detail),
            )
            for (detail in items) {
                Text(
                    text = detail,
                    color = colors.textSecondary,
                    modifier = Modifier.padding(start = dimens.spacingSmall),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                    style = typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(dimens.spacingXSmall))
            }
        }
        Spacer(modifier = Modifier.height(dimens.spacingLarge))
        Text(
            text = paragraph1(),
            style = typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(dimens.spacingLarge))
        Text(
            text = paragraph2(),
            style = typography.bodyLarge
        )
    }
}
@Composable
private fun paragraph1(): AnnotatedString {
    // Segments after the first begin with a single space, so the resource strings should have no
    // leading or trailing spaces. For example, "Allow" plus "phone access" becomes "Allow phone
    // access".
    return buildAnnotatedString {
        withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) {
            append(stringResource(StringResources.paragraph1Intro))
        }
        // Only the highlight segments add bold. They repeat the secondary colour because each
        // withStyle span replaces the span style around it rather than adding to it.
        withStyle(SpanStyle(color = AppTheme.colors.textSecondary, fontWeight = FontWeight.Bold)) {
            append(" ${stringResource(StringResources.paragraph1Highlight)}")
        }
        // This segment has no span style, so it takes its colour from the Text that shows the
        // paragraph, which sets no colour of its own.
        append(" ${stringResource(StringResources.paragraph1Body)}")
        withStyle(SpanStyle(color = AppTheme.colors.textSecondary,fontWeight = FontWeight.Bold)) {
            append(" ${stringResource(StringResources.paragraph1SecondHighlight)}")
        }
        append(" ${stringResource(StringResources.paragraph1Outro)}")
    }
}

@Composable
private fun paragraph2(): AnnotatedString {
    // This follows the same pattern as the first paragraph, with one bold highlight between a
    // plain-coloured intro and an unstyled outro.
    return buildAnnotatedString {
        withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) {
            append(stringResource(StringResources.paragraph2Intro))
        }
        withStyle(SpanStyle(color = AppTheme.colors.textSecondary ,fontWeight = FontWeight.Bold)) {
            append(" ${stringResource(StringResources.paragraph2Highlight)}")
        }
        append(" ${stringResource(StringResources.paragraph2Outro)}")
    }
}
