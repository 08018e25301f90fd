/*
 * Installs a prebuilt SQLite file from the app assets into the app's databases folder, then reads
 * and updates one table of names in it. Callers run createDataBase first so the file exists;
 * checkDataBase tests for the file, and copyDatabase streams the asset bytes over it. Each
 * list-returning query opens the database through the helper and stores it in the shared db field.
 * It then walks the cursor, building one dbModel per row with its index in the result, and closes
 * the database before returning. update rewrites only the favourite flag of rows matching a name.
 * onCreate and onUpgrade are empty, so the schema comes entirely from the copied asset.
 */
package com.example.cyber.kidsNames.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.example.cyber.kidsNames.helper.Controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

//This class is to query and to create the database
public class DatabaseHandler extends SQLiteOpenHelper
{
    private static final String TAG = "DataBaseHelper";

    /**
     * Empty until a DatabaseHandler is constructed. It is static, so checkDataBase and
     * copyDatabase only work after the constructor has filled it in.
     */
    public static String mDataBase_PATH = "";
    /**
     * Used both as the helper's database name and as the asset file name, so the asset and the
     * on-device file must share this name.
     */
    public static String mDataBase_NAME = "namedb.db";

    /**
     * Shared by every method; each query reassigns it, and close() closes whichever database it
     * last held.
     */
    public SQLiteDatabase db;
    public Context context;
    /**
     * The static strings below name the table and its columns; some queries also spell these
     * column names out literally, so renaming a column means editing both places.
     */
    public static String TableName = "bookindex";
    public static String Id = "bookindexid";
    public static String nameMeaning = "translitration";
    public static String urdu = "UrduName";
    public static String kidName = "translation";
    public static String favourite = "favinfo";
    public static String Gender = "arabic";
    public Controller sController;

    //Constructor

