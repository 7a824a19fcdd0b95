/*
 * Ships a prebuilt SQLite file from assets and serves lookups against its Shops and CentreFloor
 * tables. The constructor checks whether a copy with the expected version already exists in the
 * app's database folder. If not, it lets SQLiteOpenHelper create the file, overwrites it with the
 * asset, and test-opens the result. Each query method opens a readable database, maps rows by
 * column position into ShopsDB or CentreFloor objects, and closes both cursor and database before
 * returning a plain ArrayList. backupDatabase copies the current file to external storage.
 */
package bm.app.sgshops.dbhandler;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import bm.app.sgshops.model.CentreFloor;
import bm.app.sgshops.model.ShopsDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_FILE_NAME = "sg_shops.sqlite";
    /**
     * The folder where SQLiteOpenHelper keeps this database, taken from the context.
     */
    private final String DATABASE_PATH;
    /**
     * isDBExists compares this with the stored file's version; on a mismatch the file is deleted
     * and copied again from assets.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String SHOPS_TB = "Shops";

    private final Context mContext;

    public DBHandler(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        // getDatabasePath resolves where SQLiteOpenHelper keeps the named file. openDB,
        // isDBExists, copyDB and backupDatabase each join its parent folder plus "/" with the file
        // name.
        DATABASE_PATH = context.getDatabasePath(DATABASE_FILE_NAME).getParent() + "/";

        if (isDBExists()) {
            openDB();
        } else {
            try {
                // This call is to create an empty database.
                getReadableDatabase();
                // copyDB overwrites the file just created with the asset's bytes. close() then
                // drops the helper's cached handle, so later getReadableDatabase calls open the
                // copied file. An IOException here is rethrown as an Error, which ends
                // construction.
                copyDB();
                close();
                openDB();
            } catch (IOException e) {
                throw new Error("Error copying database.");
            }
            Log.d("DB Copy", "Finished");
        }
    }

    /**
     * Left empty; the tables come from the asset file copied in the constructor.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty; a version change is handled in isDBExists by deleting the file and copying it
     * again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<ShopsDB> getShopsDBByName(String location, String shoppingCentre, String shopName) {
        SQLiteDatabase db = this.getReadableDatabase();
        // ShopName is matched as a prefix because "%" is appended, so "Ta" matches "Tart" and
        // "Tai". Centre and location must match exactly.
        String query = "Select * from " + SHOPS_TB + " where ShopName like ? and ShoppingCentre = ? and Location = ?";
        Cursor cursor = db.rawQuery(query, new String[]{shopName + "%", String.valueOf(shoppingCentre), String.valueOf(location)});
        ArrayList<ShopsDB> shopsDBList = new ArrayList<ShopsDB>();
        if (cursor.moveToFirst()) {
            do {
                if (cursor != null) {
                    ShopsDB shopsDB = new ShopsDB();
                    // Columns are read by position, so Shops must hold ID, Location,
                    // ShoppingCentre, ShopName, CentreLocation, Category and Telephone in that
                    // order. ID is parsed from its text form.
                    shopsDB.setID(Integer.parseInt(cursor.getString(0)));
                    shopsDB.setLocation(cursor.getString(1));
                    shopsDB.setShoppingCentre(cursor.getString(2));
                    shopsDB.setShopName(cursor.getString(3));
                    shopsDB.setCentreLocation(cursor.getString(4));
                    shopsDB.setCategory(cursor.getString(5));
                    shopsDB.setTelephone(cursor.getString(6));
                    // Adding shop to list
                    shopsDBList.add(shopsDB);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the database here means each call reopens it through getReadableDatabase. No
        // match yields an empty list, not null.
        db.close();
        return shopsDBList;
    }

    public ArrayList<ShopsDB> getShopsDBByCategory(String location, String shoppingCentre, String category) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "Select * from " + SHOPS_TB + " where Category = ? and ShoppingCentre = ? and Location = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(category), String.valueOf(shoppingCentre), String.valueOf(location)});
        ArrayList<ShopsDB> shopsDBList = new ArrayList<ShopsDB>();
        if (cursor.moveToFirst()) {
            do {
                if (cursor != null) {
                    ShopsDB shopsDB = new ShopsDB();
                    shopsDB.setID(Integer.parseInt(cursor.getString(0)));
                    shopsDB.setLocation(cursor.getString(1));
                    shopsDB.setShoppingCentre(cursor.getString(2));
                    shopsDB.setShopName(cursor.getString(3));
                    shopsDB.setCentreLocation(cursor.getString(4));
                    shopsDB.setCategory(cursor.getString(5));
                    shopsDB.setTelephone(cursor.getString(6));
                    // Adding shop to list
                    shopsDBList.add(shopsDB);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return shopsDBList;
    }

    public ArrayList<ShopsDB> getCategoryFromShops(String location, String shoppingCentre) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Distinct Category, Location, ShoppingCentre FROM " + SHOPS_TB + " where Location= ? and ShoppingCentre= ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(location), String.valueOf(shoppingCentre)});
        ArrayList<ShopsDB> shopsDBList = new ArrayList<ShopsDB>();
        // A placeholder row is added only when at least one category exists. It takes its location
        // and centre from the first result row and has no ID or telephone. It sits at index 0, so
        // a spinner starts on it; with no rows the list stays empty.
        if (cursor.moveToFirst()) {

            // Adding first row in the arraylist.
            ShopsDB firstRow = new ShopsDB();
            firstRow.setCategory("--- Select Category ---");
            firstRow.setLocation(cursor.getString(1));
            firstRow.setShoppingCentre(cursor.getString(2));
            shopsDBList.add(firstRow);

            do {
                if (cursor != null) {
                    ShopsDB shopsDB = new ShopsDB();
                    shopsDB.setCategory(cursor.getString(0));
                    shopsDB.setLocation(cursor.getString(1));
                    shopsDB.setShoppingCentre(cursor.getString(2));

                    // Adding categories to shopsDBList.
                    shopsDBList.add(shopsDB);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return shopsDBList;
    }

    public ArrayList<CentreFloor> getShoppingCenterByLocation(String location) {
        SQLiteDatabase db = this.getReadableDatabase();
        // location goes to LIKE without added wildcards, so it matches whole values unless the
        // caller includes % or _. Distinct collapses rows sharing centre and location, such as one
        // row per floor.
        String query = "Select Distinct Shoppingcentre, Location FROM CentreFloor where location like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(location)});
        ArrayList<CentreFloor> centreFloorList = new ArrayList<CentreFloor>();
        if (cursor.moveToFirst()) {
            do {
                if (cursor != null) {
                    CentreFloor centreFloor = new CentreFloor();
                    centreFloor.setShoppingCentre(cursor.getString(0));
                    centreFloor.setLocation(cursor.getString(1));
                    centreFloorList.add(centreFloor);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return centreFloorList;
    }

    public String getCenterFloorMapImage(String location, String shoppingCentre, String floor) {
        // Stays empty when no CentreFloor row matches location, centre and floor. Otherwise the
        // fifth column of the first match is returned, so the image path must sit at index 4.
        String imgPath = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "Select * from CentreFloor where Location = ? and ShoppingCentre = ? and Floor = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(location), String.valueOf(shoppingCentre), String.valueOf(floor)});

        if (cursor.moveToFirst()) {
            if (cursor != null) {
                imgPath = cursor.getString(4);
            }
        }
        cursor.close();
        db.close();
        return imgPath;
    }

    private void openDB() throws SQLException {
        // Opens the copied file read-only and closes it at once, so a missing or unreadable file
        // surfaces as an SQLException from the constructor; no handle is kept.
        SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_FILE_NAME, null, SQLiteDatabase.OPEN_READONLY).close();
    }

    private boolean isDBExists() {
        boolean isExists = false;

        SQLiteDatabase db = null;
        try {
            // An open failure is caught and logged, leaving db null, so the method returns false
            // and the constructor copies the asset.
            db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_FILE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception ex) {
            Log.d("DB Log", "Database doesn't exists.");
        }

        if (db != null) {
            Log.d("DB Version", String.valueOf(db.getVersion()));
            if (db.getVersion() != DATABASE_VERSION) {
                // isExists stays false after the outdated file is deleted, so the constructor
                // copies a fresh one.
                mContext.deleteDatabase(DATABASE_FILE_NAME);
                Log.d("DB Update", "Delete");
                db.close();
            } else {
                db.close();
                isExists = true;
            }
        }
        return isExists;
    }

    private void copyDB() throws IOException {
        InputStream inputStream = mContext.getAssets().open(DATABASE_FILE_NAME);

        String outputFileName = DATABASE_PATH + DATABASE_FILE_NAME;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);

            // Copies in 1024-byte chunks until read returns -1 at end of stream; the finally block
            // closes both streams whether or not the copy fails.
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            inputStream.close();
        }
    }

    public void backupDatabase() throws IOException {
        //Open database from file path
        File file = new File(DATABASE_PATH + DATABASE_FILE_NAME);
        FileInputStream fis = new FileInputStream(file);

        // The backup goes to the root of external storage under the same file name, replacing any
        // earlier backup there.
        String outFileName = Environment.getExternalStorageDirectory() + "/" + DATABASE_FILE_NAME;
        OutputStream output = null;
        try {
            output = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;

            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
        } finally {
            if (output != null) {
                output.close();
            }
            fis.close();
        }

        Log.d("DB Backup", "finish");
    }
}
