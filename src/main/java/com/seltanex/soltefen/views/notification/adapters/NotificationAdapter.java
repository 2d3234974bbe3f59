/*
 * Backs a notification list in which each row is a NotificationControl filled from one
 * NotificaitionModel, and tapping a row opens that notification's target. getView stores the row
 * position as a tag on the row layout, and onClick reads that tag back to find the model, so both
 * depend on the same R.id.listview_tag1 key. One adapter instance is the click listener for every
 * row.
 */
package com.seltanex.soltefen.views.notification.adapters;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.client.Notifier;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.models.NotificaitionModel;
import com.seltanex.soltefen.views.notification.NotificationActivity;
import com.seltanex.soltefen.widgets.NotificationControl;

import java.util.List;

public class NotificationAdapter extends BaseAdapter implements View.OnClickListener {

	private final NotificationActivity context;
	private final LayoutInflater inflater;
	private final List<NotificaitionModel> notiList;

	public NotificationAdapter(NotificationActivity context, List<NotificaitionModel> notiList) {
		this.notiList = notiList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return notiList.size();
	}

	@Override
	public Object getItem(int position) {
		return notiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its ViewHolder as its tag, so views are looked up
		// only when a new row is inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.more_notification_item, null);
			holder.itemLL = (LinearLayout) convertView.findViewById(R.id.notificationControlLL);

			holder.nc = (NotificationControl) convertView.findViewById(R.id.notificationControl);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		NotificaitionModel model = notiList.get(position);

		holder.nc.setNotificationInfo(context, model, true);

		// The position tag is rewritten on every bind because a recycled row can now show a
		// different item.
		holder.itemLL.setOnClickListener(this);
		holder.itemLL.setTag(R.id.listview_tag1, position);

		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		int index = (int) v.getTag(R.id.listview_tag1);
		if(index >= 0)
		{
			NotificaitionModel nmodel = notiList.get(index);
			// The read flag is set on the in-memory model before the intent is built, so it stays
			// set even if no activity is started.
			nmodel.read = true;


			Intent data = null;
			// A non-empty open_url takes priority; otherwise the intent is built from the model's
			// own fields.
			if (!TextUtils.isEmpty(nmodel.open_url)){
				data = SwitchToUriHelper.getSoltefenSchemeIntent(context, Uri.parse(nmodel.open_url));
			}else{
				data = Notifier.getNotificationIntent(context,nmodel.id+"",nmodel.category,nmodel.type,nmodel.url,nmodel.path,nmodel.baby_id,nmodel.res_id,nmodel.reply_to_id,nmodel.reply_name,nmodel.comment_id,
						nmodel.texts,nmodel.pictures,nmodel.videos,nmodel.from,nmodel.to,null,null,
						nmodel.who,nmodel.relations,nmodel.time,nmodel.page,nmodel.flag,nmodel.external_browser);
			}
			if(data != null)
        	{
				try {
					// The blocking dialog is shown first, and if startActivity throws it is hidden
					// again so the screen does not stay locked.
					context.showWaitingUncancelDialog();
					context.startActivity(data);
				}catch (Exception e){
					context.hideProgressDialog();
				}
        	}

		}
	}

	private class ViewHolder {
		NotificationControl nc;
		LinearLayout itemLL;
	}

}
