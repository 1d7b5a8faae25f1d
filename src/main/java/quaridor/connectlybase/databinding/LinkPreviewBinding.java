/*
 * Binds a link preview card to three variables: a hide flag for the thumbnail, a LinkMessage and a
 * loading flag. Setters mark bits 0x1, 0x2 and 0x4 and request a rebind, while invalidateAll sets
 * 0x8, which every recompute mask includes. executeBindings snapshots and clears the flags, reads
 * image, title, canonical URL and description from the message when it changed, and derives
 * visibilities. The thumbnail hides with hidePreview, the progress bar shows while loading, the
 * image hides when its URL is null or empty, and the details hide when there is no message or its
 * title is empty. The whole card hides only when the details are hidden and nothing is loading.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.ui.view.SquareImageView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

public class LinkPreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * closeButton has no binding tag and is found by id into slot 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.closeButton, 8);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets the full-rebind bit 0x8; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    private boolean hidePreview;

    private LinkMessage linkMessage;

    private boolean isLoading;

    public final LinearLayout detailsLayout;

    public final TextView descriptionText;

    public final SquareImageView previewImage;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView urlText;

    public final ImageView thumbnailImage;

    public final FrameLayout rootLayout;

    public final ImageView closeButton;


    public LinkPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 to 7 from binding tags and 8 from sViewsWithIds; closeButton's tag is left
        // untouched since it was looked up by id.
        Object[] binding = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        thumbnailImage = (ImageView) binding[7];
        thumbnailImage.setTag(null);
        detailsLayout = (LinearLayout) binding[2];
        detailsLayout.setTag(null);
        titleText = (TextView) binding[6];
        titleText.setTag(null);
        descriptionText = (TextView) binding[5];
        descriptionText.setTag(null);
        previewImage = (SquareImageView) binding[3];
        previewImage.setTag(null);
        urlText = (TextView) binding[4];
        urlText.setTag(null);
        progressBar = (ProgressBar) binding[1];
        progressBar.setTag(null);
        rootLayout = (FrameLayout) binding[0];
        rootLayout.setTag(null);
        closeButton = (ImageView) binding[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 20, 49 and 71 map to the three setters and any other id returns false; a null passed
        // for a boolean id fails on unboxing.
        switch(variableId) {
            case 20 :
                setHidePreview((boolean) variable);
                return true;
            case 49 :
                setLinkMessage((LinkMessage) variable);
                return true;
            case 71 :
                setLoading((boolean) variable);
                return true;
        }
        return false;
    }

    /**
     * Each setter stores its value, marks its bit under the lock, notifies listeners of its id,
     * then schedules the rebind; bits from several calls accumulate for one pass.
     */
    public void setHidePreview(boolean HidePreview) {
        this.hidePreview = HidePreview;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setLinkMessage(LinkMessage LinkMessage) {
        this.linkMessage = LinkMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setLoading(boolean Loading) {
        this.isLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter called during binding from losing its
        // bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hidePreview = this.hidePreview;
        String image = null;
        boolean imageNull = false;
        boolean previewHidden = false;
        int rootVisibility = 0;
        String title = null;
        String url = null;
        LinkMessage linkMessage = this.linkMessage;
        boolean isLoading = this.isLoading;
        String description = null;
        int thumbnailVisibility;
        // Example: hidePreview true gives thumbnailImage GONE, false gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if(hidePreview) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            thumbnailVisibility = hidePreview ? View.GONE : View.VISIBLE;
        }
        else {
            thumbnailVisibility = 0;
        }
        boolean linkMessageNull;
        boolean notLoading;
        int progressVisibility;
        // Mask 0xe covers message, loading and full-rebind changes, which all feed the root
        // visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // With a null message every text stays null and the image counts as null, so the
                // image view is hidden.
                if(linkMessage != null) {
                        image = linkMessage.getImage();
                        title = linkMessage.getTitle();
                        url = linkMessage.getCanonicalUrl();
                        description = linkMessage.getDescription();
                }
                imageNull = image == null;
                if ((dirtyFlags & 0xaL) != 0) {
                    if(imageNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // The null test also runs on loading-only changes because root visibility depends on
            // both the message and loading.
            linkMessageNull = linkMessage == null;
            notLoading = !isLoading;
            if ((dirtyFlags & 0xeL) != 0) {
                if(linkMessageNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    progressVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            else {
                    progressVisibility = 0;
            }
        }
        else {
            imageNull = false;
            image = null;
            title = null;
            linkMessageNull = false;
            url = null;
            notLoading = false;
            description = null;
            progressVisibility = 0;
        }
        // Only a non-null message, branch bit 0x4000, is asked whether its title is empty.
        if ((dirtyFlags & 0x4000L) != 0 && linkMessage != null) {
                previewHidden = linkMessage.isTitleEmpty();
        }
        boolean imageEmpty;
        // isEmpty is reached only for a non-null image URL, branch bit 0x100.
        if ((dirtyFlags & 0x100L) != 0 && image != null) {
                imageEmpty = image.isEmpty();
        }
        else {
                imageEmpty = false;
        }
        int previewImageVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            if(imageNull) {
                    imageEmpty = true;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(imageEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            previewImageVisibility = imageEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            previewImageVisibility = 0;
        }
        int detailsVisibility;
        if ((dirtyFlags & 0xeL) != 0) {
            // No message is treated the same as an empty title.
            if(linkMessageNull) {
                    previewHidden = true;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(previewHidden) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: no message while loading gives previewHidden true and notLoading false, so
            // the root stays visible showing the progress bar; once loading ends with still no
            // message, the root goes GONE.
            boolean hideRoot = previewHidden & notLoading;
            if ((dirtyFlags & 0xeL) != 0) {
                if(hideRoot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            rootVisibility = hideRoot ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0xaL) != 0) {
                    detailsVisibility = previewHidden ? View.GONE : View.VISIBLE;
            }
            else {
                    detailsVisibility = 0;
            }
        }
        else {
            detailsVisibility = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
                this.thumbnailImage.setVisibility(thumbnailVisibility);
        }
        // Texts and the image are pushed only when the message or a full rebind is dirty; loadUrl
        // receives the image value even when it is null, and in that case the view has already
        // been hidden.
        if ((dirtyFlags & 0xaL) != 0) {
                this.detailsLayout.setVisibility(detailsVisibility);
                TextViewBindingAdapter.setText(this.titleText, title);
                TextViewBindingAdapter.setText(this.descriptionText, description);
                this.previewImage.setVisibility(previewImageVisibility);
                ImageBindings.loadUrl(previewImage, image);
                TextViewBindingAdapter.setText(this.urlText, url);
        }
        // The URL text uses the semibold face and the title and description the regular one, set
        // only on full rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
                FontUtils.applyFont(titleText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(descriptionText, "OpenSans-Regular.ttf");
                FontUtils.applyFont(urlText, "OpenSans-Semibold.ttf");
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Rewritten for message, loading or full-rebind changes, matching the mask under
                // which rootVisibility was derived.
                this.rootLayout.setVisibility(rootVisibility);
        }
    }
    public static LinkPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's marker tag, otherwise a RuntimeException reports the
        // tag actually found.
        if (!"layout/layout_link_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LinkPreviewBinding(bindingComponent, view);
    }
}
