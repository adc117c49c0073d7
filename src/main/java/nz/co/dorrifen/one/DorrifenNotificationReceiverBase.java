/*
 * Abstract type collecting application-level entry points: the fragment context fix flag and the
 * builders for activity-retained and service components, plus several injectors. It extends
 * App_GeneratedInjector, the interface HiltComponentApplication casts its component to before
 * calling injectApp, and the injector for DorrifenOneNotificationDismissedReceiver.
 */
package nz.co.dorrifen.one;

import nz.co.dorrifen.one.infrastructure.api.APIPlugin;
import nz.co.dorrifen.one.push_notification.DorrifenOneNotificationDismissedReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DorrifenNotificationReceiverBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        nz.co.dorrifen.nib.ui.remote.c_2,
        nz.co.dorrifen.nib.ui.remote.d_2,
        App_GeneratedInjector,
        APIPlugin.a_2,
        DorrifenOneNotificationDismissedReceiver_GeneratedInjector,
        nz.co.dorrifen.one.service.worklight.a_2.d_2 {
}
