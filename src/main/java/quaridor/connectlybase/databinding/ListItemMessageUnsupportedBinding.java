/*
 * Binds a fixed card layout with a message text and an update button. It holds no variables:
 * setVariable rejects every id, and executeBindings only applies a font to the message text when
 * the full-refresh bit is set.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageUnsupportedBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final Button updateButton;
    public final FrameLayout rootLayout;
    public final TextView messageText;
    private long mDirtyFlags;

    public ListItemMessageUnsupportedBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // No observed fields, so onFieldChange has nothing to route and returns false.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Four slots: 0 root, 1 message text, 2 card and 3 button; the last two are found by id
        // and keep their tags.
        final Object[] array = mapBindings(dataBindingComponent, view, 4, ListItemMessageUnsupportedBinding.sIncludes, ListItemMessageUnsupportedBinding.sViewsWithIds);
        this.updateButton = (Button)array[3];
        this.rootLayout = (FrameLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.messageText = (TextView)array[1];
        this.messageText.setTag((Object)null);
        this.cardView = (CardView)array[2];
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * b says whether the inflated root is attached to viewGroup; the component comes from
     * DataBindingUtil's default.
     */
    public static ListItemMessageUnsupportedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageUnsupportedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final DataBindingComponent dataBindingComponent) {
        return (ListItemMessageUnsupportedBinding)DataBindingUtil.inflate(layoutInflater, R.layout.list_item_message_unsupported, viewGroup, b, dataBindingComponent);
    }

    /**
     * Throws RuntimeException unless the root's tag names this layout.
     */
    public static ListItemMessageUnsupportedBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if (!"layout/list_item_message_unsupported_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageUnsupportedBinding(dataBindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are read and cleared under the lock; bit 0x1, set by invalidateAll, is the
        // only bit that is tested.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            FontUtils.applyFont(this.messageText, "OpenSans-Regular.ttf");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh only re-applies the font.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Always false: no variable can be set on this layout.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        return false;
    }

    static {
        // No includes; the card and the button are located by the ids mapped below.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textMessageLayout, 2);
        ListItemMessageUnsupportedBinding.sViewsWithIds.put(R.id.btnUpdate, 3);
    }
}
