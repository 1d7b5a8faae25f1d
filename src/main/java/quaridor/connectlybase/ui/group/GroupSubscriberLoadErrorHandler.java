package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberLoadErrorHandler implements rx.b.b_2 {

	private final GroupSubscriberActivity activity;

	private GroupSubscriberLoadErrorHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberLoadErrorHandler(activity);
	}

	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		// Any emitted value that is not a Throwable fails here with a ClassCastException.
		activity.onLoadException((Throwable) event);
	}
}
