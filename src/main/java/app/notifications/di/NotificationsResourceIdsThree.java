/*
 * A single static int resource id, mutable from anywhere.
 */
package app.notifications.di;

public final class NotificationsResourceIdsThree {

  public static int resourceId = 2131887013;
}
