/*
 * Binds the discussion screen's drawer root, toolbar parts, background image and content container
 * to fields. After each invalidateAll it passes the title and subtitle text views to
 * FontUtils.setFont, each with its own font file name. The constructor resolves 8 slots with
 * mapBindings, and invalidateAll then sets dirty bit 0 and requests a rebind. executeBindings
 * clears the flags under the lock and applies the fonts only when that bit was set. setVariable
 * and onFieldChange accept nothing, so invalidateAll is the only trigger for a font pass.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityDiscussionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 are filled by view id; slots 0 to 2 are the drawer root and the two title text
     * views located by layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatBackground, 3);
        sViewsWithIds.put(R.id.toolbarContainer, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.titleContainer, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    public final quaridor.connectlybase.ui.view.TopAlignedImageView chatBackground;
    public final android.widget.FrameLayout container;
    public final quaridor.connectlybase.ui.group.GroupDrawerLayout drawerLayout;
    public final android.widget.LinearLayout titleContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final quaridor.connectlybase.ui.view.TouchInterceptorLayout toolbarContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiscussionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 equals the highest slot index plus one (7 + 1); adding a view to the id
        // table means raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.chatBackground = (quaridor.connectlybase.ui.view.TopAlignedImageView) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[7];
        this.drawerLayout = (quaridor.connectlybase.ui.group.GroupDrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.toolbarContainer = (quaridor.connectlybase.ui.view.TouchInterceptorLayout) bindings[4];
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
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
        // Returns false for every id, which tells the caller the variable was not taken.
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
            // Clearing under the lock lets a concurrent invalidateAll set bit 0 again, so it is
            // picked up by a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityDiscussionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast, with the actual tag in the message, when the view was not inflated from this
        // layout.
        if (!"layout/activity_discussion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiscussionBinding(bindingComponent, view);
    }
}
