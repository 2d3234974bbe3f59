/*
 * Read-only screen for a time-capsule letter. It fills the editor and the page with the letter's
 * content and background. The delete menu is shown only to the letter's author. A letter can be
 * opened by id, or by passing the capsule through a sticky EventBus event.
 */
package com.seltanex.soltefen.views.letter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.provider.UserProvider;

import org.greenrobot.eventbus.EventBus;

public class FutureLetterReadActivity extends FutureLetterBaseActivity {


    @Override
    public int onCreateBase() {
        return R.layout.activity_future_letter_read;
    }


    @Override
    protected void initActivityBaseView() {
        setTitle(null);
        hideActionBarShadow();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated while the capsule is null or when it was written by a different
        // user.
        if (mTimeCapsule != null && mTimeCapsule.user_id == UserProvider.getUserId()) {
            getMenuInflater().inflate(R.menu.family_future_letter_menu, menu);
            MenuItem deleteItem = menu.findItem(R.id.menu_delete);
            if (deleteItem != null)
                deleteItem.setTitle(Html.fromHtml(Global.getString(R.string.action_time_capsule_delete)));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void loadData() {
        richEditorView.setData(false, mTimeCapsule.getContent().moments);

        // The same background resource is set on both the root layout and the editor.
        findViewById(R.id.fl_root).setBackgroundResource(mTimeCapsule.getBgResId());
        richEditorView.setBackgroundResId(mTimeCapsule.getBgResId());
        ((TextView)findViewById(R.id.tv_copyright)).setText(R.string.label_aboutus_right);
        refreshTakenAt();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super result is returned whether or not the delete action was handled.
        boolean result = super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.menu_delete) {
            delete();
        }
        return result;
    }

    private void refreshTakenAt() {
        // The header refresh also fills the footer with the owner's name.
        refreshHeaderView();
    }

    public static void launchActivity(Context context, String tcId) {
        // A null context is ignored here, but the other launcher does not check for it.
        if (context == null)
            return;
        Intent intent = new Intent(context, FutureLetterReadActivity.class);
        intent.putExtra("id", tcId);

        context.startActivity(intent);
    }

    public static void launchActivity(Context context, TimeCapsule mTimeCapsule) {
        Intent intent = new Intent(context, FutureLetterReadActivity.class);

        if (mTimeCapsule != null){
            // The capsule goes through a sticky event, and its id is also added as an extra so the
            // base activity still has the id.
            EventBus.getDefault().postSticky(mTimeCapsule);
            intent.putExtra("id", mTimeCapsule.getId());
        }

        context.startActivity(intent);
    }

}
