package velvenor.freedom.controller;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltanex.soltefen.R;

import java.util.List;

/**
 * A drop-down menu of icon items, shown at the window's top right corner (see setPosition). A
 * click closes it and reports the item's index and object.
 */
public class PopupMenuWithIcon {

    public interface OnItemClickListener {
        void onItemClick(int index, Object object);
    }

    private final Activity activity;
    private final List<PopupMenuIconItem> items;
    private final OnItemClickListener listener;
    private PopupWindow popupWindow;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int iconSize = 0;

    public PopupMenuWithIcon(Activity activity, List<PopupMenuIconItem> items, OnItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Distance in pixels of the menu from the top and from the right edge of the window.
     */
    public void setPosition(int topMargin, int rightMargin) {
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
    }

    /**
     * Width and height of each icon in pixels; 0 keeps the layout's size. Takes effect on the
     * next show that builds the menu.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        popupWindow = null;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        if (popupWindow == null) {
            popupWindow = build();
        }
        if (popupWindow.isShowing()) return;
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, rightMargin, topMargin);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (items != null) {
            for (final PopupMenuIconItem item : items) {
                View row = inflater.inflate(R.layout.popup_menu_icon_item, list, false);
                ImageView itemIcon = row.findViewById(R.id.itemIcon);
                TextView itemTitle = row.findViewById(R.id.itemTitle);
                if (iconSize > 0) {
                    ViewGroup.LayoutParams lp = itemIcon.getLayoutParams();
                    lp.width = iconSize;
                    lp.height = iconSize;
                    itemIcon.setLayoutParams(lp);
                }
                if (TextUtils.isEmpty(item.iconUrl)) {
                    itemIcon.setImageResource(item.icon);
                } else {
                    Glide.with(activity).load(item.iconUrl)
                            .apply(RequestOptions.circleCropTransform().placeholder(item.icon).error(item.icon))
                            .into(itemIcon);
                }
                if (!TextUtils.isEmpty(item.title)) {
                    itemTitle.setText(item.title);
                } else if (item.titleId != 0) {
                    itemTitle.setText(item.titleId);
                }
                row.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(item.index, item.object);
                    }
                });
                list.addView(row);
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        PopupWindow window = new PopupWindow(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        return window;
    }
}
