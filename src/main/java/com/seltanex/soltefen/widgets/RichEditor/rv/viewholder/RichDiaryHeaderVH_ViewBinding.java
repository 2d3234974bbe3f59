/*
 * Connects a diary header view holder to the views of its inflated item view and sends clicks on
 * four of them to the holder's single onClickView handler. The constructor finds every view by id
 * and puts it in the holder's fields. For each of the two time labels, the edit icon and the
 * privacy label, it also keeps the view in a field here and attaches a click listener. unbind
 * works only once: it nulls the holder's fields, then detaches the four listeners through the
 * views kept here.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class RichDiaryHeaderVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private RichDiaryHeaderVH target;

  /**
   * The four click fields keep each clickable view separately, so unbind can still remove its
   * listener after the holder's own field for that view has been cleared.
   */
  private View timeTV1Click;
  private View timeTV2Click;
  private View editIVClick;
  private View privacyTVClick;

  public RichDiaryHeaderVH_ViewBinding(final RichDiaryHeaderVH target, View source) {
    this.target = target;

    View view;
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'privacyLayout'", LinearLayout.class);
    // Found with findRequiredView and then cast, not with findRequiredViewAsType, because the same
    // plain View reference is reused below as the listener host. The message names both the field
    // and the method, for ButterKnife's error if the id is absent.
    view = Utils.findRequiredView(source, R.id.babybook_diary_time1TV, "field 'mTimeTV1' and method 'onClickView'");
    target.mTimeTV1 = Utils.castView(view, R.id.babybook_diary_time1TV, "field 'mTimeTV1'", TextView.class);
    timeTV1Click = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClickView, so the handler has to tell them
        // apart by the id of the view it receives.
        target.onClickView(p0);
      }
    });
    target.mSapceView = Utils.findRequiredView(source, R.id.time_space_view, "field 'mSapceView'");
    view = Utils.findRequiredView(source, R.id.babybook_diary_time2TV, "field 'mTimeTV2' and method 'onClickView'");
    target.mTimeTV2 = Utils.castView(view, R.id.babybook_diary_time2TV, "field 'mTimeTV2'", TextView.class);
    timeTV2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rich_diary_header_editIV, "field 'editIV' and method 'onClickView'");
    target.editIV = Utils.castView(view, R.id.rich_diary_header_editIV, "field 'editIV'", ImageView.class);
    editIVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.privacyArrowIV = Utils.findRequiredViewAsType(source, R.id.rich_diary_header_privacyIV, "field 'privacyArrowIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.diary_activity_privacy_tv, "field 'mPrivacyTV' and method 'onClickView'");
    target.mPrivacyTV = Utils.castView(view, R.id.diary_activity_privacy_tv, "field 'mPrivacyTV'", TextView.class);
    privacyTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RichDiaryHeaderVH target = this.target;
    // A second call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLayout = null;
    target.privacyLayout = null;
    target.mTimeTV1 = null;
    target.mSapceView = null;
    target.mTimeTV2 = null;
    target.editIV = null;
    target.privacyArrowIV = null;
    target.mPrivacyTV = null;

    // Removing the listeners stops a view that outlives this binding from calling back into the
    // holder.
    timeTV1Click.setOnClickListener(null);
    timeTV1Click = null;
    timeTV2Click.setOnClickListener(null);
    timeTV2Click = null;
    editIVClick.setOnClickListener(null);
    editIVClick = null;
    privacyTVClick.setOnClickListener(null);
    privacyTVClick = null;
  }
}
