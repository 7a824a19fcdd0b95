/*
 * Holds one centre row, set once in the constructor and never changed: a picture resource id, the
 * area name and the centre name.
 */
package bm.app.sgshops.model;

/**
 * Holds one row of the centre list: its picture resource, location and centre name.
 */
public class ShoppingCentre {
	private int mPic;

	private String mLocation;

	private String mShoppingCentre;

	public ShoppingCentre(int pic, String location, String shoppingCentre) {
		this.mPic = pic;
		this.mLocation = location;
		this.mShoppingCentre = shoppingCentre;
	}


	public String getLocation() {
		return mLocation;
	}


	public String getShoppingCentre() {
		return mShoppingCentre;
	}
}
