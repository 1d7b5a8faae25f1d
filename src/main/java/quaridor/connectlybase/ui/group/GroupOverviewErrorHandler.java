package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupOverviewErrorHandler implements rx.b.b_2 {

	private final GroupOverviewActivity activity;

	private GroupOverviewErrorHandler(GroupOverviewActivity activity) {
		this.activity = activity;
	}
	
	public static rx.b.b_2 create(GroupOverviewActivity activity) {
		return new GroupOverviewErrorHandler(activity);
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object t) {
		// The argument must be a Throwable; anything else fails here with a ClassCastException.
		activity.handleError((Throwable) t);
	}
}
