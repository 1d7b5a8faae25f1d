/*
 * Binds a title layout with one text view and no variables. Its only work is applying a font to
 * the title on the first binding pass after construction or invalidateAll.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

public class MessageInfoActionTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    /**
     * Bit 0x1 is the only flag and means a full rebind. The constructor sets it through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView titleText;

    public MessageInfoActionTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, into slot 0, and it is used as the title text.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.titleText = (android.widget.TextView) bindings[0];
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is refused with false.
        switch(variableId) {
            default :
            return false;
        }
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
        // No setter can set bit 0x1, so the font is applied only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static MessageInfoActionTitleBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument form with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageInfoActionTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and without attaching it. The resulting view then
        // goes to bind, which checks its tag before constructing.
        return bind(inflater.inflate(in.bizbrain.connectly.taxorigin.R.layout.layout_message_info_action_title, null, false), bindingComponent);
    }
    public static MessageInfoActionTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the inflated or supplied view does not carry this
        // layout's tag.
        if (!"layout/layout_message_info_action_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageInfoActionTitleBinding(bindingComponent, view);
    }
}
