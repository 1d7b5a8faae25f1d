/*
 * Connects the folder row layout to one string variable and writes it into a text view. Callers
 * get an instance through the inflate overloads or bind, then call setFolderName. That call stores
 * the value, sets its dirty bit under the instance lock and schedules a rebind. The base class
 * then runs executeBindings, which takes the bits and updates only the views they cover. The
 * constructor's invalidateAll marks a full rebind, so the first pass sets the text, even to null,
 * and applies the font.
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
 * Binds a folder row of the personal resources: the folder's name.
 */
public class ListItemPersonalResourceFolderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    // variables
    private String mFolderName;
    // flag bits: 0x1L folderName, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public ListItemPersonalResourceFolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a two-slot array: the root goes in slot 0 and the name view in slot 1.
        // Each tag is then cleared because it only served to find the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because the full-rebind bit already covers the name, so
            // any older bit is dropped.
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
        switch (variableId) {
            // 55 is the same id that setFolderName passes to notifyPropertyChanged. A value that
            // is not a String fails this cast, and any other id returns false.
            case 55 :
                setFolderName((String) variable);
                return true;
        }
        return false;
    }

    public void setFolderName(String folderName) {
        // The value is written before the bit is set under the lock, so a pass that sees the bit
        // also sees this name.
        this.mFolderName = folderName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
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
            // Reading and clearing the bits in one locked step means a setter that runs afterwards
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String folderName = mFolderName;
        // 0x3 matches the name bit 0x1 or the full-rebind bit 0x2. After construction the bits are
        // 0x2 and the text is set; after setFolderName they are 0x1 and the text is set again.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, folderName);
        }
        // The font is applied only during a full rebind, not on a plain name change.
        if ((dirtyFlags & 0x2L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemPersonalResourceFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPersonalResourceFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemPersonalResourceFolderBinding>inflate(inflater, R.layout.list_item_personal_resource_folder, root, attachToRoot, bindingComponent);
    }

    public static ListItemPersonalResourceFolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPersonalResourceFolderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_personal_resource_folder, null, false), bindingComponent);
    }

    public static ListItemPersonalResourceFolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from another layout, or one with no tag,
        // throws, and the message includes the tag that was found.
        if (!"layout/list_item_personal_resource_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPersonalResourceFolderBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
