/*
 * Wraps an inflated category row and copies the fields of one ResourceCategory into its icon, name
 * and count views. Callers get it from inflate or bind, and both end in the constructor, which
 * finds the views and marks a full rebind. setResourceCategory or setVariable store the model, set
 * a dirty bit and call requestRebind, which schedules executeBindings. executeBindings reads and
 * clears the bits under the object lock and writes only the views those bits cover. The label view
 * is only exposed as a field and no binding writes it.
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
 * Binds a category row of the library: image, name and resource count of `resourceCategory`; the
 * fragment sets the label of the last share.
 */
public class ListItemResourceCategoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the array that mapBindings fills; it holds only the label, the one
     * view reached by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    public final android.widget.TextView labelText;
    // variables
    private quaridor.connectlybase.data.api.model.ResourceCategory mResourceCategory;
    // flag bits: 0x1L resourceCategory, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public ListItemResourceCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and fills five slots: 0 to 3 from the binding tags in
        // the layout, 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the binding marker from each tagged view; the label was found by
        // id and keeps its own tag.
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[3];
        this.countText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil can hand back the same binding for
        // that view later.
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit, so the first pass writes
        // both the texts and the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing loses nothing, because the full-rebind bit alone already
            // selects every block of executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No observed fields or child bindings exist, so the dirty bits alone decide the
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 11 is the same id setResourceCategory passes to notifyPropertyChanged; any other id
            // falls through to false so the caller learns the variable is not part of this layout.
            case 11 :
                setResourceCategory((quaridor.connectlybase.data.api.model.ResourceCategory) variable);
                return true;
        }
        return false;
    }

    public void setResourceCategory(quaridor.connectlybase.data.api.model.ResourceCategory resourceCategory) {
        this.mResourceCategory = resourceCategory;
        synchronized (this) {
            // The model bit refreshes the image and texts but not the fonts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // The rebind is deferred, so several setter calls in a row lead to a single
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no change events ever reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.ResourceCategory resourceCategory = mResourceCategory;
        // Mask 0x3 covers the model bit and the full rebind. After only setResourceCategory the
        // flags are 0x1, so this block runs and the font block does not; after invalidateAll they
        // are 0x2 and both run. A null model clears the texts and passes a null url to the image
        // loader.
        if ((dirtyFlags & 0x3L) != 0) {
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrl(this.iconImage, resourceCategory != null ? resourceCategory.getImageUrl() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resourceCategory != null ? resourceCategory.getName() : null);
            // The count reaches the view as text through String.valueOf.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, resourceCategory != null ? String.valueOf(resourceCategory.getResourcesCount()) : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.countText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemResourceCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemResourceCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemResourceCategoryBinding>inflate(inflater, R.layout.list_item_resource_category, root, attachToRoot, bindingComponent);
    }

    public static ListItemResourceCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from list_item_resource_category; any other tag, including
        // none, throws.
        if (!"layout/list_item_resource_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemResourceCategoryBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the index the constructor reads for labelText.
        sViewsWithIds.put(R.id.labelText, 4);
    }
}
