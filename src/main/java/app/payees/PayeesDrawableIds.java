/*
 * Holds one non-final static int literal that any code can read or reassign.
 */
package app.payees;

public final class PayeesDrawableIds {
  public static int iconResId = 2131231300;
}
