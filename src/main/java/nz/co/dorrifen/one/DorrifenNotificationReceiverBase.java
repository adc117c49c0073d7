package nz.co.dorrifen.one;

import nz.co.dorrifen.one.infrastructure.api.APIPlugin;
import nz.co.dorrifen.one.push_notification.DorrifenOneNotificationDismissedReceiver_GeneratedInjector;

import pb.a_2;

/**
 * Abstract with no members. Because it lists App_GeneratedInjector, the injectIfNeeded cast
 * depends on this entry.
 */
public abstract class DorrifenNotificationReceiverBase implements a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.h_2.a_2,
        vb.a_2,
        nz.co.dorrifen.nib.ui.remote.c_2,
        nz.co.dorrifen.nib.ui.remote.d_2,
        App_GeneratedInjector,
        APIPlugin.a_2,
        DorrifenOneNotificationDismissedReceiver_GeneratedInjector,
        nz.co.dorrifen.one.service.worklight.a_2.d_2 {
}
