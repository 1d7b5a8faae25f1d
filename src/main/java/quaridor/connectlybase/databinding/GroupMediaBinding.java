/*
 * Holds typed references to the views of the group media screen (app bar, toolbar, tab layout,
 * view pager and title) and sets a font on the title on the first binding pass. The constructor
 * fills its fields from the array that mapBindings returns and clears the tags on the root and the
 * title. It then calls invalidateAll, which sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and applies the font when that bit is
 * set.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomTabLayout;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class GroupMediaBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Id-mapped views take slots 2 to 5; slot 0 is the root and slot 1 the title, the two views
	 * whose tags the constructor clears.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.app_bar_layout, 2);
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.tablayout, 4);
		sViewsWithIds.put(R.id.viewPager, 5);
	}

	public final AppBarLayout appBarLayout;
	private final CoordinatorLayout coordinatorLayout;
	public final CustomTabLayout tabLayout;
	public final Toolbar toolbar;
	public final TextView titleText;
	public final ViewPager viewPager;
	// views end
	private long dirtyFlags = -1;

	public GroupMediaBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 6 is the bindings array length, one past the highest slot used, which is 5.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.appBarLayout = (AppBarLayout) bindings[2];
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.tabLayout = (CustomTabLayout) bindings[4];
		this.toolbar = (Toolbar) bindings[3];
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
		this.viewPager = (ViewPager) bindings[5];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, telling the caller that nothing was stored.
		switch (variableId) {
			default:
				return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a concurrent invalidateAll re-marks the binding
		// for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}
	public static GroupMediaBinding bind(View view, DataBindingComponent bindingComponent) {
		// A null or different tag fails the equals check and throws RuntimeException before any
		// field mapping happens.
		if (!"layout/activity_group_media_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new GroupMediaBinding(bindingComponent, view);
	}
}
