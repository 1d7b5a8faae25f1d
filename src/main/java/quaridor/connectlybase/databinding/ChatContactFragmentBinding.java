/*
 * Binds the fragment_chat_contact layout to typed fields and gives its emptyText view a font on
 * the first binding pass. The constructor maps the inflated view tree into an index array, keeps
 * the views as fields and marks the binding dirty. The library later calls executeBindings, which
 * clears that mark and passes the font name to FontUtils. Both inflate overloads and bind end in
 * this constructor. dirtyFlags is the only mutable state, and it is guarded by the binding's own
 * lock.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ChatContactFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives slots in the bindings array to views that carry no binding tag: the view with id
        // swipeRefreshLayout goes to slot 2 and members to slot 3. Slot 0 is the root container
        // and slot 1 is emptyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.members, 3);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport members;
    public final SwipeRefreshLayout swipeRefresh;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public ChatContactFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 sizes the array for slots 0 to 3, so it must stay one above the highest slot
        // in the id table; a mismatch would leave a slot unfilled or make a cast below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        // Clearing the tags on emptyText and the container removes the binding markers the mapping
        // has just read; members and swipeRefresh were found by id, so their tags are left alone.
        this.emptyText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.members = (RecyclerViewEmptySupport) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Sets the dirty bit so that the first rebind applies the font, even though no variable is
        // ever set on this binding.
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is the only flag this class tests. The field's starting value of -1 also has it
        // set, but the constructor replaces that value with 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static ChatContactFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatContactFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatContactFragmentBinding>inflate(inflater, R.layout.fragment_chat_contact, root, attachToRoot, bindingComponent);
    }
    public static ChatContactFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or names any other layout fails this check, and the call throws
        // instead of binding the wrong views.
        if (!"layout/fragment_chat_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatContactFragmentBinding(bindingComponent, view);
    }

}
