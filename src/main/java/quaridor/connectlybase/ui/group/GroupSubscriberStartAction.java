package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberStartAction implements rx.b.a_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberStartAction(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.a_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberStartAction(activity);
	}

	@LambdaForm$Hidden
	@Override
	public void a() {
		activity.hideLoadingIndicator();
	}
}
