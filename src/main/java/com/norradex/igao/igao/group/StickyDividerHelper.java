package com.norradex.igao.igao.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider with sticky group headers: the callback gives each position's group and header view.
 */
class StickyDividerHelper extends DividerHelper {

    private final StickyDividerCallback callback;
    final OnHeaderClickListener headerClickListener;

    StickyDividerHelper(int dividerSize, int dividerColor, StickyDividerCallback callback,
                        OnHeaderClickListener headerClickListener) {
        super(dividerSize, dividerColor);
        this.callback = callback;
        this.headerClickListener = headerClickListener;
    }

    StickyDividerCallback getCallback() {
        return callback;
    }

    /** The header of the position's group, measured and laid out to the list's inner width. */
    View getHeaderView(RecyclerView parent, int position) {
        View header = callback.getStickyHeaderView(position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
