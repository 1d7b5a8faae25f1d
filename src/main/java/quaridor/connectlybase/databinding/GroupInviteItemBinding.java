/*
 * Binds a group-invite list row to one invite. The avatar loads the invite's image url with a grey
 * group drawable as fallback, and the subtitle is hidden once the invite has a non-empty url.
 * setInvite marks bit 0x1 and requests a rebind; invalidateAll marks 0x2, which also sets the name
 * font. The accept and reject icons are found by id and left for callers to wire up. Only bind is
 * offered, for a view already tagged with this layout.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.GroupInvite;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import in.bizbrain.connectly.taxorigin.R;

public class GroupInviteItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The accept and reject icons are found by id in slots 4 and 5. The other four views come from
     * binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.accept, 4);
        viewIds.put(R.id.reject, 5);
    }

    // views
    public final ImageView acceptButton;
    public final ImageView avatar;
    public final TextView nameText;
    public final ImageView rejectButton;
    public final TextView subtitleText;
    private final LinearLayout container;
    // variables
    private GroupInvite invite;
    /**
     * Bit meanings: 0x1 invite changed, 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public GroupInviteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        this.acceptButton = (ImageView) bindings[4];
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rejectButton = (ImageView) bindings[5];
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
                // A value that isn't a GroupInvite fails the cast here and throws.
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
        // Starts true, so a null url counts as missing without isEmpty ever being called on it.
        boolean imageUrlMissing = true;
        // Holds the subtitle's visibility. It starts at 0, which is View.VISIBLE, and becomes GONE
        // only for a non-empty url.
        int userImageUrlIsNullJavaLangStringUserImageUrlIsNull = 0;
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.GroupInvite invite = this.invite;
        java.lang.String userImageUrl;
        boolean javaLangStringUserImageUrlIsNull;

        // Mask 0x3 recomputes the url state for an invite change or a full rebind. A null invite
        // is treated like a null url.
        if ((dirtyFlags & 0x3L) != 0) {
                if (invite != null) {
                    // read invite.imageUrl
                    userImageUrl = invite.getImageUrl();
                } else {
                    userImageUrl = null;
                }

                // read invite.imageUrl == null
                javaLangStringUserImageUrlIsNull = (userImageUrl) == (null);
                // In the local copy, bit 0x4 marks a non-null url and gates the isEmpty test
                // below; 0x8 marks a null url.
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangStringUserImageUrlIsNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        } else {
            userImageUrl = null;
            javaLangStringUserImageUrlIsNull = false;
        }
        // read invite.imageUrl.isEmpty()
        boolean userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty = (dirtyFlags & 0x4L) != 0 && userImageUrl != null ? userImageUrl.isEmpty() : false;

        // Traced: a null url keeps imageUrlMissing true and the subtitle visible. The url "" also
        // keeps it visible. The url "a.png" makes imageUrlMissing false, so the subtitle becomes
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!javaLangStringUserImageUrlIsNull) {
                imageUrlMissing = userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(imageUrlMissing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // shown only while the invite has no image url
            if (!imageUrlMissing) {
                userImageUrlIsNullJavaLangStringUserImageUrlIsNull = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.subtitleText.setVisibility(userImageUrlIsNullJavaLangStringUserImageUrlIsNull);
            // The url may be null or empty here. The group drawable is handed over as the fallback
            // image.
            ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.ic_group_grey_600_24dp));
        }
        // The name font depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
    }

    /**
     * <p>Binds a new GroupInviteItemBinding to existing views</p>
     */
    public static GroupInviteItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout is accepted; any other view throws.
        if (!"layout/list_item_group_invite_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GroupInviteItemBinding(bindingComponent, root);
    }
}
