/*
 * Shows the output text of one program, using the full heading and output that DescScreenActivity
 * puts in the launching intent's extras. onCreate loads a banner ad, binds the views, fills in the
 * heading and output, and sets the back button to close this screen so the user returns to the
 * description screen.
 */
package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ons.akhy.javaprogramsapp.R;

public class DescOutputScreenActivity extends Activity {

    static ImageButton descOutputScreen_BackButton;
    static TextView descOutputScreen_PrgHeading;
    static TextView descOutputScreen_PrgOutput;
    static ScrollView descOutputScreen_ScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_output_screen_layout);

        // Initialize AdMob Banner
        AdView mAdView = findViewById(R.id.adViewOutPutScreen);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The views must be bound before the setText calls below, because those calls use these
        // static fields.
        Initialize_DescOutputScreen_ObjectId();

        // Get the bundle values sent from the other Activity - Flow : DescScreenActivity to DescOutputScreenActivity
        Bundle descScreenBundleValues = getIntent().getExtras();
        // These keys match the ones DescScreenActivity puts into its bundle before starting this
        // screen.
        final String Content_FullHeading = descScreenBundleValues.getString("Content_FullHeading");
        final String Content_Output = descScreenBundleValues.getString("Content_Output");

        // Setting the values
        descOutputScreen_PrgHeading.setText(Content_FullHeading + " Output");
        descOutputScreen_PrgOutput.setText(Content_Output);

        descOutputScreen_BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this activity, so the screen beneath it in the back stack is
                // shown again.
                finish();
            }
        });
    }

    public void Initialize_DescOutputScreen_ObjectId() {
        descOutputScreen_BackButton = findViewById(R.id.descOutputScreenBackButton);
        descOutputScreen_PrgHeading = findViewById(R.id.descOutputScreenPrgHeading);
        descOutputScreen_PrgOutput = findViewById(R.id.descOutputScreenPrgOutput);
    }
}
