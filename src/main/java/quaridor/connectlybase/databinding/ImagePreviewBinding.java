/*
 * Drives a media preview layout from six variables: caption, media type, image count, file size, a
 * from-self flag and a user. Each setter stores its value, ORs one bit from 0x1 to 0x20 into
 * mDirtyFlags and requests a rebind; invalidateAll instead sets 0x40, which every recompute mask
 * includes, so all views refresh. executeBindings snapshots and clears the flags under a lock,
 * derives texts and visibilities only for the dirty groups, records branch outcomes in higher
 * bits, and writes to the views at the end. Fonts and the avatar tint are applied only on a full
 * rebind.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.ui.view.SquareImageView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.FontUtils;

import in.bizbrain.connectly.taxorigin.R;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views listed here carry no binding tag and are located by resource id into slots 11 and 12
     * of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView1, 11);
        sViewsWithIds.put(R.id.captionLayout, 12);
    }

    /**
     * Bit 0x40 means full rebind; the -1 starting value is replaced by invalidateAll in the
     * constructor before any binding runs.
     */
    private long mDirtyFlags = -1L;

    private String caption;

    private int mediaType;

    private int imageCount;

    private long fileSize;

    private boolean fromSelf;

    private BasicUser user;

    public final TextView captionText;

    public final FrameLayout mediaContainer;

    public final PhotoView photoView;

    public final LinearLayout captionLayout;

    public final TextView countText;

    private final ImageView avatarImage;

    public final SquareImageView mainImageView;

    public final TextView nameText;

    public final SquareImageView thumbnailOne;

    public final SquareImageView thumbnailTwo;

    public final LinearLayout thumbnailRow;

    public final TextView fileSizeText;

    private final FrameLayout rootLayout;

    public ImagePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 to 10 come from binding tags, 11 and 12 from the id entries in
        // sViewsWithIds.
        Object[] binding = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        captionText = (TextView) binding[8];
        captionText.setTag(null);
        // captionLayout and mainImageView are not tag-cleared, unlike the other views, because
        // they were found by id rather than by a binding tag.
        captionLayout = (LinearLayout) binding[12];
        photoView = (PhotoView) binding[7];
        photoView.setTag(null);
        mediaContainer = (FrameLayout) binding[1];
        mediaContainer.setTag(null);
        countText = (TextView) binding[6];
        countText.setTag(null);
        mainImageView = (SquareImageView) binding[11];
        thumbnailOne = (SquareImageView) binding[2];
        thumbnailOne.setTag(null);
        thumbnailTwo = (SquareImageView) binding[3];
        thumbnailTwo.setTag(null);
        thumbnailRow = (LinearLayout) binding[4];
        thumbnailRow.setTag(null);
        rootLayout = (FrameLayout) binding[0];
        rootLayout.setTag(null);
        avatarImage = (ImageView) binding[5];
        avatarImage.setTag(null);
        nameText = (TextView) binding[9];
        nameText.setTag(null);
        fileSizeText = (TextView) binding[10];
        fileSizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; masks in executeBindings such as 0x41, 0x46 and
                // 0x70 all include it, so every derived value is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids outside these six return false so the caller knows the variable does not belong to
        // this layout; a null passed for an int, long or boolean case fails when unboxed, and a
        // value of the wrong type fails at the cast.
        switch(variableId) {
            case 9 :
                setCaption((String) variable);
                return true;
            case 77 :
                setMediaType((int) variable);
                return true;
            case 34 :
                setImageCount((int) variable);
                return true;
            case 75 :
                setFileSize((long) variable);
                return true;
            case 39 :
                setFromSelf((boolean) variable);
                return true;
            case 79 :
                setUser((BasicUser) variable);
                return true;
        }
        return false;
    }

    /**
     * Each setter keeps the same order: store the value, mark its dirty bit under the lock, notify
     * listeners of its id, then schedule the rebind; bits from several setter calls accumulate so
     * one executeBindings pass handles them together.
     */
    public void setCaption(String Caption) {
        this.caption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setMediaType(int MediaType) {
        this.mediaType = MediaType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setImageCount(int ImageCount) {
        this.imageCount = ImageCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setFileSize(long FileSize) {
        this.fileSize = FileSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setFromSelf(boolean FromSelf) {
        this.fromSelf = FromSelf;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(BasicUser User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called while binding runs marks
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1-0x20 mark changed variables, 0x40 a full rebind; higher bits record branch results.
        boolean isCountGt1 = false;
        String caption = this.caption;
        int mediaType = this.mediaType;
        int imageCount = this.imageCount;
        boolean captionEmpty = false;
        String userFullName = null;
        long fileSize = this.fileSize;
        boolean isCountGt2 = false;
        boolean fromSelf = this.fromSelf;
        boolean captionNull = false;
        BasicUser user = this.user;
        boolean isCountGt0 = false;
        // Caption changes and full rebinds record whether the caption is null; the non-null branch
        // bit 0x8000 later permits the isEmpty test.
        if ((dirtyFlags & 0x41L) != 0) {
            captionNull = caption == null;
            if ((dirtyFlags & 0x41L) != 0) {
                if (captionNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        int photoViewVisibility;
        int thumbnailRowVisibility;
        boolean isMediaTypeImages;
        if ((dirtyFlags & 0x46L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                // photoView is shown only for mediaType 1 and thumbnailRow only for mediaType 8;
                // any other value hides both.
                boolean isMediaTypeAudio = mediaType == 1;
                if ((dirtyFlags & 0x42L) != 0) {
                    if (isMediaTypeAudio) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                photoViewVisibility = isMediaTypeAudio ? View.VISIBLE : View.GONE;
            }
            else {
                photoViewVisibility = 0;
            }
            // Computed outside the 0x42 check because a count change alone (bit 0x4) still needs
            // the media type to decide the count-based visibilities further down.
            isMediaTypeImages = mediaType == 8;
            if ((dirtyFlags & 0x46L) != 0) {
                if (isMediaTypeImages) {
                        // These three bits enable the count comparisons below; when mediaType is
                        // not 8 they stay clear and the comparisons are skipped.
                        dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 0x400000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (isMediaTypeImages) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                thumbnailRowVisibility = isMediaTypeImages ? View.VISIBLE : View.GONE;
            }
            else {
                thumbnailRowVisibility = 0;
            }
        }
        else {
            photoViewVisibility = 0;
            isMediaTypeImages = false;
            thumbnailRowVisibility = 0;
        }
        // Example: imageCount 5 gives the text 5; it is only written when the count or a full
        // rebind is dirty.
        String countString = (dirtyFlags & 0x44L) != 0 ? String.valueOf(imageCount) : null;
        String fileSizeString;
        int fileSizeVisibility;
        if ((dirtyFlags & 0x48L) != 0) {
            // The size is formatted even when zero or negative, but fileSizeText is then hidden,
            // so only positive sizes are shown.
            boolean isFileSizeGt0 = fileSize > 0L;
            fileSizeString = FileUtils.formatFileSize(fileSize);
            if ((dirtyFlags & 0x48L) != 0) {
                if (isFileSizeGt0) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            fileSizeVisibility = isFileSizeGt0 ? View.VISIBLE : View.GONE;
        }
        else {
            fileSizeString = null;
            fileSizeVisibility = 0;
        }
        boolean notFromSelf;
        // A change to fromSelf, user or a full rebind recomputes the name; 0x80 marks the
        // not-from-self path whose full name is read, 0x4000 the path that tests the user for
        // null.
        if ((dirtyFlags & 0x70L) != 0) {
            if ((dirtyFlags & 0x70L) != 0) {
                if (fromSelf) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            notFromSelf = !fromSelf;
            if ((dirtyFlags & 0x70L) != 0) {
                if (notFromSelf) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            notFromSelf = false;
        }
        // Each comparison runs only if its enable bit was set by mediaType 8 above.
        if ((dirtyFlags & 0x404040000L) != 0) {
            if ((dirtyFlags & 0x40000L) != 0) {
                    isCountGt1 = imageCount > 1;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                    isCountGt2 = imageCount > 2;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                    isCountGt0 = imageCount > 0;
            }
        }
        // Reached only for a non-null caption, so isEmpty cannot fail.
        if ((dirtyFlags & 0x8000L) != 0 && caption != null) {
                captionEmpty = caption.isEmpty();
        }
        boolean userNull;
        if ((dirtyFlags & 0x4080L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                userNull = user == null;
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (userNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                userNull = false;
            }
            // The full name is fetched only on the not-from-self path and only when a user is
            // present.
            if ((dirtyFlags & 0x80L) != 0 && user != null) {
                    userFullName = user.getFullName();
            }
        }
        else {
            userNull = false;
        }
        // From self shows the string resource you; otherwise the user's full name, which stays
        // null when there is no user.
        String nameString = (dirtyFlags & 0x70L) != 0 ? fromSelf ? this.nameText.getResources().getString(R.string.you) : userFullName : null;
        int captionVisibility;
        // A null caption counts as empty. Example: null or "" gives GONE, "hi" gives VISIBLE with
        // that text.
        if ((dirtyFlags & 0x41L) != 0) {
            if (captionNull) {
                    captionEmpty = true;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (captionEmpty) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            captionVisibility = captionEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            captionVisibility = 0;
        }
        int thumbnailTwoVisibility;
        int mediaContainerVisibility;
        int thumbnailOneVisibility;
        // Counts only matter for mediaType 8; for any other type all three flags are forced false
        // so the container and both thumbnails are hidden. Example: mediaType 8 with imageCount 2
        // shows mediaContainer and thumbnailOne but hides thumbnailTwo.
        if ((dirtyFlags & 0x46L) != 0) {
            if (!isMediaTypeImages) {
                    isCountGt1 = false;
            }
            if (!isMediaTypeImages) {
                    isCountGt2 = false;
            }
            if (!isMediaTypeImages) {
                    isCountGt0 = false;
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (isCountGt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (isCountGt2) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (isCountGt0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            thumbnailTwoVisibility = isCountGt2 ? View.VISIBLE : View.GONE;
            mediaContainerVisibility = isCountGt0 ? View.VISIBLE : View.GONE;
            thumbnailOneVisibility = isCountGt1 ? View.VISIBLE : View.GONE;
        }
        else {
            thumbnailOneVisibility = 0;
            mediaContainerVisibility = 0;
            thumbnailTwoVisibility = 0;
        }
        boolean nameEmpty;
        // With a user, the name counts as empty only if getFullName returns an empty string; a
        // null full name is treated as not empty and leaves the view visible with no text.
        if ((dirtyFlags & 0x200L) != 0) {
            if (user != null) {
                    userFullName = user.getFullName();
            }
            if (userFullName != null) {
                    nameEmpty = userFullName.isEmpty();
            }
            else {
                    nameEmpty = false;
            }
        }
        else {
            nameEmpty = false;
        }
        // A missing user hides the name; when bit 0x4000 is clear, which is the from-self path,
        // emptiness is reset to false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (userNull) {
                    nameEmpty = true;
            }
        }
        else {
            nameEmpty = false;
        }
        int nameVisibility;
        if ((dirtyFlags & 0x70L) != 0) {
            // From self never hides the name, since it then shows the fixed string.
            if (!notFromSelf) {
                    nameEmpty = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (nameEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            nameVisibility = nameEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            nameVisibility = 0;
        }
        // Caption text and visibility are written together so an emptied caption is hidden in the
        // same pass that clears its text.
        if ((dirtyFlags & 0x41L) != 0) {
                TextViewBindingAdapter.setText(this.captionText, caption);
                this.captionText.setVisibility(captionVisibility);
        }
        // Typefaces for the three text views and the white avatar tint are applied only on full
        // rebinds.
        if ((dirtyFlags & 0x40L) != 0) {
                FontUtils.applyFont(this.captionText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(this.fileSizeText, "OpenSans-Regular.ttf");
            // The tint is set only when getBuildSdkInt reports 8 or higher; below that the avatar
            // keeps its own colours.
            if(getBuildSdkInt() >= 8) {
                    this.avatarImage.setColorFilter(getColorFromResource(avatarImage, R.color.md_white));
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                this.photoView.setVisibility(photoViewVisibility);
                this.thumbnailRow.setVisibility(thumbnailRowVisibility);
        }
        // All three visibilities depend on both media type and count, so a change to either
        // rewrites them.
        if ((dirtyFlags & 0x46L) != 0) {
                this.mediaContainer.setVisibility(mediaContainerVisibility);
                this.thumbnailOne.setVisibility(thumbnailOneVisibility);
                this.thumbnailTwo.setVisibility(thumbnailTwoVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                TextViewBindingAdapter.setText(this.countText, countString);
        }
        // Name text and visibility share the 0x70 mask, covering fromSelf, user and full rebinds.
        if ((dirtyFlags & 0x70L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, nameString);
                this.nameText.setVisibility(nameVisibility);
        }
        // Text and visibility are written together, so a size that drops to zero hides the
        // formatted value in the same pass.
        if ((dirtyFlags & 0x48L) != 0) {
                TextViewBindingAdapter.setText(this.fileSizeText, fileSizeString);
                this.fileSizeText.setVisibility(fileSizeVisibility);
        }
    }
    public static ImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ImagePreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; the caller places the root.
        return bind(inflater.inflate(R.layout.layout_image_preview, null, false), bindingComponent);
    }
    public static ImagePreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag, otherwise a RuntimeException reports the
        // tag actually found.
        if (!"layout/layout_image_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImagePreviewBinding(bindingComponent, view);
    }
}
