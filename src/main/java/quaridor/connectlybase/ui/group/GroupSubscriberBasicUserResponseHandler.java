/*
 * Action1 that binds a BasicUser at creation, so each emitted RestResponse reaches
 * onRemoveSubscriberSuccess paired with that user; an emitted value of another type throws
 * ClassCastException in call.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;


final class GroupSubscriberBasicUserResponseHandler implements rx.functions.Action1 {
	private final GroupSubscriberActivity activity;
	private final BasicUser user;

	private GroupSubscriberBasicUserResponseHandler(GroupSubscriberActivity activity, BasicUser user) {
		this.activity = activity;
		this.user = user;
	}

	/**
	 * blockUserTemp becomes the captured user for every later call.
	 */
	public static rx.functions.Action1 create(GroupSubscriberActivity activity, BasicUser blockUserTemp) {
		return new GroupSubscriberBasicUserResponseHandler(activity, blockUserTemp);
	}
	
	@Override
	public void call(Object response) {
		activity.onRemoveSubscriberSuccess(user, (RestResponse) response);
	}
}
