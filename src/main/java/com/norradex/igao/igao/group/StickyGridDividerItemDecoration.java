/*
 * Grid decoration with sticky group headers. getItemOffsets delegates to ItemDecorationHelper and,
 * when that returns true, installs a span-size lookup so the last item of a group fills the rest
 * of its row. onDraw and onDrawOver pass drawing to the helper's sticky grid routines, using the
 * inherited headersTop for the header.
 */
package com.norradex.igao.igao.group;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyGridDividerItemDecoration extends BaseStickyDividerItemDecoration {
    /**
     * Built on first use by setSpanSizeLookup and reused afterwards.
     */
    private GridLayoutManager.SpanSizeLookup lookup;

    StickyGridDividerItemDecoration(ItemDecorationFactory.StickyDividerBuilder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (ItemDecorationHelper.getStickyGridItemOffset(outRect, parent, view, this.stickyDividerHelper))
            setSpanSizeLookup(parent);

    }

    private void setSpanSizeLookup(final RecyclerView recyclerView) {
        // The parent's layout manager must be a GridLayoutManager, or this cast throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        final int spanCount = layoutManager.getSpanCount();
        // spanCount is captured when the lookup is first built. Group data is read through the
        // callback each time a span size is asked for.
        if (lookup == null)
            lookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    StickyDividerCallback callback = stickyDividerHelper.getCallback();
                    GroupData groupData = callback.getGroupData(position);
                    //最后一项
                    if (groupData != null && groupData.isLastViewInGroup()) {
                        // Example: with spanCount 4, a group position of 5 gives 4 - 5 % 4 = 3
                        // spans, and a position of 3 gives 1.
                        return spanCount - groupData.getPosition() % spanCount;
                    }
                    return 1;
                }
            };
        layoutManager.setSpanSizeLookup(lookup);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        ItemDecorationHelper.onStickyGridDraw(c, parent, this.stickyDividerHelper);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        ItemDecorationHelper.onStickyGridDrawOver(c, parent, this.stickyDividerHelper, headersTop);
    }

}
