/*
 * Shows and edits the per-day description under a group of photos. bindData turns the row's
 * yyyyMMdd number into a "year-MM-dd" key and reads that day's text from the server bean. It shows
 * either the text or, when editable, a prompt, followed by an edit icon. Tapping opens an edit
 * dialog. updateDesc shows the new text at once, then sends a JSON map from the date key to the
 * text. On success it merges the map into the cached tag data; on failure it restores the old text
 * and shows a toast.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.TagDescEditDialog;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.views.milestone.bean.TagModifyForServer;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.HashMap;

public class NTagDetailFootVH extends BaseHolder {
    @BindView(R.id.tv_add_des)
    TextView addDesTv;
    SpanUtils spanUtils;
    /**
     * Key sent to the server and used to look up the cached description, such as month 3 becoming
     * "03".
     */
    private String currentDateKey;
    private String desText;
    private NTagDetailActivity.EnterBean bean;

    public NTagDetailFootVH(View itemView) {
        super(itemView);

        // The listener is set once; editDesc reads bean and desText from the latest bind.
        addDesTv.setOnClickListener(this::editDesc);
    }

    public void bindData(long date, NTagDetailActivity.EnterBean data) {
        bean = data;

        // date is encoded as yyyyMMdd
        long year = date/10000;
        long month = date%10000/100;
        long day = date%100;

        // Month and day are zero-padded by hand; the year is written as is.
        currentDateKey = String.format("%s-%s%s-%s%s", year, month<10?"0":"", month, day<10?"0":"", day);
        TagDetailEntity serverBean = data.getServerBean();
        // desText changes only when a server bean is present.
        if(serverBean != null) {
            desText = serverBean.getDayDesc(currentDateKey);
        }
        if(TextUtils.isEmpty(desText)) {
            // Without a description, a non-editable page shows an empty string and a transparent
            // image in place of the prompt and edit icon.
            spanUtils = new SpanUtils()
                    .append(data.canEdit?Global.getString(R.string.label_add_daily_caption):"")
                    .setForegroundColor(ResourceUtils.getColorResource(R.color.th_gray))
                    .appendSpace(5)
                    .appendImage(data.canEdit?R.drawable.icon_edit_des_default:R.drawable.transparent, 2);
        } else {
            spanUtils = new SpanUtils()
                    .append(desText)
                    .appendSpace(5)
                    .appendImage(data.canEdit?R.drawable.icon_edit_des_default:R.drawable.transparent, 2);
        }
        addDesTv.setText(spanUtils.create());
    }

    private void editDesc(View v) {
        // Taps on non-editable pages are ignored before any network check.
        if(!bean.canEdit)
            return;

        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        // The dialog starts with the current text, and its callback records the old text before
        // replacing it so a failed save can roll back.
        TagDescEditDialog.showDialog(((AppCompatActivity)v.getContext()).getSupportFragmentManager(), desText, Global.getString(R.string.add_desc), newDesc -> {
            String oldDesc = desText;
            desText = newDesc;
            updateDesc(oldDesc, newDesc);
        });
    }

    private void updateDesc(String oldDesc, String newDesc) {
        HashMap<String, String> postBean = new HashMap<>();
        // A null description is sent as an empty string; the body is a one-entry JSON object keyed
        // by the date.
        postBean.put(currentDateKey, newDesc== null?"":newDesc);
        String postBody = Global.getGson().toJson(postBean);

        // Shown optimistically before the request completes, always with the edit icon, since
        // editing is only reachable when canEdit is true.
        addDesTv.setText(new SpanUtils()
                .append(newDesc)
                .appendSpace(5)
                .appendImage(R.drawable.icon_edit_des_default, 2)
                .create());

        ImageTagServiceFactory.changeTagDesc(bean.babyId, bean.getTagId(), postBody, new THDataCallback<TagModifyForServer>() {
            @Override
            public void dataLoadSuccess(int code, TagModifyForServer obj) {
                // The cached map is created on first save or merged into, so later binds of this
                // day read the saved text.
                if(bean.getServerBean().getTag().tag_day_desc == null)
                    bean.getServerBean().getTag().tag_day_desc = postBean;
                else
                    bean.getServerBean().getTag().tag_day_desc.putAll(postBean);
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                // restore the previous description
                desText = oldDesc;
                // Restores both the field and the displayed text to the description from before
                // the edit.
                addDesTv.setText(new SpanUtils()
                        .append(oldDesc)
                        .appendSpace(5)
                        .appendImage(R.drawable.icon_edit_des_default, 2)
                        .create());
                THToast.show(R.string.prompt_modify_fail);
            }
        });
    }
}
