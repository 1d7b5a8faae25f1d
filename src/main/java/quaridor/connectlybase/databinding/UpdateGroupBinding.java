/*
 * Wraps 25 views of a form layout with an avatar, name, description and member-limit inputs, three
 * radio buttons, a checkbox and a save button. Twelve views in slots 1 to 12 are found by binding
 * tag and the rest, in slots 13 to 24, by id; the constructor clears the tags on the tagged ones
 * and the root. No variables exist, so executeBindings only applies static styling: a white tint
 * on the avatar, per-view fonts and a length cap on the member-limit input, all keyed to the one
 * dirty bit set by invalidateAll.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.SquareImageView;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class UpdateGroupBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Ids start at slot 13 because slots 0 to 12 belong to the root and the twelve tagged views.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final AppBarLayout appBarLayout;
	public final ImageView groupAvatar;
	public final TextView subtitleText;
	public final CheckBox checkboxJoinForm;
	public final Button saveButton;
	public final View gradientTop;
	public final EditText groupNameInput;
	public final EditText groupDescriptionInput;
	public final EditText memberLimitInput;
	public final SquareImageView groupProfile;
	public final RadioButton openGroupRadio;
	public final ImageView groupTypeInfo;
	public final RadioButton closedGroupRadio;
	public final RadioButton joinFormRadio;
	public final ImageView joinFormInfo;
	public final LinearLayout layoutCategory;
	public final LinearLayout layoutDetails;
	public final TextInputLayout layoutGroupDescription;
	public final TextInputLayout layoutGroupName;
	public final TextInputLayout layoutMemberLimit;
	public final TextView categoryLabel;
	public final Toolbar toolbar;
	public final TextView titleText;
	private final CoordinatorLayout coordinatorLayout;
	private final TextView headerText;
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.app_bar_layout, 13);
		viewIdMap.put(R.id.groupProfile, 14);
		viewIdMap.put(R.id.gradientTop, 15);
		viewIdMap.put(R.id.toolbar, 16);
		viewIdMap.put(R.id.layoutDetails, 17);
		viewIdMap.put(R.id.layoutGroupName, 18);
		viewIdMap.put(R.id.layoutGroupDescription, 19);
		viewIdMap.put(R.id.layoutMemberLimit, 20);
		viewIdMap.put(R.id.groupTypeInfo, 21);
		viewIdMap.put(R.id.layoutCategory, 22);
		viewIdMap.put(R.id.checkboxJoinForm, 23);
		viewIdMap.put(R.id.joinFormInfo, 24);
	}

    // Names the screens use for the views above.
    public final TextView groupTypeLabel;

	public UpdateGroupBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// 25 slots span index 0 to 24; the joinFormInfo image at slot 24 is the highest.
		final Object[] bindings = mapBindings(bf, root, 25, includedLayouts, viewIdMap);
		this.appBarLayout = (AppBarLayout) bindings[13];
		// Every view whose tag is cleared below was located by its binding tag; views such as
		// appBarLayout, found by id, keep their tags.
		this.groupAvatar = (ImageView) bindings[1];
		this.groupAvatar.setTag(null);
		this.subtitleText = (TextView) bindings[11];
		this.subtitleText.setTag(null);
		this.checkboxJoinForm = (CheckBox) bindings[23];
		this.saveButton = (Button) bindings[12];
		this.saveButton.setTag(null);
		this.gradientTop = (View) bindings[15];
		this.groupNameInput = (EditText) bindings[4];
		this.groupNameInput.setTag(null);
		this.groupDescriptionInput = (EditText) bindings[5];
		this.groupDescriptionInput.setTag(null);
		this.memberLimitInput = (EditText) bindings[3];
		this.memberLimitInput.setTag(null);
		this.groupProfile = (SquareImageView) bindings[14];
		this.openGroupRadio = (RadioButton) bindings[8];
		this.openGroupRadio.setTag(null);
		this.groupTypeInfo = (ImageView) bindings[21];
		this.closedGroupRadio = (RadioButton) bindings[7];
		this.closedGroupRadio.setTag(null);
		this.joinFormRadio = (RadioButton) bindings[9];
		this.joinFormRadio.setTag(null);
		this.joinFormInfo = (ImageView) bindings[24];
		this.layoutCategory = (LinearLayout) bindings[22];
		this.layoutDetails = (LinearLayout) bindings[17];
		this.layoutGroupDescription = (TextInputLayout) bindings[19];
		this.layoutGroupName = (TextInputLayout) bindings[18];
		this.layoutMemberLimit = (TextInputLayout) bindings[20];
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.headerText = (TextView) bindings[10];
		this.headerText.setTag(null);
		this.categoryLabel = (TextView) bindings[6];
		this.categoryLabel.setTag(null);
		this.toolbar = (Toolbar) bindings[16];
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		// groupTypeLabel and the private headerText refer to the same TextView from slot 10, so
		// outside code reaches that view only through groupTypeLabel.
		this.groupTypeLabel = this.headerText;
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Replaces the flags with 0x1, the only bit executeBindings checks.
	 */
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
		// No variable id has a case, so every id returns false and nothing is stored.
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
		// Flags are read and reset together so a rebind requested during the styling below is not
		// lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {

			// The tint is applied only when the build SDK level is 8 or higher; below that the
			// avatar keeps its own colours.
			if (getBuildSdkInt() >= 8) {
				// getColorFromResource resolves md_white through the avatar view's resources.
				this.groupAvatar.setColorFilter(getColorFromResource(this.groupAvatar, R.color.md_white));
			}
			FontUtils.setFont(this.subtitleText, "OpenSans-Regular.ttf");
			// The save button alone gets the semibold face; the other form views use the regular
			// one.
			FontUtils.setFont(this.saveButton, "OpenSans-Semibold.ttf");
			FontUtils.setFont(this.groupNameInput, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.groupDescriptionInput, "OpenSans-Regular.ttf");
			// Caps the member-limit field at 25 characters of input; the cap is a text length, not
			// a numeric bound.
			TextViewBindingAdapter.setMaxLength(this.memberLimitInput, 25);
			FontUtils.setFont(this.memberLimitInput, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.openGroupRadio, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.closedGroupRadio, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.joinFormRadio, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.headerText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.categoryLabel, "OpenSans-Regular.ttf");
			// The title uses Lato, like the titles in the other bindings here, while the rest of
			// this form uses OpenSans.
			FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
		}
	}

	public static UpdateGroupBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Throws when the view's tag is not the expected layout tag, for example a view inflated
		// from another layout.
		if (!"layout/activity_update_group_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new UpdateGroupBinding(bindingComponent, view);
	}
}
