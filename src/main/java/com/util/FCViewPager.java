/*
 * A ViewPager with a flag that, when false, makes it ignore touch, so only code such as
 * setCurrentItem changes the page.
 */
package com.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// A ViewPager whose swiping can be turned off.
public class FCViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves as a normal ViewPager until setEnableSwipe(false) is
     * called.
     */
    private boolean enableSwipe = true;

    public FCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping off, the parent is never asked, so child views keep every gesture.
        return enableSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with swiping off means the pager consumes no drag events.
        return enableSwipe && super.onTouchEvent(event);
    }
}
