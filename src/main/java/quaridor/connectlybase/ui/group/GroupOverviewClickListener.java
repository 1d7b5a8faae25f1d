/*
 * Adapts View.OnClickListener to GroupOverviewActivity.onDetailsClicked, passing the clicked view
 * through; the private constructor leaves create as the only way to build one.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class GroupOverviewClickListener implements View.OnClickListener {

	private final GroupOverviewActivity activity;

	private GroupOverviewClickListener(GroupOverviewActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(GroupOverviewActivity activity) {
		return new GroupOverviewClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onDetailsClicked(view);
	}
}
