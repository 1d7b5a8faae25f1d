/*
 * Binds one group entry in a list: title, avatar image, subtitle, and an arrow icon shown only for
 * groups of type 2. setGroup and setSubtitle each store a value, set their own dirty bit and
 * request a rebind. executeBindings then updates the group views, the subtitle, or both; on a full
 * refresh it also applies fonts and grey tints, including to a label icon and text that take no
 * data.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicGroup;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMyGroupBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowIcon;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    private final ImageView labelIcon;
    private final TextView labelText;
    private final CardView rootCard;
    /**
     * Set through setGroup; may be null, in which case the title and avatar get null and the arrow
     * is hidden.
     */
    private BasicGroup mGroup;
    /**
     * Bits: 0x1 group, 0x2 subtitle, 0x4 full refresh; the masks 0x5 and 0x6 pair each variable
     * with a full refresh.
     */
    private long mDirtyFlags;
    private String mSubtitle;

    public ListItemMyGroupBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Seven slots, all captured by tag, since sViewsWithIds is null.
        final Object[] array = mapBindings(dataBindingComponent, view, 7, ListItemMyGroupBinding.sIncludes, ListItemMyGroupBinding.sViewsWithIds);
        this.arrowIcon = (ImageView)array[5];
        this.arrowIcon.setTag((Object)null);
        this.avatarImage = (ImageView)array[1];
        this.avatarImage.setTag((Object)null);
        this.rootCard = (CardView)array[0];
        this.rootCard.setTag((Object)null);
        this.labelIcon = (ImageView)array[3];
        this.labelIcon.setTag((Object)null);
        this.labelText = (TextView)array[4];
        this.labelText.setTag((Object)null);
        this.subtitleText = (TextView)array[6];
        this.subtitleText.setTag((Object)null);
        this.titleText = (TextView)array[2];
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Inflates with DataBindingUtil's default component; b says whether to attach the root to
     * viewGroup.
     */
    public static ListItemMyGroupBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMyGroupBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final DataBindingComponent dataBindingComponent) {
        return (ListItemMyGroupBinding)DataBindingUtil.inflate(layoutInflater, R.layout.list_item_my_group, viewGroup, b, dataBindingComponent);
    }

    /**
     * Throws RuntimeException unless the root's tag names this layout.
     */
    public static ListItemMyGroupBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if (!"layout/list_item_my_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMyGroupBinding(dataBindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Takes and clears the flags in one locked step, so a setter called mid-pass leads to
        // another pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BasicGroup mGroup = this.mGroup;
        final String mSubtitle = this.mSubtitle;
        String mGroupImage = null;
        String groupName = null;
        int arrowVisibility = 0;
        // Bit 0x1 or a full refresh recomputes the group fields; a null group gives a null name, a
        // null image and type 0.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            int mGroupType;
            if (mGroup != null) {
                mGroupImage = mGroup.getImageUrl();
                groupName = mGroup.getName();
                mGroupType = mGroup.getType();
            }
            else {
                mGroupType = 0;
            }
            // Only type 2 shows the arrow; for example, type 1 or a null group sets it to GONE.
            final boolean showArrow = (mGroupType == 2);
            if ((mDirtyFlags & 0x5L) != 0x0L) {
                if (showArrow) {
                    // These branch bits are set on the local copy only and are not written back to
                    // mDirtyFlags.
                    mDirtyFlags |= 16L;
                }
                else {
                    mDirtyFlags |= 8L;
                }
            }
            arrowVisibility = showArrow ? View.VISIBLE : View.GONE;
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, groupName);
            // loadUrl also receives a null URL when there is no group.
            ImageBindings.loadUrl(this.avatarImage, mGroupImage);
            this.arrowIcon.setVisibility(arrowVisibility);
        }
        // Fonts and tints depend on no variable, so they run only on the full refresh from
        // invalidateAll.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
            FontUtils.applyFont(this.subtitleText, "OpenSans-Bold.ttf");
            FontUtils.applyFont(this.labelText, "OpenSans-Bold.ttf");
            if (getBuildSdkInt() >= 8) {
                this.arrowIcon.setColorFilter(getColorFromResource(this.arrowIcon, R.color.grey_500));
                this.labelIcon.setColorFilter(getColorFromResource(this.labelIcon, R.color.grey_500));
            }
        }
        // The subtitle is shown as passed, independent of the group.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, mSubtitle);
        }
    }

    /**
     * 4 is the full-refresh bit, which both masks include, so every view is refreshed on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 0x1, notified under id 29, which setVariable maps back here.
     */
    public void setGroup(final BasicGroup mGroup) {
        this.mGroup = mGroup;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }

    /**
     * Bit 0x2, notified under id 32, which setVariable maps back here.
     */
    public void setSubtitle(final String mSubtitle) {
        this.mSubtitle = mSubtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(32);
        this.requestRebind();
    }

    /**
     * Id 29 sets the group and 32 the subtitle; any other id returns false.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 29: {
                this.setGroup((BasicGroup)o);
                return true;
            }
            case 32: {
                this.setSubtitle((String)o);
                return true;
            }
        }
    }

    static {
        // No includes and no id lookups; every bound view is captured by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
