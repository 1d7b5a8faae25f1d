/*
 * Binds a BasicUser to a mention row: a LinearLayout root holding an avatar ImageView, an initial
 * TextView and a name TextView. setUser, or setVariable with id 79, stores the user, marks it
 * dirty and requests a rebind. executeBindings later reads the user's image URL and full name and
 * writes the initial, the name and the avatar into the views. mDirtyFlags is shared by the setters
 * and executeBindings and is only touched under the object lock. Bit 0x1 marks a new user; bit
 * 0x2, set by invalidateAll, also triggers the font setup.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMentionUserBinding extends ViewDataBinding {

    private final LinearLayout mboundView0;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    public final TextView initialView;
    public final ImageView avatarView;
    private final TextView mboundView3;
    private BasicUser mUser;
    private long mDirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = null;
    public ListItemMentionUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.initialView = (TextView) bindings[2];
        this.initialView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, but the 0x3 checks in executeBindings also match it, so a
            // full invalidate redoes both the user views and the font.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 79 is the only variable accepted. The cast throws ClassCastException for any
            // object that is not a BasicUser, while null is stored as no user.
            case 79 :
                setUser((BasicUser) variable);
                return true;
        }
        return false;
    }

    public void setUser(BasicUser User) {
        // The field is written before its dirty bit is set under the lock, so the rebind that
        // follows reads the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatar = null;
        boolean userAvatarOne = false;
        java.lang.String userName = null;
        java.lang.String userDisplayName = null;
        java.lang.String userNameSubstring = null;
        java.lang.String userNameInitial = null;
        BasicUser user = mUser;
        int mboundView1ViewGONEViewVISIBLE = 0;

        // Bit 0x1 (new user) or 0x2 (full invalidate) starts this block. With a null user every
        // derived value stays null or false, so the views are cleared rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getImageUrl();
                    // read user.name
                    userName = user.getFullName();
                    // read user.displayName
                    userDisplayName = user.getFullName();
                }


                // read (user.avatar.isEmpty())
                userAvatarOne = (userAvatar != null ? userAvatar.isEmpty() : false);
            // Bits 0x8 and 0x4 only record which branch was taken in the local copy; nothing below
            // reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(userAvatarOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (user.name).substring(0, 1)
                userNameSubstring = (userName != null && !userName.isEmpty() ? userName.substring(0, 1) : null);


                // read ((user.avatar.isEmpty()) ? (View.VISIBLE) : (View.GONE))
                mboundView1ViewGONEViewVISIBLE = ((userAvatarOne) ? (View.VISIBLE) : (View.GONE));

                // read (user.name).substring(0, 1).toUpperCase()
                userNameInitial = (userNameSubstring != null ? userNameSubstring.toUpperCase() : null);
        }
        // The initial is shown only when the avatar URL is an empty string: a user named "alice"
        // with avatar "" shows "A". A null URL counts as not empty, so the initial is then hidden,
        // as it is for a non-empty URL.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.initialView, userNameInitial);
            this.initialView.setVisibility(mboundView1ViewGONEViewVISIBLE);
            // The name view is filled from getFullName, the same value the initial letter is cut
            // from.
            TextViewBindingAdapter.setText(this.mboundView3, userDisplayName);
            ImageBindings.loadCircleUrl(this.avatarView, userAvatar);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The font is applied only when bit 0x2 is set, such as by the invalidate the
            // constructor runs, not on every user change.
            FontUtils.setFont(this.mboundView3, "OpenSans-Regular.ttf");
        }
    }

    
    public static ListItemMentionUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMentionUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, and the cast relies on that layout being mapped to
        // this binding class.
        return (ListItemMentionUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_item_mention_user, root, attachToRoot, bindingComponent);
    }
    public static ListItemMentionUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException names the tag found.
        if (!"layout/list_item_mention_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMentionUserBinding(bindingComponent, view);
    }
}
