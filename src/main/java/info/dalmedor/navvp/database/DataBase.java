package info.dalmedor.navvp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.dalmedor.navvp.WordModel.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds RECENT and FAVOURITE word/meaning tables. It also reads the key/value "data" table that is
 * copied in from the "translation" asset.
 */
public class DataBase extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 2;
    //Database Name
    private static final String DATABASE_NAME = "translation";
    //table name
    private static final String TABLE_RECENT = "RECENT";
    private static final String TABLE_FAVOURITE = "FAVOURITE";
    //Table Columns names
    private static final String KEY_RECENT_WORD = "recentWord";
    private static final String KEY_RECENT_Meaning = "recentMeaning";
    private static final String KEY_FAVOURITE_WORD = "favouriteWord";
    private static final String KEY_FAVOURITE_Meaning = "favouriteMeaning";
    /**
     * The word is the primary key, so a second insert of the same word is rejected. insert() then
     * returns -1 rather than throwing.
     */
    String createRecentTableSql = "CREATE TABLE " + TABLE_RECENT + "(" + KEY_RECENT_WORD + " TEXT PRIMARY KEY ,"
            + KEY_RECENT_Meaning + " TEXT )";
    String createFavouriteTableSql = "CREATE TABLE " + TABLE_FAVOURITE + "(" + KEY_FAVOURITE_WORD + " TEXT PRIMARY KEY,"
            + KEY_FAVOURITE_Meaning + " TEXT )";

    private SQLiteDatabase myDataBase;
    private final Context context;


    /*
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /*
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDatabase() {
        // The check is only whether the file exists. An existing file is never overwritten by the
        // asset, even after a version change.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // Error is unchecked, so it is not caught by callers that only catch Exception.
                throw new Error("Error copying database");
            }
        }

    }

    /*
     * Check if the database file already exists to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // File.exists() does not throw SQLiteException, so the catch never runs and the result is
        // just the exists() value.
        boolean dbExist = false;
        try {
            File file = context.getDatabasePath(DATABASE_NAME);
            dbExist = file.exists();
        } catch (SQLiteException e) {
        }

        return dbExist;
    }


    /*
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException {
        //Open the target database file as the output stream and the asset as the input stream
        File f = context.getDatabasePath(DATABASE_NAME);
        // Truncates the file that getReadableDatabase() just created, then fills it with the asset
        // bytes.
        // Both streams are closed when the copy ends, also when it fails.
        try (OutputStream myOutput = new FileOutputStream(f);
             InputStream myInput = context.getAssets().open(DATABASE_NAME)) {

            //transfer bytes from the input the the output
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream. Copying in 1024-byte chunks means a 2500-byte asset
            // takes three writes: 1024, 1024 and 452.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    public void openDatabase() {
        String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
        // Opens read-write on the copied file directly, separately from the helper's own
        // connection.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes both the direct connection and the helper's cached connection.
     */
    public synchronized void closeDataBase() {
        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the helper finds no database at all. A copied asset is opened without
        // creating these tables here.
        Log.d("dbhelper_go", "db upgrade");
        //create table
        db.execSQL(createRecentTableSql);
        db.execSQL(createFavouriteTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    //add recent word
    public boolean addRecent(WordModel wordModel) {
        // add word to database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RECENT_WORD, wordModel.getWord());
        values.put(KEY_RECENT_Meaning, wordModel.getMeaning());

        // A duplicate word is silently ignored, and this method always returns true whatever
        // insert() returns.
        db.insert(TABLE_RECENT, null, values);
        // Closing the helper's shared connection means the next getWritableDatabase() call reopens
        // it.
        db.close(); //close database
        return true;

    }

    public List<WordModel> getAllRecentWord() {
        List<WordModel> wordModelList = new ArrayList<WordModel>();
        // Column 0 is the word and column 1 is the meaning, following the table's creation order.
        String selectQuery = "SELECT  * FROM  " + TABLE_RECENT + ";";

        Cursor cursor = null;
        try {
            // Assigns the field, so a later closeDataBase() closes this connection too.
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery(selectQuery, null);
            // looping through all rows and add to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    Log.d("word", "word= " + cursor.getString(0));

                    wordModel.setWord(cursor.getString(0));
                    wordModel.setMeaning(cursor.getString(1));

                    wordModelList.add(wordModel);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return wordModelList;
    }


    /**
     * Always returns 0, not the number of deleted rows.
     */
    public int deleteAllRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_RECENT);
        db.close();
        return 0;
    }

    //-------------------------- adding favourite-----------------------------------------

    public boolean addFavourite(WordModel wordModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FAVOURITE_WORD, wordModel.getWord());
        values.put(KEY_FAVOURITE_Meaning, wordModel.getMeaning());

        db.insert(TABLE_FAVOURITE, null, values);
        db.close();//close database
        return true;
    }

    /**
     * Returns the number of favourite rows for the word: 0 or 1, because word is the primary key.
     */
    public int checkerInDb(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The word is bound as a parameter, so quotes in it do not break the query. String.valueOf
        // turns null into "null".
        Cursor cursor = db.rawQuery("SELECT " + KEY_FAVOURITE_WORD + " FROM " + TABLE_FAVOURITE + " where " + KEY_FAVOURITE_WORD + " = ?", new String[]{String.valueOf(word)});
        int i = cursor.getCount();
        cursor.close();
        return i;
    }

    public List<WordModel> getAllFavouriteWord() {
        List<WordModel> wordModelList = new ArrayList<WordModel>();
        String selectQuery = "SELECT  * FROM  " + TABLE_FAVOURITE + ";";
        Cursor cursor = null;

        try {
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery(selectQuery, null);
            // looping through all rows and add to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel wordModel = new WordModel();
                    Log.d("dbhelperword", "word= " + cursor.getString(0));
                    wordModel.setWord(cursor.getString(0));
                    wordModel.setMeaning(cursor.getString(1));


                    wordModelList.add(wordModel);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return wordModelList;
    }

    /**
     * Returns the number of rows deleted, 0 when the word was not a favourite.
     */
    public int deleteFromFavourite(String word) {
        SQLiteDatabase db = this.getWritableDatabase();

        int ret = db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_WORD + " = ?",  new String[]{String.valueOf(word)});
        db.close();
        return ret;
    }

    //============= stored values from the data table ==================
    public String checker(String typeDb) {

        // Stays null when no row matches or the query throws. The typeDb argument is not used.
        String sec = null;
        SQLiteDatabase dbase = this.getReadableDatabase();


        // Reads the row keyed 'first' from the asset's "data" table. Column 1 holds the value.
        String selectQuery = "SELECT * FROM data where key = 'first'";
        Cursor cursor = dbase.rawQuery(selectQuery, null);
        // keeps the value of the last matching row
        try {
            if (cursor.moveToFirst()) {
                do {

                    sec = cursor.getString(1);
                } while (cursor.moveToNext());
                // Closing twice is harmless, because the finally block closes the cursor again.
                cursor.close();
            }

        } catch (Exception w) {

        } finally {
            cursor.close();
        }

        return sec;
    }

    public String toclean(String typeDb) {

        // Stays null when no row matches. The typeDb argument is not used.
        String sec = null;
        SQLiteDatabase dbase = this.getReadableDatabase();


        // Same as checker(), but for the row keyed 'second'.
        String selectQuery = "SELECT * FROM data where key = 'second'";
        Cursor cursor = dbase.rawQuery(selectQuery, null);
        // keeps the value of the last matching row
        try {
            if (cursor.moveToFirst()) {
                do {

                    sec = cursor.getString(1);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception w) {

        } finally {
            cursor.close();
        }

        return sec;
    }
}
