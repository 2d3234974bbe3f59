/*
 * Shows one voice item in the rich editor's list and forwards its delete and click events. The
 * constructor registers the holder on the default EventBus and wires the player's delete callback
 * to the shared edit listener. It applies the same diary styling as the other media holders.
 * Player cleanup runs either through onDestroy or when an OnViewDestroyEvent arrives on the main
 * thread.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.event.OnViewDestroyEvent;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.VoicePlayerView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RichVoiceViewHolder  extends RichBaseMediaViewHolder<RichVoiceDataModel> {

    @BindView(R.id.rich_media_base_root)
    FrameLayout root;
    @BindView(R.id.layoutMediaContent)
    ViewGroup layoutMediaContent;
    @BindView(R.id.voicePlayerView)
    VoicePlayerView voicePlayerView;
    @BindView(R.id.rich_content_divider)
    View divider;

    public RichVoiceViewHolder(int contentMode, View itemView) {
        super(itemView);
        // Registration happens once per holder, and the only unregister shown is in onEvent, so
        // every created holder stays subscribed until that event is posted.
        EventBus.getDefault().register(this);
        voicePlayerView.setOnClickListener(this);
        // The callback reads the adapter position at delete time rather than at bind time, so it
        // stays correct after the item moves.
        voicePlayerView.setOnVoiceDeleteListener(()->{
            if(null != mOnRichEditTextListener){
                mOnRichEditTextListener.clickBtnDelete(getAbsoluteAdapterPosition());
            }
        });
        if(contentMode == RichEditorView.CONTENT_TYPE_DIARY) {
            root.setBackground(null);
            divider.getLayoutParams().height = DeviceUtils.dpToPx(0.5);
            divider.setBackgroundColor( ResourceUtils.getColorResource(R.color.th_gray_light) );
        }
        divider.setVisibility(View.GONE);
    }

    @Override
    public void bindData(RichVoiceDataModel _data, boolean isEditMode) {
        super.bindData(_data, isEditMode);
        voicePlayerView.setData(_data, isEditMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        voicePlayerView.onDestroy();
    }

    /**
     * Delivered on the main thread, because it touches views; after this the holder receives no
     * further events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnViewDestroyEvent event){
        voicePlayerView.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
