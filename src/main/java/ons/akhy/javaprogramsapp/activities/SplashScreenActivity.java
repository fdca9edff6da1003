package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;

import ons.akhy.javaprogramsapp.R;
import ons.akhy.javaprogramsapp.operations.CommonHelper;
import ons.akhy.javaprogramsapp.operations.SqlDbHelper;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

/**
 * Loads the program table into static DataVariables fields, then opens the home screen. The home
 * screen and export screen both depend on these fields being filled here.
 */
public class SplashScreenActivity extends Activity {
    String selectAllFromTutorContent_QueryName = "SelectAllFromTUTORCONTENT";
    SqlDbHelper sqlDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_layout);

        // Load the configuration file data to java.util.Properties
        CommonHelper.initializeConfigFileToProps(getBaseContext(), "configuration.properties");

        sqlDbHelper = new SqlDbHelper(this);
        // Initial call for reload and populate of the database
        try {
            sqlDbHelper.getWritableDatabase();
        } catch (SQLException e) {
            // Nothing was committed, so the thread below opens the database again.
            e.printStackTrace();
        }

        // spawn a separate thread,
        // It will execute the Query and Store the resultSet for later use
        // Then it will wait for 1 second.
        // Then it will redirect to another activity which will be the active screen.
        Thread background = new Thread() {

            @Override
            public void run() {
                try {
                    // These static results are written on this thread before startActivity below.
                    // The home screen therefore reads them already filled.
                    DataVariables.cursor = CommonHelper.returnCursor(selectAllFromTutorContent_QueryName, sqlDbHelper);
                    DataVariables.tutorContentTableResult = CommonHelper.cursorToRowList(DataVariables.cursor);

                    // Get the Short Heading Column values and store it in content_ShortHeading Array
                    DataVariables.content_ShortHeading = new String[DataVariables.tutorContentTableResult.size()];
                    int arrayIndex = 0;
                    for (DataVariables.Row row : DataVariables.tutorContentTableResult) {
                        // to store only the shortheading column data
                        DataVariables.content_ShortHeading[arrayIndex] = row.get("Content_ShortHeading").toString();
                        arrayIndex++;
                    }

                    // Wait for 1 second
                    sleep(1 * 1000);

                    // After 1 second redirect to another intent - HomeScreen activity
                    Intent i = new Intent(getBaseContext(), HomeScreenActivity.class);
                    startActivity(i);

                    // Remove activity
                    finish();

                } catch (final Exception e) {
                    // Any failure is printed and shown, and the splash screen closes.
                    System.out.println("Exception:" + e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonHelper.mobileMessagePreview(getBaseContext(), "Exception:" + e);
                        }
                    });
                    finish();
                }
            }
        };
        // start thread
        background.start();

    }
}
