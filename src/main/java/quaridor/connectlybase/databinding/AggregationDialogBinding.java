/*
 * Binds a dialog layout to four variables (a sender flag, a user, a message and an aggregation)
 * and writes text derived from them into its views. Each setter stores its value, sets one bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under a
 * lock, adds derived bits for the branch each condition picks, and updates only the views whose
 * inputs changed. The constructor's invalidateAll sets a bit that every mask includes, so the
 * first pass fills every view and is the only pass that applies fonts.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.utils.DateTimeUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class AggregationDialogBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null, so mapBindings finds every bound view by its binding tag and not by a resource id.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;
    /**
     * Supplies the title hint, the body text and the response count, and is tracked by bit 0x8.
     */
    private AggregationMessage aggregation;
    @NonNull
    private final LinearLayout container;
    /**
     * Tracked by bit 0x1; it chooses between sent and server time, and between the "you" string
     * and the user's name.
     */
    private boolean fromSelf;
    @Nullable
    private BasicUser user;
    @Nullable
    private Message message;
    /**
     * Bits 0x1 fromSelf, 0x2 user, 0x4 message, 0x8 aggregation and 0x10 full rebind; the initial
     * -1 is replaced with 0x10 by the constructor's invalidateAll, and bits 0x20 to 0x400 are set
     * only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final TextView headerView;
    @NonNull
    private final TextView countView;
    @NonNull
    private final TextView footerView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView senderView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final TextInputLayout titleLayout;

    public AggregationDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 9 slots whose indices must match the tag numbers in the layout; slot 0 is the root
        // container.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIds);
        this.titleLayout = (TextInputLayout) bindings[7];
        // The tag was needed only for mapBindings to locate the view, so it is cleared once the
        // view is held in a field.
        this.titleLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.headerView = (TextView) bindings[3];
        this.headerView.setTag(null);
        this.countView = (TextView) bindings[5];
        this.countView.setTag(null);
        this.footerView = (TextView) bindings[6];
        this.footerView.setTag(null);
        this.bodyView = (TextView) bindings[1];
        this.bodyView.setTag(null);
        this.durationView = (TextView) bindings[4];
        this.durationView.setTag(null);
        this.senderView = (TextView) bindings[2];
        this.senderView.setTag(null);
        this.inputView = (EditText) bindings[8];
        this.inputView.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because the first pass touches every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: 0x10 is in every mask executeBindings tests, so
                // any earlier bit is covered anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including a setter bit not yet consumed, counts as pending; there are no
            // child bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 39 :
                setFromSelf((Boolean) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            case 50 :
                setMessage((Message) variable);
                break;
            case 1 :
                setAggregation((AggregationMessage) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFromSelf(boolean fromSelf) {
        // Only the bit update is locked; the field is written before it.
        this.fromSelf = fromSelf;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(@Nullable BasicUser user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(@Nullable Message message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setAggregation(@Nullable AggregationMessage aggregation) {
        this.aggregation = aggregation;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets bits for the
        // next pass rather than having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied once so the whole pass works from one consistent set of values.
        boolean fromSelf = this.fromSelf;
        BasicUser user = this.user;
        Message message = this.message;
        AggregationMessage aggregation = this.aggregation;

        int responseCountResult = 0;
        boolean resultAggregationNull = false;
        java.lang.String textAggregation = null;
        java.lang.String hintTitleLayout = null;
        java.lang.String responseCountResultInt = null;
        java.lang.String userFullName = null;
        java.lang.String formattedMessageTime = null;
        quaridor.connectlybase.data.api.model.message.AggregationMessage.Result resultAggregation = null;
        long messageServerTime = 0;
        long messageSentTime = 0;


        // Mask 0x17 covers fromSelf, user, message and full rebind; a change to the aggregation
        // alone skips branch selection.
        long dirtyFlagsAll = dirtyFlags & 0x17L;
        if (dirtyFlagsAll != 0L) {

                    // pick which message time and which sender text to read
                    if ((dirtyFlags & 0x15L) != 0) {
                        // Mask 0x15 is fromSelf, message or full rebind; 0x40 selects the
                        // sent-time path and 0x20 the server-time path.
                        dirtyFlags |= (fromSelf)
                            ? 0x40L
                            : 0x20L;
                    }
                    // Mask 0x13 is fromSelf, user or full rebind; 0x100 selects the "you" string
                    // and 0x80 the user's name.
                    if ((dirtyFlags & 0x13L) != 0) {
                        dirtyFlags |= (fromSelf)
                            ? 0x100L
                            : 0x80L;
                    }
        }
        long aggregationAllSubStatements = dirtyFlags & 0x18L;
        // Mask 0x18 is aggregation or full rebind; a null aggregation leaves the label, text and
        // result null.
        if (aggregationAllSubStatements != 0L) {

                if (aggregation != null) {
                    hintTitleLayout = aggregation.getLabel();
                    resultAggregation = aggregation.getResult();
                    textAggregation = aggregation.getText();
                }

                        // With no aggregation the result stays null, so this is true and the count
                        // later reads "0".
                        resultAggregationNull = (resultAggregation) == (null);

                    if ((dirtyFlags & 0x18L) != 0) {
                        dirtyFlags |= (resultAggregationNull)
                            ? 0x400L
                            : 0x200L;
                    }
        }
        // The name is read only on the not-fromSelf path; a null user leaves it null, and the
        // sender view gets null text.
        long userSubStatements = dirtyFlags & 0x80L;
        if (userSubStatements != 0L) {

                if (user != null) {
                    userFullName = user.getFullName();
                }
        }
        long messageSubStatements = dirtyFlags & 0x60L;
        if (messageSubStatements != 0L) {

                // Only the time for the chosen branch is read; a null message leaves 0, which is
                // still formatted.
                if ((dirtyFlags & 0x20L) != 0 && message != null) {
                    messageServerTime = message.getServerTime();
                }

                if ((dirtyFlags & 0x40L) != 0 && message != null) {
                    messageSentTime = message.getSentTime();
                }
        }
        long aggregationResultSubStatements = dirtyFlags & 0x200L;
        // Bit 0x200 is set only for a non-null result, so the count is read without a null check
        // failing.
        if (aggregationResultSubStatements != 0L) {

                if (resultAggregation != null) {
                    responseCountResult = resultAggregation.getResponseCount();
                }
        }
        long messageServerTimeMessageSentTime = 0;
        java.lang.String senderViewAndroidStringYou = null;
        long dirtyFlags15 = dirtyFlags & 0x15L;
        if (dirtyFlags15 != 0L) {

                    // For example, fromSelf true with a sent time of 1000 and a server time of
                    // 2000 formats 1000.
                    messageServerTimeMessageSentTime =
                        (fromSelf)
                        ? messageSentTime
                        : messageServerTime;

                    formattedMessageTime = DateTimeUtils.formatTime((messageServerTimeMessageSentTime));
        }
        long dirtyFlags13 = dirtyFlags & 0x13L;
        if (dirtyFlags13 != 0L) {

                    // The "you" text comes from the sender view's own resources.
                    senderViewAndroidStringYou =
                        (fromSelf)
                        ? senderView.getResources().getString(R.string.you)
                        : userFullName;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    // For example, a result with 3 responses gives "3", and a null result gives
                    // "0".
                    responseCountResultInt = String.valueOf(
                        (resultAggregationNull)
                        ? 0
                        : responseCountResult);
        }

        if ((dirtyFlags & 0x18L) != 0) {

                this.titleLayout.setHint(hintTitleLayout);
                TextViewBindingAdapter.setText(this.countView, responseCountResultInt);
                TextViewBindingAdapter.setText(this.bodyView, textAggregation);
        }
        // Fonts are applied only on a full rebind; no setter sets bit 0x10, so later updates never
        // reapply them.
        if ((dirtyFlags & 0x10L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.headerView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.countView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.footerView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.bodyView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.durationView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.senderView, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.inputView, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, formattedMessageTime);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.senderView, senderViewAndroidStringYou);
        }
    }
    @NonNull
    public static AggregationDialogBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, such as the root of another layout, causes a
        // RuntimeException that shows the actual tag.
        if (!"layout/dialog_aggregation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AggregationDialogBinding(bindingComponent, view);
    }
}
