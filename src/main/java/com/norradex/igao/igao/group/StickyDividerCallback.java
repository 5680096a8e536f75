/*
 * Supplies, for each position, its group data and its sticky header view.
 */
package com.norradex.igao.igao.group;

import android.view.View;

public interface StickyDividerCallback {
    GroupData getGroupData(int position);

    View getStickyHeaderView(int position);
}
