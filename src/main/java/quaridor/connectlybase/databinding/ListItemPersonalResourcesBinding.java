/*
 * Drives the personal resource row: four variables feed three views, and six more views are
 * exposed for the caller to fill. Each setter stores its value, ORs in its own bit under the lock
 * and schedules a rebind. executeBindings then takes and clears the bits and updates only the
 * views whose bit, or the full-rebind bit 0x10, is set. The highlight drives the root's activated
 * state, fileSize is formatted as a date into dateText, and subtitle becomes nameText.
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
 * Binds a resource row of the personal resources. The fragment sets the icon, the size line and
 * the download state; the binding shows the name (`subtitle`), the date (`fileSize`, which the
 * fragment fills with the creation time) and the highlight. `title` holds the preview url.
 */
public class ListItemPersonalResourcesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView dateText;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleView;
    public final android.widget.TextView sizeView;
    public final android.widget.FrameLayout layoutDownload;
    public final android.widget.ImageView downloadIcon;
    public final android.widget.ProgressBar downloadProgress;
    // variables
    private boolean mHighlighted;
    private long mFileSize;
    private String mTitle;
    private String mSubtitle;
    // flag bits: 0x1L highlighted, 0x2L fileSize, 0x4L title, 0x8L subtitle, 0x10L full rebind
    private long mDirtyFlags = -1L;

    public ListItemPersonalResourcesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots. Slots 0 to 2 are found by binding tags, which are then cleared. Slots 3 to 8
        // are found by the ids in sViewsWithIds, and their tags are left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.titleView = (android.widget.TextView) bindings[4];
        this.sizeView = (android.widget.TextView) bindings[5];
        this.layoutDownload = (android.widget.FrameLayout) bindings[6];
        this.downloadIcon = (android.widget.ImageView) bindings[7];
        this.downloadProgress = (android.widget.ProgressBar) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is assigned, not ORed. Every mask in executeBindings includes
            // 0x10, so one pass refreshes all three bound views and both fonts.
            mDirtyFlags = 0x10L;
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
            // Only ids 42, 28 and 76 are accepted; setSubtitle has no id here and is reached only
            // by a direct call. The casts unbox into primitives, so a null Boolean or Long throws
            // NullPointerException.
            case 42 :
                setHighlighted((Boolean) variable);
                return true;
            case 28 :
                setFileSize((Long) variable);
                return true;
            case 76 :
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the same id that setVariable maps to this setter.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Unlike the other setters it calls no notifyPropertyChanged, so property listeners hear
     * nothing. nameText still changes on the next pass.
     */
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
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
            // Bits are taken and cleared under the lock; a setter that runs later sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean highlighted = mHighlighted;
        long fileSize = mFileSize;
        String title = mTitle;
        String subtitle = mSubtitle;
        // 0x11 matches highlighted (0x1) or a full rebind. For example, after setHighlighted(true)
        // the bits include 0x1 and the root becomes activated.
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setActivated(highlighted);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 matches fileSize (0x2) or a full rebind. On the first pass a fileSize that was
            // never set is still 0 and is formatted anyway.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, quaridor.connectlybase.utils.DateTimeUtils.formatDate(fileSize));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 matches subtitle (0x8) or a full rebind. A null subtitle is handed to the
            // adapter unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subtitle);
        }
        // Fonts are applied only on a full rebind: once after construction and again after each
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.dateText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemPersonalResourcesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPersonalResourcesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemPersonalResourcesBinding>inflate(inflater, R.layout.list_item_personal_resources, root, attachToRoot, bindingComponent);
    }

    public static ListItemPersonalResourcesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag, and puts the tag it found into the
        // exception message.
        if (!"layout/list_item_personal_resources_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPersonalResourcesBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Lists the views that have no binding tag, so mapBindings can place them by id in slots 3
        // to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.sizeView, 5);
        sViewsWithIds.put(R.id.layoutDownload, 6);
        sViewsWithIds.put(R.id.downloadIcon, 7);
        sViewsWithIds.put(R.id.downloadProgress, 8);
    }
}
