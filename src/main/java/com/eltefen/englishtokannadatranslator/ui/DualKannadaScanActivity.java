/*
 * Gets a picture from the camera or the gallery, runs on-device text recognition on it, and adds
 * the recognised lines to an editable text box whose contents the translate button hands to the
 * translator screen. onCreate wires the views, loads a banner, restores saved state, builds the
 * recognizer, asks for permissions and, on a fresh start only, opens the source named by the
 * "data" extra. Results return through onActivityResult under request codes 10 (camera) and 11
 * (gallery). Both paths decode a downscaled bitmap, show it and feed it to the recognizer.
 * imageUri is shared: it is set before the camera starts, replaced by a gallery pick, and saved
 * across recreation.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.eltefen.englishtokannadtranslator.R;
import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadatranslator.utils.MenuActions;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DualKannadaScanActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView imageView;
    TextView photoTextView,cameraTextView;
Button translateButton;
    /**
     * Where the current picture lives. onActivityResult reads it back for camera shots, because
     * the camera writes to this location instead of returning the picture.
     */
    private Uri imageUri;
    private TextRecognizer textRecognizer;
    private EditText resultsEditText;

    /**
     * Decodes the image in two passes: the first reads only its size, the second decodes pixels at
     * a reduced sample size so recognition works on a picture of roughly 600 pixels or more per
     * side.
     */
    private Bitmap decodeSampledBitmap(Context context, Uri selectedImage)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream bounds = context.getContentResolver().openInputStream(selectedImage)) {
            // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
            // filled in.
            BitmapFactory.decodeStream(bounds, null, options);
        }
        int targetW = 600;
        int targetH = 600;
        int photoW = options.outWidth;
        int photoH = options.outHeight;
        // Integer division picks the smaller ratio so neither side drops below 600. Example:
        // 3000x2000 gives min(5, 3) = 3, which BitmapFactory rounds down to a power of two, 2,
        // decoding at 1500x1000. An image under 600 on a side gives 0, which BitmapFactory treats
        // as 1, the full size.
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        // The stream is opened again because the first pass has already read it.
        try (InputStream pixels = context.getContentResolver().openInputStream(selectedImage)) {
            return BitmapFactory.decodeStream(pixels, null, options);
        }
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the picture at imageUri so it shows up in other apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 11 marks a gallery pick in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so that only the custom title view in the toolbar
        // layout shows.
        getSupportActionBar().setTitle("");
        TextView toolbar_Title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_Title.setText("Photo Scan Text");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera always writes to this one file, so each new shot replaces the previous one.
        File file = new File(Environment.getExternalStorageDirectory(),"picture.jpg");

        // The camera app cannot write to a plain file path of this app, so the file is shared
        // through a content URI from the declared FileProvider authority.
        Uri uri = FileProvider.getUriForFile(this,
                "com.eltefen.englishtokannadtranslator.provider",
                file);
        imageUri=uri;
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 10 marks a camera shot in onActivityResult.
        startActivityForResult(cameraIntent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = "";
        // A camera shot carries no picture in its result; it is read from imageUri, which
        // openCamera set or which was restored in onCreate.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            scanMediaFile();
            try {
                Bitmap bitmap = decodeSampledBitmap(this, imageUri);
                imageView.setImageBitmap(bitmap);
                // A null bitmap means the stream could not be decoded, and a detector that is not
                // operational cannot recognise text, so both lead to the error message.
                if (textRecognizer.isOperational() && bitmap != null) {
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
                    String blocks = "";
                    String lines = "";
                    String words = "";
                    // Each block is made of lines, and each line of words. Only the line text is
                    // shown, one line per row.
                    for (int index = 0; index < textBlocks.size(); index++) {
                        TextBlock textBlock = textBlocks.valueAt(index);
                        blocks = blocks + textBlock.getValue() + "\n\n";
                        for (Text line : textBlock.getComponents()) {
                            lines = lines + line.getValue() + "\n";
                            for (Text word : line.getComponents()) {
                                words = words + word.getValue() + ", ";
                            }
                        }
                    }
                    if (textBlocks.size() == 0) {
                        resultsEditText.setText("Scan Failed: Found nothing to scan");
                    } else {
                        // New lines are appended to whatever is already in the box, so scanning
                        // several pictures builds up one text to translate.
                        resultsEditText.setText(resultsEditText.getText() + lines + "\n");
                        // Moves the cursor to the end so the newly added text stays in view.
                        resultsEditText.setSelection( resultsEditText.getText().length() );
                    }
                } else {
                    resultsEditText.setText("Could not set up the detector!");
                }
            } catch (Exception e) {
                // Any failure while decoding or scanning the camera picture closes this screen.
                finish();
                Toast.makeText(this, "Failed to load Image", Toast.LENGTH_SHORT).show();
                Log.e("Text API", e.toString());
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // The gallery returns the chosen image's content URI in the result intent.
            imageUri = data.getData();
            Log.e("galleryPath", imageUri + "");
            scanMediaFile();
            try {
                Bitmap bitmap = decodeSampledBitmap(this, imageUri);
                imageView.setImageBitmap(bitmap);
                if (textRecognizer.isOperational() && bitmap != null) {
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
                    String blocks = "";
                    String lines = "";
                    String words = "";
                    for (int index = 0; index < textBlocks.size(); index++) {
                        TextBlock textBlock = textBlocks.valueAt(index);
                        blocks = blocks + textBlock.getValue() + "\n\n";
                        for (Text line : textBlock.getComponents()) {
                            lines = lines + line.getValue() + "\n";
                            for (Text word : line.getComponents()) {
                                words = words + word.getValue() + ", ";
                            }
                        }
                    }
                    if (textBlocks.size() == 0) {
                        resultsEditText.setText("Scan Failed: Found nothing to scan");
                    } else {
                        resultsEditText.setText(resultsEditText.getText() + lines + "\n");
                    }
                } else {
                    resultsEditText.setText("Could not set up the detector!");
                }
            } catch (Exception e) {
                // A gallery failure keeps the screen open and shows the exception message in the
                // toast.
                Toast.makeText(this, "Failed to load Image"+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("Text API", e.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_image);

        setupToolbar();
        translateButton = findViewById(R.id.translate);
        resultsEditText = findViewById(R.id.results);
        imageView = findViewById(R.id.imageView);

        FrameLayout fl_ad = findViewById(R.id.fl_adplaceholderscan);
        AdManager adManager=new AdManager(this);
        adManager.loadBanner(fl_ad);
        // A missing "uri" key makes the parse throw; the catch lets onCreate go on with imageUri
        // left null.
        if (savedInstanceState != null) {
            try {
                imageUri = Uri.parse(savedInstanceState.getString("uri"));
                resultsEditText.setText(savedInstanceState.getString("result"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();

        // Passes the box's current text to the translator screen under the "snapTranslate" extra.
        translateButton.setOnClickListener(view -> {
            Intent translateIntent = new Intent(DualKannadaScanActivity.this,DualKannadaOnlineTranslatorActivity.class);
            translateIntent.putExtra("snapTranslate",resultsEditText.getText().toString());
            startActivity(translateIntent);
        });
        // Request code 20 is checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                },
                20);
        String selectedData = getIntent().getStringExtra("data");

        // A recreated screen keeps its picture and does not ask for a new one.
        if (savedInstanceState == null) {
            if (selectedData.equals("gallery")) {
                openGallery();
            } else if (selectedData.equals("camera")) {
                openCamera();
            }
        }

        photoTextView = findViewById(R.id.photoTxt);
        cameraTextView = findViewById(R.id.cameraTxt);

        photoTextView.setOnClickListener(view -> {
            openGallery();
        });cameraTextView.setOnClickListener(view -> {
            openCamera();
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageUri != null) {
            outState.putString("uri", imageUri.toString());
        }
        outState.putString("result", resultsEditText.getText().toString());
    }

    /**
     * Fills the action bar with the items from the main menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Only the home item is handled here, by going back. Any other item returns false and is left
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuActions menuActions=new MenuActions(DualKannadaScanActivity.this);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for the storage permission listed first in onCreate, decides
        // whether the denial toast shows. Camera permission is not checked here.
        if (requestCode == 20 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }
}
