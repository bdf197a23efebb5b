package pl.zennero.androidwidgets.CustomLayouts;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerWithDisableOption extends ViewPager {
/**
 * View pager with the ability to disable/enable it
 * @see android.support.v4.view.ViewPager
 */
    boolean disabled = false;

    public ViewPagerWithDisableOption(Context context) {
        super(context);
    }

    public ViewPagerWithDisableOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While disabled, the pager never intercepts touches, so child views still receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(disabled)
            return false;
       return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, touches are not consumed, so no swipe can change the page.
        if(disabled)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    /**
     * Checks if view pager is disabled
     * @return true if disabled
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Enables/disables view pager
     * @param disabled true to disable
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
