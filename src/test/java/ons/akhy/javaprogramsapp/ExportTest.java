/*
 * Tests the export screen end to end under Robolectric. A single program is exported from its
 * description screen, and every program from the home screen's export link. Each save first goes
 * through FileDialog: chooseExportFolder walks it from a start folder that does not exist, up to
 * external storage and into "exports", then chooses that folder. Written files are read back as
 * UTF-8 and compared with the stored rows. The last test checks each error message for empty,
 * invalid and existing names, and that nothing is written or overwritten.
 */
package ons.akhy.javaprogramsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ons.akhy.javaprogramsapp.activities.DescScreenActivity;
import ons.akhy.javaprogramsapp.activities.ExportScreenActivity;
import ons.akhy.javaprogramsapp.activities.HomeScreenActivity;
import ons.akhy.javaprogramsapp.operations.CommonHelper;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private static File exportFolder() {
        // mkdirs does nothing if the folder already exists, so each call returns the same folder
        // without touching its files.
        File folder = new File(Environment.getExternalStorageDirectory(), "exports");
        folder.mkdirs();
        return folder;
    }

    private static void tapItem(String name) {
        // FileDialog builds a new dialog after every item tap, so the latest dialog is looked up
        // again each time. Its item is found by label, not by position.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(name));
    }

    /** Browse starts at external storage + "/DIR/", which does not exist; goes up, into exports, and chooses it. */
    private static void chooseExportFolder(ExportScreenActivity export) {
        File folder = exportFolder();
        export.findViewById(R.id.expScreenExportFilePathBrowseButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DIR").getPath(), shadowOf(dialog).getTitle().toString());
        // The start folder does not exist, so listFiles gives null and the list holds only "..".
        assertArrayEquals(new CharSequence[] {".."}, shadowOf(dialog).getItems());
        // Item 0 moves to the parent, external storage itself. Then "exports" is an existing
        // directory, so it becomes the folder shown.
        tapItem("..");
        tapItem(folder.getName());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(folder.getPath(), shadowOf(dialog).getTitle().toString());
        // The positive button exists only when directory selection is on, so pressing it also
        // checks that the export screen turned that option on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main thread, so the button's listeners have filled the path
        // field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(folder.getPath(), ((EditText) export.findViewById(R.id.expScreenExportFilePathEditText)).getText().toString());
    }

    private static void save(ExportScreenActivity export, String fileName) {
        ((EditText) export.findViewById(R.id.expScreenExportFileNameEditText)).setText(fileName);
        export.findViewById(R.id.expScreenExportFileSaveButton).performClick();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The home screen's export link opens the export screen with no single program picked, which
     * exports every row.
     */
    private static ExportScreenActivity exportAllScreen() throws InterruptedException {
        HomeScreenActivity home = StartApp.home();
        home.findViewById(R.id.homeScreenExportTextView).performClick();
        return BrowseTest.next(home, ExportScreenActivity.class);
    }

    @Test
    public void exportOneProgramWritesItsTextToTheChosenFolder() throws Exception {
        // Position 2 is Factorial. Its description screen's export button leads to the export
        // screen.
        DescScreenActivity desc = BrowseTest.open(StartApp.home(), 2);
        desc.findViewById(R.id.descScreenExportButton).performClick();
        ExportScreenActivity export = BrowseTest.next(desc, ExportScreenActivity.class);
        chooseExportFolder(export);
        save(export, "notes");

        DataVariables.Row factorial = DataVariables.tutorContentTableResult.get(2);
        String expected = CommonHelper.ReturnSingleProgramDataToString("Factorial of a Number Program",
                factorial.get("Content_Description").toString(), "5! = 120");
        // The name "notes" gets ".txt" added. The file holds CommonHelper's text for the full
        // heading, description and output "5! = 120", followed by one line separator.
        assertEquals(expected + System.lineSeparator(), read(new File(exportFolder(), "notes.txt")));
        assertEquals("Export Successful..!", ShadowToast.getTextOfLatestToast());
        // A successful save shows a toast and closes the export screen.
        assertTrue(export.isFinishing());

        // A name typed with ".txt" is kept as it is
        desc.findViewById(R.id.descScreenExportButton).performClick();
        // The same description screen is used again. Its export button starts a fresh export
        // screen, so the folder has to be chosen again.
        export = BrowseTest.next(desc, ExportScreenActivity.class);
        chooseExportFolder(export);
        save(export, "typed.txt");
        // "typed.txt" is written under that exact name, with no second ".txt" added.
        assertEquals(expected + System.lineSeparator(), read(new File(exportFolder(), "typed.txt")));
    }

    @Test
    public void exportAllProgramsWritesEveryRowNumbered() throws Exception {
        ExportScreenActivity export = exportAllScreen();
        chooseExportFolder(export);
        save(export, "all");

        String written = read(new File(exportFolder(), "all.txt"));
        // Starting at -1, each numbered heading must be found after the one before. For example,
        // "1.Hello World Program\n" must come first, and "2.Add Two Numbers Program\n" must come
        // later.
        int previous = -1;
        String[] fullHeadings = {"Hello World Program", "Add Two Numbers Program", "Factorial of a Number Program", "Reverse a String Program"};
        for (int i = 0; i < fullHeadings.length; i++) {
            int at = written.indexOf((i + 1) + "." + fullHeadings[i] + "\n");
            assertTrue(fullHeadings[i], at > previous);
            previous = at;
        }
        // Output lines are written too, as the last row's output shows.
        assertTrue(written.contains("Original: Java\nReversed: avaJ\n"));
        assertTrue(export.isFinishing());
    }

    @Test
    public void saveChecksTheFieldsAndNeverOverwrites() throws Exception {
        ExportScreenActivity export = exportAllScreen();
        EditText path = export.findViewById(R.id.expScreenExportFilePathEditText);
        EditText name = export.findViewById(R.id.expScreenExportFileNameEditText);
        String browse = "Click on Browse Button and Select the Directory Path";

        // Both fields empty: each field shows its own error, and the toast names both.
        save(export, "");
        assertEquals(browse, path.getError().toString());
        assertEquals("File Name Required", name.getError().toString());
        assertEquals("Directory Path and File Name Field is Empty", ShadowToast.getTextOfLatestToast());

        // With only a name given, the name field's error is cleared, and just the path is
        // reported.
        save(export, "notes");
        assertEquals(browse, path.getError().toString());
        assertNull(name.getError());
        assertEquals("Directory Path is Empty", ShadowToast.getTextOfLatestToast());

        chooseExportFolder(export);
        save(export, "");
        assertNull(path.getError());
        assertEquals("File Name Required", name.getError().toString());
        assertEquals("File Name Field is Empty", ShadowToast.getTextOfLatestToast());

        // Each of these nine characters is rejected. The error is reset before every save, so each
        // assertion sees an error set by that save.
        for (String bad : new String[] {"a\\b", "a/b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b"}) {
            name.setError(null);
            save(export, bad);
            assertEquals(bad, "Invalid File Name", name.getError().toString());
            assertEquals("Invalid File Name", ShadowToast.getTextOfLatestToast());
        }
        // No save so far has written anything, and the screen is still open.
        assertEquals(0, exportFolder().list().length);
        assertFalse(export.isFinishing());

        File existing = new File(exportFolder(), "kept.txt");
        Files.write(existing.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // "kept" becomes kept.txt, which already exists. Its content stays "old", and the screen
        // stays open for another name.
        save(export, "kept");
        assertEquals("old", read(existing));
        assertEquals("File Name Already Exist in Specified Path", ShadowToast.getTextOfLatestToast());
        assertFalse(export.isFinishing());
    }
}
