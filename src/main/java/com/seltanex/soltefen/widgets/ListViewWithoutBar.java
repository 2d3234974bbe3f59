/*
 * A ListView that, by default, measures itself at the full height of its content, so it does not
 * scroll on its own and can sit inside a scrolling parent. Calling setHaveScrollbar(true) brings
 * back normal ListView measurement.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class ListViewWithoutBar extends ListViewWithoutDivider {

	private boolean haveScrollbar = false;

	public ListAdapter getAdapter(){
		return super.getAdapter();
	}

	public ListViewWithoutBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewWithoutBar(Context context) {
		this(context, null);
	}

	public void setHaveScrollbar(boolean have) {
		this.haveScrollbar = have;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!haveScrollbar) {
			// A MeasureSpec packs its mode into the top two bits, so the size has to fit in the
			// remaining 30; shifting MAX_VALUE right by 2 gives the largest such bound, letting
			// every row be measured.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			try {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} catch (NullPointerException e) {
			}
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
