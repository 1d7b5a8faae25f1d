/*
 * Binds one join-form field row: it formats a value and a label into a single text line and tints
 * the leading icon grey. The setters set bit 0x1 for the label and 0x2 for the value, and 0x4 is
 * the full refresh; executeBindings formats the text on any of the three and tints the icon only
 * on 0x4. The delete button is captured but never written here; callers reach it through its
 * public field.
 */
package quaridor.connectlybase.databinding;

import in.bizbrain.connectly.taxorigin.R;

public class JoinFormFieldItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete view is found by its id and given slot 3; the other views come from their
        // binding tags.
        sViewsWithIds.put(R.id.delete, 3);
    }
    // views
    public final android.widget.ImageView deleteButton;
    public final android.widget.ImageView leadingIcon;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView fieldText;

    // variables
    private java.lang.String label;
    private java.lang.String value;

    private long mDirtyFlags = -1L;

    public JoinFormFieldItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Found by id rather than by tag, so there is no tag to clear, unlike the views below.
        this.deleteButton = (android.widget.ImageView) bindings[3];
        this.leadingIcon = (android.widget.ImageView) bindings[1];
        this.leadingIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fieldText = (android.widget.TextView) bindings[2];
        this.fieldText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, so the first pass formats the text and tints the icon.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 24 sets the value and 25 the label; any other id returns false. A non-String value
        // throws ClassCastException.
        if (24 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setValue(java.lang.String value) {
        this.value = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setter calls or invalidateAll trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates arriving mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        java.lang.String value = this.value;
        java.lang.String javaLangStringFieldLabelValue = null;

        // A change to either string, or a full refresh, reformats the whole line.
        if ((dirtyFlags & 0x7L) != 0) {

                // read @string/field_text(value, label)
                javaLangStringFieldLabelValue = fieldText.getResources().getString(R.string.field_text, value, label);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The grey tint is applied only when getBuildSdkInt() reports at least 8.
            if (getBuildSdkInt() >= 8) {
                this.leadingIcon.setColorFilter(getColorFromResource(leadingIcon, R.color.grey_500));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fieldText, javaLangStringFieldLabelValue);
        }
    }

    public static JoinFormFieldItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static JoinFormFieldItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_join_form_field and returns its binding.
        return android.databinding.DataBindingUtil.<JoinFormFieldItemBinding>inflate(inflater, R.layout.list_item_join_form_field, root, attachToRoot, bindingComponent);
    }
    public static JoinFormFieldItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected with a RuntimeException naming the tag it
        // had.
        if (!"layout/list_item_join_form_field_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JoinFormFieldItemBinding(bindingComponent, view);
    }
}
