/*
 * Abstract Hilt service-level component type that also carries the injector for
 * DorrifenOneMessagingService, so that service is injected through it.
 */
package nz.co.dorrifen.one;

import nz.co.dorrifen.one.push_notification.DorrifenOneMessagingService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DorrifenMessagingServiceBase implements ServiceComponent,
        GeneratedComponent,
        DorrifenOneMessagingService_GeneratedInjector {
}
