/*
 * Action1 that relays each emitted error to GroupSubscriberActivity.onRemoveSubscriberError, with
 * the activity fixed through the static create factory because the constructor is private.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberDeleteErrorHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberDeleteErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberDeleteErrorHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		// Non-Throwable values throw ClassCastException here; null reaches onRemoveSubscriberError
		// unchanged.
		activity.onRemoveSubscriberError((Throwable) event);
	}
}
