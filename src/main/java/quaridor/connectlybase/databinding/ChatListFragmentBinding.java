/*
 * Wraps the fragment_chat_list layout, which holds a container, an emptyText view and a list view
 * named feeds, as public fields once the constructor has mapped them out of the view tree.
 * Construction sets a dirty bit and requests a rebind. executeBindings later reads and clears that
 * bit under the object's lock and, when it was set, passes emptyText and a font file name to
 * FontUtils.setFont. Callers obtain instances through the inflate overloads or bind, and they set
 * no variables.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ChatListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only feeds needs an id lookup, so the array has three slots: 0 for the root, 1 for
        // emptyText and 2 for feeds.
        sViewsWithIds.put(R.id.feeds, 2);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport feeds;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public ChatListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.feeds = (RecyclerViewEmptySupport) bindings[2];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, that is, after invalidateAll and before the
        // next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id falls to default and returns false, which tells the caller that this binding
        // did not accept the variable.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means an invalidateAll that arrives
        // during the pass sets the bit again for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static ChatListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the library's default binding
        // component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatListFragmentBinding>inflate(inflater, R.layout.fragment_chat_list, root, attachToRoot, bindingComponent);
    }
    public static ChatListFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatListFragmentBinding(bindingComponent, view);
    }

}
