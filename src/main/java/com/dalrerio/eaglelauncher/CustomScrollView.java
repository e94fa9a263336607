/*
 * Scrolls vertically in steps of one item height, using a Scroller to animate. scrollToScreen
 * starts the animation, and computeScroll applies each frame's offset and requests another frame
 * until the Scroller finishes. The item height comes from LayoutParamsUtil once, at construction.
 */
package com.dalrerio.eaglelauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

@SuppressLint("ParserError")
public class CustomScrollView extends ScrollView {
    private final String TAG = "CustomScrollView";
    private Scroller mScroller;
    /**
     * The 64 is replaced in init by LayoutParamsUtil.setScrollViewHeight().
     */
    private int item_height = 64;
    private int mScrollY = 0;
    private int num = 0;
    LayoutParamsUtil mLayoutUtil;

    public CustomScrollView(Context context) {
        super(context);
        init();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
        mLayoutUtil = new LayoutParamsUtil(getContext());
        item_height = mLayoutUtil.setScrollViewHeight();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs; postInvalidate keeps drawing
        // frames until it ends.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            scrollTo(0, mScrollY);
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Holds the first child's layout-params height, which may be a negative MATCH_PARENT
            // or WRAP_CONTENT value rather than pixels.
            num = child.getLayoutParams().height;
        }
    }

    /**
     * Starts at (whichScreen - 1) * item_height and scrolls one more item: whichScreen 3 with
     * item_height 64 animates from y 128 to 192 over 500 ms. A whichScreen of 0 or less starts no
     * animation.
     */
    public void scrollToScreen(int whichScreen, boolean smoothScroll) {
        int newY = 0;
        if ((whichScreen - 1) >= 0) {
            newY = (whichScreen - 1) * item_height;
            mScroller.startScroll(0, newY, 0, item_height, 500);
        }
        invalidate();
    }
}
