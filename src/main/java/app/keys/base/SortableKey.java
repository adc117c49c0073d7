/*
 * Final key type comparable to itself, whose constructor passes false to its k_2 superclass.
 */
package app.keys.base;

import a8.k_2;
import a8.m_2;

public final class SortableKey extends k_2 implements Comparable<SortableKey>, m_2 {

  protected SortableKey() {
    super(false);
  }
}
