/*
 * Gives direct access to the introductions RecyclerView and the loading ProgressBar inside a
 * FrameLayout root. A binding comes from inflate or bind, and the constructor maps the three
 * views, ties the root to this binding and schedules a full rebind. The layout has no variables,
 * so a rebind only resets the dirty flag and nothing here sets either view.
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
 * Binds the introduction results: the list of introductions and a loading indicator. It has no
 * variables.
 */
public class FragmentUserIntroductionBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v7.widget.RecyclerView introductionList;
    public final android.widget.ProgressBar loadingView;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentUserIntroductionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the root, introductionList at 1 and loadingView at 2, as
        // sViewsWithIds assigns them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is dropped after mapping, so a second bind on this root fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.introductionList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.loadingView = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Starts with the full-rebind bit set, so a rebind is scheduled at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags as one step; nothing else is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static FragmentUserIntroductionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserIntroductionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_user_introduction through DataBindingUtil, which constructs
        // this binding.
        return DataBindingUtil.<FragmentUserIntroductionBinding>inflate(inflater, R.layout.fragment_user_introduction, root, attachToRoot, bindingComponent);
    }

    public static FragmentUserIntroductionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag and puts the tag it found in
        // the message.
        if (!"layout/fragment_user_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserIntroductionBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.introductionList, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }
}
