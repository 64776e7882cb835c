/*
 * ViewPager whose swiping can be switched off. While paging is disabled, both touch handling and
 * touch interception return false, so the pager neither consumes touches nor takes them from its
 * children. Paging starts enabled.
 */
package it.solvaria.lovelikes.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (!pagingEnabled)
            return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        if (!pagingEnabled)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Only flips the flag read by the two touch methods; changing pages from code is unaffected.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
