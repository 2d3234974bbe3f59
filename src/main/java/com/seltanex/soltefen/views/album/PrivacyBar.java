/*
 * Shows a tappable bar with the chosen privacy level's name and up to four avatar slots for the
 * people that level covers, and lets the user pick a new level from a dialog. initData must be
 * called after inflation: it reads the saved level, starts an io-thread load of family and
 * follower avatars, and draws the bar at once. The load fills three shared avatar lists and
 * redraws on the main thread when it completes. Picking a level saves it to the user preferences
 * and redraws with the matching list.
 */
package com.seltanex.soltefen.views.album;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.RelationshipModel;
import com.seltanex.soltefen.models.RelationshipsAndInvitations;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PrivacyBar extends FrameLayout {
    @BindView(R.id.privacy_bar_root)
    LinearLayout mRoot;
    @BindView(R.id.privacy_bar_tv)
    TextView mTv;
    @BindView(R.id.privacy_bar_iv0)
    ImageView mIv0;
    /**
     * Holds the four avatar slots in order iv1 to iv4, so index 3 is the fourth slot.
     */
    @BindViews({R.id.privacy_bar_iv1,R.id.privacy_bar_iv2,R.id.privacy_bar_iv3,R.id.privacy_bar_iv4})
    ImageView[] mIvs;

    /**
     * Holds "public" only until initData replaces it with the saved value.
     */
    String mPrivacy = "public";
    PrivacyAdapter mPrivacyAdapter;

    long mBabyId;

    /**
     * These stay null until the background load runs, so a redraw before then hides the avatars
     * for the public, parents and private levels.
     */
    List<String> publicPrivacyAvatarList;
    List<String> parentPrivacyAvatarList;
    List<String> familyPrivacyAvatarList;

    /**
     * Kept so refreshPrivacyState can reapply the color set by setColor.
     */
    private int colorCache = ResourceUtils.getColorResource(R.color.th_blue);

    public PrivacyBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.privacy_bar, this, true);
        ButterKnife.bind(this);
    }

    public void initData(long babyId){
        this.mBabyId = babyId;
        mPrivacyAdapter = new PrivacyAdapter(new long[]{mBabyId}, false);
        mPrivacyAdapter.initData();

        // An empty or "null" saved value falls back to "private", not to the "public" default.
        mPrivacy = SharedPreferenceProvider.getInstance().getUserSPString("PrivacySpinner_privacy", "public");
        if(TextUtils.isEmpty(mPrivacy) || "null".equalsIgnoreCase(mPrivacy))
            mPrivacy = "private";

        // The load runs on the io thread, so the redraw below uses whatever lists exist now;
        // onCompleted redraws again with the loaded lists.
        loadFamilyAndFansData(babyId);
        refreshPrivacyState();
    }

    public void setColor(int color){
        colorCache = color;
        mTv.setTextColor(color);
        mIv0.setImageDrawable(ResourceUtils.getDrawableWithColor(R.drawable.ic_keyboard_arrow_right, color));
    }

    /**
     * Sorts members into three lists. Dad and mom go to the front of all three lists. Every other
     * member is added to the end of the public and family lists. Only then are followers added to
     * the public list.
     */
    private void loadFamilyAndFansData(long babyId){
        Observable.just(babyId)
                .map(new Func1<Long, List<String>>() {
                    @Override
                    public List<String> call(Long aLong) {
                        publicPrivacyAvatarList = new ArrayList<>();
                        familyPrivacyAvatarList = new ArrayList<>();
                        parentPrivacyAvatarList = new ArrayList<>();

                        RelationshipsAndInvitations relationshipsAndInvitations = NormalServerFactory.getAllFamily(aLong);
                        if(relationshipsAndInvitations != null && relationshipsAndInvitations.relations != null){
                            for(RelationshipModel model : relationshipsAndInvitations.relations) {
                                String avatarUrl = model.user.getAvatar();
                                if(StringHelper.isDad(model.getRelation()) || StringHelper.isMom(model.getRelation())){
                                    publicPrivacyAvatarList.add(0, avatarUrl);
                                    familyPrivacyAvatarList.add(0, avatarUrl);
                                    parentPrivacyAvatarList.add(0, avatarUrl);
                                }
                                else {
                                    publicPrivacyAvatarList.add(avatarUrl);
                                    familyPrivacyAvatarList.add(avatarUrl);
                                }
                            }
                        }
                        // Fills the public list up to four entries with followers. For example, a
                        // dad and a grandma give two entries, so at most two followers are added.
                        if(publicPrivacyAvatarList.size() < 4) {
                            List<RelationshipModel> beFollowers = NormalServerFactory.listRelationshipModel("follower", mBabyId);
                            if (beFollowers != null) {
                                int j = 0;
                                for (int i = publicPrivacyAvatarList.size(); i < 4 && j < beFollowers.size(); i++, j++) {
                                    publicPrivacyAvatarList.add(beFollowers.get(j).user.getAvatar());
                                }
                            }
                        }

                        // The result is not used; the lists are fields, and onCompleted does the
                        // work.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                        refreshPrivacyState();
                    }
                });
    }

    private void refreshPrivacyState(){
        mTv.setText(PrivacyAdapter.getPrivacyName(mPrivacy));
        mTv.setTextColor(colorCache);
        // Without a stored baby, every avatar slot is hidden whatever the level.
        Baby baby = BabyProvider.getInstance().getBabyById(mBabyId);
        if(baby == null){
            for(ImageView iv : mIvs) {
                iv.setVisibility(View.GONE);
            }
        }
        else {
            List<String> currentAvatar = new ArrayList<>();
            // "myself" shows only the current user's avatar. A value not listed here leaves the
            // list empty, so all slots are hidden.
            switch (mPrivacy){
                case "public":
                    currentAvatar = publicPrivacyAvatarList;
                    break;
                case "parents":
                    currentAvatar = parentPrivacyAvatarList;
                    break;
                case "private":
                    currentAvatar = familyPrivacyAvatarList;
                    break;
                case "myself":
                    currentAvatar.add(UserProvider.getUser().getAvatar());
                    break;
            }
            // Slots 0 to 2 show avatars, and slot 3 is only made visible, keeping its layout
            // image. For example, five entries fill three slots and show the fourth. Two entries
            // fill slots 0 and 1 and hide 2 and 3.
            for(int i = 0; i < 4 ; i++){
                if(currentAvatar == null || i >= currentAvatar.size())
                    mIvs[i].setVisibility(View.GONE);
                else if(i <3){
                    // An empty URL shows a letter avatar built from the baby's display name.
                    if(TextUtils.isEmpty(currentAvatar.get(i))){
                        if(baby == null)
                            mIvs[i].setImageResource(R.drawable.avatar_male);
                        else
                            mIvs[i].setImageBitmap(ImageHelper.getAlphabetAvatar(baby.getDisplayName()));
                    }
                    else
                        ImageLoaderHelper.getInstance().showCircle(currentAvatar.get(i), mIvs[i], R.drawable.avatar_male);
                    mIvs[i].setVisibility(View.VISIBLE);
                }else
                    mIvs[i].setVisibility(View.VISIBLE);
            }
        }
    }

    public String getPrivacy() {
        return mPrivacy;
    }

    @OnClick(R.id.privacy_bar_root)
    void clickPrivacyBar(View view){
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setAdapter(mPrivacyAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String newPrivacy = mPrivacyAdapter.getPrivacy(i);
                        // Picking the level already set does nothing: nothing is saved or redrawn.
                        if(!newPrivacy.equals(mPrivacy)) {
                            mPrivacy = newPrivacy;

                            if(TextUtils.isEmpty(mPrivacy) || "null".equalsIgnoreCase(mPrivacy))
                                mPrivacy = "private";
                            SharedPreferenceProvider.getInstance().putUserSPString("PrivacySpinner_privacy", mPrivacy);

                            refreshPrivacyState();
                        }
                    }
                })
                .show();
        // Copies the shown dialog's window attributes so that only the width changes, to 300 dp.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = DeviceUtils.dpToPx(300);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
