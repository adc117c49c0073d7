/*
 * Static facade that forwards every call unchanged to NaturalOrdering or PrimitiveOrdering and
 * adds no logic of its own. compare and comparator use raw Comparable and Comparator types, so no
 * compile-time check makes the two compared values share a type.
 */
package app.ordering;

import java.util.Comparator;

/**
 * Static entry points for comparisons and primitive minimum and maximum helpers.
 */
public final class Ordering extends OrderingBase {

  public static int compare(Comparable left, Comparable right) {
    return NaturalOrdering.compare(left, right);
  }

  public static Comparator comparator() {
    return NaturalOrdering.comparator();
  }

  public static float maxFloat(float first, float... rest) {
    return PrimitiveOrdering.maxFloat(first, rest);
  }

  public static int maxInt(int first, int... rest) {
    return PrimitiveOrdering.maxInt(first, rest);
  }

  public static float minFloat(float first, float... rest) {
    return PrimitiveOrdering.minFloat(first, rest);
  }
}
