/*
 * Shows a list of strings in a dialog, hands the tapped string to an OnResultListener, then
 * closes. The constructor only stores title, items and listener; onCreate builds the RecyclerView
 * and fills it, and each row's holder reports its item on click. The showLine flag is shared by
 * every row, so hideDivideLine changes all rows, either at once or when they are first bound.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.seltanex.soltefen.widgets.DialogForSolteFen;

import java.util.List;

public class CommSelectDialog extends DialogForSolteFen {
    /**
     * Shown only when non-empty; the short constructors pass "" so no title appears.
     */
    String titleName;
    private final List<String> mDatas;
    @BindView(R.id.rv_baby)
    RecyclerView mBabyRv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    OnResultListener onResultListener;
    SimpleBabyAdapter mAdapter;
    private boolean showLine = true;

    /**
     * A padding of zero or less falls back to 40dp, e.g. padding 0 gives dpToPx(40) while padding
     * 16 gives dpToPx(16).
     */
    public CommSelectDialog(Context mContext, String titleName, List<String> mDatas, int padding, int gravity ,OnResultListener onResultListener) {
        super(mContext, R.style.theme_dialog_transparent2);
        setNoButton();
        setFocusDismiss(true);
        setGravity(gravity);
        setPaddingContent(DeviceUtils.dpToPx(padding > 0 ? padding : 40));
        this.titleName = titleName;
        this.mDatas = mDatas;
        this.onResultListener = onResultListener;
    }
    public CommSelectDialog(Context mContext, List<String> mDatas, OnResultListener onResultListener) {
        this(mContext,"",mDatas,0,Gravity.CENTER,onResultListener);
    }

    public CommSelectDialog(Context mContext , String titleName , List<String> mDatas,OnResultListener onResultListener) {
        this(mContext,titleName,mDatas,0,Gravity.CENTER,onResultListener);
    }

    /**
     * The views exist only after setContentView and bind, so the list and title are set up here
     * rather than in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm_select);

        ButterKnife.bind(this);
        mBabyRv.setItemAnimator(new DefaultItemAnimator());
        mBabyRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBabyRv.setHasFixedSize(true);
        mAdapter = new SimpleBabyAdapter();
        mAdapter.setData(mDatas);
        mBabyRv.setAdapter(mAdapter);
        if (titleName != null && !titleName.isEmpty()) {
            showTitle(titleName);
        }
    }

    public TextView getTitleTv(){
        return titleTv;
    }

    /**
     * Does nothing before onCreate has bound titleTv.
     */
    public void showTitle(String title){
        if (this.titleTv != null) {
            this.titleTv.setText(title);
            this.titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before the dialog is created the adapter is null, so only the flag is set, and rows pick it
     * up in setData.
     */
    public void hideDivideLine(){
        showLine = false;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnResultListener(OnResultListener onResultListener
    ) {
        this.onResultListener = onResultListener;
    }

    /**
     * onBind casts every holder to SimpleHolder, which holds because onCreate creates only that
     * type.
     */
    class SimpleBabyAdapter extends BaseRecyclerAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comm_select, parent, false);
            return new SimpleHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, String data) {
            ((SimpleHolder) viewHolder).setData(data);
        }

        class SimpleHolder extends BaseHolder {
            String data;
            @BindView(R.id.tv_name)
            TextView nameTv;
            @BindView(R.id.divider)
            View divideView;

            public SimpleHolder(View itemView) {
                super(itemView);
            }

            /**
             * Reports the row's last bound string, then dismisses the dialog even when no listener
             * is set.
             */
            @OnClick(R.id.tv_name)
            public void onClick(View view) {
                if (onResultListener != null) {
                    onResultListener.onResult(data);
                }
                CommSelectDialog.this.dismiss();
            }

            /**
             * Keeps the string for onClick and reapplies the divider flag on every bind, since
             * rows are recycled.
             */
            public void setData(String data) {
                this.data = data;
                nameTv.setText(data);
                divideView.setVisibility(showLine ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Called with the tapped item's string before the dialog dismisses.
     */
    public interface OnResultListener{
        void onResult(String result);
    }
}
