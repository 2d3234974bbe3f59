/*
 * Runs a one-time camera guide and a no-permission notice that live inside a ViewStub, inflating
 * the stub the first time either is shown. showSwitchThemeGuide(true) checks and clears a stored
 * flag, then loops a ValueAnimator that nudges two arrow images in turn. Between rounds a second
 * animator pulses two star images, and the two boolean fields carry which image moves next from
 * one round to the following one. A touch on the guide root, or a call with false, detaches both
 * animators' listeners, cancels them and hides the guide. showNoPermission2Upload fills in and
 * positions a separate notice from the same inflated layout.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class MiceCameraGuideHelper {

    /**
     * Root used for every findViewById, including the views that exist only after the stub is
     * inflated.
     */
    private final View v;
    private final ViewStub vs;
    private View guideRoot;
    private TextView noPermission2UploadTV;
    private ViewGroup noPermission2UploadView;

    private View switchThemeRoot;
    private View switchCameraRoot;
    private ValueAnimator switchThemeVA;
    private ValueAnimator switchThemeStarVA;

    /**
     * Chooses which arrow the main animator moves; it is flipped at the end of each run, so runs
     * alternate between the left image and the right image.
     */
    boolean isLeftFilterGuideAnim = true;
    /**
     * Chooses which star the pulse animator scales; it is flipped at the end of each pulse.
     */
    boolean isBigStarAnim = true;

    public MiceCameraGuideHelper(View root, ViewStub guideVS) {
        v = root;
        vs = guideVS;
    }

    /**
     * A ViewStub has a parent only until it is inflated, so this inflates and looks up the views
     * once; later calls do nothing.
     */
    private void checkInflate() {
        if(vs.getParent() != null) {
            vs.inflate();

            guideRoot = v.findViewById(R.id.guideRoot);
            // Any touch down on the overlay hides the theme guide through showNext.
            GestureDetector detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onDown(MotionEvent e) {
                    showNext();
                    return super.onDown(e);
                }
            });
            guideRoot.setOnTouchListener((view, event) -> detector.onTouchEvent(event));

            // Both guides start hidden, and each show method makes its own part visible.
            switchThemeRoot = v.findViewById(R.id.switchThemeRoot);
            switchThemeRoot.setVisibility(View.GONE);
            switchCameraRoot = v.findViewById(R.id.switch_camera_guide);
            switchCameraRoot.setVisibility(View.GONE);
            noPermission2UploadView = v.findViewById(R.id.no_permission_2_upload);
            noPermission2UploadTV = v.findViewById(R.id.no_permission_2_upload_tv);
        }
    }

    private void showNext() {
        showSwitchThemeGuide(false);
    }

    public void showSwitchThemeGuide(boolean show){
        if(show){
            // The guide appears at most once per stored preference: a missing key counts as not
            // yet shown, and the flag is cleared before the animation starts.
            if(!SharedPreferenceProvider.getInstance().getAppSPBoolean("filter_guide_flag", true)){
                return;
            }
            checkInflate();

            SharedPreferenceProvider.getInstance().putAppSPBoolean("filter_guide_flag", false);
            if(switchThemeVA == null){
                // Two bounces over the 2000 ms set below, going from 0 to 10 dp and back twice;
                // the value is negated for the left image so that it moves outward.
                switchThemeVA = ValueAnimator.ofFloat(0.f, DeviceUtils.dpToPx(10), 0.f, DeviceUtils.dpToPx(10), 0.f);
                switchThemeVA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();

                        if(isLeftFilterGuideAnim){// left
                            v.findViewById(R.id.mice_camera_guide_anim_iv1).setTranslationX(-value);
                        }
                        else
                            v.findViewById(R.id.mice_camera_guide_anim_iv2).setTranslationX(value);
                    }
                });
                switchThemeVA.addListener(new THAnimatorListener() {
                    @Override
                    public void onAnimationFinish(Animator animation) {
                        super.onAnimationFinish(animation);

                        // After a left run the flag turns false and the right image runs at once;
                        // after a right run it turns true, the stars pulse, and the next left run
                        // starts 1000 ms later.
                        isLeftFilterGuideAnim = !isLeftFilterGuideAnim;

                        if(isLeftFilterGuideAnim){// left
                            if(switchThemeStarVA == null){
                                // Peaks at 0.3, so the big star scales from 1.0 to 1.3 and back,
                                // and the small one from 0.5 to 0.8 wide and from 0.6 to 0.9 high.
                                switchThemeStarVA = ValueAnimator.ofFloat(0.f, 0.3f, 0.f);
                                switchThemeStarVA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float value = (float) animation.getAnimatedValue();

                                        if(isBigStarAnim){
                                            v.findViewById(R.id.mice_camera_guide_anim_st2).setScaleX(1 + value);
                                            v.findViewById(R.id.mice_camera_guide_anim_st2).setScaleY(1 + value);
                                        }
                                        else {
                                            v.findViewById(R.id.mice_camera_guide_anim_st1).setScaleX(0.5f + value);
                                            v.findViewById(R.id.mice_camera_guide_anim_st1).setScaleY(0.6f + value);
                                        }
                                    }
                                });
                                switchThemeStarVA.addListener(new THAnimatorListener() {
                                    @Override
                                    public void onAnimationFinish(Animator animation) {
                                        super.onAnimationFinish(animation);
                                        // The big pulse restarts the animator once for the small
                                        // star; the small pulse flips the flag back to true and
                                        // does not restart, so each round pulses big then small,
                                        // 450 ms each.
                                        isBigStarAnim = !isBigStarAnim;
                                        if(!isBigStarAnim){
                                            switchThemeStarVA.start();
                                        }
                                    }
                                });
                            }

                            switchThemeStarVA.setDuration(450);
                            switchThemeStarVA.start();

                            // The null check ends the loop if the guide was hidden in the
                            // meantime, because hiding sets this field to null.
                            ThreadHelper.postOnUIDelayed(()->{
                                if(switchThemeVA != null)
                                    switchThemeVA.start();
                            }, 1000);
                        }
                        else {
                            switchThemeVA.start();
                        }
                    }
                });
            }
            switchThemeVA.setDuration(2000);
            switchThemeVA.start();
            switchThemeRoot.setVisibility(View.VISIBLE);
        }
        else {
            // Listeners are removed before cancel so that no finish callback restarts an animator;
            // nulling the fields makes a later show build fresh animators and turns any pending
            // delayed restart into a no-op.
            if(switchThemeRoot != null && switchThemeRoot.getVisibility() == View.VISIBLE){
                if(switchThemeStarVA != null){
                    switchThemeStarVA.removeAllListeners();
                    switchThemeStarVA.removeAllUpdateListeners();
                    switchThemeStarVA.cancel();
                    switchThemeStarVA = null;
                }
                if(switchThemeVA != null){
                    switchThemeVA.removeAllListeners();
                    switchThemeVA.removeAllUpdateListeners();
                    switchThemeVA.cancel();
                    switchThemeVA = null;
                }
                switchThemeRoot.setVisibility(View.GONE);
            }
        }
    }

    public void showNoPermission2Upload(boolean show, String name){
        if(show){
            checkInflate();

            // The notice text is a string resource formatted with the name after StringHelper has
            // processed it.
            noPermission2UploadTV.setText(Global.getString(R.string.no_permission_2_upload, StringHelper.getSomebodysStr(name)));
            noPermission2UploadView.setVisibility(View.VISIBLE);
            // The bottom margin is 165 dp plus the navigation bar height, which keeps the notice
            // above the bar.
            ViewHelper.resetLayoutParams(noPermission2UploadView).setBottomMargin(DeviceUtils.dpToPx(165) + DeviceUtils.getNavigationBarHeight(noPermission2UploadView.getContext())).requestLayout();
        }
        else if(noPermission2UploadView != null){
            noPermission2UploadView.setVisibility(View.GONE);
        }
    }
}
