/*
 * Renders the profile screen in Jetpack Compose. ProfileRoute gets a Hilt view model, collects its
 * uiState with lifecycle awareness and triggers onCompositionEntered once. It then passes the
 * state and the model's handlers to ProfileScreen. ProfileContents builds a single scrolling list:
 * a header with a background image, avatar, customer number and log-out button, then the state's
 * items as section headers or navigation rows, then a footer with a terms link, version text and
 * an image. Callbacks are passed down unchanged, and the contract's icon values are mapped to
 * theme vectors or drawables just before drawing.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nz.co.dorrifen.one.core.composeui.components.Badge
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.feature.profile.ProfileDestination
import nz.co.dorrifen.one.feature.profile.internal.ProfileContract.Icon.ActionIcon
import nz.co.dorrifen.one.feature.profile.internal.ProfileContract.Icon.Functional
import nz.co.dorrifen.one.R
import profilebridge.VersionInfo
import app.profile.ProfileUiState
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as TextTheme
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Secondary-style button with a localized label that forwards the click with no arguments.
 */
@Composable
private fun LogOutButton(onClick: () -> Unit) {
    Button(
        type = ButtonType.SECONDARY,
        text = stringResource(id = R.string.profile_log_out),
        onClick = onClick
    )
}

/**
 * Centres one drawable in a full-width row, and ContentScale.Fit keeps its aspect ratio. It has a
 * content description, so screen readers announce it.
 */
@Composable
private fun OnlineGuardianImage(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_pro_og),
            contentDescription = stringResource(id = R.string.privacy_container),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Draws a numbered badge or a dot badge. A null badge, or any other Badge subtype, draws nothing.
 */
@Composable
private fun ProfileBadge(badge: Badge?) {
    // This is resolved on every call before the type check, even for badges that end up drawing
    // nothing. A null badge yields an empty string.
    val contentDescription = badge.contentDescription() ?: ""

    when (badge) {
        is Badge.Numbered -> Badge(
            count = badge.count,
            modifier = Modifier.semantics { this.contentDescription = contentDescription }
        )

        is Badge.DotBadge -> Badge(
            modifier = Modifier.semantics { this.contentDescription = contentDescription }
        )

        else -> {}
    }
}

/**
 * Footer column that stacks, in order, the terms link, the version text and the image. The spacers
 * between them grow from medium to large to extraLarge.
 */
@Composable
private fun ProfileBottom(versionInfo: VersionInfo, onTermsClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TermsAndConditionsText(onTermsClick)

            Spacer(modifier = Modifier.size(AppTheme.spacing.medium))

            VersionsText(version = versionInfo.version, build = versionInfo.build)

            Spacer(modifier = Modifier.size(AppTheme.spacing.large))

            OnlineGuardianImage()

            Spacer(modifier = Modifier.size(AppTheme.spacing.extraLarge))
        }
    }
}

/**
 * Header, items and footer all live in one LazyColumn, so they scroll together. Each item is sent
 * to HeaderItem if it is a Header, and to ListItem otherwise.
 */
@Composable
private fun ProfileContents(
    uiState: ProfileUiState,
    onDestinationClick: (ProfileDestination) -> Unit,
    onLogoutClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    // The tag lets UI tests find this list.
    LazyColumn(modifier = Modifier.testTag("profile list")) {
        item {
            // Header
            ProfileTop(uiState.customerNumber, onLogoutClick)
        }
        // No key is given, so list items are identified by their position.
        items(uiState.items) { item ->
            // List contents
            if (item is ProfileItem.Header) {
                HeaderItem(item)
            } else {
                ListItem(item, onDestinationClick)
            }
        }

        item {
            // Footer
            ProfileBottom(uiState.versionInfo, onTermsClick)
        }
    }
}

@Composable
private fun ListItem(item: ProfileItem, onDestinationClick: (ProfileDestination) -> Unit) {
    // Unchecked cast: any item that is not a Navigation throws ClassCastException here.
    val navigation = item as ProfileItem.Navigation
    ProfileNavigationItem(
        title = navigation.title,
        destination = navigation.destination,
        icon = { Icon(navigation.icon) },
        badge = { ProfileBadge(navigation.badge) },
        actionIcon = { Icon(navigation.actionIcon) },
        onItemClick = onDestinationClick
    )
}

/**
 * Fixed 120dp avatar. The 6dp border is drawn on the full 120dp bounds. Because the 2dp padding
 * comes before the clip, the image is clipped to a circle of 120 - 2*2 = 116dp inside it.
 */
