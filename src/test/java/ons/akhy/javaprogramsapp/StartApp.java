package ons.akhy.javaprogramsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ons.akhy.javaprogramsapp.activities.HomeScreenActivity;
import ons.akhy.javaprogramsapp.activities.SplashScreenActivity;

/**
 * Starts the app under Robolectric from its launcher, SplashScreenActivity, and prints each heading
 * that the home screen lists: mvn -B -q test -Dtest=StartApp. The tests start the app through
 * home() as well.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static HomeScreenActivity home() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen starts the home screen from its own thread after 1 second.
        Intent homeIntent = null;
        for (int i = 0; i < 100 && homeIntent == null; i++) {
            Thread.sleep(50);
            homeIntent = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomeScreenActivity.class.getName(), homeIntent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreenActivity.class, homeIntent).setup().get();
    }

    /** The headings that the home screen's list shows. */
    public static String[] listed(HomeScreenActivity home) {
        ListView list = home.findViewById(R.id.homeScreenListView);
        String[] headings = new String[list.getCount()];
        for (int i = 0; i < headings.length; i++) {
            headings[i] = list.getItemAtPosition(i).toString();
        }
        return headings;
    }

    @Test
    public void start() throws InterruptedException {
        for (String heading : listed(home())) {
            System.out.println(heading);
        }
    }
}
