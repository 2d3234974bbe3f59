/*
 * Shows a MiceTagFragment full screen in the root_fragment container of the a_tag_2025 layout,
 * with the action bar hidden. launchActivity starts it from any Context. initActivityBaseView must
 * run before loadDataOnCreate, because loadDataOnCreate adds the meFragment instance that
 * initActivityBaseView builds.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;

public class Tag2025Activity extends BaseActivityV2 {

  public static void launchActivity(Context context) {
    Intent intent = new Intent(context,Tag2025Activity.class);
    context.startActivity(intent);
  }

  private FragmentManager fm;
  MiceTagFragment meFragment;

  @Override protected void initActivityBaseView() {
    ResourceExtKt.insetsFull(findViewById(R.id.root_fragment));
    hideActionBar();
    meFragment = new MiceTagFragment();
  }

  @Override protected void loadDataOnCreate() {
    fm = getSupportFragmentManager();
    // If the manager already holds a MiceTagFragment in the container, for example after the
    // activity is recreated from saved state, that instance is kept and the newly built one is
    // dropped. This stops a second copy from being stacked in the container.
    if (fm.findFragmentById(R.id.root_fragment) instanceof MiceTagFragment) {
      meFragment = (MiceTagFragment) fm.findFragmentById(R.id.root_fragment);
      return;
    }
    fm.beginTransaction()
        .add(R.id.root_fragment, meFragment)
        .commit();
  }

  @Override protected void getIntentDataInActivityBase(Bundle bundle) {

  }

  @Override public int onCreateBase() {
    return R.layout.a_tag_2025;
  }
}
