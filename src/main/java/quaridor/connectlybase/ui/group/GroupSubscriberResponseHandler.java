package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;


final class GroupSubscriberResponseHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberResponseHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberResponseHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		// Non-RestResponse values throw ClassCastException here before reaching
		// onMembersLoaded; a null passes through the cast unchanged.
		activity.onMembersLoaded((RestResponse) event);
	}
}
