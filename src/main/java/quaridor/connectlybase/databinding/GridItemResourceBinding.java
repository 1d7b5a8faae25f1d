/*
 * Connects the grid_item_resource layout to two inputs, a Resource and an image URL, and pushes
 * their values into the cell's views. Each setter stores its value, sets its bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * updates only the views whose inputs changed. The constructor maps the inflated views, registers
 * this binding on the root and forces a full first pass. Instances come from the inflate overloads
 * or from bind, which rejects a view whose tag does not name this layout.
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
 * Binds a cell of the library grid. The adapter sets icon, title and categories; the binding shows
 * the preview image from `imageUrl`, the title and the date the resource was added.
 */
public class GridItemResourceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Gives slots 3 to 7 of the mapBindings array by view id; mapBindings fills slots 1, 2 and 8
     * without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView previewImage;
    public final android.widget.TextView timeText;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout categoriesLayout;
    public final android.widget.TextView moreText;
    public final android.view.View selectedView;
    /**
     * Receives the resource title in executeBindings; titleText is never written by this binding,
     * so its content is up to the caller.
     */
    private final android.widget.TextView mboundView8;
    // variables
    private quaridor.connectlybase.data.api.model.Resource mResource;
    private String mImageUrl;
    // flag bits: 0x1L resource, 0x2L imageUrl, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public GridItemResourceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the number of view slots, with index 0 the root; the casts below fail if the
        // layout's views change type or order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared only on views that carry bound values; views reached only through
        // sViewsWithIds keep their tags.
        this.rootLayout.setTag(null);
        this.previewImage = (android.widget.ImageView) bindings[1];
        this.previewImage.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.categoriesLayout = (android.widget.LinearLayout) bindings[5];
        this.moreText = (android.widget.TextView) bindings[6];
        this.selectedView = (android.view.View) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Without this first pass, views would keep their XML content and the font would never be
        // applied until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x4 is inside every mask in
            // executeBindings, so every update runs anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, and again after any
            // setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id this binding does not know returns false so the caller can tell the variable was
        // not taken; a value of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 61 :
                setResource((quaridor.connectlybase.data.api.model.Resource) variable);
                return true;
            case 36 :
                setImageUrl((String) variable);
                return true;
        }
        return false;
    }

    public void setResource(quaridor.connectlybase.data.api.model.Resource resource) {
        this.mResource = resource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable dispatches on for a Resource.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.Resource resource = mResource;
        String imageUrl = mImageUrl;
        // Example: after only setImageUrl, the flags are 0x2; 0x2 & 0x6 runs the preview update,
        // 0x2 & 0x5 and 0x2 & 0x4 are zero, so the texts and font are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Only a resource with a file to preview shows the image.
            this.previewImage.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
            quaridor.connectlybase.utils.ImageBindings.loadUrl(this.previewImage, imageUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null resource writes null to both texts, so a reused cell does not keep the
            // previous resource's date and title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, resource != null ? quaridor.connectlybase.utils.DateTimeUtils.formatDate(resource.getCreatedOn()) : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, resource != null ? resource.getTitle() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind, so setting a new resource does not reload the font.
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
    }

    public static GridItemResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GridItemResourceBinding>inflate(inflater, R.layout.grid_item_resource, root, attachToRoot, bindingComponent);
    }

    public static GridItemResourceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view inflated from a different layout, which would make the
        // casts in the constructor fail.
        if (!"layout/grid_item_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemResourceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.categoriesLayout, 5);
        sViewsWithIds.put(R.id.moreText, 6);
        sViewsWithIds.put(R.id.selectedView, 7);
    }
}
