/*
 * Binds the chat screen layout to typed Java fields and fills in its fixed content. The
 * constructor maps the inflated view tree into a 42-slot array and casts each slot into a field.
 * It registers sixteen nested bindings: one date panel, one link preview and fourteen attachment
 * tiles. Then it calls invalidateAll, which sets a full-refresh flag in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears that flag, gives every tile its tint, icon and
 * label, sets the background image and input font, and runs each nested binding in turn.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.message.ChatBottomLayout;
import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.ui.view.TopAlignedImageView;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import in.bizbrain.connectly.taxorigin.R;

import io.codetail.widget.RevealFrameLayout;

/**
 * Instances come only from the inflate overloads or from bind. Every view field is final and
 * assigned once in the constructor, so callers can keep references for the life of the binding.
 */
public class FragmentChatBinding extends ViewDataBinding {
    /**
     * Tells mapBindings which slots are filled by included layouts instead of plain views; built
     * once in the static block and shared by all instances.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps a view's resource id to its slot in the bindings array, for views that are located by
     * id rather than by a layout tag.
     */
    private static final SparseIntArray sparseViewIds;
    public final LayoutAttachmentBinding aggregation;
    public final LayoutAttachmentBinding announcement;
    public final ImageButton attachCustom;
    public final LinearLayout attachCustomMessageLayout;
    public final LinearLayout attachmentLayout;
    public final LayoutAttachmentBinding audio;
    public final TopAlignedImageView backgroundImage;
    public final ChatBottomLayout bottomLayout;
    public final LayoutAttachmentBinding camera;
    public final TouchInterceptorLayout chatMsgContainer;
    public final LayoutAttachmentBinding contact;
    public final LayoutAttachmentBinding customForm;
    public final MessageDatePanelBinding datePanel;
    public final LayoutAttachmentBinding event;
    public final LayoutAttachmentBinding file;
    public final LayoutAttachmentBinding gallery;
    public final LinkPreviewBinding linkPreview;
    public final LayoutAttachmentBinding location;
    public final LinearLayout mentionedUsers;
    public final LinearLayout messageSendLayout;
    public final RecyclerViewEmptySupport messages;
    /**
     * Slot 0, the outermost view; kept private, so callers reach the tree through getRoot instead.
     */
    private final RevealFrameLayout rootLayout;
    /**
     * Pending-work bit set. Bit n, with value 1 << n for n from 0 to 15, marks a change in the
     * nested binding whose local field id in onFieldChange is n. Bit 16 (65536) marks a full
     * refresh. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Slots 5 to 8 are the four rows that hold the attachment tiles, as listed by the setIncludes
     * calls in the static block.
     */
    private final LinearLayout attachmentGroupOne;
    private final LinearLayout attachmentGroupTwo;
    private final LinearLayout attachmentGroupThree;
    private final LinearLayout attachmentGroupFour;
    public final FrameLayout contentFrame;
    public final EditText messageInput;
    public final ImageView pageDown;
    public final ImageView pageUp;
    public final LinearLayout linkPreviewContainer;
    public final LayoutAttachmentBinding poll;
    public final LayoutAttachmentBinding post;
    /**
     * send and voice sit in sendViewAnimator (slot 33) at slots 35 and 34.
     */
    public final ImageView send;
    public final ViewAnimator sendViewAnimator;
    public final TextView swipeCancelText;
    public final LayoutAttachmentBinding task;
    public final LayoutAttachmentBinding video;
    public final ImageView voice;
    public final ImageView voiceButton;
    public final TextView voiceDuration;
    public final LinearLayout voiceMessageLayout;

