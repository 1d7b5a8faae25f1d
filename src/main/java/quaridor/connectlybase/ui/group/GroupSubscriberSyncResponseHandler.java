package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;


final class GroupSubscriberSyncResponseHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberSyncResponseHandler(GroupSubscriberActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberSyncResponseHandler(activity);
	}
	
	@Override
	public void call(Object event) {
		// The event is cast to RestResponse; a different type throws ClassCastException before
		// onGroupLoaded runs.
		activity.onGroupLoaded((RestResponse) event);
	}
}
