package app.notifications.di;

public final class NotificationListViewModelClassName {

  /**
   * Returns the fully qualified class name of the notification list view model.
   */
  public static String getViewModelClassName() {
    // Kept as a literal, so it must be edited by hand if the view model class moves or is renamed.
    return "nz.co.dorrifen.one.feature.notifications.NotificationListViewModel";
  }
}
