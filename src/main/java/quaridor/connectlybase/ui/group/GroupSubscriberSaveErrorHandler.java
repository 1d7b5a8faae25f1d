package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberSaveErrorHandler implements rx.b.b_2 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberSaveErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSaveErrorHandler(activity);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// Non-Throwable values throw ClassCastException here; null reaches onBlockMessagesError as
		// null.
		activity.onBlockMessagesError((Throwable) event);
	}
}
