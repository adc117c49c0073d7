/*
 * Holds composable lambdas as mutable properties that draw fixed search-bar content with no-op
 * callbacks. Some lambdas reuse others: lambda7 wraps lambda6 in the theme, and lambda6 passes
 * lambda5, which is lambda1 in the theme, as a SearchBar leading icon.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

internal object ComposableSingletons {
    internal object SearchBarKt {
        /**
         * With mergeDescendants set to true, the semantics modifier presents both Text children to
         * accessibility services as one merged node.
         */
        var lambda1: @Composable () -> Unit = {
            Row(
                modifier = Modifier
                    .semantics(true, {  }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Search text")
                Text(text = "Input")
            }
        }

        var lambda2: @Composable () -> Unit = {
            SearchBar(
                searchText = "Search text",
                onSearchTextChange = {  },
                onSearch = {  },
            )
        }

        var lambda3: @Composable () -> Unit = {
            SearchBar(
                searchText = "Search text",
                onSearchTextChange = {  },
                onSearch = {  },
                leadingIcon = {
                    Text(text = "L")
                },
            )
        }

        var lambda4: @Composable () -> Unit = {
            Text(text = "Label")
        }

        /**
         * lambda1 is read when this lambda runs, not when it is created, because it is a var
         * property. Reassigning lambda1 changes what this lambda draws, and so what lambda6 and
         * lambda7 show.
         */
        var lambda5: @Composable () -> Unit = {
            Theme(
                content = lambda1,
            )
        }

        var lambda6: @Composable () -> Unit = {
            SearchBar(
                searchText = "Search text",
                onSearchTextChange = {  },
                onSearch = {  },
                leadingIcon = lambda5,
            )
        }

        var lambda7: @Composable () -> Unit = {
            Theme(
                content = lambda6,
            )
        }
    }
}
