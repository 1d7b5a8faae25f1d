/*
 * Binds one single-choice poll message item in a chat list to its views, including three nested
 * bindings for a header, a top line and a last-response block. Setters store a value, set that
 * variable's bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * flags under the lock, computes only the values whose bits are set, writes them to the views and
 * forwards them to the nested bindings, and finally lets each nested binding run its own pending
 * work. invalidateAll sets the full-rebind bit so that the next pass rewrites every view.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageSingleOpinionPollBinding extends android.databinding.ViewDataBinding {

    /**
     * Maps the three container views (indices 2, 4 and 10) to the layouts they include and to the
     * slots where the nested bindings land (16, 15 and 17).
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Resource ids of views that have no binding expression but still get a slot in the
     * mapBindings array, at 18, 19 and 20.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Sized to 21, the same count passed to mapBindings, so that every index from 0 to 20 is a
        // valid slot.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        includedLayouts.setIncludes(10,
                new String[]{"layout_message_last_response"},
                new int[]{17},
                new int[]{R.layout.layout_message_last_response});
        includedLayouts.setIncludes(4,
                new String[]{"layout_custom_message_header"},
                new int[]{15},
                new int[]{R.layout.layout_custom_message_header});
        includedLayouts.setIncludes(2,
                new String[]{"layout_dialog_top_line"},
                new int[]{16},
                new int[]{R.layout.layout_dialog_top_line});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.resultLayout, 18);
        viewsWithIds.put(R.id.btnRespond, 19);
        viewsWithIds.put(R.id.containerFrame, 20);
    }

    public final android.widget.TextView initialText;
    public final android.widget.Button respondButton;
    public final android.widget.TextView titleText;
    public final quaridor.connectlybase.databinding.CustomMessageHeaderBinding customMessageHeader;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView pollImage;
    public final quaridor.connectlybase.databinding.MessageLastResponseBinding lastResponse;
    private final android.widget.LinearLayout lastResponseContainer;
    private final android.widget.FrameLayout topLineContainer;
    private final android.widget.FrameLayout backgroundFrame;
    private final android.widget.TextView messageTitle;
    private final android.widget.TextView responsesText;
    public final android.widget.FrameLayout containerFrame;
    public final android.widget.ImageView badgeImage;
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView progressText;
    public final android.widget.LinearLayout contentLayout;
    public final android.support.v7.widget.CardView cardView;
    public final quaridor.connectlybase.databinding.LayoutDialogTopLineBinding dialogTopLine;
    // variables
    private boolean mLastResponseShown;
    private String mHeaderText;
    private boolean mIsOwnMessage;
    private long mTimestamp;
    private quaridor.connectlybase.data.api.model.message.SingleChoiceMessage mSingleChoiceMessage;
    private quaridor.connectlybase.data.api.model.BasicUser mAuthor;
    private quaridor.connectlybase.data.api.model.message.Message mMessage;
    private int mProgressPercent;
    private quaridor.connectlybase.data.api.model.BasicUser mResponder;
    // one bit per variable and included binding; 0x1000 forces a full rebind
    private long mDirtyFlags = -1L;


    /**
     * Pulls every view and nested binding out of the slot array by index, so the casts must match
     * what the layout places at each index. The 3 passed to super is the number of observed local
     * fields, which are the three nested bindings handled in onFieldChange.
     */
    public ListItemMessageSingleOpinionPollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Walks the inflated tree once and returns an array of 21 entries, with views and nested
        // bindings placed at the indices set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds);
        this.initialText = (android.widget.TextView) bindings[13];
        // Clearing the tag removes the marker mapBindings used to find this view, so the view's
        // tag is free for other code.
        this.initialText.setTag(null);
        this.respondButton = (android.widget.Button) bindings[19];
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.customMessageHeader = (quaridor.connectlybase.databinding.CustomMessageHeaderBinding) bindings[15];
        // Registers the nested binding as a child, so its changes reach onFieldChange and it is
        // driven by this binding's rebind cycle.
        setContainedBinding(this.customMessageHeader);
        this.iconImage = (android.widget.ImageView) bindings[11];
        this.iconImage.setTag(null);
        this.pollImage = (android.widget.ImageView) bindings[3];
        this.pollImage.setTag(null);
        this.lastResponse = (quaridor.connectlybase.databinding.MessageLastResponseBinding) bindings[17];
        setContainedBinding(this.lastResponse);
        this.lastResponseContainer = (android.widget.LinearLayout) bindings[10];
        this.lastResponseContainer.setTag(null);
        this.topLineContainer = (android.widget.FrameLayout) bindings[2];
        this.topLineContainer.setTag(null);
        this.backgroundFrame = (android.widget.FrameLayout) bindings[4];
        this.backgroundFrame.setTag(null);
        this.messageTitle = (android.widget.TextView) bindings[6];
        this.messageTitle.setTag(null);
        this.responsesText = (android.widget.TextView) bindings[9];
        this.responsesText.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[20];
        this.containerFrame.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[14];
        this.badgeImage.setTag(null);
        this.userAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[12];
        this.userAvatar.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressText = (android.widget.TextView) bindings[8];
        this.progressText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[18];
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.dialogTopLine = (quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) bindings[16];
        setContainedBinding(this.dialogTopLine);
        // Stores this binding on the root view, which lets the binding be recovered from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        customMessageHeader.invalidateAll();
        dialogTopLine.invalidateAll();
        lastResponse.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customMessageHeader.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 46:
                setLastResponseShown((boolean) variable);
                break;
            case 31:
                setHeaderText((String) variable);
                break;
            case 39:
                setIsOwnMessage((boolean) variable);
                break;
            case 47:
                setTimestamp((long) variable);
                break;
            case 72:
                setSingleChoiceMessage((quaridor.connectlybase.data.api.model.message.SingleChoiceMessage) variable);
                break;
            case 79:
                setAuthor((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            case 50:
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                break;
            case 60:
                setProgressPercent((int) variable);
                break;
            case 45:
                setResponder((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the property id, then schedule a rebind. The bit must be set before
     * requestRebind, or the scheduled pass could see no bit and skip the view.
     */
    public void setLastResponseShown(boolean LastResponseShown) {
        this.mLastResponseShown = LastResponseShown;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setHeaderText(String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setIsOwnMessage(boolean IsOwnMessage) {
        this.mIsOwnMessage = IsOwnMessage;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTimestamp(long Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setSingleChoiceMessage(quaridor.connectlybase.data.api.model.message.SingleChoiceMessage SingleChoiceMessage) {
        this.mSingleChoiceMessage = SingleChoiceMessage;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setAuthor(quaridor.connectlybase.data.api.model.BasicUser Author) {
        this.mAuthor = Author;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(quaridor.connectlybase.data.api.model.message.Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setProgressPercent(int ProgressPercent) {
        this.mProgressPercent = ProgressPercent;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public void setResponder(quaridor.connectlybase.data.api.model.BasicUser Responder) {
        this.mResponder = Responder;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLastResponse((quaridor.connectlybase.databinding.MessageLastResponseBinding) object, fieldId);
            case 1:
                return onChangeCustomHeader((quaridor.connectlybase.databinding.CustomMessageHeaderBinding) object, fieldId);
            case 2:
                return onChangeDialogTopLine((quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which is a change to the whole nested binding, sets the bit 0x1. Any other
     * property id is ignored and returns false.
     */
    private boolean onChangeLastResponse(quaridor.connectlybase.databinding.MessageLastResponseBinding LastResponse, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCustomHeader(quaridor.connectlybase.databinding.CustomMessageHeaderBinding CustomHeader, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDialogTopLine(quaridor.connectlybase.databinding.LayoutDialogTopLineBinding DialogTopLine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically. A setter that runs during this pass therefore
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every computation in this pass sees the same
        // snapshot.
        boolean lastResponseShown = mLastResponseShown;
        java.lang.String headerText = mHeaderText;
        boolean isOwnMessage = mIsOwnMessage;
        long timestamp = mTimestamp;
        SingleChoiceMessage singleChoiceMessage = mSingleChoiceMessage;
        BasicUser author = mAuthor;
        Message message = mMessage;
        int progressPercent = mProgressPercent;
        BasicUser responder = mResponder;
        java.lang.String singleChoiceMessageImageUrl = null;
        java.lang.String singleChoiceMessageTitle = null;
        SingleChoiceMessage.Result singleChoiceMessageResult = null;
        boolean singleChoiceMessageResultIsNull = false;
        java.lang.String authorFirstName = null;

        // When the header block does not run, these defaults are never applied, because the code
        // that writes to the views is gated by the same 0x1010 mask.
        Drawable backgroundFrameDrawable;
        int headerTextVisibility;
        if ((dirtyFlags & 0x1010L) != 0) {
            boolean headerTextEmpty = TextUtils.isEmpty(headerText);
            if ((dirtyFlags & 0x1010L) != 0) {
                if (headerTextEmpty) {
                    // Bits from 0x2000 upward exist only in the local copy. They record which
                    // branch each condition took and are never stored back to mDirtyFlags.
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            // read TextUtils.isEmpty(headerText) ? View.GONE : View.VISIBLE
            headerTextVisibility = headerTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // A null or empty header hides titleText and uses the top-only gradient. Any non-empty
            // header, even a single space, shows the title over the top-and-bottom gradient.
            backgroundFrameDrawable = headerTextEmpty
                    ? getDrawableFromResource(this.backgroundFrame, R.drawable.bg_gradient_white_top)
                    : getDrawableFromResource(this.backgroundFrame, R.drawable.bg_gradient_white_top_bottom);
        } else {
            backgroundFrameDrawable = null;
            headerTextVisibility = 0;
        }

        int cardBackgroundColor;
        int badgeImageVisibility;
        if ((dirtyFlags & 0x1020L) != 0) {
            if ((dirtyFlags & 0x1020L) != 0) {
                if (isOwnMessage) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                }
            }
            // Own messages get the bg_message_ours card color and a visible status badge. Other
            // messages get bg_message_others and a hidden badge.
            cardBackgroundColor = isOwnMessage
                    ? getColorFromResource(this.cardView, R.color.bg_message_ours)
                    : getColorFromResource(this.cardView, R.color.bg_message_others);
            // read isOwnMessage ? View.VISIBLE : View.GONE
            badgeImageVisibility = isOwnMessage ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            badgeImageVisibility = 0;
            cardBackgroundColor = 0;
        }

        if ((dirtyFlags & 0x1080L) != 0) {
            // With a null message, the URL, text and result all stay null, so the poll image loads
            // a null URL and the response count below becomes 0.
            if (singleChoiceMessage != null) {
                // read singleChoiceMessage.imageUrl
                singleChoiceMessageImageUrl = singleChoiceMessage.getImageUrl();
                // read singleChoiceMessage.title
                singleChoiceMessageTitle = singleChoiceMessage.getText();
                // read singleChoiceMessage.result
                singleChoiceMessageResult = singleChoiceMessage.getResult();
            }
            // read (singleChoiceMessage.result) == (null)
            singleChoiceMessageResultIsNull = (singleChoiceMessageResult) == (null);
            if ((dirtyFlags & 0x1080L) != 0) {
                if (singleChoiceMessageResultIsNull) {
                    // The 0x800000 bit, set only when a result exists, is the one later tested to
                    // decide whether responseCount is read.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        java.lang.String authorInitial;
        java.lang.String authorImageUrl;
        int initialTextVisibility;
        if ((dirtyFlags & 0x1100L) != 0) {
            if (author != null) {
                // read author.imageUrl
                authorImageUrl = author.getImageUrl();
                // read author.firstName
                authorFirstName = author.getFirstName();
            } else {
                authorImageUrl = null;
            }
            // read author.imageUrl.isEmpty()
            boolean authorImageUrlEmpty = ((authorImageUrl) != (null)) ? (authorImageUrl.isEmpty()) : (false);
            if ((dirtyFlags & 0x1100L) != 0) {
                if (authorImageUrlEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Takes the first character and upper-cases it: for example, a first name of "maria"
            // gives "M". A null or empty first name, or a null author, gives a null initial.
            java.lang.String authorFirstNameSubstring0_1 = (authorFirstName != null && !authorFirstName.isEmpty()) ? authorFirstName.substring(0, 1) : null;
            // the initial is shown only when the author has an empty image url
            initialTextVisibility = authorImageUrlEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            authorInitial = (authorFirstNameSubstring0_1 != null) ? authorFirstNameSubstring0_1.toUpperCase() : null;
        } else {
            authorImageUrl = null;
            initialTextVisibility = 0;
            authorInitial = null;
        }

        // read message.status
        int messageStatus = ((dirtyFlags & 0x1200L) != 0 && message != null) ? message.getStatus() : 0;
        // The percentage string is built only when the progress bit or the full-rebind bit is set.
        // Progress 40 is passed as Integer 40 into the progress_percentage format.
        java.lang.String progressPercentText = ((dirtyFlags & 0x1400L) != 0)
                ? this.progressText.getResources().getString(R.string.progress_percentage, Integer.valueOf(progressPercent))
                : null;
        // read singleChoiceMessage.result.responseCount
        int responseCount = ((dirtyFlags & 0x800000L) != 0 && singleChoiceMessageResult != null)
                ? singleChoiceMessageResult.getResponseCount() : 0;
        java.lang.String responsesCountText;
        if ((dirtyFlags & 0x1080L) != 0) {
            // A missing result shows as 0 responses, so text_responses is always formatted with a
            // number and never with null.
            int shownResponseCount = singleChoiceMessageResultIsNull ? 0 : responseCount;
            responsesCountText = this.responsesText.getResources().getString(R.string.text_responses, Integer.valueOf(shownResponseCount));
        } else {
            responsesCountText = null;
        }

        if ((dirtyFlags & 0x1100L) != 0) {
            // Author changes also reach customMessageHeader, so the nested header and the avatar
            // on this card stay consistent.
            TextViewBindingAdapter.setText(this.initialText, authorInitial);
            this.initialText.setVisibility(initialTextVisibility);
            this.customMessageHeader.setAuthor(author);
            ImageBindings.loadUrlWithDrawable(this.userAvatar, authorImageUrl,
                    getDrawableFromResource(this.userAvatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerText);
            this.titleText.setVisibility(headerTextVisibility);
            ViewBindingAdapter.setBackground(this.backgroundFrame, backgroundFrameDrawable);
        }
        // The fonts and the icon tint depend on no variable, so they are applied only on a full
        // rebind, for example the first pass after construction.
        if ((dirtyFlags & 0x1000L) != 0) {
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.messageTitle, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.responsesText, "OpenSans-Regular.ttf");
            // The white color filter is applied only when the build SDK is 8 or later.
            if (getBuildSdkInt() >= 8) {
                this.iconImage.setColorFilter(getColorFromResource(this.iconImage, R.color.md_white));
            }
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // The own-message flag is forwarded to the header here, in the same block that sets
            // the badge visibility and the card color.
            this.customMessageHeader.setIsOwnMessage(isOwnMessage);
            this.badgeImage.setVisibility(badgeImageVisibility);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.customMessageHeader.setMessage(message);
            // Sets the badge icon from the message status. The badge's visibility is handled in
            // the isOwnMessage block, so a hidden badge still receives its image.
            ChatAdapter.setMessageStatusImage(this.badgeImage, messageStatus);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            ImageBindings.loadUrlWithDrawable(this.pollImage, singleChoiceMessageImageUrl,
                    getDrawableFromResource(this.pollImage, R.drawable.bg_single_opinion_poll_default));
            TextViewBindingAdapter.setText(this.messageTitle, singleChoiceMessageTitle);
            TextViewBindingAdapter.setText(this.responsesText, responsesCountText);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            // The lastResponseShown variable is forwarded to the nested binding's outgoing setter.
            // Each of the three values passed to lastResponse has its own mask, so changing one of
            // them does not resend the others.
            this.lastResponse.setOutgoing(lastResponseShown);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.lastResponse.setTimestamp(timestamp);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.lastResponse.setUser(responder);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.progressBar.setProgress(progressPercent);
            TextViewBindingAdapter.setText(this.progressText, progressPercentText);
        }
        // The nested bindings run last, after they have received their new values in this pass, so
        // they bind the updated author, message and responder.
        executeBindingsOn(customMessageHeader);
        executeBindingsOn(dialogTopLine);
        executeBindingsOn(lastResponse);
    }

    public static quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and the
        // list_item_message_single_opinion_poll layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding inflate(LayoutInflater inflater, android.view.ViewGroup root,
                                                                                                      boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through the constructor.
        // When attachToRoot is true, the view is added to root.
        return android.databinding.DataBindingUtil.<quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding>inflate(inflater, R.layout.list_item_message_single_opinion_poll, root, attachToRoot, bindingComponent);
    }

    public static quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so a view from another
        // layout, or one with its tag cleared, fails with the tag in the message instead of
        // breaking later in the index-based casts.
        if (!"layout/list_item_message_single_opinion_poll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding(bindingComponent, view);
    }
}
