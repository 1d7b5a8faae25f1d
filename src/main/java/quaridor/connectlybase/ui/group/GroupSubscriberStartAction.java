/*
 * Action0 bound to one GroupSubscriberActivity whose call invokes hideLoadingIndicator; it takes
 * no emitted value, so it suits RxJava hooks that pass nothing.
 */
package quaridor.connectlybase.ui.group;


final class GroupSubscriberStartAction implements rx.functions.Action0 {
	private final GroupSubscriberActivity activity;

	private GroupSubscriberStartAction(GroupSubscriberActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action0 create(GroupSubscriberActivity activity) {
		return new GroupSubscriberStartAction(activity);
	}

	@Override
	public void call() {
		activity.hideLoadingIndicator();
	}
}
