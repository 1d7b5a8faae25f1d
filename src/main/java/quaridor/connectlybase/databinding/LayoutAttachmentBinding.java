/*
 * Connects the layout_attachment layout to three inputs, an icon drawable, a label text and a tint
 * colour, and pushes them into an image view and a text view. Each setter stores its value, ORs
 * its bit into mDirtyFlags and requests a rebind; executeBindings takes and clears the flags under
 * the lock and redoes only the updates whose inputs changed. The tint is reapplied whenever the
 * icon changes as well, so a new drawable never appears untinted. The constructor maps three
 * slots, registers the binding on the root and forces a full first pass.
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
 * Binds one entry of the chat's attachment menu: its icon in the entry's colour and its label.
 */
public class LayoutAttachmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView labelText;
    // variables
    private android.graphics.drawable.Drawable mIcon;
    private String mText;
    /**
     * Defaults to 0 until setTint is called, so the first pass tints with 0.
     */
    private int mTint;
    // flag bits: 0x1L icon, 0x2L text, 0x4L tint, 0x8L full rebind
    private long mDirtyFlags = -1L;

    public LayoutAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root, icon and label, all carrying bound values, so all three tags are cleared
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask in executeBindings, so one full pass sets the icon, tint,
            // label and font.
            mDirtyFlags = 0x8L;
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
        // setTint has no case here, so a tint can only be set through the typed setter; other ids
        // return false.
        switch (variableId) {
            case 33 :
                setIcon((android.graphics.drawable.Drawable) variable);
                return true;
            case 74 :
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setTint(int tint) {
        this.mTint = tint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Unlike the other setters it sends no property change, because it has no id in
        // setVariable.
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
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so a setter running during this pass keeps its bit for the
            // next one.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = mIcon;
        String text = mText;
        int tint = mTint;
        if ((dirtyFlags & 0x9L) != 0) {
            this.iconImage.setImageDrawable(icon);
        }
        // The mask is 0xd: icon, tint or full rebind. Example: setIcon alone gives 0x1, which sets
        // the drawable and reapplies the tint; setTint alone gives 0x4, which reapplies the tint
        // without replacing the drawable.
        if ((dirtyFlags & (0x9L | 0xcL)) != 0) {
            quaridor.connectlybase.utils.ImageBindings.tintImage(this.iconImage, tint);
        }
        // Mask 0xa: only the text bit or a full rebind rewrites the label.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, text);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind, so label changes do not reload the font.
            quaridor.connectlybase.utils.FontUtils.applyFont(this.labelText, "OpenSans-Regular.ttf");
        }
    }

    public static LayoutAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutAttachmentBinding>inflate(inflater, R.layout.layout_attachment, root, attachToRoot, bindingComponent);
    }

    public static LayoutAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAttachmentBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
