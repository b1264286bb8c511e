// Stand-in for the image cropper's CropImage: the request code and result of its crop activity,
// which this stand-in does not have.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * Any non-null data gives an empty result, whereas the real one reads it from the intent's
     * extras.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult();
    }

    public static final class ActivityResult extends CropImageView.CropResult {
    }
}
