/*
 * Immutable event carrying one flag, read back through isToLock.
 */
package nz.co.dorrifen.one.model.event;

public class LockDrawerEvent {
	private final boolean toLock;

	public LockDrawerEvent(boolean toLock) {
		this.toLock = toLock;
	}

	public boolean isToLock() {
		return toLock;
	}
}
