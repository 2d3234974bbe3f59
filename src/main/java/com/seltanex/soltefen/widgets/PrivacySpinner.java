/*
 * Spinner for choosing a privacy value, backed by a PrivacyAdapter built for the current baby. It
 * remembers the last user choice in a user-scoped preference. init selects the stored value, which
 * defaults to "private". The one-argument setSelection flags the next onItemSelected call, which
 * then notifies the listener and saves the choice. Two-argument selections leave the flag unset,
 * so they move the spinner without notifying or saving.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class PrivacySpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    public PrivacyAdapter mPrivacyAdapter;
    /**
     * Index of the current choice; getPrivacy maps it back through the adapter.
     */
    public int position = 0;
    /**
     * Set only by the one-argument setSelection, and cleared once a listener has been notified.
     */
    private boolean isUserClickEvent = false;

    public PrivacySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnPrivacySelectListener(OnPrivacySelectListener onPrivacySelectListener) {
        mOnPrivacySelectListener = onPrivacySelectListener;
    }

    OnPrivacySelectListener mOnPrivacySelectListener;

    public void init() {
        Long curBabyId = BabyProvider.getInstance().getCurrentBabyId();
        // A missing current baby id becomes 0 in the single-element id array.
        long[] ids = new long[]{curBabyId == null ? 0 : curBabyId};
        mPrivacyAdapter = new PrivacyAdapter(ids, false);
        mPrivacyAdapter.initData();
        setAdapter(mPrivacyAdapter);
        setOnItemSelectedListener(this);
        String privacy = SharedPreferenceProvider.getInstance().getUserSPString("PrivacySpinner_privacy", "private");
        position = mPrivacyAdapter.getPositionByPrivacy(privacy);
        // Uses the two-argument form, so the restored choice is neither reported nor written back.
        setSelection(position, true);
    }

    public PrivacyAdapter getPrivacyAdapter() {
        return mPrivacyAdapter;
    }

    public void setCustomTheme() {
        mPrivacyAdapter.setLayoutResId(R.layout.spinner_view_privacy_diary);
        mPrivacyAdapter.setItemBgResId(R.color.transparent);
        mPrivacyAdapter.setShowCustomArrow(false);
        mPrivacyAdapter.setShowIcon(true);
        mPrivacyAdapter.setIfShowHead(false);
        // Reattaches the adapter after the setters above change its layout and item options.
        setAdapter(mPrivacyAdapter);
    }

    public void setHintShow() {
        mPrivacyAdapter.showHintItem = true;
    }

    public void hidePublic(boolean hide) {
        mPrivacyAdapter.setHidePublic(hide);
    }

    public void showCustomArrow(boolean show) {
        mPrivacyAdapter.setShowCustomArrow(show);
    }

    public void setSelected(String privacy) {
        position = mPrivacyAdapter.getPositionByPrivacy(privacy);
        setSelection(position, true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the flag stays set, so the next selection event is still treated as a
        // user choice.
        if (isUserClickEvent) {
            this.position = position;
        }
        if (mOnPrivacySelectListener != null && isUserClickEvent) {
            isUserClickEvent = false;
            String privacy = mPrivacyAdapter.getPrivacy(position);
            this.position = position;
            mOnPrivacySelectListener.onPrivacySelected(privacy);

            // The listener gets the raw value, but an empty or "null" value is saved as "private",
            // the same default that init reads back.
            if (TextUtils.isEmpty(privacy) || "null".equalsIgnoreCase(privacy)) {
                privacy = "private";
            }
            SharedPreferenceProvider.getInstance().putUserSPString("PrivacySpinner_privacy", privacy);
            this.position = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void setIsMyselfUploadFlag(boolean isMyself) {
        if (null != mPrivacyAdapter) {
            mPrivacyAdapter.setIsMyselfUploadFlag(isMyself);
        }
    }

    public String getPrivacy() {
        return mPrivacyAdapter.getPrivacy(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Checked before super.setSelection moves the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Caller is trying to select the same item that is already selected,
            // so notify the selection anyway.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        // Marks the selection as user-driven before the base class can fire onItemSelected.
        isUserClickEvent = true;
        super.setSelection(position);
        if (sameSelected) {
            // Caller is trying to select the same item that is already selected,
            // so notify the selection anyway.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    public interface OnPrivacySelectListener {
        void onPrivacySelected(String privacy);
    }

}
