package quaridor.connectlybase.ui.group;


final class GroupSubscriberUpdateErrorHandler implements rx.functions.Action1 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberUpdateErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberUpdateErrorHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		// The Throwable cast throws ClassCastException for other types; null passes through to
		// onMakeAdminError.
		activity.onMakeAdminError((Throwable) event);
	}
}
