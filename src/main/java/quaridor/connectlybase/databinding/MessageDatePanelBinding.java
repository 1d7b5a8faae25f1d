/*
 * Binds one date string into a text view for the message date panel row. setDate stores the
 * string, sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * the flags and writes the text whenever bit 0x1 or the initial-bind bit 0x2 is set. The font is
 * applied only on the initial bind, because only invalidateAll, run by the constructor, sets 0x2.
 * Instances come from inflate, or from bind after the root view's tag is checked.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quaridor.connectlybase.utils.FontUtils;

public class MessageDatePanelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds = null;
    // views
    public final android.widget.TextView dateText;
    private final android.widget.FrameLayout rootLayout;
    // variables
    private String date;
    // 0x1: date changed, 0x2: initial bind
    private long mDirtyFlags = -1L;


    public MessageDatePanelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the FrameLayout root and slot 1 the date TextView; this layout has no included
        // layouts and no views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sparseViewIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x2 alone, which still matches the 0x3 mask, so the
        // first pass writes both the text and the font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
            switch (variableId) {
                // 74 is the id of the date variable. Any other id returns false and changes
                // nothing. A value that is not a String fails the cast with ClassCastException.
                case 74 :
                    setDate((String) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setDate(String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setDate that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateJavaLangObjectNull = null;

        dateJavaLangObjectNull = (date);
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.dateText, "OpenSans-Regular.ttf");
        }
    }

    public static MessageDatePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MessageDatePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MessageDatePanelBinding>inflate(inflater, in.bizbrain.connectly.taxorigin.R.layout.list_item_message_date_panel, root, attachToRoot, bindingComponent);
    }

    public static MessageDatePanelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; a view inflated from any other
        // layout throws.
        if (!"layout/list_item_message_date_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDatePanelBinding(bindingComponent, view);
    }
}
