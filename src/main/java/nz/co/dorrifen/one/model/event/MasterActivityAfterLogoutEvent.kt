/*
 * A stateless class; separate instances compare unequal under identity-based equals.
 */
package nz.co.dorrifen.one.model.event

class MasterActivityAfterLogoutEvent
