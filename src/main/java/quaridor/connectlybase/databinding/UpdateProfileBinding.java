/*
 * Binds a profile-editing layout to a User: name, status and email go into three EditTexts, and
 * one image URL feeds both a KenBurnsView background and a round profile image. setUser stores the
 * user, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 for font setup.
 * executeBindings reads the user when either bit is set and applies fonts only on 0x2, so a later
 * setUser refreshes the values without restyling.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.florent37.diagonallayout.DiagonalLayout;

import in.bizbrain.connectly.taxorigin.R;

public class UpdateProfileBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 9 to 18 come from these ids; slots 1 to 8 are tagged views whose tags the constructor
	 * clears.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final KenBurnsView profileBackground;
	public final LinearLayout editProfileButton;
	public final EditText emailInput;
	public final LinearLayout groupProfileContainer;
	public final FrameLayout groupProfileLayout;
	public final DiagonalLayout headerLayout;
	public final TextInputLayout layoutEmail;
	public final TextInputLayout layoutName;
	public final TextInputLayout layoutStatus;
	public final EditText nameInput;
	public final ImageView profileImage;
	public final EditText statusInput;
	public final LinearLayout statusContainer;
	public final Toolbar toolbar;
	public final FrameLayout toolbarLayout;
	public final TextView titleText;
	private final RelativeLayout rootLayout;
	private final TextView nameLabel;
	private final TextView emailLabel;
	/**
	 * Read once per executeBindings into a local, so a setUser during a pass takes effect on the
	 * next pass it schedules.
	 */
	private User user;
	// bit 0x1: user changed, bit 0x2: one-time font setup
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.headerLayout, 9);
		viewIdMap.put(R.id.toolbarLayout, 10);
		viewIdMap.put(R.id.toolbar, 11);
		viewIdMap.put(R.id.layoutName, 12);
		viewIdMap.put(R.id.statusContainer, 13);
		viewIdMap.put(R.id.layoutStatus, 14);
		viewIdMap.put(R.id.layoutEmail, 15);
		viewIdMap.put(R.id.groupProfileLayout, 16);
		viewIdMap.put(R.id.editGroupProfile, 17);
		viewIdMap.put(R.id.groupProfileContainer, 18);
	}

	public UpdateProfileBinding(DataBindingComponent bf, View root) {
		super(bf, root, 0);
		// 19 slots, 0 to 18; the group profile container at slot 18 is the last.
		final Object[] bindings = mapBindings(bf, root, 19, includedLayouts, viewIdMap);
		this.profileBackground = (KenBurnsView) bindings[1];
		this.profileBackground.setTag(null);
		this.editProfileButton = (LinearLayout) bindings[17];
		this.emailInput = (EditText) bindings[6];
		this.emailInput.setTag(null);
		this.groupProfileContainer = (LinearLayout) bindings[18];
		this.groupProfileLayout = (FrameLayout) bindings[16];
		this.headerLayout = (DiagonalLayout) bindings[9];
		this.layoutEmail = (TextInputLayout) bindings[15];
		this.layoutName = (TextInputLayout) bindings[12];
		this.layoutStatus = (TextInputLayout) bindings[14];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// nameLabel and emailLabel are private and touched only for their fonts.
		this.nameLabel = (TextView) bindings[7];
		this.nameLabel.setTag(null);
		this.emailLabel = (TextView) bindings[8];
		this.emailLabel.setTag(null);
		this.nameInput = (EditText) bindings[3];
		this.nameInput.setTag(null);
		this.profileImage = (ImageView) bindings[4];
		this.profileImage.setTag(null);
		this.statusInput = (EditText) bindings[5];
		this.statusInput.setTag(null);
		this.statusContainer = (LinearLayout) bindings[13];
		this.toolbar = (Toolbar) bindings[11];
		this.toolbarLayout = (FrameLayout) bindings[10];
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only 0x2 is set, yet the 0x3 checks in executeBindings still pass, so user values
			// are written as well as fonts.
			dirtyFlags = 0x2L;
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
		// Id 79 is the only one handled; the variable is cast to User, so a value of another type
		// throws ClassCastException.
		case 79:
			setUser((User) variable);
			return true;
		}
		return false;
	}

	public void setUser(User User) {
		this.user = User;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		// Listeners for id 79 are notified before the rebind, and the rebind is queued rather than
		// run here.
		notifyPropertyChanged(79);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		String profileName = null;
		String email = null;
		String imageUrl = null;
		String status = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		User user = this.user;

		// Example: after a setUser that follows the first bind, the flags are 0x1. Since 0x1 & 0x3
		// is nonzero, the values are read, but 0x1 & 0x2 is zero, so the fonts are skipped.
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null user all four strings stay null, and those nulls are still handed to the
			// setters below.
			if (user != null) {
				imageUrl = user.getImageUrl();
				email = user.getEmail();
				profileName = user.getFullName();
				status = user.getProfileStatus();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// The same imageUrl drives both the full background and the circular avatar.
			ImageBindings.loadUrl(this.profileBackground, imageUrl);
			TextViewBindingAdapter.setText(this.emailInput, email);
			TextViewBindingAdapter.setText(this.nameInput, profileName);
			ImageBindings.loadCircleUrl(this.profileImage, imageUrl);
			TextViewBindingAdapter.setText(this.statusInput, status);
		}
		// Fonts depend only on 0x2, which nothing but invalidateAll sets.
		if ((dirtyFlags & 0x2L) != 0) {

			FontUtils.setFont(this.emailInput, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.nameLabel, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.emailLabel, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.nameInput, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.statusInput, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.titleText, "Lato-Light.ttf");
		}
	}

	public static UpdateProfileBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null tag also fails this check and reaches the exception.
		if (!"layout/activity_update_profile_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new UpdateProfileBinding(bindingComponent, view);
	}
}
