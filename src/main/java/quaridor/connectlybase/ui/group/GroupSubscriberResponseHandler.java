package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberResponseHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberResponseHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberResponseHandler(activity);
	}
	
	@Override
	@LambdaForm$Hidden
	public void call(Object event) {
		// Non-RestResponse values throw ClassCastException here before reaching
		// handleUsersResponse; a null passes through the cast unchanged.
		activity.handleUsersResponse((RestResponse) event);
	}
}
