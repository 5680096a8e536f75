/*
 * Decoration for linear RecyclerView lists. Each callback first runs the BaseDividerItemDecoration
 * version, then passes the inherited dividerHelper to ItemDecorationHelper's linear routines,
 * which compute item spacing and draw the dividers.
 */
package com.norradex.igao.igao.group;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDividerItemDecoration extends BaseDividerItemDecoration {

    LinearDividerItemDecoration(ItemDecorationFactory.DividerBuilder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This runs after super, so the helper's changes to outRect come last.
        ItemDecorationHelper.getLinearItemOffset(outRect, view, parent, this.dividerHelper);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        ItemDecorationHelper.onLinearDraw(c, parent, this.dividerHelper);

    }
}
