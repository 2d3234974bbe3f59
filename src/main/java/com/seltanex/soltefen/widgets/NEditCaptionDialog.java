/*
 * Dialog for editing the text of either a moment (its content) or an event group (its caption),
 * whichever one a showDialog factory supplied. Each factory creates the dialog, sets the target,
 * the result callback and a confirm listener, and then shows it. initView then copies the current
 * text into the EditText. On OK the confirm listener runs first. The new text is then written into
 * the in-memory object before any save and restored if the server call fails. Outcomes reach the
 * caller through the DataCallback, and moment edits are also posted on the EventBus.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.UpdateMomentContentEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import org.greenrobot.eventbus.EventBus;

public class NEditCaptionDialog extends BaseDialog {

    @BindView(R.id.txtCaption)
    EditText mET;

    /**
     * Each factory sets only one of moment and events. editEventCaption may later point moment at
     * the group's single moment.
     */
    NMoment moment;
    NEvents events;
    DataCallback<String> callback;

    /**
     * Runs on every OK press before the edit starts, so the caller hears of the press even if the
     * save later fails.
     */
    private View.OnClickListener confirmListener = null;

    @Override
    public void initView(View view) {
        super.initView(view);

        ButterKnife.bind(this, view);
        // Shows the event caption when an event group was given, otherwise the moment content, so
        // one of the two must be set before the view is created.
        mET.setText(events != null ? events.caption : moment.content);
        mET.setSelection(mET.getText().length());
        setCustomWidthAndHeight(DeviceUtils.dpToPx(320), null);
        // Toggles the soft keyboard 100 ms later, after the focus request at the end of this
        // method has already run.
        mET.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 100);
        mET.setFocusable(true);
        mET.requestFocus();
    }

    @OnClick({R.id.member_delete_cancel, R.id.member_delete_ok})
    void onViewClick(View view) {
        // Cancel goes straight to hiding the keyboard and dismissing.
        if(view.getId() == R.id.member_delete_ok) {
            String txtCaption = mET.getText().toString();
            confirmListener.onClick(view);

            if(moment != null) {
                editMomentContent(txtCaption);
            } else {
                // An offline event edit returns early, so, unlike the moment path, the dialog
                // stays open and the keyboard is not hidden. The caller is told through
                // dataLoadFail.
                if(!NetworkUtils.isNetAvailable()) {
                    if(callback != null) {
                        callback.dataLoadFail();
                    }

                    THToast.show(R.string.prompt_network_off);
                    return;
                } else {
                    editEventCaption(txtCaption);
                }
            }
        }

        KeyboardUtil.hideKeyboard(view);
        dismiss();
    }

    private void editMomentContent(final String content) {
        if(moment == null)
            return;

        // Keeps a reference to the edited object, so each rollback restores that same instance
        // even if the moment field is reassigned, as editEventCaption does.
        final NMoment edited = moment;
        final String oldContent = moment.content;
        // The new text is applied before saving, so it shows at once. Each failure path below puts
        // oldContent back.
        moment.content = content;
        // A local moment makes no server request: an update event is posted,
        // addOrUpdateDataNoNotify runs on a background thread, and the callback is not called.
        if(moment.isLocal()) {
            THToast.show(R.string.prompt_edited);

            EventBus.getDefault().post(new UpdateMomentContentEvent(moment));
            ThreadHelper.runOnBG(() -> NMomentFactory.getInstance().addOrUpdateDataNoNotify(moment));
        } else {
            // Offline, the in-memory content is restored because nothing is stored, and the
            // caller still dismisses the dialog.
            if(!NetworkUtils.isNetAvailable()) {
                edited.content = oldContent;
                if(callback != null) {
                    callback.dataLoadFail();
                }

                THToast.show(R.string.prompt_network_off);
            } else {
                NMomentFactory.getInstance().updateMomentToServer(moment, new THDataCallback<NMoment>() {
                    @Override
                    public void dataLoadSuccess(int what, NMoment data) {
                        // When the edit started from an event group, the caption request shows its
                        // own toast, so this one is skipped.
                        if(events == null) {
                            THToast.show(R.string.prompt_edited);
                        }

                        EventBus.getDefault().post(new UpdateMomentContentEvent(data));
                        ThreadHelper.runOnBG(() -> NMomentFactory.getInstance().addOrUpdateDataNoNotify(data));

                        if(callback != null) {
                            // Reports the text the user entered, not the copy returned by the
                            // server.
                            callback.dataLoadSuccess(content);
                        }
                    }

                    @Override
                    public void dataLoadFail(int what, ServerError se) {
                        edited.content = oldContent;
                        if(callback != null) {
                            callback.dataLoadFail();
                        }
                    }
                });
            }
        }
    }

    private void editEventCaption(final String content) {
        // A group with exactly one item, e.g. 1 picture and 0 videos, also edits that one moment's
        // content. The caption request below still runs, so the callback can be told twice.
        if(events.pictures_count + events.videos_count == 1) {
            moment = events.moments.get(0);
            editMomentContent(content);
        }
        // Same pattern as for moments: the caption is replaced now and restored in dataLoadFail.
        final String oldCaption = events.caption;
        events.caption = content;

        NEventsFactory.getInstance().updateCaption(content, events.id, new THDataCallback<NEventsCaptionModel>() {
            @Override
            public void dataLoadSuccess(int what, NEventsCaptionModel data) {
                THToast.show(R.string.prompt_edited);

                if(callback != null) {
                    callback.dataLoadSuccess(content);
                }
            }

            @Override
            public void dataLoadFail(int what, ServerError se) {
                events.caption = oldCaption;
                if(callback != null) {
                    callback.dataLoadFail();
                }
            }
        });
    }

    private void setEvent(NEvents events) {
        this.events = events;
    }

    public void setMoment(NMoment moment) {
        this.moment = moment;
    }

    private void setCallback(DataCallback<String> callback) {
        this.callback = callback;
    }

    private void setOnClickConfirm(View.OnClickListener onClickConfirm) {
        confirmListener = onClickConfirm;
    }

    /**
     * This overload leaves events null, so initView and onViewClick take the moment path; the
     * overload below takes the event path.
     */
    public static void showDialog(FragmentManager manager, NMoment moment, DataCallback<String> callback, View.OnClickListener onClickConfirm) {
        NEditCaptionDialog dialog = new NEditCaptionDialog();
        dialog.setMoment(moment);
        dialog.setCallback(callback);
        dialog.setOnClickConfirm(onClickConfirm);
        dialog.show(manager);
    }

    public static void showDialog(FragmentManager manager, NEvents events, DataCallback<String> callback, View.OnClickListener onClickConfirm) {
        NEditCaptionDialog dialog = new NEditCaptionDialog();
        dialog.setEvent(events);
        dialog.setCallback(callback);
        dialog.setOnClickConfirm(onClickConfirm);
        dialog.show(manager);
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.edit_caption_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }
}
