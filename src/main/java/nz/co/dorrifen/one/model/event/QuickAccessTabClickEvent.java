package nz.co.dorrifen.one.model.event;

/**
 * Event occurring when the user taps a quick-access tab.
 */
public class QuickAccessTabClickEvent {

	/**
	 * Tab index as given, with no range check.
	 */
	private final int tabIndex;

	public QuickAccessTabClickEvent(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public int getTabIndex() {
		return tabIndex;
	}
}
