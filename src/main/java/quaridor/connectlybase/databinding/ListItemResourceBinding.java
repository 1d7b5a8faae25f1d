/*
 * Drives a library resource row from a Resource and a selected flag, and leaves six views for the
 * adapter to fill. Setters store the value, OR in their bit under the lock and schedule a rebind.
 * executeBindings then takes and clears the bits and updates the views they cover. From the
 * Resource it writes a formatted creation date to timeText and the title to an unexported text
 * view. The selected flag sets the root's activated state.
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
 * Binds a resource row of the library. The adapter sets icon, title, subtitle and categories; the
 * binding shows the title and date of `resource` and the selection.
 */
public class ListItemResourceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView timeText;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.LinearLayout categories;
    public final android.widget.TextView moreText;
    private final android.widget.TextView mboundView7;
    // variables
    private quaridor.connectlybase.data.api.model.Resource mResource;
    private boolean mSelected;
    // flag bits: 0x1L resource, 0x2L selected, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public ListItemResourceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots. Slots 0, 1 and 7 are found by binding tags, which are then cleared. Slots 2
        // to 6 are found by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.categories = (android.widget.LinearLayout) bindings[5];
        this.moreText = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x4, which every mask in executeBindings includes.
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
            // Ids 61 and 66 map to the two setters. The Boolean cast unboxes, so a null selected
            // value throws NullPointerException, while a null Resource is passed on as is.
            case 61 :
                setResource((quaridor.connectlybase.data.api.model.Resource) variable);
                return true;
            case 66 :
                setSelected((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setResource(quaridor.connectlybase.data.api.model.Resource resource) {
        this.mResource = resource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs afterwards
            // sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.Resource resource = mResource;
        boolean selected = mSelected;
        // 0x5 matches resource (0x1) or a full rebind. When resource is null, both texts are set
        // to null instead of calling its getters, so the row shows blanks rather than throwing.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, resource != null ? quaridor.connectlybase.utils.DateTimeUtils.formatDate(resource.getCreatedOn()) : null);
            // The title goes into the unexported view in slot 7, not into titleText, which the
            // adapter fills itself.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, resource != null ? resource.getTitle() : null);
        }
        // 0x6 matches selected (0x2) or a full rebind. For example, after setSelected(true) the
        // root becomes activated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setActivated(selected);
        }
        // Only timeText gets the font, and only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemResourceBinding>inflate(inflater, R.layout.list_item_resource, root, attachToRoot, bindingComponent);
    }

    public static ListItemResourceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_resource_0".equals(view.getTag())) {
            // A root without this layout's tag throws, and the message shows the tag it had.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemResourceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have no binding tag, so they are placed by id in slots 2 to 6.
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.categories, 5);
        sViewsWithIds.put(R.id.moreText, 6);
    }
}
