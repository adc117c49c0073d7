package app.designtokens

import app.designsystem.DesignSystemSpacing
import u2.h_2

/**
 * Arguments are positional and run from 64 down to 0.
 */
private val sizeTokens = DesignSystemSpacing(
    h_2.h(64),
    h_2.h(56),
    h_2.h(48),
    h_2.h(44),
    h_2.h(40),
    h_2.h(32),
    h_2.h(24),
    h_2.h(16),
    h_2.h(12),
    h_2.h(8),
    h_2.h(4),
    h_2.h(0),
)

fun getSizeTokens() = sizeTokens
