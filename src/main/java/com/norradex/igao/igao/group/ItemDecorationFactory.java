/*
 * Two fluent builders gather a divider size and colour, plus a group callback and an optional
 * header listener for sticky lists. They then pass themselves to the decoration constructors,
 * which read the package-private fields.
 */
package com.norradex.igao.igao.group;

import android.graphics.Color;

/**
 * The way to build the divider decorations: DividerBuilder for plain lists and staggered grids,
 * StickyDividerBuilder for lists and grids with sticky group headers.
 */
public class ItemDecorationFactory {

    public static class DividerBuilder {
        /**
         * Defaults: a 1-pixel light grey divider when the setters are not called.
         */
        int dividerSize = 1;
        int dividerColor = Color.LTGRAY;

        public DividerBuilder dividerSize(int pixels) {
            dividerSize = pixels;
            return this;
        }

        public DividerBuilder dividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /**
         * Each build call makes a new decoration from the builder's current values, so one builder
         * can make several decorations.
         */
        public LinearDividerItemDecoration buildLinear() {
            return new LinearDividerItemDecoration(this);
        }

        public StaggeredGridDividerItemDecoration buildStaggeredGrid() {
            return new StaggeredGridDividerItemDecoration(this);
        }
    }

    public static class StickyDividerBuilder {
        int dividerSize = 1;
        int dividerColor = Color.LTGRAY;
        /**
         * callback is required through the constructor and is final; the decorations ask it which
         * group each position belongs to.
         */
        final StickyDividerCallback callback;
        /**
         * Optional: when it is left null, no touch listener is added and taps on headers do
         * nothing.
         */
        OnHeaderClickListener headerClickListener;

        public StickyDividerBuilder(StickyDividerCallback callback) {
            this.callback = callback;
        }

        public StickyDividerBuilder dividerSize(int pixels) {
            dividerSize = pixels;
            return this;
        }

        public StickyDividerBuilder dividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public StickyDividerBuilder headerClickListener(OnHeaderClickListener listener) {
            headerClickListener = listener;
            return this;
        }

        public StickyLinearDividerItemDecoration buildStickyLinear() {
            return new StickyLinearDividerItemDecoration(this);
        }

        public StickyGridDividerItemDecoration buildStickyGrid() {
            return new StickyGridDividerItemDecoration(this);
        }
    }
}
