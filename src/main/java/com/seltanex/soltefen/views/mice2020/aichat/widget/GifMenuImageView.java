/*
 * Builds a tab-style menu item from an inflated layout that stacks a static icon, an animated
 * image and a label. Callers set the static icon and the animation resource through initData
 * before selection changes. Selecting the item swaps the static icon for an APNG animation that
 * plays once. Deselecting it shows the static icon again.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.seltanex.soltefen.R;

public class GifMenuImageView extends FrameLayout {

    private ImageView rawView;
    private ImageView gifView;
    private TextView textView;

    private int normalIcon;
    private int n2aGif;

    private APNGDrawable normal2ActiveDrawable;

    public GifMenuImageView(Context context) {
        super(context);
        init();
    }

    public GifMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifMenuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three lookups depend on the inflated layout, so every constructor calls this before any
     * other method uses the views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.gif_menu_image_view, this, true);

        rawView = findViewById(R.id.gif_menu_iv_raw);
        gifView = findViewById(R.id.gif_menu_iv_fake);
        textView = findViewById(R.id.main_tab_layout_text);
    }

    public void setImageResource(int res) {
        // A resource id of zero or less hides the static icon. A positive id sets the image but
        // does not make a hidden icon visible again.
        if(res > 0) {
            rawView.setImageResource(res);
        } else {
            rawView.setVisibility(GONE);
        }
    }

    /**
     * Puts the view back in its unselected look: static icon shown, animation hidden. It returns
     * this so calls can be chained with setText.
     */
    public GifMenuImageView initData(int normalIcon, int n2aGif) {
        this.normalIcon = normalIcon;
        this.n2aGif = n2aGif;

        rawView.setVisibility(VISIBLE);
        rawView.setImageResource(normalIcon);
        gifView.setVisibility(GONE);
        return this;
    }

    public GifMenuImageView setText(String text) {
        textView.setText(text);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // The check runs before super.setSelected, so isSelected still holds the old state.
        // Repeating the same value does not restart the animation or reset the icon.
        if(selected != isSelected()) {
            if (selected) {
                chang2Active();
            } else {
                chang2Normal();
            }
        }
        super.setSelected(selected);
    }

    private void chang2Active() {
        // The drawable is built on first activation and reused after that. A loop limit of 1 makes
        // it stop after one pass.
        if(normal2ActiveDrawable == null) {
            normal2ActiveDrawable = new APNGDrawable(new ResourceStreamLoader(getContext(), n2aGif));
            normal2ActiveDrawable.setLoopLimit(1);
        }
        // Reset rewinds to the first frame, so every activation replays the transition from the
        // start.
        normal2ActiveDrawable.reset();
        normal2ActiveDrawable.start();
        gifView.setImageDrawable(normal2ActiveDrawable);
        rawView.setVisibility(GONE);
        gifView.setVisibility(VISIBLE);
    }

    private void chang2Normal() {
        rawView.setVisibility(VISIBLE);
        rawView.setImageResource(normalIcon);
        gifView.setVisibility(GONE);
    }

    public ImageView getRawView() {
        return rawView;
    }

    public ImageView getGifView() {
        return gifView;
    }

    public TextView getTextView() {
        return textView;
    }
}
