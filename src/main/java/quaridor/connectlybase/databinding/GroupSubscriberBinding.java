/*
 * Holds the views of the group subscriber screen, found once by mapBindings, and applies fonts to
 * three text views on the first pass. No variables are accepted: setVariable rejects every id and
 * onFieldChange tracks nothing, so only invalidateAll schedules work. bind checks the root tag
 * before building the binding.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class GroupSubscriberBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Toolbar, list and progress bar are found by id in slots 4 to 6; slots 0 to 3 come from
     * binding tags, for 7 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 4);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.recyclerView, 5);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.progressBar, 6);
    }
    // bit 0: full rebind
    private long mDirtyFlags = -1L;
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView subscriberNameText;
    public final android.widget.TextView subscriberCountText;
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView subscriberList;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView emptyText;

    public GroupSubscriberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots = 4 tagged views (0 to 3) + 3 ids (4 to 6).
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subscriberNameText = (android.widget.TextView) bindings[3];
        this.subscriberNameText.setTag(null);
        this.subscriberCountText = (android.widget.TextView) bindings[2];
        this.subscriberCountText.setTag(null);
        // Views found by id keep their tags; the tagged text views and root have theirs cleared.
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.subscriberList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and each pass clears it.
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
    public boolean setVariable(int variableId, Object variable) {
            // No id is recognised, so any attempt to set a variable returns false.
            return false;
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
        // Fonts are set only while bit 0 is set, so between a pass and the next invalidateAll
        // nothing is reapplied.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.subscriberNameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.subscriberCountText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "Lato-Regular.ttf");
        }
    }
    public static GroupSubscriberBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag names this layout.
        if (!"layout/activity_group_subscriber_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSubscriberBinding(bindingComponent, view);
    }
}
