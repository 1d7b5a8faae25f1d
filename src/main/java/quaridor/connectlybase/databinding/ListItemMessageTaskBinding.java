/*
 * Binds one task message in a chat list to its card: task image, title, due-date label,
 * completed-of-total progress, like, comment and view counters, and the sender's avatar or initial
 * letter. Five setters each store one value (task, sender, message, an is-ours flag, a progress
 * number), OR their own bit into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose inputs changed. Two included
 * layouts, a message header and a top line, are held as child bindings; the header receives the
 * sender, message and is-ours values, and both children are executed at the end of each pass.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.TaskMessage;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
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
import android.widget.TextView;

import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

import java.util.List;
import java.util.Set;

public class ListItemMessageTaskBinding extends ViewDataBinding {
    /**
     * Says which slots hold included layouts and which layouts they are; filled in the static
     * block at the end.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that are found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView badgeIcon;
    public final CustomMessageHeaderBinding headerLayout;
    public final TextView progressText;
    public final ImageView infoIcon;
    public final LayoutDialogTopLineBinding topLineLayout;
    /**
     * Host of the included header layout (slot 4 in sIncludes).
     */
    private final FrameLayout bubbleLayout;
    public final TextView initials;
    public final ImageView taskImage;
    public final TextView titleText;
    public final ImageView thumbIcon;
    public final ImageView viewIcon;
    public final ImageView statusIcon;
    public final FrameLayout rootLayout;
    public final ImageView shareIcon;
    public final CardView cardView;
    public final CircleImageView avatarImage;
    public final ProgressBar progressBar;
    public final TextView progressPercentText;
    /**
     * Host of the included top-line layout (slot 2 in sIncludes).
     */
    private final FrameLayout otherLayout;
    private final TextView commentCountText;
    private final TextView viewCountText;
    private final TextView taskTitleText;
    public final TextView countText;
    public final LinearLayout footerLayout;
    public final LinearLayout messageCountLayout;
    private boolean mIsOurs;
    /**
     * Bit map: 0x1 and 0x2 mark changes in the header and top-line children, 0x4 task, 0x8
     * is-ours, 0x10 user, 0x20 message, 0x40 progress, and 0x80 a full refresh that also runs the
     * one-time font and tint setup.
     */
    private long mDirtyFlags;
    private Message mMessage;
    private int mProgress;
    private TaskMessage mTask;
    private BasicUser mUser;


    public ListItemMessageTaskBinding(final DataBindingComponent dataBindingComponent, final View root) {
        // The 2 is the number of observed fields; local ids 0 and 1 are the two child bindings
        // routed in onFieldChange.
        super(dataBindingComponent, root, 2);
        // Starts with every bit set; invalidateAll at the end narrows this to the full-refresh bit
        // alone.
        this.mDirtyFlags = -1L;
        // Fills 26 slots from the view tree: tagged views land at fixed indices, the two includes
        // at 20 and 21, and the id-mapped views at 22 to 25.
        final Object[] array = mapBindings(dataBindingComponent, root, 26, ListItemMessageTaskBinding.sIncludes, ListItemMessageTaskBinding.sViewsWithIds);
        this.initials = (TextView)array[18];
        // Each bound view's layout tag is cleared once captured; the views in slots 22 to 24,
        // found only by id, are left with their tags.
        this.initials.setTag((Object)null);
        this.titleText = (TextView)array[6];
        this.titleText.setTag((Object)null);
        this.progressText = (TextView)array[9];
        this.progressText.setTag((Object)null);
        this.headerLayout = (CustomMessageHeaderBinding)array[20];
        // Links the included header as a child binding; its changes come back through
        // onFieldChange with local id 0.
        this.setContainedBinding(this.headerLayout);
        this.viewIcon = (ImageView)array[16];
        this.viewIcon.setTag((Object)null);
        this.taskImage = (ImageView)array[3];
        this.taskImage.setTag((Object)null);
        this.messageCountLayout = (LinearLayout)array[23];
        this.thumbIcon = (ImageView)array[12];
        this.thumbIcon.setTag((Object)null);
        this.commentCountText = (TextView)array[13];
        this.commentCountText.setTag((Object)null);
        this.viewCountText = (TextView)array[15];
        this.viewCountText.setTag((Object)null);
        this.otherLayout = (FrameLayout)array[2];
        this.otherLayout.setTag((Object)null);
        this.bubbleLayout = (FrameLayout)array[4];
        this.bubbleLayout.setTag((Object)null);
        this.taskTitleText = (TextView)array[5];
        this.taskTitleText.setTag((Object)null);
        this.countText = (TextView)array[11];
        this.countText.setTag((Object)null);
        this.rootLayout = (FrameLayout)array[25];
        this.rootLayout.setTag((Object)null);
        this.badgeIcon = (ImageView)array[19];
        this.badgeIcon.setTag((Object)null);
        this.avatarImage = (CircleImageView)array[17];
        this.avatarImage.setTag((Object)null);
        this.progressBar = (ProgressBar)array[7];
        this.progressBar.setTag((Object)null);
        this.progressPercentText = (TextView)array[8];
        this.progressPercentText.setTag((Object)null);
        this.footerLayout = (LinearLayout)array[22];
        this.shareIcon = (ImageView)array[24];
        this.infoIcon = (ImageView)array[14];
        this.infoIcon.setTag((Object)null);
        this.cardView = (CardView)array[1];
        this.cardView.setTag((Object)null);
        this.topLineLayout = (LayoutDialogTopLineBinding)array[21];
        this.setContainedBinding(this.topLineLayout);
        this.statusIcon = (ImageView)array[10];
        this.statusIcon.setTag((Object)null);
        // Stores this binding on the root view so the view can lead back to it.
        this.setRootTag(root);
        // Schedules a first full pass over every view, including the one-time styling under bit
        // 0x80.
        this.invalidateAll();
    }

    /**
     * Uses DataBindingUtil's default component; b says whether the inflated root is attached to
     * viewGroup.
     */
    public static ListItemMessageTaskBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageTaskBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final DataBindingComponent dataBindingComponent) {
        return (ListItemMessageTaskBinding)DataBindingUtil.inflate(layoutInflater, R.layout.list_item_message_task, viewGroup, b, dataBindingComponent);
    }

    /**
     * Accepts only a root whose tag names this layout; any other view, including one with no tag,
     * throws RuntimeException.
     */
    public static ListItemMessageTaskBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if (!"layout/list_item_message_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageTaskBinding(dataBindingComponent, view);
    }

    /**
     * Only property id 0 from the header child marks bit 0x1; any other id returns false and marks
     * nothing.
     */
    private boolean onChangeHeaderLayout(final CustomMessageHeaderBinding customMessageHeaderBinding, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    /**
     * Same rule as the header handler, but marks bit 0x2 for the top-line child.
     */
    private boolean onChangeTopLineLayout(final LayoutDialogTopLineBinding layoutDialogTopLineBinding, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    /**
     * Routes a child change by local field id: 0 is the header binding, 1 the top-line binding,
     * matching the 2 passed to the super constructor.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeHeaderLayout((CustomMessageHeaderBinding)o, n2);
            }
            case 1: {
                return this.onChangeTopLineLayout((LayoutDialogTopLineBinding)o, n2);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copies and clears the flags in one locked step, so a setter called during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String likeCount = null;
        String taskImageUrl = null;
        String completedOfTotal = null;
        int taskCount = 0;
        final TaskMessage mTask = this.mTask;
        String userImageUrl = null;
        String userName = null;
        TaskMessage.Result result = null;
        final boolean mIsOurs = this.mIsOurs;
        int statusIconVisibility = 0;
        String viewCount = null;
        final BasicUser mUser = this.mUser;
        final Message mMessage = this.mMessage;
        String commentCount = null;
        String taskTitle = null;
        Drawable thumbDrawable = null;
        int thumbTint = 0;
        final int mProgress = this.mProgress;
        String taskSubtitle = null;
        int messageStatus = 0;
        // Bit 0x4 (task) or 0x80 (full refresh) recomputes the task fields; with a null task,
        // image, title and subtitle stay null and the count text reads 0/0.
        if ((mDirtyFlags & 0x84L) != 0x0L) {
            List<TaskMessage.Task> tasks;
            if (mTask != null) {
                taskImageUrl = mTask.getImageUrl();
                tasks = mTask.getTasks();
                result = mTask.getResult();
                taskTitle = mTask.getText();
                // The due-date label needs a Context, taken from the root view.
                taskSubtitle = mTask.getDueDateLabel(getRoot().getContext());
            }
            else {
                taskImageUrl = null;
                tasks = null;
            }
            if (tasks != null) {
                taskCount = tasks.size();
            }
            Set<String> completedTasks;
            if (result != null) {
                completedTasks = result.getDoneTasks();
            }
            else {
                completedTasks = null;
            }
            // A task with 5 items and a result listing 3 done tasks gives 3/5; with no result it
            // gives 0/5. The done set's size is used as is, without matching it against the task
            // list.
            final int completedCount = completedTasks != null ? completedTasks.size() : 0;
            // "completed/total" shown next to the progress bar
            final String completedPrefix = new StringBuilder().append(completedCount).append("/").toString();
            completedOfTotal = new StringBuilder().append(completedPrefix).append(taskCount).toString();
        }
        int badgeIconVisibility;
        int cardColor;
        // Bit 0x8 (is-ours) or a full refresh picks the card color and the badge visibility.
        if ((mDirtyFlags & 0x88L) != 0x0L) {
            if ((mDirtyFlags & 0x88L) != 0x0L) {
                if (mIsOurs) {
                    // These branch bits are set on the local copy only and are not written back to
                    // mDirtyFlags.
                    mDirtyFlags |= 0x800L | 0x80000L;
                }
                else {
                    mDirtyFlags |= 0x400L | 0x40000L;
                }
            }
            // Own messages get the ours background and a visible badge; other people's messages
            // get the others background and a badge set to GONE.
            cardColor = mIsOurs ? getColorFromResource(this.cardView, R.color.bg_message_ours)
                    : getColorFromResource(this.cardView, R.color.bg_message_others);
            badgeIconVisibility = mIsOurs ? View.VISIBLE : View.GONE;
        }
        else {
            // Zero placeholders; they are applied only under the same 0x88 check further down, so
            // they never reach the views.
            badgeIconVisibility = 0;
            cardColor = 0;
        }
        int initialsVisibility;
        String initialsText;
        // Bit 0x10 (user) or a full refresh recomputes the avatar URL and the initial letter.
        if ((mDirtyFlags & 0x90L) != 0x0L) {
            if (mUser != null) {
                userImageUrl = mUser.getImageUrl();
                userName = mUser.getFullName();
            }
            boolean noImage;
            // An empty URL shows the initial letter. A null URL, which includes a null user,
            // leaves noImage false, so the initial stays hidden and the avatar gets a null URL
            // with its placeholder.
            if (userImageUrl != null) {
                noImage = userImageUrl.isEmpty();
            }
            else {
                noImage = false;
            }
            if ((mDirtyFlags & 0x90L) != 0x0L) {
                if (noImage) {
                    mDirtyFlags |= 0x200L;
                }
                else {
                    mDirtyFlags |= 0x100L;
                }
            }
            String firstLetter;
            // A name of alice gives the initials text A (upper-cased); a null or empty name gives
            // null text.
            if (userName != null && !userName.isEmpty()) {
                firstLetter = userName.substring(0, 1);
            }
            else {
                firstLetter = null;
            }
            if (noImage) {
                initialsVisibility = View.VISIBLE;
            }
            else {
                initialsVisibility = View.GONE;
            }
            if (firstLetter != null) {
                initialsText = firstLetter.toUpperCase();
            }
            else {
                initialsText = null;
            }
        }
        else {
            // Not applied unless 0x90 is set, so these defaults never reach the views.
            userImageUrl = null;
            initialsVisibility = 0;
            initialsText = null;
        }
        // Bit 0x20 (message) or a full refresh reads the counters; a null message gives zeros, the
        // outline thumb in grey and a hidden status icon.
        if ((mDirtyFlags & 0xA0L) != 0x0L) {
            long attachmentCount;
            long comments;
            int views;
            long likes;
            boolean liked;
            boolean likedForTint;
            if (mMessage != null) {
                // The view count comes from getPersonalResourceCount and the comment count from
                // getMessageCount; the status icon depends on getUnreadCount.
                views = mMessage.getPersonalResourceCount();
                liked = mMessage.isLiked();
                likes = mMessage.getLikesCount();
                comments = mMessage.getMessageCount();
                attachmentCount = mMessage.getUnreadCount();
                messageStatus = mMessage.getStatus();
                likedForTint = mMessage.isLiked();
            }
            else {
                messageStatus = 0;
                liked = false;
                views = 0;
                attachmentCount = 0L;
                likedForTint = false;
                likes = 0L;
                comments = 0L;
            }
            if ((mDirtyFlags & 0xA0L) != 0x0L) {
                if (liked) {
                    mDirtyFlags |= 0x8000L;
                }
                else {
                    mDirtyFlags |= 0x4000L;
                }
            }
            if ((mDirtyFlags & 0xA0L) != 0x0L) {
                if (likedForTint) {
                    mDirtyFlags |= 0x20000L;
                }
                else {
                    mDirtyFlags |= 0x10000L;
                }
            }
            // String.valueOf gives plain digits; for example, 12 likes shows 12.
            viewCount = String.valueOf(views);
            thumbDrawable = liked ? getDrawableFromResource(this.thumbIcon, R.drawable.ic_thumb_up_filled_grey600_24dp)
                    : getDrawableFromResource(this.thumbIcon, R.drawable.ic_thumb_up_grey600_24dp);
            likeCount = String.valueOf(likes);
            commentCount = String.valueOf(comments);
            // Any unread count above zero shows statusIcon; zero or a negative count hides it with
            // GONE.
            final boolean hasAttachments = attachmentCount > 0L;
            thumbTint = likedForTint ? getColorFromResource(this.thumbIcon, R.color.md_blue_600)
                    : getColorFromResource(this.thumbIcon, R.color.md_grey_600);
            if ((mDirtyFlags & 0xA0L) != 0x0L) {
                if (hasAttachments) {
                    mDirtyFlags |= 0x2000L;
                }
                else {
                    mDirtyFlags |= 0x1000L;
                }
            }
            statusIconVisibility = hasAttachments ? View.VISIBLE : View.GONE;
        }
        // Formats mProgress through the progress_percentage string resource when bit 0x40 or a
        // full refresh is set; otherwise the value is null and is not applied.
        final String progressPercent = ((mDirtyFlags & 0xC0L) != 0x0L)
                ? this.progressPercentText.getResources().getString(R.string.progress_percentage, Integer.valueOf(mProgress))
                : null;
        // Apply phase: each block repeats the mask of the block that computed its values, so only
        // views whose inputs changed are touched.
        if ((mDirtyFlags & 0x90L) != 0x0L) {
            TextViewBindingAdapter.setText(this.initials, initialsText);
            this.initials.setVisibility(initialsVisibility);
            // The header child gets the same user; its own views update when executeBindingsOn
            // runs at the end of this pass.
            this.headerLayout.setSender(mUser);
            // Loads userImageUrl into the avatar, with a grey person drawable as the fallback.
            ImageBindings.loadUrlWithDrawable(this.avatarImage, userImageUrl,
                    getDrawableFromResource(this.avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((mDirtyFlags & 0x84L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, taskSubtitle);
            TextViewBindingAdapter.setText(this.progressText, completedOfTotal);
            // The task image falls back to bg_task_default when the task has no image URL.
            ImageBindings.loadUrlWithDrawable(this.taskImage, taskImageUrl, getDrawableFromResource(this.taskImage, R.drawable.bg_task_default));
            TextViewBindingAdapter.setText(this.taskTitleText, taskTitle);
        }
        // Fonts and icon tints depend on no variable, so they run only on a full refresh (bit
        // 0x80).
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            FontUtils.applyFont(this.progressText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.taskTitleText, "OpenSans-Regular.ttf");
            ImageBindings.tintImage(this.infoIcon, getColorFromResource(this.infoIcon, R.color.grey_600));
            if (getBuildSdkInt() >= 8) {
                this.viewIcon.setColorFilter(getColorFromResource(this.viewIcon, R.color.md_white));
            }
        }
        if ((mDirtyFlags & 0x88L) != 0x0L) {
            this.headerLayout.setIsOurs(mIsOurs);
            this.badgeIcon.setVisibility(badgeIconVisibility);
            this.cardView.setCardBackgroundColor(cardColor);
        }
        if ((mDirtyFlags & 0xA0L) != 0x0L) {
            this.headerLayout.setMessage(mMessage);
            ImageViewBindingAdapter.setImageDrawable(this.thumbIcon, thumbDrawable);
            TextViewBindingAdapter.setText(this.commentCountText, commentCount);
            TextViewBindingAdapter.setText(this.viewCountText, viewCount);
            TextViewBindingAdapter.setText(this.countText, likeCount);
            // badgeIcon takes its image from the message status here, while its visibility comes
            // from the is-ours block above.
            ChatAdapter.setMessageStatusImage(this.badgeIcon, messageStatus);
            this.statusIcon.setVisibility(statusIconVisibility);
            // Image tint lists need API 21, so on older levels only the filled or outline drawable
            // shows a like.
            if (getBuildSdkInt() >= 21) {
                this.thumbIcon.setImageTintList(Converters.convertColorToColorStateList(thumbTint));
            }
        }
        if ((mDirtyFlags & 0xC0L) != 0x0L) {
            this.progressBar.setProgress(mProgress);
            TextViewBindingAdapter.setText(this.progressPercentText, progressPercent);
        }
        // The children run last, after their setters above, so they render with this pass's
        // sender, message and is-ours values.
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.topLineLayout);
    }

    /**
     * Sets only the full-refresh bit (128 = 0x80), which every compute and apply mask includes,
     * and also invalidates both children.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.headerLayout.invalidateAll();
        this.topLineLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * True while this binding or either included child still has changes that have not been
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.topLineLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each setter stores its value, ORs in its own bit, notifies with the id that setVariable maps
     * back to it (39 here) and requests a rebind; the views change on the next pass, not right
     * away.
     */
    public void setIsOurs(final boolean mIsOurs) {
        this.mIsOurs = mIsOurs;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    /**
     * Bit 0x20, id 50; drives the counters, the status icons and the header's message.
     */
    public void setMessage(final Message mMessage) {
        this.mMessage = mMessage;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }

    /**
     * Bit 0x40, id 60; drives the progress bar and the percentage text.
     */
    public void setProgress(final int mProgress) {
        this.mProgress = mProgress;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(60);
        this.requestRebind();
    }

    /**
     * Bit 0x4, id 73; drives the task image, title, due-date label and the done count.
     */
    public void setTask(final TaskMessage mTask) {
        this.mTask = mTask;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    /**
     * Bit 0x10, id 79; drives the avatar, the initial letter and the header's sender.
     */
    public void setUser(final BasicUser mUser) {
        this.mUser = mUser;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(79);
        this.requestRebind();
    }

    /**
     * Maps variable ids to setters: 73 task, 39 is-ours, 79 user, 50 message, 60 progress; unknown
     * ids return false. The boolean and int casts unbox, so a null value for 39 or 60 throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 73: {
                this.setTask((TaskMessage)o);
                return true;
            }
            case 39: {
                this.setIsOurs((boolean)o);
                return true;
            }
            case 79: {
                this.setUser((BasicUser)o);
                return true;
            }
            case 50: {
                this.setMessage((Message)o);
                return true;
            }
            case 60: {
                this.setProgress((int)o);
                return true;
            }
        }
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(26)).setIncludes(4, new String[] { "layout_custom_message_header" }, new int[] { 20 }, new int[] { R.layout.layout_custom_message_header });
        // Slot 4 (bubbleLayout) holds the header include at slot 20, and slot 2 (otherLayout)
        // holds the top-line include at slot 21; the 26 matches the slot count in the constructor.
        ListItemMessageTaskBinding.sIncludes.setIncludes(2, new String[] { "layout_dialog_top_line" }, new int[] { 21 }, new int[] { R.layout.layout_dialog_top_line });
        (sViewsWithIds = new SparseIntArray()).put(R.id.resultLayout, 22);
        // Views found by id get slots 22 to 25; rootLayout is slot 25, not slot 0.
        ListItemMessageTaskBinding.sViewsWithIds.put(R.id.layoutMessageCount, 23);
        ListItemMessageTaskBinding.sViewsWithIds.put(R.id.share, 24);
        ListItemMessageTaskBinding.sViewsWithIds.put(R.id.rootLayout, 25);
    }
}
