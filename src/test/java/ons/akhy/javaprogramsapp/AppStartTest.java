/*
 * Checks how the app loads its data at startup, under Robolectric. Each test starts from the
 * splash screen and then compares DataVariables with the four programs expected from the XML. One
 * test runs on a fresh install. One first seeds a version 1 table that holds an extra row. One
 * seeds a version 0 file whose table already exists, so creating it fails. assertRowsMatchXml
 * holds the shared expectations, and appDataBase lets a test prepare the database file before the
 * app opens it.
 */
package ons.akhy.javaprogramsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ons.akhy.javaprogramsapp.activities.SplashScreenActivity;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The home list's order. BrowseTest and ExportTest reuse this array and tap by position, so
     * position 2 is Factorial and position 3 is Reverse a String.
     */
    static final String[] SHORT_HEADINGS = {"Hello World", "Add Two Numbers", "Factorial", "Reverse a String"};

    /** The app's own database file, opened without its helper. */
    private static SQLiteDatabase appDataBase() {
        // openOrCreateDatabase creates the file if it is absent, so a test can seed it before the
        // splash screen's startup code opens it.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("tutorAppFw", Context.MODE_PRIVATE, null);
    }

    private static void assertRowsMatchXml() {
        assertArrayEquals(SHORT_HEADINGS, DataVariables.content_ShortHeading);
        // Exactly four rows. In the upgrade test, a kept "Old" row would make five and fail here.
        assertEquals(SHORT_HEADINGS.length, DataVariables.tutorContentTableResult.size());
        for (DataVariables.Row each : DataVariables.tutorContentTableResult) {
            for (String column : new String[] {"Content_ShortHeading", "Content_FullHeading", "Content_Description", "Content_Output"}) {
                assertNotNull(column, each.get(column));
            }
        }
        // Row 1 is checked field by field. Its description must start with a one-line summary, a
        // blank line, and then the class source.
        DataVariables.Row row = DataVariables.tutorContentTableResult.get(1);
        assertEquals("Add Two Numbers", row.get("Content_ShortHeading"));
        assertEquals("Add Two Numbers Program", row.get("Content_FullHeading"));
        assertEquals("First: 12\nSecond: 30\nSum: 42", row.get("Content_Output"));
        assertTrue(row.get("Content_Description").toString()
                .startsWith("Adds two integers and prints them with their sum.\n\npublic class AddTwoNumbers {\n"));
        // Row 0's description contains an apostrophe, so this checks that the character comes
        // through loading unchanged.
        assertTrue(DataVariables.tutorContentTableResult.get(0).get("Content_Description").toString()
                .startsWith("Prints a greeting to the console. It's the usual first program.\n"));
    }

    @Test
    public void startLoadsEveryProgramAndOpensTheHomeScreen() throws InterruptedException {
        StartApp.home();
        assertRowsMatchXml();
    }

    @Test
    public void raisedDataBaseVersionRebuildsTheTableFromTheXml() throws InterruptedException {
        // A database left by version 1, holding a row that the XML does not have
        SQLiteDatabase db = appDataBase();
        db.execSQL("CREATE TABLE TUTORCONTENT (Content_ID TEXT, Content_ShortHeading TEXT, Content_FullHeading TEXT, Content_Output TEXT, Content_Description TEXT)");
        db.execSQL("INSERT INTO TUTORCONTENT VALUES (?, ?, ?, ?, ?)", new Object[] {"9", "Old", "Old Program", "old", "old"});
        // The table and its row are left at version 1. After startup, the row count of four and
        // the headings show the row with Content_ID "9" is gone.
        db.setVersion(1);
        db.close();

        StartApp.home();
        assertRowsMatchXml();
    }

    @Test
    public void failedCreateIsNotCommittedAndTheSplashScreenCloses() throws InterruptedException {
        // A version 0 database that already holds the table, so creating it fails
        SQLiteDatabase db = appDataBase();
        db.execSQL("CREATE TABLE TUTORCONTENT (Content_ID TEXT)");
        db.close();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls up to 100 times at 50 ms, about 5 seconds, for the splash screen to close itself.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        // Closing without starting any activity, with the version still 0 below, shows that the
        // failed create left nothing committed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        db = appDataBase();
        assertEquals(0, db.getVersion());
        db.close();
    }
}
