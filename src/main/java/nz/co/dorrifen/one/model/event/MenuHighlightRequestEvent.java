/*
 * Event carrying one integer menu id, set only at construction.
 */
package nz.co.dorrifen.one.model.event;

public class MenuHighlightRequestEvent {

	private int menuId;

	public MenuHighlightRequestEvent(int menuId) {
		this.menuId = menuId;
	}

	public int getMenuId() {
		return menuId;
	}
}
