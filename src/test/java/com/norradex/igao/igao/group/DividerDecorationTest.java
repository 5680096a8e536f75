/*
 * Checks the item decorations that ItemDecorationFactory builds by attaching each to a 300 by 1000
 * pixel RecyclerView of plain 50-pixel items, then reading the insets the layout manager stored
 * and the rectangles drawn on a recording Canvas. The sticky decorations get their grouping from a
 * StickyDividerCallback that splits positions by GROUP_SIZES and returns 30-pixel headers. The
 * tests read the header tops the decoration stores after onDrawOver and feed it touch events. A
 * separate test checks the order of TestData's contacts and HanziToPinyin's output.
 */
package com.norradex.igao.igao.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The four decorations built through ItemDecorationFactory on real RecyclerViews, and TestData.
 */
@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {

    /**
     * Height in pixels of every item view.
     */
    private static final int ITEM = 50;
    /**
     * Minimum height of each sticky header view, and the space reserved above a group's first
     * item.
     */
    private static final int HEADER = 30;
    /** Two groups: positions 0-4 and 5-34. */
    private static final int[] GROUP_SIZES = {5, 30};

    @Test
    public void linearDividerSitsBelowEveryItemButTheLast() {
        RecyclerView list = list(new LinearLayoutManager(RuntimeEnvironment.getApplication()), 3,
                new ItemDecorationFactory.DividerBuilder().dividerSize(4).buildLinear());
        // Items 0 and 1 get a 4-pixel gap below; the last item gets none.
        assertEquals(4, offsets(list, 0).bottom);
        assertEquals(4, offsets(list, 1).bottom);
        assertEquals(0, offsets(list, 2).bottom);
        // onDraw draws one rectangle per gap, so two for three items.
        List<RectF> drawn = draw(list, false);
        assertEquals(2, drawn.size());
        View first = list.getChildAt(0);
        // With nothing above it, item 0 is laid out at 0..50 across 300 pixels, so its divider is
        // (0, 50, 300, 54).
        assertEquals(new RectF(first.getLeft(), first.getBottom(), first.getRight(), first.getBottom() + 4), drawn.get(0));
    }

    @Test
    public void staggeredGapsSpreadOverTheColumnsAndShowTheDividerColour() {
        RecyclerView list = list(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), 4,
                new ItemDecorationFactory.DividerBuilder().dividerSize(4).dividerColor(Color.RED).buildStaggeredGrid());
        // The 4-pixel gap between the two columns is split into 2 on each side, and each item gets
        // 4 below.
        Rect left = offsets(list, 0);
        Rect right = offsets(list, 1);
        assertEquals(new Rect(0, 0, 2, 4), left);
        assertEquals(new Rect(2, 0, 0, 4), right);
        draw(list, false);
        // After onDraw the list background is a ColorDrawable in the divider colour.
        assertEquals(Color.RED, ((ColorDrawable) list.getBackground()).getColor());
    }

    @Test
    public void stickyLinearHeadersSitAboveEachGroupAndATapReachesTheListener() {
        List<Integer> clicked = new ArrayList<>();
        // clicked::add records the position each header tap reports.
        StickyLinearDividerItemDecoration decoration = new ItemDecorationFactory.StickyDividerBuilder(groups())
                .dividerSize(2).headerClickListener(clicked::add).buildStickyLinear();
        RecyclerView list = list(new LinearLayoutManager(RuntimeEnvironment.getApplication()), 35, decoration);
        // Item 0 opens group one: 30 pixels of header above and a 2-pixel divider below.
        assertEquals(new Rect(0, HEADER, 0, 2), offsets(list, 0));
        // Item 4 is group one's last, so it gets no header and no divider.
        assertEquals(new Rect(0, 0, 0, 0), offsets(list, 4));
        assertEquals(HEADER, offsets(list, 5).top);

        // Every visible item has its divider but group one's last.
        assertEquals(list.getChildCount() - 1, draw(list, false).size());
        // onDrawOver fills headersTop, keyed by each group's first position.
        draw(list, true);
        // Child index equals position because layout started at 0; items 0-4 get tops 30, 82, 134,
        // 186 and 238, and item 5 sits at 318, so its header top is 288.
        View groupTwo = list.getChildAt(5);
        assertEquals(0, decoration.headersTop.get(0));
        assertEquals(groupTwo.getTop() - HEADER, decoration.headersTop.get(5));

        // The first tap lands 15 pixels into group two's header and reaches the listener with 5;
        // the second lands on the item and reports nothing.
        tap(list, groupTwo.getTop() - HEADER / 2);
        tap(list, groupTwo.getTop() + ITEM / 2);
        assertEquals(List.of(5), clicked);

        // Scrolled so that group one's last item is half gone: its header is pushed up with it.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(4, -ITEM / 2);
        // Laid out again so the scroll takes effect, leaving item 4 from -25 to 25.
        layout(list);
        View lastOfGroupOne = list.getLayoutManager().findViewByPosition(4);
        assertEquals(ITEM / 2, lastOfGroupOne.getBottom());
        draw(list, true);
        // Group one's header is pushed up to end at that item's bottom: 25 - 30 = -5.
        assertEquals(ITEM / 2 - HEADER, decoration.headersTop.get(0));
    }

    @Test
    public void stickyGridLastItemOfAGroupSpansTheRestOfItsRow() {
        StickyGridDividerItemDecoration decoration = new ItemDecorationFactory.StickyDividerBuilder(groups())
                .dividerSize(2).buildStickyGrid();
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        RecyclerView list = list(grid, 10, decoration);
        // Positions 0-2 fill row one and 3-4 row two; item 4 ends group one and takes the
        // remaining 2 of 3 spans, so group two begins a new row.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        // Item 0 gets the header above, 2 pixels toward its right neighbour and 2 below; item 2 in
        // the last column gets no right gap, nor does item 4, which reaches the row's end.
        assertEquals(new Rect(0, HEADER, 2, 2), offsets(list, 0));
        assertEquals(new Rect(0, HEADER, 0, 2), offsets(list, 2));
        assertEquals(new Rect(0, 0, 0, 2), offsets(list, 4));
        // Group two starts a new row with its own header.
        assertEquals(list.getChildAt(4).getBottom() + 2 + HEADER, list.getChildAt(5).getTop());

        assertTrue(draw(list, false).size() > 0);
        draw(list, true);
        // As in the linear case, header tops are keyed by the group's first position.
        assertEquals(list.getChildAt(5).getTop() - HEADER, decoration.headersTop.get(5));
    }

    @Test
    public void testDataIsSortedWithPinyinAndLetters() {
        List<ContactEntity> contacts = TestData.getData();
        // TestData holds 75 contacts, all under letter L, and consecutive names must be
        // non-decreasing under the Chinese-locale Collator.
        assertEquals(75, contacts.size());
        Collator collator = Collator.getInstance(Locale.CHINA);
        for (int i = 0; i < contacts.size(); i++) {
            ContactEntity contact = contacts.get(i);
            assertEquals("L", contact.getLetter());
            if (i > 0) {
                assertTrue(collator.compare(contacts.get(i - 1).getName(), contact.getName()) <= 0);
            }
        }
        // Han characters become lowercase pinyin run together; the last case shows Latin letters
        // and digits pass through unchanged.
        assertEquals("lishimin", HanziToPinyin.getPinYin("李世民"));
        assertEquals("lijing", HanziToPinyin.getPinYin("李靖"));
        assertEquals("liyuan", HanziToPinyin.getPinYin("李渊"));
        assertEquals("lvA1", HanziToPinyin.getPinYin("吕A1"));
    }

    /**
     * Walks GROUP_SIZES adding up starts. Position 7 misses group one because 7 < 5 fails, so
     * start becomes 5, and 7 < 35 gives index 2 within the group, not last. Position 4 gives (4,
     * true), and positions from 35 on get null.
     */
    private static StickyDividerCallback groups() {
        return new StickyDividerCallback() {
            @Override
            public GroupData getGroupData(int position) {
                int start = 0;
                for (int size : GROUP_SIZES) {
                    if (position < start + size) {
                        return new GroupData(position - start, position == start + size - 1);
                    }
                    start += size;
                }
                return null;
            }

            @Override
            public View getStickyHeaderView(int position) {
                // A new bare View on each call, sized only by its 30-pixel minimum height.
                View header = new View(RuntimeEnvironment.getApplication());
                header.setMinimumHeight(HEADER);
                return header;
            }
        };
    }

    /**
     * Items are 50-pixel-high views filling the width with no content, so binding does nothing;
     * layout runs at once so children exist when the test reads them.
     */
    private static RecyclerView list(RecyclerView.LayoutManager manager, int count, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact 300 by 1000 pixel specs let measure and layout run without a window and give fixed
        // sizes.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
    }

    private static Rect offsets(RecyclerView list, int position) {
        // The position must be laid out, since findViewByPosition is used; the four values are the
        // insets the decoration gave in getItemOffsets.
        View child = list.getLayoutManager().findViewByPosition(position);
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        return new Rect(manager.getLeftDecorationWidth(child), manager.getTopDecorationHeight(child),
                manager.getRightDecorationWidth(child), manager.getBottomDecorationHeight(child));
    }

    /** The rectangles the decorations draw under (or, with over, over) the items. */
    private static List<RectF> draw(RecyclerView list, boolean over) {
        List<RectF> rects = new ArrayList<>();
        // Records only the float drawRect calls; other drawing falls through to the base Canvas.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects.add(new RectF(left, top, right, bottom));
            }
        };
        // Calls each decoration directly with a fresh State, as the list would during its own
        // draw.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (over) {
                list.getItemDecorationAt(i).onDrawOver(canvas, list, new RecyclerView.State());
            } else {
                list.getItemDecorationAt(i).onDraw(canvas, list, new RecyclerView.State());
            }
        }
        return rects;
    }

    /**
     * Down and up at the same point, x = 100, 50 ms apart.
     */
    private static void tap(RecyclerView list, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
    }
}
