package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberStopAction implements rx.b.a_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberStopAction(GroupSubscriberActivity syncFragment) {
		this.activity = syncFragment;
	}
	
	public static rx.b.a_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberStopAction(activity);
	}

	@LambdaForm$Hidden
	@Override
	public void a() {
		activity.hideProgress();
	}
}
