/*
 * Adapts a menu-item click to GroupDetailActivity.onDrawerItemSelected, passing the held activity
 * and the clicked item. It returns that method's boolean, which tells Android whether the click
 * was consumed.
 */
package quaridor.connectlybase.ui.group;

import android.view.MenuItem;

final class GroupDetailMenuClickListener2 implements MenuItem.OnMenuItemClickListener {
	
    private final GroupDetailActivity activity;
	
    private GroupDetailMenuClickListener2(GroupDetailActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public boolean onMenuItemClick(MenuItem pItem) {
		return GroupDetailActivity.onDrawerItemSelected(activity, pItem);
	}
	
	public static MenuItem.OnMenuItemClickListener create(GroupDetailActivity pActivity) {
		return new GroupDetailMenuClickListener2(pActivity);
	}
}
