/*
 * FrameLayout whose touch interception is driven by setFocusable: after setFocusable(false) it
 * intercepts every touch so children get none, and after setFocusable(true) it uses the normal
 * FrameLayout decision.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptorLayout extends FrameLayout {

    boolean interceptEnabled = true;

    public TouchInterceptorLayout(Context context) {
        super(context);
    }

    public TouchInterceptorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !interceptEnabled || super.onInterceptTouchEvent(ev);
    }

    /**
     * Overridden without calling super, so the view's real focusability is left unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        this.interceptEnabled = focusable;
    }
}
