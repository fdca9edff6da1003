/*
 * Shows a small menu screen with export, about and rate text views, but only the export view gets
 * a click handler. That handler opens ExportScreenActivity and then closes this menu, so back
 * navigation from the export screen skips it. The export intent carries no extras, and this screen
 * does not set DataVariables.exportAllPrgs. The export screen therefore uses whatever value that
 * flag already holds.
 */
package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ons.akhy.javaprogramsapp.R;

public class HomeScreenMenuActivity extends Activity {

    static TextView homeScreenMenu_ExportTextView;
    static TextView homeScreenMenu_AboutUsTextView;
    static TextView homeScreenMenu_RateUsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_screen_menu);

        // The views must be bound before the click listener is attached below.
        Initialize_HomeScreenMenu_ObjectId();

        final Intent exportScreenIntent = new Intent(this, ExportScreenActivity.class);

        // Export Screen TextView Click Functions
        homeScreenMenu_ExportTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(exportScreenIntent);
                finish();
            }
        });

    }

    public void Initialize_HomeScreenMenu_ObjectId() {
        homeScreenMenu_ExportTextView = findViewById(R.id.homeScreenMenuExportOptionTextView);
        homeScreenMenu_AboutUsTextView = findViewById(R.id.homeScreenMenuAboutUsTextView);
        homeScreenMenu_RateUsTextView = findViewById(R.id.homeScreenMenuRateUsTextView);
    }
}
