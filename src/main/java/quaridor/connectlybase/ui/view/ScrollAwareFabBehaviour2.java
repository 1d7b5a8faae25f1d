/*
 * CoordinatorLayout behaviour that hides a floating action button while content scrolls one way
 * and shows it when it scrolls back, and can be switched off with setEnabled. The two overridden
 * callbacks only forward to public helpers, which first run the superclass handling and then apply
 * this class's rules.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Implementation of scroll-aware FAB behaviour that allows disabling it
 */
public class ScrollAwareFabBehaviour2 extends FloatingActionButton.Behavior {

    /**
     * While false, nested scrolls still reach the superclass but the button is neither hidden nor
     * shown, so it keeps whatever visibility it last had.
     */
    private boolean enabled = true;

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) signature to create the behaviour when
     * a layout names it.
     */
    public ScrollAwareFabBehaviour2(Context context, AttributeSet attrs) {
    }

    public boolean canStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                        FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts purely vertical scrolls; a value with any other axis bits set falls back to the
        // superclass decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                        nestedScrollAxes);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                      View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (enabled) {
            // Positive dy hides the button and negative dy shows it; the visibility checks keep
            // hide and show from being called again when the button is already in that state.
            if (dy > 0 && child.getVisibility() == View.VISIBLE) {
                child.hide();
            } else if (dy < 0 && child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
                                  int dx, int dy, int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, (FloatingActionButton) child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return canStartNestedScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild, target, nestedScrollAxes);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
