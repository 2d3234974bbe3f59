/*
 * Connects BlurAudioRecordActivity's view fields and click handler to its inflated layout, and
 * later detaches them. The constructor looks up each view by id and stores it in the activity's
 * package-private fields. It also routes the done, cancel and start buttons to btnClick through
 * debouncing listeners. unbind reverses every step. The three button views are kept in fields only
 * so that unbind can remove their listeners after the activity fields are cleared.
 */
package com.seltanex.soltefen.widgets.audioRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity_ViewBinding;

public class BlurAudioRecordActivity_ViewBinding extends AppCompatBaseActivity_ViewBinding {
    private BlurAudioRecordActivity target;

    private View doneBtnView;
    private View cancelBtnView;
    private View starBtnView;

    public BlurAudioRecordActivity_ViewBinding(BlurAudioRecordActivity target) {
        // With no source view given, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BlurAudioRecordActivity_ViewBinding(final BlurAudioRecordActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups fail when a view is missing from the layout or has the wrong type, and
        // the error message names the field.
        target.recordWaveView = Utils.findRequiredViewAsType(source, R.id.recordWaveView, "field 'recordWaveView'", RecordWaveView.class);
        target.bgIV = Utils.findRequiredViewAsType(source, R.id.blur_audio_record_BGIV, "field 'bgIV'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.blur_audio_record_doneBtn, "field 'doneBtn' and method 'btnClick'");
        target.doneBtn = Utils.castView(view, R.id.blur_audio_record_doneBtn, "field 'doneBtn'", ImageView.class);
        doneBtnView = view;
        // The debouncing listener ignores a click that comes right after one it has just handled,
        // so a quick double tap runs btnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
        }
        });
        view = Utils.findRequiredView(source, R.id.blur_audio_record_cancelBtn, "field 'cancelBtn' and method 'btnClick'");
        target.cancelBtn = Utils.castView(view, R.id.blur_audio_record_cancelBtn, "field 'cancelBtn'", ImageView.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
                }
        });
        view = Utils.findRequiredView(source, R.id.blur_audio_record_starBtn, "field 'starBtn' and method 'btnClick'");
        target.starBtn = Utils.castView(view, R.id.blur_audio_record_starBtn, "field 'starBtn'", ImageView.class);
        starBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
                }
        });
        target.durationTV = Utils.findRequiredViewAsType(source, R.id.blur_audio_record_timeTV, "field 'durationTV'", TextView.class);
    }

    @Override
    public void unbind() {
        BlurAudioRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordWaveView = null;
        target.bgIV = null;
        target.doneBtn = null;
        target.cancelBtn = null;
        target.starBtn = null;
        target.durationTV = null;

        // The listeners are removed because the anonymous classes capture target, so the views
        // would otherwise keep the activity reachable.
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        starBtnView.setOnClickListener(null);
        starBtnView = null;

        super.unbind();
    }
}
