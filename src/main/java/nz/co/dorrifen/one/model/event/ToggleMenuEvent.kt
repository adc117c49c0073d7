/*
 * A stateless class compared by identity, since it overrides nothing.
 */
package nz.co.dorrifen.one.model.event

class ToggleMenuEvent
