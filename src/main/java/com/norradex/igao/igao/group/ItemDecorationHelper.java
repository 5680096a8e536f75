package com.norradex.igao.igao.group;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Offsets and drawing for the divider decorations. Offsets leave room for the dividers (and, in
 * the sticky ones, for each group's header above its first row); the draw methods fill that room.
 */
public class ItemDecorationHelper {

    /** A divider after every item but the last: below it in a vertical list, right of it otherwise. */
    public static void getLinearItemOffset(Rect outRect, View view, RecyclerView parent, DividerHelper helper) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == parent.getAdapter().getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.right = helper.dividerSize;
        } else {
            outRect.bottom = helper.dividerSize;
        }
    }

    public static void onLinearDraw(Canvas c, RecyclerView parent, DividerHelper helper) {
        drawDividers(c, parent, helper);
    }

    /** Spreads the gaps evenly over the columns, with a gap below every item. */
    public static void getStaggeredItemOffset(Rect outRect, RecyclerView parent, View view, DividerHelper helper) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (!params.isFullSpan() && params.getSpanIndex() >= 0) {
            int column = params.getSpanIndex();
            outRect.left = column * helper.dividerSize / spanCount;
            outRect.right = helper.dividerSize - (column + 1) * helper.dividerSize / spanCount;
        }
        outRect.bottom = helper.dividerSize;
    }

    /** The gaps show the list's background, so the divider colour is given to it. */
    public static void onStaggeredDraw(RecyclerView parent, DividerHelper helper) {
        Drawable background = parent.getBackground();
        int color = helper.paint.getColor();
        if (!(background instanceof ColorDrawable) || ((ColorDrawable) background).getColor() != color) {
            parent.setBackgroundColor(color);
        }
    }

    /**
     * Room for the header above a group's first row, a divider below each item and right of each
     * but the last in its row. Returns whether the list is a grid, whose span lookup then lets a
     * group's last item fill its row.
     */
    public static boolean getStickyGridItemOffset(Rect outRect, RecyclerView parent, View view, StickyDividerHelper helper) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        GroupData group = position == RecyclerView.NO_POSITION ? null : helper.getCallback().getGroupData(position);
        if (group != null) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (group.getPosition() < spanCount) {
                outRect.top = helper.getHeaderView(parent, position).getMeasuredHeight();
            }
            if (group.getPosition() % spanCount < spanCount - 1 && !group.isLastViewInGroup()) {
                outRect.right = helper.dividerSize;
            }
            outRect.bottom = helper.dividerSize;
        }
        return true;
    }

    public static void onStickyGridDraw(Canvas c, RecyclerView parent, StickyDividerHelper helper) {
        drawDividers(c, parent, helper);
    }

    public static void onStickyGridDrawOver(Canvas c, RecyclerView parent, StickyDividerHelper helper, SparseIntArray headersTop) {
        drawHeaders(c, parent, helper, headersTop);
    }

    /** Room for the header above a group's first item, and a divider below each item but a group's last. */
    public static void getStickyLinearItemOffset(Rect outRect, RecyclerView parent, View view, StickyDividerHelper helper) {
        int position = parent.getChildAdapterPosition(view);
        GroupData group = position == RecyclerView.NO_POSITION ? null : helper.getCallback().getGroupData(position);
        if (group == null) {
            return;
        }
        if (group.getPosition() == 0) {
            outRect.top = helper.getHeaderView(parent, position).getMeasuredHeight();
        }
        if (!group.isLastViewInGroup()) {
            outRect.bottom = helper.dividerSize;
        }
    }

    public static void onStickyLinearDrawOver(Canvas c, RecyclerView parent, StickyDividerHelper helper, SparseIntArray headersTop) {
        drawHeaders(c, parent, helper, headersTop);
    }

    /** Fills the room the offsets left right of and below each child. */
    private static void drawDividers(Canvas c, RecyclerView parent, DividerHelper helper) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = manager.getRightDecorationWidth(child);
            int bottom = manager.getBottomDecorationHeight(child);
            if (right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom(), helper.paint);
            }
            if (bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + right, child.getBottom() + bottom, helper.paint);
            }
        }
    }

    /**
     * Draws each visible group's header above its first item. The top group's header sticks to
     * the top of the list until the group's last visible item pushes it up. Each header drawn is
     * kept in headersTop: its group's first position, and its top.
     */
    private static void drawHeaders(Canvas c, RecyclerView parent, StickyDividerHelper helper, SparseIntArray headersTop) {
        headersTop.clear();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            GroupData group = position == RecyclerView.NO_POSITION ? null : helper.getCallback().getGroupData(position);
            if (group == null) {
                continue;
            }
            int groupStart = position - group.getPosition();
            boolean sticky = headersTop.size() == 0;
            if (headersTop.indexOfKey(groupStart) >= 0 || (!sticky && group.getPosition() != 0)) {
                continue;
            }
            View header = helper.getHeaderView(parent, position);
            int top = child.getTop() - header.getHeight();
            if (sticky) {
                top = Math.min(Math.max(parent.getPaddingTop(), top), groupBottom(parent, i, groupStart, helper) - header.getHeight());
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
            headersTop.put(groupStart, top);
        }
    }

    /** The lowest bottom of the visible items, from index first on, of the group starting at groupStart. */
    private static int groupBottom(RecyclerView parent, int first, int groupStart, StickyDividerHelper helper) {
        int bottom = Integer.MIN_VALUE;
        for (int i = first; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            GroupData group = position == RecyclerView.NO_POSITION ? null : helper.getCallback().getGroupData(position);
            if (group != null && position - group.getPosition() == groupStart) {
                bottom = Math.max(bottom, child.getBottom());
            }
        }
        return bottom;
    }
}
