/*
 * Binds one String to a row made of a single TextView. setText records dirty bit 1 and requests a
 * rebind; invalidateAll, called from the constructor, sets bit 2 so the first pass also sets the
 * font. executeBindings copies and clears the bits under the lock and sets the text for either
 * bit. Instances come only from bind, which checks the root's layout tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class SimpleTextItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the one-slot bindings array and also the root view; its tag is cleared after
     * lookup.
     */
    public final TextView textView;
    private String text;
    private long mDirtyFlags = -1L;

    public SimpleTextItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                break;
            }
            // binding variable id of the text
            case 74: {
                this.setText((String) value);
            }
        }
        // Only id 74 is handled; any other id returns false and changes nothing.
        return handled;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String currentText = this.text;
        // Mask 3 sets the text on a new value or a full pass; a null text is handed to the adapter
        // as is.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView, currentText);
        }
        // The font is applied only on bit 2, so later setText calls do not set it again.
        if ((2L & dirtyFlags) != 0L) {
            FontUtils.setFont(this.textView, "OpenSans-Regular.ttf");
        }
    }

    public static SimpleTextItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if (!"layout/list_item_simple_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleTextItemBinding(dataBindingComponent, view);
    }
}
