/*
 * Declares the single accounts-list route, with a fixed title and a subtitle taken from a
 * page-name enum constant.
 */
package nz.co.dorrifen.one.feature.accounts

import banking.navigation.Labeled
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName

enum class Route : Labeled {
    ACCOUNTS_LIST {
        override val title: String = "accounts-list"
        override val subtitle: String = MeltaTecPageName.ACCOUNTS_SCREEN.name
    }
}
