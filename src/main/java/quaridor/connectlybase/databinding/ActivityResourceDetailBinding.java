/*
 * Binds a detail layout that shows a title, a formatted date, a link preview and a row of action
 * icons, and keeps three bindable values: a title string, a LinkMessage and a timestamp. Each
 * setter stores its value, sets one bit in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose bits are set; bit 0x10 means a
 * full refresh, which also tints the icons and applies fonts. The included link-preview binding is
 * invalidated, checked for pending work and executed together with this one. The constructor must
 * end with invalidateAll so that the first pass is a full refresh.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

import org.apmem.tools.layouts.FlowLayout;

public class ActivityResourceDetailBinding extends ViewDataBinding {
    /**
     * Describes one include: the view at binding index 4 hosts a layout_link_preview, whose own
     * binding is stored at index 12. The size 24 matches the binding array the constructor builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps view ids to binding-array slots for views that are found by id rather than by binding
     * tag. It is filled in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout actionLayout;
    public final ImageView copyIcon;
    public final LinearLayout contactLayout;
    public final ImageView deleteIcon;
    public final FrameLayout fileLayout;
    private String mTitle;
    /**
     * Holds one bit per pending change: 0x1 for the included preview, 0x2 for the title, 0x4 for
     * the link message, 0x8 for the timestamp and 0x10 for a full refresh. It starts with every
     * bit set, and the constructor's call to invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1;
    public final ImageView shareIcon;
    public final FlowLayout categories;

    static {
        sIncludes.setIncludes(4, new String[]{"layout_link_preview"}, new int[]{12}, new int[]{R.layout.layout_link_preview});
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.layoutResource, 14);
        sViewsWithIds.put(R.id.contactLayout, 15);
        sViewsWithIds.put(R.id.fileLayout, 16);
        // Unlike the other entries, this id comes from the design support library's R class, so
        // the layout's image view must carry that id for slot 17 to be filled.
        sViewsWithIds.put(android.support.design.R.id.image, 17);
        sViewsWithIds.put(R.id.progressLayout, 18);
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.actionLayout, 20);
        sViewsWithIds.put(R.id.space, 21);
        sViewsWithIds.put(R.id.like, 22);
        sViewsWithIds.put(R.id.categories, 23);
    }

    public final ImageView editIcon;
    public final LinkPreviewBinding linkPreview;
    public final ScrollView layoutResource;
    public final ImageView likeIcon;
    private LinkMessage mLinkMessage;
    private long mTimestamp;

    private final CoordinatorLayout coordinatorLayout;
    public final TextView dateText;
    public final TextView linkText;
    public final TextView labelText;
    public final FrameLayout linkPreviewContainer;

    public final ImageView image;
    public final ProgressBar progress;
    public final TextView descriptionText;
    public final FrameLayout progressContainer;
    public final Space space;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView titleText;

    // Names the screens use for the views above.
    public final TextView nameText;
    public final FrameLayout progressLayout;
    public final TextView subtitleText;

    public ActivityResourceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. Slot 0 is the included link-preview
        // binding, which onFieldChange handles.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills a 24-slot array. Slot 0 is the root, tagged views
        // take their own indices, id-mapped views take the slots listed in sViewsWithIds, and slot
        // 12 receives the included binding.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.actionLayout = (LinearLayout) bindings[20];
        this.categories = (FlowLayout) bindings[23];
        this.contactLayout = (LinearLayout) bindings[15];
        this.copyIcon = (ImageView) bindings[2];
        // Views located through their binding tag have that tag cleared once they are captured.
        // Views found through sViewsWithIds keep their tags.
        this.copyIcon.setTag(null);
        this.deleteIcon = (ImageView) bindings[6];
        this.deleteIcon.setTag(null);
        this.descriptionText = (TextView) bindings[11];
        this.descriptionText.setTag(null);
        this.fileLayout = (FrameLayout) bindings[16];
        this.image = (ImageView) bindings[17];
        this.labelText = (TextView) bindings[10];
        this.labelText.setTag(null);
        this.editIcon = (ImageView) bindings[8];
        this.editIcon.setTag(null);
        this.layoutResource = (ScrollView) bindings[14];
        this.likeIcon = (ImageView) bindings[22];
        this.space = (Space) bindings[21];
        this.linkPreview = (LinkPreviewBinding) bindings[12];
        // Makes this binding the container of the included link-preview binding, which
        // executeBindings later drives through executeBindingsOn.
        setContainedBinding(this.linkPreview);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.linkText = (TextView) bindings[3];
        this.linkText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[9];
        this.dateText.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.linkPreviewContainer = (FrameLayout) bindings[4];
        this.linkPreviewContainer.setTag(null);
        this.progress = (ProgressBar) bindings[19];
        this.progressContainer = (FrameLayout) bindings[18];
        this.shareIcon = (ImageView) bindings[7];
        this.shareIcon.setTag(null);
        this.toolbar = (Toolbar) bindings[13];
        // These aliases point to the same view objects, not copies. For example, text set through
        // subtitleText lands on titleText and is overwritten the next time the title bits are
        // processed.
        this.nameText = this.labelText;
        this.progressLayout = this.progressContainer;
        this.subtitleText = this.titleText;
        // Attaches this binding to the root view. invalidateAll has to follow, and it can only run
        // after linkPreview is assigned because it calls into it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending partial bits are folded into 0x10. Every
                // view-update mask in executeBindings (0x12, 0x14, 0x18, 0x10) includes that bit,
                // so nothing is lost.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included binding too, so it also does a full pass when executeBindingsOn
        // reaches it.
        linkPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // also runs that binding.
        if (linkPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes ids to setters: 28 to setTimestamp, 49 to setLinkMessage and 52 to setTitle.
        switch (variableId) {
            case 28 :
                // Casting Object to long unboxes through Long. A null value therefore throws
                // NullPointerException, and an Integer such as 5 throws ClassCastException.
                setTimestamp((long) variable);
                break;
            case 49 :
                setLinkMessage((LinkMessage) variable);
                break;
            case 52 :
                setTitle((String) variable);
                break;
            default :
                // An unknown id leaves every field unchanged and reports false to the caller.
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the title and marks bit 0x2. The rebind is only scheduled, so calling setTitle,
     * setLinkMessage and setTimestamp back to back yields one executeBindings pass that sees flags
     * 0x2|0x4|0x8 = 0xE.
     */
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to setTitle, so observers of this binding hear
        // the title change.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Stores the message, which may be null, and marks bit 0x4. A null message later hides the
     * preview container.
     */
    public void setLinkMessage(LinkMessage LinkMessage) {
        this.mLinkMessage = LinkMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Stores the raw timestamp and marks bit 0x8. Formatting into text happens only during
     * executeBindings.
     */
    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included preview, the only observed field counted in the
        // constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLinkPreview((LinkPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinkPreview(LinkPreviewBinding LinkPreview, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks bit 0x1 and returns true, which tells the base class that the
            // change matters. Other field ids are ignored.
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
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String timestampText = null;
        boolean hideLinkPreview = false;
        boolean linkMessageIsNull = false;
        boolean titleIsEmpty = false;
        String title = mTitle;
        LinkMessage linkMessage = mLinkMessage;
        boolean titleIsNull = false;
        long timestamp = mTimestamp;

        // Mask 0x12 matches a title change or a full refresh. For example, after only setTimestamp
        // the flags are 0x8, so this block and the title update below are skipped.
        if ((dirtyFlags & 0x12L) != 0) {
                titleIsNull = title == null;
                if((dirtyFlags & 0x12L) != 0) {
                        // The derived bit 0x200 marks a non-null title; it later gates the isEmpty
                        // call so that call never runs on null.
                        if(titleIsNull) {
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                    dirtyFlags |= 0x200L;
                        }
                }
        }
        // Mask 0x14 matches a link-message change or a full refresh. The derived bit 0x800 marks a
        // non-null message and gates the isTitleEmpty call.
        if ((dirtyFlags & 0x14L) != 0) {
                linkMessageIsNull = linkMessage == null;
                if((dirtyFlags & 0x14L) != 0) {
                        if(linkMessageIsNull) {
                                    dirtyFlags |= 0x1000L;
                        }
                        else {
                                    dirtyFlags |= 0x800L;
                        }
                }
        }
        // Mask 0x18 matches a timestamp change or a full refresh. The formatted text goes to
        // dateText further down.
        if ((dirtyFlags & 0x18L) != 0) {
                timestampText = quaridor.connectlybase.utils.FileUtils.formatTimestamp(timestamp);
        }
        // A non-null message hides the preview when isTitleEmpty returns true.
        if ((dirtyFlags & 0x800L) != 0 && linkMessage != null) {
                hideLinkPreview = linkMessage.isTitleEmpty();
        }
        if ((dirtyFlags & 0x200L) != 0 && title != null) {
                titleIsEmpty = title.isEmpty();
        }
        int titleVisibility;
        if ((dirtyFlags & 0x12L) != 0) {
                // a missing title counts as empty
                if (titleIsNull) {
                        titleIsEmpty = true;
                }
                if((dirtyFlags & 0x12L) != 0) {
                        if(titleIsEmpty) {
                                    dirtyFlags |= 0x40L;
                        }
                        else {
                                    dirtyFlags |= 0x20L;
                        }
                }
                // Worked cases: a null title gives GONE through titleIsNull, "" gives GONE through
                // isEmpty, and "Q3 report" gives VISIBLE. GONE also removes the view from the
                // layout, unlike INVISIBLE.
                titleVisibility = titleIsEmpty ? View.GONE : View.VISIBLE;
        } else {
                titleVisibility = 0;
        }
        int linkPreviewVisibility;
        if ((dirtyFlags & 0x14L) != 0) {
                // no link message hides the preview as well
                if (linkMessageIsNull) {
                        hideLinkPreview = true;
                }
                if((dirtyFlags & 0x14L) != 0) {
                        if(hideLinkPreview) {
                                    dirtyFlags |= 0x100L;
                        }
                        else {
                                    dirtyFlags |= 0x80L;
                        }
                }
                // Worked cases: a null message gives GONE, a message whose isTitleEmpty is true
                // gives GONE, and any other message gives VISIBLE.
                linkPreviewVisibility = hideLinkPreview ? View.GONE : View.VISIBLE;
        } else {
                linkPreviewVisibility = 0;
        }
        // Runs only after construction or invalidateAll, never after an ordinary setter call, so
        // tints and fonts are set once per full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
        // Tinting is applied only when the build SDK is 8 or higher. Below that, the icons keep
        // their drawn colours.
        if(getBuildSdkInt()>=8) {
                    this.shareIcon.setColorFilter(getColorFromResource(this.shareIcon, android.R.color.white));
                    this.copyIcon.setColorFilter(getColorFromResource(this.copyIcon, android.R.color.black));
                    this.deleteIcon.setColorFilter(getColorFromResource(this.deleteIcon, android.R.color.black));
                    this.editIcon.setColorFilter(getColorFromResource(this.editIcon, android.R.color.white));
        }
        FontUtils.applyFont(this.linkText, "OpenSans-Regular.ttf");
            // Forces the included binding's hide-preview flag on every full refresh. The
            // container's visibility is decided separately from the link message.
            this.linkPreview.setHidePreview(true);
                FontUtils.applyFont(this.labelText, "OpenSans-Semibold.ttf");
                FontUtils.applyFont(this.dateText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(this.titleText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(this.toolbarTitle, "Lato-Regular.ttf");
                FontUtils.applyFont(this.descriptionText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Passes the message on even when it is null; the container's visibility, set
                // next, hides the preview in that case.
                this.linkPreview.setLinkMessage(linkMessage);
                this.linkPreviewContainer.setVisibility(linkPreviewVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, timestampText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // Sets the text even when the title is null or empty; in those cases
                // titleVisibility has already resolved to GONE.
                TextViewBindingAdapter.setText(this.titleText, title);
                this.titleText.setVisibility(titleVisibility);
        }
        // Runs the included binding last, so the values just handed to it (setHidePreview and
        // setLinkMessage) take effect in this same pass.
        executeBindingsOn(linkPreview);
    }

    public static ActivityResourceDetailBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. For example, a root whose tag is null
        // throws with the message "view tag isn't correct on view:null".
        if (!"layout/activity_resource_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivityResourceDetailBinding(bindingComponent, root);
    }
}
