/*
 * Callback for a clicked group header, given that header's position.
 */
package com.norradex.igao.igao.group;

public interface OnHeaderClickListener {
    void onHeaderClicked(int position);
}
