package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberRefreshErrorHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberRefreshErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberRefreshErrorHandler(activity);
	}

	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// A null event casts fine and reaches onRefreshFailure as null; other non-Throwable types
		// throw.
		activity.onRefreshFailure((Throwable) event);
	}
}
