/*
 * Binds a media-grid cell from three values: a media type code, a duration and an image count.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. setDuration and
 * setCount also notify listeners, and only those two are reachable through setVariable.
 * executeBindings takes the flags under the lock and recomputes only the view groups whose inputs
 * changed: the duration text depends on the type and duration, and the count text and extra
 * thumbnails on the type and count. The main thumbnail and the overlay are found by id and left to
 * other code.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Binds a cell of the group media grid: up to three thumbnails, the duration of a video, audio or
 * voice file and the number of images of a multiple-image message.
 */
public class GridItemGroupMediaBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Only thumbnail and selectionOverlay are looked up by id; slots 1 to 4 come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView thumbnail3;
    public final android.widget.ImageView thumbnail2;
    public final android.widget.TextView durationText;
    public final android.widget.TextView countText;
    public final android.widget.ImageView thumbnail;
    public final android.view.View selectionOverlay;
    // variables
    private int mMediaType;
    /**
     * Passed to FileUtils.formatDuration after an int cast, which keeps only the low 32 bits.
     */
    private long mDuration;
    /**
     * Shown as the count text; when the type is 8, a value above 1 shows the second thumbnail and
     * a value above 2 also shows the third.
     */
    private int mCount;
    // flag bits: 0x1L mediaType, 0x2L duration, 0x4L count, 0x8L full rebind
    private long mDirtyFlags = -1L;

    public GridItemGroupMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the root, four tagged views at 1 to 4, thumbnail at 5 and
        // selectionOverlay at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail3 = (android.widget.ImageView) bindings[1];
        // Each tagged view's binding tag is cleared after mapping.
        this.thumbnail3.setTag(null);
        this.thumbnail2 = (android.widget.ImageView) bindings[2];
        this.thumbnail2.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[5];
        this.selectionOverlay = (android.view.View) bindings[6];
        setRootTag(root);
        // The full-rebind bit 0x8L is in both masks in executeBindings. So the first pass sets
        // every computed view from the zero defaults: type 0 hides durationText with null text,
        // and it hides countText (text "0") and both extra thumbnails.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Discards the individual bits, since 0x8L covers them all.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 21 and 34 are handled; the media type has no id here.
        switch (variableId) {
            case 21 :
                // The variable must be a Long: a null value throws on unboxing, and an Integer or
                // another type fails the cast.
                setDuration((Long) variable);
                return true;
            case 34 :
                setCount((Integer) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1L, which both masks include, so a type change refreshes both the duration group
     * and the count group; unlike the other setters, it sends no property notification.
     */
    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x2L reaches only the duration group.
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x4L reaches only the count group.
     */
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three values are read after the flags are cleared; a setter racing in between sets
        // its bit again for another pass.
        int mediaType = mMediaType;
        long duration = mDuration;
        int count = mCount;
        // Types 2 (video), 4 (audio) and 7 (voice) show their duration; type 8 (multiple images) shows
        // its count and the second and third thumbnails it has.
        if ((dirtyFlags & (0x9L | 0xaL)) != 0) {
            // The mask 0x9L | 0xaL is 0xbL, the type, duration and full-rebind bits. For example,
            // type 4 with duration 65 shows durationText with formatDuration(65), while type 8
            // hides it and sets its text to null.
            boolean timed = mediaType == 2 || mediaType == 4 || mediaType == 7;
            this.durationText.setVisibility(timed ? View.VISIBLE : View.GONE);
            // The int cast truncates a longer duration to its low 32 bits before formatting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, timed ? quaridor.connectlybase.utils.FileUtils.formatDuration((int) duration) : null);
        }
        if ((dirtyFlags & (0x9L | 0xcL)) != 0) {
            // The mask 0x9L | 0xcL is 0xdL, the type, count and full-rebind bits.
            boolean multiple = mediaType == 8;
            this.countText.setVisibility(multiple ? View.VISIBLE : View.GONE);
            // The count text is always set, even while countText is hidden.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, String.valueOf(count));
            // For example, type 8 with count 2 shows countText "2" and thumbnail2 and hides
            // thumbnail3; a count of 3 or more shows both; any other type hides all three whatever
            // the count.
            this.thumbnail2.setVisibility(multiple && count > 1 ? View.VISIBLE : View.GONE);
            this.thumbnail3.setVisibility(multiple && count > 2 ? View.VISIBLE : View.GONE);
        }
    }

    public static GridItemGroupMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemGroupMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.grid_item_group_media.
        return DataBindingUtil.<GridItemGroupMediaBinding>inflate(inflater, R.layout.grid_item_group_media, root, attachToRoot, bindingComponent);
    }

    public static GridItemGroupMediaBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the untouched root of this layout passes the check.
        if (!"layout/grid_item_group_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemGroupMediaBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6; the lower slots come from tags.
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.selectionOverlay, 6);
    }
}
