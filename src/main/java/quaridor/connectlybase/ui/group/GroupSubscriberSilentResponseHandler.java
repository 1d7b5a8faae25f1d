package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupSubscriberSilentResponseHandler implements rx.b.b_2 {
	/**
	 * Holds no state, so one shared instance serves every caller; getInstance never creates
	 * another.
	 */
	private static final GroupSubscriberSilentResponseHandler instance = new GroupSubscriberSilentResponseHandler();

	private GroupSubscriberSilentResponseHandler() { }
	
	public static rx.b.b_2 getInstance() {
		return instance;
	}
	
	@LambdaForm$Hidden
	@Override
	public void call(Object event) {
		GroupSubscriberActivity.handleRefreshResponse((RestResponse) event);
	}
}
