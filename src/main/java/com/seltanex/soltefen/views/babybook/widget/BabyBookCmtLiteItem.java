/*
 * Shows one comment as a single line: a bold, coloured author prefix, or an author-replies-to
 * prefix when there is a reply target, followed by the comment text. The prefix and the text are
 * separate clickable spans; each reports to mListener, with true for the prefix and false for the
 * text. A null comment hides the row.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.CommentModel;

public class BabyBookCmtLiteItem extends FrameLayout implements View.OnClickListener {

    private CommentModel mCmt;
    private ViewGroup mRoot;
    private TextView mContentTv;

    private boolean mShowTime;

    public BabyBookCmtLiteItem(Context context) {
        super(context);
        initView();
    }

    public BabyBookCmtLiteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BabyBookCmtLiteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.babybook_cmts_lite_item, this, true);

        mRoot = findViewById(R.id.babybook_cmts_item_root);
        mContentTv = findViewById(R.id.babybook_cmts_item_cmt_tv);

        mRoot.setOnClickListener(this);

        // Called from the constructors while mCmt is still null, so a fresh item starts with its
        // root hidden until data arrives.
        setData(mCmt, mShowTime);
    }

    @Override
    public void onClick(View viewClicked) {
    }

    public void setData(CommentModel cmt, boolean showAction) {
        mCmt = cmt;
        mShowTime = showAction;

        // Values are stored first, so a call before the views are found is kept and only the
        // drawing is skipped.
        if (mRoot == null) return;

        if (mCmt != null) {
            String replayTips;

            // No reply target gives the name followed by a separator string; otherwise a formatted
            // string is built from both names.
            if (TextUtils.isEmpty(mCmt.getReply())) {
                replayTips = mCmt.display_name + Global.getString(R.string.maohao);
            } else {
                replayTips = Global.getString(R.string.sb_reply_to_other_sb, mCmt.display_name, mCmt.getReply());
            }

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default link underline so the prefix and text look like plain
                    // styled text.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // true marks a tap on the author prefix.
                    if (mListener != null) mListener.onBabyBookCmtItemClick(true, mCmt);
                }
            };

            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (mListener != null) mListener.onBabyBookCmtItemClick(false, mCmt);
                }
            };

            // Prefix and content are joined into one string; with a prefix of length 5, the prefix
            // span covers 0 to 5 and the content span covers 5 to the end.
            SpannableString spannableString = new SpannableString(replayTips + mCmt.content);
            spannableString.setSpan(span, 0, replayTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, replayTips.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#627279")), 0, replayTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replayTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // ClickableSpans receive taps only when the TextView has a link movement method.
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            mContentTv.setText(spannableString);

            mRoot.setVisibility(View.VISIBLE);
        } else {
            mRoot.setVisibility(View.GONE);
        }
    }

    //region listener

    public BabyBookCmtItemClickListener mListener;

    public interface BabyBookCmtItemClickListener {

        void onBabyBookCmtItemClick(boolean clickAvatar, CommentModel cmt);
    }

    //endregion
}