@Composable
private fun ProfileImage(
    painter: Painter,
    contentDescription: String?,
    contentScale: ContentScale
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .size(120.dp)
            .border(
                border = BorderStroke(6.dp, AppTheme.colors.surface),
                shape = CircleShape
            )
            .padding(2.dp)
            .clip(CircleShape),
        contentScale = contentScale
    )
}

/**
 * Entry point for the screen. By default the model comes from hiltViewModel(), scoped to the
 * current ViewModelStoreOwner.
 */
@Composable
internal fun ProfileRoute(
    model: ProfileViewModel = hiltViewModel()
) {
    // State is collected only while the lifecycle is at least STARTED, so updates pause when the
    // screen is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // A Unit key runs this once per entry into composition, not on each recomposition. It runs
    // again only if ProfileRoute leaves and re-enters the composition.
    LaunchedEffect(Unit) {
        model.onCompositionEntered()
    }

    ProfileScreen(
        uiState = uiState,
        onDestinationClick = model::openDestination,
        onLogoutClick = model::onLogout,
        onTermsClick = model::onTermsClick
    )
}

/**
 * Scaffold with no bars. Its padding values are applied to the Box so the content avoids the
 * insets the scaffold reserves.
 */
@Composable
private fun ProfileScreen(
    uiState: ProfileUiState,
    onDestinationClick: (ProfileDestination) -> Unit,
    onLogoutClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            ProfileContents(
                uiState = uiState,
                onDestinationClick = onDestinationClick,
                onLogoutClick = onLogoutClick,
                onTermsClick = onTermsClick
            )
        }
    }
}

/**
 * The ConstraintLayout overlays the content column on the background image. Both are linked to the
 * parent's top, so they start at the same vertical position.
 */
@Composable
private fun ProfileTop(customerNumber: String?, onLogoutClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background,
            )
            .padding(bottom = AppTheme.spacing.medium)
    ) {
        ConstraintLayout {
            val (background, content) = createRefs()

            BackgroundImage(
                modifier = Modifier.constrainAs(background) {
                    top.linkTo(parent.top)
                }
            )

            ContentColumn(
                customerNumber = customerNumber,
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onLogoutClick = onLogoutClick
            )
        }
    }
}

/**
 * Builds the text as the read-text prefix, a space, the underlined title and a full stop. Only the
 * title carries a UrlAnnotation.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun TermsAndConditionsText(onTermsClick: () -> Unit) {
    val termsConditionsTitle = stringResource(R.string.terms_and_conditions_title)
    val termsConditionsText = stringResource(R.string.static_read)
    val annotatedTandC = buildAnnotatedString {
        append(termsConditionsText)
        append(" ")
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            // The annotation only marks which characters are tappable. Its URL string is never
            // opened here; a tap on the range just calls onTermsClick.
            withAnnotation(UrlAnnotation("appname://termsandconditions")) {
                append(termsConditionsTitle)
            }
        }
        append(".")
    }
    val textStyle = TextTheme.typography.caption.copy(
        color = AppTheme.colors.textSecondary,
        textAlign = TextAlign.Center
    )
    // Merging descendants makes screen readers treat the row as one node.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .padding(vertical = AppTheme.spacing.medium)
    ) {
        ClickableText(
            text = annotatedTandC,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium),
            style = textStyle,
            onClick = { offset ->
                annotatedTandC.getUrlAnnotations(offset, offset)
                    .firstOrNull()?.also { _ ->
                        onTermsClick()
                    }
            }
        )
    }
}

/**
 * Produces the version label, the version, the build label and the build, separated by single
 * spaces. For example, version "1.2.0" and build "345" give "<version label> 1.2.0 <build label>
 * 345".
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun VersionsText(version: String, build: String) {
    val versionText = buildAnnotatedString {
        append(stringResource(id = R.string.static_version))
        append(" ")
        append(version)
        append(" ")
        append(stringResource(id = R.string.static_build))
        append(" ")
        // The verbatim annotation makes text-to-speech read the build exactly as written rather
        // than as a spoken number.
        withAnnotation(VerbatimTtsAnnotation(build)) {
            append(build)
        }
    }
    Text(
        text = versionText,
        color = AppTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = TextTheme.typography.caption
    )
}

/**
 * Nullable receiver: null gives null. Otherwise the badge's count both selects the plural form and
 * fills the format argument.
 */