    public DatabaseHandler(Context context)
    {
        // Version 2 is passed, but onUpgrade is empty, so a version change leaves an existing file
        // untouched.
        super(context, mDataBase_NAME, null, 2);
        // From API 17 the folder comes from the app's dataDir; older devices build it from the
        // package name. Both forms end in "/databases/", which the file name is appended to.
        if (Build.VERSION.SDK_INT >= 17) {
            mDataBase_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            mDataBase_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    //this method is used to check the database path and creating it
    public void createDataBase() throws IOException
    {
        boolean dbExist = checkDataBase();

        if (dbExist)
        {
            // An existing file is only opened and closed, never replaced, so a newer asset will
            // not reach a device that already has the file.
            this.getReadableDatabase();
            close();

        } else
        {
            // Opening first makes the helper create the databases folder and an empty file, and
            // closing releases it so the copy below can overwrite it.
            this.getReadableDatabase();
            close();
            copyDatabase();
            Log.e(TAG, "createDatabase database created");
        }
    }

    //checking if the database file exists
    public boolean checkDataBase() {
        // Same path that copyDatabase writes to, e.g. ".../databases/namedb.db".
        String myPath = mDataBase_PATH + mDataBase_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    //copying the database
    public void copyDatabase() throws IOException
    {
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(mDataBase_NAME);
        // Path to the just created empty db
        String outFileName = mDataBase_PATH + mDataBase_NAME;
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // Bytes move in 1024-byte chunks; a 2500-byte asset is written as 1024, 1024 and then 452
        // bytes, because only length bytes of each read are written.
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer))>0)
        {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {

        // db is null if no query has run yet, so the guard avoids a NullPointerException before
        // the helper's own close.
        if (db != null)
            db.close();
        super.close();
    }

    /**
     * Left empty because the tables arrive with the copied asset rather than being created here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    //getting data from the database
    public ArrayList<dbModel> getData()
    {
        // Reads every row with no ORDER BY, so the order is whatever SQLite returns.
        ArrayList<dbModel> list = new ArrayList<>();
        db = this.getWritableDatabase();

        String selectQuery = "select  * from " + TableName;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty result, which returns an empty list.
        if (cursor.moveToFirst())
        {
            // count becomes each model's itemPosition, its index in this list; the third row gets
            // 2.
            int count = 0;
            do
            {
                dbModel model = new dbModel();
                model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                model.setItemPosition(count);

                list.add(model);
                count = count + 1;
            } while (cursor.moveToNext());

        }
        // The database closes after the loop, so the returned models hold plain values and do not
        // depend on the cursor.
        db.close();
        cursor.close();
        return list;

    }

    //Getting Data from Database according to Gender
    public ArrayList<dbModel> getGenderData(String gender)
    {
        ArrayList<dbModel> list = new ArrayList<>();
        // The cast throws ClassCastException unless the application object is a Controller.
        sController = (Controller) context.getApplicationContext();
        db = this.getWritableDatabase();

        // The gender value is bound through ? rather than pasted into the SQL. It is compared
        // against the column named by Gender, and the five selected columns are exactly the ones
        // read below.
        String selectQuery = "select bookindexid ,translation , translitration, favinfo,arabic from " + TableName +
                " Where "+Gender+" = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{gender});

        if (cursor.moveToFirst())
        {
            int count = 0;
            do
            {
                dbModel model = new dbModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                model.setItemPosition(count);

                list.add(model);
                count = count + 1;
            } while (cursor.moveToNext());

        }
        db.close();
        cursor.close();

        return list;
    }

    //Getting Data from database which are bookmarked
    public ArrayList<dbModel> getFavData()
    {
        ArrayList<dbModel> list = new ArrayList<>();
        db = this.getWritableDatabase();

        // Only rows whose flag equals 1 are returned, sorted by name ascending and ignoring case;
        // this is the only query here with an ORDER BY.
        Cursor cursor = db.query(TableName, new String[]{Id, kidName, nameMeaning, favourite, Gender},
                favourite + "=?"
                , new String[]{String.valueOf(1)}, null, null, kidName + " COLLATE NOCASE ASC");

        // When the cursor is null, only the database is closed and an empty list is returned.
        if (cursor != null)
        {
            int count = 0;

            if (cursor.moveToFirst())
            {
                do
                {
                    dbModel model = new dbModel();

                    model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                    model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                    model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                    model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                    model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                    model.setItemPosition(count);
                    list.add(model);
                    count = count + 1;
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();

        return list;
    }

    //Getting Alphabetical Data with Gender
    public ArrayList<dbModel> getAlphabeticalData(String alpha ,String gender)
    {
        ArrayList<dbModel> list = new ArrayList<>();
        db = this.getWritableDatabase();

        // Prefix match on the name within one gender value.
        String selectQuery = "select bookindexid, translation , translitration, favinfo,arabic from " + TableName +
                " Where(translation like ? )AND "+Gender+" = ?";

        // Appending % turns the letter into a prefix pattern; "A" matches "Ahmed". SQLite LIKE
        // ignores ASCII case by default, so "a" behaves the same. Any % or _ inside alpha also
        // acts as a wildcard.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{alpha + "%", gender});

        if (cursor.moveToFirst())
        {
            int count = 0;
            do
            {
                dbModel model = new dbModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                model.setItemPosition(count);
                list.add(model);
                count = count + 1;
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //Getting Bookmarks starting with the given letter
    public ArrayList<dbModel> getAlphabeticalDataFav(String alpha)
    {
        ArrayList<dbModel> list = new ArrayList<>();
        db = this.getWritableDatabase();

        // The flag value 1 is written into the SQL text, and only the name prefix is bound as an
        // argument.
        String selectQuery = "select bookindexid, translation , translitration, favinfo,arabic from " + TableName +
                " Where(translation like ? )AND "+favourite+" = '"+ 1 +"'";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{alpha + "%"});

        if (cursor.moveToFirst())
        {
            int count = 0;
            do
            {
                dbModel model = new dbModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                model.setItemPosition(count);
                list.add(model);
                count = count + 1;
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //Getting all Data starting with the given letter
    public ArrayList<dbModel> getAlphabeticalDataAll(String alpha)
    {
        ArrayList<dbModel> list = new ArrayList<>();
        db = this.getWritableDatabase();

        // Prefix match over all rows, with no gender or flag filter.
        String selectQuery = "select bookindexid, translation , translitration, favinfo,arabic from " + TableName +
                " Where(translation like ? )";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{alpha + "%"});

        if (cursor.moveToFirst())
        {
            int count = 0;
            do
            {
                dbModel model = new dbModel();
                model.setId(cursor.getInt(cursor.getColumnIndex(Id)));
                model.setName(cursor.getString(cursor.getColumnIndex(kidName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(nameMeaning)));
                model.setFavourite(cursor.getInt(cursor.getColumnIndex(favourite)));
                model.setGender(cursor.getString(cursor.getColumnIndex(Gender)));
                model.setItemPosition(count);
                list.add(model);
                count = count + 1;
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }

    //updating database
    public int update(int value, String name)
    {
        // The database is left open here; the next query or close() closes it.
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(favourite, value);
        // Every row whose name equals the argument gets the new flag, so duplicate names change
        // together. The return value is the number of rows changed, 0 when none match.
        return db.update(TableName, values, kidName + "=?", new String[]{name});
    }



}
