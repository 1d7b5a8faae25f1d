/*
 * Binds the image-picker screen's ten views into fields and, on a full rebind, sets the fonts of
 * the two buttons, the title and the subtitle. The layout has no variables; the single full-rebind
 * bit is set by invalidateAll, which the constructor calls, and is cleared by executeBindings.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class PickMultipleImagesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final Button leftButton;
    public final Button rightButton;
    public final RecyclerView imagesList;
    private final CoordinatorLayout coordinatorRoot;
    public final ViewPager pager;
    public final LinearLayout rootLayout;
    public final LinearLayout titleContainer;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Bit 1 is the only bit in use; it tells executeBindings to apply the fonts.
     */
    private long dirtyFlags;

    public PickMultipleImagesBinding(DataBindingComponent bindingComponent, View rootLayout) {
        super(bindingComponent, rootLayout, 0);

        // With all bits set, hasPendingBindings stays true until invalidateAll below narrows the
        // flags to bit 1.
        this.dirtyFlags = -1L;
        // Slots 5 to 9 come from the ids in viewIdMap. Slots 0 to 4 hold the views whose tags are
        // cleared here.
        Object[] bindings = mapBindings(bindingComponent, rootLayout, 10, includedLayouts, viewIdMap);
        this.leftButton = (Button) bindings[3];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[4];
        this.rightButton.setTag(null);
        this.imagesList = (RecyclerView) bindings[9];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.pager = (ViewPager) bindings[8];
        // The constructor parameter rootLayout shadows this field. The field holds the
        // LinearLayout in slot 5, while setRootTag below receives the parameter, the inflated root
        // view.
        this.rootLayout = (LinearLayout) bindings[5];
        this.titleContainer = (LinearLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.setRootTag(rootLayout);

        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if((dirtyFlags & 1L) != 0L) {
            FontUtils.setFont(this.leftButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.rightButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }

    }

    /**
     * Throws, with the tag in the message, unless the root view's tag names this layout.
     */
    public static PickMultipleImagesBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/activity_pick_multiple_images_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            PickMultipleImagesBinding binding = new PickMultipleImagesBinding(bindingComponent, view);
            return binding;
        }
    }

    static {
        // The ids map to slots 5 to 9. These views are only exposed as fields and are never
        // touched in executeBindings.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rootLayout, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.titleContainer, 7);
        viewIdMap.put(R.id.pager, 8);
        viewIdMap.put(R.id.images, 9);
    }
}
