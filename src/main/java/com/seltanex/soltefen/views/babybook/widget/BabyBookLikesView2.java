/*
 * Shows the display names of likers as one comma-separated line. setLikesData hides the view when
 * the list is null or empty, and otherwise shows it and builds the text.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.repository.server.model.LikesModel;

import java.util.List;

public class BabyBookLikesView2 extends FrameLayout {

    private List<LikesModel> list;
    private TextView tvNames;

    public BabyBookLikesView2(Context context) {
        super(context);
        initView();
    }

    public BabyBookLikesView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BabyBookLikesView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this frame.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_like_names, this);
        tvNames = v.findViewById(R.id.tvNames);
    }

    public void setLikesData(List<LikesModel> data) {
        list = data;

        // The view hides itself, so callers can pass any list without checking it first.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        showAvatars();
    }

    private void showAvatars() {
        StringBuilder sb = new StringBuilder();

        // Names are joined with commas and no spaces or trailing comma: A, B and C give "A,B,C".
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).display_name);
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }

        tvNames.setText(sb.toString());
    }

    public void setAvatarWidth(int _avatarWidth) {
    }

    public void setIconWidth(int _iconWidth) {
    }
}
