/*
 * Wraps the facedetection_activity layout. inflate turns the layout resource into a view tree and
 * always hands it to bind. bind finds twenty-six required child views by ID under that tree's
 * root, and the private constructor stores them in final public fields alongside the root. If any
 * required child is absent, bind throws before any object is built, so a returned binding has
 * every field filled. Instances share no state; each successful bind creates a new object holding
 * references into one view tree.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Implements ViewBinding, so code that holds only the interface can still reach the root through
 * getRoot.
 */
public final class FacedetectionActivityBinding implements ViewBinding {
    /**
     * The view passed to bind, narrowed to ConstraintLayout; it is private and reachable only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * aiAnimIv1 through aiAnimIv6 hold the children found under the IDs ai_anim_iv1 to
     * ai_anim_iv6. Like every public field here, they are final and non-null once bind has
     * returned.
     */
    @NonNull
    public final ImageView aiAnimIv1;

    @NonNull
    public final ImageView aiAnimIv2;

    @NonNull
    public final ImageView aiAnimIv3;

    @NonNull
    public final ImageView aiAnimIv4;

    @NonNull
    public final ImageView aiAnimIv5;

    @NonNull
    public final ImageView aiAnimIv6;

    @NonNull
    public final FrameLayout faceDetectionAb;

    @NonNull
    public final PressImageView faceDetectionBackBtn;

    @NonNull
    public final PressTextView faceDetectionSkipBtn;

    @NonNull
    public final ImageView facedetectionAvatarIv;

    @NonNull
    public final ImageView facedetectionIv1;

    @NonNull
    public final ImageView facedetectionIv2;

    @NonNull
    public final ImageView facedetectionIv3;

    @NonNull
    public final ImageView facedetectionIv4;

    @NonNull
    public final ImageView facedetectionIv5;

    @NonNull
    public final TextView facedetectionMainTitle;

    @NonNull
    public final PressTextView facedetectionManuallyUploadBtn;

    @NonNull
    public final TextView facedetectionNoPhotoTipsTv;

    @NonNull
    public final ImageView facedetectionRadarIV;

    @NonNull
    public final ImageView facedetectionRadarIV2;

    @NonNull
    public final ImageView facedetectionRadarIV3;

    @NonNull
    public final TextView facedetectionScanningProgress1;

    @NonNull
    public final TextView facedetectionScanningProgress2;

    @NonNull
    public final PressTextView facedetectionStartBtn;

    @NonNull
    public final PressTextView facedetectionStopBtn;

    @NonNull
    public final ImageView tvScanEmptyIv;

