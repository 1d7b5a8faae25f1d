/*
 * Drives the group overview screen from one Group and four flags: member, public, owner and
 * subscribed. Each setter stores its value, ORs in its own dirty bit (0x1 group, 0x2 member, 0x4
 * public, 0x8 owner, 0x10 subscribed) and requests a rebind. invalidateAll sets 0x20 instead, and
 * every mask tested in executeBindings includes that bit, which forces a full pass.
 * executeBindings snapshots the flags and recomputes only the view properties whose mask
 * intersects them: texts and image from the group, visibilities and backgrounds from flag
 * combinations, and fonts only on a full pass.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import in.bizbrain.connectly.taxorigin.R;

public class GroupOverviewBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Ids fill slots 21 to 23; each other slot from 0 to 20 is a view whose tag the constructor
	 * clears after taking it.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.layoutName, 21);
		sViewsWithIds.put(R.id.categoryImage, 22);
		sViewsWithIds.put(R.id.toolbar, 23);
	}

	public final ImageView categoryImage;
	private final LinearLayout infoContainer;
	public final Button joinButton;
	public final LinearLayout layoutName;
	public final LinearLayout startChatContainer;
	private final FrameLayout rootFrame;
	// variables
	private Group group;
	private boolean isMember;
	private boolean isOwner;
	private boolean isPublic;
	private boolean isSubscribed;
	private final TextView messageCountText;
	private final TextView createdByText;
	private final TextView descriptionText;
	public final KenBurnsView backgroundImage;
	private final LinearLayout adminPanel;
	private final TextView subtitleText;
	public final TextView titleText;
	private final TextView leaveText;
	private final ProgressBar progressBar;
	public final TextView footerText;
	private final TextView membersLabel;
	private final TextView memberCountText;
	private final LinearLayout messagesContainer;
	private final TextView messagesLabel;
	public final LinearLayout membersContainer;
	public final Toolbar toolbar;
	public final TextView typeText;
	public final LinearLayout leaveGroupContainer;
	// views end
	private long dirtyFlags = -1;

	public GroupOverviewBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 24 is the array length, one past the highest slot used, which is 23.
		final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
		this.categoryImage = (ImageView) bindings[22];
		this.infoContainer = (LinearLayout) bindings[1];
		this.infoContainer.setTag(null);
		this.joinButton = (Button) bindings[14];
		this.joinButton.setTag(null);
		this.layoutName = (LinearLayout) bindings[21];
		this.startChatContainer = (LinearLayout) bindings[18];
		this.startChatContainer.setTag(null);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.messageCountText = (TextView) bindings[10];
		this.messageCountText.setTag(null);
		this.createdByText = (TextView) bindings[11];
		this.createdByText.setTag(null);
		this.descriptionText = (TextView) bindings[12];
		this.descriptionText.setTag(null);
		this.backgroundImage = (KenBurnsView) bindings[2];
		this.backgroundImage.setTag(null);
		this.adminPanel = (LinearLayout) bindings[15];
		this.adminPanel.setTag(null);
		this.subtitleText = (TextView) bindings[17];
		this.subtitleText.setTag(null);
		this.titleText = (TextView) bindings[3];
		this.titleText.setTag(null);
		this.leaveText = (TextView) bindings[19];
		this.leaveText.setTag(null);
		this.progressBar = (ProgressBar) bindings[20];
		this.progressBar.setTag(null);
		this.footerText = (TextView) bindings[13];
		this.footerText.setTag(null);
		this.membersLabel = (TextView) bindings[6];
		this.membersLabel.setTag(null);
		this.memberCountText = (TextView) bindings[7];
		this.memberCountText.setTag(null);
		this.messagesContainer = (LinearLayout) bindings[8];
		this.messagesContainer.setTag(null);
		this.messagesLabel = (TextView) bindings[9];
		this.messagesLabel.setTag(null);
		this.membersContainer = (LinearLayout) bindings[5];
		this.membersContainer.setTag(null);
		this.toolbar = (Toolbar) bindings[23];
		this.typeText = (TextView) bindings[4];
		this.typeText.setTag(null);
		this.leaveGroupContainer = (LinearLayout) bindings[16];
		this.leaveGroupContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 is the full-pass bit. Every mask in executeBindings contains it, so each view
			// property is recomputed, including the fonts, which are applied only under this bit.
			dirtyFlags = 0x20L;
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
		boolean variableSet = true;
		switch (variableId) {
			case 29:
				setGroup((Group) variable);
				break;
			case 8:
				setOwner((Boolean) variable);
				break;
			case 37:
				setPublic((Boolean) variable);
				break;
			case 3:
				setSubscribed((Boolean) variable);
				break;
			case 13:
				setMember(((Boolean) variable).booleanValue());
				break;
			default:
				variableSet = false;
		}
		return variableSet;
	}

	/**
	 * ORs bit 0x1 under the lock, so a running executeBindings either took the earlier flags or
	 * leaves this bit for the next pass. It then notifies property 29 and schedules a rebind; the
	 * other four setters follow the same steps with their own bit and id.
	 */
	public void setGroup(Group group) {
		this.group = group;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	public void setMember(boolean isMember) {
		this.isMember = isMember;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(37);
		super.requestRebind();
	}

	public void setOwner(boolean _owner) {
		this.isOwner = _owner;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false: the constructor passes 0 observed fields, so changes inside a Group object
		// refresh views only through setGroup or invalidateAll.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a setter running during this pass re-marks its bit
		// for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Group group = this.group;
		boolean member = this.isMember;
		boolean _public = this.isPublic;
		boolean owner = this.isOwner;
		boolean subscribed = this.isSubscribed;
		String groupImage;
		String typeCategoryText;
		String leaveLabel;
		String groupTitle;
		String totalMessagesText;
		int progressVisibility;
		int infoVisibility;
		String groupDescription;
		String joinLabel;
		String createdByLabel;
		String totalMembersText;
		int descriptionVisibility;
		int groupIsNull;
		// Mask 0x21 means the group changed or this is a full pass. A null group leaves zeros and
		// nulls, which show the progress bar and hide the info container; the type and created-by
		// strings are then formatted with null names.
		if ((dirtyFlags & 0x21L) != 0) {
			long createdAt;
			long totalMessages;
			String createdByName;
			int totalMembers;
			boolean isGroup;
			boolean showDescription;
			String typeName;
			String categoryName;
			if (group != null) {
				showDescription = group.hasGroupDescription();
				totalMessages = group.getMessageCount();
				isGroup = group.isRoot();
				groupImage = group.getImageUrl();
				groupTitle = group.getName();
				createdAt = group.getCreatedOn();
				groupDescription = group.getGroupDescription();
				createdByName = group.getCreatedByName();
				typeName = group.getTypeName(getRoot().getContext());
				totalMembers = group.getMemberCount();
				categoryName = group.getCurrentCategoryName(getRoot().getContext());
			}
			else {
				categoryName = null;
				totalMembers = 0;
				groupDescription = null;
				groupImage = null;
				isGroup = false;
				totalMessages = 0;
				showDescription = false;
				createdByName = null;
				groupTitle = null;
				typeName = null;
				createdAt = 0;
			}
			// Bits ORed into the local copy here and below record which branch was taken. Later
			// steps test 0x4000, 0x10000, 0x100000, 0x800000000 and 0x4000000000 to decide extra
			// work.
			if ((dirtyFlags & 0x21L) != 0) {
				if (showDescription) {
					dirtyFlags |= 0x200L;
				}
				else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x21L) != 0) {
				if (isGroup) {
					dirtyFlags |= 0x80000L | 0x20000000000L;
				}
				else {
					dirtyFlags |= 0x40000L | 0x10000000000L;
				}
			}
			if (group == null) {
				groupIsNull = 1;
			}
			else {
				groupIsNull = 0;
			}
			if ((dirtyFlags & 0x21L) != 0) {
				if (groupIsNull != 0) {
					dirtyFlags |= 0x80000000L | 0x2000000000L;
				}
				else {
					dirtyFlags |= 0x40000000L | 0x1000000000L;
				}
			}
			// 0 and 8 are View.VISIBLE and View.GONE throughout this method; for example, a group
			// without a description yields 8 and hides the description text.
			descriptionVisibility = showDescription ? 0 : 8;
			// Both counts pass through AppUtils.formatCompactUpper with a second argument of 0.
			// The creation time is formatted separately by DateTimeUtils and inserted into the
			// created-by string along with the creator's name.
			totalMessagesText = AppUtils.formatCompactUpper(totalMessages, 0);
			// isRoot picks between group and topic wording for both the leave label and the join
			// button.
			leaveLabel = isGroup ? this.leaveText.getResources().getString(R.string.group_leave)
					: this.leaveText.getResources().getString(R.string.topic_leave);
			joinLabel = isGroup ? this.joinButton.getResources().getString(R.string.title_join_group)
					: this.joinButton.getResources().getString(R.string.title_join_topic);
			String createdAtText = DateTimeUtils.formatDate(createdAt);
			totalMembersText = AppUtils.formatCompactUpper(totalMembers, 0);
			typeCategoryText = this.typeText.getResources().getString(R.string.group_type_category_text, typeName, categoryName);
			// Exactly one of the progress bar and the info container is visible: a null group
			// shows the progress bar, and a loaded one shows the info container.
			progressVisibility = groupIsNull != 0 ? 0 : 8;
			infoVisibility = groupIsNull != 0 ? 8 : 0;
			createdByLabel = this.createdByText.getResources().getString(R.string.created_by_user_time, createdByName, createdAtText);
		}
		else {
			groupImage = null;
			typeCategoryText = null;
			totalMessagesText = null;
			groupTitle = null;
			groupDescription = null;
			joinLabel = null;
			infoVisibility = 0;
			groupIsNull = 0;
			progressVisibility = 0;
			totalMembersText = null;
			descriptionVisibility = 0;
			leaveLabel = null;
			createdByLabel = null;
		}
		int createdByVisibility;
		// Mask 0x22 means member changed or this is a full pass; the created-by line shows only
		// for members.
		if ((dirtyFlags & 0x22L) != 0) {
			if ((dirtyFlags & 0x22L) != 0) {
				if (member) {
					dirtyFlags |= 0x2000L;
				}
				else {
					dirtyFlags |= 0x1000L;
				}
			}
			createdByVisibility = member ? 0 : 8;
		}
		else {
			createdByVisibility = 0;
		}
		// Turns the public flag into bits. 0x4000 (not public, under 0x25) makes a later step
		// recompute groupIsNull. 0x800000000 (public, under 0x3c) enables the admin-panel
		// computation.
		if ((dirtyFlags & 0x3dL) != 0) {
			if ((dirtyFlags & 0x25L) != 0) {
				if (_public) {
					dirtyFlags |= 0x8000L;
				}
				else {
					dirtyFlags |= 0x4000L;
				}
			}
			if ((dirtyFlags & 0x3cL) != 0) {
				if (_public) {
					dirtyFlags |= 0x800000000L;
				}
				else {
					dirtyFlags |= 0x400000000L;
				}
			}
		}
		int notOwner;
		// Mask 0x2c covers a change to public or owner, or a full pass. notOwner feeds the
		// start-chat visibility and, for non-subscribers, the admin panel.
		if ((dirtyFlags & 0x2cL) != 0) {
			if (!owner) {
				notOwner = 1;
			}
			else {
				notOwner = 0;
			}
			if ((dirtyFlags & 0x2cL) != 0) {
				if (notOwner != 0) {
					dirtyFlags |= 0x200000000000L;
				}
				else {
					dirtyFlags |= 0x100000000000L;
				}
			}
		}
		else {
			notOwner = 0;
		}
		if ((dirtyFlags & 0x34L) != 0) {
			if ((dirtyFlags & 0x34L) != 0) {
				if (subscribed) {
					dirtyFlags |= 0x80L;
				}
				else {
					dirtyFlags |= 0x40L;
				}
			}
			// Under the public bit, a non-subscriber sets 0x4000000000, which makes a later step
			// recompute notOwner when the 0x2c block was skipped.
			if ((dirtyFlags & 0x800000000L) != 0) {
				if (subscribed) {
					dirtyFlags |= 0x8000000000L;
				}
				else {
					dirtyFlags |= 0x4000000000L;
				}
			}
		}
		// When public is false under 0x25, groupIsNull is recomputed here because the group block
		// may have been skipped this pass (only public changed), leaving it at the default of 0.
		if ((dirtyFlags & 0x4000L) != 0) {
			if (group == null) {
				groupIsNull = 1;
			}
			else {
				groupIsNull = 0;
			}
			if ((dirtyFlags & 0x21L) != 0) {
				if (groupIsNull != 0) {
					dirtyFlags |= 0x80000000L | 0x2000000000L;
				}
				else {
					dirtyFlags |= 0x40000000L | 0x1000000000L;
				}
			}
		}
		if ((dirtyFlags & 0x800000000L) != 0) {
			if ((dirtyFlags & 0x34L) != 0) {
				if (subscribed) {
					dirtyFlags |= 0x80L;
				}
				else {
					dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0x800000000L) != 0) {
				if (subscribed) {
					dirtyFlags |= 0x8000000000L;
				}
				else {
					dirtyFlags |= 0x4000000000L;
				}
			}
		}
		// From here groupIsNull serves as a hide-join flag. It becomes 1 for a public group, and
		// otherwise stays 1 for a null group and 0 for a loaded one.
		if ((dirtyFlags & 0x25L) != 0) {
			if (_public) {
				groupIsNull = 1;
			}
			if ((dirtyFlags & 0x25L) != 0) {
				if (groupIsNull != 0) {
					dirtyFlags |= 0x20000L | 0x200000L;
				}
				else {
					dirtyFlags |= 0x10000L | 0x100000L;
				}
			}
		}
		else {
			groupIsNull = 0;
		}
		int notJoinRequested;
		boolean joinRequested;
		// Bits 0x10000 and 0x100000 were set above only when the hide-join flag is 0, so the group
		// is non-null when isRequestSend is read.
		if ((dirtyFlags & 0x110000L) != 0) {
			if (group != null) {
				joinRequested = group.isRequestSend();
			}
			else {
				joinRequested = false;
			}
			if ((dirtyFlags & 0x10000L) != 0) {
				notJoinRequested = !joinRequested ? 1 : 0;
			}
			else {
				notJoinRequested = 0;
			}
		}
		else {
			joinRequested = false;
			notJoinRequested = 0;
		}
		Drawable startChatBackground;
		int leaveGroupVisibility;
		// Mask 0x34 covers a change to public or subscribed, or a full pass. Subscribed and public
		// shows the leave container and gives the start-chat container the _half drawable;
		// otherwise the leave container is gone and the full drawable is used.
		if ((dirtyFlags & 0x34L) != 0) {
			boolean subscribedAndPublic;
			if (subscribed) {
				subscribedAndPublic = _public;
			}
			else {
				subscribedAndPublic = false;
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (subscribedAndPublic) {
					dirtyFlags |= 0x800L | 0x80000000000L;
				}
				else {
					dirtyFlags |= 0x400L | 0x40000000000L;
				}
			}
			leaveGroupVisibility = subscribedAndPublic ? 0 : 8;
			startChatBackground = subscribedAndPublic ? getDrawableFromResource(this.startChatContainer, R.drawable.bg_leave_group_button_half)
					: getDrawableFromResource(this.startChatContainer, R.drawable.bg_leave_group_button);
		}
		else {
			startChatBackground = null;
			leaveGroupVisibility = 0;
		}
		// Recomputes notOwner for the public, not-subscribed case, covering passes where only
		// subscribed changed and notOwner was left at 0 above.
		if ((dirtyFlags & 0x4000000000L) != 0) {
			if (!owner) {
				notOwner = 1;
			}
			else {
				notOwner = 0;
			}
			if ((dirtyFlags & 0x2cL) != 0) {
				if (notOwner != 0) {
					dirtyFlags |= 0x200000000000L;
				}
				else {
					dirtyFlags |= 0x100000000000L;
				}
			}
		}
		int joinVisibility;
		int footerVisibility;
		// A public group or a null group forces joinRequested true and notJoinRequested 1, which
		// hides both the join button and the footer. A private group with a sent request hides the
		// button and shows the footer. A private group without a request shows the button and
		// hides the footer.
		if ((dirtyFlags & 0x25L) != 0) {
			if (groupIsNull != 0) {
				notJoinRequested = 1;
			}
			if (groupIsNull != 0) {
				joinRequested = true;
			}
			if ((dirtyFlags & 0x25L) != 0) {
				if (notJoinRequested != 0) {
					dirtyFlags |= 0x800000L;
				}
				else {
					dirtyFlags |= 0x400000L;
				}
			}
			if ((dirtyFlags & 0x25L) != 0) {
				if (joinRequested) {
					dirtyFlags |= 0x20000000L;
				}
				else {
					dirtyFlags |= 0x10000000L;
				}
			}
			joinVisibility = joinRequested ? 8 : 0;
			footerVisibility = notJoinRequested != 0 ? 8 : 0;
		}
		else {
			joinVisibility = 0;
			footerVisibility = 0;
		}
		int showAdminPanel;
		// The admin panel ends up visible only when the group is public and the user is either
		// subscribed or not the owner. For example, public, not subscribed and owner gives
		// notOwner 0, so the panel is GONE.
		if ((dirtyFlags & 0x800000000L) != 0) {
			if (subscribed) {
				showAdminPanel = 1;
			}
			else {
				showAdminPanel = notOwner;
			}
		}
		else {
			showAdminPanel = 0;
		}
		int adminPanelVisibility;
		// A non-public group forces showAdminPanel to 0, which also covers passes where bit
		// 0x800000000 was unset and the value kept its default.
		if ((dirtyFlags & 0x3cL) != 0) {
			if (!_public) {
				showAdminPanel = 0;
			}
			if ((dirtyFlags & 0x3cL) != 0) {
				if (showAdminPanel != 0) {
					dirtyFlags |= 0x2000000L;
				}
				else {
					dirtyFlags |= 0x1000000L;
				}
			}
			adminPanelVisibility = showAdminPanel != 0 ? 0 : 8;
		}
		else {
			adminPanelVisibility = 0;
		}
		Drawable leaveGroupBackground;
		int startChatVisibility;
		// Not owner and public shows the start-chat container and gives the leave container the
		// _half drawable; any other combination hides start chat and uses the full drawable.
		if ((dirtyFlags & 0x2cL) != 0) {
			boolean notOwnerAndPublic;
			if (notOwner != 0) {
				notOwnerAndPublic = _public;
			}
			else {
				notOwnerAndPublic = false;
			}
			if ((dirtyFlags & 0x2cL) != 0) {
				if (notOwnerAndPublic) {
					dirtyFlags |= 0x8000000L | 0x200000000L;
				}
				else {
					dirtyFlags |= 0x4000000L | 0x100000000L;
				}
			}
			leaveGroupBackground = notOwnerAndPublic ? getDrawableFromResource(this.leaveGroupContainer, R.drawable.bg_start_chat_button_half)
					: getDrawableFromResource(this.leaveGroupContainer, R.drawable.bg_start_chat_button);
			startChatVisibility = notOwnerAndPublic ? 0 : 8;
		}
		else {
			startChatVisibility = 0;
			leaveGroupBackground = null;
		}
		// Each view is written only under the same mask that computed its value, so defaults from
		// skipped branches are never applied.
		if ((dirtyFlags & 0x21L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, groupTitle);
			TextViewBindingAdapter.setText(this.typeText, typeCategoryText);
			TextViewBindingAdapter.setText(this.joinButton, joinLabel);
			this.infoContainer.setVisibility(infoVisibility);
			TextViewBindingAdapter.setText(this.messageCountText, totalMessagesText);
			TextViewBindingAdapter.setText(this.createdByText, createdByLabel);
			TextViewBindingAdapter.setText(this.descriptionText, groupDescription);
			this.descriptionText.setVisibility(descriptionVisibility);
			TextViewBindingAdapter.setText(this.leaveText, leaveLabel);
			this.progressBar.setVisibility(progressVisibility);
			TextViewBindingAdapter.setText(this.memberCountText, totalMembersText);
			ImageBindings.loadUrl(this.backgroundImage, groupImage);
		}
		// Fonts change only on a full pass, so the setters never reapply them.
		if ((dirtyFlags & 0x20L) != 0) {
			FontUtils.setFont(this.titleText, "Lato-Light.ttf");
			FontUtils.setFont(this.typeText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.joinButton, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.messageCountText, "OpenSans-Semibold.ttf");
			FontUtils.setFont(this.createdByText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.descriptionText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.subtitleText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.leaveText, "OpenSans-Regular.ttf");
			FontUtils.setFont(this.membersLabel, "OpenSans-Light.ttf");
			FontUtils.setFont(this.memberCountText, "OpenSans-Semibold.ttf");
			FontUtils.setFont(this.messagesLabel, "OpenSans-Light.ttf");
			FontUtils.setFont(this.footerText, "OpenSans-Regular.ttf");
		}
		if ((dirtyFlags & 0x25L) != 0) {
			this.joinButton.setVisibility(joinVisibility);
			this.footerText.setVisibility(footerVisibility);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			ViewBindingAdapter.setBackground(this.startChatContainer, startChatBackground);
			this.leaveGroupContainer.setVisibility(leaveGroupVisibility);
		}
		if ((dirtyFlags & 0x2cL) != 0) {
			this.startChatContainer.setVisibility(startChatVisibility);
			ViewBindingAdapter.setBackground(this.leaveGroupContainer, leaveGroupBackground);
		}
		if ((dirtyFlags & 0x22L) != 0) {
			this.createdByText.setVisibility(createdByVisibility);
		}
		if ((dirtyFlags & 0x3cL) != 0) {
			this.adminPanel.setVisibility(adminPanelVisibility);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			// The member and message rows accept clicks only for public groups.
			this.messagesContainer.setClickable(_public);
			this.membersContainer.setClickable(_public);
		}
	}
	public static GroupOverviewBinding bind(View view, DataBindingComponent bindingComponent) {
		if (!"layout/activity_group_overview_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new GroupOverviewBinding(bindingComponent, view);
	}
}
