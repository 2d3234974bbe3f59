/*
 * Dialog that shows an HTML-formatted message, or a loading string when none is given. newInstance
 * stores a non-empty message in the arguments under "content", initData reads it back into the
 * field, and initView renders it into tvMsg. initView depends on content having been set by
 * initData first.
 */
package velvenor.freedom.controller;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;

public class WaitingCircleView extends BaseDialog{
    private TextView contentTV;
    private String content;
    public static WaitingCircleView newInstance(){
        return newInstance(null);
    }
    public static WaitingCircleView newInstance(String msg){
        WaitingCircleView ret = new WaitingCircleView();
        // A null or empty message stores no arguments; initData then leaves content null and
        // initView shows the loading text.
        if (!TextUtils.isEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("content", msg);
            ret.setArguments(bundle);
        }
        return ret;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        } else {
            content = null;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        contentTV = view.findViewById(R.id.tvMsg);
        if (TextUtils.isEmpty(content)) {
            contentTV.setText(R.string.status_loading);
        } else {
            contentTV.setText(Html.fromHtml(content));
        }
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_process;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }
}
