/*
 * Decoration for StaggeredGridLayoutManager lists. It follows the base class's offset and draw
 * steps and hands the inherited dividerHelper to ItemDecorationHelper's staggered routines.
 */
package com.norradex.igao.igao.group;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StaggeredGridDividerItemDecoration extends BaseDividerItemDecoration {

    StaggeredGridDividerItemDecoration(ItemDecorationFactory.DividerBuilder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        ItemDecorationHelper.getStaggeredItemOffset(outRect, parent, view, this.dividerHelper);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Unlike the linear routine, the staggered draw routine receives no Canvas, only the
        // parent and helper.
        ItemDecorationHelper.onStaggeredDraw(parent, this.dividerHelper);

    }
}
