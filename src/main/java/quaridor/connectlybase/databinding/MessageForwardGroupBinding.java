/*
 * Shows a group's image, name and member-count text in a row for forwarding to a group. setGroup
 * stores the group, sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags, then derives and writes the three values when 0x1 or the initial-bind bit 0x2 is set.
 * Fonts are set only on the initial bind started by invalidateAll. Instances come from bind after
 * a tag check.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

public class MessageForwardGroupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView groupImage;
    private final android.widget.TextView groupName;
    public final android.widget.TextView memberCountText;
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup group;
    // 0x1: group changed, 0x2: initial bind
    private long mDirtyFlags = -1L;

    public MessageForwardGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 is the root LinearLayout, 1 the image, 2 the name and 3 the
        // member count. Each view's lookup tag is cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupImage = (android.widget.ImageView) bindings[1];
        this.groupImage.setTag(null);
        this.groupName = (android.widget.TextView) bindings[2];
        this.groupName.setTag(null);
        this.memberCountText = (android.widget.TextView) bindings[3];
        this.memberCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 alone still matches the 0x3 mask, so the first pass writes the group
                    // values as well as the fonts.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 29 is the group variable's id. Other ids return false and change nothing. A
                // value that is not a BasicGroup throws ClassCastException.
                case 29 :
                    setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setGroup(BasicGroup Group) {
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setGroup during this pass sets a
        // new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupNameText = null;
        java.lang.String groupImageUrl = null;
        java.lang.String memberCountString = null;
        quaridor.connectlybase.data.api.model.BasicGroup groupPrim = null;

        groupPrim = group;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null group, the name and URL stay null and the count stays 0. The text is
            // then group_members_count formatted with 0, and the grey group placeholder is passed
            // with the null URL. Example: a group of 12 members passes Integer 12 to the format.
            int memberCount = 0;
            if (groupPrim != null) {
                groupImageUrl = groupPrim.getImageUrl();
                groupNameText = groupPrim.getName();
                memberCount = groupPrim.getMemberCount();
            }
            memberCountString = memberCountText.getResources().getString(in.bizbrain.connectly.taxorigin.R.string.group_members_count, Integer.valueOf(memberCount));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadCircleUrlWithDrawable(this.groupImage, groupImageUrl, getDrawableFromResource(this.groupImage, in.bizbrain.connectly.taxorigin.R.drawable.ic_group_grey_600_24dp));
            TextViewBindingAdapter.setText(this.groupName, groupNameText);
            TextViewBindingAdapter.setText(this.memberCountText, memberCountString);
        }
        // The name gets the regular font and the count the bold one, only on the initial bind,
        // because setGroup never sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.groupName, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.memberCountText, "OpenSans-Bold.ttf");
        }
    }

    public static MessageForwardGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/list_item_message_forward_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageForwardGroupBinding(bindingComponent, view);
    }
}
