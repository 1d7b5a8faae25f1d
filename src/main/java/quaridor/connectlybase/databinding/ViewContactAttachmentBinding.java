/*
 * Binds a contact attachment screen: it shows the contact's name and applies fonts to the name and
 * phone text. setContact stores the contact, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings writes the name when either bit is set (mask 0x3) and
 * sets the fonts only under 0x2. phoneText receives only a font from this class.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class ViewContactAttachmentBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.phoneContainer, 4);
    }

    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView nameText;
    public final android.widget.LinearLayout phoneContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView phoneText;
    private long dirtyFlags = -1;
    /**
     * May be null; executeBindings then passes a null name to nameText.
     */
    private AttachmentMessage.Contact contact;

    public ViewContactAttachmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 3 and 4 come from ids, and the root, phoneText and nameText at 0 to 2 have no id
        // entry, which is why only those three get their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.phoneContainer = (android.widget.LinearLayout) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.phoneText = (android.widget.TextView) bindings[1];
        this.phoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, kept apart from setContact's 0x1 so that a contact
                // change alone skips the font calls.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 12 is both the variable id accepted here and the id that setContact passes to
            // notifyPropertyChanged.
            case 12 :
                setContact((AttachmentMessage.Contact) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The setter only marks bit 0x1 and requests a rebind; the name reaches the view on the next
     * executeBindings pass.
     */
    public void setContact(AttachmentMessage.Contact contact) {
        this.contact = contact;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local snapshot, so a setContact call during the pass does not change the value used in
        // this update.
        quaridor.connectlybase.data.api.model.message.AttachmentMessage.Contact contact = this.contact;
        java.lang.String contactName = null;

        // For example, setContact alone leaves flags at 0x1: 0x1 & 0x3 is nonzero, so the name
        // updates, but 0x1 & 0x2 is zero, so the fonts are not reapplied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contact != null) {
                    // read contact.getName()
                    contactName = contact.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactName);
        }
        // Reached on the constructor's invalidateAll and any later one, never from setContact.
        if ((dirtyFlags & 0x2L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.phoneText, "Lato-Regular.ttf");
        }
    }

    public static ViewContactAttachmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor by refusing any root not tagged for the contact
        // attachment layout.
        if (!"layout/activity_view_contact_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewContactAttachmentBinding(bindingComponent, view);
    }
}
