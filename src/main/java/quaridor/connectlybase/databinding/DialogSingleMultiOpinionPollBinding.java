/*
 * Binds a poll dialog layout to six inputs (a multi/single flag, one message of each poll type, an
 * "is mine" flag, a user and a base message). It fills the text views with the question, option
 * count, response count, a formatted time and a sender name. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * widens them into derived bits for the branch shown, and rewrites only views whose inputs
 * changed. The 0x40 bit from invalidateAll is in every group mask, so it forces a full refresh
 * including fonts.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

import java.util.List;

public class DialogSingleMultiOpinionPollBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; only the RecyclerView is located this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView headerText;
    private final android.widget.TextView countLeftText;
    private final android.widget.TextView labelText;
    private final android.widget.TextView countText;
    private final android.widget.TextView subtitleText;
    public final android.widget.TextView choiceText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView senderText;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private boolean isMultiChoice;
    private quaridor.connectlybase.data.api.model.message.MultiChoiceMessage multiChoiceMessage;
    private boolean isMine;
    private quaridor.connectlybase.data.api.model.message.SingleChoiceMessage singleChoiceMessage;
    private quaridor.connectlybase.data.api.model.BasicUser user;
    private quaridor.connectlybase.data.api.model.message.Message message;
    /**
     * Pending-work bits, guarded by this; it starts with every bit set and is narrowed to 0x40 by
     * invalidateAll in the constructor, so the first pass still refreshes everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public DialogSingleMultiOpinionPollBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 10 views into an array whose indices match the casts below; a layout with a
        // different view type at an index fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker mapBindings used to find the view; the
        // RecyclerView is found by id and keeps its tag.
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[3];
        this.headerText.setTag(null);
        this.countLeftText = (android.widget.TextView) bindings[5];
        this.countLeftText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[6];
        this.labelText.setTag(null);
        this.countText = (android.widget.TextView) bindings[7];
        this.countText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.choiceText = (android.widget.TextView) bindings[1];
        this.choiceText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.senderText = (android.widget.TextView) bindings[2];
        this.senderText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings (0x4b, 0x64, 0x54), so this
                // one bit recomputes all texts and reapplies fonts.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until the next executeBindings clears the flags.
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
        switch (variableId) {
            case 38 :
                setIsMultiChoice(((java.lang.Boolean) variable).booleanValue());
                return true;
            case 54 :
                setMultiChoiceMessage((quaridor.connectlybase.data.api.model.message.MultiChoiceMessage) variable);
                return true;
            case 39 :
                setIsMine((java.lang.Boolean) variable);
                return true;
            case 72 :
                setSingleChoiceMessage((quaridor.connectlybase.data.api.model.message.SingleChoiceMessage) variable);
                return true;
            case 79 :
                setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
                return true;
            case 50 :
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                return true;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * listeners of that variable id, then request a rebind, so the new value is in place before
     * executeBindings can read it.
     */
    public void setIsMultiChoice(boolean isMultiChoice) {
        this.isMultiChoice = isMultiChoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setMultiChoiceMessage(quaridor.connectlybase.data.api.model.message.MultiChoiceMessage multiChoiceMessage) {
        this.multiChoiceMessage = multiChoiceMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setSingleChoiceMessage(quaridor.connectlybase.data.api.model.message.SingleChoiceMessage singleChoiceMessage) {
        this.singleChoiceMessage = singleChoiceMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setUser(quaridor.connectlybase.data.api.model.BasicUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(quaridor.connectlybase.data.api.model.message.Message message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the dirty bits, derives what must be recomputed, fetches only those values from the
     * models, then writes only the affected text views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so a setter called during this pass sets a fresh bit
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> singleOptions = null;
        // Inputs are copied into locals so the whole pass works on one consistent set of values.
        boolean isMultiChoice = this.isMultiChoice;
        String multiQuestion = null;
        long serverTime = 0L;
        int multiOptionCount = 0;
        MultiChoiceMessage multiChoiceMessage = this.multiChoiceMessage;
        boolean singleResultIsNull = false;
        String senderName = null;
        int singleOptionCount = 0;
        String formattedTime = null;
        List<String> multiOptions = null;
        String userName = null;
        MultiChoiceMessage.Result multiResult = null;
        boolean isMine = this.isMine;
        SingleChoiceMessage singleChoiceMessage = this.singleChoiceMessage;
        BasicUser user = this.user;
        Message message = this.message;
        String singleQuestion = null;
        SingleChoiceMessage.Result singleResult = null;
        long sentTime = 0L;

        // mark which branch-dependent values have to be recomputed
        if ((dirtyFlags & 0x4bL) != 0) {
            // Only the shown poll type's derived bits are set: multi sets result 0x4000, options
            // 0x10000 and question 0x40000; single sets 0x2000, 0x8000 and 0x20000, so the hidden
            // type's model is never read.
            if (isMultiChoice) {
                dirtyFlags |= 0x4000L | 0x10000L | 0x40000L;
            } else {
                dirtyFlags |= 0x2000L | 0x8000L | 0x20000L;
            }
        }
        // 0x64 picks which timestamp to read (0x100 sent, 0x80 server) and 0x54 picks the sender
        // source (0x1000 the string resource, 0x800 the user's name). Example: setIsMine(true)
        // alone sets 0x4, giving 0x100 and 0x1000, so sentTime is read and the sender shows the
        // "you" string while question and counts are untouched.
        if ((dirtyFlags & 0x74L) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {
                if (isMine) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (isMine) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Stays false whenever the multi result was not fetched this pass; it is only read below
        // when 0x4000 is set.
        boolean multiResultIsNull;
        if ((dirtyFlags & 0x54000L) != 0) {
            if ((dirtyFlags & 0x40000L) != 0 && multiChoiceMessage != null) {
                multiQuestion = multiChoiceMessage.getText();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (multiChoiceMessage != null) {
                    multiOptions = multiChoiceMessage.getList();
                }
                // A missing list or model leaves the count at 0; a list of four options gives 4.
                if (multiOptions != null) {
                    multiOptionCount = multiOptions.size();
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (multiChoiceMessage != null) {
                    multiResult = multiChoiceMessage.getResult();
                }
                // A null result sets 0x400 and a present one 0x200; only 0x200 lets the response
                // count be read below.
                multiResultIsNull = multiResult == null;
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (multiResultIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                multiResult = null;
                multiResultIsNull = false;
            }
        } else {
            multiResult = null;
            multiQuestion = null;
            multiResultIsNull = false;
            multiOptionCount = 0;
        }
        if ((dirtyFlags & 0x2a000L) != 0) {
            if ((dirtyFlags & 0x8000L) != 0) {
                if (singleChoiceMessage != null) {
                    singleOptions = singleChoiceMessage.getList();
                }
                if (singleOptions != null) {
                    singleOptionCount = singleOptions.size();
                }
            }
            if ((dirtyFlags & 0x20000L) != 0 && singleChoiceMessage != null) {
                singleQuestion = singleChoiceMessage.getText();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (singleChoiceMessage != null) {
                    singleResult = singleChoiceMessage.getResult();
                }
                // Same split as the multi result: null gives 0x100000, present gives 0x80000.
                singleResultIsNull = singleResult == null;
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (singleResultIsNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                singleResult = null;
            }
        } else {
            singleQuestion = null;
            singleOptionCount = 0;
            singleResult = null;
        }
        // The user's name is read only when the sender is not mine, so a null user then leaves the
        // sender text null.
        if ((dirtyFlags & 0x800L) != 0 && user != null) {
            userName = user.getFullName();
        }
        // Only the timestamp chosen by isMine is fetched; with a null message it stays 0 and that
        // 0 is what gets formatted.
        if ((dirtyFlags & 0x180L) != 0) {
            if ((dirtyFlags & 0x80L) != 0 && message != null) {
                serverTime = message.getServerTime();
            }
            if ((dirtyFlags & 0x100L) != 0 && message != null) {
                sentTime = message.getSentTime();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            formattedTime = quaridor.connectlybase.utils.DateTimeUtils.formatTime(!isMine ? serverTime : sentTime);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            senderName = isMine ? senderText.getResources().getString(R.string.you) : userName;
        }
        String question;
        String optionCount;
        // Both values come from the shown poll type; the option count becomes a decimal string,
        // "0" when the list or model is null.
        if ((dirtyFlags & 0x4bL) != 0) {
            question = isMultiChoice ? multiQuestion : singleQuestion;
            optionCount = String.valueOf(isMultiChoice ? multiOptionCount : singleOptionCount);
        } else {
            question = null;
            optionCount = null;
        }
        // Example: a multi poll whose result reports 3 responses has 0x4000 and 0x200 set, so
        // multiResultCount is 3 and resultCount becomes "3"; a null result yields "0". With no
        // 0x4b input dirty, resultCount is null and those views are not written.
        int multiResultCount = (dirtyFlags & 0x200L) != 0 && multiResult != null ? multiResult.getResponseCount() : 0;
        int singleResultCount = (dirtyFlags & 0x80000L) != 0 && singleResult != null ? singleResult.getResponseCount() : 0;
        String resultCount = (dirtyFlags & 0x4bL) != 0
                ? String.valueOf(isMultiChoice ? (dirtyFlags & 0x4000L) != 0 ? multiResultIsNull ? 0 : multiResultCount : 0
                : (dirtyFlags & 0x2000L) != 0 ? singleResultIsNull ? 0 : singleResultCount : 0) : null;
        // Fonts depend on no variable, so they are applied only on a full invalidate, including
        // the first pass from the constructor.
        if ((dirtyFlags & 0x40L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(headerText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(countLeftText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(labelText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(countText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(subtitleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(choiceText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(timeText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(senderText, "OpenSans-Regular.ttf");
        }
        // Each block writes only the views its inputs feed, so a user change alone rewrites just
        // the sender text.
        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(countLeftText, resultCount);
            TextViewBindingAdapter.setText(countText, optionCount);
            TextViewBindingAdapter.setText(choiceText, question);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(timeText, formattedTime);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(senderText, senderName);
        }
    }

    /**
     * Wraps an already inflated view; the root tag must name this layout, otherwise a
     * RuntimeException reports the tag found.
     */
    public static DialogSingleMultiOpinionPollBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_single_multi_opinion_poll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSingleMultiOpinionPollBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): isMultiChoice
        flag 1 (0x2L): multiChoiceMessage
        flag 2 (0x4L): isMine
        flag 3 (0x8L): singleChoiceMessage
        flag 4 (0x10L): user
        flag 5 (0x20L): message
        flag 6 (0x40L): null
    flag mapping end*/
}
