/*
 * Action1 that captures a User and a user id at creation. For each emitted value it casts to
 * RestResponse and calls onBlockMessagesSuccess with all three; a value of another type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;


final class GroupSubscriberUserIdResponseHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;
	private final User user;
	private final long userId;

	private GroupSubscriberUserIdResponseHandler(GroupSubscriberActivity activity, User user, long userId) {
		this.activity = activity;
		this.user = user;
		this.userId = userId;
	}

	public static rx.functions.Action1 create(GroupSubscriberActivity activity, User user,
			long userId) {
		return new GroupSubscriberUserIdResponseHandler(activity, user, userId);
	}
	
	@Override
	public void call(Object response) {
		activity.onBlockMessagesSuccess(user, userId, (RestResponse) response);
	}
}
