package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberUpdateErrorHandler implements rx.b.b_2 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberUpdateErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberUpdateErrorHandler(activity);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// The Throwable cast throws ClassCastException for other types; null passes through to
		// onRefreshResponseError.
		activity.onRefreshResponseError((Throwable) event);
	}
}
