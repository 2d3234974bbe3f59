package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

/**
 * One editable attribute of a tag (a date, a place, a choice, a text) in the tag dialog. The
 * subclass builds its views in initView and gives back what was entered through getValue.
 * taken (the moment's time in ms) is a default some attributes start from.
 */
public abstract class ItemView extends LinearLayout {

    protected TagEntity.TagAttribute tagAttribute;
    protected long taken;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
    }

    protected abstract void initView();

    public abstract String getValue();

    public void setData(TagEntity.TagAttribute data) {
        tagAttribute = data;
    }

    public void setTaken(long taken) {
        this.taken = taken;
    }
}
