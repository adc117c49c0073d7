/*
 * Keeps two composable lambdas as properties of nested objects, so each use refers to one shared
 * function instance rather than building a new lambda. The first shows the payee list title and
 * the second a search field.
 */
package nz.co.dorrifen.one.feature.payees.internal.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Suppress("ktlint:standard:class-naming")
object ComposableSingletons {
    /**
     * Lets the properties below keep their backtick names, which contain hyphens.
     */
    @Suppress("ktlint:standard:property-naming")
    object PayeeListScreenKt {
        /**
         * Shows the title on a single line and cuts long text with an ellipsis. Its colour comes
         * from AppTheme and its text style from MaterialTheme.
         */
        val `lambda-1`: @Composable () -> Unit = {
            Text(
                text = stringResource(id = PayeesStringIds.payeeListTitle),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // Search field with empty text and no-op callbacks
        val `lambda-2`: @Composable () -> Unit = {
            SearchTextField(
                "",
                { },
                { },
                { },
            )
        }
    }
}
