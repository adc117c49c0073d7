/*
 * Static facade whose methods pass their arguments unchanged to StringDefaults or StringHelpers
 * and return the result as is. defaultCount and normalize go to StringDefaults, and every other
 * method goes to StringHelpers. Any range, default or null handling therefore lives in those
 * helpers, not here.
 */
package app.strings;

/** Shared string operations. */
public final class StringOps {

  public static final int defaultCount() {
    return StringDefaults.defaultCount();
  }

  public static final int clampInt(String text, int minimum, int maximum, int defaultValue) {
    return StringHelpers.clampInt(text, minimum, maximum, defaultValue);
  }

  public static final long clampLong(String text, long minimum, long maximum, long defaultValue) {
    return StringHelpers.clampLong(text, minimum, maximum, defaultValue);
  }

  public static final String normalize(String text) {
    return StringDefaults.normalize(text);
  }

  public static final String joinWith(String head, String tail) {
    return StringHelpers.joinWith(head, tail);
  }

  public static final boolean toggleFlag(String text, boolean defaultValue) {
    return StringHelpers.toggleFlag(text, defaultValue);
  }

  /**
   * The int and long format variants keep the same parameter order as their helper counterparts,
   * including limit and context.
   */
  public static int formatInt(
      String text, int minimum, int maximum, int defaultValue, int limit, Object context) {
    return StringHelpers.formatInt(text, minimum, maximum, defaultValue, limit, context);
  }

  public static long formatLong(String text, long minimum, long maximum, long defaultValue,
                                int limit, Object context) {
    return StringHelpers.formatLong(text, minimum, maximum, defaultValue, limit, context);
  }
}
