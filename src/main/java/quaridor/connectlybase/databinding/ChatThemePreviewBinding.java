/*
 * Binds one page of the theme preview from a single string variable, imageUrl. setImageUrl, or
 * setVariable with id 36, stores the value, marks bit 0x1 and requests a rebind. executeBindings
 * then hands the stored URL to ImageBindings.loadUrl for previewImage. selectionIndicator is only
 * mapped and exposed as a field; no binding step touches it.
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
 * Binds one page of the chat theme preview: the theme's image from `imageUrl` and the mark of
 * the selected theme.
 */
public class ChatThemePreviewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView previewImage;
    public final android.widget.ImageView selectionIndicator;
    // variables
    private String mImageUrl;
    // flag bits: 0x1L imageUrl, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public ChatThemePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, previewImage at 1 and selectionIndicator at 2. previewImage
        // is not in sViewsWithIds, so it is reached by its binding tag, which is cleared next.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage = (android.widget.ImageView) bindings[1];
        this.previewImage.setTag(null);
        this.selectionIndicator = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, so the first executeBindings calls loadUrl even if
            // setImageUrl was never called, passing a null URL in that case.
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

    /**
     * Id 36 is the only variable accepted. The cast throws ClassCastException if a non-String is
     * passed under that id; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 36 :
                setImageUrl((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Each call sets the flag and requests a rebind even when the URL is unchanged, so the next
     * executeBindings calls loadUrl again.
     */
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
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
        String imageUrl = mImageUrl;
        // 0x3 covers both the imageUrl bit and the full-rebind bit, so either one triggers the
        // load.
        if ((dirtyFlags & 0x3L) != 0) {
            quaridor.connectlybase.utils.ImageBindings.loadUrl(this.previewImage, imageUrl);
        }
    }

    /**
     * Inflates with no parent and without attaching, then checks the tag through bind, so the
     * returned root is not yet in any container.
     */
    public static ChatThemePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatThemePreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_chat_theme_preview, null, false), bindingComponent);
    }

    public static ChatThemePreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_theme_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatThemePreviewBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only selectionIndicator is looked up by id; the root and previewImage are found by tag.
        sViewsWithIds.put(R.id.selectionIndicator, 2);
    }
}
