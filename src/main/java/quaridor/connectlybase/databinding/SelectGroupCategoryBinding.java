/*
 * Holds typed references to five views of one layout (a CoordinatorLayout root, a title TextView,
 * a LinearLayout, a Toolbar and a RecyclerView) and restyles the title. The constructor resolves
 * the views with mapBindings, ties itself to the root and calls invalidateAll, which sets the only
 * dirty bit and schedules executeBindings. No variable is accepted, so the title font is the only
 * thing this binding ever applies.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class SelectGroupCategoryBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Id-to-slot table for mapBindings. Slots 0 and 1 are absent because the root and title are
	 * located by their binding tags, which the constructor then clears.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final RecyclerView categoriesList;
	public final LinearLayout rootLayout;
	public final Toolbar toolbar;
	public final TextView titleText;
	private final CoordinatorLayout coordinatorLayout;
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.rootLayout, 2);
		viewIdMap.put(R.id.toolbar, 3);
		viewIdMap.put(R.id.categories, 4);
	}

	public SelectGroupCategoryBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// The size 5 is the highest slot used plus one; any smaller and bindings[4] would throw.
		final Object[] bindings = mapBindings(bf, root, 5, includedLayouts, viewIdMap);
		this.categoriesList = (RecyclerView) bindings[4];
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.rootLayout = (LinearLayout) bindings[2];
		this.toolbar = (Toolbar) bindings[3];
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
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
		// Copying and zeroing the flags under the lock means an invalidateAll arriving mid-pass
		// sets a new bit and schedules another pass instead of being wiped.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {

			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static SelectGroupCategoryBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// equals is called on the literal, so a view with no tag also reaches the exception rather
		// than a NullPointerException.
		if (!"layout/activity_select_group_category_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new SelectGroupCategoryBinding(bindingComponent, view);
	}
}
