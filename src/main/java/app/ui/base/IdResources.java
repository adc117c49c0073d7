/*
 * Holds one resource identifier as a public, non-final static int literal.
 */
package app.ui.base;

public final class IdResources {
  public static int resourceId = 2131230968;
}
