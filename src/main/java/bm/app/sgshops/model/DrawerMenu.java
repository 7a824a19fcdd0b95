/*
 * Pairs a drawer title with the icon text that MenuAdapter draws in the Font Awesome font. Both
 * values are set once, in the constructor.
 */
package bm.app.sgshops.model;

/**
 * Holds one navigation drawer entry: its title and its Font Awesome icon glyph.
 */
public class DrawerMenu {
	private String mTitle;

	private String mIcon;

	public DrawerMenu(String title, String icon) {
		this.mTitle = title;
		this.mIcon = icon;
	}


	public String getTitle() {
		return mTitle;
	}


	public String getIcon() {
		return mIcon;
	}
}
