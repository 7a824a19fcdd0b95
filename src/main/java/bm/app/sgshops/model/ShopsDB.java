/*
 * Holds one shop record as an integer id plus six strings: location, shopping centre, shop name,
 * centre location, category and telephone. Each field has a plain getter and setter, and nothing
 * checks, trims or links the values.
 */
package bm.app.sgshops.model;

public class ShopsDB {
	private int mID;

    private String mLocation;

    private String mShoppingCentre;

    private String mShopName;

    private String mCentreLocation;

    private String mCategory;

    private String mTelephone;

	/**
	 * Leaves the id at 0 and all six strings null until their setters run.
	 */
	public ShopsDB() {

	}


	/**
	 * Argument order matters: all six text parameters are Strings, so passing shopName and
	 * centreLocation in swapped places still compiles and silently stores them in the wrong
	 * fields.
	 */
	public ShopsDB(int id, String location, String shoppingCentre,
			String shopName, String centreLocation, String category,
			String telephone) {
		// Only calls Object's constructor, so it has no effect here.
		super();
		this.mID = id;
		this.mLocation = location;
		this.mShoppingCentre = shoppingCentre;
		this.mShopName = shopName;
		this.mCentreLocation = centreLocation;
		this.mCategory = category;
		this.mTelephone = telephone;
	}


	public int getID() {
		return mID;
	}


	public void setID(int id) {
		this.mID = id;
	}


	public String getLocation() {
		return mLocation;
	}


	public void setLocation(String location) {
		this.mLocation = location;
	}


	public String getShoppingCentre() {
		return mShoppingCentre;
	}


	public void setShoppingCentre(String shoppingCentre) {
		this.mShoppingCentre = shoppingCentre;
	}


	public String getShopName() {
		return mShopName;
	}


	public void setShopName(String shopName) {
		this.mShopName = shopName;
	}


	public String getCentreLocation() {
		return mCentreLocation;
	}


	public void setCentreLocation(String centreLocation) {
		this.mCentreLocation = centreLocation;
	}


	public String getCategory() {
		return mCategory;
	}


	public void setCategory(String category) {
		this.mCategory = category;
	}


	public String getTelephone() {
		return mTelephone;
	}


	/**
	 * The number is kept as a String, so leading zeros, plus signs and spaces survive unchanged.
	 */
	public void setTelephone(String telephone) {
		this.mTelephone = telephone;
	}

    
}
