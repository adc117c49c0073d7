/*
 * Creates ViewModels for a ViewModelProvider. It passes the class, qualifier and parameters from a
 * ParametersHolder to the scope's c method and casts the result.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import injection.ParametersHolder

import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ParametersHolder<T>
) : ViewModelProvider.Factory {
    /**
     * The instance comes from parameters.viewModelClass(), not modelClass. Because the cast to T
     * is unchecked, a mismatched class fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.c(
            parameters.viewModelClass(),
            parameters.qualifier(),
            parameters.parameters()
        ) as T
}
