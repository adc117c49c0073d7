/*
 * A stateless singleton with no fields: every reference shares this instance.
 */
package nz.co.dorrifen.one.model.event

object BottomTabShowEvent
