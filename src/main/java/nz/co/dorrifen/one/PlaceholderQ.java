/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package nz.co.dorrifen.one;

public final class PlaceholderQ {
}
