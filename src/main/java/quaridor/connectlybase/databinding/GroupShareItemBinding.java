/*
 * Binds one group row: a BasicGroup, a description string and an icon-visibility flag. The setters
 * store a value, set a dirty bit and request a rebind; executeBindings later reads and clears
 * those bits and writes only the views that depend on them. Bit 0x1 is the group, 0x2 the
 * description and 0x4 the icon flag. Bit 0x8 is a full refresh that also applies fonts and the
 * white icon tint. The constructor maps nine views and calls invalidateAll, so the first pass
 * writes every view, and bind accepts only a root carrying this layout's tag.
 */
package quaridor.connectlybase.databinding;

import in.bizbrain.connectly.taxorigin.R;

public class GroupShareItemBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are registered by id alone, so every entry of the bindings array comes from a
     * tagged view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatar;
    private final android.widget.TextView avatarInitial;

    private final android.widget.TextView name;

    private final android.widget.LinearLayout descriptionContainer;

    private final android.widget.TextView subtitle;

    private final android.widget.TextView descriptionText;

    private final android.widget.TextView membersCount;

    /**
     * Public so callers can reach the icon; executeBindings tints it white on a full refresh and
     * shows or hides it from iconVisible.
     */
    public final android.widget.ImageView icon;
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup group;
    private java.lang.String description;
    private boolean iconVisible;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public GroupShareItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8; the assignments below pick views by index, so their order
        // differs from the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been captured.
        this.rootLayout.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.avatarInitial = (android.widget.TextView) bindings[2];
        this.avatarInitial.setTag(null);
        this.name = (android.widget.TextView) bindings[4];
        this.name.setTag(null);
        this.descriptionContainer = (android.widget.LinearLayout) bindings[5];
        this.descriptionContainer.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[6];
        this.subtitle.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.membersCount = (android.widget.TextView) bindings[8];
        this.membersCount.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        setRootTag(root);
        // Sets 0x8. The masks 0x9, 0xa and 0xc all contain it, so the first executeBindings writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, but nothing is lost because 0x8 is
                // inside every mask executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full refresh not yet run, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a numeric variable id to its setter and returns false for ids this row does not
        // own. A value of the wrong type throws ClassCastException, and a null passed for the
        // boolean id fails on unboxing.
        if (29 == variableId) {
            setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
        }
        else if (58 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setIconVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views do not change here; they change only when the requested rebind runs executeBindings.
     */
    public void setGroup(quaridor.connectlybase.data.api.model.BasicGroup group) {
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 29, the same id setVariable routes to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setDescription(java.lang.String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside the group object appear only after
        // another setter call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.BasicGroup group = this.group;
        java.lang.String avatarUrl = null;
        java.lang.String groupName = null;
        java.lang.String description = this.description;
        java.lang.String avatarInitialTextGet = null;
        boolean iconVisible = this.iconVisible;
        int groupMembers = 0;
        java.lang.String membersTextJavaLangStringGroupMembersCountMGroup = null;
        java.lang.String avatarInitialText = null;
        int avatarInitialAndroidVisibilityAvatarInitialAndroidVisibilityGone = 0;
        boolean descriptionNull = false;
        int iconIsVisibleIconAndroidVisibilityVisibleIconAndroidVisibilityGone = 0;
        boolean descriptionEmpty = false;
        int descriptionContainerAndroidVisibilityDescriptionContainerAndroidVisibilityGone = 0;

        // 0x9 means the group changed (0x1) or a full refresh is due (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                // A null group leaves the URL and name null and the member count 0, so the members
                // line is still formatted, with 0.
                if (group != null) {
                    // read group.avatar
                    avatarUrl = group.getImageUrl();
                    // read group.name
                    groupName = group.getName();
                    // read group.members
                    groupMembers = group.getMemberCount();
                }

                // read group.avatar.isEmpty()
                boolean avatarUrlEmpty = false;
                // A null URL counts as not empty, so the initial letter stays hidden and only an
                // empty string shows it.
                if (avatarUrl != null) {
                    avatarUrlEmpty = avatarUrl.isEmpty();
                }
                // Records the chosen branch in the local copy as 0x20 or 0x10.
                if((dirtyFlags & 0x9L) != 0) {
                    if(avatarUrlEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Null and empty names are skipped, so substring(0, 1) always has a character.
                if (groupName != null && !groupName.isEmpty()) {
                    // read group.name.substring(0, 1)
                    avatarInitialTextGet = groupName.substring(0, 1);
                }
                // read @string/group_members_count(groupMembers)
                membersTextJavaLangStringGroupMembersCountMGroup = membersCount.getResources().getString(R.string.group_members_count, groupMembers);
                // read group.avatar.isEmpty() ? View.VISIBLE : View.GONE
                avatarInitialAndroidVisibilityAvatarInitialAndroidVisibilityGone = ((avatarUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read avatarInitialTextGet != null ? avatarInitialTextGet.toUpperCase() : null
                avatarInitialText = ((avatarInitialTextGet != null) ? (avatarInitialTextGet.toUpperCase()) : (null));
        }

        // 0xa means the description changed (0x2) or a full refresh is due.
        if ((dirtyFlags & 0xaL) != 0) {

                // read description == null
                descriptionNull = description == null;
                // 0x400 marks a non-null description; it gates the isEmpty call further down.
                if((dirtyFlags & 0xaL) != 0) {
                    if(descriptionNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }

        // 0xc covers the icon flag (0x4) and a full refresh; the branch is recorded as 0x80 or
        // 0x40.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(iconVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read iconVisible ? View.VISIBLE : View.GONE
                iconIsVisibleIconAndroidVisibilityVisibleIconAndroidVisibilityGone = ((iconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only a non-null description reaches isEmpty, so this call cannot throw.
        if ((dirtyFlags & 0x400L) != 0 && description != null) {
                // read description.isEmpty()
                descriptionEmpty = description.isEmpty();
        }
        // A null description is treated as empty. For example, null or "" hides the container,
        // while "Hello" shows it.
        if ((dirtyFlags & 0xaL) != 0) {

                // read description == null || description.isEmpty()
                if (descriptionNull) {
                    descriptionEmpty = true;
                }
            // Records the emptiness result as 0x200 or 0x100.
            if((dirtyFlags & 0xaL) != 0) {
                if(descriptionEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read description == null || description.isEmpty() ? View.GONE : View.VISIBLE
                descriptionContainerAndroidVisibilityDescriptionContainerAndroidVisibilityGone = ((descriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Group-driven views: the avatar image, the initial's text and visibility, the name and
        // the member count.
        if ((dirtyFlags & 0x9L) != 0) {

            quaridor.connectlybase.utils.ImageBindings.loadCircleUrl(this.avatar, avatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.avatarInitial, avatarInitialText);
            // VISIBLE only when the URL is an empty string; a null or non-empty URL hides the
            // initial.
            this.avatarInitial.setVisibility(avatarInitialAndroidVisibilityAvatarInitialAndroidVisibilityGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, groupName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.membersCount, membersTextJavaLangStringGroupMembersCountMGroup);
        }
        // Fonts and the tint depend on no variable, so they are applied only on a full refresh and
        // not on each setter call.
        if ((dirtyFlags & 0x8L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.name, "OpenSans-Semibold.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.subtitle, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.descriptionText, "OpenSans-Semibold.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.membersCount, "OpenSans-Regular.ttf");
            // The white tint is applied only when getBuildSdkInt() reports at least 8.
            if (getBuildSdkInt() >= 8) {
                this.icon.setColorFilter(getColorFromResource(icon, android.R.color.white));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.descriptionContainer.setVisibility(descriptionContainerAndroidVisibilityDescriptionContainerAndroidVisibilityGone);
            // The text is set even when the container above was just hidden.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // GONE when iconVisible is false, so the icon takes no layout space.
            this.icon.setVisibility(iconIsVisibleIconAndroidVisibilityVisibleIconAndroidVisibilityGone);
        }
    }

    public static GroupShareItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GroupShareItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_group_share and returns its binding.
        return android.databinding.DataBindingUtil.<GroupShareItemBinding>inflate(inflater, R.layout.list_item_group_share, root, attachToRoot, bindingComponent);
    }
    public static GroupShareItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected with a RuntimeException that includes the
        // tag it actually had.
        if (!"layout/list_item_group_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupShareItemBinding(bindingComponent, view);
    }
}
