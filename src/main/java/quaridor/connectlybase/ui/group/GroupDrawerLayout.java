package quaridor.connectlybase.ui.group;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * DrawerLayout of the group chat screens. A TouchInterceptRestrictor, when set, decides for each
 * touch whether the drawer may intercept it; without one the drawer behaves as usual.
 */
public class GroupDrawerLayout extends DrawerLayout {

    public interface TouchInterceptRestrictor {
        boolean shouldIntercept(MotionEvent event);
    }

    private TouchInterceptRestrictor touchInterceptRestrictor;

    public GroupDrawerLayout(Context context) {
        super(context);
    }

    public GroupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchInterceptRestrictor(TouchInterceptRestrictor touchInterceptRestrictor) {
        this.touchInterceptRestrictor = touchInterceptRestrictor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInterceptRestrictor != null && !touchInterceptRestrictor.shouldIntercept(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
