/*
 * Shows a non-cancelable list of babies and passes item clicks straight to the caller's listener,
 * which handles the choice. A null or empty list makes onCreate dismiss the dialog and finish the
 * owning activity at once, so nothing is shown.
 */
package com.seltanex.soltefen.views.upload.post;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.widgets.DialogForSolteFen;

import java.util.List;

public class DialogPickBuddyPost extends DialogForSolteFen {

    private final AdapterView.OnItemClickListener onItemClickListener;
    private final Activity mActivity;

    private final List<Baby> babyList;
    private ListView listView;

    private SelectBabyAdapter selectBabyAdapter;

    public DialogPickBuddyPost(Activity activityParent, AdapterView.OnItemClickListener onItemClickListener, List<Baby> babyList) {
        super(activityParent, R.style.theme_dialog_transparent2);
        this.onItemClickListener = onItemClickListener;
        mActivity = activityParent;
        this.babyList = babyList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setFocusDismiss(false);
        setNoButton();
        setTitle(Global.getString(R.string.dlg_pick_baby_post));
        setContentView(R.layout.dialog_select_baby_post);
        listView = findViewById(R.id.listView);
        selectBabyAdapter = new SelectBabyAdapter(mActivity, babyList);

        if (babyList == null || babyList.size() == 0) {
            dealNoBaby();
        } else {
            // The adapter is built in both cases but attached only when there are babies to show.
            listView.setAdapter(selectBabyAdapter);
        }

        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Backing out without a choice closes the dialog and also finishes the activity behind it.
     */
    @Override
    public void onBackPressed() {
        dealNoBaby();
        super.onBackPressed();
    }

    private void dealNoBaby() {
        dismiss();
        mActivity.finish();
    }
}
