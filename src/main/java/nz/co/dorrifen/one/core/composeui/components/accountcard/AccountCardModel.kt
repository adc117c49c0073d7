/*
 * Groups the value types an account card is built from: a balance with its type, info lines with
 * an optional icon kind, an icon's colour and vector, and string resources for balance labels.
 */
package nz.co.dorrifen.one.core.composeui.components.accountcard

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class AccountCardModel {
    data class Balance(val actualBalance: String, val balanceType: BalanceType)

    data class AdditionalInfo(val text: String, val iconType: AdditionalInfoIconType? = null)

    data class AdditionalInfoIcon(val color: Color, val icon: ImageVector)

    data class BalanceLabels(@StringRes val labelResource: Int, @StringRes val descriptionResource: Int)

    enum class BalanceType {
        CURRENT,
        AVAILABLE,
        HOTPOINTS
    }

    enum class AdditionalInfoIconType {
        ALERT,
        WARNING,
        ERROR
    }
}
