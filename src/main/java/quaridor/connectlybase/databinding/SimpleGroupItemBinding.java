/*
 * Binds a BasicGroup to a list row holding a root layout, a circular image, a name text and a
 * member-count text. setGroup records dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2 for a full pass that also sets fonts. executeBindings copies and clears the bits under the
 * object lock, then pushes values to the views. The constructor calls invalidateAll, so the first
 * pass fills every view. Instances come from inflate or from bind, which accepts only a root
 * carrying this layout's tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicGroup;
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

public class SimpleGroupItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final ImageView groupImage;
    private final TextView memberCount;
    private final TextView name;
    private BasicGroup group;
    private long mDirtyFlags = -1L;

    public SimpleGroupItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // mapBindings returns 4 slots, one per bound view in layout order, with the root in slot
        // 0; each view's tag is cleared once it has been located.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.groupImage = (ImageView) bindings[1];
        this.groupImage.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.memberCount = (TextView) bindings[3];
        this.memberCount.setTag(null);
        this.setRootTag(view);
        // Without this call nothing is bound until a group is set; it makes the first pass apply
        // fonts and empty texts.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing loses no work, because every text binding also runs on
            // bit 2 through mask 3.
            this.mDirtyFlags = 2L;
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
            // binding variable id of the group
            case 29: {
                this.setGroup((BasicGroup) value);
            }
        }
        // Any id other than 29 returns false, so callers learn this layout has no such variable.
        return handled;
    }

    public void setGroup(BasicGroup basicGroup) {
        this.group = basicGroup;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String countText = null;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by a setter during the pass are
            // kept for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BasicGroup basicGroup = this.group;
        String imageUrl;
        String groupName;
        // Mask 3 matches a new group (bit 1) or a full pass (bit 2).
        if ((3L & dirtyFlags) != 0L) {
            int count;
            if (basicGroup != null) {
                imageUrl = basicGroup.getImageUrl();
                groupName = basicGroup.getName();
                count = basicGroup.getMemberCount();
            } else {
                groupName = null;
                imageUrl = null;
                // A null group still produces a count text: zero is formatted into
                // group_members_count, while image URL and name become null.
                count = 0;
            }
            // Example: a group with 12 members passes Integer 12 as the format argument.
            countText = this.memberCount.getResources().getString(R.string.group_members_count, Integer.valueOf(count));
        } else {
            groupName = null;
            imageUrl = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            ImageBindings.loadCircleUrl(this.groupImage, imageUrl);
            TextViewBindingAdapter.setText(this.name, groupName);
            TextViewBindingAdapter.setText(this.memberCount, countText);
        }
        // Fonts depend on no variable, so they are set only on the full pass, bit 2.
        if ((2L & dirtyFlags) != 0L) {
            FontUtils.setFont(this.name, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.memberCount, "OpenSans-Regular.ttf");
        }
    }

    public static SimpleGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return SimpleGroupItemBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        return (SimpleGroupItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_simple_group, viewGroup, attachToParent, dataBindingComponent);
    }

    public static SimpleGroupItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Any other view throws RuntimeException naming its tag.
        if (!"layout/list_item_simple_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleGroupItemBinding(dataBindingComponent, view);
    }
}
