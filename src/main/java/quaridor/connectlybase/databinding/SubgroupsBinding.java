/*
 * Exposes seven views of a tabbed layout (coordinator root, title, app bar, toolbar,
 * CustomTabLayout, ViewPager and a FloatingActionButton) as public fields, except the root, which
 * stays private. The constructor maps them, clears the binding tags on the root and title,
 * attaches itself to the root and calls invalidateAll. That queues executeBindings, whose only
 * effect is applying the title font when the single dirty bit is set.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomTabLayout;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class SubgroupsBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 2 to 6 are resolved from these ids; 0 and 1 have no entry because they are tagged
	 * views.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final FloatingActionButton addGroupButton;
	public final AppBarLayout appBarLayout;
	public final CustomTabLayout tabLayout;
	public final Toolbar toolbar;
	public final TextView titleText;
	public final ViewPager viewPager;
	private final CoordinatorLayout coordinatorLayout;
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.app_bar_layout, 2);
		viewIdMap.put(R.id.toolbar, 3);
		viewIdMap.put(R.id.tablayout, 4);
		viewIdMap.put(R.id.viewPager, 5);
		viewIdMap.put(R.id.addGroup, 6);
	}

	public SubgroupsBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// Seven slots: indices 0 to 6, the largest being the button at slot 6.
		final Object[] bindings = mapBindings(bf, root, 7, includedLayouts, viewIdMap);
		this.addGroupButton = (FloatingActionButton) bindings[6];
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
		switch (variableId) {
		default:
			return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// The local copy lets the font work run outside the lock.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static SubgroupsBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_subgroups_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new SubgroupsBinding(bindingComponent, view);
	}
}
