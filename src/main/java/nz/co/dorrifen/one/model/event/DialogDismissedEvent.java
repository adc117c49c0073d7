/*
 * Immutable event carrying one string tag, read back through getTag.
 */
package nz.co.dorrifen.one.model.event;

public class DialogDismissedEvent {
	private final String tag;

	public DialogDismissedEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
