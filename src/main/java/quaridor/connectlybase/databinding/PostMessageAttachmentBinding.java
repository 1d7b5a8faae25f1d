/*
 * Wraps one attachment view of a post and keeps only its name text in step with an Attachment. The
 * image, icons, download frame and progress views are exposed for the caller to drive directly.
 * inflate builds the view without a parent and passes it to bind, which checks the layout tag
 * before the constructor maps the views and marks a full rebind. setAttachment and setVariable set
 * the model bit and schedule executeBindings. That pass rewrites the name, and on a full rebind it
 * also applies the font.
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
 * Binds one attachment of a post: the chat adapter sets image, icons and progress; the binding
 * shows the name of `attachment`.
 */
public class PostMessageAttachmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView typeIcon;
    public final android.widget.FrameLayout downloadLayout;
    public final android.widget.ImageView actionIcon;
    public final android.widget.FrameLayout progressLayout;
    public final android.widget.ProgressBar progressBar;
    // variables
    private quaridor.connectlybase.data.api.model.message.PostMessage.Attachment mAttachment;
    // flag bits: 0x1L attachment, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public PostMessageAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root and the name text come from binding tags, slots 2 to 7 from the
        // ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        // Only views found by binding tag have their tag cleared; the six views found by id keep
        // theirs.
        this.nameText.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.typeIcon = (android.widget.ImageView) bindings[3];
        this.downloadLayout = (android.widget.FrameLayout) bindings[4];
        this.actionIcon = (android.widget.ImageView) bindings[5];
        this.progressLayout = (android.widget.FrameLayout) bindings[6];
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is part of both masks in executeBindings, so the first pass
            // writes the name and the font.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // 6 is the id setAttachment also passes to notifyPropertyChanged; other ids return
            // false.
            case 6 :
                setAttachment((quaridor.connectlybase.data.api.model.message.PostMessage.Attachment) variable);
                return true;
        }
        return false;
    }

    public void setAttachment(quaridor.connectlybase.data.api.model.message.PostMessage.Attachment attachment) {
        this.mAttachment = attachment;
        synchronized (this) {
            // The model bit rewrites the name but does not reapply the font.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter running during the pass is picked up by
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.message.PostMessage.Attachment attachment = mAttachment;
        // Mask 0x3 is the model bit plus full rebind. After setAttachment alone the flags are 0x1,
        // so the name is rewritten and the font block is skipped. A null attachment clears the
        // name.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, attachment != null ? attachment.getName() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
    }

    public static PostMessageAttachmentBinding inflate(LayoutInflater inflater) {
        // This overload takes no parent or attach flag, so the view is always created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PostMessageAttachmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is passed to bind, not to DataBindingUtil.inflate, so the tag check below runs
        // on every inflation. With a null parent the caller must add getRoot to a container
        // itself.
        return bind(inflater.inflate(R.layout.layout_post_message_attachment, null, false), bindingComponent);
    }

    public static PostMessageAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view came from layout_post_message_attachment; a null tag fails too.
        if (!"layout/layout_post_message_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostMessageAttachmentBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.typeIcon, 3);
        sViewsWithIds.put(R.id.downloadLayout, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
        sViewsWithIds.put(R.id.progressLayout, 6);
        // Each id maps to the slot the constructor casts: 2 image, 3 type icon, 4 download frame,
        // 5 action icon, 6 progress frame, 7 progress bar.
        sViewsWithIds.put(R.id.progressBar, 7);
    }
}
