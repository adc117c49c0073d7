/*
 * A fieldless class; each construction produces a distinct, unequal instance.
 */
package nz.co.dorrifen.one.model.event

class ShowPushNotificationWelcomeScreenEvent
