/*
 * Declares the hook a component implements to fill a messaging service's fields.
 */
package nz.co.dorrifen.one.push_notification;

public interface DorrifenOneMessagingService_GeneratedInjector {
  void injectDorrifenOneMessagingService(DorrifenOneMessagingService dorrifenOneMessagingService);
}
