package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberFailureHandler implements rx.b.b_2 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberFailureHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberFailureHandler(activity);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// A non-Throwable value throws ClassCastException here; null passes the cast and reaches
		// onUnblockMessagesError.
		activity.onUnblockMessagesError((Throwable) event);
	}
}
