/*
 * Binds a multi-choice poll chat item: the poll card, image, title and response count, an optional
 * question, the sender's avatar or initial, delivery status, a progress bar, and three included
 * layouts (header, top line and last response). Nine setters each set one dirty bit, from 0x8 to
 * 0x800; changes reported by the included bindings arrive through onFieldChange as bits 0x1 to
 * 0x4, and invalidateAll sets 0x1000. executeBindings takes and clears the bits, derives values
 * only for changed inputs, writes the views, and passes sender, ours, message, hasResponded, time
 * and responder on to the included bindings. It then runs their pending bindings. setSubtitle
 * works outside this flag scheme.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class MultiOpinionPollItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 21 slots match the array mapBindings fills; each setIncludes call says that the
        // container in slot 4, 2 or 10 hosts an included layout whose binding goes into slot 15,
        // 16 or 17.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(4, new String[]{"layout_custom_message_header"}, new int[]{15}, new int[]{R.layout.layout_custom_message_header});
        sIncludes.setIncludes(2, new String[]{"layout_dialog_top_line"}, new int[]{16}, new int[]{R.layout.layout_dialog_top_line});
        sIncludes.setIncludes(10, new String[]{"layout_message_last_response"}, new int[]{17}, new int[]{R.layout.layout_message_last_response});
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id and fill slots 18 to 20; of them, only rootLayout has
        // its tag cleared.
        sViewsWithIds.put(R.id.resultLayout, 18);
        sViewsWithIds.put(R.id.btnRespond, 19);
        sViewsWithIds.put(R.id.rootLayout, 20);
    }

    // bits 0x1-0x4: included bindings, 0x8-0x800: variables, 0x1000: full rebind
    private long mDirtyFlags = -1;
    public final android.widget.TextView initialsText;
    public final android.widget.Button respondButton;
    public final android.widget.TextView questionText;
    public final CustomMessageHeaderBinding customHeader;
    public final android.widget.ImageView statusIcon;
    public final android.widget.ImageView pollImage;
    public final MessageLastResponseBinding lastResponse;
    private final android.widget.LinearLayout responseLayout;
    private final android.widget.FrameLayout optionContainer;
    private final android.widget.FrameLayout questionContainer;
    private final android.widget.TextView titleText;
    private final android.widget.TextView responsesText;
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView selectedIcon;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView progressText;
    public final android.widget.LinearLayout resultLayout;
    public final android.support.v7.widget.CardView cardView;
    public final LayoutDialogTopLineBinding dialogTopLine;
    // variables
    private MultiChoiceMessage poll;
    private boolean hasResponded;
    private String question;
    private boolean ours;
    private long time;
    private quaridor.connectlybase.data.api.model.BasicUser sender;
    private quaridor.connectlybase.data.api.model.message.Message message;
    private int progressPercent;
    private quaridor.connectlybase.data.api.model.BasicUser responder;


    public MultiOpinionPollItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, the three included bindings, matching
        // localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.initialsText = (android.widget.TextView) bindings[13];
        this.initialsText.setTag(null);
        this.respondButton = (android.widget.Button) bindings[19];
        this.questionText = (android.widget.TextView) bindings[5];
        this.questionText.setTag(null);
        this.customHeader = (CustomMessageHeaderBinding) bindings[15];
        // Registers the included header binding as a child of this binding; the same is done for
        // lastResponse and dialogTopLine.
        setContainedBinding(this.customHeader);
        this.statusIcon = (android.widget.ImageView) bindings[11];
        this.statusIcon.setTag(null);
        this.pollImage = (android.widget.ImageView) bindings[3];
        this.pollImage.setTag(null);
        this.lastResponse = (MessageLastResponseBinding) bindings[17];
        setContainedBinding(this.lastResponse);
        this.responseLayout = (android.widget.LinearLayout) bindings[10];
        this.responseLayout.setTag(null);
        this.optionContainer = (android.widget.FrameLayout) bindings[2];
        this.optionContainer.setTag(null);
        this.questionContainer = (android.widget.FrameLayout) bindings[4];
        this.questionContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.responsesText = (android.widget.TextView) bindings[9];
        this.responsesText.setTag(null);
        // rootLayout here is the view with id rootLayout in slot 20, not the layout root in slot
        // 0.
        this.rootLayout = (android.widget.FrameLayout) bindings[20];
        this.rootLayout.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[14];
        this.selectedIcon.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[12];
        this.avatarImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressText = (android.widget.TextView) bindings[8];
        this.progressText.setTag(null);
        this.resultLayout = (android.widget.LinearLayout) bindings[18];
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.dialogTopLine = (LayoutDialogTopLineBinding) bindings[16];
        setContainedBinding(this.dialogTopLine);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated as well, so a full rebind refreshes them too.
        customHeader.invalidateAll();
        dialogTopLine.invalidateAll();
        lastResponse.invalidateAll();
        requestRebind();
    }

    /**
     * The item counts as pending if its own flags or any included binding still has work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customHeader.hasPendingBindings()) {
            return true;
        }
        if (dialogTopLine.hasPendingBindings()) {
            return true;
        }
        if (lastResponse.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Booleans, longs and ints arrive boxed and are unboxed by the casts, so null for
     * hasResponded, ours, time or progressPercent throws NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 54 :
                setPoll((MultiChoiceMessage) variable);
                break;
            case 46 :
                setHasResponded((boolean) variable);
                break;
            case 31 :
                setQuestion((String) variable);
                break;
            case 39 :
                setOurs((boolean) variable);
                break;
            case 47 :
                setTime((long) variable);
                break;
            case 79 :
                setSender((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            case 50 :
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                break;
            case 60 :
                setProgressPercent((int) variable);
                break;
            case 45 :
                setResponder((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bits by setter: poll 0x8, hasResponded 0x10, question 0x20, ours 0x40, time 0x80, sender
     * 0x100, message 0x200, progressPercent 0x400, responder 0x800; each view mask below ORs one
     * of these with 0x1000.
     */
    public void setPoll(MultiChoiceMessage Poll) {
        this.poll = Poll;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setHasResponded(boolean HasResponded) {
        this.hasResponded = HasResponded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setQuestion(String Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setOurs(boolean Ours) {
        this.ours = Ours;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setTime(long Time) {
        this.time = Time;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setSender(quaridor.connectlybase.data.api.model.BasicUser Sender) {
        this.sender = Sender;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(quaridor.connectlybase.data.api.model.message.Message Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setProgressPercent(int ProgressPercent) {
        this.progressPercent = ProgressPercent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setResponder(quaridor.connectlybase.data.api.model.BasicUser Responder) {
        this.responder = Responder;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Local field ids follow the order fields were registered: 0 is lastResponse, 1 the header and
     * 2 the top line; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLastResponseChanged((MessageLastResponseBinding) object, fieldId);
            case 1 :
                return onHeaderChanged((CustomMessageHeaderBinding) object, fieldId);
            case 2 :
                return onDialogTopLineChanged((LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the matching bit and returns true; other ids return false and set
     * nothing. The other two handlers work the same way with bits 0x2 and 0x4.
     */
    private boolean onLastResponseChanged(MessageLastResponseBinding LastResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeaderChanged(CustomMessageHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDialogTopLineChanged(LayoutDialogTopLineBinding DialogTopLine, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets setters called during this pass queue
        // their bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pollTitle = null;
        int initialsVisibility = 0;
        MultiChoiceMessage poll = this.poll;
        boolean hasResponded = this.hasResponded;
        String avatarUrl = null;
        String question = this.question;
        String pollImageUrl = null;
        boolean resultNull = false;
        MultiChoiceMessage.Result result = null;
        boolean ours = this.ours;
        long time = this.time;
        BasicUser sender = this.sender;
        Message message = this.message;
        int progressPercent = this.progressPercent;
        String initial = null;
        BasicUser responder = this.responder;
        // A null poll leaves result null, so resultNull is true. Bit 0x8000 (result present) later
        // gates the read of the response count; 0x10000 marks that there is no result.
        if ((dirtyFlags & 0x1008L) != 0) {
            if (poll != null) {
                pollTitle = poll.getText();
                pollImageUrl = poll.getImageUrl();
                result = poll.getResult();
            }
            resultNull = result == null;
            if ((dirtyFlags & 0x1008L) != 0) {
                if (resultNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        int questionVisibility;
        Drawable questionBackground;
        if ((dirtyFlags & 0x1020L) != 0) {
            // TextUtils.isEmpty treats null and "" alike. Example: question "" hides questionText
            // (GONE) and gives the container the top-only gradient; any non-empty text shows it
            // with the top-and-bottom gradient.
            boolean questionEmpty = TextUtils.isEmpty(question);
            if ((dirtyFlags & 0x1020L) != 0) {
                if (questionEmpty) {
                    dirtyFlags |= 0x100000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x200000L;
                }
            }
            questionVisibility = questionEmpty ? View.GONE : View.VISIBLE;
            questionBackground = questionEmpty
                    ? getDrawableFromResource(questionContainer, R.drawable.bg_gradient_white_top)
                    : getDrawableFromResource(questionContainer, R.drawable.bg_gradient_white_top_bottom);
        } else {
            questionVisibility = 0;
            questionBackground = null;
        }
        int cardColor;
        int selectedIconVisibility;
        // ours chooses both the card colour and whether selectedIcon is shown (VISIBLE for our own
        // messages, GONE for others).
        if ((dirtyFlags & 0x1040L) != 0) {
            if ((dirtyFlags & 0x1040L) != 0) {
                if (ours) {
                    dirtyFlags |= 0x40000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x800000L;
                }
            }
            cardColor = ours ? getColorFromResource(cardView, R.color.bg_message_ours)
                    : getColorFromResource(cardView, R.color.bg_message_others);
            selectedIconVisibility = ours ? View.VISIBLE : View.GONE;
        } else {
            selectedIconVisibility = 0;
            cardColor = 0;
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            String senderName;
            if (sender != null) {
                avatarUrl = sender.getImageUrl();
                senderName = sender.getFullName();
            } else {
                senderName = null;
            }
            boolean avatarEmpty;
            // avatarEmpty is true only for a non-null empty URL; a null URL or a null sender
            // counts as not empty, so the initial stays GONE.
            if (avatarUrl != null) {
                avatarEmpty = avatarUrl.isEmpty();
            } else {
                avatarEmpty = false;
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                if (avatarEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            String firstLetter;
            // Takes the first UTF-16 char of the full name and upper-cases it with the default
            // locale. Example: full name "xyz" gives "X"; a null or empty name leaves initial
            // null.
            if (senderName != null && !senderName.isEmpty()) {
                firstLetter = senderName.substring(0, 1);
            } else {
                firstLetter = null;
            }
            // initials are shown only when there is no avatar
            if (avatarEmpty) {
                initialsVisibility = View.VISIBLE;
            } else {
                initialsVisibility = View.GONE;
            }
            if (firstLetter != null) {
                initial = firstLetter.toUpperCase();
            }
        }
        // A null or unchanged message gives status 0.
        int messageStatus = (dirtyFlags & 0x1200L) != 0 && message != null ? message.getStatus() : 0;
        String progressLabel = (dirtyFlags & 0x1400L) != 0
                ? this.progressText.getResources().getString(R.string.progress_percentage, Integer.valueOf(progressPercent)) : null;
        // The count is read only when bit 0x8000 shows that a result exists.
        int responseCount = (dirtyFlags & 0x8000L) != 0 && result != null ? result.getResponseCount() : 0;
        String responsesLabel;
        if ((dirtyFlags & 0x1008L) != 0) {
            // With no result the label shows 0. Example: a poll whose getResult() is null gives
            // text_responses formatted with 0.
            int shownCount = resultNull ? 0 : responseCount;
            responsesLabel = responsesText.getResources().getString(R.string.text_responses, Integer.valueOf(shownCount));
        } else {
            responsesLabel = null;
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            TextViewBindingAdapter.setText(this.initialsText, initial);
            this.initialsText.setVisibility(initialsVisibility);
            // The value given to the header is written by executeBindingsOn at the end of this
            // method.
            customHeader.setSender(sender);
            ImageBindings.loadUrlWithDrawable(this.avatarImage, avatarUrl, getDrawableFromResource(this.avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            TextViewBindingAdapter.setText(this.questionText, question);
            this.questionText.setVisibility(questionVisibility);
            ViewBindingAdapter.setBackground(this.questionContainer, questionBackground);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            FontUtils.setFont(this.questionText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.responsesText, "OpenSans-Regular.ttf");
            if (getBuildSdkInt() >= 8) {
                this.statusIcon.setColorFilter(getColorFromResource(this.statusIcon, R.color.md_white));
            }
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            customHeader.setOurs(ours);
            this.selectedIcon.setVisibility(selectedIconVisibility);
            this.cardView.setCardBackgroundColor(cardColor);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            customHeader.setMessage(message);
            // selectedIcon is touched by two inputs: ours sets its visibility and message sets its
            // status image.
            ChatAdapter.setMessageStatusImage(this.selectedIcon, messageStatus);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            ImageBindings.loadUrlWithDrawable(this.pollImage, pollImageUrl,
                    getDrawableFromResource(this.pollImage, R.drawable.bg_multi_opinion_poll_default));
            TextViewBindingAdapter.setText(this.titleText, pollTitle);
            TextViewBindingAdapter.setText(this.responsesText, responsesLabel);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // hasResponded is handed to the last-response layout as its outgoing flag.
            lastResponse.setOutgoing(hasResponded);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            lastResponse.setTimestamp(time);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            lastResponse.setUser(responder);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.progressBar.setProgress(progressPercent);
            TextViewBindingAdapter.setText(this.progressText, progressLabel);
        }
        // Runs last, so each included binding writes the values pushed to it during this pass.
        executeBindingsOn(customHeader);
        executeBindingsOn(dialogTopLine);
        executeBindingsOn(lastResponse);
    }

    public static MultiOpinionPollItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        final android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    public static MultiOpinionPollItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes this layout's binding class is MultiOpinionPollItemBinding.
        return (MultiOpinionPollItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_item_message_multi_opinion_poll, root, attachToRoot, bindingComponent);
    }
    public static MultiOpinionPollItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's tag raises a RuntimeException that shows the tag it
        // found.
        if (!"layout/list_item_message_multi_opinion_poll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiOpinionPollItemBinding(bindingComponent, view);
    }

    // The subtitle the chat screen sets (the group name) sits above the card; none hides it.
    public void setSubtitle(String subtitle) {
        // The view is looked up under the root on each call, and no dirty bit is involved, so the
        // text applies at once and executeBindings never changes it.
        android.widget.TextView subtitleText = (android.widget.TextView) getRoot().findViewById(R.id.subtitleText);
        subtitleText.setText(subtitle);
        // TextUtils.isEmpty treats null and "" alike, so both hide the subtitle.
        subtitleText.setVisibility(android.text.TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
}
