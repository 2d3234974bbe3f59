/*
 * Shows a location attribute's name and stored value as plain text; getValue returns whatever the
 * value TextView displays, which is the columns_value set by setData. A click on the row only
 * writes a log entry and changes nothing.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view.attrView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import velvenor.freedom.tools.LogHelper;

public class LocationItemView extends ItemView {

    TextView mAttrNameTv;
    TextView mAttrValueTv;

    public LocationItemView(Context context) {
        super(context);
    }

    public LocationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_attr_location, this);

        mAttrNameTv = mView.findViewById(R.id.tv_attr_name);
        mAttrValueTv = mView.findViewById(R.id.tv_attr_value);
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.e("跳转位置地图");
            }
        });
    }

    @Override
    public String getValue() {
        // A null columns_value shows as empty text, so this returns "" rather than null.
        return mAttrValueTv.getText().toString();
    }

    @Override
    public void setData(TagEntity.TagAttribute data) {
        super.setData(data);

        mAttrNameTv.setText(data.columns_name);
        mAttrValueTv.setText(data.columns_value);
    }
}
