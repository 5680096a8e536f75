package com.norradex.igao.igao.group;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the sticky-header decorations. headersTop holds, for each header drawn in the last pass,
 * the first adapter position of its group and the header's top; a tap there reaches the
 * OnHeaderClickListener.
 */
public class BaseStickyDividerItemDecoration extends RecyclerView.ItemDecoration {

    protected final StickyDividerHelper stickyDividerHelper;
    protected final SparseIntArray headersTop = new SparseIntArray();
    private RecyclerView attachedTo;

    BaseStickyDividerItemDecoration(ItemDecorationFactory.StickyDividerBuilder builder) {
        stickyDividerHelper = new StickyDividerHelper(builder.dividerSize, builder.dividerColor,
                builder.callback, builder.headerClickListener);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (stickyDividerHelper.headerClickListener != null && attachedTo != parent) {
            attachedTo = parent;
            parent.addOnItemTouchListener(new HeaderTouchListener());
        }
    }

    private class HeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private int pressed = RecyclerView.NO_POSITION;

        /**
         * A press on a header is kept from the items; the release on the same header is the tap.
         * RecyclerView hands the release here whether or not it took the press.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                pressed = headerAt(parent, e.getY());
            } else if (action == MotionEvent.ACTION_UP && pressed != RecyclerView.NO_POSITION
                    && headerAt(parent, e.getY()) == pressed) {
                stickyDividerHelper.headerClickListener.onHeaderClicked(pressed);
            }
            boolean onHeader = pressed != RecyclerView.NO_POSITION;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pressed = RecyclerView.NO_POSITION;
            }
            return onHeader;
        }

        private int headerAt(RecyclerView parent, float y) {
            // The last header drawn lies on top, so it is looked at first.
            for (int i = headersTop.size() - 1; i >= 0; i--) {
                int top = headersTop.valueAt(i);
                int height = stickyDividerHelper.getHeaderView(parent, headersTop.keyAt(i)).getHeight();
                if (y >= top && y < top + height) {
                    return headersTop.keyAt(i);
                }
            }
            return RecyclerView.NO_POSITION;
        }
    }
}
