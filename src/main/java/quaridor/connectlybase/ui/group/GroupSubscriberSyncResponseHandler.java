package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberSyncResponseHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberSyncResponseHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSyncResponseHandler(activity);
	}
	
	@Override
	@LambdaForm$Hidden
	public void call(Object event) {
		// The event is cast to RestResponse; a different type throws ClassCastException before
		// handleGroupSyncResponse runs.
		activity.handleGroupSyncResponse((RestResponse) event);
	}
}
