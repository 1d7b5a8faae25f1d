/*
 * Binds one announcement list item to its views. A user, an "ours" flag, a message, a title, a
 * progress value and an announcement come in through the setters or setVariable; each setter marks
 * its own bit in the shared mDirtyFlags mask and requests a rebind. executeBindings then takes and
 * clears that mask and recomputes display values only for the groups whose bits are set. It writes
 * those values to the views, pushes user, ours and message into the included header binding, and
 * finally runs both included bindings. The mask is only read or written under the object's lock,
 * and instances come from the static inflate or bind methods, which call the constructor.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class AnnouncementItemBinding extends ViewDataBinding {
    /**
     * Holds the two included layouts and the 18 binding slots that mapBindings fills in the
     * constructor.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header layout is included inside slot 4 (backgroundFrame) and its binding lands in
        // slot 14; the top-line layout sits inside slot 2 (footerFrame) and its binding lands in
        // slot 15.
        sIncludes.setIncludes(4, 
            new String[] {"layout_custom_message_header"},
            new int[] {14},
            new int[] {R.layout.layout_custom_message_header});
        sIncludes.setIncludes(2, 
            new String[] {"layout_dialog_top_line"},
            new int[] {15},
            new int[] {R.layout.layout_dialog_top_line});
        // These two views are located by resource id rather than by tag, and go to slots 16 and
        // 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultLayout, 16);
        sViewsWithIds.put(R.id.container, 17);
    }
    // views
    public final android.widget.TextView initialText;
    public final android.widget.TextView titleText;
    public final quaridor.connectlybase.databinding.CustomMessageHeaderBinding customMessageHeader;
    public final android.widget.ImageView actionIcon;
    public final android.widget.ImageView announcementImage;
    private final android.widget.FrameLayout footerFrame;
    public final android.widget.FrameLayout backgroundFrame;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView viewsCountText;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView statusIcon;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView progressText;
    public final android.widget.LinearLayout resultLayout;
    public final android.support.v7.widget.CardView cardView;
    public final quaridor.connectlybase.databinding.LayoutDialogTopLineBinding dialogTopLine;
    // variables
    private BasicUser mUser;
    /**
     * Each variable is read once into a local at the start of executeBindings, so a whole pass
     * uses the same values.
     */
    private boolean mOurs;
    private Message mMessage;
    private String mTitle;
    private int mProgress;
    private AnnouncementMessage mAnnouncement;
    /**
     * Bits of pending work: 0x4 title, 0x8 announcement, 0x10 ours, 0x20 user, 0x40 message, 0x80
     * progress, 0x100 full refresh, and 0x1 or 0x2 for changes in the included bindings. The
     * constructor's call to invalidateAll replaces this starting value with 0x100.
     */
    private long mDirtyFlags = -1L;


    public AnnouncementItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields, which are the two included bindings
        // dispatched by onFieldChange as ids 0 and 1.
        super(bindingComponent, root, 2);
        // Returns an 18-slot array indexed the way the casts below expect, so slot numbers here
        // must match sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.initialText = (android.widget.TextView) bindings[12];
        // Each view located by tag has its tag cleared once its slot has been read.
        this.initialText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.customMessageHeader = (quaridor.connectlybase.databinding.CustomMessageHeaderBinding) bindings[14];
        // Registers the included header binding as a child of this one; the same is done for the
        // top-line binding below.
        setContainedBinding(this.customMessageHeader);
        this.actionIcon = (android.widget.ImageView) bindings[10];
        this.actionIcon.setTag(null);
        this.announcementImage = (android.widget.ImageView) bindings[3];
        this.announcementImage.setTag(null);
        this.footerFrame = (android.widget.FrameLayout) bindings[2];
        this.footerFrame.setTag(null);
        this.backgroundFrame = (android.widget.FrameLayout) bindings[4];
        this.backgroundFrame.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.viewsCountText = (android.widget.TextView) bindings[9];
        this.viewsCountText.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[17];
        this.container.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[13];
        this.statusIcon.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[11];
        this.avatarImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressText = (android.widget.TextView) bindings[8];
        this.progressText.setTag(null);
        // resultLayout is reached through its id mapping, so no tag is cleared for it.
        this.resultLayout = (android.widget.LinearLayout) bindings[16];
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.dialogTopLine = (quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) bindings[15];
        setContainedBinding(this.dialogTopLine);
        // Stores this binding on the root view, then schedules the first full bind through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x100. Every group mask in executeBindings includes 0x100, so the next pass
     * recomputes every view, and both children are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        customMessageHeader.invalidateAll();
        dialogTopLine.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask or either included binding still has changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for any id not listed. A value of the
     * wrong type throws ClassCastException, and a null for ours or progress throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (79 == variableId) {
            setUser((BasicUser) variable);
        }
        else if (39 == variableId) {
            setOurs((boolean) variable);
        }
        else if (50 == variableId) {
            setMessage((Message) variable);
        }
        else if (31 == variableId) {
            setTitle((String) variable);
        }
        else if (60 == variableId) {
            setProgress((int) variable);
        }
        else if (4 == variableId) {
            setAnnouncement((AnnouncementMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit under the lock, notifies listeners with the
     * matching variable id and requests a rebind. setUser sets 0x20, so the next pass runs only
     * the user steps (mask 0x120) and leaves the other views alone.
     */
    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Example: setProgress(42) sets 0x80; 0x80 & 0x180 is non-zero, so only the progress bar and
     * its percentage text are rewritten.
     */
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setAnnouncement(AnnouncementMessage Announcement) {
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when an observed child changes: local field 0 is the header binding and 1 is the
     * top-line binding; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((quaridor.connectlybase.databinding.CustomMessageHeaderBinding) object, fieldId);
            case 1 :
                return onChangeDialogLine((quaridor.connectlybase.databinding.LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled: it records the change in bit 0x1 and returns true to report it,
     * and any other field id returns false.
     */
    private boolean onChangeHeader(quaridor.connectlybase.databinding.CustomMessageHeaderBinding Header, int fieldId) {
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
    /**
     * Same as onChangeHeader, but records the change in bit 0x2.
     */
    private boolean onChangeDialogLine(quaridor.connectlybase.databinding.LayoutDialogTopLineBinding DialogLine, int fieldId) {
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

    /**
     * Takes and clears the mask in one locked step, so a setter called during the pass sets fresh
     * bits for the next pass. It first computes values for each dirty group, then applies them to
     * the views in a second set of checks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userImageUrl = null;
        String userNameFirstCapital = null;
        String initial = null;
        int titleDescriptionVisibility = 0;
        int userInitialVisibility = 0;
        String announcementImageUrl = null;
        String progressFormat = null;
        String userName = null;
        String announcementDescription = null;
        int messageStatus = 0;
        quaridor.connectlybase.data.api.model.BasicUser user = mUser;
        boolean ours = mOurs;
        quaridor.connectlybase.data.api.model.message.Message message = mMessage;
        String title = mTitle;
        int progress = mProgress;
        boolean titleTextEmpty = false;
        android.graphics.drawable.Drawable titleBackground = null;
        quaridor.connectlybase.data.api.model.message.AnnouncementMessage announcement = mAnnouncement;
        String announcementViewCount = null;
        boolean avatarEmpty = false;
        int statusIconVisibility = 0;
        int cardBackgroundColor = 0;
        int viewsCount = 0;
        quaridor.connectlybase.data.api.model.message.AnnouncementMessage.Result result = null;
        boolean resultNull = false;

        // Title group (title changed or full refresh): a null or empty title hides the title text
        // and picks the top-only gradient; any other title shows the text and picks the
        // top-and-bottom gradient.
        if ((dirtyFlags & 0x104L) != 0) {

                // read TextUtils.isEmpty(title)
                titleTextEmpty = TextUtils.isEmpty(title);
                if((dirtyFlags & 0x104L) != 0) {
                    if(titleTextEmpty) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE
                titleDescriptionVisibility = ((titleTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read TextUtils.isEmpty(title) ? @drawable/bg_gradient_white_top : @drawable/bg_gradient_white_top_bottom
                titleBackground = titleTextEmpty ? 
                    getDrawableFromResource(backgroundFrame, R.drawable.bg_gradient_white_top) : 
                    getDrawableFromResource(backgroundFrame, R.drawable.bg_gradient_white_top_bottom);
        }
        // Announcement group: a null announcement leaves the image URL, text and result null, so
        // resultNull is true. The result state is recorded as local bit 0x2000 or 0x4000, which
        // only later steps of this same pass can see.
        if ((dirtyFlags & 0x108L) != 0) {

                if (announcement != null) {
                    // read announcement.getImage()
                    announcementImageUrl = announcement.getImageUrl();
                    // read announcement.getResult()
                    result = announcement.getResult();
                    // read announcement.getDescription()
                    announcementDescription = announcement.getText();
                }


                // read (announcement.getResult()) == (null)
                resultNull = (result) == (null);
                if((dirtyFlags & 0x108L) != 0) {
                    if(resultNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        // ours true shows the status icon and uses the "ours" card color; false hides the icon and
        // uses the "others" color.
        if ((dirtyFlags & 0x110L) != 0) {

                if((dirtyFlags & 0x110L) != 0) {
                    if(ours) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read ours ? View.VISIBLE : View.GONE
                statusIconVisibility = ((ours) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read ours ? @color/bg_message_ours : @color/bg_message_others
                cardBackgroundColor = ours ? 
                    getColorFromResource(cardView, R.color.bg_message_ours) : 
                    getColorFromResource(cardView, R.color.bg_message_others);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // A null user leaves both the URL and the name null.
                if (user != null) {
                    // read user.getAvatar()
                    userImageUrl = user.getImageUrl();
                    // read user.getName()
                    userName = user.getFullName();
                }


                // read user.getAvatar().isEmpty()
                avatarEmpty = (userImageUrl != null) ? (userImageUrl.isEmpty()) : (false);
                if((dirtyFlags & 0x120L) != 0) {
                    if(avatarEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read user.getName().substring(0, 1)
                        userNameFirstCapital = (userName) != (null) && !userName.isEmpty() ? (userName.substring(0, 1)) : (null);


                // read user.getAvatar().isEmpty() ? View.VISIBLE : View.GONE
                userInitialVisibility = ((avatarEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read user.getName().substring(0, 1).toUpperCase()
                if (userNameFirstCapital != null) {
                    initial = userNameFirstCapital.toUpperCase();
                }

        }
        if ((dirtyFlags & 0x140L) != 0) {

                // With a null message the status stays 0 when passed to the status icon.
                if (message != null) {
                    // read message.getStatus()
                    messageStatus = message.getStatus();
                }
        }
        // Formats the percentage string resource with the current progress value.
        if ((dirtyFlags & 0x180L) != 0) {

                // read @string/progress_percentage
                progressFormat = this.progressText.getResources().getString(R.string.progress_percentage, progress);
        }
        // Runs only when the announcement step above added 0x2000 during this pass, that is, when
        // a result exists; it reads the seen count.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (result != null) {
                    // read announcement.getResult().getSeenCount()
                    viewsCount = result.getSeenCount();
                }
        }
        // Must come after the seen-count read: a missing result forces the count to 0. Example: a
        // result with a seen count of 7 sets 0x2000, so viewsCount is 7 and the views string is
        // formatted with 7; a null result gives 0.
        if ((dirtyFlags & 0x108L) != 0) {

                // read (announcement.getResult()) == (null) ? 0 : announcement.getResult().getSeen()
                viewsCount = ((resultNull) ? (0) : (viewsCount));


                // read @string/text_announcement_views
                announcementViewCount = this.viewsCountText.getResources().getString(R.string.text_announcement_views, viewsCount);
        }
        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {

            // From here on, views are written only for groups whose bits are set, using the values
            // computed above.
            TextViewBindingAdapter.setText(this.initialText, initial);
            this.initialText.setVisibility(userInitialVisibility);
            // The header receives the same user object, so both parts of the item render from one
            // value.
            this.customMessageHeader.setUser(user);
            // Passes the avatar URL together with a grey person drawable for the image loader.
            quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.avatarImage, userImageUrl, getDrawableFromResource(avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x104L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleDescriptionVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundFrame, titleBackground);
        }
        // Fonts and the action icon tint depend on 0x100 alone, so they are applied on the first
        // bind and after each invalidateAll, never on single-field changes.
        if ((dirtyFlags & 0x100L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.descriptionText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.viewsCountText, "OpenSans-Regular.ttf");
            // setColorFilter on the action icon is called only when the build SDK level is at
            // least 8.
            if(getBuildSdkInt() >= 8) {
                this.actionIcon.setColorFilter(getColorFromResource(actionIcon, R.color.md_white));
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The header gets the same ours flag that drives the status icon and card color here.
            this.customMessageHeader.setOurs(ours);
            this.statusIcon.setVisibility(statusIconVisibility);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.customMessageHeader.setMessage(message);
            // The status icon is set from the message status, which is 0 when the message is null.
            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.statusIcon, messageStatus);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // The announcement image URL goes with a default announcement drawable, followed by
            // the description and the formatted view count.
            quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.announcementImage, announcementImageUrl, getDrawableFromResource(announcementImage, R.drawable.bg_announcement_default));
            TextViewBindingAdapter.setText(this.descriptionText, announcementDescription);
            TextViewBindingAdapter.setText(this.viewsCountText, announcementViewCount);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.progressText, progressFormat);
        }
        // Child bindings run last, so they see the user, ours and message values pushed into them
        // above.
        executeBindingsOn(customMessageHeader);
        executeBindingsOn(dialogTopLine);
    }
    /**
     * Inflates list_item_message_announcement using the default binding component.
     */
    public static AnnouncementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AnnouncementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AnnouncementItemBinding>inflate(inflater, R.layout.list_item_message_announcement, root, attachToRoot, bindingComponent);
    }
    /**
     * Accepts only a root view whose tag names this layout; any other tag, including null, throws
     * a RuntimeException that shows the tag it found.
     */
    public static AnnouncementItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_message_announcement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnnouncementItemBinding(bindingComponent, view);
    }
}
