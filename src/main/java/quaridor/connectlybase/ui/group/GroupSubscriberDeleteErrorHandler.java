package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberDeleteErrorHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberDeleteErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberDeleteErrorHandler(activity);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// Non-Throwable values throw ClassCastException here; null reaches onDeleteGroupError
		// unchanged.
		activity.onDeleteGroupError((Throwable) event);
	}
}