    static {
        // Sized to 42 because the constructor reads slots 0 through 41.
        includedLayouts = new IncludedLayouts(42);
        // Arguments are parent slot, included layout names, target slots and layout ids. Here the
        // row at slot 5 hosts four attachment tiles in slots 11 to 14, which the constructor reads
        // as camera, gallery, file and audio.
        includedLayouts.setIncludes(5, new String[]{"layout_attachment", "layout_attachment", "layout_attachment", "layout_attachment"}, new int[]{11, 12, 13, 14}, new int[]{R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment});
        // Row at slot 7 receives announcement (18), aggregation (19) and task (20).
        includedLayouts.setIncludes(7, new String[]{"layout_attachment", "layout_attachment", "layout_attachment"}, new int[]{18, 19, 20}, new int[]{R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment});
        // The content frame at slot 2 includes the message date panel, read as datePanel from slot
        // 9.
        includedLayouts.setIncludes(2, new String[]{"list_item_message_date_panel"}, new int[]{9}, new int[]{R.layout.list_item_message_date_panel});
        // The link preview container at slot 3 includes the link preview, read as linkPreview from
        // slot 10.
        includedLayouts.setIncludes(3, new String[]{"layout_link_preview"}, new int[]{10}, new int[]{R.layout.layout_link_preview});
        // Row at slot 6 receives video (15), contact (16) and location (17).
        includedLayouts.setIncludes(6, new String[]{"layout_attachment", "layout_attachment", "layout_attachment"}, new int[]{15, 16, 17}, new int[]{R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment});
        // Row at slot 8 receives poll (21), event (22), post (23) and customForm (24).
        includedLayouts.setIncludes(8, new String[]{"layout_attachment", "layout_attachment", "layout_attachment", "layout_attachment"}, new int[]{21, 22, 23, 24}, new int[]{R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment, R.layout.layout_attachment});
        // Slots 25 to 41 are filled by id lookup, one entry per id below, so there are no gaps
        // between the included slots (up to 24) and these.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.chatMsgContainer, 25);
        sparseViewIds.put(R.id.messages, 26);
        sparseViewIds.put(R.id.pageUp, 27);
        sparseViewIds.put(R.id.pageDown, 28);
        sparseViewIds.put(R.id.mentionedUsers, 29);
        sparseViewIds.put(R.id.bottomLayout, 30);
        sparseViewIds.put(R.id.messageSendLayout, 31);
        sparseViewIds.put(R.id.attachCustom, 32);
        sparseViewIds.put(R.id.sendViewAnimator, 33);
        sparseViewIds.put(R.id.voice, 34);
        sparseViewIds.put(R.id.send, 35);
        sparseViewIds.put(R.id.voiceMessageLayout, 36);
        sparseViewIds.put(R.id.voiceDuration, 37);
        sparseViewIds.put(R.id.swipeCancelText, 38);
        // The id named voiceButtonFAB fills slot 39, which the constructor stores in the
        // voiceButton field.
        sparseViewIds.put(R.id.voiceButtonFAB, 39);
        sparseViewIds.put(R.id.attachmentLayout, 40);
        sparseViewIds.put(R.id.attachCustomMessageLayout, 41);
    }

    // Names the chat screen uses for the views above.
    public final LinearLayout attachmentMenu;
    public final TouchInterceptorLayout contentLayout;
    public final MessageDatePanelBinding dateHeader;
    public final LinkPreviewBinding linkPreviewLayout;
    public final RecyclerViewEmptySupport messageList;
    /**
     * Each of these six fields holds the same object as an earlier field. For example, toolsMenu
     * and attachCustomMessageLayout both reach the LinearLayout in slot 41.
     */
    public final LinearLayout toolsMenu;

