/*
 * Binds an event message card in a chat list: event details, response counts, sender avatar,
 * header text, the colours for ours versus others, and three included layouts (custom message
 * header, last response, dialog top line). Each of the eight setters stores a value, sets one bit
 * from 0x8 to 0x400 and requests a rebind. executeBindings takes those bits and computes only the
 * groups whose mask matches. It writes the views, passes values on to the included bindings, and
 * runs those bindings last. Every mask includes the initial-bind bit 0x800, so invalidateAll
 * refreshes everything. Changes inside the included bindings arrive through onFieldChange.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MessageEventBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        // Each setIncludes call ties a container slot to an included layout whose binding lands in
        // the given slot. The dialog top line goes inside slot 3 and becomes slot 30. The last
        // response goes inside slot 2 as slot 31. The custom header goes inside slot 5 as slot 29.
        includedLayouts = new ViewDataBinding.IncludedLayouts(34);
        includedLayouts.setIncludes(3, 
            new String[] {"layout_dialog_top_line"},
            new int[] {30},
            new int[] {in.bizbrain.connectly.taxorigin.R.layout.layout_dialog_top_line});
        includedLayouts.setIncludes(2, 
            new String[] {"layout_message_last_response"},
            new int[] {31},
            new int[] {in.bizbrain.connectly.taxorigin.R.layout.layout_message_last_response});
        includedLayouts.setIncludes(5, 
            new String[] {"layout_custom_message_header"},
            new int[] {29},
            new int[] {in.bizbrain.connectly.taxorigin.R.layout.layout_custom_message_header});
        // These views are found by resource id rather than by binding tag: resultLayout fills slot
        // 32 and rootFrame fills slot 33, for 34 slots in all.
        sparseViewIds = new android.util.SparseIntArray();
        sparseViewIds.put(in.bizbrain.connectly.taxorigin.R.id.resultLayout, 32);
        sparseViewIds.put(in.bizbrain.connectly.taxorigin.R.id.rootFrame, 33);
    }
    // views
    public final android.widget.TextView avatarInitial;
    public final android.widget.TextView eventName;
    public final android.widget.ImageView infoIcon;
    public final android.widget.TextView headerView;
    public final quaridor.connectlybase.databinding.CustomMessageHeaderBinding headerBinding;
    public final android.widget.ImageView bubbleIcon;
    public final android.widget.ImageView eventImage;
    public final quaridor.connectlybase.databinding.MessageLastResponseBinding lastResponseBinding;
    public final android.widget.Button actionButton;
    private final android.widget.LinearLayout responsesContainer;
    private final android.widget.TextView responsesText;
    private final android.widget.ImageView iconGreyOne;
    private final android.widget.ImageView iconGreyTwo;
    private final android.widget.TextView firstStatText;
    private final android.widget.LinearLayout statsRow;
    private final android.widget.ImageView statIcon;
    private final android.widget.LinearLayout avatarContainer;
    private final android.widget.FrameLayout leftFrame;
    private final android.widget.FrameLayout bubbleFrame;
    private final android.widget.TextView secondStatText;
    private final android.widget.LinearLayout rightStatLayout;
    public final android.widget.FrameLayout rootFrame;
    public final android.widget.ImageView ourIndicator;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView thirdStatText;
    public final android.widget.Button tertiaryButton;
    public final android.widget.TextView fourthStatText;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.LinearLayout bodyLayout;
    public final android.support.v7.widget.CardView card;
    public final android.widget.TextView subtitleText;
    public final quaridor.connectlybase.databinding.LayoutDialogTopLineBinding footerBinding;
    public final android.widget.TextView footerText;
    // variables
    private boolean topLineVisible;
    private String headerText;
    private boolean ours;
    private long timeMillis;
    private quaridor.connectlybase.data.api.model.message.EventMessage event;
    private quaridor.connectlybase.data.api.model.BasicUser sender;
    private quaridor.connectlybase.data.api.model.message.Message message;
    private quaridor.connectlybase.data.api.model.BasicUser user;
    // 0x1-0x4: included bindings changed, 0x8-0x400: variables changed, 0x800: initial bind
    private long mDirtyFlags = -1L;


    public MessageEventBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of observed local fields. These are the three included bindings that
        // onFieldChange numbers 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 34, includedLayouts, sparseViewIds);
        this.avatarInitial = (android.widget.TextView) bindings[27];
        this.avatarInitial.setTag(null);
        this.eventName = (android.widget.TextView) bindings[9];
        this.eventName.setTag(null);
        this.infoIcon = (android.widget.ImageView) bindings[12];
        this.infoIcon.setTag(null);
        this.headerView = (android.widget.TextView) bindings[6];
        this.headerView.setTag(null);
        this.headerBinding = (quaridor.connectlybase.databinding.CustomMessageHeaderBinding) bindings[29];
        // Registers the included header binding as contained in this one. The top-line and
        // last-response bindings below are registered the same way.
        setContainedBinding(this.headerBinding);
        this.bubbleIcon = (android.widget.ImageView) bindings[25];
        this.bubbleIcon.setTag(null);
        this.eventImage = (android.widget.ImageView) bindings[4];
        this.eventImage.setTag(null);
        this.lastResponseBinding = (quaridor.connectlybase.databinding.MessageLastResponseBinding) bindings[31];
        setContainedBinding(this.lastResponseBinding);
        this.actionButton = (android.widget.Button) bindings[24];
        this.actionButton.setTag(null);
        this.responsesContainer = (android.widget.LinearLayout) bindings[10];
        this.responsesContainer.setTag(null);
        this.responsesText = (android.widget.TextView) bindings[14];
        this.responsesText.setTag(null);
        this.iconGreyOne = (android.widget.ImageView) bindings[16];
        this.iconGreyOne.setTag(null);
        this.iconGreyTwo = (android.widget.ImageView) bindings[18];
        this.iconGreyTwo.setTag(null);
        this.firstStatText = (android.widget.TextView) bindings[19];
        this.firstStatText.setTag(null);
        this.statsRow = (android.widget.LinearLayout) bindings[2];
        this.statsRow.setTag(null);
        this.statIcon = (android.widget.ImageView) bindings[20];
        this.statIcon.setTag(null);
        this.avatarContainer = (android.widget.LinearLayout) bindings[21];
        this.avatarContainer.setTag(null);
        this.leftFrame = (android.widget.FrameLayout) bindings[3];
        this.leftFrame.setTag(null);
        this.bubbleFrame = (android.widget.FrameLayout) bindings[5];
        this.bubbleFrame.setTag(null);
        this.secondStatText = (android.widget.TextView) bindings[7];
        this.secondStatText.setTag(null);
        this.rightStatLayout = (android.widget.LinearLayout) bindings[8];
        this.rightStatLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[33];
        this.rootFrame.setTag(null);
        this.ourIndicator = (android.widget.ImageView) bindings[28];
        this.ourIndicator.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[23];
        this.secondaryButton.setTag(null);
        this.thirdStatText = (android.widget.TextView) bindings[17];
        this.thirdStatText.setTag(null);
        this.tertiaryButton = (android.widget.Button) bindings[22];
        this.tertiaryButton.setTag(null);
        this.fourthStatText = (android.widget.TextView) bindings[15];
        this.fourthStatText.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[26];
        this.avatarImage.setTag(null);
        // bodyLayout is looked up by id only, so unlike the tagged views it has no binding tag to
        // clear.
        this.bodyLayout = (android.widget.LinearLayout) bindings[32];
        this.card = (android.support.v7.widget.CardView) bindings[1];
        this.card.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.footerBinding = (quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) bindings[30];
        setContainedBinding(this.footerBinding);
        this.footerText = (android.widget.TextView) bindings[13];
        this.footerText.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x800 alone, which every mask in executeBindings contains, so the
        // first pass fills every view and every included binding input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning instead of OR-ing drops any pending variable bits. Nothing is
                    // lost, because 0x800 by itself matches every mask. The three included
                    // bindings are then invalidated too, so their own views rebind as well.
                    mDirtyFlags = 0x800L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        lastResponseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are asked only when this binding's own flags are zero. Any one of
        // the four reporting work makes the result true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (lastResponseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids map as follows: 22 event, 31 header text, 39 ours, 45 user, 46 top-line flag, 47
            // time, 50 message, 79 sender. Unknown ids return false. A null for ours, the top-line
            // flag or the time throws NullPointerException when it is unboxed. A value of the
            // wrong type throws ClassCastException.
            switch (variableId) {
                case 22 :
                    setEvent((quaridor.connectlybase.data.api.model.message.EventMessage) variable);
                    break;
                case 31 :
                    setHeaderText((String) variable);
                    break;
                case 39 :
                    setOurs((boolean) variable);
                    break;
                case 45 :
                    setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
                    break;
                case 46 :
                    setTopLineVisible((boolean) variable);
                    break;
                case 47 :
                    setTimeMillis((long) variable);
                    break;
                case 50 :
                    setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                    break;
                case 79 :
                    setSender((quaridor.connectlybase.data.api.model.BasicUser) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTopLineVisible(boolean TopLineVisible) {
        this.topLineVisible = TopLineVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setHeaderText(String HeaderText) {
        this.headerText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setOurs(boolean Ours) {
        this.ours = Ours;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setTimeMillis(long TimeMillis) {
        this.timeMillis = TimeMillis;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setEvent(quaridor.connectlybase.data.api.model.message.EventMessage Event) {
        this.event = Event;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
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
    public void setUser(quaridor.connectlybase.data.api.model.BasicUser User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the last-response binding, 1 is the custom header and 2 is the top-line
        // binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onLastResponseChanged((quaridor.connectlybase.databinding.MessageLastResponseBinding) object, fieldId);
            case 1 :
                return onHeaderChanged((quaridor.connectlybase.databinding.CustomMessageHeaderBinding) object, fieldId);
            case 2 :
                return onFooterChanged((quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets bit 0x1 and returns true. No mask in executeBindings tests
     * bits 0x1 to 0x4, so their effect is to make this binding report pending work and run again,
     * which reaches the executeBindingsOn calls at its end.
     */
    private boolean onLastResponseChanged(quaridor.connectlybase.databinding.MessageLastResponseBinding object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onHeaderChanged(quaridor.connectlybase.databinding.CustomMessageHeaderBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onFooterChanged(quaridor.connectlybase.databinding.LayoutDialogTopLineBinding object, int fieldId) {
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
        // Taking and clearing the flags under the lock means a setter call during this pass sets a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 or null, and a group whose mask misses keeps those values. Each view
        // write below sits under the same mask as the computation that feeds it. Defaults
        // therefore reach views only where the code picks them, such as status 0 for a null
        // message.
        int infoIconVisibility = 0;
        int avatarInitialVisibility = 0;
        String eventImageUrl = null;
        boolean topLineVisibleValue = topLineVisible;
        String senderAvatarUrl = null;
        String headerTextValue = headerText;
        String declinedCountText = null;
        String senderName = null;
        String eventTime = null;
        String maybeCountText = null;
        String eventNameText = null;
        boolean resultMissing = false;
        EventMessage.Result result = null;
        int nameLayoutVisibility = 0;
        boolean oursValue = ours;
        long timeMillisValue = timeMillis;
        EventMessage eventValue = event;
        BasicUser senderValue = sender;
        Message messageValue = message;
        String eventTitle = null;
        String eventVenue = null;
        int eventTimeVisibility = 0;
        String avatarInitialText = null;
        BasicUser userValue = user;
        int messageStatus = 0;
        String confirmedCountText = null;
        int headerVisibility;
        Drawable bubbleBackground;
        // The header group runs when headerText (0x10) or the initial bind (0x800) is set.
        // Example: a header of "" or null makes TextUtils.isEmpty true, giving visibility 8 (GONE)
        // and the top-only white gradient. A header of "Note" gives 0 (VISIBLE) and the
        // top-and-bottom gradient.
        if ((dirtyFlags & 0x810L) != 0) {
            boolean headerTextEmpty = TextUtils.isEmpty(headerTextValue);
            if ((dirtyFlags & 0x810L) != 0) {
                if (headerTextEmpty) {
                    dirtyFlags |= 0x20000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x1000000L;
                }
            }
            bubbleBackground = headerTextEmpty
                    ? getDrawableFromResource(this.bubbleFrame, in.bizbrain.connectly.taxorigin.R.drawable.bg_gradient_white_top)
                    : getDrawableFromResource(this.bubbleFrame, in.bizbrain.connectly.taxorigin.R.drawable.bg_gradient_white_top_bottom);
            headerVisibility = headerTextEmpty ? 8 : 0;
        } else {
            headerVisibility = 0;
            bubbleBackground = null;
        }
        int cardColor;
        int ourIndicatorVisibility;
        // The ours group (0x20 or 0x800): true picks the ours card colour and shows ourIndicator
        // (0); false picks the others colour and hides it (8).
        if ((dirtyFlags & 0x820L) != 0) {
            if ((dirtyFlags & 0x820L) != 0) {
                if (oursValue) {
                    dirtyFlags |= 0x80000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x40000000L;
                }
            }
            cardColor = oursValue
                    ? getColorFromResource(this.card, in.bizbrain.connectly.taxorigin.R.color.bg_message_ours)
                    : getColorFromResource(this.card, in.bizbrain.connectly.taxorigin.R.color.bg_message_others);
            ourIndicatorVisibility = oursValue ? 0 : 8;
        } else {
            ourIndicatorVisibility = 0;
            cardColor = 0;
        }
        // The event group (0x80 or 0x800). A null event leaves every text and the image URL null,
        // hasInfo false and result null. The counts then fall to 0 and the responses text is
        // formatted with 0.
        if ((dirtyFlags & 0x880L) != 0) {
            boolean hasInfo;
            if (eventValue != null) {
                hasInfo = eventValue.hasLocation();
                eventImageUrl = eventValue.getImageUrl();
                eventTime = eventValue.getDateText();
                eventNameText = eventValue.getText();
                result = eventValue.getResult();
                // The same getText value is read twice. eventNameText feeds the eventName view and
                // eventTitle feeds secondStatText.
                eventTitle = eventValue.getText();
                eventVenue = eventValue.getVenue();
            } else {
                eventVenue = null;
                eventTitle = null;
                eventNameText = null;
                eventTime = null;
                eventImageUrl = null;
                hasInfo = false;
                result = null;
            }
            if ((dirtyFlags & 0x880L) != 0) {
                if (hasInfo) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // The info icon is shown only when the event reports a location.
            infoIconVisibility = hasInfo ? 0 : 8;
            boolean eventTimeEmpty = TextUtils.isEmpty(eventTime);
            boolean eventNameEmpty = TextUtils.isEmpty(eventNameText);
            resultMissing = result == null;
            if ((dirtyFlags & 0x880L) != 0) {
                if (eventTimeEmpty) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x880L) != 0) {
                if (eventNameEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x880L) != 0) {
                // 0x100000 marks a present result. The responseCount step below tests that bit
                // before it reads the total.
                if (resultMissing) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            int confirmedCount;
            int declinedCount;
            int maybeCount;
            // Example: a result with 3 yes, 1 no and 2 maybe gives firstStatText "2",
            // thirdStatText "1" and fourthStatText "3" once they are written below.
            if (result != null) {
                maybeCount = result.getMaybeCount();
                confirmedCount = result.getYesCount();
                declinedCount = result.getNoCount();
            } else {
                declinedCount = 0;
                confirmedCount = 0;
                maybeCount = 0;
            }
            // responsesContainer follows whether the date text is empty, not the response count,
            // and rightStatLayout follows the event text. Example: an empty date hides the
            // container with 8.
            eventTimeVisibility = eventTimeEmpty ? 8 : 0;
            nameLayoutVisibility = eventNameEmpty ? 8 : 0;
            maybeCountText = String.valueOf(maybeCount);
            confirmedCountText = String.valueOf(confirmedCount);
            declinedCountText = String.valueOf(declinedCount);
        }
        // The sender group (0x100 or 0x800). With a null sender, both the URL and the name stay
        // null.
        if ((dirtyFlags & 0x900L) != 0) {
            if (senderValue != null) {
                senderAvatarUrl = senderValue.getImageUrl();
                senderName = senderValue.getFullName();
            } else {
                senderAvatarUrl = null;
            }
            boolean avatarUrlEmpty;
            // A null URL counts as not empty, so a null URL keeps the initial hidden (8). Only an
            // empty string "" shows it.
            if (senderAvatarUrl != null) {
                avatarUrlEmpty = senderAvatarUrl.isEmpty();
            } else {
                avatarUrlEmpty = false;
            }
            if ((dirtyFlags & 0x900L) != 0) {
                if (avatarUrlEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            String firstLetter;
            // Example: a full name starting with "m" gives "m", which is shown as "M". A null or
            // empty name leaves the initial text null.
            if (senderName != null && !senderName.isEmpty()) {
                firstLetter = senderName.substring(0, 1);
            } else {
                firstLetter = null;
            }
            // the initial is shown only when there is an empty avatar URL
            if (avatarUrlEmpty) {
                avatarInitialVisibility = 0;
            } else {
                avatarInitialVisibility = 8;
            }
            if (firstLetter != null) {
                avatarInitialText = firstLetter.toUpperCase();
            }
        }
        // The status is read only when the message group matches and a message exists. Otherwise 0
        // is passed to setMessageStatusImage.
        if ((dirtyFlags & 0xa00L) != 0 && messageValue != null) {
            messageStatus = messageValue.getStatus();
        }
        float avatarPaddingBottom;
        // The user group (0x400 or 0x800): with no user, avatarContainer gets twenty_dp of bottom
        // padding; with a user, it gets the zero dimension.
        if ((dirtyFlags & 0xc00L) != 0) {
            boolean userMissing = userValue == null;
            if ((dirtyFlags & 0xc00L) != 0) {
                if (userMissing) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            avatarPaddingBottom = userMissing
                    ? this.avatarContainer.getResources().getDimension(in.bizbrain.connectly.taxorigin.R.dimen.twenty_dp)
                    : this.avatarContainer.getResources().getDimension(in.bizbrain.connectly.taxorigin.R.dimen.zero);
        } else {
            avatarPaddingBottom = 0.0F;
        }
        // The total is read only when the event group set 0x100000 for a present result; in every
        // other case the count is 0.
        int responseCount = (dirtyFlags & 0x100000L) != 0 && result != null ? result.getTotalCount() : 0;
        String responsesString;
        if ((dirtyFlags & 0x880L) != 0) {
            // Formats text_responses with the total, or with 0 when there is no result. For
            // example, a total of 6 is passed as Integer 6.
            int shownResponseCount = resultMissing ? 0 : responseCount;
            responsesString = this.responsesText.getResources()
                    .getString(in.bizbrain.connectly.taxorigin.R.string.text_responses, Integer.valueOf(shownResponseCount));
        } else {
            responsesString = null;
        }
        // Writes the sender group. It also passes the sender to the header binding and loads the
        // avatar with the grey person drawable as placeholder.
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.avatarInitial, avatarInitialText);
            this.avatarInitial.setVisibility(avatarInitialVisibility);
            this.headerBinding.setSender(senderValue);
            ImageBindings.loadUrlWithDrawable(this.avatarImage, senderAvatarUrl,
                    getDrawableFromResource(this.avatarImage, in.bizbrain.connectly.taxorigin.R.drawable.ic_person_grey_600_24dp));
        }
        // Writes the event group. The image is given the default event drawable along with its
        // URL, and the four stat texts receive the maybe count, title, no count and yes count in
        // turn.
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.eventName, eventNameText);
            this.infoIcon.setVisibility(infoIconVisibility);
            ImageBindings.loadUrlWithDrawable(this.eventImage, eventImageUrl,
                    getDrawableFromResource(this.eventImage, in.bizbrain.connectly.taxorigin.R.drawable.bg_event_default));
            this.responsesContainer.setVisibility(eventTimeVisibility);
            TextViewBindingAdapter.setText(this.responsesText, responsesString);
            TextViewBindingAdapter.setText(this.firstStatText, maybeCountText);
            TextViewBindingAdapter.setText(this.secondStatText, eventTitle);
            this.rightStatLayout.setVisibility(nameLayoutVisibility);
            TextViewBindingAdapter.setText(this.thirdStatText, declinedCountText);
            TextViewBindingAdapter.setText(this.fourthStatText, confirmedCountText);
            TextViewBindingAdapter.setText(this.subtitleText, eventTime);
            TextViewBindingAdapter.setText(this.footerText, eventVenue);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.headerView, headerTextValue);
            this.headerView.setVisibility(headerVisibility);
            ViewBindingAdapter.setBackground(this.bubbleFrame, bubbleBackground);
        }
        // Applied once only: no setter sets 0x800, so fonts and tints are not redone on later
        // changes. The tints run only when getBuildSdkInt() returns 8 or more.
        if ((dirtyFlags & 0x800L) != 0) {
            FontUtils.applyFont(this.headerView, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.actionButton, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.responsesText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.secondStatText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.secondaryButton, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.tertiaryButton, "OpenSans-Regular.ttf");
            if (getBuildSdkInt() >= 8) {
                this.bubbleIcon.setColorFilter(getColorFromResource(this.bubbleIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
                this.iconGreyOne.setColorFilter(getColorFromResource(this.iconGreyOne, in.bizbrain.connectly.taxorigin.R.color.md_grey_500));
                this.iconGreyTwo.setColorFilter(getColorFromResource(this.iconGreyTwo, in.bizbrain.connectly.taxorigin.R.color.md_grey_500));
                this.statIcon.setColorFilter(getColorFromResource(this.statIcon, in.bizbrain.connectly.taxorigin.R.color.md_grey_500));
            }
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // The header binding receives the same ours flag that picks the card colour and the
            // indicator visibility.
            this.headerBinding.setOurs(oursValue);
            this.ourIndicator.setVisibility(ourIndicatorVisibility);
            this.card.setCardBackgroundColor(cardColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // ourIndicator gets its visibility from the ours group and its status image from the
            // message group, so both masks touch this one view.
            this.headerBinding.setMessage(messageValue);
            ChatAdapter.setMessageStatusImage(this.ourIndicator, messageStatus);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // The top-line flag goes to setOutgoing, the time to setTimestamp and the user to
            // setUser of the last-response binding, each under its own bit.
            this.lastResponseBinding.setOutgoing(topLineVisibleValue);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.lastResponseBinding.setTimestamp(timeMillisValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.lastResponseBinding.setUser(userValue);
            ViewBindingAdapter.setPaddingBottom(this.avatarContainer, avatarPaddingBottom);
        }
        // The included bindings run only after their inputs were set above, so they bind with this
        // pass's values.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.lastResponseBinding);
    }

    public static MessageEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MessageEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MessageEventBinding>inflate(inflater, in.bizbrain.connectly.taxorigin.R.layout.list_item_message_event, root, attachToRoot, bindingComponent);
    }

    public static MessageEventBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so a view from another layout is never
        // cast into these slots.
        if (!"layout/list_item_message_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageEventBinding(bindingComponent, view);
    }
}
