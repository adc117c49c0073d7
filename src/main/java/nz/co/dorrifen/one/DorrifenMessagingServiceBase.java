package nz.co.dorrifen.one;

import nz.co.dorrifen.one.push_notification.DorrifenOneMessagingService_GeneratedInjector;

import vb.a_2;

/**
 * Abstract with no members; combines the interfaces listed for messaging injection.
 */
public abstract class DorrifenMessagingServiceBase implements ob.d_2,
        a_2,
        DorrifenOneMessagingService_GeneratedInjector {
}
