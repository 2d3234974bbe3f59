/*
 * Dialog listing relationship choices from two parallel string arrays: the display names and their
 * keys. Tapping an entry reports its key through onRelativeOnCompleted and dismisses. The last
 * entry instead opens an InputDialog for free text, whose result is reported the same way. The
 * cancel and confirm buttons share one listener, which also handles an inline free-text layout,
 * and back press acts as cancel. The state given to the constructor decides whether the first two
 * entries are listed.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.views.babybook.circle.widget.InputDialog;

public class RelativeDialog extends DialogForSolteFen {

	public static final int STATE_PARENTS_VISIBLE = 1;	
	public static final int STATE_PARENTS_INVISIBLE = 2;
	/**
	 * Gets the people id with the chosen key or typed text. On cancel it gets the relationship set
	 * earlier.
	 */
	public interface OnRelativeClickListener {
		public void onRelativeOnCancel(long peopleId, String relationShip);
		public void onRelativeOnCompleted(long peopleId, String relationShip);
	}

	private LayoutInflater inflater;

	private LinearLayout layoutArrayButton;
	private LinearLayout layoutOther;
	private EditText txtRetiveOther;
	private long peopleId;
	private String relationship;
	private String[] relativeArray;
	private String[] relativeArrayKeys;

	private int state = STATE_PARENTS_VISIBLE;
	/**
	 * Read in onCreate, so it must be set before the dialog is first shown. Defaults to false.
	 */
	public boolean isCancelable = false;

	private Context mContext;

	private final OnRelativeClickListener mOnRelativeClickListener;

	public RelativeDialog(Context context, int theme, int state, OnRelativeClickListener onRelativeClickListener) {
		super(context, theme);
		this.state = state;
		mContext = context;
		mOnRelativeClickListener = onRelativeClickListener;
		inflater = LayoutInflater.from(context);
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	
	public void setPeopleId(long peopleId) {
		this.peopleId = peopleId;
	}
	
	View.OnClickListener listener = new View.OnClickListener () {

		@Override
		public void onClick(View v) {
			if (v.getId() == getBtnCancelId()) {
				// While the inline text layout is open, cancel only closes it and shows the list
				// again instead of dismissing.
				if (layoutOther.getVisibility() == View.VISIBLE) {
					layoutOther.setVisibility(View.GONE);
					hideButton();
					layoutArrayButton.setVisibility(View.VISIBLE);
				} else {
                    if (mOnRelativeClickListener != null) {
                        mOnRelativeClickListener.onRelativeOnCancel(peopleId, relationship);
                    }
                    RelativeDialog.this.dismiss();
				}
			} else if (v.getId() == getBtnConfirmId()) {
				// Confirm accepts only non-empty inline text. Empty input shows a toast and keeps
				// the dialog open.
				if (!TextUtils.isEmpty(txtRetiveOther.getText())) {
					if (mOnRelativeClickListener != null) {
						mOnRelativeClickListener.onRelativeOnCompleted(peopleId, txtRetiveOther.getText().toString());
					}
					RelativeDialog.this.dismiss();
				} else {
					THToast.show(R.string.prompt_relationship_dlg_empty);
				}
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(Global.getString(R.string.dlg_relationship));
		setDialogButtonNumber(DialogButtonNumber.TWO_BUTTONS);
		setConfirmContent(Global.getString(R.string.ok));
		setConfirmListener(listener);
		setCancelListener(listener);
		setCancelDismissDialog(true);
		setFocusDismiss(true);
		setContentView(R.layout.dialog_choose_relative);
		getWindow().setSoftInputMode(22);

		layoutArrayButton = (LinearLayout)findViewById(R.id.layoutArrayButton);
		layoutOther = (LinearLayout)findViewById(R.id.layoutOther);
		txtRetiveOther = (EditText)findViewById(R.id.txtRetiveOther);
		setCancelable(isCancelable);
		findViewById(R.id.layouBaseDialogContent).setPadding(0, 0, 0, 0);
		
		hideButton();
        relativeArray = Global.getStringArray(R.array.relationships4Edit);
        relativeArrayKeys = Global.getStringArray(R.array.relationships_keys);

        // STATE_PARENTS_INVISIBLE starts at index 2, skipping the first two entries. The keys
        // array is read at the same index, so it needs at least as many items as the names array.
        for (int i = (state == STATE_PARENTS_INVISIBLE) ? 2 : 0; i < relativeArray.length; i++) {
			RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_item, null);
			layout.setPadding(0, 0, 0, 0);
			TextView txt = (TextView)layout.findViewById(R.id.tvItem);
			// The last row drops the inflated layout's second child.
			if (i == relativeArray.length - 1) {
				layout.removeViewAt(1);
			}
			txt.setText(relativeArray[i]);
			txt.setTag(relativeArrayKeys[i]);
			// Copied to a final local so the click handler sees this row's index.
			final int position = i;
			txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(position == relativeArray.length-1) {
                        showInputDialog();
					} else {
						if (mOnRelativeClickListener != null) {
							mOnRelativeClickListener.onRelativeOnCompleted(peopleId, (String) v.getTag());
						}
						RelativeDialog.this.dismiss();
					}
				}
			});
			layoutArrayButton.addView(layout);
		}
        // The confirm button carries the last key, the one that goes with the free-text entry.
        getTvConfirm().setTag(relativeArrayKeys[relativeArrayKeys.length - 1]);
		findViewById(R.id.dialogBaseLayoutDivider).setVisibility(View.GONE);
	}

    private void showInputDialog() {
        try {
            // Needs mContext to be an AppCompatActivity that dismiss has not yet cleared. Any
            // exception is printed and the dialog stays open.
            InputDialog.showDialog(((AppCompatActivity)mContext).getSupportFragmentManager(),
                    Global.getString(R.string.relation_dialog_title),
                    null,
                    s -> {
                        if (mOnRelativeClickListener != null) {
                            mOnRelativeClickListener.onRelativeOnCompleted(peopleId, s);
                        }
                        RelativeDialog.this.dismiss();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	@Override
	public void dismiss() {
        super.dismiss();
        // Drops the context reference once the dialog is gone.
        mContext = null;
	}

	@Override
	public void onBackPressed() {
		// Back goes through the cancel button, so it first closes the inline text layout if that
		// is open.
		getTvCancel().performClick();
	}
}
