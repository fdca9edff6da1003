/*
 * Acts as the main screen. It lists every program's short heading, filters the list as the user
 * types, and opens the selected program's description. The list and the row data come from the
 * static DataVariables fields content_ShortHeading and tutorContentTableResult, which are filled
 * elsewhere. A tapped heading is matched back to its row, and that row's full heading, description
 * and output are passed as extras to DescScreenActivity. The export link sets the shared
 * exportAllPrgs flag to true before opening ExportScreenActivity. The options menu offers a store
 * rating page and a licence page.
 */
package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ons.akhy.javaprogramsapp.R;
import ons.akhy.javaprogramsapp.operations.CommonHelper;
import ons.akhy.javaprogramsapp.operations.SqlDbHelper;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

public class HomeScreenActivity extends Activity {

    /**
     * The EULA menu item opens this address with an ACTION_VIEW intent, so it loads in whichever
     * app handles web links.
     */
    String URL_EULA = "https://eula.example/";

    static ListView homeScreen_ListView;
    static EditText homeScreen_SearchEditText;
    static Button homeScreen_SearchButton;
    static TextView homeScreen_ExportTextView;
    SqlDbHelper sqlDbHelper;

    /**
     * A new adapter replaces this one each time the list contents change.
     */
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen_layout);

        // Initialize AdMob Banner
        AdView mAdView = findViewById(R.id.adViewHomeScreen);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Initialize_HomeScreen_ObjectId();
        // ListView init
        SetListViewAdapter(DataVariables.content_ShortHeading);

        // declare a new intent to the next activity called DescScreenActivity
        final Intent descScreenIntent = new Intent(this, DescScreenActivity.class);

        // declare a new intent to the next activity called ExportScreenActivity
        final Intent exportScreenIntent = new Intent(this, ExportScreenActivity.class);

        // To get values for the next activity call - DescScreenActivity
        homeScreen_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected ListItem ShortHeading from the listview
                String Content_ShortHeading = CommonHelper.objectToString(parent.getItemAtPosition(position));

                // Get the selected Row having the specific ListItem's ShortHeading
                DataVariables.Row Content_Row = CommonHelper.returnSpecificRowInRowList("Content_ShortHeading", Content_ShortHeading, DataVariables.tutorContentTableResult);

                // Get other values of the specific array row from tutorContentTableResult
                final String Content_FullHeading = CommonHelper.objectToString(Content_Row.get("Content_FullHeading"));
                final String Content_Description = CommonHelper.objectToString(Content_Row.get("Content_Description"));
                final String Content_Output = CommonHelper.objectToString(Content_Row.get("Content_Output"));

                // The description intent is reused across taps. Each tap puts the same three keys
                // again, which replaces the values from any earlier tap.
                Bundle homeScreenBundle = new Bundle();
                homeScreenBundle.putString("Content_FullHeading", Content_FullHeading);
                homeScreenBundle.putString("Content_Description", Content_Description);
                homeScreenBundle.putString("Content_Output", Content_Output);
                descScreenIntent.putExtras(homeScreenBundle);

                startActivity(descScreenIntent);
            }
        });

        homeScreen_SearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable changedSearchValue) {
                // Filtering runs after every edit against the complete heading array, not the list
                // currently shown. Deleting characters therefore widens the results again.
                String searchTextValue = CommonHelper.objectToString(changedSearchValue);

                String[] arraySearchResults = CommonHelper.returnSearchResults(searchTextValue, DataVariables.content_ShortHeading);

                SetListViewAdapter(arraySearchResults);
            }
        });

        homeScreen_ExportTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set exportAllPrgs flag value as true
                DataVariables.exportAllPrgs = true;

                startActivity(exportScreenIntent);
            }
        });
    }

    public void Initialize_HomeScreen_ObjectId() {
        homeScreen_ListView = findViewById(R.id.homeScreenListView);
        homeScreen_SearchEditText = findViewById(R.id.homeScreenSearchBox);
        homeScreen_ExportTextView = findViewById(R.id.homeScreenExportTextView);
    }

    /**
     * Each call builds a fresh ArrayAdapter over the given array and sets it on the list. Each
     * string is shown in the built-in text1 view of simple_list_item_1.
     */
    public void SetListViewAdapter(String[] arrayData) {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, arrayData);
        homeScreen_ListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_RateUs:
                // The market scheme is opened by a store app if one is installed. Without one,
                // startActivity throws ActivityNotFoundException, which is caught below and
                // reported with a message.
                Uri marketUri = Uri.parse("market://details?id=ons.akhy.javaprogramsapp");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    CommonHelper.mobileMessagePreview(this, "No application can handle this request.");
                    e.printStackTrace();
                }
                return true;

            case R.id.action_EULA:
                // If no app can open web links, the exception is caught here and reported with a
                // long toast.
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_EULA));
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
