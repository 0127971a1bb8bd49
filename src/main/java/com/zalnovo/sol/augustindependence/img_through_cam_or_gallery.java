/*
 * Lets the user pick a picture from the gallery or take one with the camera, then opens
 * MainActivity with the picture's URI as a string extra named "imageUri". The camera path first
 * builds a capture intent that points at a FileProvider URI for a new timestamped JPEG, then asks
 * for the camera and storage permissions if the camera one is missing, and launches the camera
 * from open_camera once it is granted. mUri is shared between the click handler, onActivityResult
 * and the saved instance state, so the capture target survives the activity being recreated while
 * the camera app is open.
 */
package com.zalnovo.sol.augustindependence;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class img_through_cam_or_gallery extends AppCompatActivity {
    ImageView buttonLoadImages ,btncameras;
    /**
     * Request codes that let onActivityResult tell a gallery pick (12) from a camera capture
     * (100).
     */
    int RESULT_LOAD_IMAGE = 12;
    int RESULT_CAM_IMAGE = 100;
    Intent intentcam;
    Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture URI saved in onSaveInstanceState, because the activity can be
        // recreated before the camera result arrives.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        setContentView(R.layout.activity_img_through_cam_or_gallery);
        buttonLoadImages =findViewById(R.id.buttonLoadPictures);
        btncameras = findViewById(R.id.btn_cameras);
        buttonLoadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        btncameras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentcam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name uses the current time in milliseconds, so each capture writes to a
                // new file in external storage.
                mUri = FileProvider
                        .getUriForFile(img_through_cam_or_gallery.this,
                                "com.zalnovo.sol.augustindependence.provider",
                                new File(Environment.getExternalStorageDirectory(), "pic_" + System.currentTimeMillis() + ".jpg"));
                intentcam.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                // Only the camera permission is checked here, although both camera and storage are
                // requested when it is missing.
                if (ContextCompat.checkSelfPermission(img_through_cam_or_gallery.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(img_through_cam_or_gallery.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 102);
                } else {
                    open_camera();
                }

            }
        });

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, decides whether the camera opens; a denial
        // does nothing.
        if (requestCode == 102 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            open_camera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Only successful results are handled
        if (resultCode == RESULT_OK) {
            // For a camera capture no data is read from the returned intent, because the photo was
            // written to mUri, which was set before launch.
            if (requestCode == RESULT_CAM_IMAGE ) {
                Intent i = new Intent(this,MainActivity.class);
                i.putExtra("imageUri", mUri.toString());
                startActivity(i);
            }
            // For a gallery pick the selected image URI comes from the returned intent and
            // replaces mUri.
            if (requestCode == RESULT_LOAD_IMAGE && returnedIntent != null) {
                mUri = returnedIntent.getData();
                Intent i = new Intent(this,MainActivity.class);
                i.putExtra("imageUri", mUri.toString());
                startActivity(i);
            }
        }
    }

    /**
     * Starts the capture intent built in the camera click handler, so it needs that handler to
     * have run first.
     */
    public void open_camera() {

        try {
            startActivityForResult(intentcam, RESULT_CAM_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

        }
    }

}
