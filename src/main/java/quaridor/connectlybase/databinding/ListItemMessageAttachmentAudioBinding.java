/*
 * Binds an audio-attachment chat row. Each of seven variables, set through setVariable or a typed
 * setter, marks a bit in dirtyFlags and requests a rebind. executeBindings later reads that mask
 * once, computes only the values whose inputs changed, and pushes them into the row's views and
 * the included message header. The incoming and ownMessage flags together drive margins, padding,
 * colours, status-icon visibility and avatar visibility, while user, message, file, duration and
 * playing feed text, images and progress. The header binding shares the cycle: invalidation and
 * pending checks are forwarded to it, and it is rebound at the end of each pass. Instances come
 * from inflate, or from bind on a view that carries the expected layout tag.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageAttachmentAudioBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Fifteen binding slots. Slot 2, the content layout, includes the message header layout,
        // and that header's binding lands in slot 12.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(2, new String[] {"layout_message_header"}, new int[] {12}, new int[] {in.bizbrain.connectly.taxorigin.R.layout.layout_message_header});
    }

    /**
     * Each variable owns one bit of dirtyFlags: 0x2 incoming, 0x4 duration, 0x8 ownMessage, 0x10
     * user, 0x20 message, 0x40 playing and 0x80 file, while 0x1 marks a header change. Bits from
     * 0x200 upward are only ever set on the local copy inside executeBindings.
     */
    private boolean incoming;
    private boolean ownMessage;
    private quaridor.connectlybase.data.api.model.BasicUser user;
    private quaridor.connectlybase.data.api.model.message.Message message;
    private int duration;
    private boolean playing;
    private quaridor.connectlybase.data.api.model.message.AttachmentMessage.File file;

    public final android.support.v7.widget.CardView cardView;
    public final android.widget.TextView initialText;
    public final android.widget.ImageView tintedIcon;
    public final android.widget.TextView durationText;
    public final android.widget.TextView fileNameText;
    public final android.widget.TextView fileSizeText;
    public final quaridor.connectlybase.databinding.MessageHeaderBinding messageHeader;
    private final android.widget.ImageView statusIcon;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.FrameLayout bubbleLayout;
    public final android.widget.ImageView playButton;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.SeekBar seekBar;

    private static final android.util.SparseIntArray viewIds;
    static {
        // progressLayout and seekBar carry no binding tag, so mapBindings finds them by id and
        // stores them in slots 13 and 14. The constructor does not clear their tags, and no
        // expression writes to them.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.progressLayout, 13);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.seekBar, 14);
    }
    // Bits of the bindings that need refreshing; 0x100 forces a full rebind
    private long dirtyFlags = -1;

    /**
     * The 1 passed to the superclass reserves one observed local field, id 0, which onFieldChange
     * routes to the header. mapBindings fills the 15-slot array from the root's tags and ids, and
     * each tagged view has its tag set to null once it is captured. invalidateAll at the end
     * queues the first full bind.
     */
    public ListItemMessageAttachmentAudioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.initialText = (android.widget.TextView) bindings[10];
        this.initialText.setTag(null);
        this.tintedIcon = (android.widget.ImageView) bindings[8];
        this.tintedIcon.setTag(null);
        this.durationText = (android.widget.TextView) bindings[5];
        this.durationText.setTag(null);
        this.fileNameText = (android.widget.TextView) bindings[4];
        this.fileNameText.setTag(null);
        this.fileSizeText = (android.widget.TextView) bindings[6];
        this.fileSizeText.setTag(null);
        this.messageHeader = (quaridor.connectlybase.databinding.MessageHeaderBinding) bindings[12];
        // Registers this binding as the container of the header binding.
        setContainedBinding(this.messageHeader);
        this.statusIcon = (android.widget.ImageView) bindings[11];
        this.statusIcon.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.bubbleLayout = (android.widget.FrameLayout) bindings[0];
        this.bubbleLayout.setTag(null);
        this.playButton = (android.widget.ImageView) bindings[3];
        this.playButton.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[9];
        this.avatarImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressLayout = (android.widget.LinearLayout) bindings[13];
        this.seekBar = (android.widget.SeekBar) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x100 rather than OR-ing it drops any other pending bits. This loses nothing,
     * because 0x100 is inside every mask that executeBindings tests on the stored flags, and the
     * header is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        messageHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any bit is pending here or in the header, so a header-only change still
     * counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (messageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps numeric variable ids to the typed setters and returns false for any other id. The
     * primitive cases unbox the Object, so passing null for incoming, duration, ownMessage or
     * playing throws a NullPointerException, and an argument of the wrong type throws a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
                case 41 :
                    setIncoming((boolean) variable);
                    break;
                case 21 :
                    setDuration((int) variable);
                    break;
                case 39 :
                    setOwnMessage((boolean) variable);
                    break;
                case 79 :
                    setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
                    break;
                case 50 :
                    setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                    break;
                case 40 :
                    setPlaying((boolean) variable);
                    break;
                case 26 :
                    setFile((quaridor.connectlybase.data.api.model.message.AttachmentMessage.File) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * observers with the same id that setVariable uses, then request a rebind. No view is touched
     * until executeBindings runs.
     */
    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * For example, after a full bind, setDuration(65) leaves dirtyFlags at 0x4. The next pass then
     * matches only the 0x104 blocks, formats 65 with FileUtils.formatDuration and writes
     * durationText, and leaves every other view as it was.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setOwnMessage(boolean ownMessage) {
        this.ownMessage = ownMessage;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(quaridor.connectlybase.data.api.model.BasicUser user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(quaridor.connectlybase.data.api.model.message.Message message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setPlaying(boolean playing) {
        this.playing = playing;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setFile(quaridor.connectlybase.data.api.model.message.AttachmentMessage.File file) {
        this.file = file;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Only local field 0, the header binding, is observed. Any other id returns false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageHeaderChanged((quaridor.connectlybase.databinding.MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the header object as a whole changed. Bit 0x1 is not tested by any block in
     * executeBindings; it only keeps dirtyFlags nonzero so that a pass is scheduled, and that pass
     * ends by rebinding the header.
     */
    private boolean onMessageHeaderChanged(quaridor.connectlybase.databinding.MessageHeaderBinding MessageHeader, int fieldId) {
        switch (fieldId) {
        case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass marks a
        // fresh bit for the next pass instead of being lost. The bits OR-ed into this local copy
        // below record which branch of a condition was taken and are discarded when the method
        // returns.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults reach a view only if the block with the same mask computed them, because
        // each apply step below is guarded by the mask of its compute step.
        int avatarVisibility = 0;
        float contentPaddingLeft = 0f;
        java.lang.String avatarUrl = null;
        java.lang.String durationStr = null;
        boolean incoming = this.incoming;
        float bubbleMarginTop = 0f;
        boolean notIncoming = false;
        int duration = this.duration;
        float cardMarginTop = 0f;
        boolean ownMessage = this.ownMessage;
        quaridor.connectlybase.data.api.model.BasicUser user = this.user;
        quaridor.connectlybase.data.api.model.message.Message message = this.message;
        boolean playing = this.playing;
        quaridor.connectlybase.data.api.model.message.AttachmentMessage.File file = this.file;
        int playButtonBackgroundColor = 0;
        int cardBackgroundColor = 0;
        float bubblePaddingRight = 0f;
        float bubblePaddingLeft = 0f;
        int statusIconVisibility = 0;
        int tintedIconColor = 0;
        java.lang.String initial = null;
        int messageStatus = 0;
        android.graphics.drawable.Drawable playButtonDrawable = null;
        java.lang.String fileName = null;
        int fileProgress = 0;
        java.lang.String fileSize = null;
        boolean showInitial = false;
        boolean avatarUrlEmpty = false;
        int initialVisibility = 0;

        // Mask 0x11a covers a full rebind, incoming, ownMessage and user, which are the inputs of
        // the avatar-initial decision. Mask 0x102 narrows this to incoming alone, for the margins.
        if ((dirtyFlags & 0x11aL) != 0) {
                if ((dirtyFlags & 0x102L) != 0) {
                        if(incoming) {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x40000000L;
                        }
                        else {
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x20000000L;
                        }
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                        if(incoming) {
                                    dirtyFlags |= 0x1000000L;
                        }
                        else {
                                    dirtyFlags |= 0x800000L;
                        }
                }
                // An incoming row gets no bubble top margin and a card pulled up by minus_two_dp.
                // Any other row gets a two_dp bubble margin and no card offset.
                if ((dirtyFlags & 0x102L) != 0) {
                        if(incoming) {
                            bubbleMarginTop = bubbleLayout.getResources().getDimension(R.dimen.zero);
                        }
                        else {
                            bubbleMarginTop = bubbleLayout.getResources().getDimension(R.dimen.two_dp);
                        }

                        if(incoming) {
                            cardMarginTop = cardView.getResources().getDimension(R.dimen.minus_two_dp);
                        }
                        else {
                            cardMarginTop = cardView.getResources().getDimension(R.dimen.zero);
                        }
                }

                    // notIncoming is only computed inside this 0x11a block. Its later use in the
                    // initial-letter decision is guarded by the same mask.
                    notIncoming = !incoming;

            // Bit 0x400000000 marks the not-incoming branch, and the showInitial step reads this
            // bit instead of testing incoming again.
            if((dirtyFlags & 0x11aL) != 0) {
                        if(notIncoming) {
                                    dirtyFlags |= 0x400000000L;
                        }
                        else {
                                    dirtyFlags |= 0x200000000L;
                        }
            }
        }
                // The duration text is recomputed only when duration changed or on a full rebind.
                if ((dirtyFlags & 0x104L) != 0) {
                            durationStr = quaridor.connectlybase.utils.FileUtils.formatDuration(duration);
                }
        // Covers everything that depends only on ownMessage. Own messages get the "ours" colours,
        // the self margins and a visible status icon; other messages get the "others" colours, the
        // ordinary margins and a gone status icon.
        if ((dirtyFlags & 0x108L) != 0) {

            if ((dirtyFlags & 0x108L) != 0) {
                if(ownMessage) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }

            if(ownMessage) {
                playButtonBackgroundColor = getColorFromResource(playButton, R.color.bg_message_ours_dark);
                cardBackgroundColor = getColorFromResource(cardView, R.color.bg_message_ours);
            }
            else {
                playButtonBackgroundColor = getColorFromResource(playButton, R.color.bg_message_others_dark);
                cardBackgroundColor = getColorFromResource(cardView, R.color.bg_message_others);
            }

            if(ownMessage) {
                bubblePaddingRight = bubbleLayout.getResources().getDimension(R.dimen.self_messsage_parent_margin_right);
            }
            else {
                bubblePaddingRight = bubbleLayout.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            }

            if(ownMessage) {
                bubblePaddingLeft = bubbleLayout.getResources().getDimension(R.dimen.self_messsage_parent_margin_left);
            }
            else {
                bubblePaddingLeft = bubbleLayout.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            }

            if(ownMessage) {
                statusIconVisibility = android.view.View.VISIBLE;
            }
            else {
                statusIconVisibility = android.view.View.GONE;
            }

            if(ownMessage) {
                tintedIconColor = getColorFromResource(tintedIcon, R.color.bg_message_ours_dark);
            }
            else {
                tintedIconColor = getColorFromResource(tintedIcon, R.color.bg_message_others_dark);
            }
        }
        // A null user, a null name or an empty name leaves initial null, which clears initialText.
        // A name such as "ana" gives "A".
        if ((dirtyFlags & 0x110L) != 0) {

                    // read user == null ? null : user.avatarUrl
                    avatarUrl = (user == null) ? null : user.getImageUrl();
                    // read user == null ? null : user.name
                    java.lang.String userName = (user == null) ? null : user.getFullName();
                    // read (user == null ? null : user.name).substring(0, 1)
                    java.lang.String firstLetter = (userName != null && !userName.isEmpty()) ? userName.substring(0, 1) : null;
                    // read ((user == null ? null : user.name).substring(0, 1)).toUpperCase()
                    initial = (firstLetter != null) ? firstLetter.toUpperCase() : null;
        }
        // A null message leaves messageStatus at 0, and that 0 is still passed to
        // setMessageStatusImage.
        if ((dirtyFlags & 0x120L) != 0) {

                    if (message != null) {
                        // read message.status
                        messageStatus = message.getStatus();
                    }
        }
        // Shows the pause icon while playing and the play arrow otherwise.
        if ((dirtyFlags & 0x140L) != 0) {

            if ((dirtyFlags & 0x140L) != 0) {
                    if (playing) {
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
            }

                    // read playing ? @drawable/ic_pause_white_24dp : @drawable/ic_play_arrow_white_24dp
                    playButtonDrawable = playing ? getDrawableFromResource(playButton, R.drawable.ic_pause_white_24dp) : getDrawableFromResource(playButton, R.drawable.ic_play_arrow_white_24dp);
        }
        // With a null file, the size is still formatted from 0 and progress resets to 0, while the
        // name becomes null and clears fileNameText.
        if ((dirtyFlags & 0x180L) != 0) {

                long fileSizeValue = 0;
                if (file != null) {
                    // read file.size
                    fileSizeValue = file.getLength();
                    // read file.progress
                    fileProgress = file.getProgress();
                    // read file.name
                    fileName = file.getName();
                }

                    fileSize = quaridor.connectlybase.utils.FileUtils.formatFileSize(fileSizeValue);
        }
        // Runs when the not-incoming bit 0x400000000 is set; bit 0x800000 is only ever set
        // alongside it. showInitial becomes !ownMessage only on that branch. Combined with the
        // reset below, it ends up true exactly when incoming and ownMessage are both false.
        if ((dirtyFlags & 0x400800000L) != 0) {

                        if ((dirtyFlags & 0x108L) != 0) {
                            if(ownMessage) {
                                        dirtyFlags |= 0x4000000000L;
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x40000L;
                                        dirtyFlags |= 0x400000L;
                                        dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x1000000000L;
                            }
                            else {
                                        dirtyFlags |= 0x2000000000L;
                                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x20000L;
                                        dirtyFlags |= 0x200000L;
                                        dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x800000000L;
                            }
                        }

                    showInitial = ((dirtyFlags & 0x400000000L) != 0) ? !ownMessage : false;
        }
        // The avatar shows, with sixteen_dp of left content padding, only when incoming and
        // ownMessage are both false. Otherwise the avatar is gone and the padding is zero.
        if ((dirtyFlags & 0x10aL) != 0) {

                    // read incoming || ownMessage
                    boolean hideAvatar = incoming || ownMessage;

            if ((dirtyFlags & 0x10aL) != 0) {
                    if (hideAvatar) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
            }

            // read incoming || ownMessage ? View.GONE : View.VISIBLE
            avatarVisibility = hideAvatar ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read incoming || ownMessage ? @dimen/zero : @dimen/sixteen_dp
                    contentPaddingLeft = hideAvatar ? contentLayout.getResources().getDimension(R.dimen.zero) : contentLayout.getResources().getDimension(R.dimen.sixteen_dp);
        }
        if ((dirtyFlags & 0x11aL) != 0) {

                // Forces showInitial to false for incoming rows. Bit 0x100000000 then records
                // whether the initial may be shown.
                if (!notIncoming) {
                        showInitial = false;
                }
                if ((dirtyFlags & 0x11aL) != 0) {
                        if(showInitial) {
                                    dirtyFlags |= 0x100000000L;
                        }
                        else {
                                    dirtyFlags |= 0x80000000L;
                        }
                }
        }
        // When the initial may be shown, avatarUrl is read again from user. A null URL counts as
        // not empty, so only an empty string can make the initial visible.
        if ((dirtyFlags & 0x100000000L) != 0) {

                    if (user != null) {
                        // read user.avatarUrl
                        avatarUrl = user.getImageUrl();
                    }
                    // read user.avatarUrl.isEmpty()
                    avatarUrlEmpty = avatarUrl != null ? avatarUrl.isEmpty() : false;
        }
        // Example: with incoming false, ownMessage false and a user whose image URL is "",
        // showInitial is true, avatarUrlEmpty is true and initialText is VISIBLE. With a non-empty
        // URL, or with incoming true, initialText is GONE.
        if ((dirtyFlags & 0x11aL) != 0) {

                    if (!showInitial) {
                        avatarUrlEmpty = false;
                    }

            if ((dirtyFlags & 0x11aL) != 0) {
                    if (avatarUrlEmpty) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
            }

                    // the initial letter stands in for a missing avatar on other people's messages
                    initialVisibility = avatarUrlEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Applies the incoming-dependent margins and marks the header as selected for incoming
        // rows.
        if ((dirtyFlags & 0x102L) != 0) {
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.cardView, cardMarginTop);
            this.messageHeader.setSelected(incoming);
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.bubbleLayout, bubbleMarginTop);
        }
        // Applies the ownMessage-dependent values. The play button background is the darker shade
        // wrapped as a colour drawable, and the SDK check guards the tint call.
        if ((dirtyFlags & 0x108L) != 0) {
            quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(this.cardView, ownMessage);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            this.messageHeader.setOutgoing(ownMessage);
            this.statusIcon.setVisibility(statusIconVisibility);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.bubbleLayout, bubblePaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.bubbleLayout, bubblePaddingRight);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.playButton, android.databinding.adapters.Converters.convertColorToDrawable(playButtonBackgroundColor));
            if(getBuildSdkInt() >= 8) {
            this.tintedIcon.setColorFilter(tintedIconColor);
            }
        }
        // Sets the initial text, hands the user to the header, and loads the avatar as a circle
        // from avatarUrl, with the grey person drawable passed as the fallback.
        if ((dirtyFlags & 0x110L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.initialText, initial);
            this.messageHeader.setUser(user);
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrlWithDrawable(this.avatarImage, avatarUrl, getDrawableFromResource(this.avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        // initialText visibility uses the wider 0x11a mask because it depends on incoming,
        // ownMessage and user together.
        if ((dirtyFlags & 0x11aL) != 0) {
            this.initialText.setVisibility(initialVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationStr);
        }
        // Only a full rebind sets the fonts and the black play-button tint. These are therefore
        // applied after construction or after invalidateAll, not on ordinary variable changes.
        if ((dirtyFlags & 0x100L) != 0) {
            quaridor.connectlybase.utils.FontUtils.setFont(this.durationText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.fileNameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.fileSizeText, "OpenSans-Bold.ttf");
            if(getBuildSdkInt() >= 8) {
            this.playButton.setColorFilter(getColorFromResource(playButton, android.R.color.black));
            }
        }
        // The file name, the formatted size and the progress bar position are updated together
        // whenever file changes.
        if ((dirtyFlags & 0x180L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, fileName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeText, fileSize);
            this.progressBar.setProgress(fileProgress);
        }
        // The header receives the message, and statusIcon gets an image chosen from the status
        // number.
        if ((dirtyFlags & 0x120L) != 0) {
            this.messageHeader.setMessage(message);
            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.statusIcon, messageStatus);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.contentLayout, contentPaddingLeft);
            this.avatarImage.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, playButtonDrawable);
        }
        // Runs the header's own pending bindings after this row's views are set, so the values
        // pushed into it above take effect in the same pass.
        executeBindingsOn(messageHeader);
    }
    /**
     * Inflates with the default binding component from DataBindingUtil.
     */
    public static ListItemMessageAttachmentAudioBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageAttachmentAudioBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemMessageAttachmentAudioBinding>inflate(inflater, in.bizbrain.connectly.taxorigin.R.layout.list_item_message_attachment_audio, root, attachToRoot, bindingComponent);
    }
    /**
     * Binding an existing view only works if its tag equals this layout's expected tag string. Any
     * other tag, including null, throws a RuntimeException whose message shows the tag that was
     * found.
     */
    public static ListItemMessageAttachmentAudioBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_message_attachment_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentAudioBinding(bindingComponent, view);
    }
}
