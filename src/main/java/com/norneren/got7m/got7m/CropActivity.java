/*
 * Shows the image named by the intent's URI extra in a crop view. When the floating button is
 * pressed, it sets the cropped bitmap as wallpaper according to the TYPE extra: 1 for the home
 * screen, 2 for the lock screen, 3 through the unflagged setBitmap call. After any button press it
 * tries to delete the source image, first as a file path resolved through MediaStore and then, on
 * API 29 and above, through the content resolver; it then finishes. onDestroy repeats that cleanup
 * unless the activity is only being recreated, so the source is also removed when the user leaves
 * without pressing the button.
 */
package com.norneren.got7m.got7m;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CropActivity extends AppCompatActivity
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    /** the view to crop images. */
    private CropImageView mCropImageView;

    /**
     * Button that applies the crop; its handler reads the intent extras at click time.
     */
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_rect);

        // initialize image cropper view
        mCropImageView = findViewById(R.id.cropImageView);
        // The activity registers itself for both the load and the crop callbacks; onDestroy
        // unregisters them.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
        if(getIntent() != null) {
            Uri uri = Uri.parse(getIntent().getExtras().getString("URI"));
            // Loading runs in the background and reports back through onSetImageUriComplete.
            mCropImageView.setImageUriAsync(uri);
        }

        fab = findViewById(R.id.fab_share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read on each click, so TYPE must be "1", "2" or "3" for any wallpaper
                // to be set.
                if(getIntent().getStringExtra("TYPE").equals("1")){
                    // getCroppedImage crops synchronously to the crop window as it stands at the
                    // tap.
                    Bitmap image = mCropImageView.getCroppedImage();
                    try {
                        WallpaperManager wpm = WallpaperManager.getInstance(CropActivity.this);
                        // On API levels below 24 the home and lock choices only report an error,
                        // since the flagged setBitmap call only exists from 24.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Arguments: no visible crop hint, backup allowed, and FLAG_SYSTEM, so
                            // only the home screen wallpaper changes.
                            wpm.setBitmap(image, null, true, WallpaperManager.FLAG_SYSTEM);
                            Toast.makeText(CropActivity.this, getString(R.string.wallpaper_text_1)+" "+getString(R.string.wallpaper_text_6), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    }
                }
                else if(getIntent().getStringExtra("TYPE").equals("2")){
                    Bitmap image = mCropImageView.getCroppedImage();
                    try {
                        WallpaperManager wpm = WallpaperManager.getInstance(CropActivity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // FLAG_LOCK limits the change to the lock screen.
                            wpm.setBitmap(image, null, true, WallpaperManager.FLAG_LOCK);
                            Toast.makeText(CropActivity.this, getString(R.string.wallpaper_text_2) +" "+getString(R.string.wallpaper_text_6), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    }
                }
                else if(getIntent().getStringExtra("TYPE").equals("3")){
                    Bitmap image = mCropImageView.getCroppedImage();
                    try {
                        WallpaperManager wpm = WallpaperManager.getInstance(CropActivity.this);
                        // The unflagged call exists on every API level, so this branch needs no
                        // version check; it applies the bitmap as the system wallpaper.
                        wpm.setBitmap(image);
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_text_3) +" "+getString(R.string.wallpaper_text_6), Toast.LENGTH_SHORT).show();

                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(CropActivity.this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();

                    }
                }
                // Runs for every TYPE value, including one that matches no branch, and whether or
                // not the wallpaper was set, so removal of the source image is attempted on every
                // button press.
                try {
                    Uri URI = Uri.parse(getIntent().getExtras().getString("URI"));
                    // getFilePath can return null; then only the MediaStore delete below runs.
                    final String path = getFilePath(URI);
                    final File file = path != null ? new File(path) : null;


                    // A path is deleted only if the file exists, and the result is only printed.
                    if (file != null && file.exists()) {
                        if (file.delete()) {
                            System.out.println("file Deleted :");
                        } else {
                            System.out.println("file not Deleted :");
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 and above the URI's MediaStore row is deleted as well; a row
                        // that is already gone reports 0.
                        int deletedRows = getContentResolver().delete(URI, null, null);
                        if (deletedRows > 0) {
                            Log.d("Tag", "File deleted");
                        } else {
                            Log.d("Tag", "File not deleted");
                        }
                    }
                }catch (Exception e){}
                // Any exception during cleanup is swallowed, so finish is reached every time;
                // finish in turn leads to onDestroy, which runs the same cleanup again.
                finish();
            }
        });
    }


    // region: Implementation of CropImageView.OnSetImageUriCompleteListener
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A null error means the URI was decoded into the view; otherwise the failure is logged
        // with its stack trace and its message is shown for a longer time.
        if (error == null) {
            Toast.makeText(this, "Image load successful", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("AIC", "Failed to load image by URI", error);
            Toast.makeText(this, "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    // endregion

    // region: Implementation of CropImageView.OnCropImageCompleteListener
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Fired when the view finishes an asynchronous crop; it passes the result on to
        // handleCropResult.
        handleCropResult(result);
    }
    // endregion


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the listeners stops the view from calling back into this destroyed activity.
        if (mCropImageView != null) {
            mCropImageView.setOnSetImageUriCompleteListener(null);
            mCropImageView.setOnCropImageCompleteListener(null);
        }
        // Repeats the source cleanup on every destroy but a configuration change, which recreates
        // the activity with the same image. After the button has finished the activity the second
        // pass finds nothing and does no harm.
        if (isChangingConfigurations()) {
            return;
        }
        // Same steps as the button's cleanup, with all errors ignored.
        try {
            Uri URI = Uri.parse(getIntent().getExtras().getString("URI"));
            final String path = getFilePath(URI);
            final File file = path != null ? new File(path) : null;


            if (file != null && file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :");
                } else {
                    System.out.println("file not Deleted :");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int deletedRows = getContentResolver().delete(URI, null, null);
                if (deletedRows > 0) {
                    Log.d("Tag", "File deleted");
                } else {
                    Log.d("Tag", "File not deleted");
                }
            }
        }catch (Exception e){}
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only results from the cropper library's own crop activity are handled; other request
        // codes go no further than the superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            handleCropResult(result);
        }
    }

    private void handleCropResult(CropImageView.CropResult result) {
    }

    public void updateCurrentCropViewOptions() {
    }

    /**
     * Resolves a content URI to its file path through the DATA column. Returns null when the query
     * yields no cursor, no row or no such column, or when any step throws.
     */
    private String getFilePath(Uri uri) {
        try {
            // Only the DATA column is requested, since it holds a file path for MediaStore rows.
            String[] projection = {MediaStore.Images.Media.DATA};
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                // Both checks must pass before getString, because reading from an empty cursor or
                // at column index -1 would throw.
                boolean hasRow = cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                String imagePath = hasRow && column_index >= 0 ? cursor.getString(column_index) : null;
                // The string has already been copied out, so the cursor can be closed before the
                // path is returned.
                cursor.close();
                return imagePath;
            }
            return null;
        }catch (Exception e){}
        return null;
    }

}
