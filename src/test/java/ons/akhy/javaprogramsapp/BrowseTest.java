/*
 * Drives the browsing screens under Robolectric: the home list and its search box, the description
 * and output screens, the options menu's two view intents, and the export entry of
 * HomeScreenMenuActivity. Each test begins with StartApp.home(), so startup has loaded the data
 * before any tap. next and open are the shared steps, and ExportTest reuses them to walk from a
 * heading to the export screen.
 */
package ons.akhy.javaprogramsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ons.akhy.javaprogramsapp.activities.DescOutputScreenActivity;
import ons.akhy.javaprogramsapp.activities.DescScreenActivity;
import ons.akhy.javaprogramsapp.activities.ExportScreenActivity;
import ons.akhy.javaprogramsapp.activities.HomeScreenActivity;
import ons.akhy.javaprogramsapp.activities.HomeScreenMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** Starts the activity that the given one last asked for, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next start request, or null if none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the activity from the captured intent hands it the same extras the app sent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the heading at position on the home screen. */
    static DescScreenActivity open(HomeScreenActivity home, int position) {
        ListView list = home.findViewById(R.id.homeScreenListView);
        // No row view is passed. The position doubles as the id, so the tap lands on whatever row
        // the list shows there now, even after filtering.
        list.performItemClick(null, position, position);
        return next(home, DescScreenActivity.class);
    }

    @Test
    public void homeListShowsEveryShortHeading() throws InterruptedException {
        assertArrayEquals(AppStartTest.SHORT_HEADINGS, StartApp.listed(StartApp.home()));
    }

    @Test
    public void searchFiltersIgnoringCaseAndClearingShowsAll() throws InterruptedException {
        HomeScreenActivity home = StartApp.home();
        EditText search = home.findViewById(R.id.homeScreenSearchBox);
        // Upper-case "STRING" still matches "Reverse a String", so the filter ignores case.
        // Clearing the box must bring back all four headings in their first order.
        search.setText("STRING");
        assertArrayEquals(new String[] {"Reverse a String"}, StartApp.listed(home));
        search.setText("");
        assertArrayEquals(AppStartTest.SHORT_HEADINGS, StartApp.listed(home));
    }

    @Test
    public void headingOpensItsDescriptionAndBackClosesIt() throws InterruptedException {
        HomeScreenActivity home = StartApp.home();
        ((EditText) home.findViewById(R.id.homeScreenSearchBox)).setText("fact");
        // With "fact" typed, only Factorial is left, so position 0 must open Factorial and not
        // Hello World, which is at position 0 in the full list.
        DescScreenActivity desc = open(home, 0);
        assertEquals("Factorial of a Number Program", ((TextView) desc.findViewById(R.id.descScreenPrgHeading)).getText().toString());
        assertTrue(((TextView) desc.findViewById(R.id.descScreenPrgDesc)).getText().toString()
                .startsWith("Multiplies the numbers from 5 down to 1 in a loop.\n\npublic class Factorial {\n"));
        desc.findViewById(R.id.descScreenBackButton).performClick();
        assertTrue(desc.isFinishing());
    }

    @Test
    public void outputButtonOpensTheOutputAndBackClosesIt() throws InterruptedException {
        // Unfiltered, position 3 is Reverse a String. Its output heading is the full heading
        // followed by " Output".
        DescScreenActivity desc = open(StartApp.home(), 3);
        desc.findViewById(R.id.descScreenOutputButton).performClick();
        DescOutputScreenActivity output = next(desc, DescOutputScreenActivity.class);
        assertEquals("Reverse a String Program Output", ((TextView) output.findViewById(R.id.descOutputScreenPrgHeading)).getText().toString());
        assertEquals("Original: Java\nReversed: avaJ", ((TextView) output.findViewById(R.id.descOutputScreenPrgOutput)).getText().toString());
        output.findViewById(R.id.descOutputScreenBackButton).performClick();
        assertTrue(output.isFinishing());
    }

    @Test
    public void optionsMenuOpensTheMarketAndTheEula() throws InterruptedException {
        HomeScreenActivity home = StartApp.home();
        // clickMenuItem answers true when the activity handles the item. The started intent then
        // views the store page for this package.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_RateUs));
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=ons.akhy.javaprogramsapp"), market.getData());

        shadowOf(home).clickMenuItem(R.id.action_EULA);
        Intent eula = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, eula.getAction());
        assertEquals(Uri.parse("https://eula.example/"), eula.getData());

        // With no app to take the view intents, the screen says so instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.action_EULA);
        assertEquals("No application can handle this request. Please install a webbrowser", ShadowToast.getTextOfLatestToast());
        shadowOf(home).clickMenuItem(R.id.action_RateUs);
        assertEquals("No application can handle this request.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeScreenMenuExportOpensTheExportScreenAndClosesTheMenu() throws InterruptedException {
        // The home screen is started first so that startup has run before the menu screen is built
        // on its own.
        StartApp.home();
        HomeScreenMenuActivity menu = Robolectric.buildActivity(HomeScreenMenuActivity.class).setup().get();
        menu.findViewById(R.id.homeScreenMenuExportOptionTextView).performClick();
        assertEquals(ExportScreenActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Choosing export both starts ExportScreenActivity and finishes the menu.
        assertTrue(menu.isFinishing());
    }
}
