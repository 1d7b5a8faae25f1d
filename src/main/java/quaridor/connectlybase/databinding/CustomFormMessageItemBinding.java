/*
 * Binds one custom-form chat message card to its views and to three included child bindings:
 * dialogTopLine, header and lastResponse. Each of the eight setters stores its value, ORs one bit
 * into mDirtyFlags and asks for a rebind. A change reported by a child sets bits 0x1–0x4, and
 * invalidateAll sets 0x800. executeBindings then reads and clears those bits and pushes only the
 * affected values into views and children. The children run last, so they see what the parent has
 * just given them. Instances come from inflate or bind, and both end in the constructor.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class CustomFormMessageItemBinding extends ViewDataBinding {
    /**
     * Slot 7 (actionLayout) holds one included layout at slot 13, and slot 2 (contentLayout) holds
     * two at slots 11 and 12. The 16 is the total slot count, which the constructor also passes to
     * mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * These views have an id but no binding expression; they map to slots 14 and 15 so the
     * constructor can take them from the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(7, new String[]{"layout_message_last_response"}, new int[]{13},
                new int[]{R.layout.layout_message_last_response});
        sIncludes.setIncludes(2, new String[]{"layout_dialog_top_line", "layout_custom_message_header"}, new int[]{11, 12},
                new int[]{R.layout.layout_dialog_top_line, R.layout.layout_custom_message_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultLayout, 14);
        sViewsWithIds.put(R.id.btnRespond, 15);
    }

    public final ImageView statusIcon;
    public final ProgressBar progressBar;
    public final TextView initialsView;
    public final LinearLayout resultLayout;
    public final CardView card;
    private final TextView responsesText;
    private final TextView titleText;
    private final LinearLayout contentLayout;
    public final Button respondButton;
    public final FrameLayout container;
    public final CustomMessageHeaderBinding header;
    public final CircleImageView avatar;
    public final TextView percentageText;
    public final MessageLastResponseBinding lastResponse;
    private final LinearLayout actionLayout;
    public final LayoutDialogTopLineBinding dialogTopLine;
    // variables
    private BasicUser mResponder;
    private boolean mShowLastResponse;
    private CustomFormMessage mCustomMessage;
    private boolean mSelf;
    private long mTimestamp;
    private BasicUser mUser;
    private int mProgress;
    private Message mMessage;
    // 0x1 lastResponse, 0x2 header, 0x4 dialogTopLine, 0x8-0x400 variables, 0x800 full rebind
    private long mDirtyFlags = -1;


    public CustomFormMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, matching the three child cases in
        // onFieldChange; mapBindings fills a 16-entry array indexed by the slot numbers declared
        // above.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.respondButton = (Button) bindings[15];
        this.header = (CustomMessageHeaderBinding) bindings[12];
        // Registers each included binding as a child of this one, so its views are refreshed
        // through this binding's executeBindings.
        setContainedBinding(this.header);
        this.lastResponse = (MessageLastResponseBinding) bindings[13];
        setContainedBinding(this.lastResponse);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.resultLayout = (LinearLayout) bindings[14];
        this.statusIcon = (ImageView) bindings[10];
        this.statusIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[7];
        this.actionLayout.setTag(null);
        this.avatar = (CircleImageView) bindings[8];
        this.avatar.setTag(null);
        this.initialsView = (TextView) bindings[9];
        this.initialsView.setTag(null);
        this.dialogTopLine = (LayoutDialogTopLineBinding) bindings[11];
        setContainedBinding(this.dialogTopLine);
        this.percentageText = (TextView) bindings[5];
        this.percentageText.setTag(null);
        this.responsesText = (TextView) bindings[6];
        this.responsesText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a new binding pushes its initial values (null, false and 0)
        // into every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them; 0x800 is part of every mask
            // tested in executeBindings, so this single bit makes every branch run.
            mDirtyFlags = 0x800L;
        }
        // Children are invalidated as well, so a full rebind also refreshes their views.
        dialogTopLine.invalidateAll();
        header.invalidateAll();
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
        if (dialogTopLine.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (lastResponse.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps a variable id to its typed setter and returns false for any id it does not know.
        // The Boolean, Long and Integer casts unbox, so a null for showLastResponse, self,
        // timestamp or progress throws NullPointerException, and a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 46:
                setShowLastResponse((Boolean) variable);
                return true;
            case 16:
                setCustomMessage((CustomFormMessage) variable);
                return true;
            case 39:
                setSelf((Boolean) variable);
                return true;
            case 47:
                setTimestamp((Long) variable);
                return true;
            case 79:
                setUser((BasicUser) variable);
                return true;
            case 50:
                setMessage((Message) variable);
                return true;
            case 60:
                setProgress((Integer) variable);
                return true;
            case 45:
                setResponder((BasicUser) variable);
                return true;
        }
        return false;
    }

    public void setShowLastResponse(boolean ShowLastResponse) {
        // Every setter runs in the same order: store the value, OR its bit under the lock, notify
        // the property id, then request a rebind. Bits accumulate until the next executeBindings
        // clears them.
        this.mShowLastResponse = ShowLastResponse;
        synchronized (this) {
            // 0x8 selects only the lastResponse.setOutgoing branch (mask 0x808).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setCustomMessage(CustomFormMessage CustomMessage) {
        this.mCustomMessage = CustomMessage;
        synchronized (this) {
            // 0x10 drives the title, the response count and the responses label (mask 0x810).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setSelf(boolean Self) {
        this.mSelf = Self;
        synchronized (this) {
            // 0x20 drives the card color, the status icon visibility and header.setSelf (mask
            // 0x820).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTimestamp(long Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized (this) {
            // 0x40 drives only lastResponse.setTimestamp (mask 0x840).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized (this) {
            // 0x80 drives the initials, the avatar and the header's user (mask 0x880).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            // 0x100 drives the status icon image and the header's message (mask 0x900).
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            // 0x200 drives the progress bar and the percentage text (mask 0xa00).
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public void setResponder(BasicUser Responder) {
        this.mResponder = Responder;
        synchronized (this) {
            // 0x400 drives only lastResponse.setUser (mask 0xc00).
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is lastResponse, 1 is header and 2 is dialogTopLine. Only fieldId 0 counts as
        // a change: it ORs that child's bit and returns true, and any other fieldId returns false.
        switch (localFieldId) {
            case 0:
                return onLastResponseChanged((MessageLastResponseBinding) object, fieldId);
            case 1:
                return onHeaderChanged((CustomMessageHeaderBinding) object, fieldId);
            case 2:
                return onDialogTopLineChanged((LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLastResponseChanged(MessageLastResponseBinding LastResponse, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onHeaderChanged(CustomMessageHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onDialogTopLineChanged(LayoutDialogTopLineBinding DialogTopLine, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int initialsVisibility = 0;
        // Each field is read once into a local, and every branch below works on these snapshots.
        boolean showLastResponse = mShowLastResponse;
        CustomFormMessage customMessage = mCustomMessage;
        String userImageUrl = null;
        int cardBackgroundColor = 0;
        boolean self = mSelf;
        long timestamp = mTimestamp;
        CustomFormMessage.Result customMessageResult = null;
        BasicUser user = mUser;
        Message message = mMessage;
        String customMessageLabel = null;
        int progress = mProgress;
        String initials = null;
        BasicUser responder = mResponder;
        int messageStatus = 0;
        int statusVisibility = 0;
        boolean customMessageResultNull = false;

        if ((dirtyFlags & 0x810L) != 0) {
            // A null customMessage leaves both the title and the result null.
            if (customMessage != null) {
                // read customMessage.result
                customMessageResult = customMessage.getResult();
                // read customMessage.title
                customMessageLabel = customMessage.getText();
            }
            // Records whether the result is present, as bit 0x10000, or absent, as 0x20000. Bit
            // 0x10000 later gates the response-count read.
            customMessageResultNull = customMessageResult == null;
            if ((dirtyFlags & 0x810L) != 0) {
                if (customMessageResultNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        if ((dirtyFlags & 0x820L) != 0) {
            if ((dirtyFlags & 0x820L) != 0) {
                if (self) {
                    dirtyFlags |= 0x8000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x40000L;
                }
            }
            // Example: self=false gives the bg_message_others color and hides the status icon with
            // GONE; self=true gives bg_message_ours and VISIBLE.
            cardBackgroundColor = self
                    ? getColorFromResource(card, R.color.bg_message_ours)
                    : getColorFromResource(card, R.color.bg_message_others);
            statusVisibility = self ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x880L) != 0) {
            String userName = null;
            if (user != null) {
                // read user.imageUrl
                userImageUrl = user.getImageUrl();
                // read user.name
                userName = user.getFullName();
            }
            // A null URL counts as not empty, so the initials stay GONE and the avatar loader
            // receives null.
            boolean userImageUrlEmpty = userImageUrl != null ? userImageUrl.isEmpty() : false;
            if ((dirtyFlags & 0x880L) != 0) {
                if (userImageUrlEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // A null or empty name gives no initial.
            String userFirstName = userName != null && !userName.isEmpty() ? userName.substring(0, 1) : null;
            // The initials show only when the image URL is an empty string. Example: url "" and a
            // full name beginning with 'k' give initials "K" shown as VISIBLE.
            initialsVisibility = userImageUrlEmpty ? View.VISIBLE : View.GONE;
            if (userFirstName != null) {
                initials = userFirstName.toUpperCase();
            }
        }

        // The status stays 0 when message is null, and that 0 is still passed to
        // setMessageStatusImage.
        if ((dirtyFlags & 0x900L) != 0 && message != null) {
            // read message.status
            messageStatus = message.getStatus();
        }

        // Formats the progress_percentage resource with progress as its argument, so progress 40
        // is formatted with 40. When neither 0x200 nor 0x800 is set the value stays null, and the
        // text is left untouched because its write is gated by the same mask.
        String percentage = (dirtyFlags & 0xa00L) != 0
                ? this.percentageText.getResources().getString(R.string.progress_percentage, Integer.valueOf(progress))
                : null;
        // Example: a result reporting 3 responses formats text_responses with 3, while a null
        // message or a null result formats it with 0.
        int responsesCount = (dirtyFlags & 0x10000L) != 0 && customMessageResult != null
                ? customMessageResult.getResponseCount() : 0;
        String responsesLabel = null;
        if ((dirtyFlags & 0x810L) != 0) {
            int count = customMessageResultNull ? 0 : responsesCount;
            responsesLabel = this.responsesText.getResources().getString(R.string.text_responses, Integer.valueOf(count));
        }

        // Each write group below applies the values computed above under the same mask; a mask
        // changed here must also change there, or stale defaults would be written.
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.initialsView, initials);
            this.initialsView.setVisibility(initialsVisibility);
            this.header.setUser(user);
            // The URL may be null or empty; it is passed to ImageBindings together with the grey
            // person drawable.
            ImageBindings.loadCircleUrlWithDrawable(this.avatar, userImageUrl,
                    getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.header.setSelf(self);
            // statusIcon is written by two groups: its visibility follows self (0x820) and its
            // image follows message status (0x900).
            this.statusIcon.setVisibility(statusVisibility);
            this.card.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.header.setMessage(message);
            ChatAdapter.setMessageStatusImage(this.statusIcon, messageStatus);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // The showLastResponse value feeds the child's outgoing property.
            this.lastResponse.setOutgoing(showLastResponse);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.lastResponse.setTimestamp(timestamp);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.lastResponse.setUser(responder);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, customMessageLabel);
            TextViewBindingAdapter.setText(this.responsesText, responsesLabel);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Fonts are applied only on a full rebind, because no variable affects them.
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.responsesText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.percentageText, percentage);
        }
        // Children execute after the parent has set their variables, so their own pass uses the
        // new user, self, message and timestamp.
        executeBindingsOn(dialogTopLine);
        executeBindingsOn(header);
        executeBindingsOn(lastResponse);
    }

    public static CustomFormMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CustomFormMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_message_custom_form and returns the binding built for
        // that layout.
        return DataBindingUtil.<CustomFormMessageItemBinding>inflate(inflater, R.layout.list_item_message_custom_form, root, attachToRoot, bindingComponent);
    }
    public static CustomFormMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's generated tag; any other view throws RuntimeException
        // before anything is constructed.
        if (!"layout/list_item_message_custom_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomFormMessageItemBinding(bindingComponent, view);
    }

    // The subtitle the chat screen sets (the group name) sits above the card; none hides it.
    public void setSubtitle(String subtitle) {
        // The view is looked up on every call instead of being held in a field. A null or empty
        // subtitle hides it, and any other text is set and shown.
        android.widget.TextView subtitleText = (android.widget.TextView) getRoot().findViewById(R.id.subtitleText);
        subtitleText.setText(subtitle);
        subtitleText.setVisibility(android.text.TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
}
