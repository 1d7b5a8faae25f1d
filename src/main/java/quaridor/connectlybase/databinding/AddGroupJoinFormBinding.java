/*
 * Holds typed references to the views of the add-group join form layout and applies fonts to its
 * title and subtitle text on the first binding pass. The constructor takes each view from the
 * array that mapBindings returns, clears the tags on the views it owns, then calls invalidateAll.
 * invalidateAll sets the single dirty bit 0x1 and requests a rebind. executeBindings later reads
 * and clears that bit under the lock and sets the fonts. setVariable and onFieldChange accept
 * nothing, so after construction only another invalidateAll marks this binding dirty again.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class AddGroupJoinFormBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Layout ids map to slots 3 to 6 of the bindings array; slots 0 to 2 hold the root and the two
	 * text views, which are the views whose tags the constructor clears.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.nestedScrollView, 4);
		sViewsWithIds.put(R.id.joinFields, 5);
		sViewsWithIds.put(R.id.addField, 6);
	}

	private final CoordinatorLayout coordinatorLayout;
	private final TextView titleText;
	public final LinearLayout addField;
	public final NestedScrollView nestedScrollView;
	public final RecyclerViewEmptySupport joinFields;
	public final Toolbar toolbar;
	private final TextView subtitleText;
	// views end
	private long dirtyFlags = -1;

	public AddGroupJoinFormBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 7 is the array length and must exceed the highest slot used, which is 6.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.addField = (LinearLayout) bindings[6];
		this.joinFields = (RecyclerViewEmptySupport) bindings[5];
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		this.nestedScrollView = (NestedScrollView) bindings[4];
		this.toolbar = (Toolbar) bindings[3];
		this.subtitleText = (TextView) bindings[1];
		this.subtitleText.setTag(null);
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
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing the flags under the lock means an invalidateAll that arrives during
		// this pass sets the bit again for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
		}
	}
	public static AddGroupJoinFormBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view whose tag is missing or differs from this layout's tag string fails the equals
		// check and throws RuntimeException.
		if (!"layout/activity_add_group_join_form_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AddGroupJoinFormBinding(bindingComponent, view);
	}
}
