/*
 * Draws the line_divider drawable across the width of a RecyclerView beneath every child currently
 * laid out.
 */
package id.or.welnerel.agendaapp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.or.welnerel.agendaapp.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left    = parent.getPaddingLeft();
        // Horizontal extent excludes the parent's padding; for example, width 1080 with 16 padding
        // on each side gives left 16 and right 1064.
        int right   = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin; for example, a child bottom of 200 with
            // margin 8 and a drawable height of 2 gives a line from 208 to 210.
            int top     = child.getBottom() + params.bottomMargin;
            int bottom  = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            // One drawable is reused for each child, with its bounds reset before every draw, so
            // the last visible child also gets a line.
            mDivider.draw(c);
        }
    }
}
