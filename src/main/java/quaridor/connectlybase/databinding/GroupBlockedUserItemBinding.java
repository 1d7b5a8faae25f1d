/*
 * Binds a blocked-user list row to one user. The row shows the full name, an avatar with a grey
 * person drawable as fallback, and an uppercased first-name initial that is visible only when the
 * image url is empty. setUser stores the user, marks bit 0x1 and requests a rebind; invalidateAll
 * marks 0x2, which also sets the name font. executeBindings reads the user's image url, first name
 * and full name once and derives the initial and its visibility from them. The remove button is
 * exposed by id only and gets no binding here.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import in.bizbrain.connectly.taxorigin.R;

public class GroupBlockedUserItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Only the remove button is found by id, in slot 4. Slots 0 to 3 come from binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.remove, 4);
    }

    // views
    public final ImageView avatar;
    public final TextView initialText;
    public final ImageButton removeButton;
    private final LinearLayout container;
    private final TextView nameText;
    // variables
    private BasicUser user;
    /**
     * Bit meanings: 0x1 user changed, 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public GroupBlockedUserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the avatar, 2 the initial text and 3 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.initialText = (TextView) bindings[2];
        this.initialText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.removeButton = (ImageButton) bindings[4];
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Only the id that setUser notifies with is accepted. Any other id returns false without
        // touching state.
        boolean variableSet = true;
        switch (variableId) {
            case 79:
                setUser((BasicUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(BasicUser User) {
        // A null user is allowed. The next pass then binds null texts, a hidden initial and a null
        // url with the fallback drawable.
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setUser call during the pass marks
        // fresh work instead of being lost.
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String firstNameInitial = null;
        int initialVisibility = 0;
        boolean userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty = false;
        java.lang.String userImageUrl = null;
        java.lang.String firstName = null;
        java.lang.String userFullName = null;
        quaridor.connectlybase.data.api.model.BasicUser user = this.user;
        java.lang.String initialTextUppercaseInitialTextComStringInitialText = null;

        // Mask 0x3 covers both a user change and a full rebind, so either one recomputes every
        // derived value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.firstName
                    firstName = user.getFirstName();
                    // read user.fullName
                    userFullName = user.getFullName();
                }

                // read user.imageUrl.isEmpty()
                if (userImageUrl != null) {
                    // A null url leaves this false, so a user with no url at all still hides the
                    // initial; only an empty string "" shows it.
                    userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty = userImageUrl.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read user.firstName.substring(0, 1)
                if (firstName != null && !firstName.isEmpty()) {
                    // An empty first name leaves the initial null.
                    // Example: "anna" gives "a", shown as "A".
                    firstNameInitial = firstName.substring(0, 1);
                }
                // the initial is shown only while there is no image url
                initialVisibility = userImageUrlIsEmptyJavaLangStringUserImageUrlIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                // read user.firstName.substring(0, 1).toUpperCase()
                if (firstNameInitial != null) {
                    initialTextUppercaseInitialTextComStringInitialText = firstNameInitial.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Traced: first name "leo" with url "" shows a visible "L". The same name with url
            // "a.png" still sets "L" but hides it. A null or empty first name sets null text.
            TextViewBindingAdapter.setText(this.initialText, initialTextUppercaseInitialTextComStringInitialText);
            this.initialText.setVisibility(initialVisibility);
            TextViewBindingAdapter.setText(this.nameText, userFullName);
            // The fallback drawable is passed along with the url, which may be null or empty. How
            // the two are combined is decided inside ImageBindings.
            ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.ic_person_grey_600_24dp));
        }
        // The font is applied only on a full rebind, because it depends on no variable.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
        }
    }

    /**
     * <p>Inflates and binds a new GroupBlockedUserItemBinding.</p>
     */
    public static GroupBlockedUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates and binds a new GroupBlockedUserItemBinding.</p>
     */
    public static GroupBlockedUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates list_item_group_blocked_user and lets DataBindingUtil create this binding for
        // the new views.
        return android.databinding.DataBindingUtil.<GroupBlockedUserItemBinding>inflate(inflater, R.layout.list_item_group_blocked_user, root, attachToRoot, bindingComponent);
    }

    /**
     * <p>Binds a new GroupBlockedUserItemBinding to existing views</p>
     */
    public static GroupBlockedUserItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects a root that doesn't carry this layout's tag, which also covers a null tag.
        if (!"layout/list_item_group_blocked_user_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new GroupBlockedUserItemBinding(bindingComponent, root);
    }
}
