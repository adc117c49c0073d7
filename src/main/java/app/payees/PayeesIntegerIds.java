package app.payees;

/**
 * Integer constants describing Android object ids.
 */
public final class PayeesIntegerIds {
  /**
   * Raw resource id; it must match the build's resource table.
   */
  public static int defaultLimitResId = 2131755013;
}
