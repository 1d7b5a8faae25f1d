/*
 * Binds one tile of a multi-image message from a single attachment-file variable. The tile has an
 * image, file and status icons, a size label, and progress and action areas. setFile marks bit 0x1
 * and requests a rebind, and executeBindings formats the file's length into the size label. On a
 * full rebind it also tints the two icons white and applies the label's font. The image, progress
 * and action views are exposed as fields but never set by this binding.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

public class MultiImageMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 4);
        // These four views are found by id into slots 4 to 7, so they keep their own tags. The
        // remaining views are found by tag, and the constructor clears those tags.
        viewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.progressLayout, 5);
        viewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.progress, 6);
        viewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.actionLayout, 7);
    }
    // views
    public final android.widget.LinearLayout actionLayout;
    public final android.widget.ImageView fileIcon;
    public final android.widget.ImageView image;
    public final android.widget.ImageView statusIcon;
    private final android.widget.TextView sizeText;
    public final android.widget.ProgressBar progress;
    public final android.widget.FrameLayout progressLayout;
    public final android.widget.FrameLayout containerLayout;
    // variables
    private AttachmentMessage.File file;
    /**
     * Bit 0x1 is file changed and 0x2 a full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public MultiImageMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are filled: 0 to 3 from layout tags and 4 to 7 from the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.actionLayout = (android.widget.LinearLayout) bindings[7];
        this.fileIcon = (android.widget.ImageView) bindings[1];
        this.fileIcon.setTag(null);
        this.image = (android.widget.ImageView) bindings[4];
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[3];
        this.sizeText.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[6];
        this.progressLayout = (android.widget.FrameLayout) bindings[5];
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            case 26 :
                // The cast fails with ClassCastException if the value is not an
                // AttachmentMessage.File.
                setFile((AttachmentMessage.File) variable);
                return true;
            default :
            return false;
        }
    }

    public void setFile(AttachmentMessage.File file) {
        this.file = file;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.message.AttachmentMessage.File file = null;
        java.lang.String formatFileSize = null;
        long fileLength = 0;

        file = this.file;

        // 0x3 means the file changed or a full rebind. With a null file the length stays 0, and
        // formatFileSize(0) is still shown.
        if ((dirtyFlags & 0x3L) != 0) {
                if (file != null) {
                    // read file.getLength()
                    fileLength = file.getLength();
                }


                // read FileUtils.formatFileSize(file.getLength())
                formatFileSize = quaridor.connectlybase.utils.FileUtils.formatFileSize(fileLength);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The tint is applied only when the reported build SDK is at least 8, and only on a
            // full rebind, so setFile never retints the icons.
            if(getBuildSdkInt() >= 8) {
                this.fileIcon.setColorFilter(getColorFromResource(this.fileIcon, android.R.color.white));
                this.statusIcon.setColorFilter(getColorFromResource(this.statusIcon, android.R.color.white));
            }
            quaridor.connectlybase.utils.FontUtils.applyFont(this.sizeText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, formatFileSize);
        }
    }
    public static MultiImageMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with no parent and without attaching it, then hands the view to bind,
     * which checks its tag.
     */
    public static MultiImageMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(in.bizbrain.connectly.taxorigin.R.layout.layout_multi_image_message, null, false), bindingComponent);
    }
    public static MultiImageMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag.
        if (!"layout/layout_multi_image_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiImageMessageBinding(bindingComponent, view);
    }
}
