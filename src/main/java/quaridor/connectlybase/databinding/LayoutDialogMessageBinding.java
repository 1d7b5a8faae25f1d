/*
 * Connects the layout_dialog_message layout to one string and writes it into the message text
 * view. setMessage stores the text, marks bit 0x1 and requests a rebind; executeBindings takes and
 * clears the flags under the lock, writes the text when it or a full rebind is pending, and
 * applies the font only on a full rebind. The inflate overloads inflate the layout without a
 * parent and then go through bind, so the tag check always runs.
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
 * Binds the body of a message dialog: the text of `message`.
 */
public class LayoutDialogMessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView messageText;
    // variables
    private String mMessage;
    // flag bits: 0x1L message, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public LayoutDialogMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: root and messageText, both bound views whose tags are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is in both masks of executeBindings, so the first pass writes the text (null if
            // no message was set) and the font.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the message id returns false; a non-String value throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 52 :
                setMessage((String) variable);
                return true;
        }
        return false;
    }

    public void setMessage(String message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing together keeps a setMessage that races with this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = mMessage;
        // Example: after setMessage the flags are 0x1; 0x1 & 0x3 rewrites the text and 0x1 & 0x2
        // skips the font.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.messageText, "OpenSans-Regular.ttf");
        }
    }

    public static LayoutDialogMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not resolved, so whoever shows the
        // view supplies its sizing.
        return bind(inflater.inflate(R.layout.layout_dialog_message, null, false), bindingComponent);
    }

    public static LayoutDialogMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Also reached from inflate, so a mismatched layout file fails here rather than at a cast.
        if (!"layout/layout_dialog_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogMessageBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
