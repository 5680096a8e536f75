/*
 * Base of the plain divider decorations: puts the builder's size and colour into a DividerHelper
 * that subclasses draw with.
 */
package com.norradex.igao.igao.group;

import android.support.v7.widget.RecyclerView;

public class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {

    protected final DividerHelper dividerHelper;

    BaseDividerItemDecoration(ItemDecorationFactory.DividerBuilder builder) {
        dividerHelper = new DividerHelper(builder.dividerSize, builder.dividerColor);
    }
}
