/*
 * A ListView that decides touch ownership with a scrolling parent such as a bottom sheet. On a
 * down press it declines to intercept when its last child sits flush with the bottom edge. While
 * scrolled away from the top, it asks the parent not to intercept, so drags scroll the list
 * instead of moving the parent.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * scrolledToEnd can only stay true when scrolledFromTop is true, so the result is true exactly
     * when the list has children and is not at its top; a null or empty list gives false.
     */
    public boolean isAtScrollEdge(AbsListView absListView) {
        if (absListView != null && absListView.getChildCount() > 0) {
            boolean scrolledToEnd = true;
            boolean scrolledFromTop = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;
            if (!scrolledFromTop || absListView.getLastVisiblePosition() != absListView.getChildCount()) {
                scrolledToEnd = false;
            }
            if (scrolledFromTop || scrolledToEnd) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For example, a last-child bottom of 800 with a height of 800 and a scrollY of 0 gives a
        // difference of 0, so flag is true.
        boolean flag = getChildCount() > 0
                && getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY()) == 0;
        if (ev.getAction() == MotionEvent.ACTION_DOWN && flag) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAtScrollEdge(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
