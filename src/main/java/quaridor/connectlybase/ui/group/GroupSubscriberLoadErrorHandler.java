/*
 * Action1 that casts each emitted value to Throwable and hands it to
 * GroupSubscriberActivity.onLoadMembersError; a non-Throwable value throws ClassCastException,
 * while null passes through.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberLoadErrorHandler implements rx.functions.Action1 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberLoadErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberLoadErrorHandler(activity);
	}

	@Override
	public void call(Object event) {
		activity.onLoadMembersError((Throwable) event);
	}
}
