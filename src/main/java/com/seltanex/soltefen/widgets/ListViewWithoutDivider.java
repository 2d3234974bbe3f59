/*
 * A ListView subclass whose two constructors only pass through to ListView, adding no behavior of
 * its own.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewWithoutDivider extends ListView {

	public ListViewWithoutDivider(Context context) {
		this(context, null);
	}

	public ListViewWithoutDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
