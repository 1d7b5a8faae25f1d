/*
 * Gives typed access to four views of one layout: a CoordinatorLayout root, a title TextView, a
 * Toolbar and a FrameLayout host. Its only binding work is setting the title font, which
 * executeBindings does after invalidateAll in the constructor flags the single dirty bit and
 * requests a rebind.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class SubSettingsBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Only the toolbar and the FrameLayout are found by id, at slots 2 and 3; slots 0 and 1 come
	 * from binding tags.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final FrameLayout settingsContainer;
	public final Toolbar toolbar;
	public final TextView titleText;
	private final CoordinatorLayout coordinatorLayout;
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.toolbar, 2);
		viewIdMap.put(R.id.settingsContainer, 3);
	}

	public SubSettingsBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// Four slots cover indices 0 through 3, matching the casts below.
		final Object[] bindings = mapBindings(bf, root, 4, includedLayouts, viewIdMap);
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.settingsContainer = (FrameLayout) bindings[3];
		this.toolbar = (Toolbar) bindings[2];
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 0x1 instead of OR-ing replaces any pending value, which loses nothing here
			// because 0x1 is the only bit.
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
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {

			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static SubSettingsBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A tag other than the expected layout string, or a missing one, aborts binding with the
		// tag in the message.
		if (!"layout/activity_sub_settings_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new SubSettingsBinding(bindingComponent, view);
	}
}
