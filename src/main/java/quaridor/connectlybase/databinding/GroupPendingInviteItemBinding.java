/*
 * Binds a pending group-invite row. The row shows an avatar with a grey group drawable as
 * fallback, an attempts line built from the invite's activity count plus one, and a time line. The
 * time line says how long ago the invite's updatedOn timestamp was, or shows a just-now string
 * when that gap isn't positive. setInvite marks bit 0x1 and requests a rebind; invalidateAll marks
 * 0x2, which also sets fonts on three text views. The accept and reject icons are found by id and
 * left unbound, and only bind is offered, for a view already tagged with this layout.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.GroupInvite;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.TimeUtils;

import in.bizbrain.connectly.taxorigin.R;

public class GroupPendingInviteItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The accept and reject icons take slots 5 and 6 by id. Slots 0 to 4 come from binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.accept, 5);
        viewIds.put(R.id.reject, 6);
    }

    // views
    public final ImageView acceptButton;
    public final TextView attemptsText;
    public final ImageView avatar;
    public final TextView nameText;
    public final ImageView rejectButton;
    public final TextView timeText;
    private final LinearLayout container;
    // variables
    private GroupInvite invite;
    /**
     * Bit meanings: 0x1 invite changed, 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public GroupPendingInviteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIds);
        this.acceptButton = (ImageView) bindings[5];
        this.attemptsText = (TextView) bindings[4];
        this.attemptsText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rejectButton = (ImageView) bindings[6];
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        switch (variableId) {
            case 30:
                setInvite((GroupInvite) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInvite(GroupInvite Invite) {
        this.invite = Invite;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userImageUrl = null;
        quaridor.connectlybase.data.api.model.GroupInvite invite = this.invite;
        // Defaults to 0, so a null invite still shows one attempt after the increment below.
        int inviteactivityCount = 0;
        // Defaults to 0, so with a null invite the gap equals TimeUtils.now() itself.
        long invitecreatedOn = 0;
        long msToInviteElapsed;
        java.lang.String attemptsTextGetStringInviteInviteactivityCount;
        boolean msToInviteElapsedIsPositive;

        if ((dirtyFlags & 0x3L) != 0) {
                if (invite != null) {
                    // read invite.imageUrl
                    userImageUrl = invite.getImageUrl();
                    // read invite.activityCount
                    inviteactivityCount = invite.getActivityCount();
                    // read invite.createdOn
                    invitecreatedOn = invite.getUpdatedOn();
                }

                // read activityCount + 1
                inviteactivityCount++;
                // read now - createdOn
                msToInviteElapsed = TimeUtils.now() - invitecreatedOn;
                attemptsTextGetStringInviteInviteactivityCount = attemptsText.getResources().getString(R.string.invite_attempts, inviteactivityCount);
                msToInviteElapsedIsPositive = msToInviteElapsed > 0L;
            // In the local copy, bit 0x8 marks a positive gap and gates the formatted time below;
            // 0x4 marks a gap of zero or less.
            if((dirtyFlags & 0x3L) != 0) {
                if(msToInviteElapsedIsPositive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        } else {
            msToInviteElapsedIsPositive = false;
            attemptsTextGetStringInviteInviteactivityCount = null;
            msToInviteElapsed = 0;
        }
        java.lang.String timeTextString;
        // Only a positive gap is passed to DateTimeUtils.formatElapsed and inserted into
        // R.string.invite_time.
        if ((dirtyFlags & 0x8L) != 0) {
            // read timeText.getResources().getString(R.string.invite_time, DateTimeUtils.formatElapsed(now - createdOn))
            timeTextString = timeText.getResources().getString(R.string.invite_time, DateTimeUtils.formatElapsed(msToInviteElapsed));
        } else {
            timeTextString = null;
        }
        // A gap of zero or less, for example a timestamp at or ahead of now, replaces the text
        // with R.string.just_now.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!msToInviteElapsedIsPositive) {
                timeTextString = timeText.getResources().getString(R.string.just_now);
            }
        } else {
            timeTextString = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.attemptsText, attemptsTextGetStringInviteInviteactivityCount);
            ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.ic_group_grey_600_24dp));
            // All three views are updated together whenever the invite or the full-rebind bit
            // changes, so a reused row never keeps an old time.
            TextViewBindingAdapter.setText(this.timeText, timeTextString);
        }
        // Fonts depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.attemptsText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
    }

    /**
     * <p>Binds a new GroupPendingInviteItemBinding to existing views</p>
     */
    public static GroupPendingInviteItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout is accepted; any other view throws.
        if (!"layout/list_item_group_pending_invite_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GroupPendingInviteItemBinding(bindingComponent, root);
    }
}
