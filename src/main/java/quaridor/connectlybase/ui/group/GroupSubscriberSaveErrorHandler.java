/*
 * Action1 that casts each emitted value to Throwable and calls
 * GroupSubscriberActivity.onBlockMessagesError with it; any other type throws ClassCastException
 * before the activity runs.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberSaveErrorHandler implements rx.functions.Action1 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberSaveErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSaveErrorHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		activity.onBlockMessagesError((Throwable) event);
	}
}
