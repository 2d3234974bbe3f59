// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper; not served): the layout's container only, the code calls none of its members.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
