/*
 * Gives composables the app's design tokens through composition locals and sets up material3 to
 * match. The AppTheme object only reads those locals, under several alias names. The AppTheme
 * function maps some of the colours and the typography into a light MaterialTheme around its
 * content.
 */
package nz.co.dorrifen.one.core.composeui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.designsystem.DesignSystemColors
import app.designsystem.DesignSystemSpacing
import app.designtokens.getSizeTokens
import app.theme.ColorTokens

/**
 * Static locals with defaults, so a read needs no provider above it. A changed value recomposes
 * the whole subtree under the provider rather than only the readers.
 */
private val LocalColors = staticCompositionLocalOf<DesignSystemColors> { ColorTokens }
private val LocalSpacing = staticCompositionLocalOf { getSizeTokens() }
private val LocalTypography = staticCompositionLocalOf { AppTypography() }

/** The app's design tokens, as provided by the nearest [AppTheme] composable. */
object AppTheme {
    val colors: DesignSystemColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val color: DesignSystemColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val palette: DesignSystemColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val spacing: DesignSystemSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val dimens: DesignSystemSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val dimensions: DesignSystemSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val space: DesignSystemSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    /**
     * icons and icon are plain getters, not composable, because AppIcons is a fixed object.
     */
    val icons get() = AppIcons
    val icon get() = AppIcons
}

/** Draws material3 components inside it in the app's colours and type. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Read from the local, so the scheme is built from the colours the enclosing composition
    // supplies. Roles not listed keep lightColorScheme's defaults.
    val colors = AppTheme.colors
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colors.primary,
            onPrimary = colors.onPrimary,
            secondary = colors.secondary,
            tertiary = colors.tertiary,
            background = colors.background,
            surface = colors.surface,
            onSurface = colors.onSurface,
            onSurfaceVariant = colors.onSurfaceVariant,
            outline = colors.outline,
            error = colors.error,
        ),
        typography = AppTheme.typography.material,
        content = content,
    )
}
