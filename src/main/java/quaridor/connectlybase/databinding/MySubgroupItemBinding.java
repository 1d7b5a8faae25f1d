/*
 * Fills a topic row from two independent variables: the group gives the circle image and the
 * title, and the name string gives the type line. Each setter sets its own dirty bit and requests
 * a rebind. executeBindings then updates only the views tied to the bits that were set. The
 * full-rebind bit from invalidateAll selects every block and also applies the font to both texts.
 * The root and all three views are found by binding tags, so no ids are mapped.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Binds a topic row: image and name of `group` and the type line `name`.
 */
public class MySubgroupItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final de.hdodenhof.circleimageview.CircleImageView groupImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView typeText;
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup mGroup;
    private String mName;
    // flag bits: 0x1L group, 0x2L name, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public MySubgroupItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, all filled from binding tags because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.groupImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[3];
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is included in all three masks of executeBindings, so this one
            // value redraws everything.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // 29 and 55 are the ids the two setters also pass to notifyPropertyChanged; any other
            // id returns false.
            case 29 :
                setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
                return true;
            case 55 :
                // A value that is not a String throws ClassCastException here.
                setName((String) variable);
                return true;
        }
        return false;
    }

    public void setGroup(quaridor.connectlybase.data.api.model.BasicGroup group) {
        this.mGroup = group;
        synchronized (this) {
            // The group bit leaves the type line and the fonts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            // The name bit touches only the type line.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are snapshotted and cleared under the lock so a setter running mid-pass sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.BasicGroup group = mGroup;
        String name = mName;
        // 0x5 is the group bit plus full rebind. After setName alone the flags are 0x2: 0x2 & 0x5
        // is 0, so image and title stay, while 0x2 & 0x6 is 2, so only the type text changes. A
        // null group clears the title and loads a null url.
        if ((dirtyFlags & 0x5L) != 0) {
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrl(this.groupImage, group != null ? group.getImageUrl() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, group != null ? group.getName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null name clears the type text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, name);
        }
        // Fonts are applied only when invalidateAll has run, not on ordinary setter updates.
        if ((dirtyFlags & 0x4L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.titleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.typeText, "OpenSans-Regular.ttf");
        }
    }

    public static MySubgroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MySubgroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MySubgroupItemBinding>inflate(inflater, R.layout.list_item_my_subgroup, root, attachToRoot, bindingComponent);
    }

    public static MySubgroupItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name list_item_my_subgroup, the layout that inflate uses, not a name
        // matching the class.
        if (!"layout/list_item_my_subgroup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MySubgroupItemBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Null because every view is found through a binding tag.
        sViewsWithIds = null;
    }
}
