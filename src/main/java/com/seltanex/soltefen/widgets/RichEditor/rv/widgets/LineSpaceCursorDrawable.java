/*
 * Cursor shape for rich text whose height follows the shared text size and cursor height, not the
 * line bounds the editor passes in. The color and width come from resources at construction.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.widget.TextView;

import com.seltanex.soltefen.R;

public class LineSpaceCursorDrawable extends ShapeDrawable {
  public LineSpaceCursorDrawable(TextView tv) {
    super();
    setDither(false);
    Resources resources = tv.getResources();
    Paint paint = getPaint();
    paint.setColor(resources.getColor(R.color.colorPrimaryDark));
    setIntrinsicWidth(resources.getDimensionPixelSize(R.dimen.rich_text_cursor_width));
  }

  @Override
  public void setBounds(int l, int t, int r, int b) {
    // The bottom edge b is ignored. For example, with t = 100, a cursor height of 10 and a text
    // size of 40, the bounds run from 90 to 150 whatever the line height.
    super.setBounds(l, t - (int)TextViewDrawLineHelper.rich_text_cursor_height, r,
        t + (int)TextViewDrawLineHelper.rich_text_cursor_height +
            (int)TextViewDrawLineHelper.rich_text_size);
  }
}
