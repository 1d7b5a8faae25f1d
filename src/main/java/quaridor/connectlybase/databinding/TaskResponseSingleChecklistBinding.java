/*
 * Binds nine views of one layout into public fields, keeping the root private: RelativeLayout
 * root, title, toolbar row, toolbar, due-date text, ProgressBar, ScrollView, a LinearLayout
 * container and an EditText. The constructor fills them from mapBindings and calls invalidateAll.
 * The resulting executeBindings pass sets the title font and binds nothing else.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class TaskResponseSingleChecklistBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Each id maps to a slot whose cast in the constructor must match the view's class, or a
	 * ClassCastException follows.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final TextView dueDateText;
	public final LinearLayout layoutToolbar;
	public final ScrollView nestedScrollView;
	public final ProgressBar progressBar;
	public final LinearLayout taskContainer;
	public final EditText taskInput;
	public final Toolbar toolbar;
	public final TextView titleText;
	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.layoutToolbar, 2);
		viewIdMap.put(R.id.toolbar, 3);
		viewIdMap.put(R.id.dueDateText, 4);
		viewIdMap.put(R.id.progressBar, 5);
		viewIdMap.put(R.id.nestedScrollView, 6);
		viewIdMap.put(R.id.taskContainer, 7);
		viewIdMap.put(R.id.taskInput, 8);
	}

	public TaskResponseSingleChecklistBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// The count 9 covers slot 0 for the root through slot 8 for the EditText.
		final Object[] bindings = mapBindings(bf, root, 9, includedLayouts, viewIdMap);
		this.dueDateText = (TextView) bindings[4];
		this.layoutToolbar = (LinearLayout) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// The view at the nestedScrollView id is cast to ScrollView, so it must be that class or a
		// subclass.
		this.nestedScrollView = (ScrollView) bindings[6];
		this.progressBar = (ProgressBar) bindings[5];
		this.taskContainer = (LinearLayout) bindings[7];
		this.taskInput = (EditText) bindings[8];
		this.toolbar = (Toolbar) bindings[3];
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any call, including the one at the end of the constructor, leaves exactly bit 0x1
			// pending.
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
		// When the bit is clear, as on a pass with nothing invalidated, the font is left alone.
		if ((dirtyFlags & 0x1L) != 0) {

			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static TaskResponseSingleChecklistBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_task_response_single_checklist_0".equals(view
				.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new TaskResponseSingleChecklistBinding(bindingComponent, view);
	}
}
