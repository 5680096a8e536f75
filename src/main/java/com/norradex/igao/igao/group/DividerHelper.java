package com.norradex.igao.igao.group;

import android.graphics.Paint;

/**
 * What a divider decoration draws: the divider's thickness in pixels and its colour.
 */
class DividerHelper {

    final int dividerSize;
    final Paint paint = new Paint();

    DividerHelper(int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }
}
