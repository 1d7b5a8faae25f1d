/*
 * Action1 that casts each emitted value to Throwable and passes it to
 * GroupSubscriberActivity.onUnblockMessagesError; other types throw ClassCastException, while null
 * passes through.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberFailureHandler implements rx.functions.Action1 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberFailureHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberFailureHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		activity.onUnblockMessagesError((Throwable) event);
	}
}
