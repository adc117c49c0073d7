/*
 * Declares the hook a component implements to fill a dismissed-notification receiver's fields.
 */
package nz.co.dorrifen.one.push_notification;

public interface DorrifenOneNotificationDismissedReceiver_GeneratedInjector {
  void injectDorrifenOneNotificationDismissedReceiver(
      DorrifenOneNotificationDismissedReceiver dorrifenOneNotificationDismissedReceiver);
}
