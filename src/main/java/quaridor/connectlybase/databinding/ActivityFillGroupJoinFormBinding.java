/*
 * Binds the group join form screen's root, toolbar, hint, group name, field container and two
 * buttons to fields, and sets the title text view's font whenever bit 0 is dirty. The constructor
 * maps 9 slots, then calls invalidateAll to set bit 0 and request a rebind. executeBindings takes
 * and clears the flags under the object lock before passing titleText to FontUtils.setFont. No
 * variables or observable fields are bound, so the only font pass follows an invalidateAll.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityFillGroupJoinFormBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are filled by view id. Only slots 0 and 1, the real root and the title text
        // view, are found by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.hintFillForm, 4);
        sViewsWithIds.put(R.id.groupName, 5);
        sViewsWithIds.put(R.id.fieldViewContainer, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.positiveButton, 8);
    }
    // views
    public final android.widget.Button cancelButton;
    public final android.widget.LinearLayout fieldViewContainer;
    public final android.widget.TextView groupName;
    public final android.widget.LinearLayout hintFillForm;
    /**
     * Holds the actual root of the layout (slot 0); the field named rootLayout below is an inner
     * id-mapped LinearLayout at slot 2, not the root.
     */
    private final android.widget.RelativeLayout containerLayout;
    public final android.widget.Button positiveButton;
    public final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;

    /**
     * Starts with every bit set, so a pending pass is reported until executeBindings first clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFillGroupJoinFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot indexes must match the layout: with 9 slots, index 8 is the highest, used for
        // positiveButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cancelButton = (android.widget.Button) bindings[7];
        this.fieldViewContainer = (android.widget.LinearLayout) bindings[6];
        this.groupName = (android.widget.TextView) bindings[5];
        this.hintFillForm = (android.widget.LinearLayout) bindings[4];
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the two tag-located views (slots 0 and 1) have their tag cleared; the id-mapped
        // views keep theirs.
        this.containerLayout.setTag(null);
        this.positiveButton = (android.widget.Button) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[2];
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
        // Every variable id is refused, so the caller always gets false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves mDirtyFlags at 1, so this pass sets the title font once
        // and leaves the flags at 0 for any later pass.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityFillGroupJoinFormBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the found tag when the view was inflated from a different layout.
        if (!"layout/activity_fill_group_join_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFillGroupJoinFormBinding(bindingComponent, view);
    }
}
