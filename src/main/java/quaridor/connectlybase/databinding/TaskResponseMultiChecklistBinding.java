/*
 * Binds nine views of one layout into fields: a RelativeLayout root, title, toolbar row, toolbar,
 * due-date text, a plain View, a ScrollView, a LinearLayout container and a FloatingActionButton.
 * The constructor fills them through mapBindings. invalidateAll then marks one dirty bit so the
 * next executeBindings sets the title font, which is the only attribute bound.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class TaskResponseMultiChecklistBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final FloatingActionButton addCheckListButton;
	public final LinearLayout checkListContainer;
	public final TextView dueDateText;
	public final View focusThief;
	public final LinearLayout layoutToolbar;
	public final ScrollView scrollView;
	public final Toolbar toolbar;
	public final TextView titleText;
	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1;

	static {
		// Slots 2 through 8 come from ids. The scroll view's id is taken from the support design
		// library's R class, not the app's, so the layout must carry that id or slot 6 stays null.
		viewIdMap.put(R.id.layoutToolbar, 2);
		viewIdMap.put(R.id.toolbar, 3);
		viewIdMap.put(R.id.dueDateText, 4);
		viewIdMap.put(R.id.focus_thief, 5);
		viewIdMap.put(android.support.design.R.id.scrollView, 6);
		viewIdMap.put(R.id.checkListContainer, 7);
		viewIdMap.put(R.id.addCheckList, 8);
	}

	public TaskResponseMultiChecklistBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// Nine slots, indices 0 to 8; the add-checklist button sits in the last one.
		final Object[] bindings = mapBindings(bf, root, 9, includedLayouts, viewIdMap);
		this.addCheckListButton = (FloatingActionButton) bindings[8];
		this.checkListContainer = (LinearLayout) bindings[7];
		this.dueDateText = (TextView) bindings[4];
		this.focusThief = (View) bindings[5];
		this.layoutToolbar = (LinearLayout) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Only the root and title were found by tag, so only their binding markers are cleared
		// once resolved.
		this.rootLayout.setTag(null);
		this.scrollView = (ScrollView) bindings[6];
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
		// No case exists, so any variable id returns false.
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
		// Taking and resetting the flags together under the lock keeps a concurrent invalidateAll
		// from being cleared unseen.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {

			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static TaskResponseMultiChecklistBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_task_response_multi_checklist_0".equals(view
				.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new TaskResponseMultiChecklistBinding(bindingComponent, view);
	}
}
