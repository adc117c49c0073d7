/*
 * A stateless singleton: every reference shares this one instance.
 */
package nz.co.dorrifen.one.model.event

object ReadPhoneStatePermissionSelectedEvent
