/*
 * A fieldless class; every instance is distinct under default equality.
 */
package nz.co.dorrifen.one.model.event

class SendLogsEvent
