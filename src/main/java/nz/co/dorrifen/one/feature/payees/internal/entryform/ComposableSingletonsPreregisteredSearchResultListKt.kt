/*
 * Holds composable lambdas as vals of one object, so each lambda is created once and reused. The
 * first draws a 20 dp search-result icon with a localized content description and a tint taken
 * from the app theme. The second feeds four sample preregistered payees into
 * preregisteredSearchResults inside a LazyColumn. The third wraps that sample list in a Material 3
 * Surface.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import resources.R
import search.PreregisteredPayee
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

internal object ComposableSingletonsPreregisteredSearchResultListKt {
    // Icon shown beside a preregistered search result
    val icon: @Composable () -> Unit = {
        Icon(
            AppTheme.icons.searchResult,
            stringResource(R.string.preregistered_search_result_icon),
            Modifier.size(20.dp),
            AppTheme.colors.iconTint,
        )
    }

    // Sample results for the preview
    val previewList: @Composable () -> Unit = {
        LazyColumn {
            // Both callbacks are no-ops, so interacting with the preview does nothing. Every
            // sample shares one account number and passes true, so the rows differ only by id,
            // name and two-letter value.
            preregisteredSearchResults(
                "NZ",
                persistentListOf(
                    PreregisteredPayee("1", "NZ Police Bureau", "NB", "01-2345-6547890-000", true),
                    PreregisteredPayee("2", "NZ Post", "AA", "01-2345-6547890-000", true),
                    PreregisteredPayee("3", "Clean Energy Partners", "CP", "01-2345-6547890-000", true),
                    PreregisteredPayee("4", "This Company Has a Long Name That Does Not Fit", "TF", "01-2345-6547890-000", true),
                ),
                {},
                {},
            )
        }
    }

    /**
     * previewList is read only when this lambda runs, so the order of the two vals does not
     * matter.
     */
    val previewSurface: @Composable () -> Unit = {
        Surface(content = previewList)
    }
}
