package quaridor.connectlybase.ui.group;


final class GroupSubscriberSyncErrorHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;
	
	private GroupSubscriberSyncErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSyncErrorHandler(activity);
	}
	
	@Override
	public void call(Object t) {
		// Throwable cast; a wrong type throws ClassCastException, and a null reaches
		// onGroupLoadError as null.
		activity.onGroupLoadError((Throwable) t);
	}
}
