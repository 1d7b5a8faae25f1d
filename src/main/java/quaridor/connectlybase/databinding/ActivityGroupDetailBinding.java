/*
 * Binds the group detail screen to fields: a drawer root with a navigation view, a toolbar area
 * with a search toolbar and search arrows, a pin strip, a chat background image and a content
 * container. On each pass with bit 0 dirty, it loads a drawable resource into the chat background
 * through ImageBindings.loadDrawable. It also passes the search input and the title and subtitle
 * text views to FontUtils.setFont. The constructor maps 17 slots and calls invalidateAll, which
 * sets bit 0 and requests a rebind. executeBindings clears the flags under the object lock before
 * doing this work. setVariable and onFieldChange accept nothing, so only invalidateAll schedules
 * another pass.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityGroupDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 16 come from these twelve ids. Slots 0 to 4 (drawer root, chat background,
        // subtitle, title and search text) are found by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 5);
        sViewsWithIds.put(R.id.bgToolbarImage, 6);
        sViewsWithIds.put(R.id.toolbarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.titleContainer, 9);
        sViewsWithIds.put(R.id.searchToolbar, 10);
        sViewsWithIds.put(R.id.searchBackward, 11);
        sViewsWithIds.put(R.id.searchForward, 12);
        sViewsWithIds.put(R.id.pinContainerRootLayout, 13);
        sViewsWithIds.put(R.id.pinContainer, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.navigation, 16);
    }
    // views
    public final android.widget.ImageView bgToolbarImage;
    public final quaridor.connectlybase.ui.view.TopAlignedImageView chatBackground;
    public final android.widget.FrameLayout container;
    public final quaridor.connectlybase.ui.group.GroupDrawerLayout drawerLayout;
    public final android.support.design.widget.NavigationView navigation;
    public final android.widget.LinearLayout pinContainer;
    public final android.widget.HorizontalScrollView pinContainerRootLayout;
    public final android.widget.ImageView searchBackward;
    public final android.widget.ImageView searchForward;
    public final android.widget.EditText searchText;
    public final android.support.v7.widget.Toolbar searchToolbar;
    public final android.widget.LinearLayout titleContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final quaridor.connectlybase.ui.view.TouchInterceptorLayout toolbarContainer;
    public final android.widget.LinearLayout toolbarLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * Every bit starts set, so hasPendingBindings is true from construction until executeBindings
     * first clears the field.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots cover indexes 0 to 16; the navigation view at 16 is the highest, and each cast
        // depends on its slot matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bgToolbarImage = (android.widget.ImageView) bindings[6];
        this.chatBackground = (quaridor.connectlybase.ui.view.TopAlignedImageView) bindings[1];
        // Cleared like the other tag-located views at slots 0 to 4; id-mapped views keep their
        // tags.
        this.chatBackground.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[15];
        this.drawerLayout = (quaridor.connectlybase.ui.group.GroupDrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.navigation = (android.support.design.widget.NavigationView) bindings[16];
        this.pinContainer = (android.widget.LinearLayout) bindings[14];
        this.pinContainerRootLayout = (android.widget.HorizontalScrollView) bindings[13];
        this.searchBackward = (android.widget.ImageView) bindings[11];
        this.searchForward = (android.widget.ImageView) bindings[12];
        // The search input is reached by layout tag at slot 4, not through the id table, and its
        // tag is cleared next.
        this.searchText = (android.widget.EditText) bindings[4];
        this.searchText.setTag(null);
        this.searchToolbar = (android.support.v7.widget.Toolbar) bindings[10];
        this.titleContainer = (android.widget.LinearLayout) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.toolbarContainer = (quaridor.connectlybase.ui.view.TouchInterceptorLayout) bindings[5];
        this.toolbarLayout = (android.widget.LinearLayout) bindings[7];
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single bit that executeBindings tests, so every
                // invalidation repeats the image load and all three font calls together.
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
        // Every variable id is refused and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to the base class, and this always reports no
        // change.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under one lock, so an invalidateAll that arrives during
            // the work below keeps bit 0 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves mDirtyFlags at 1, so this block runs once. The
        // background image is loaded again only if invalidateAll is called later.
        if ((dirtyFlags & 0x1L) != 0) {
            // getDrawableFromResource resolves the drawable through the chat background view, so
            // the view's own resources supply it before ImageBindings.loadDrawable receives it.
            ImageBindings.loadDrawable(this.chatBackground, getDrawableFromResource(this.chatBackground, R.drawable.bg_chat_4));
            FontUtils.setFont(this.searchText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityGroupDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names another layout is rejected here, with the found tag in the
        // message.
        if (!"layout/activity_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupDetailBinding(bindingComponent, view);
    }
}
