/*
 * Measures as a normal RelativeLayout, then measures again with the smaller of the two sides as an
 * exact width and height, so the view always ends up square.
 */
package com.eltefen.englishtokannadatranslator.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // The second measure pass, rather than just setting the size, lets children lay out for
        // the square size: for example, a 300 by 500 first pass becomes 300 by 300.
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