@Composable
private fun Badge?.contentDescription(): String? {
    if (this == null) return null

    return pluralStringResource(R.plurals.profile_count, count, count)
}

@Composable
private fun ActionIcon.toImageVector(): ImageVector = when (this) {
    ActionIcon.CHEVRON_RIGHT -> AppTheme.icons.chevronTo
    ActionIcon.WEBSITE_LINK -> AppTheme.icons.openInNew
}

@Composable
private fun Functional.toImageVector(): ImageVector = when (this) {
    Functional.NOTIFICATION -> AppTheme.icons.bellOutline
    Functional.PROFILE -> AppTheme.icons.userOutline
    Functional.SETTINGS -> AppTheme.icons.setting
    Functional.MANAGE_CARDS -> AppTheme.icons.bankAccount
    Functional.FUND_TRANSFER -> AppTheme.icons.transfer
    Functional.FIND_AND_CONTACT_US -> AppTheme.icons.locationPin
    Functional.HOW_TO_USE_DORRIFEN -> AppTheme.icons.help
    Functional.FX_RATES -> AppTheme.icons.fxRates
}

/**
 * Full width with height capped at 120dp, and Fit scales the logo within those bounds. The null
 * description makes screen readers skip it.
 */
@Composable
private fun BackgroundImage(modifier: Modifier = Modifier) {
    Image(
        modifier = modifier
            .heightIn(max = 120.dp)
            .fillMaxWidth(),
        painter = painterResource(id = R.drawable.ic_brand_logo),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

/**
 * Avatar, client-id title, customer number and log-out button, centred and stacked in that order
 * with spacers between them.
 */
@Composable
private fun ContentColumn(customerNumber: String?, modifier: Modifier = Modifier, onLogoutClick: () -> Unit) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProfileImage(
            painter = painterResource(R.drawable.home_header_avatar),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.size(AppTheme.spacing.tiny))

        CustomerIdTitle()

        // A null customer number becomes an empty string, which CustomerIdText draws fully
        // transparent.
        CustomerIdText(customerNumber ?: "")

        Spacer(modifier = Modifier.size(AppTheme.spacing.small))

        LogOutButton(onLogoutClick)

        Spacer(modifier = Modifier.size(AppTheme.spacing.medium))
    }
}

/**
 * When the number is empty its alpha target is 0, and 1 otherwise. The number therefore fades in
 * once it becomes non-empty, and fades out if it turns empty again.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun CustomerIdText(customerNumber: String) {
    val clientIdString = buildAnnotatedString {
        // The verbatim annotation has the number read exactly as written rather than as a
        // quantity.
        withAnnotation(VerbatimTtsAnnotation(customerNumber)) {
            append(customerNumber)
        }
    }

    val alpha by animateFloatAsState(
        targetValue = if (customerNumber.isEmpty()) 0F else 1F,
        label = "alpha"
    )

    Text(
        modifier = Modifier.graphicsLayer { this.alpha = alpha },
        text = clientIdString,
        style = TextTheme.typography.body2
    )
}

@Composable
private fun CustomerIdTitle() {
    Text(
        text = stringResource(id = R.string.profile_client_id_title),
        style = TextTheme.typography.overline
    )
}

/**
 * Section title row: full width, with extraLarge side padding, medium top padding and small bottom
 * padding.
 */
@Composable
private fun HeaderItem(it: ProfileItem.Header) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(
                start = AppTheme.spacing.extraLarge,
                top = AppTheme.spacing.medium,
                end = AppTheme.spacing.extraLarge,
                bottom = AppTheme.spacing.small
            ),
        text = it.title,
        style = TextTheme.typography.h2
    )
}

/**
 * Dispatches on the icon's type. Functional icons use default size tinted with the icon colour.
 * Drawable icons are 24dp untinted images from a resource id. ActionIcon icons are 12dp tinted
 * with primary. All are decorative. The inner Icon calls take an ImageVector, so they resolve to
 * the material3 overload, not back to this function.
 */
@Composable
private fun Icon(icon: ProfileContract.Icon) {
    when (icon) {
        is Functional -> Icon(
            imageVector = icon.toImageVector(),
            contentDescription = null,
            tint = AppTheme.colors.icon
        )

        is ProfileContract.Icon.Drawable -> Image(
            painter = painterResource(icon.id),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        is ActionIcon -> Icon(
            imageVector = icon.toImageVector(),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppTheme.colors.primary
        )
    }
}
