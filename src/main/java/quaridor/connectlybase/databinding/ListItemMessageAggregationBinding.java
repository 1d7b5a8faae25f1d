/*
 * Binds an aggregation card in a chat list: image, text, response count, progress, author avatar
 * or initial, status icon, and three included layouts for a top line, a message header and the
 * last response. Each setter stores its value, sets its bit in mDirtyFlags under the lock and
 * requests a rebind. executeBindings snapshots and clears the flags, updates only the views whose
 * bit groups are set, feeds author, ours, message, highlighted, time and user to the includes,
 * then runs their bindings. Include changes arrive through onFieldChange. The constructor's
 * invalidateAll sets 0x800, which every update group's mask contains.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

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

public class ListItemMessageAggregationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 is the root, 1 to 14 the bound views, 15 to 17 the included bindings and 18
        // to 20 the views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Each call names the container slot, the included layout's tag, the slot its binding goes
        // to and its layout resource; here the header include inside slot 4 becomes slot 15.
        sIncludes.setIncludes(4, 
            new String[] {"layout_custom_message_header"},
            new int[] {15},
            new int[] { R.layout.layout_custom_message_header});
        sIncludes.setIncludes(10, 
            new String[] {"layout_message_last_response"},
            new int[] {17},
            new int[] { R.layout.layout_message_last_response});
        sIncludes.setIncludes(2, 
            new String[] {"layout_dialog_top_line"},
            new int[] {16},
            new int[] { R.layout.layout_dialog_top_line});
        // Views with no bound values are found by id and placed at slots 18, 19 and 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultLayout, 18);
        sViewsWithIds.put(R.id.btnRespond, 19);
        sViewsWithIds.put(R.id.containerFrame, 20);
    }

    public final TextView titleText;
    public final TextView initialText;
    public final Button respondButton;
    public final ImageView statusIcon;
    public final LayoutDialogTopLineBinding dialogTopLineBinding;
    public final CustomMessageHeaderBinding customMessageHeaderBinding;
    public final ImageView aggregationImage;
    public final MessageLastResponseBinding messageLastResponseBinding;
    public final FrameLayout containerFrame;
    public final ImageView sideIcon;
    public final CircleImageView avatarImage;
    public final ProgressBar progressBar;
    public final TextView progressText;
    private final FrameLayout mboundView2;
    private final FrameLayout mboundView4;
    private final LinearLayout mboundView10;
    public final LinearLayout resultLayout;
    private final TextView mboundView5;
    private final TextView mboundView9;
    public final CardView messageCard;
    private AggregationMessage mAggregation;
    private boolean mHighlighted;
    private BasicUser mUser;
    private Message mMessage;
    private int mProgress;
    private BasicUser mAuthor;
    private boolean mOurs;
    private long mTime;
    /**
     * Bits: 0x1, 0x2 and 0x4 are changes in the last-response, header and top-line includes; 0x8
     * highlighted; 0x10 ours; 0x20 time; 0x40 author; 0x80 message; 0x100 progress; 0x200 user;
     * 0x400 aggregation; 0x800 full invalidate. Bits from 0x1000 up appear only in the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;







    public ListItemMessageAggregationBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, matching the three included bindings
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.initialText = (TextView) bindings[13];
        this.initialText.setTag(null);
        this.respondButton = (Button) bindings[19];
        this.statusIcon = (ImageView) bindings[11];
        this.statusIcon.setTag(null);
        this.dialogTopLineBinding = (LayoutDialogTopLineBinding) bindings[16];
        // Registers the include with this binding; its views are later updated from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.dialogTopLineBinding);
        this.customMessageHeaderBinding = (CustomMessageHeaderBinding) bindings[15];
        setContainedBinding(this.customMessageHeaderBinding);
        this.aggregationImage = (ImageView) bindings[3];
        this.aggregationImage.setTag(null);
        this.messageLastResponseBinding = (MessageLastResponseBinding) bindings[17];
        setContainedBinding(this.messageLastResponseBinding);
        this.containerFrame = (FrameLayout) bindings[20];
        this.containerFrame.setTag(null);
        this.sideIcon = (ImageView) bindings[14];
        this.sideIcon.setTag(null);
        this.avatarImage = (CircleImageView) bindings[12];
        this.avatarImage.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressText = (TextView) bindings[8];
        this.progressText.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.resultLayout = (LinearLayout) bindings[18];
        this.messageCard = (CardView) bindings[1];
        this.messageCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x800. Every update
            // mask in executeBindings contains 0x800, so the next pass refreshes every bound view,
            // and the three includes are invalidated so their own views are redone too.
            mDirtyFlags = 0x800L;
        }
        dialogTopLineBinding.invalidateAll();
        customMessageHeaderBinding.invalidateAll();
        messageLastResponseBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Pending work in any include also counts, so this returns true even when this binding's
        // own flags are clear.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogTopLineBinding.hasPendingBindings()) {
            return true;
        }
        if (customMessageHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (messageLastResponseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids are matched to setters by number. The unboxing casts throw NullPointerException for a
     * null Boolean, Integer or Long and ClassCastException for any other type.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setAggregation((AggregationMessage) variable);
                return true;
            case 46 :
                setHighlighted((Boolean) variable);
                return true;
            case 45 :
                setUser((BasicUser) variable);
                return true;
            case 50 :
                setMessage((Message) variable);
                return true;
            case 60 :
                setProgress((Integer) variable);
                return true;
            case 79 :
                setAuthor((BasicUser) variable);
                return true;
            case 39 :
                setOurs((Boolean) variable);
                return true;
            case 47 :
                setTime((Long) variable);
                return true;
        }
        return false;
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify its
     * property id, then request a rebind, so the rebind finds both the new value and its bit.
     */
    public void setAggregation(AggregationMessage Aggregation) {
        this.mAggregation = Aggregation;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setAuthor(BasicUser Author) {
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setOurs(boolean Ours) {
        this.mOurs = Ours;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setTime(long Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 are the three includes; any other id returns false and records no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageLastResponseBinding((MessageLastResponseBinding) object, fieldId);
            case 1 :
                return onChangeCustomMessageHeaderBinding((CustomMessageHeaderBinding) object, fieldId);
            case 2 :
                return onChangeDialogTopLineBinding((LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers sets one bit for field id 0 (0x4 here, 0x2 and 0x1 below). No
     * mask in executeBindings contains these bits, so they only make hasPendingBindings true until
     * the next pass clears them.
     */
    private boolean onChangeDialogTopLineBinding(LayoutDialogTopLineBinding object, int fieldId) {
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
    private boolean onChangeCustomMessageHeaderBinding(CustomMessageHeaderBinding object, int fieldId) {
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
    private boolean onChangeMessageLastResponseBinding(MessageLastResponseBinding object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the view updates leaves
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one set of values
        // even if a setter changes a field meanwhile.
        boolean highlighted = mHighlighted;
        java.lang.String userAvatar = null;
        int mboundView13ViewGONEViewVISIBLE = 0;
        boolean ours = mOurs;
        long time = mTime;
        BasicUser author = mAuthor;
        Message message = mMessage;
        int progress = mProgress;
        BasicUser user = mUser;
        java.lang.String userNameSubstring = null;
        java.lang.String userNameInitial = null;
        java.lang.String userName = null;
        boolean userAvatar1 = false;
        int messageCardColor = 0;
        int sideIconVisibility = 0;
        AggregationMessage aggregation = mAggregation;
        AggregationMessage.Result aggregationResult = null;
        boolean resultIsNull = false;
        int resultResponseCount = 0;
        int messageStatus = 0;
        java.lang.String aggregationImageUrl = null;
        java.lang.String progressTextResourcesGetStringProgressProgress = null;
        java.lang.String aggregationText = null;
        java.lang.String responsesText = null;

        // 0x840 is author or full invalidate. The avatar URL and name come from the author, not
        // from mUser; with a null author both stay null.
        if ((dirtyFlags & 0x840L) != 0) {



                if (author != null) {
                    // read author.avatar
                    userAvatar = author.getImageUrl();
                    // read author.name
                    userName = author.getFullName();
                }


                // read (author.avatar.isEmpty())
                userAvatar1 = (userAvatar != null ? userAvatar.isEmpty() : false);
            // Bits 0x1000 to 0x20000 and 0x80000 only record the branch taken; nothing below reads
            // them.
            if((dirtyFlags & 0x840L) != 0) {
                if(userAvatar1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // The initial shows only when the author's avatar is an empty string; a null avatar
            // hides it just as a non-empty one does. For an author "bob" with avatar "",
            // initialText shows "B".
            if((dirtyFlags & 0x840L) != 0) {
                    // read ((author.avatar.isEmpty()) ? (View.VISIBLE) : (View.GONE))
                    mboundView13ViewGONEViewVISIBLE = ((userAvatar1) ? (View.VISIBLE) : (View.GONE));
            }
                // read (author.name).substring(0, 1)
                userNameSubstring = (userName != null && !userName.isEmpty() ? userName.substring(0, 1) : null);
                // read (author.name).substring(0, 1).toUpperCase()
                userNameInitial = (userNameSubstring != null ? userNameSubstring.toUpperCase() : null);


        }
        // 0x810 is ours or full invalidate. Ours picks the ours background colour and side icon
        // visibility 0 (VISIBLE); otherwise the others colour and 8 (GONE).
        if ((dirtyFlags & 0x810L) != 0) {



            if((dirtyFlags & 0x810L) != 0) {
                if(ours) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x810L) != 0) {
                if(ours) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }

            // read ((ours) ? (R.color.bg_message_ours) : (R.color.bg_message_others))
            messageCardColor = ((ours) ? (getColorFromResource(messageCard, R.color.bg_message_ours)) : (getColorFromResource(messageCard, R.color.bg_message_others)));
            // read ((ours) ? (0) : (8))
            sideIconVisibility = ((ours) ? (0) : (8));
        }
        // With a null message the status stays 0 and is still passed to setMessageStatusImage
        // below.
        if ((dirtyFlags & 0x880L) != 0) {



                if (message != null) {
                    // read message.getStatus()
                    messageStatus = message.getStatus();
                }
        }
        // Only progress or full invalidate rebuild this text; the progress value is the format
        // argument of progress_percentage.
        if ((dirtyFlags & 0x900L) != 0) {
            // read R.string.progress_percentage
            progressTextResourcesGetStringProgressProgress = progressText.getResources().getString(R.string.progress_percentage, progress);
        }
        // 0xc00 is aggregation or full invalidate. A null aggregation leaves text and image URL
        // null and counts as having no result.
        if ((dirtyFlags & 0xc00L) != 0) {



                if (aggregation != null) {
                    // read aggregation.getResult()
                    aggregationResult = aggregation.getResult();
                    // read aggregation.getText()
                    aggregationText = aggregation.getText();
                    // read aggregation.getImageUrl()
                    aggregationImageUrl = aggregation.getImageUrl();
                }


                // read ((aggregation.getResult()) == (null))
                resultIsNull = (aggregationResult) == (null);
            // Bit 0x40000 marks a non-null result and gates reading the response count just below.
            if((dirtyFlags & 0xc00L) != 0) {
                if(resultIsNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {



                if (aggregationResult != null) {
                    // read aggregation.getResult().getResponseCount()
                    resultResponseCount = aggregationResult.getResponseCount();
                }
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // A missing result counts as zero responses: a result with 7 responses passes 7 to
            // text_responses, no result passes 0.
            responsesText = this.mboundView9.getResources().getString(R.string.text_responses, ((resultIsNull) ? (0) : (resultResponseCount)));
        }
        // Only on full invalidate: fonts for the title and two text views, and a white tint on the
        // status icon when the SDK is 8 or higher.
        if ((dirtyFlags & 0x800L) != 0) {

            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.mboundView5, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.mboundView9, "OpenSans-Regular.ttf");
            if (getBuildSdkInt() >= 8) {
                {
                    this.statusIcon.setColorFilter(getColorFromResource(statusIcon, R.color.md_white));
                }
            }
        }
        if ((dirtyFlags & 0x840L) != 0) {

            TextViewBindingAdapter.setText(this.initialText, userNameInitial);
            this.initialText.setVisibility(mboundView13ViewGONEViewVISIBLE);
            // The author goes to the header include as its user, while mUser goes to the
            // last-response include below.
            this.customMessageHeaderBinding.setUser(author);
            // A default person drawable is passed along with the author avatar URL, which may be
            // null.
            ImageBindings.loadUrlWithDrawable(this.avatarImage, userAvatar, getDrawableFromResource(avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.customMessageHeaderBinding.setOurs(ours);
            this.sideIcon.setVisibility(sideIconVisibility);
            this.messageCard.setCardBackgroundColor(messageCardColor);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.customMessageHeaderBinding.setMessage(message);
            // sideIcon is written by two groups: its visibility from ours above and its image from
            // the message status here.
            ChatAdapter.setMessageStatusImage(this.sideIcon, messageStatus);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            ImageBindings.loadUrlWithDrawable(this.aggregationImage, aggregationImageUrl, getDrawableFromResource(aggregationImage, R.drawable.bg_aggregation_default));
            TextViewBindingAdapter.setText(this.mboundView5, aggregationText);
            TextViewBindingAdapter.setText(this.mboundView9, responsesText);
        }
        if ((dirtyFlags & 0x808L) != 0) {

                // The highlighted value is handed to the include as its outgoing value.
                this.messageLastResponseBinding.setOutgoing(highlighted);
        }
        if ((dirtyFlags & 0x820L) != 0) {

                this.messageLastResponseBinding.setTimestamp(time);
        }
        // 0xa00 is user or full invalidate.
        if ((dirtyFlags & 0xa00L) != 0) {

                this.messageLastResponseBinding.setUser(user);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.progressText, progressTextResourcesGetStringProgressProgress);
        }
        // Includes run last so their own passes see the values just set on them.
        executeBindingsOn(dialogTopLineBinding);
        executeBindingsOn(customMessageHeaderBinding);
        executeBindingsOn(messageLastResponseBinding);
    }

    
    public static ListItemMessageAggregationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageAggregationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageAggregationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_item_message_aggregation, root, attachToRoot, bindingComponent);
    }
    public static ListItemMessageAggregationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_message_aggregation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAggregationBinding(bindingComponent, view);
    }

    // The subtitle the chat screen sets (the group name) sits above the card; none hides it.
    public void setSubtitle(String subtitle) {
        // The subtitle view is looked up from the root on each call; it is not one of the mapped
        // fields.
        android.widget.TextView subtitleText = (android.widget.TextView) getRoot().findViewById(R.id.subtitleText);
        subtitleText.setText(subtitle);
        // TextUtils.isEmpty treats both null and "" as empty.
        subtitleText.setVisibility(android.text.TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
}
