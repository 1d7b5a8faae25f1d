package quaridor.connectlybase.ui.group;


final class GroupSubscriberRefreshErrorHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberRefreshErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberRefreshErrorHandler(activity);
	}

	@Override
	public void call(Object event) {
		// A null event casts fine and reaches onRemoveFromGroupError as null; other non-Throwable types
		// throw.
		activity.onRemoveFromGroupError((Throwable) event);
	}
}
