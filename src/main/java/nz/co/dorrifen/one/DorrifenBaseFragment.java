/*
 * Abstract Hilt activity-level component type that gathers the activity entry points for default
 * view-model factories and view-model creation, the builders for the fragment and view components
 * nested under an activity, and two activity injector interfaces. Its body is empty, so all their
 * methods are left for a subclass.
 */
package nz.co.dorrifen.one;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import nz.co.dorrifen.one.ui.MasterActivityInjector;

public abstract class DorrifenBaseFragment
        implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent,
        MasterActivityInjector,
        nz.co.dorrifen.one.ui.base.ActivityInjector {
}
