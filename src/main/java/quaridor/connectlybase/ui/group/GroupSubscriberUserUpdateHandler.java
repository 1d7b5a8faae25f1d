package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberUserUpdateHandler implements rx.b.b_2 {
	private final GroupSubscriberActivity activity;
	private final User user;

	private GroupSubscriberUserUpdateHandler(GroupSubscriberActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public static rx.b.b_2 create(GroupSubscriberActivity activity, User user) {
		return new GroupSubscriberUserUpdateHandler(activity, user);
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object response) {
		// The captured user travels with each response into onBlockMessagesSuccess; a value that
		// is not a RestResponse throws ClassCastException first.
		activity.onBlockMessagesSuccess(user, (RestResponse) response);
	}
}
