package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;


final class GroupSubscriberUserUpdateHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;
	private final User user;

	private GroupSubscriberUserUpdateHandler(GroupSubscriberActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity, User user) {
		return new GroupSubscriberUserUpdateHandler(activity, user);
	}
	
	@Override
	public void call(Object response) {
		// The captured user travels with each response into onRemoveFromGroupSuccess; a value that
		// is not a RestResponse throws ClassCastException first.
		activity.onRemoveFromGroupSuccess(user, (RestResponse) response);
	}
}
