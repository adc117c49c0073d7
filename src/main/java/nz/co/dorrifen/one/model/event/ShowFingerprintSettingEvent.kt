/*
 * A stateless class; instances compare equal only to themselves.
 */
package nz.co.dorrifen.one.model.event

class ShowFingerprintSettingEvent
