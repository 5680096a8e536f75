/*
 * Linear decoration with sticky group headers. Offsets come from ItemDecorationHelper's sticky
 * linear routine, and dividers use the same onLinearDraw as plain linear lists. The header is
 * painted in onDrawOver using the inherited headersTop.
 */
package com.norradex.igao.igao.group;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyLinearDividerItemDecoration extends BaseStickyDividerItemDecoration {

    StickyLinearDividerItemDecoration(ItemDecorationFactory.StickyDividerBuilder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        ItemDecorationHelper.getStickyLinearItemOffset(outRect, parent, view, this.stickyDividerHelper);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        ItemDecorationHelper.onLinearDraw(c, parent, this.stickyDividerHelper);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // onDrawOver runs after the children are drawn, so the header painted here covers the list
        // items.
        ItemDecorationHelper.onStickyLinearDrawOver(c, parent, this.stickyDividerHelper, headersTop);
    }

}
