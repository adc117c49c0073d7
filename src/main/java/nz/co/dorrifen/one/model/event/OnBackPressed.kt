/*
 * A fieldless class; each construction yields a distinct, unequal instance.
 */
package nz.co.dorrifen.one.model.event

class OnBackPressed
