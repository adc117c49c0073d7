/*
 * Holds composable content blocks as vals on one object, so each block is a single shared instance
 * that callers can pass wherever a slot lambda is expected. Only lambda_15 to lambda_17 are
 * written out here: an AppTheme-tinted icon, a Refresh and Dismiss button row, and a fixed message
 * text. They are typed as a no-arg slot, a RowScope slot and a ColumnScope slot. Groups of other
 * fields repeat this typing and point to blocks held elsewhere by name.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Kotlin initialises the object once on first access, so each field keeps one instance for the
 * life of the process.
 */
object ComposableSingletonsMessageBannerKt {
    /**
     * lambda_1 and lambda_2 pair a no-arg slot with a ColumnScope slot, with no RowScope field
     * between them, unlike the triples that follow.
     */
    val lambda_1: @Composable () -> Unit = MessageBannerLambda1
    val lambda_2: @Composable ColumnScope.() -> Unit = MessageBannerLambda2
    /**
     * Referenced object numbers do not always follow field numbers, so find each block by the name
     * written here, not by the field index.
     */
    val lambda_3: @Composable () -> Unit = MessageBannerLambda21InfoIcon
    val lambda_4: @Composable RowScope.() -> Unit = MessageBannerLambda22Refresh
    val lambda_5: @Composable ColumnScope.() -> Unit = MessageBannerLambda23Message
    val lambda_6: @Composable () -> Unit = MessageBannerLambda24ErrorIcon
    val lambda_7: @Composable RowScope.() -> Unit = MessageBannerLambda25Refresh
    val lambda_8: @Composable ColumnScope.() -> Unit = MessageBannerLambda26Message
    val lambda_9: @Composable () -> Unit = MessageBannerLambda27
    val lambda_10: @Composable RowScope.() -> Unit = MessageBannerLambda10
    val lambda_11: @Composable ColumnScope.() -> Unit = MessageBannerLambda3
    val lambda_12: @Composable () -> Unit = MessageBannerLambda4
    val lambda_13: @Composable RowScope.() -> Unit = MessageBannerLambda5
    val lambda_14: @Composable ColumnScope.() -> Unit = MessageBannerLambda6

    /**
     * Icon and tint both come from AppTheme, so they follow the enclosing theme. Unlike the search
     * icon, no size modifier is passed.
     */
    val lambda_15: @Composable () -> Unit = {
        Icon(AppTheme.icons.bannerIcon, contentDescription = null, tint = AppTheme.colors.bannerIconTint)
    }

    /**
     * Refresh then Dismiss, in that order; only Dismiss is SECONDARY. Both handlers are empty.
     */
    val lambda_16: @Composable RowScope.() -> Unit = {
        Button("Refresh", onClick = {})
        Button("Dismiss", type = ButtonType.SECONDARY, onClick = {})
    }

    /** Fixed message text with no colour or style of its own. */
    val lambda_17: @Composable ColumnScope.() -> Unit = {
        Text("We encountered an issue. Please refresh or try again later.")
    }

    /**
     * lambda_18 to lambda_20 form one more no-arg, RowScope, ColumnScope triple.
     */
    val lambda_18: @Composable () -> Unit = MessageBannerLambda18
    val lambda_19: @Composable RowScope.() -> Unit = MessageBannerLambda19
    val lambda_20: @Composable ColumnScope.() -> Unit = MessageBannerLambda20
    /**
     * No RowScope field appears from here on: lambda_21 and lambda_24 are each followed by two
     * ColumnScope fields.
     */
    val lambda_21: @Composable () -> Unit = MessageBannerLambda21
    val lambda_22: @Composable ColumnScope.() -> Unit = MessageBannerLambda22
    val lambda_23: @Composable ColumnScope.() -> Unit = MessageBannerLambda23
    val lambda_24: @Composable () -> Unit = MessageBannerLambda24
    val lambda_25: @Composable ColumnScope.() -> Unit = MessageBannerLambda25
    val lambda_26: @Composable ColumnScope.() -> Unit = MessageBannerLambda26
    /**
     * Its object shares the MessageBannerLambda20 prefix with lambda_20's object but is a separate
     * object.
     */
    val lambda_27: @Composable ColumnScope.() -> Unit = MessageBannerLambda20PasswordExpiry
}
