/*
 * Abstract Hilt view-model component type whose entry point exposes the factories Hilt uses to
 * create injected view models.
 */
package nz.co.dorrifen.one;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DorrifenMarkerBaseJ implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
