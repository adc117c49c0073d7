/*
 * Empty final class with no declared members.
 */
package nz.co.dorrifen.one.service;

public final class ServiceMarker {
}
