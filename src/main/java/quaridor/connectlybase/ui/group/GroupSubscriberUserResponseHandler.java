/*
 * Action1 that pairs each emitted RestResponse with the User captured at creation and passes both
 * to GroupSubscriberActivity.onUnblockMessagesSuccess; a non-RestResponse value throws
 * ClassCastException, and a null arrives unchanged.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;


final class GroupSubscriberUserResponseHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;
	private final User user;

	private GroupSubscriberUserResponseHandler(GroupSubscriberActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity, User user) {
		return new GroupSubscriberUserResponseHandler(activity, user);
	}
	
	@Override
	public void call(Object response) {
		activity.onUnblockMessagesSuccess(user, (RestResponse) response);
	}
}
