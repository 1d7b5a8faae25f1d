/*
 * Floating action button behaviour that hides the button while the user scrolls and shows it again
 * shortly after scrolling stops. The coordinator's nested scroll callbacks delegate to
 * acceptNestedScroll, which accepts vertical scrolls, and to handleNestedPreScroll, which sums
 * vertical deltas. Once the running total passes 20 pixels in either direction, it hides the
 * button and restarts a 600 ms timer that shows it again.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollAwareFabBehaviour extends FloatingActionButton.Behavior {
    /**
     * Running sum of dy since the last hide; reset to 0 each time the threshold is crossed.
     */
    private int scrollDistance = 0;
    private Timer hideTimer;

    public ScrollAwareFabBehaviour(Context context) {
    }

    public ScrollAwareFabBehaviour(Context context, AttributeSet attrs) {
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild,
                                      View target, int nestedScrollAxes) {
        // Axis value 2 is the vertical nested scroll axis, so vertical scrolls are always accepted
        // and other axes fall back to the superclass.
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                                      View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // The check uses the total from before this dy is added, so hiding happens one event after
        // the crossing: deltas 15 then 10 reach 25, but the button hides only on the third event.
        if (scrollDistance > 20 || scrollDistance < -20) {
            if (child.getVisibility() == View.VISIBLE) {
                child.hide();
            }
            // cancel old timer
            if (hideTimer != null) {
                // Cancelling the pending timer means only the latest scroll burst schedules a
                // show, so continued scrolling keeps postponing it.
                hideTimer.cancel();
                hideTimer.purge();
            }
            // initialize new timer
            hideTimer = new Timer();
            // Each restart creates a new Timer with its own background thread; the 600 ms delay
            // counts from the last threshold crossing.
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // runs on the timer's background thread; the view is changed on the main thread
                    child.post(() -> {
                        if (child.getVisibility() != View.VISIBLE) {
                            child.show();
                        }
                    });
                }
            }, 600);
            scrollDistance = 0;
        }
        // dy is added after the reset, so this event's delta starts the next total.
        scrollDistance += dy;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                  View target, int dx, int dy, int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
