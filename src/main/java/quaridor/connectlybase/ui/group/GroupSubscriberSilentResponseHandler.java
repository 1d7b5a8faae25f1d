/*
 * Stateless shared Action1 from getInstance that casts each value to RestResponse and passes it to
 * the static GroupSubscriberActivity.onMakeAdminSuccess, so it holds no activity reference.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;


final class GroupSubscriberSilentResponseHandler implements rx.functions.Action1 {
	private static final GroupSubscriberSilentResponseHandler instance = new GroupSubscriberSilentResponseHandler();

	private GroupSubscriberSilentResponseHandler() { }
	
	public static rx.functions.Action1 getInstance() {
		return instance;
	}
	
	@Override
	public void call(Object event) {
		GroupSubscriberActivity.onMakeAdminSuccess((RestResponse) event);
	}
}
