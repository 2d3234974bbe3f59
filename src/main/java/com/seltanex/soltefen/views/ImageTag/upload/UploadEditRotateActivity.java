/*
 * Full-screen rotate editor for one upload item's picture. The launcher posts a sticky bean
 * holding the item and then starts the activity, which removes that bean to read the item and its
 * moment. Each rotate button click adds ±90 degrees to a running total and animates rotation and
 * scale together, and a flag drops clicks while an animation runs. Done adds the total to the
 * moment's manual orientation, marks it edited and posts an EditMomentEvent; Cancel just closes.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.upload.bean.ImageSourceWithTag;
import com.seltanex.soltefen.views.ImageTag.upload.event.EditMomentEvent;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;

import org.greenrobot.eventbus.EventBus;

public class UploadEditRotateActivity extends ActivityBase {
    @BindView(R.id.ivImage)
    GestureImageView mIV;

    private IBigPhotoShower mData;
    private NMoment mMoment;
    /**
     * Running rotation in degrees since the screen opened, for example 90 after one clockwise
     * click and -180 after two counter-clockwise clicks.
     */
    private int orientation;
    private boolean isRotating;
    /**
     * Width-to-height ratio as the picture is first shown, used as the scale at quarter turns; it
     * stays 1.0 when the moment has no size.
     */
    private float ratio = 1.0f;

    @Override
    public int onCreateBase() {
        return R.layout.activity_upload_edit_rotate;
    }

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event means a later launch does not pick up this same item again;
        // without a bean the screen closes.
        EnterBean bean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
        if (bean == null || bean.data == null) {
            finish();
        } else {
            mData = bean.data;
            // The data must be an ImageSourceWithTag, because its moment provides the size,
            // orientation and the fields changed on Done.
            mMoment = ((ImageSourceWithTag) mData).getnMoment();

            // A 4000 by 3000 picture gives ratio 1.333; with orientation 90 the picture is shown
            // sideways, so the ratio becomes 0.75.
            if (mMoment.picture_width > 0 && mMoment.picture_height > 0) {
                ratio = mMoment.picture_width * 1.0f / mMoment.picture_height;
                if (mMoment.orientation % 180 != 0) {
                    ratio = 1.0f / ratio;
                }
            }
        }
    }

    @Override
    protected void initActivityBaseView() {
        hideToolbar();
        setStatucBarColor(R.color.black);
        clearStatusBarLightTheme();
    }

    @Override
    protected void loadDataOnCreate() {
        if (mData == null) {
            finish();
        } else {
            // The picture is loaded with its current rotation and sized to the screen; rotations
            // made here are only view animations until Done.
            ImageLoaderHelper.getInstance().resizeAndRotate(mData.getPicture(), mIV, DeviceUtils.screenWPixels, DeviceUtils.screenHPixels, mData.getRotation());
        }
    }

    @OnClick({R.id.btnRotateClock, R.id.btnRotateCounterClock, R.id.btnDone, R.id.btnCancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRotateClock:
                rotateBitmap(90);
                break;
            case R.id.btnRotateCounterClock:
                rotateBitmap(-90);
                break;
            case R.id.btnDone:
                // Java's remainder keeps the sign, so three counter-clockwise clicks add -270,
                // while four clockwise clicks add 0.
                mMoment.orientation_manual += orientation % 360;
                mMoment.hasEditedSeparated = true;
                EventBus.getDefault().post(new EditMomentEvent((ImageSourceWithTag) mData));
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    private void rotateBitmap(int angle) {
        // Clicks that arrive during the 300 ms animation are dropped, so the running total always
        // matches the angle the view ends at.
        if (isRotating) {
            return;
        }

        orientation += angle;
        float scale;
        // At 0 or 180 the view keeps scale 1; at 90 or 270 it scales by the ratio, so a 0.75 ratio
        // shrinks a wide picture to fit once it is turned.
        if (orientation % 180 == 0) {
            scale = 1.0f;
        } else {
            scale = ratio;
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mIV, "scaleX", scale),
                ObjectAnimator.ofFloat(mIV, "scaleY", scale),
                ObjectAnimator.ofFloat(mIV, "rotation", orientation));
        set.addListener(new THAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isRotating = false;
            }
        });
        // The flag is set after start, and the end listener clears it, which opens the way for the
        // next click.
        set.setDuration(300).start();

        isRotating = true;
    }

    /**
     * Carries the item from launchActivity to the new activity through the event bus rather than
     * the intent.
     */
    public static class EnterBean {
        IBigPhotoShower data;

        EnterBean(IBigPhotoShower data) {
            this.data = data;
        }
    }

    public static void launchActivity(Context context, IBigPhotoShower data) {
        Intent intent = new Intent(context, UploadEditRotateActivity.class);

        // The sticky post must happen before startActivity so the new activity finds the bean when
        // it reads its data.
        EventBus.getDefault().postSticky(new EnterBean(data));

        context.startActivity(intent);
    }
}
