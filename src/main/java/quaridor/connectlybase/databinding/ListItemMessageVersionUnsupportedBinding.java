/*
 * Binds the list_item_message_version_unsupported layout: a card with a message text and an update
 * button. No variable can be set, and the only binding work is applying a font to the message text
 * on a full refresh.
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

public class ListItemMessageVersionUnsupportedBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final Button updateButton;
    public final FrameLayout rootLayout;
    public final TextView messageText;
    private long mDirtyFlags;

    public ListItemMessageVersionUnsupportedBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // No observed fields, so onFieldChange always returns false.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Four slots: 0 root, 1 message text, 2 card and 3 button; the card and the button are
        // found by id and keep their tags.
        final Object[] array = mapBindings(dataBindingComponent, view, 4, ListItemMessageVersionUnsupportedBinding.sIncludes, ListItemMessageVersionUnsupportedBinding.sViewsWithIds);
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
     * Inflates with DataBindingUtil's default component; b says whether to attach the root to
     * viewGroup.
     */
    public static ListItemMessageVersionUnsupportedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageVersionUnsupportedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final DataBindingComponent dataBindingComponent) {
        return (ListItemMessageVersionUnsupportedBinding)DataBindingUtil.inflate(layoutInflater, R.layout.list_item_message_version_unsupported, viewGroup, b, dataBindingComponent);
    }

    /**
     * Throws RuntimeException unless the root's tag names this layout.
     */
    public static ListItemMessageVersionUnsupportedBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if (!"layout/list_item_message_version_unsupported_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageVersionUnsupportedBinding(dataBindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Takes and clears the flags under the lock; only bit 0x1, set by invalidateAll, is
        // tested.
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
            // 1 is the full-refresh bit; the next pass re-applies the font.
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
     * Always false: this layout takes no variables.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        return false;
    }

    static {
        // No includes; the card and the button are located by the ids mapped below.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textMessageLayout, 2);
        ListItemMessageVersionUnsupportedBinding.sViewsWithIds.put(R.id.btnUpdate, 3);
    }
}
