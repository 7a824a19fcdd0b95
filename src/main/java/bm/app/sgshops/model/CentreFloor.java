/*
 * Holds one floor record as an integer id plus location, shopping centre, floor and floor image
 * strings, each read and written through its own getter and setter with no checks.
 */
package bm.app.sgshops.model;

public class CentreFloor {
	private int mID;

    private String mLocation;

    private String mShoppingCentre;

    private String mFloor;

    private String mFloorImage;
	
    /**
     * Leaves every field at its Java default, so getID returns 0 and each string getter returns
     * null until its setter runs.
     */
    public CentreFloor() {
		
	}
    
	
	/**
	 * Stores each argument as given, including nulls.
	 */
	public CentreFloor(int id, String location, String shoppingCentre,
			String floor, String floorImage) {
		// Only calls Object's constructor, so it has no effect here.
		super();
		this.mID = id;
		this.mLocation = location;
		this.mShoppingCentre = shoppingCentre;
		this.mFloor = floor;
		this.mFloorImage = floorImage;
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


	public String getFloor() {
		return mFloor;
	}


	public void setFloor(String floor) {
		this.mFloor = floor;
	}


	public String getFloorImage() {
		return mFloorImage;
	}


	public void setFloorImage(String floorImage) {
		this.mFloorImage = floorImage;
	}

    
    
    
}
