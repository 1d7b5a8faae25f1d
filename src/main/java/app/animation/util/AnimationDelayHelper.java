package app.animation.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

/**
 * Staggers item animations by adapter position. It keeps at most one running animator per view,
 * keyed by the view's hash code.
 */
public class AnimationDelayHelper {

    private final RecyclerView recyclerView;
    private final SparseArray<Animator> runningAnimators = new SparseArray<Animator>();
    private int lastAnimatedPosition;
    private int firstAnimatedPosition;
    private int initialDelay = 150;
    private int itemDelay = 100;
    private int animationDuration = 300;
    private boolean enabled = true;
    private long startTime;

    public AnimationDelayHelper(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // -1 means nothing has been animated yet. startTime is set by the first animation and
        // never reset.
        startTime = -1;
        firstAnimatedPosition = -1;
        lastAnimatedPosition = -1;
    }

    public void cancel(View view) {
        int viewId = view.hashCode();
        Animator currentAnimator = runningAnimators.get(viewId);
        if (currentAnimator != null) {
            // end() rather than cancel() jumps the view to its final animated state before the
            // entry is removed.
            currentAnimator.end();
            runningAnimators.remove(viewId);
        }
    }

    public void animate(final int position, final View view, Animator[] animators) {
        if (enabled) {
            // Only positions beyond the highest one already animated are animated, so scrolling
            // back shows items without animation.
            if (position > lastAnimatedPosition) {
                if (firstAnimatedPosition == -1) {
                    firstAnimatedPosition = position;
                }
                startAnimation(position, view, animators);
                lastAnimatedPosition = position;
            }
        }
    }

    private void startAnimation(final int position, final View view, Animator[] animators) {
        if (startTime == -1) {
            startTime = SystemClock.uptimeMillis();
        }

        // set initial view states
        ViewCompat.setAlpha(view,0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(computeDelay(position));
        set.setDuration(animationDuration);
        set.start();

        runningAnimators.put(view.hashCode(), set);
    }

    @SuppressLint("NewApi")
    private int computeDelay(final int position) {

        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager; any other type throws ClassCastException.
        int lastChildVisibleNewPosition =  ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        int firstChildVisibleNewPosition = ( (LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() ;

        lastChildVisibleNewPosition = ( lastAnimatedPosition > lastChildVisibleNewPosition ) ? lastAnimatedPosition : lastChildVisibleNewPosition;

        int binding = lastChildVisibleNewPosition - firstChildVisibleNewPosition ;

        int delay = 0;
        // Past the first screenful, items get a fixed itemDelay, plus itemDelay per column in a
        // grid. For example, span 3 and position 7 give 100 + 1*100 = 200 ms.
        if (( binding + 1 ) < ( position - 1 - firstAnimatedPosition )){
            delay = itemDelay;
            if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                delay+=(position % ((GridLayoutManager)recyclerView.getLayoutManager()).getSpanCount())*itemDelay;
                Log.d("GAB", "Delay[" + position + "]=*"  + lastChildVisibleNewPosition + "|" + firstChildVisibleNewPosition + "|");
            }
        }else{
            // Inside the first screenful, delay grows with distance from the first animated
            // position, plus initialDelay minus the time elapsed since the first start, clamped at
            // 0. For example, position 4, first 0 and 50 ms elapsed give 400 + 150 - 50 = 500 ms.
            final int direction = position - firstAnimatedPosition;
            delay = direction * itemDelay;
            delay = (int) (delay +  (initialDelay + (-SystemClock.uptimeMillis() + startTime)));
            if (delay < 0) {
                delay = 0;
            }
        }

        Log.d("GAB", "Delay[" + position + "]=" + delay + "|" + lastChildVisibleNewPosition + "|" + firstChildVisibleNewPosition + "|");

        return delay;
    }

}
