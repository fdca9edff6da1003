/*
 * Lets the user pick a directory and a file name, then writes exported program text there as a
 * .txt file. The browse button opens a FileDialog in directory-only mode; the chosen directory is
 * stored in directoryPath and shown in the path field. The save button validates both inputs,
 * builds the file body and writes it through CommonHelper. On success it closes the screen and
 * shows an interstitial ad if one has loaded. The body depends on the static
 * DataVariables.exportAllPrgs flag, which the caller sets before launch: true exports every row of
 * DataVariables.tutorContentTableResult, and false exports the single program passed in the intent
 * extras.
 */
package ons.akhy.javaprogramsapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import ons.akhy.javaprogramsapp.R;
import ons.akhy.javaprogramsapp.operations.CommonHelper;
import ons.akhy.javaprogramsapp.operations.FileDialog;
import ons.akhy.javaprogramsapp.variabledeclarations.DataVariables;

public class ExportScreenActivity extends Activity {

    // UI Widgets ID Declaration
    static EditText expScreen_ExportFilePathEditText;
    static EditText expScreen_ExportFileNameEditText;
    static ImageButton expScreen_ExportFilePathBrowseButton;
    static ImageButton expScreen_ExportFileSaveButton;
    static ImageButton expScreen_BackButton;

    // Objects declaration
    // FileDialog class is used for file browsing activities - used for both File and Directory Path Selection
    FileDialog fileDialog;
    /**
     * This holds the chosen directory and stays null until the user picks one in the dialog.
     * Validation treats null as "no path given". Save reads this field, not the text of the path
     * EditText.
     */
    File directoryPath;
    private String fileName = "";
    private String fileBody = "";

    private InterstitialAd interstitialAd_ESA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_screen_layout);

        directoryPath = null;

        // Initialize AdMob Fullscreen
        interstitialAd_ESA = new InterstitialAd(this);
        interstitialAd_ESA.setAdUnitId(getString(R.string.exportScreen_Interstitial));
        // Emulators are registered as test devices for this request, so runs on an emulator
        // receive test ads.
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd_ESA.loadAd(adRequest1);

        // Initialize AdMob Banner
        AdView mAdView = findViewById(R.id.adViewExportScreen);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialization
        Initialize_ExportScreen_ObjectId();

        // This path is built from the external storage root and passed to the FileDialog when it
        // is created.
        File mPath = new File(Environment.getExternalStorageDirectory() + "//DIR//");
        fileDialog = new FileDialog(this, mPath);

        expScreen_ExportFilePathBrowseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialog Prompt for Selecting a Directory Path using FileDialog class
                fileDialog.addDirectoryListener(new FileDialog.DirectorySelectedListener() {
                    @Override
                    public void directorySelected(File directory) {
                        directoryPath = directory;
                        Log.d(getClass().getName(), "selected dir " + directoryPath.toString());
                        expScreen_ExportFilePathEditText.setText(directoryPath.toString());
                    }
                });
                // true - To select only Directory / false - To select both File and Directory
                fileDialog.setSelectDirectoryOption(true);
                fileDialog.showDialog();
            }
        });

        expScreen_ExportFileSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Proceed with Save to external file only if the editText values for
                // expScreen_ExportFilePathEditText
                // and expScreen_ExportFileNameEditText are valid
                fileName = expScreen_ExportFileNameEditText.getText().toString();
                if (checkforValidationExportScreenActivity(directoryPath, fileName)) {
                    // The extension is appended only when it is missing, so "notes" becomes
                    // "notes.txt" and "notes.txt" stays as it is. The check is case-sensitive, so
                    // "notes.TXT" becomes "notes.TXT.txt".
                    if (!fileName.endsWith(".txt"))
                        fileName = fileName + ".txt";
                    // Step 1 : Get the file body for Saving based on exportAllPrgs flag
                    if (DataVariables.exportAllPrgs == true) {
                        // Return all the programs content and explanation present in the tutor content table
                        fileBody = CommonHelper.ReturnProgramRowListDataToString(DataVariables.tutorContentTableResult);
                    } else {
                        // Return selected program content passed from the DescScreenActivity
                        Bundle exportScreenBundleValues = getIntent().getExtras();
                        final String Content_FullHeading = exportScreenBundleValues.getString("Content_FullHeading");
                        final String Content_Description = exportScreenBundleValues.getString("Content_Description");
                        final String Content_Output = exportScreenBundleValues.getString("Content_Output");

                        fileBody = CommonHelper.ReturnSingleProgramDataToString(Content_FullHeading, Content_Description, Content_Output);
                    }

                    // Step 2 : Save the file to External Storage to the specified access path
                    if (CommonHelper.CreateAndWriteFileToSpecificPath(ExportScreenActivity.this, fileBody, directoryPath, fileName)) {
                        // The screen closes only when the write reports success. A failed write
                        // leaves the user here with their inputs, so they can change them and try
                        // again.
                        finish();
                        // Step 3 : Show Fullscreen
                        if (interstitialAd_ESA.isLoaded()) {
                            interstitialAd_ESA.show();
                        }
                    }
                }
            }
        });

        expScreen_BackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void Initialize_ExportScreen_ObjectId() {
        expScreen_BackButton = findViewById(R.id.expScreenBackButton);
        expScreen_ExportFilePathEditText = findViewById(R.id.expScreenExportFilePathEditText);
        expScreen_ExportFileNameEditText = findViewById(R.id.expScreenExportFileNameEditText);
        expScreen_ExportFilePathBrowseButton = findViewById(R.id.expScreenExportFilePathBrowseButton);
        expScreen_ExportFileSaveButton = findViewById(R.id.expScreenExportFileSaveButton);
    }

    /**
     * Returns true only when a directory has been chosen, the name is non-empty, and
     * CommonHelper.ValidateFileName accepts the name. Each failing case sets error markers on the
     * fields at fault and shows a message. The single-field cases also clear the marker on the
     * other field; for example, a null path with the name "a" marks only the path field. A
     * non-empty name that ValidateFileName rejects marks the name field.
     */
    public Boolean checkforValidationExportScreenActivity(File directoryPath, String fileName) {
        Boolean valid = false;
        if (directoryPath == null && fileName.equalsIgnoreCase("")) {
            expScreen_ExportFilePathEditText.setError("Click on Browse Button and Select the Directory Path");
            expScreen_ExportFileNameEditText.setError("File Name Required");
            CommonHelper.mobileMessagePreview(this, "Directory Path and File Name Field is Empty");
        } else if (directoryPath == null) {
            expScreen_ExportFilePathEditText.setError("Click on Browse Button and Select the Directory Path");
            expScreen_ExportFileNameEditText.setError(null);
            CommonHelper.mobileMessagePreview(this, "Directory Path is Empty");
        } else if (fileName.equalsIgnoreCase("")) {
            expScreen_ExportFileNameEditText.setError("File Name Required");
            expScreen_ExportFilePathEditText.setError(null);
            CommonHelper.mobileMessagePreview(this, "File Name Field is Empty");
        } else {
            if (!CommonHelper.ValidateFileName(fileName)) {
                expScreen_ExportFileNameEditText.setError("Invalid File Name");
                CommonHelper.mobileMessagePreview(this, "Invalid File Name");
            } else {
                valid = true;
            }
        }
        return valid;
    }
}
