/*
 * Holds two layout identifiers: one fixed integer literal and one read from R.layout.
 */
package ai;

public final class LayoutIds {
  public static int accountListLayoutId = 2131558479;

  public static int atomicNotificationContainer = nz.co.dorrifen.one.R.layout.atomic_notification_container;
}
