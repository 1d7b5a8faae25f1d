/*
 * Touch listener that hands each view and MotionEvent, plus the GestureDetectorCompat captured at
 * creation, to the static GroupSubscriberActivity.forwardTouchEvent. It returns that method's
 * boolean, which tells Android whether the touch was consumed.
 */
package quaridor.connectlybase.ui.group;

import android.view.MotionEvent;
import android.view.View;


final class GroupSubscriberTouchListener implements View.OnTouchListener {

	private final android.support.v4.view.GestureDetectorCompat activity;

	private GroupSubscriberTouchListener(android.support.v4.view.GestureDetectorCompat activity) {
		this.activity = activity;
	}

	public static View.OnTouchListener create(android.support.v4.view.GestureDetectorCompat activity) {
		return new GroupSubscriberTouchListener(activity);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return GroupSubscriberActivity.forwardTouchEvent(activity, v, event);
	}
}
