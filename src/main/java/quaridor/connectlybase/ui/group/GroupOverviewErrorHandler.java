/*
 * RxJava Action1 that casts each emitted value to Throwable and hands it to
 * GroupOverviewActivity.onDissolveError; a non-Throwable throws ClassCastException first.
 */
package quaridor.connectlybase.ui.group;


final class GroupOverviewErrorHandler implements rx.functions.Action1 {

	private final GroupOverviewActivity activity;

	private GroupOverviewErrorHandler(GroupOverviewActivity activity) {
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(GroupOverviewActivity activity) {
		return new GroupOverviewErrorHandler(activity);
	}

	@Override
	public void call(Object t) {
		activity.onDissolveError((Throwable) t);
	}
}
