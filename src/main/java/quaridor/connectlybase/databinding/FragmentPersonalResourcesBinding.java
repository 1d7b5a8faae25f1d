/*
 * Wraps the personal resources fragment layout: a coordinator root, a toolbar section, title, name
 * and description texts, a resources list and an add-folder button. When bound, it sets fonts on
 * the three texts. Ten views are resolved in the constructor. Only the four found through binding
 * tags have their tags cleared, and the six found by id are kept as they are. invalidateAll then
 * marks bit 0, and executeBindings applies the fonts once it reads and clears that bit.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentPersonalResourcesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        // Six id-only views take slots 4 to 9 after the four tagged ones in slots 0 to 3, which is
        // why mapBindings is told there are 10 slots.
        sparseViewIds.put(R.id.rootLayout, 4);
        sparseViewIds.put(R.id.toolbarRootLayout, 5);
        sparseViewIds.put(R.id.toolbar, 6);
        sparseViewIds.put(R.id.resourcesLayout, 7);
        sparseViewIds.put(R.id.resources, 8);
        sparseViewIds.put(R.id.addFolder, 9);
    }
    // views
    public final android.widget.TextView nameText;
    public final android.widget.TextView descriptionText;
    public final android.support.design.widget.FloatingActionButton addFolderButton;
    public final android.widget.TextView titleText;
    /**
     * The coordinator is the root in slot 0 and is private. The public rootLayout is a different
     * view: the LinearLayout found by R.id.rootLayout in slot 4.
     */
    private final android.support.design.widget.CoordinatorLayout rootCoordinatorLayout;
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport resourcesList;
    public final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout toolbarRootLayout;
    public final android.widget.FrameLayout resourcesLayout;

    public FragmentPersonalResourcesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, addFolderButton comes from slot 9 via R.id.addFolder, while nameText comes
        // from tagged slot 3 and so gets its tag reset.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sparseViewIds);
        // Id-only views such as this button carry no binding tag, so setTag(null) is only called
        // on slots 0 to 3.
        this.addFolderButton = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.rootCoordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinatorLayout.setTag(null);
        this.resourcesList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[8];
        this.resourcesLayout = (android.widget.FrameLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.toolbarRootLayout = (android.widget.LinearLayout) bindings[5];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        // The binding is stored on the root only after every field is assigned, so a lookup from
        // the root finds a fully built object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so setting it alone is enough to redo
                // every font.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true until the first executeBindings, since the constructor leaves bit
            // 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared for this layout, so all ids are refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass with flags at 0 skips all three font calls.
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.nameText,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.descriptionText,"OpenSans-Regular.ttf");
                // The title is given a different font file from the name and description texts.
                FontUtils.applyFont(this.titleText,"Lato-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentPersonalResourcesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalResourcesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates R.layout.fragment_personal_resources through DataBindingUtil and returns
        // the binding for it; attachToRoot decides whether the new view is added to root.
        return android.databinding.DataBindingUtil.<FragmentPersonalResourcesBinding>inflate(inflater, R.layout.fragment_personal_resources, root, attachToRoot, bindingComponent);
    }
    public static FragmentPersonalResourcesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_personal_resources_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalResourcesBinding(bindingComponent, view);
    }
}
