/*
 * Action0 bound to one GroupSubscriberActivity that calls hideProgress each time it runs; create
 * is the only construction path since the constructor is private.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberStopAction implements rx.functions.Action0 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberStopAction(GroupSubscriberActivity syncFragment) {
		this.activity = syncFragment;
	}
	
	public static rx.functions.Action0 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberStopAction(activity);
	}

	@Override
	public void call() {
		activity.hideProgress();
	}
}
