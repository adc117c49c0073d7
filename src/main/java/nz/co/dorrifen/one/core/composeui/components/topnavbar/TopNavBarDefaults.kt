/*
 * Supplies ready-made slot content for a top navigation bar: back and close icon buttons that call
 * the caller's click handler, and a brand mark image that fills its slot. Each function returns a
 * composable lambda rather than drawing anything itself, so the caller places the result where a
 * bar expects an icon.
 */
package nz.co.dorrifen.one.core.composeui.components.topnavbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nz.co.dorrifen.one.R

/**
 * Contains the default values used by [TopNavBar].
 */
object TopNavBarDefaults {

    /**
     * Top navigation bar default back button
     */
    @Composable
    fun navIconBack(onClick: () -> Unit): @Composable () -> Unit = {
        IconButton(onClick = onClick) {
            // The drawable and its accessibility description are looked up only when the returned
            // lambda is composed, not when navIconBack itself is called.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.acc_cd_back_icon),
            )
        }
    }

    /**
     * Top navigation bar default close button
     */
    @Composable
    fun navIconClose(onClick: () -> Unit): @Composable () -> Unit = {
        IconButton(onClick = onClick) {
            // Built the same way as the back button; the lambda captures onClick and calls it on
            // each tap.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_filled),
                contentDescription = stringResource(id = R.string.acc_cd_close_icon),
            )
        }
    }

    /**
     * Top navigation bar default logo
     */
    @Composable
    fun navIconDorrifenLogo(): @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_brand_mark),
            contentDescription = stringResource(id = R.string.acc_cd_brand_mark),
            modifier = Modifier.fillMaxSize(),
        )
    }


}
