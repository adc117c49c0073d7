/*
 * Declares thirty-seven ImageVector properties named tokenA through tokenZ and then tokenAA
 * through tokenAK. An implementation must supply every one, and callers read the vectors through
 * this interface without depending on where they come from.
 */
package app.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every member is a read-only val with no default, so adding one forces every implementer to
 * provide it.
 */
interface DesignSystemTokens {
    val tokenA: ImageVector
    val tokenB: ImageVector
    val tokenC: ImageVector
    val tokenD: ImageVector
    val tokenE: ImageVector
    val tokenF: ImageVector
    val tokenG: ImageVector
    val tokenH: ImageVector
    val tokenI: ImageVector
    val tokenJ: ImageVector
    val tokenK: ImageVector
    val tokenL: ImageVector
    val tokenM: ImageVector
    val tokenN: ImageVector
    val tokenO: ImageVector
    val tokenP: ImageVector
    val tokenQ: ImageVector
    val tokenR: ImageVector
    val tokenS: ImageVector
    val tokenT: ImageVector
    val tokenU: ImageVector
    val tokenV: ImageVector
    val tokenW: ImageVector
    val tokenX: ImageVector
    val tokenY: ImageVector
    val tokenZ: ImageVector
    val tokenAA: ImageVector
    val tokenAB: ImageVector
    val tokenAC: ImageVector
    val tokenAD: ImageVector
    val tokenAE: ImageVector
    val tokenAF: ImageVector
    val tokenAG: ImageVector
    val tokenAH: ImageVector
    val tokenAI: ImageVector
    val tokenAJ: ImageVector
    val tokenAK: ImageVector
}
