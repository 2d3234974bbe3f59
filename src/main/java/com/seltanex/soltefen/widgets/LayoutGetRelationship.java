/*
 * A relationship picker with mom, dad and other buttons. setChecked(String) stores the value and
 * highlights mom or dad according to StringHelper's checks, and anything else highlights other.
 * Tapping mom or dad selects it directly. Tapping other opens NewSelectRelationDialog through the
 * FragmentManager given to setFm, and the text chosen there becomes the selection and the other
 * button's label. setFm therefore has to be called before other can be tapped, and getSelected
 * returns the stored string.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog;

public class LayoutGetRelationship extends LinearLayout{
	private FragmentManager fm;
	private String actor;
	private String selectedRelationship;
	
	private TextView rdMom, rdDad, rdOther;

	Context context;
	private View.OnClickListener mOnClickListener;
	
	public LayoutGetRelationship(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor nothing is inflated, so every view field stays null.
		if(isInEditMode())
			return;
		init(context);
	}

	private void init(final Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.layout_select_relationship, this, true);
		setGravity(Gravity.CENTER_VERTICAL);
		this.context = context;
		
		rdMom = this.findViewById(R.id.rdMom);
		rdDad = this.findViewById(R.id.rdDad);
		rdOther = this.findViewById(R.id.rdOther);
		
		// Screen width minus 36dp, split three ways. Example: a 1080px screen where 36dp is 108px
		// gives (1080 - 108) / 3 = 324px per button.
		int width = (DeviceUtils.screenWPixels-DeviceUtils.dpToPx(36))/3;
		rdMom.setMaxWidth(width);
		rdMom.setMinWidth(width);

		rdDad.setMaxWidth(width);
		rdDad.setMinWidth(width);

		rdOther.setMaxWidth(width);
		rdOther.setMinWidth(width);
		
		rdMom.setOnClickListener(onClickListener);
		rdDad.setOnClickListener(onClickListener);
		rdOther.setOnClickListener(onClickListener);
		
		// selectedRelationship is still null here, so this selects "mom".
		setChecked(selectedRelationship);
	}
	
	public void addOnClickListener(View.OnClickListener onClickListener)
	{
		mOnClickListener = onClickListener;
	}
	
	public void setFm(FragmentManager fm, String actor) {
		this.fm = fm;
		// The lowercased actor is used only in the dialog's hint text.
		this.actor = actor!=null?actor.toLowerCase() : actor;
	}
	
	public void setChecked(String model) {
		// A null model selects "mom" through a recursive call, so the stored selection is never
		// null after this method returns.
		if (model == null) {
			setChecked("mom");
			return;
		}
		selectedRelationship = model;
		rdMom.setBackground(null);
		rdDad.setBackground(null);
		rdOther.setBackground(null);

		rdMom.setBackgroundResource(R.drawable.round_gray_normal);
		rdDad.setBackgroundResource(R.drawable.round_gray_normal);
		rdOther.setBackgroundResource(R.drawable.round_gray_normal);
		rdMom.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
		rdDad.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
		rdOther.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));

		if (StringHelper.isMom(model)) {
			rdMom.setTextColor(Color.WHITE);
			rdMom.setBackgroundResource(R.drawable.bb_gender_girl_bg);
		}
		else if(StringHelper.isDad(model)) {
			rdDad.setTextColor(Color.WHITE);
			rdDad.setBackgroundResource(R.drawable.bb_gender_boy_bg);
		}
		else
		{
			rdOther.setTextColor(Color.WHITE);
			rdOther.setBackgroundResource(R.drawable.bb_gender_unkonwn_bg);
		}
	}

	OnClickListener onClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.rdMom:
				setChecked("mom");
				break;
			case R.id.rdDad:
				setChecked("dad");
				break;
			// Other changes nothing right away; the selection changes only when the dialog returns
			// text. The outside listener below still fires at once, before any choice is made.
			case R.id.rdOther:
				showInputDialogForFamilyTree();
				break;
			}
			
			if(mOnClickListener!=null)
				mOnClickListener.onClick(v);
		}
	};

	private RelativeDialog dlgRelationship;
	private void showInputDialogForFamilyTree()
	{
		String firstLine = LocalizationUtils.getSettingRelationTitle(null, null);
		String hintString = Global.getString(R.string.dlg_choose_relation, actor, Global.getString(R.string.you));
		// The dialog is pre-filled only when the current value is a custom relation. Mom and dad,
		// in any letter case, start it empty.
		String defaultValue = "mom".equalsIgnoreCase(selectedRelationship)||"dad".equalsIgnoreCase(selectedRelationship)?null:selectedRelationship;
		NewSelectRelationDialog.showDialog(fm, true, true, firstLine, hintString, firstLine, defaultValue, text -> {
			selectedRelationship = text;
			// The button label shows the display name for the key, followed by " >".
			rdOther.setText(StringHelper.getRelationVisibleByKey(text)+" >");
			setChecked(selectedRelationship);
		});
	}
	
	public String getSelected() {
		return selectedRelationship;
	}
}
