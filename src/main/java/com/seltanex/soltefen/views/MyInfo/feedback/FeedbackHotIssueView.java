/*
 * A LinearLayout that inflates a hot-issue panel into itself and lists clickable issue titles. A
 * tap on the optional alert title or on any listed title passes that item's open_url to the
 * registered listener. setData never hides the view itself. It makes the view visible only when
 * there is an alert or at least one hot item, so its starting visibility comes from the layout
 * that uses it.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.repository.server.model.FeedBackHotItem;

import java.util.List;

/**
 * 热点问题
 */
public class FeedbackHotIssueView extends LinearLayout {

    @BindView(R.id.ll_hot_issue)
    LinearLayout llHotIssue;
    @BindView(R.id.alert_title)
    TextView alertTitle;
    /**
     * Kept so setData can build title TextViews later.
     */
    private Context mContext;

    /**
     * May be null; taps are then ignored.
     */
    OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClicked(String url);
    }

    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public FeedbackHotIssueView(Context context) {
        super(context);
        init(context);
    }

    public FeedbackHotIssueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children belong to this view and
        // ButterKnife.bind(this) can find their ids.
        LayoutInflater.from(context).inflate(R.layout.feedback_history_hot_issue, this, true);
        ButterKnife.bind(this);
    }

    public void setData(List<FeedBackHotItem> hotList, FeedBackHotItem alertIssue) {
        if(alertIssue != null) {
            alertTitle.setText(alertIssue.title);
            alertTitle.setVisibility(VISIBLE);
            alertTitle.setOnClickListener(v -> {
                if(mListener != null)
                    mListener.onClicked(alertIssue.open_url);
            });
            setVisibility(VISIBLE);
        } else
            alertTitle.setVisibility(GONE);
        // Rows from an earlier call are removed before the new list is added.
        llHotIssue.removeAllViews();
        if (hotList != null && hotList.size() > 0) {
            for (FeedBackHotItem item : hotList) {
                llHotIssue.addView(newHotIssueView(item));
            }
            setVisibility(VISIBLE);
        }
    }

    /**
     * Builds one row with 16 sp text and 15/12/15/11 dp padding; a null item yields null.
     */
    private TextView newHotIssueView(FeedBackHotItem issue) {
        if (issue == null) {
            return null;
        }
        TextView textView = new TextView(mContext);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#70C4FF"));
        textView.setPadding(DeviceUtils.dpToPx(15), DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(15), DeviceUtils.dpToPx(11));
        textView.setText(issue.title);
        textView.setOnClickListener(v -> {
            if(mListener != null)
                mListener.onClicked(issue.open_url);
        });
        return textView;
    }
}
