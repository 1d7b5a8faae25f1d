/*
 * Binds a member-picker list row to one user. The row shows the full name, an avatar with a grey
 * person drawable as fallback, an uppercased first-name initial shown only when the image url is
 * empty, and a checkbox. setUser stores the user, marks bit 0x1 and requests a rebind;
 * invalidateAll marks 0x2, which also sets fonts on the checkbox and the name. The checkbox's
 * checked state is not bound here, so callers own it. Rows are built by the inflate methods or by
 * bind on a view carrying this layout's tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import in.bizbrain.connectly.taxorigin.R;

public class GroupMemberInviteItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because all five views, the checkbox included, are found through binding tags.
     */
    private static final SparseIntArray viewIds = null;
    // views
    public final CheckBox checkBox;
    public final TextView initialText;
    private final ImageView avatar;
    private final LinearLayout container;
    private final TextView nameText;
    // variables
    private BasicUser user;
    /**
     * Bit meanings: 0x1 user changed, 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public GroupMemberInviteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the avatar, 2 the initial, 3 the name and 4 the checkbox.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.initialText = (TextView) bindings[2];
        this.initialText.setTag(null);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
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
        // Returns true only for the id that setUser notifies with. Any other id leaves the row
        // unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 79:
                setUser((BasicUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(BasicUser User) {
        // A null user is accepted. The next pass then clears the texts, hides the initial and
        // passes a null url.
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so a setUser call arriving mid-pass schedules
        // another pass instead of being dropped.
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String firstNameInitial = null;
        int initialVisibility = 0;
        boolean userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty = false;
        java.lang.String userImageUrl = null;
        java.lang.String firstName = null;
        java.lang.String userFullName = null;
        quaridor.connectlybase.data.api.model.BasicUser user = this.user;
        java.lang.String initialTextUppercaseInitialTextComStringInitialText = null;

        // Mask 0x3 means a user change or a full rebind; in either case the url, first name and
        // full name are all re-read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.firstName
                    firstName = user.getFirstName();
                    // read user.fullName
                    userFullName = user.getFullName();
                }

                // read user.imageUrl.isEmpty()
                if (userImageUrl != null) {
                    // A null url keeps this false, which hides the initial just as a non-empty url
                    // does.
                    userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty = userImageUrl.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read user.firstName.substring(0, 1)
                if (firstName != null && !firstName.isEmpty()) {
                    // An empty first name leaves the initial null, since substring(0, 1) throws
                    // on "". Example: "ravi" gives "R" once uppercased.
                    firstNameInitial = firstName.substring(0, 1);
                }
                // the initial is shown only while there is no image url
                initialVisibility = userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                // read user.firstName.substring(0, 1).toUpperCase()
                if (firstNameInitial != null) {
                    initialTextUppercaseInitialTextComStringInitialText = firstNameInitial.toUpperCase();
                }
        }
        // Text, visibility and avatar are set together in one block, so binding a new user never
        // leaves the previous user's initial showing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.initialText, initialTextUppercaseInitialTextComStringInitialText);
            this.initialText.setVisibility(initialVisibility);
            // The person drawable is passed as the fallback alongside a url that may be null or
            // empty.
            ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.ic_person_grey_600_24dp));
            TextViewBindingAdapter.setText(this.nameText, userFullName);
        }
        // Fonts depend on no variable, so they are applied only when the full-rebind bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.checkBox, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
    }

    /**
     * <p>Inflates and binds a new GroupMemberInviteItemBinding.</p>
     */
    public static GroupMemberInviteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates and binds a new GroupMemberInviteItemBinding.</p>
     */
    public static GroupMemberInviteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates list_item_group_member_invite and lets DataBindingUtil create this binding for
        // the new views.
        return android.databinding.DataBindingUtil.<GroupMemberInviteItemBinding>inflate(inflater, R.layout.list_item_group_member_invite, root, attachToRoot, bindingComponent);
    }

    /**
     * <p>Binds a new GroupMemberInviteItemBinding to existing views</p>
     */
    public static GroupMemberInviteItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects a root that doesn't carry this layout's tag, which also covers a null tag.
        if (!"layout/list_item_group_member_invite_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GroupMemberInviteItemBinding(bindingComponent, root);
    }
}
