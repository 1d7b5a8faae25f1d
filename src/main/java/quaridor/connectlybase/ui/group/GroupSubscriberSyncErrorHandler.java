package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberSyncErrorHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;
	
	private GroupSubscriberSyncErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSyncErrorHandler(activity);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object t) {
		// Throwable cast; a wrong type throws ClassCastException, and a null reaches
		// handleGroupSyncError as null.
		activity.handleGroupSyncError((Throwable) t);
	}
}
