/*
 * Returns, through get(), the view model class name after passing it through wb.b_2.c.
 */
package app.notifications.di;

public final class NotificationListViewModelNameProvider implements he.a_2 {

  public static String getViewModelName() {
    return wb.b_2.c(NotificationListViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelName();
  }
}
