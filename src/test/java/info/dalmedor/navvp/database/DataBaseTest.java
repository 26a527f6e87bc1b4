/*
 * Robolectric tests for DataBase, which copies a bundled translation database and reads it. setUp
 * runs createDatabase before each test, and the tests cover the RECENT and FAVOURITE word lists,
 * the data key-value table read by checker and toclean, and openDatabase with closeDataBase.
 * Several tests use a new DataBase instance so that the next read goes through a fresh object over
 * the same file.
 */
package info.dalmedor.navvp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import info.dalmedor.navvp.WordModel.WordModel;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

    private Context context;
    private DataBase dataBase;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dataBase = new DataBase(context);
        dataBase.createDatabase();
    }

    /**
     * Builds a WordModel with both fields set, for the inserts below.
     */
    private static WordModel word(String word, String meaning) {
        WordModel wordModel = new WordModel();
        wordModel.setWord(word);
        wordModel.setMeaning(meaning);
        return wordModel;
    }

    @Test
    public void createDatabaseCopiesTheAssetOnceAndKeepsAnExistingFile() {
        // the data table exists only in the asset
        assertEquals("", dataBase.checker(null));

        // If a second createDatabase overwrote the file, the recent row would be lost. A size of 1
        // shows an existing copy is kept.
        dataBase.addRecent(word("book", "kitob"));
        new DataBase(context).createDatabase();
        assertEquals(1, new DataBase(context).getAllRecentWord().size());
    }

    @Test
    public void recentWordsAreAddedListedOnceAndDeleted() {
        dataBase.addRecent(word("book", "kitob"));
        dataBase.addRecent(word("water", "suv"));
        // Re-adding book with another meaning still leaves two rows in the asserts below, and book
        // keeps kitob. The list holds one entry per word, in the order first added.
        dataBase.addRecent(word("book", "other"));

        List<WordModel> recent = dataBase.getAllRecentWord();
        assertEquals(2, recent.size());
        assertEquals("book", recent.get(0).getWord());
        assertEquals("kitob", recent.get(0).getMeaning());
        assertEquals("suv", recent.get(1).getMeaning());

        dataBase.deleteAllRecent();
        assertTrue(dataBase.getAllRecentWord().isEmpty());

        // a copy without the table: the failed query gives an empty list
        dataBase.getWritableDatabase().execSQL("DROP TABLE RECENT");
        // Once the table is dropped, the query fails, and the new instance is expected to return
        // an empty list rather than throw.
        assertTrue(new DataBase(context).getAllRecentWord().isEmpty());
    }

    @Test
    public void favouritesAreCheckedListedAndDeleted() {
        // The apostrophe in it's checks that a quote in the word is stored and matched.
        dataBase.addFavourite(word("it's", "bu"));

        assertEquals(1, dataBase.checkerInDb("it's"));
        assertEquals(0, dataBase.checkerInDb("book"));
        List<WordModel> favourites = dataBase.getAllFavouriteWord();
        assertEquals(1, favourites.size());
        assertEquals("bu", favourites.get(0).getMeaning());

        // deleteFromFavourite returns the count of rows removed: 1 the first time, then 0 once the
        // word is gone.
        assertEquals(1, dataBase.deleteFromFavourite("it's"));
        assertEquals(0, dataBase.deleteFromFavourite("it's"));
        assertEquals(0, dataBase.checkerInDb("it's"));

        dataBase.getWritableDatabase().execSQL("DROP TABLE FAVOURITE");
        assertTrue(new DataBase(context).getAllFavouriteWord().isEmpty());
    }

    @Test
    public void storedValuesAreReadByKeyAndNullWithoutRow() {
        SQLiteDatabase db = dataBase.getWritableDatabase();
        // Bound arguments set known values for the keys first and second.
        db.execSQL("UPDATE data SET value = ? WHERE key = ?", new Object[]{"one", "first"});
        db.execSQL("UPDATE data SET value = ? WHERE key = ?", new Object[]{"two", "second"});
        // checker returns the value under key first, and toclean returns the one under second,
        // here with null passed.
        assertEquals("one", dataBase.checker(null));
        assertEquals("two", dataBase.toclean(null));

        db.execSQL("DELETE FROM data WHERE key = ?", new Object[]{"second"});
        // Without a row for second, toclean returns null, not an empty string.
        assertNull(dataBase.toclean(null));
    }

    @Test
    public void openDatabaseOpensTheCopyReadWriteAndCloseDataBaseClosesBoth() throws Exception {
        // Opening the helper's own connection first lets the test check that closeDataBase closes
        // it too.
        SQLiteDatabase helper = dataBase.getReadableDatabase();
        dataBase.openDatabase();
        // myDataBase is private, so reflection fetches the connection that openDatabase made.
        Field field = DataBase.class.getDeclaredField("myDataBase");
        field.setAccessible(true);
        SQLiteDatabase direct = (SQLiteDatabase) field.get(dataBase);

        // The direct connection points at the copied file in the databases folder and is writable.
        assertEquals(context.getDatabasePath("translation").getPath(), direct.getPath());
        assertFalse(direct.isReadOnly());

        dataBase.closeDataBase();
        assertFalse(direct.isOpen());
        assertFalse(helper.isOpen());
    }
}