    public FragmentChatBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the number of local field ids, matching cases 0 to 15 in onFieldChange.
        super(bindingComponent, root, 16);
        // All bits are set while the fields are filled in. invalidateAll at the end replaces this
        // with the single full-refresh bit.
        this.mDirtyFlags = -1;
        // Returns one entry per slot. Each entry is a view or, for slots named in includedLayouts,
        // the nested binding object, which is why some casts below are to binding types.
        Object[] bindings = mapBindings(bindingComponent, root, 42, includedLayouts, sparseViewIds);
        this.aggregation = (LayoutAttachmentBinding) bindings[19];
        // Registers the nested binding as owned by this one so it shares this binding's lifecycle.
        // Each of the sixteen nested bindings gets this call.
        setContainedBinding(this.aggregation);
        this.announcement = (LayoutAttachmentBinding) bindings[18];
        setContainedBinding(this.announcement);
        this.attachCustom = (ImageButton) bindings[32];
        this.attachCustomMessageLayout = (LinearLayout) bindings[41];
        this.attachmentLayout = (LinearLayout) bindings[40];
        this.audio = (LayoutAttachmentBinding) bindings[14];
        setContainedBinding(this.audio);
        this.backgroundImage = (TopAlignedImageView) bindings[1];
        // Views taken from slots 0 to 8 have their tag cleared after lookup. Views in slots 25 and
        // up, found through sparseViewIds, are left untouched.
        this.backgroundImage.setTag(null);
        this.bottomLayout = (ChatBottomLayout) bindings[30];
        this.camera = (LayoutAttachmentBinding) bindings[11];
        setContainedBinding(this.camera);
        this.chatMsgContainer = (TouchInterceptorLayout) bindings[25];
        this.contact = (LayoutAttachmentBinding) bindings[16];
        setContainedBinding(this.contact);
        this.customForm = (LayoutAttachmentBinding) bindings[24];
        setContainedBinding(this.customForm);
        this.datePanel = (MessageDatePanelBinding) bindings[9];
        setContainedBinding(this.datePanel);
        this.event = (LayoutAttachmentBinding) bindings[22];
        setContainedBinding(this.event);
        this.file = (LayoutAttachmentBinding) bindings[13];
        setContainedBinding(this.file);
        this.gallery = (LayoutAttachmentBinding) bindings[12];
        setContainedBinding(this.gallery);
        this.linkPreview = (LinkPreviewBinding) bindings[10];
        setContainedBinding(this.linkPreview);
        this.location = (LayoutAttachmentBinding) bindings[17];
        setContainedBinding(this.location);
        // Slot 0 is the root passed in, cast to the reveal frame type; a different root view type
        // fails this cast.
        this.rootLayout = (RevealFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attachmentGroupOne = (LinearLayout) bindings[5];
        this.attachmentGroupOne.setTag(null);
        this.attachmentGroupTwo = (LinearLayout) bindings[6];
        this.attachmentGroupTwo.setTag(null);
        this.attachmentGroupThree = (LinearLayout) bindings[7];
        this.attachmentGroupThree.setTag(null);
        this.attachmentGroupFour = (LinearLayout) bindings[8];
        this.attachmentGroupFour.setTag(null);
        // The content frame at slot 2 is the parent of the date panel include.
        this.contentFrame = (FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.mentionedUsers = (LinearLayout) bindings[29];
        // messageInput (slot 4) gets its font in executeBindings.
        this.messageInput = (EditText) bindings[4];
        this.messageInput.setTag(null);
        this.messageSendLayout = (LinearLayout) bindings[31];
        this.messages = (RecyclerViewEmptySupport) bindings[26];
        this.pageDown = (ImageView) bindings[28];
        this.pageUp = (ImageView) bindings[27];
        this.linkPreviewContainer = (LinearLayout) bindings[3];
        this.linkPreviewContainer.setTag(null);
        this.poll = (LayoutAttachmentBinding) bindings[21];
        setContainedBinding(this.poll);
        this.post = (LayoutAttachmentBinding) bindings[23];
        setContainedBinding(this.post);
        this.send = (ImageView) bindings[35];
        this.sendViewAnimator = (ViewAnimator) bindings[33];
        this.swipeCancelText = (TextView) bindings[38];
        this.task = (LayoutAttachmentBinding) bindings[20];
        setContainedBinding(this.task);
        this.video = (LayoutAttachmentBinding) bindings[15];
        setContainedBinding(this.video);
        this.voice = (ImageView) bindings[34];
        this.voiceButton = (ImageView) bindings[39];
        this.voiceDuration = (TextView) bindings[37];
        this.voiceMessageLayout = (LinearLayout) bindings[36];
        // Alias assignments must follow the fields they copy; at this point those fields are
        // already set, so the aliases are never null.
        this.attachmentMenu = this.attachmentLayout;
        this.contentLayout = this.chatMsgContainer;
        this.dateHeader = this.datePanel;
        this.linkPreviewLayout = this.linkPreview;
        this.messageList = this.messages;
        this.toolsMenu = this.attachCustomMessageLayout;
        // Associates this binding with the root view, so the view can later be traced back to the
        // binding.
        setRootTag(root);
        // Must stay last. It calls invalidateAll on every nested binding field, so all sixteen
        // must already be assigned or the call would throw NullPointerException.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and all nested bindings, no matter which bits were set.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Any per-binding bits are dropped because the full-refresh
            // bit already covers them.
            this.mDirtyFlags = 65536;
        }
        // Each nested binding is invalidated too, so its own bindings run when executeBindingsOn
        // reaches it.
        this.datePanel.invalidateAll();
        this.linkPreview.invalidateAll();
        this.camera.invalidateAll();
        this.gallery.invalidateAll();
        this.file.invalidateAll();
        this.audio.invalidateAll();
        this.video.invalidateAll();
        this.contact.invalidateAll();
        this.location.invalidateAll();
        this.announcement.invalidateAll();
        this.aggregation.invalidateAll();
        this.task.invalidateAll();
        this.poll.invalidateAll();
        this.event.invalidateAll();
        this.post.invalidateAll();
        this.customForm.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass cost one rebind.
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its sixteen nested bindings still has work pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock first. The lock is released before asking the
            // nested bindings, which guard their own state.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits on the first nested binding that reports pending work.
        if (this.datePanel.hasPendingBindings() || this.linkPreview.hasPendingBindings() || this.camera.hasPendingBindings() || this.gallery.hasPendingBindings() || this.file.hasPendingBindings() || this.audio.hasPendingBindings() || this.video.hasPendingBindings() || this.contact.hasPendingBindings() || this.location.hasPendingBindings() || this.announcement.hasPendingBindings() || this.aggregation.hasPendingBindings() || this.task.hasPendingBindings() || this.poll.hasPendingBindings() || this.event.hasPendingBindings() || this.post.hasPendingBindings() || this.customForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id is reported as not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Routes a change notice to the handler for the given local field id. Ids 0 to 15 match the
     * dirty bits 1 << id. Any other id returns false, meaning nothing was marked.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each cast matches the type that handler expects. Calling with a mismatched
                // object for an id throws ClassCastException.
                return onLinkPreviewChanged((LinkPreviewBinding) object, fieldId);
            case 1:
                return onAggregationChanged((LayoutAttachmentBinding) object, fieldId);
            case 2:
                return onAnnouncementChanged((LayoutAttachmentBinding) object, fieldId);
            case 3:
                return onAudioChanged((LayoutAttachmentBinding) object, fieldId);
            case 4:
                return onCameraChanged((LayoutAttachmentBinding) object, fieldId);
            case 5:
                return onContactChanged((LayoutAttachmentBinding) object, fieldId);
            case 6:
                return onCustomFormChanged((LayoutAttachmentBinding) object, fieldId);
            case 7:
                return onEventChanged((LayoutAttachmentBinding) object, fieldId);
            case 8:
                return onFileChanged((LayoutAttachmentBinding) object, fieldId);
            case 9:
                return onGalleryChanged((LayoutAttachmentBinding) object, fieldId);
            case 10:
                return onLocationChanged((LayoutAttachmentBinding) object, fieldId);
            case 11:
                return onPollChanged((LayoutAttachmentBinding) object, fieldId);
            case 12:
                return onDatePanelChanged((MessageDatePanelBinding) object, fieldId);
            case 13:
                return onPostChanged((LayoutAttachmentBinding) object, fieldId);
            case 14:
                return onTaskChanged((LayoutAttachmentBinding) object, fieldId);
            case 15:
                return onVideoChanged((LayoutAttachmentBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change to the whole nested binding, marks work. Any other field id returns
     * false and leaves mDirtyFlags as is.
     */
    private boolean onLinkPreviewChanged(LinkPreviewBinding LinkPreview, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit value 1 is 1 << 0, local field id 0.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onAggregationChanged(LayoutAttachmentBinding Aggregation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 2 is 1 << 1, matching case 1 in onFieldChange.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onAnnouncementChanged(LayoutAttachmentBinding Announcement, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onAudioChanged(LayoutAttachmentBinding Audio, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 8 is 1 << 3, matching case 3 (audio).
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onCameraChanged(LayoutAttachmentBinding Camera, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onContactChanged(LayoutAttachmentBinding Contact, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onCustomFormChanged(LayoutAttachmentBinding CustomForm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onEventChanged(LayoutAttachmentBinding Event, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onFileChanged(LayoutAttachmentBinding File, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 256 is 1 << 8, matching case 8 (file).
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onGalleryChanged(LayoutAttachmentBinding Gallery, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onLocationChanged(LayoutAttachmentBinding Location, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onPollChanged(LayoutAttachmentBinding Poll, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * The date panel is case 12, so its bit is 1 << 12 = 4096.
     */
    private boolean onDatePanelChanged(MessageDatePanelBinding DatePanel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onPostChanged(LayoutAttachmentBinding Post, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onTaskChanged(LayoutAttachmentBinding Task, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 16384 is 1 << 14, matching case 14 (task).
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onVideoChanged(LayoutAttachmentBinding Video, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 32768 is 1 << 15, the highest per-binding bit; the next bit up, 65536, is the
            // full-refresh flag.
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Runs on a rebind pass. It takes a snapshot of the flags, applies the fixed content when a
     * full refresh is pending, then runs every nested binding.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the flags and clears them in one locked step. A change that arrives while binding
        // is under way sets a new bit and is picked up on a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-refresh bit set by invalidateAll, value 65536, leads into these
        // assignments. After the constructor, that happens once, and again on each later
        // invalidateAll.
        if ((dirtyFlags & 65536) != 0) {
            // Each tile gets a color, a drawable and a label, all read from resources through the
            // root view's context.
            this.aggregation.setTint(getColorFromResource(getRoot(), R.color.md_purple_800));
            this.aggregation.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_cal_grey600_24dp));
            this.aggregation.setText(getRoot().getResources().getString(R.string.title_aggregation));
            this.announcement.setTint(getColorFromResource(getRoot(), R.color.md_red_800));
            this.announcement.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_announcement_grey600_24dp));
            this.announcement.setText(getRoot().getResources().getString(R.string.title_announcement));
            this.audio.setTint(getColorFromResource(getRoot(), R.color.md_orange_800));
            this.audio.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_audiotrack_grey_24dp));
            this.audio.setText(getRoot().getResources().getString(R.string.audio));
            // The background is read through the image view itself and passed to ImageBindings,
            // not set directly on the view.
            ImageBindings.loadDrawable(this.backgroundImage, getDrawableFromResource(this.backgroundImage, R.drawable.bg_chat_4));
            this.camera.setTint(getColorFromResource(getRoot(), R.color.md_purple_800));
            this.camera.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_photo_camera_grey_24dp));
            this.camera.setText(getRoot().getResources().getString(R.string.camera));
            this.contact.setTint(getColorFromResource(getRoot(), R.color.md_blue_800));
            this.contact.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_contacts_grey_600_24dp));
            this.contact.setText(getRoot().getResources().getString(R.string.contact));
            this.customForm.setTint(getColorFromResource(getRoot(), R.color.md_orange_800));
            // customForm and post use the same drawable; their labels tell them apart.
            this.customForm.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_post_grey_600_24dp));
            this.customForm.setText(getRoot().getResources().getString(R.string.title_custom_form));
            this.event.setTint(getColorFromResource(getRoot(), R.color.md_yellow_800));
            this.event.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_event_note_grey_600_24dp));
            this.event.setText(getRoot().getResources().getString(R.string.title_event));
            this.file.setTint(getColorFromResource(getRoot(), R.color.md_yellow_800));
            this.file.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_insert_drive_file_grey_24dp));
            this.file.setText(getRoot().getResources().getString(R.string.file));
            this.gallery.setTint(getColorFromResource(getRoot(), R.color.md_pink_800));
            this.gallery.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_photo_grey_600_24dp));
            this.gallery.setText(getRoot().getResources().getString(R.string.gallery));
            // Resets the link preview to shown and not loading on every full refresh.
            this.linkPreview.setHidePreview(false);
            this.linkPreview.setLoading(false);
            this.location.setTint(getColorFromResource(getRoot(), R.color.md_green_800));
            this.location.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_my_location_grey_600_24dp));
            this.location.setText(getRoot().getResources().getString(R.string.location));
            // The font is applied by file name through FontUtils, so the input field gets it on
            // each full refresh.
            FontUtils.setFont(this.messageInput, "OpenSans-Regular.ttf");
            this.poll.setTint(getColorFromResource(getRoot(), R.color.md_blue_800));
            this.poll.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_poll_grey_600_24dp));
            this.poll.setText(getRoot().getResources().getString(R.string.poll));
            this.post.setTint(getColorFromResource(getRoot(), R.color.md_orange_800));
            this.post.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_post_grey_600_24dp));
            this.post.setText(getRoot().getResources().getString(R.string.title_post));
            this.task.setTint(getColorFromResource(getRoot(), R.color.md_green_800));
            this.task.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_task_grey_600_24dp));
            this.task.setText(getRoot().getResources().getString(R.string.title_task));
            this.video.setTint(getColorFromResource(getRoot(), R.color.md_red_800));
            this.video.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_play_arrow_grey_24dp));
            this.video.setText(getRoot().getResources().getString(R.string.video));
        }
        // Nested bindings run on every pass, even when no bit was set here, so their own pending
        // changes still get applied. The order matches the order in invalidateAll.
        executeBindingsOn(this.datePanel);
        executeBindingsOn(this.linkPreview);
        executeBindingsOn(this.camera);
        executeBindingsOn(this.gallery);
        executeBindingsOn(this.file);
        executeBindingsOn(this.audio);
        executeBindingsOn(this.video);
        executeBindingsOn(this.contact);
        executeBindingsOn(this.location);
        executeBindingsOn(this.announcement);
        executeBindingsOn(this.aggregation);
        executeBindingsOn(this.task);
        executeBindingsOn(this.poll);
        executeBindingsOn(this.event);
        executeBindingsOn(this.post);
        executeBindingsOn(this.customForm);
    }

    /**
     * Uses the app-wide default component. For example, inflate(inflater, parent, false) builds
     * the view tree without attaching it to parent.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_chat and builds the binding; the cast holds
        // because that layout's binding is this class.
        return (FragmentChatBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already-inflated view. The view's tag must be exactly the string checked below.
     */
    public static FragmentChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constant goes first in equals, so a null tag compares false and is handled by the
        // throw below instead of a NullPointerException.
        if ("layout/fragment_chat_0".equals(view.getTag())) {
            return new FragmentChatBinding(bindingComponent, view);
        }
        // Any other tag, including null, fails here. The message includes the tag found, for
        // example "view tag isn't correct on view:null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
