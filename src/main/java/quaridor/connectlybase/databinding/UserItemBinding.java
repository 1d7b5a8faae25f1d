/*
 * Binds a BasicUser and two display switches to a user row: an avatar, an initial letter, a
 * favourite badge, an icon and subtitle and detail texts. Each setter ORs its own dirty bit
 * (showBadge 1, user 2, showIcon 4) and requests a rebind, while invalidateAll sets bit 8 for a
 * full pass. executeBindings copies and clears the bits under the lock, derives texts and
 * visibilities, then writes to each view only when one of its inputs changed. Full passes also set
 * colour filters and fonts. Instances come from inflate or from bind after a layout tag check.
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

public class UserItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView name;
    private final LinearLayout container;
    private final TextView subtitle;
    private final TextView detail;
    public final ImageView icon;
    private boolean mShowBadge;
    private BasicUser mUser;
    private boolean mShowIcon;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 8 before any pass.
     */
    private long mDirtyFlags = -1L;

    public UserItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Slots: 0 root, 1 avatar, 2 initial text, 3 icon, 4 subtitle, 5 detail, 6 badge.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.badge = (ImageView) bindings[6];
        this.badge.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        this.detail = (TextView) bindings[5];
        this.detail.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                break;
            }
            // binding variable id of showBadge
            case 70: {
                // A null value throws NullPointerException on unboxing; the showIcon case unboxes
                // its Boolean the same way.
                this.setShowBadge(((Boolean) value).booleanValue());
                break;
            }
            // binding variable id of the user
            case 79: {
                this.setUser((BasicUser) value);
                break;
            }
            // binding variable id of showIcon
            case 66: {
                this.setShowIcon((Boolean) value);
            }
        }
        // Ids other than 70, 79 and 66 return false.
        return handled;
    }

    public void setShowBadge(boolean showBadge) {
        this.mShowBadge = showBadge;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setUser(BasicUser basicUser) {
        this.mUser = basicUser;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setShowIcon(boolean showIcon) {
        this.mShowIcon = showIcon;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String firstLetter = null;
        boolean imageUrlEmpty = false;
        String imageUrl = null;
        String userName = null;
        String subtitleText = null;
        boolean showBadge = this.mShowBadge;
        String detailText = null;
        BasicUser basicUser = this.mUser;
        boolean showIcon = this.mShowIcon;
        // Mask 0xB (bits 1, 2 and 8) marks the badge inputs; the 0x80 or 0x40 bit records which
        // showBadge branch was taken, and only 0x80 is read, to decide whether isFavourite is
        // consulted.
        if ((0xBL & dirtyFlags) != 0L && (0xBL & dirtyFlags) != 0L) {
            if (showBadge) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // visibility values: 0 = VISIBLE, 8 = GONE
        int initialVisibility;
        String initial;
        // Mask 0xA (user or full pass) guards every value drawn from the user.
        if ((0xAL & dirtyFlags) != 0L) {
            if (basicUser != null) {
                imageUrl = basicUser.getImageUrl();
                userName = basicUser.getFullName();
                subtitleText = basicUser.getFullName();
                detailText = basicUser.getProfileStatus();
            }
            // A null URL or a null user leaves imageUrlEmpty false, which hides the initial; only
            // an empty string shows it.
            if (imageUrl != null) {
                imageUrlEmpty = imageUrl.isEmpty();
            }
            if ((0xAL & dirtyFlags) != 0L) {
                if (imageUrlEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: full name "alpha beta" gives "a", upper-cased below to "A"; a null or empty
            // name leaves the initial null.
            if (userName != null && !userName.isEmpty()) {
                firstLetter = userName.substring(0, 1);
            }
            // The initial is VISIBLE (0) only when the image URL is an empty string, otherwise
            // GONE (8), so the letter shows where no picture URL is given.
            if (imageUrlEmpty) {
                initialVisibility = 0;
            } else {
                initialVisibility = 8;
            }
            if (firstLetter != null) {
                initial = firstLetter.toUpperCase();
            } else {
                initial = null;
            }
        } else {
            // These defaults are never written to views, because the same mask guards the writes.
            initialVisibility = 0;
            detailText = null;
            initial = null;
            imageUrl = null;
            subtitleText = null;
        }
        int iconVisibility;
        if ((0xCL & dirtyFlags) != 0L) {
            if ((0xCL & dirtyFlags) != 0L) {
                if (showIcon) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: showIcon false gives 8, so the icon is GONE.
            iconVisibility = showIcon ? 0 : 8;
        } else {
            iconVisibility = 0;
        }
        boolean badgeShown;
        // isFavourite is read only when showBadge was true on this pass; otherwise badgeShown
        // starts false.
        if ((0x80L & dirtyFlags) != 0L && basicUser != null) {
            badgeShown = basicUser.isFavourite();
        } else {
            badgeShown = false;
        }
        int badgeVisibility;
        if ((0xBL & dirtyFlags) != 0L) {
            // The badge needs both conditions: showBadge true with a favourite user gives 0
            // (visible), while showBadge false or a non-favourite user gives 8 (GONE).
            if (!showBadge) {
                badgeShown = false;
            }
            if ((0xBL & dirtyFlags) != 0L) {
                if (badgeShown) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            badgeVisibility = badgeShown ? 0 : 8;
        } else {
            badgeVisibility = 0;
        }
        if ((0xAL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.name, initial);
            this.name.setVisibility(initialVisibility);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.detail, detailText);
            // The grey person drawable is handed to ImageBindings together with the URL, even when
            // the URL is null.
            ImageBindings.loadCircleUrlWithDrawable(this.avatar, imageUrl, this.getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((8L & dirtyFlags) != 0L) {
            // Colour filters and fonts depend on no variable, so they run only on the full pass,
            // bit 8.
            if (getBuildSdkInt() >= 8) {
                this.badge.setColorFilter(this.getColorFromResource(this.badge, R.color.accent_color));
                this.icon.setColorFilter(this.getColorFromResource(this.icon, android.R.color.white));
            }
            FontUtils.setFont(this.subtitle, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.detail, "OpenSans-Regular.ttf");
        }
        if ((0xBL & dirtyFlags) != 0L) {
            // Each visibility is written only when its own inputs changed, so setting the user
            // alone never touches the icon.
            this.badge.setVisibility(badgeVisibility);
        }
        if ((0xCL & dirtyFlags) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }
    }

    public static UserItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return UserItemBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static UserItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        return (UserItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_user, viewGroup, attachToParent, dataBindingComponent);
    }

    public static UserItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout is accepted; any other view throws RuntimeException
        // naming its tag.
        if (!"layout/list_item_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserItemBinding(dataBindingComponent, view);
    }
}