    /**
     * Private, so bind is the only way to build an instance. It only stores references and does no
     * checks of its own; it relies on bind having already rejected nulls.
     */
    private FacedetectionActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiAnimIv1,
        @NonNull ImageView aiAnimIv2, @NonNull ImageView aiAnimIv3, @NonNull ImageView aiAnimIv4,
        @NonNull ImageView aiAnimIv5, @NonNull ImageView aiAnimIv6,
        @NonNull FrameLayout faceDetectionAb, @NonNull PressImageView faceDetectionBackBtn,
        @NonNull PressTextView faceDetectionSkipBtn, @NonNull ImageView facedetectionAvatarIv,
        @NonNull ImageView facedetectionIv1, @NonNull ImageView facedetectionIv2,
        @NonNull ImageView facedetectionIv3, @NonNull ImageView facedetectionIv4,
        @NonNull ImageView facedetectionIv5, @NonNull TextView facedetectionMainTitle,
        @NonNull PressTextView facedetectionManuallyUploadBtn,
        @NonNull TextView facedetectionNoPhotoTipsTv, @NonNull ImageView facedetectionRadarIV,
        @NonNull ImageView facedetectionRadarIV2, @NonNull ImageView facedetectionRadarIV3,
        @NonNull TextView facedetectionScanningProgress1,
        @NonNull TextView facedetectionScanningProgress2,
        @NonNull PressTextView facedetectionStartBtn, @NonNull PressTextView facedetectionStopBtn,
        @NonNull ImageView tvScanEmptyIv) {
        this.rootView = rootView;
        this.aiAnimIv1 = aiAnimIv1;
        this.aiAnimIv2 = aiAnimIv2;
        this.aiAnimIv3 = aiAnimIv3;
        this.aiAnimIv4 = aiAnimIv4;
        this.aiAnimIv5 = aiAnimIv5;
        this.aiAnimIv6 = aiAnimIv6;
        this.faceDetectionAb = faceDetectionAb;
        this.faceDetectionBackBtn = faceDetectionBackBtn;
        this.faceDetectionSkipBtn = faceDetectionSkipBtn;
        this.facedetectionAvatarIv = facedetectionAvatarIv;
        this.facedetectionIv1 = facedetectionIv1;
        this.facedetectionIv2 = facedetectionIv2;
        this.facedetectionIv3 = facedetectionIv3;
        this.facedetectionIv4 = facedetectionIv4;
        this.facedetectionIv5 = facedetectionIv5;
        this.facedetectionMainTitle = facedetectionMainTitle;
        this.facedetectionManuallyUploadBtn = facedetectionManuallyUploadBtn;
        this.facedetectionNoPhotoTipsTv = facedetectionNoPhotoTipsTv;
        this.facedetectionRadarIV = facedetectionRadarIV;
        this.facedetectionRadarIV2 = facedetectionRadarIV2;
        this.facedetectionRadarIV3 = facedetectionRadarIV3;
        this.facedetectionScanningProgress1 = facedetectionScanningProgress1;
        this.facedetectionScanningProgress2 = facedetectionScanningProgress2;
        this.facedetectionStartBtn = facedetectionStartBtn;
        this.facedetectionStopBtn = facedetectionStopBtn;
        this.tvScanEmptyIv = tvScanEmptyIv;
    }

    /**
     * Narrows the ViewBinding return type, so callers get the ConstraintLayout without a cast. It
     * is the same object that was given to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so LayoutInflater has nothing to build layout parameters against, and
     * nothing is attached.
     */
    @NonNull
    public static FacedetectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static FacedetectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. That way inflate
        // returns the layout's own root rather than parent, while a non-null parent still lets
        // LayoutInflater build layout parameters for that root.
        View root = inflater.inflate(R.layout.facedetection_activity, parent, false);
        // Attaching happens before bind. If bind then throws for a missing view, the new tree is
        // already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, but every required ID must be found under it, and the view itself must be
     * a ConstraintLayout for the cast at the end to succeed.
     */
    @NonNull
    public static FacedetectionActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its ID.
        int id;
        // A break out of this labelled block skips the return, and id still holds the ID that
        // failed. For example, if ai_anim_iv1 and ai_anim_iv2 are found but ai_anim_iv3 is not,
        // control leaves the block with id equal to R.id.ai_anim_iv3, and no later ID is looked
        // up.
        missingId: {
            id = R.id.ai_anim_iv1;
            // findChildViewById returns its result as the type of the receiving variable. A view
            // that has this ID but is not an ImageView therefore fails here with a
            // ClassCastException, not with the missing-view error.
            ImageView aiAnimIv1 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv1 == null) {
                break missingId;
            }

            id = R.id.ai_anim_iv2;
            ImageView aiAnimIv2 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv2 == null) {
                break missingId;
            }

            id = R.id.ai_anim_iv3;
            ImageView aiAnimIv3 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv3 == null) {
                break missingId;
            }

            id = R.id.ai_anim_iv4;
            ImageView aiAnimIv4 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv4 == null) {
                break missingId;
            }

            id = R.id.ai_anim_iv5;
            ImageView aiAnimIv5 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv5 == null) {
                break missingId;
            }

            id = R.id.ai_anim_iv6;
            ImageView aiAnimIv6 = ViewBindings.findChildViewById(rootView, id);
            if (aiAnimIv6 == null) {
                break missingId;
            }

            id = R.id.face_detection_ab;
            // The same typed lookup applies here: the view with face_detection_ab must be a
            // FrameLayout, or the assignment throws ClassCastException.
            FrameLayout faceDetectionAb = ViewBindings.findChildViewById(rootView, id);
            if (faceDetectionAb == null) {
                break missingId;
            }

            id = R.id.face_detection_back_btn;
            // Here the found view must be a PressImageView, and the following PressTextView
            // lookups carry the same type requirement.
            PressImageView faceDetectionBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceDetectionBackBtn == null) {
                break missingId;
            }

            id = R.id.face_detection_skip_btn;
            PressTextView faceDetectionSkipBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceDetectionSkipBtn == null) {
                break missingId;
            }

            id = R.id.facedetection_avatar_iv;
            ImageView facedetectionAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionAvatarIv == null) {
                break missingId;
            }

            id = R.id.facedetection_iv1;
            ImageView facedetectionIv1 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionIv1 == null) {
                break missingId;
            }

            id = R.id.facedetection_iv2;
            ImageView facedetectionIv2 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionIv2 == null) {
                break missingId;
            }

            id = R.id.facedetection_iv3;
            ImageView facedetectionIv3 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionIv3 == null) {
                break missingId;
            }

            id = R.id.facedetection_iv4;
            ImageView facedetectionIv4 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionIv4 == null) {
                break missingId;
            }

            id = R.id.facedetection_iv5;
            ImageView facedetectionIv5 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionIv5 == null) {
                break missingId;
            }

            id = R.id.facedetection_main_title;
            TextView facedetectionMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionMainTitle == null) {
                break missingId;
            }

            id = R.id.facedetection_manuallyUploadBtn;
            PressTextView facedetectionManuallyUploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionManuallyUploadBtn == null) {
                break missingId;
            }

            id = R.id.facedetection_no_photo_tips_tv;
            TextView facedetectionNoPhotoTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionNoPhotoTipsTv == null) {
                break missingId;
            }

            id = R.id.facedetection_radarIV;
            ImageView facedetectionRadarIV = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionRadarIV == null) {
                break missingId;
            }

            id = R.id.facedetection_radarIV2;
            ImageView facedetectionRadarIV2 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionRadarIV2 == null) {
                break missingId;
            }

            id = R.id.facedetection_radarIV3;
            ImageView facedetectionRadarIV3 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionRadarIV3 == null) {
                break missingId;
            }

            id = R.id.facedetection_scanning_progress1;
            TextView facedetectionScanningProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionScanningProgress1 == null) {
                break missingId;
            }

            id = R.id.facedetection_scanning_progress2;
            TextView facedetectionScanningProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionScanningProgress2 == null) {
                break missingId;
            }

            id = R.id.facedetection_startBtn;
            PressTextView facedetectionStartBtn = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionStartBtn == null) {
                break missingId;
            }

            id = R.id.facedetection_stopBtn;
            PressTextView facedetectionStopBtn = ViewBindings.findChildViewById(rootView, id);
            if (facedetectionStopBtn == null) {
                break missingId;
            }

            // This is the last lookup; control reaches the constructor call below only if it
            // succeeds.
            id = R.id.tv_scan_empty_iv;
            ImageView tvScanEmptyIv = ViewBindings.findChildViewById(rootView, id);
            if (tvScanEmptyIv == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout runs only after all twenty-six lookups
            // succeed. A root of the wrong type therefore shows up as a ClassCastException, and
            // only when no child is missing.
            return new FacedetectionActivityBinding((ConstraintLayout) rootView, aiAnimIv1,
                    aiAnimIv2, aiAnimIv3, aiAnimIv4, aiAnimIv5, aiAnimIv6, faceDetectionAb,
                    faceDetectionBackBtn, faceDetectionSkipBtn, facedetectionAvatarIv,
                    facedetectionIv1, facedetectionIv2, facedetectionIv3, facedetectionIv4,
                    facedetectionIv5, facedetectionMainTitle, facedetectionManuallyUploadBtn,
                    facedetectionNoPhotoTipsTv, facedetectionRadarIV, facedetectionRadarIV2,
                    facedetectionRadarIV3, facedetectionScanningProgress1,
                    facedetectionScanningProgress2, facedetectionStartBtn, facedetectionStopBtn,
                    tvScanEmptyIv);
        }
        // The label and this local variable can share the name missingId because Java keeps labels
        // and variables apart. getResourceName turns the failed numeric ID into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, so callers handling missing views must
        // catch that type. For example, a missing ai_anim_iv3 gives a message ending in
        // id/ai_anim_iv3.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
