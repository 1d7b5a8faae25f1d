/*
 * Wraps one panel row of the chat list, with a text and an unread count as inputs. setText and
 * setUnreadCount each OR in their dirty bit and schedule a rebind. executeBindings then updates
 * the text, the count, or both, according to which bits are set. A positive count shows the count
 * view, and zero or less hides it. Fonts are applied only on a full rebind. The two line views are
 * mapped by id and never changed here.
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
 * Binds a panel row of the chat (e.g. the unread marker): the panel text between two lines and
 * the unread count when there is one.
 */
public class ListItemMessagePanelBinding extends ViewDataBinding {
    /**
     * No layouts are included, so sIncludes is null; sViewsWithIds holds only the two line views.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView panelText;
    public final android.widget.TextView unreadText;
    /**
     * Found by id, so its tag stays; like rightLine, it receives no bound values.
     */
    public final android.view.View leftLine;
    public final android.view.View rightLine;
    // variables
    private String mText;
    /**
     * The default is 0, so the count stays hidden until setUnreadCount is given a positive value.
     */
    private long mUnreadCount;
    // flag bits: 0x1L text, 0x2L unreadCount, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public ListItemMessagePanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, panel text at 1, unread text at 2, then the left and right
        // lines at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.panelText = (android.widget.TextView) bindings[1];
        this.panelText.setTag(null);
        this.unreadText = (android.widget.TextView) bindings[2];
        this.unreadText.setTag(null);
        this.leftLine = (android.view.View) bindings[3];
        this.rightLine = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and it matches every mask in executeBindings.
            mDirtyFlags = 0x4L;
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
            // Only the text has an id here. The unread count can be set only by calling
            // setUnreadCount directly, and that setter sends no property-change notification.
            case 74 :
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setUnreadCount(long unreadCount) {
        this.mUnreadCount = unreadCount;
        // OR-ing preserves a pending text change, so both update in the same rebind.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means concurrent setters always leave
            // at least one bit set for a later pass.
            mDirtyFlags = 0;
        }
        String text = mText;
        long unreadCount = mUnreadCount;
        // 0x5 is text (0x1) or full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.panelText, text);
        }
        // 0x6 is unread count (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadText, String.valueOf(unreadCount));
            // A count of 4 shows "4" and makes the view visible. A count of 0, or a negative one,
            // still sets its text but hides the view.
            this.unreadText.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
        // Only the panel text gets a font, and only on a full rebind; the unread text keeps its
        // layout font.
        if ((dirtyFlags & 0x4L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.panelText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemMessagePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessagePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemMessagePanelBinding>inflate(inflater, R.layout.list_item_message_panel, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessagePanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with a different tag, or none, throws a RuntimeException that shows the tag
        // found.
        if (!"layout/list_item_message_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessagePanelBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 and 4 must match the casts of leftLine and rightLine in the constructor.
        sViewsWithIds.put(R.id.leftLine, 3);
        sViewsWithIds.put(R.id.rightLine, 4);
    }
}
