/*
 * RecyclerView that refuses every touch event: dispatchTouchEvent returns false without calling
 * super, so neither the list nor its items receive touches.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false reports the event as unhandled, so the gesture stays with the enclosing
        // views.
        return false;
    }
}
