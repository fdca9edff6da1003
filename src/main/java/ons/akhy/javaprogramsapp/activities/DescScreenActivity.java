/*
 * Shows the heading and description of one program chosen on the home screen, and lets the user
 * open its output or export it. The heading, description and output arrive as string extras from
 * HomeScreenActivity. The heading and description are displayed here; the output is only passed
 * on. The output button forwards the heading and output to DescOutputScreenActivity. The export
 * button clears the shared DataVariables.exportAllPrgs flag and forwards all three values to
 * ExportScreenActivity, which reads that flag to decide what to write.
 */
package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ons.akhy.javaprogramsapp.R;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

public class DescScreenActivity extends Activity {

    static ImageButton descScreen_BackButton;
    static TextView descScreen_PrgHeading;
    static TextView descScreen_PrgDesc;
    static ScrollView descScreen_ScrollView;
    static Button descScreen_OutputButton;
    static Button descScreen_ExportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen_layout);

        // Initialize AdMob Banner
        AdView mAdView = findViewById(R.id.adViewDescScreen);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Binding must happen before the setText calls and listener setup below, because they use
        // the static view fields.
        Initialize_DescScreen_ObjectId();

        // Get the bundle values sent from the other Activity - Flow : HomeScreenActivity to DescScreenActivity
        Bundle homeScreenBundleValues = getIntent().getExtras();
        // These values are final so the anonymous click listeners below can capture them.
        final String Content_FullHeading = homeScreenBundleValues.getString("Content_FullHeading");
        final String Content_Description = homeScreenBundleValues.getString("Content_Description");
        final String Content_Output = homeScreenBundleValues.getString("Content_Output");

        // declare a new intent to the next activity called DescOutputScreenActivity
        final Intent outputScreenIntent = new Intent(this, DescOutputScreenActivity.class);

        // declare a new intent to the next activity called ExportScreenActivity
        final Intent exportScreenIntent = new Intent(this, ExportScreenActivity.class);

        // Setting the Heading and Description
        descScreen_PrgHeading.setText(Content_FullHeading);
        descScreen_PrgDesc.setText(Content_Description);

        descScreen_BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Output Screen Click Functions
        descScreen_OutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the heading and output are sent to the output screen, because that is all
                // it reads.
                Bundle outputScreenBundle = new Bundle();
                outputScreenBundle.putString("Content_FullHeading", Content_FullHeading);
                outputScreenBundle.putString("Content_Output", Content_Output);
                outputScreenIntent.putExtras(outputScreenBundle);

                startActivity(outputScreenIntent);
            }
        });

        // Export Screen Button Click Functions
        descScreen_ExportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set exportAllPrgs flag value as false, as single program will be exported using Description Screen Activity
                DataVariables.exportAllPrgs = false;

                Bundle exportScreenBundle = new Bundle();
                exportScreenBundle.putString("Content_FullHeading", Content_FullHeading);
                exportScreenBundle.putString("Content_Output", Content_Output);
                // Unlike the output screen, the export screen also receives the description,
                // because it writes the heading, description and output of a single program into
                // the file.
                exportScreenBundle.putString("Content_Description", Content_Description);
                exportScreenIntent.putExtras(exportScreenBundle);

                startActivity(exportScreenIntent);
            }
        });
    }

    public void Initialize_DescScreen_ObjectId() {
        descScreen_BackButton = findViewById(R.id.descScreenBackButton);
        descScreen_PrgHeading = findViewById(R.id.descScreenPrgHeading);
        descScreen_OutputButton = findViewById(R.id.descScreenOutputButton);
        descScreen_ExportButton = findViewById(R.id.descScreenExportButton);
        descScreen_PrgDesc = findViewById(R.id.descScreenPrgDesc);
    }
}
