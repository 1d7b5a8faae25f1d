/*
 * Binds a contact-invite list row from two strings: a name, shown whole and as its uppercased
 * first letter, and a subtitle. setName and setSubtitle store the value, mark bit 0x1 or 0x2,
 * announce the change and request a rebind. invalidateAll marks 0x4, which also reapplies the
 * fonts. executeBindings then updates only the views whose bits are set. Rows come from the two
 * inflate methods, or from bind on an existing view with the matching tag.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;

import in.bizbrain.connectly.taxorigin.R;

public class ExternalContactInviteItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because all five views are found through binding tags, not through ids.
     */
    private static final SparseIntArray viewIds = null;
    // views
    public final Button actionButton;
    public final TextView initialText;
    private final LinearLayout container;
    private final TextView nameText;
    private final TextView subtitleText;
    // variables
    private String name;
    private String subtitle;
    /**
     * Bit meanings: 0x1 name changed, 0x2 subtitle changed, 0x4 full rebind.
     */
    private long dirtyFlags = -1;

    public ExternalContactInviteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, slots 1 to 3 are the initial, name and subtitle texts, and
        // slot 4 is the action button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.initialText = (TextView) bindings[1];
        this.initialText.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids that the setters also pass to notifyPropertyChanged. A
        // value of the wrong type for a matched id fails the cast and throws.
        boolean variableSet = true;
        switch (variableId) {
            case 55:
                setName((String) variable);
                break;
            case 53:
                setSubtitle((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setName(String Name) {
        this.name = Name;
        synchronized (this) {
            // Only the name bit is marked, so the next pass skips the fonts and the subtitle.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            // Only the subtitle bit is marked, so the initial, the name text and the fonts are
            // left untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied into locals once, so the whole pass works from one consistent
        // snapshot even if a setter runs meanwhile.
        java.lang.String name = this.name;
        java.lang.String subtitle = this.subtitle;
        java.lang.String initialTextUppercaseInitialTextComStringInitialText = null;

        // Mask 0x5 runs this block for a name change or a full rebind. Example: "maria" gives "m",
        // which becomes "M".
        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String nameInitial = null;
                // read name.substring(0, 1)
                if (name != null && !name.isEmpty()) {
                    // A null or empty name leaves the initial text null.
                    nameInitial = name.substring(0, 1);
                }

                // read name.substring(0, 1).toUpperCase()
                if (nameInitial != null) {
                    // toUpperCase without an argument follows the device's default locale.
                    initialTextUppercaseInitialTextComStringInitialText = nameInitial.toUpperCase();
                }
        }
        // A null name clears both the name text and the initial text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.initialText, initialTextUppercaseInitialTextComStringInitialText);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Fonts depend on no variable, so they are reapplied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            FontUtils.applyFont(this.actionButton, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.subtitleText, "OpenSans-Regular.ttf");
        }
        // Mask 0x6 covers a subtitle change or a full rebind. A null subtitle is handed to the
        // adapter unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    /**
     * <p>Inflates and binds a new ExternalContactInviteItemBinding.</p>
     */
    public static ExternalContactInviteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates and binds a new ExternalContactInviteItemBinding.</p>
     */
    public static ExternalContactInviteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates list_item_external_contact_invite and lets DataBindingUtil create this binding
        // for the new views.
        return android.databinding.DataBindingUtil.<ExternalContactInviteItemBinding>inflate(inflater, R.layout.list_item_external_contact_invite, root, attachToRoot, bindingComponent);
    }

    /**
     * <p>Binds a new ExternalContactInviteItemBinding to existing views</p>
     */
    public static ExternalContactInviteItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout, so a view from another layout can't be
        // bound by mistake.
        if (!"layout/list_item_external_contact_invite_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ExternalContactInviteItemBinding(bindingComponent, root);
    }
}
