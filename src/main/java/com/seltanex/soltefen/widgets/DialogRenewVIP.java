/*
 * Single-button dialog asking the user to renew VIP on a baby's behalf, with the baby's display
 * name formatted into the message. The button opens the VIP detail screen for that baby, tagged
 * with the "dlg_expire" source.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;

public class DialogRenewVIP extends DialogForSolteFen{
	private Baby mBaby;

	public DialogRenewVIP(final Context context, long babyID) {
		super(context, R.style.theme_dialog_transparent2);
		
		// An unknown id falls back to the current baby, so the message and the button both use
		// that baby.
		mBaby = BabyProvider.getInstance().getBabyById(babyID);
		if(mBaby == null)
			mBaby = BabyProvider.getInstance().getCurrentBaby();

		setSingleButton();
		setOneBtnContent(getContext().getString(R.string.label_vip_buy_continue_now));
		setOneListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(context, mBaby.id, "dlg_expire");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_renew_vip);
		
		TextView content = (TextView) findViewById(R.id.content);
		Object obj[] = new Object[1];
		// The name is passed as the single format argument of the string resource.
		obj[0] = StringHelper.getSomebodysStr(mBaby.getDisplayName());
		content.setText(getContext().getString(R.string.renew_vip_guide_content, obj));
	}
}
