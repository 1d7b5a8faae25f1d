/*
 * Binds a message header layout with a sender name, a time label and a spacer, driven by four
 * variables: selected, outgoing, a user and a message. Each setter stores its value, ORs one bit
 * into mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The name is hidden when the
 * header is selected or outgoing. The time shows the message's sent time for outgoing headers and
 * its server time otherwise. Instances come from bind, which checks the root view's tag first.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class MessageHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The spacer is found by its id, not by a binding tag, and is placed in slot 3 of the
        // bindings array.
        viewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.space, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView timeText;
    public final android.widget.TextView nameText;
    public final android.support.v4.widget.Space spacer;
    // variables
    private boolean selected;
    private boolean outgoing;
    private BasicUser user;
    private Message message;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark selected, outgoing, user and message as changed, and 0x10
     * marks a full rebind. Bits from 0x20 upward are set only on the local copy inside
     * executeBindings. The constructor replaces the initial -1 by calling invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects four views into an array, so the cast slots below must match the layout. Views
        // found by tag have their tags cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.spacer = (android.support.v4.widget.Space) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Every mask in executeBindings includes 0x10, so
                // the next pass recomputes every view and also applies the fonts, which no setter
                // triggers.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id not handled here, so the caller can tell the variable was
        // ignored.
        boolean variableSet = true;
        switch(variableId) {
            case 50 :
                setMessage((Message) variable);
                break;
            case 39 :
                setOutgoing((Boolean) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            case 41 :
                setSelected((boolean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(BasicUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        boolean outgoing = false;
        int nameTextVisibility = 0;
        quaridor.connectlybase.data.api.model.BasicUser user = null;
        quaridor.connectlybase.data.api.model.message.Message message = null;
        java.lang.String userFullName = null;
        long messageTimeMessageServerTime = 0;
        long messageTimeMessageSentTime = 0;
        java.lang.String formatTime = null;
        boolean outgoing2 = false;

        selected = this.selected;
        outgoing = this.outgoing;
        user = this.user;
        message = this.message;

        // 0x13 is selected, outgoing or a full rebind, the inputs that decide the name's
        // visibility.
        if ((dirtyFlags & 0x13L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // 0x100 selects the sent time and 0x80 the server time further down. For example,
                // outgoing true with a changed message sets 0x100, so only getSentTime is read.
                if(outgoing) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // 0x14 is the user bit or a full rebind. A null user leaves the name null, and that null
        // is then set as the text.
        if ((dirtyFlags & 0x14L) != 0) {

                if (user != null) {
                    // read user.getFullName()
                    userFullName = user.getFullName();
                }
        }
        if ((dirtyFlags & 0x200L) != 0 && (dirtyFlags & 0x1aL) != 0) {
                if(outgoing) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read selected || outgoing
                outgoing2 = selected || outgoing;
                if(outgoing2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // Example: selected false and outgoing true gives true, so the name becomes GONE.
                // Only when both are false does the name stay VISIBLE.
                nameTextVisibility = (outgoing2) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // With a null message the chosen time stays 0 and is still passed to formatTime.
                if ((dirtyFlags & 0x80L) != 0 && message != null) {
                    messageTimeMessageServerTime = message.getServerTime();
                }
                if ((dirtyFlags & 0x100L) != 0 && message != null) {
                    messageTimeMessageSentTime = message.getSentTime();
                }
        }

        // 0x1a is outgoing, message or a full rebind, the same inputs that chose which time to
        // read above.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read outgoing ? message.sentTime : message.serverTime
                formatTime = quaridor.connectlybase.utils.DateTimeUtils.formatTime((outgoing)?(messageTimeMessageSentTime):(messageTimeMessageServerTime));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formatTime);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Fonts are applied only on a full rebind, that is, after construction or an explicit
            // invalidateAll.
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userFullName);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.nameText.setVisibility(nameTextVisibility);
        }
    }
    public static MessageHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, throwing a RuntimeException that
        // names the tag found.
        if (!"layout/layout_message_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageHeaderBinding(bindingComponent, view);
    }
}
