/*
 * Exposes one shared DesignSystemSpacing built from twelve values, from 64 down to 0, each written
 * with .h.
 */
package ui.theme

import app.designsystem.DesignSystemSpacing
import u2.h

val palette = DesignSystemSpacing(
    64.h,
    56.h,
    48.h,
    44.h,
    40.h,
    32.h,
    24.h,
    16.h,
    12.h,
    8.h,
    4.h,
    0.h
)
