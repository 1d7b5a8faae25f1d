/*
 * Binds the feedback screen's root, description input, image list, toolbar and two text views. It
 * sets fonts on the hint and title text views the first time bindings execute. Construction
 * resolves 6 slots, then invalidateAll marks bit 0 and requests a rebind. executeBindings copies
 * and clears the flag word under the object lock and calls FontUtils.setFont only when bit 0 was
 * set. The binding takes no variables, so later font passes need another invalidateAll.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityFeedbackBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 3 to 5; slots 0 to 2 are the root layout and the two text views located by
     * layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.images, 5);
    }
    // views
    public final android.widget.EditText description;
    public final android.support.v7.widget.RecyclerView images;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView hintText;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;

    /**
     * Nonzero means a font pass is pending; the initial -1L keeps hasPendingBindings true until
     * the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is always the root view passed in, which the rootLayout field keeps as a
        // RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.description = (android.widget.EditText) bindings[4];
        this.images = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (android.widget.TextView) bindings[2];
        this.hintText.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy is taken under the lock so the check below works on one consistent value, even
        // if invalidateAll runs meanwhile.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 is ever set (by invalidateAll), so this one test covers every reason to
        // rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.hintText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityFeedbackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched tag throws before any cast, so a wrong view never reaches the constructor.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
