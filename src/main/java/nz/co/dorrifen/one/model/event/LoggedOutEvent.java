package nz.co.dorrifen.one.model.event;

import app.ui.LogoutInfo;

/**
 * Event used to indicate that the user has been logged out.
 */
public class LoggedOutEvent {
	/**
	 * Stored as given; the constructor does no null check.
	 */
	private LogoutInfo additionalInfo;

	public LoggedOutEvent(LogoutInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public LogoutInfo getAdditionalInfo() {
		return additionalInfo;
	}
}
