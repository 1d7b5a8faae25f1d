/*
 * Binds the personal chat screen's 11 views into fields and, on a full rebind, sets the fonts of
 * the search box, title and subtitle. The layout has no variables, so the only pending state is
 * the single bit that invalidateAll sets. The constructor calls invalidateAll, and executeBindings
 * consumes the bit.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class PersonalChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final FrameLayout chatContainer;
    private final CoordinatorLayout rootLayout;
    public final ImageView searchBackward;
    public final EditText searchBox;
    public final ImageView searchForward;
    public final Toolbar searchToolbar;
    public final LinearLayout titleContainer;
    public final Toolbar toolbar;
    public final TouchInterceptorLayout toolbarContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Bit 1 is the only bit in use; it tells executeBindings to apply the fonts.
     */
    private long dirtyFlags;

    public PersonalChatBinding(DataBindingComponent bindingComponent, View rootLayout) {
        super(bindingComponent, rootLayout, 0);

        // With all bits set, hasPendingBindings stays true during construction until invalidateAll
        // narrows the flags to bit 1.
        this.dirtyFlags = -1L;
        // Slots 4 to 10 are filled from the ids in viewIdMap. Slots 0 to 3 hold the views whose
        // tags are cleared below.
        Object[] bindings = mapBindings(bindingComponent, rootLayout, 11, includedLayouts, viewIdMap);
        this.chatContainer = (FrameLayout)bindings[10];
        this.rootLayout = (CoordinatorLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.searchBackward = (ImageView)bindings[8];
        this.searchBox = (EditText)bindings[3];
        this.searchBox.setTag(null);
        this.searchForward = (ImageView)bindings[9];
        this.searchToolbar = (Toolbar)bindings[7];
        this.titleContainer = (LinearLayout)bindings[6];
        this.toolbar = (Toolbar)bindings[5];
        this.toolbarContainer = (TouchInterceptorLayout)bindings[4];
        this.titleText = (TextView)bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView)bindings[1];
        this.subtitleText.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        this.setRootTag(rootLayout);

        this.invalidateAll();

    }

    /**
     * Assigns bit 1 outright; because bit 1 is the only flag, nothing else is discarded.
     */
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
            FontUtils.setFont(this.searchBox, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }

    }

    /**
     * Throws, with the tag in the message, unless the root view's tag names this layout.
     */
    public static PersonalChatBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/activity_personal_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            PersonalChatBinding binding = new PersonalChatBinding(bindingComponent, view);
            return binding;
        }
    }

    static {
        // The ids map to slots 4 to 10. These views are only exposed as fields and are never
        // touched in executeBindings.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbarContainer, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.titleContainer, 6);
        viewIdMap.put(R.id.searchToolbar, 7);
        viewIdMap.put(R.id.searchBackward, 8);
        viewIdMap.put(R.id.searchForward, 9);
        viewIdMap.put(R.id.chatContainer, 10);
    }
}
