/*
 * Binds one voice-attachment chat row to its views: seven bound variables (hideHeader, duration,
 * isOwn, user, message, isPlaying, file) feed an avatar, an initial letter, a play button, a
 * duration label, a progress bar, an ownership mark and an included message header. Each setter
 * stores its value, sets its own bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later copies and clears those flags, works out derived values only for the dirty
 * groups and pushes them to the views and to the header binding. The constructor must map the
 * views and call invalidateAll before the first pass, so that the first pass writes every view.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.CardViewUtils;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageAttachmentVoiceBinding extends ViewDataBinding {
    /**
     * The layout has 13 binding slots; the header layout is included inside the view in slot 2,
     * and its binding lands in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Views that are found by id rather than by a binding tag: animatorView and seekBar take slots
     * 11 and 12 and get no values from executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ViewAnimator animatorView;
    private boolean mHideHeader;
    private int mDuration;
    private boolean mIsOwn;
    private BasicUser mUser;
    private Message mMessage;
    private boolean mIsPlaying;
    private AttachmentMessage.File mFile;
    // Bits 0x1-0x80 track the header and each variable; 0x100 forces a full rebind.
    private long mDirtyFlags = -1L;
    public final TextView initialLetter;
    public final ImageView iconView;
    public final TextView durationText;
    public final MessageHeaderBinding header;
    private final LinearLayout contentLayout;
    private final ImageView ownMark;
    public final FrameLayout messageContainer;
    public final ImageView playButton;
    public final CircleImageView avatar;
    public final ProgressBar progressBar;
    public final SeekBar seekBar;
    public final CardView cardView;

    static {
        sIncludes.setIncludes(2, new String[]{"layout_message_header"}, new int[]{10},
                new int[]{R.layout.layout_message_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animatorView, 11);
        sViewsWithIds.put(R.id.seekBar, 12);
    }
    

    public ListItemMessageAttachmentVoiceBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the header is local field 0, which is the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1);
        // Fills a 13-element array indexed by slot, so each cast below depends on the slot numbers
        // set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.animatorView = (ViewAnimator) bindings[11];
        this.initialLetter = (TextView) bindings[8];
        // Views located through their binding tag have the tag cleared after mapping; animatorView
        // and seekBar were located by id and keep theirs.
        this.initialLetter.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.durationText = (TextView) bindings[6];
        this.durationText.setTag(null);
        this.header = (MessageHeaderBinding) bindings[10];
        // Registers the header as a child binding so it is tracked together with this row.
        setContainedBinding(this.header);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.ownMark = (ImageView) bindings[9];
        this.ownMark.setTag(null);
        this.messageContainer = (FrameLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.avatar = (CircleImageView) bindings[7];
        this.avatar.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.seekBar = (SeekBar) bindings[12];
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        // Without this, nothing would be written until some setter was called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; each group mask tested in executeBindings
                // (0x102, 0x104, 0x108, 0x10a, 0x110, 0x11a, 0x120, 0x140, 0x180) contains 0x100,
                // so every group runs.
                mDirtyFlags = 0x100L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is any dirty bit of this binding, or pending bindings in the header.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Maps data-binding variable ids to setters and returns false for an unknown id. Passing
        // null for ids 21, 39, 40 or 41 fails the unboxing cast with a NullPointerException.
        boolean variableSet = true;
        switch (variableId) {
            
            case 21 :
                setDuration((int) variable);
                break;
            case 39 :
                setIsOwn((boolean) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            case 40 :
                setIsPlaying((boolean) variable);
                break;
            case 26 :
                setFile((AttachmentMessage.File) variable);
                break;
            case 50 :
                setMessage((Message) variable);
                break;
            case 41 :
                setHideHeader((boolean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: write the field outside the lock, OR in its bit under
     * the lock, notify observers with its id, then request a rebind. Bit 0x2 drives the margins,
     * the header's selected state, the avatar and the initial.
     */
    public void setHideHeader(boolean hideHeader) {
        this.mHideHeader = hideHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only refreshes the duration text.
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives colours, paddings, the ownership mark, the avatar and the initial letter.
     */
    public void setIsOwn(boolean IsOwn) {
        this.mIsOwn = IsOwn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives the initial, the avatar image and the header's user.
     */
    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the header's message and the status image on ownMark.
     */
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x40 only swaps the play/pause icon.
     */
    public void setIsPlaying(boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x80 only refreshes the progress bar.
     */
    public void setFile(AttachmentMessage.File file) {
        this.mFile = file;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the header counts as a change; it sets bit 0x1 and returns true. No
     * group mask below tests 0x1, so the header is refreshed only by the executeBindingsOn call at
     * the end.
     */
    private boolean onHeaderChanged(MessageHeaderBinding header, int fieldId) {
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
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String userImageUrl = null;
        float cardViewMarginTop = 0f;
        boolean hideHeader = mHideHeader;
        float containerMarginTop = 0f;
        int notHideHeader = 0;
        int fileProgress = 0;
        int duration = mDuration;
        boolean isOwn = mIsOwn;
        BasicUser user = mUser;
        Message message = mMessage;
        boolean isPlaying = mIsPlaying;
        AttachmentMessage.File file = mFile;
        int showInitialIfNoImage = 0;
        // 0x11a covers the full-rebind, hideHeader, isOwn and user bits, which are the inputs to
        // the avatar-initial logic. The high bits ORed in below record which branch was taken; of
        // these, only 0x800000, 0x100000000 and 0x40000000 are tested later.
        if ((dirtyFlags & 0x11aL) != 0) {
            if ((dirtyFlags & 0x102L) != 0) {
                if (hideHeader) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x80000L;
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                if (hideHeader) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // With the header hidden the card takes the minus_two_dp top margin and the container
            // zero; with it shown the card takes zero and the container two_dp.
            if ((dirtyFlags & 0x102L) != 0) {
                if (hideHeader) {
                    cardViewMarginTop = cardView.getResources().getDimension(R.dimen.minus_two_dp);
                } else {
                    cardViewMarginTop = cardView.getResources().getDimension(R.dimen.zero);
                }
                containerMarginTop = hideHeader ? messageContainer.getResources().getDimension(R.dimen.zero)
                        : messageContainer.getResources().getDimension(R.dimen.two_dp);
            }
            // Outside this block notHideHeader stays 0, which later forces showInitialIfNoImage to
            // 0.
            if (!hideHeader) {
                notHideHeader = 1;
            } else {
                notHideHeader = 0;
            }
            if ((dirtyFlags & 0x11aL) != 0) {
                if (notHideHeader != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // Formatted only when duration or a full rebind is dirty; otherwise the text stays null
        // and is not applied.
        String formattedDuration = (dirtyFlags & 0x104L) != 0 ? FileUtils.formatDuration(duration) : null;
        int playButtonBackgroundColor;
        int cardBackgroundColor;
        float containerPaddingLeft;
        float containerPaddingRight;
        int iconColor;
        int ownMarkVisibility;
        // Each value computed in a masked block is applied only under the same mask further down,
        // so the zero placeholders in the else branches never reach a view.
        if ((dirtyFlags & 0x108L) != 0) {
            dirtyFlags = (dirtyFlags & 0x108L) != 0
                    ? isOwn ? 0x1000L | dirtyFlags | 0x400000L | 0x4000000L | 0x400000000L | 0x1000000000L | 0x4000000000L
                    : 0x800L | dirtyFlags | 0x200000L | 0x2000000L | 0x200000000L | 0x800000000L | 0x2000000000L : dirtyFlags;
            playButtonBackgroundColor = isOwn ? getColorFromResource(playButton, R.color.bg_message_ours_dark)
                    : getColorFromResource(playButton, R.color.bg_message_others_dark);
            containerPaddingRight = isOwn ? messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_right)
                    : messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            containerPaddingLeft = isOwn ? messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_left)
                    : messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            cardBackgroundColor = isOwn ? getColorFromResource(cardView, R.color.bg_message_ours)
                    : getColorFromResource(cardView, R.color.bg_message_others);
            // 0 and 8 are View.VISIBLE and View.GONE: own messages show the status mark and others
            // hide it.
            ownMarkVisibility = isOwn ? 0 : 8;
            iconColor = isOwn ? getColorFromResource(iconView, R.color.bg_message_ours_dark)
                    : getColorFromResource(iconView, R.color.bg_message_others_dark);
        } else {
            containerPaddingRight = 0f;
            cardBackgroundColor = 0;
            iconColor = 0;
            ownMarkVisibility = 0;
            playButtonBackgroundColor = 0;
            containerPaddingLeft = 0f;
        }
        String userInitial;
        // If the user is null, the image URL stays null and is still passed to the avatar loader
        // together with the person placeholder drawable.
        if ((dirtyFlags & 0x110L) != 0) {
            String userName;
            if (user != null) {
                userImageUrl = user.getImageUrl();
                userName = user.getFullName();
            } else {
                userName = null;
            }
            String firstLetter;
            if (userName != null && !userName.isEmpty()) {
                // The initial is the first character of the user's name, upper-cased. A null user
                // or a null or empty name leaves the text null.
                firstLetter = userName.substring(0, 1);
            } else {
                firstLetter = null;
            }
            if (firstLetter != null) {
                userInitial = firstLetter.toUpperCase();
            } else {
                userInitial = null;
            }
        } else {
            userInitial = null;
            userImageUrl = null;
        }
        // Status defaults to 0 when the message is null or its bits are clean.
        int messageStatus = (dirtyFlags & 0x120L) != 0 && message != null ? message.getStatus() : 0;
        Drawable playButtonIcon;
        if ((dirtyFlags & 0x140L) != 0) {
            if ((dirtyFlags & 0x140L) != 0) {
                if (isPlaying) {
                    dirtyFlags = 0x10000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x8000L | dirtyFlags;
                }
            }
            // Playing shows the pause icon; stopped shows the play arrow.
            playButtonIcon = isPlaying ? getDrawableFromResource(playButton, R.drawable.ic_pause_white_24dp)
                    : getDrawableFromResource(playButton, R.drawable.ic_play_arrow_white_24dp);
        } else {
            playButtonIcon = null;
        }
        // A null file leaves the progress at 0.
        if ((dirtyFlags & 0x180L) != 0 && file != null) {
            fileProgress = file.getProgress();
        }
        if ((dirtyFlags & 0x100800000L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (isOwn) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x400000L | 0x4000000L | 0x400000000L | 0x1000000000L | 0x4000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x200000L | 0x2000000L | 0x200000000L | 0x800000000L | 0x2000000000L;
                }
            }
            // The initial is possible only for someone else's message while the header is shown.
            if ((dirtyFlags & 0x100000000L) != 0) {
                showInitialIfNoImage = !isOwn ? 1 : 0;
            }
        }
        float contentPaddingLeft;
        int avatarVisibility;
        if ((dirtyFlags & 0x10aL) != 0) {
            boolean ownOrHideHeader;
            // A hidden header counts the same as an own message here. Example: hideHeader false
            // and isOwn false give false, so the avatar is VISIBLE and the content gets sixteen_dp
            // of left padding; any other combination hides the avatar and uses zero padding.
            if (hideHeader) {
                ownOrHideHeader = true;
            } else {
                ownOrHideHeader = isOwn;
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                if (ownOrHideHeader) {
                    dirtyFlags = 0x4000L | (0x400L | dirtyFlags);
                } else {
                    dirtyFlags = 0x2000L | (0x200L | dirtyFlags);
                }
            }
            avatarVisibility = ownOrHideHeader ? 8 : 0;
            contentPaddingLeft = ownOrHideHeader ? contentLayout.getResources().getDimension(R.dimen.zero)
                    : contentLayout.getResources().getDimension(R.dimen.sixteen_dp);
        } else {
            contentPaddingLeft = 0f;
            avatarVisibility = 0;
        }
        if ((dirtyFlags & 0x11aL) != 0) {
            // A hidden header cancels the initial even when the message is not own.
            if (notHideHeader == 0) {
                showInitialIfNoImage = 0;
            }
            if ((dirtyFlags & 0x11aL) != 0) {
                if (showInitialIfNoImage != 0) {
                    dirtyFlags = 0x40000000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x20000000L | dirtyFlags;
                }
            }
        } else {
            showInitialIfNoImage = 0;
        }
        boolean imageUrlEmpty;
        // The URL is read again because, when only hideHeader or isOwn changed, the user block set
        // userImageUrl to null.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (user != null) {
                userImageUrl = user.getImageUrl();
            }
            if (userImageUrl != null) {
                imageUrlEmpty = userImageUrl.isEmpty();
            } else {
                imageUrlEmpty = false;
            }
        } else {
            imageUrlEmpty = false;
        }
        int initialLetterVisibility;
        // The initial is shown only for a URL that is non-null and empty. Example: header shown,
        // not own, URL "" gives VISIBLE (0); a null or non-empty URL gives GONE (8).
        if ((dirtyFlags & 0x11aL) != 0) {
            if (showInitialIfNoImage == 0) {
                imageUrlEmpty = false;
            }
            if ((dirtyFlags & 0x11aL) != 0) {
                if (imageUrlEmpty) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            initialLetterVisibility = imageUrlEmpty ? 0 : 8;
        } else {
            initialLetterVisibility = 0;
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(initialLetter, userInitial);
            header.setUser(user);
            ImageBindings.loadUrlWithDrawable(avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x11aL) != 0) {
            initialLetter.setVisibility(initialLetterVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // setColorFilter is only called when the build SDK is at least 8.
            if (getBuildSdkInt() >= 8) {
                iconView.setColorFilter(iconColor);
            }
            // The header is told whether the message is outgoing, in the same pass as this row's
            // own colours.
            header.setOutgoing(isOwn);
            ownMark.setVisibility(ownMarkVisibility);
            ViewBindingAdapter.setPaddingLeft(messageContainer, containerPaddingLeft);
            ViewBindingAdapter.setPaddingRight(messageContainer, containerPaddingRight);
            ViewBindingAdapter.setBackground(playButton, Converters.convertColorToDrawable(playButtonBackgroundColor));
            CardViewUtils.setOwnMessage(cardView, isOwn);
            cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(durationText, formattedDuration);
        }
        // These values never change, so they are written only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            FontUtils.setFont(durationText, "OpenSans-Regular.ttf");
            if (getBuildSdkInt() >= 8) {
                playButton.setColorFilter(getColorFromResource(playButton, android.R.color.black));
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The header receives hideHeader as its selected state.
            header.setSelected(hideHeader);
            CardViewUtils.setMarginTop(messageContainer, containerMarginTop);
            CardViewUtils.setMarginTop(cardView, cardViewMarginTop);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            header.setMessage(message);
            // Status 0 is passed through when the message is null.
            ChatAdapter.setMessageStatusImage(ownMark, messageStatus);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            ViewBindingAdapter.setPaddingLeft(contentLayout, contentPaddingLeft);
            avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(playButton, playButtonIcon);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.progressBar.setProgress(fileProgress);
        }
        // Runs last, so the user, message, outgoing and selected values set on the header above
        // are bound in this same pass.
        executeBindingsOn(header);
    }
    
    public static ListItemMessageAttachmentVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageAttachmentVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout id tells DataBindingUtil which binding class to
        // create.
        return (ListItemMessageAttachmentVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_attachment_voice, root, attachToRoot, bindingComponent);
    }
    
    public static ListItemMessageAttachmentVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; any other tag, null included, throws before
        // a binding is built.
        if (!"layout/list_item_message_attachment_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentVoiceBinding(bindingComponent, view);
    }
}
