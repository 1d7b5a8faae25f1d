/*
 * Binds one subscriber row from a User, a numeric role and two flags: showExpiry and currentUser.
 * Each setter sets one bit: 0x1 for showExpiry, 0x2 for currentUser, 0x4 for role and 0x8 for the
 * user, while 0x10 is the full refresh. executeBindings first records each decision as a higher
 * branch bit in its local flag copy, then uses those bits to skip reads, such as formatting the
 * expiry only when it is below the never-expires threshold. Its outputs are the name, a subtitle,
 * a role tag, the avatar and an expiry line whose visibility depends on both showExpiry and the
 * user.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.DateTimeUtils;

import in.bizbrain.connectly.taxorigin.R;

public class GroupSubscriberItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.TextView avatarInitial;

    /**
     * Public fields let callers reach the expiry text, avatar, initial and container directly.
     */
    public final android.widget.TextView expiryText;

    public final android.widget.ImageView avatar;

    public final android.widget.LinearLayout expiryContainer;

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView nameText;
    private final android.widget.ImageView icon;

    private final android.widget.TextView roleText;
    // variables
    private boolean showExpiry;
    private boolean currentUser;
    private int role;
    private quaridor.connectlybase.data.api.model.User user;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public GroupSubscriberItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots; each view below is picked by its index in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatarInitial = (android.widget.TextView) bindings[2];
        this.avatarInitial.setTag(null);
        this.expiryText = (android.widget.TextView) bindings[7];
        this.expiryText.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.expiryContainer = (android.widget.LinearLayout) bindings[5];
        this.expiryContainer.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText = (android.widget.TextView) bindings[3];
        subtitleText.setTag(null);
        nameText = (android.widget.TextView) bindings[4];
        nameText.setTag(null);
        icon = (android.widget.ImageView) bindings[6];
        icon.setTag(null);
        this.roleText = (android.widget.TextView) bindings[8];
        this.roleText.setTag(null);
        // The root view is marked so this binding can be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so the first pass writes all
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps each numeric id to its setter and returns false for any other id. Wrong types throw
        // ClassCastException, and a null boolean or int fails on unboxing.
        if (2 == variableId) {
            setShowExpiry((boolean) variable);
        }
        else if (43 == variableId) {
            setCurrentUser((boolean) variable);
        }
        else if (62 == variableId) {
            // Only 1 and 2 change the row: 1 gives the admin tag, 2 the manager tag, and any other
            // value hides the tag.
            setRole((int) variable);
        }
        else if (79 == variableId) {
            setUser((quaridor.connectlybase.data.api.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowExpiry(boolean showExpiry) {
        this.showExpiry = showExpiry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setRole(int role) {
        this.role = role;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which makes the next pass reread every user-derived value.
     */
    public void setUser(quaridor.connectlybase.data.api.model.User user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside the User object are not observed; the row refreshes only after a setter
        // call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters arriving mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showExpiry = this.showExpiry;
        boolean expiryVisible = false;
        long subscribeExpiry = 0;
        java.lang.String avatarInitialTextGet = null;
        java.lang.String expiryTextValue = null;
        boolean adminOrManager = false;
        boolean avatarEmpty = false;
        java.lang.String avatarUrl = null;
        boolean roleIsAdmin = false;
        boolean currentUser = this.currentUser;
        java.lang.String firstName = null;
        java.lang.String displayName = null;
        java.lang.String fullName = null;
        int role = this.role;
        quaridor.connectlybase.data.api.model.User user = this.user;
        java.lang.String managerTag = null;
        java.lang.String formattedExpiry = null;
        int avatarInitialVisibility = 0;
        java.lang.String avatarInitialText = null;
        boolean neverExpires = false;

        // 0x19 covers showExpiry, the user or a full refresh. 0x4000 (showing) later makes the
        // expiry be read and tested.
        if ((dirtyFlags & 0x19L) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                if(showExpiry) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x200000 (not the current user) later gates the read of the user's full name for the
        // subtitle.
        if ((dirtyFlags & 0x1aL) != 0) {
            if((dirtyFlags & 0x1aL) != 0) {
                if(currentUser) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // Role 1 sets 0x40 and 0x10000. Any other role sets 0x20 and 0x8000, which trigger the
        // role-2 check further down.
        if ((dirtyFlags & 0x14L) != 0) {

                // read role == 1
                roleIsAdmin = role == 1;
            if((dirtyFlags & 0x14L) != 0) {
                if(roleIsAdmin) {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null user leaves the expiry at 0 and the URL and names null.
            if (user != null) {
                // read user.subscribeExpiry
                subscribeExpiry = user.getBlockTime();
                // read user.avatar
                avatarUrl = user.getImageUrl();
                // read user.firstName
                firstName = user.getFirstName();
                // read user.fullName
                fullName = user.getFullName();
            }

                // read user.subscribeExpiry >= 3153600000000L
                neverExpires = subscribeExpiry >= 3153600000000L;
                // An expiry of 3153600000000 or more sets 0x400 and shows the forever string. A
                // lower value sets 0x200 and is passed to formatElapsed; for example, 0 from a
                // null user is formatted, not shown as forever.
                if((dirtyFlags & 0x18L) != 0) {
                    if(neverExpires) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read user.avatar.isEmpty()
                if (avatarUrl != null) {
                    // A null URL counts as not empty, so the initial is hidden unless the URL is
                    // the empty string.
                    avatarEmpty = avatarUrl.isEmpty();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(avatarEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Null and empty firstName are skipped, leaving no initial.
                if (firstName != null && !firstName.isEmpty()) {
                    // read user.firstName.substring(0, 1)
                    avatarInitialTextGet = firstName.substring(0, 1);
                }

                // read user.avatar.isEmpty() ? View.VISIBLE : View.GONE
                avatarInitialVisibility = ((avatarEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read user.firstName.substring(0, 1) != null ? user.firstName.substring(0, 1).toUpperCase() : null
                avatarInitialText = ((avatarInitialTextGet != null) ? (avatarInitialTextGet.toUpperCase()) : (null));
        }
        // Only the non-admin branch sets 0x20 or 0x8000, so this runs only when role is not 1.
        if((dirtyFlags & 0x8020L) != 0) {

                // read role == 2
                adminOrManager = role == 2;
                if((dirtyFlags & 0x8000L) != 0) {
                    if(adminOrManager) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x8000L) != 0) {
                    // read role == 2 ? @string/tag_manager : ""
                    managerTag = ((adminOrManager) ? (roleText.getResources().getString(R.string.tag_manager)) : (""));
                }
        }
        // 0x4000 means showExpiry is true, 0x200 means the expiry is below the threshold, and
        // 0x200000 means this is not the current user.
        if ((dirtyFlags & 0x204200L) != 0) {
            if ((dirtyFlags & 0x4200L) != 0) {
                if (user != null) {
                    // read user.subscribeExpiry
                    subscribeExpiry = user.getBlockTime();
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    // read user.subscribeExpiry > 0
                    expiryVisible = subscribeExpiry > 0;
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    formattedExpiry = DateTimeUtils.formatElapsed(subscribeExpiry);
                }
            }
            // The subtitle shows the user's full name, fetched only when the row is not the
            // current user.
            if ((dirtyFlags & 0x200000L) != 0 && user != null) {
                // read user.displayName
                displayName = user.getFullName();
            }
        }
        java.lang.String roleTag = null;
        int roleTextVisibility = 0;
        // Role 1 gives the admin tag and role 2 the manager tag, both VISIBLE. Role 0 or 3 gives
        // an empty tag with visibility GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                // read role == 1 || role == 2
                if (roleIsAdmin) {
                    // Role 1 is folded into the shown-tag flag, so admins also get a visible tag.
                    adminOrManager = true;
                }
                // read role == 1 ? @string/tag_admin : managerTag
                roleTag = ((roleIsAdmin) ? (roleText.getResources().getString(R.string.tag_admin)) : (managerTag));
            if((dirtyFlags & 0x14L) != 0) {
                if(adminOrManager) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                roleTextVisibility = ((adminOrManager) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read neverExpires ? @string/forever : formattedExpiry
            expiryTextValue = ((neverExpires) ? (expiryText.getResources().getString(R.string.forever)) : (formattedExpiry));
        }
        int expiryContainerVisibility = 0;
        if ((dirtyFlags & 0x19L) != 0) {

                // read showExpiry && user.subscribeExpiry > 0
                if (!showExpiry) {
                    // A false showExpiry hides the line whatever the expiry. For example,
                    // showExpiry true with expiry 5000 is VISIBLE, while expiry 0 is GONE.
                    expiryVisible = false;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(expiryVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                expiryContainerVisibility = ((expiryVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        java.lang.String subtitleTextGetAndroidStringYou = null;
        if ((dirtyFlags & 0x1aL) != 0) {
                // read currentUser ? @string/you : user.displayName
                subtitleTextGetAndroidStringYou = ((currentUser) ? (subtitleText.getResources().getString(R.string.you)) : (displayName));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.avatarInitial, avatarInitialText);
            this.avatarInitial.setVisibility(avatarInitialVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, expiryTextValue);
            // The person drawable from resources is passed along with the URL, which may be null
            // or empty.
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrlWithDrawable(this.avatar, avatarUrl, getDrawableFromResource(avatar, R.drawable.ic_person_grey_600_24dp));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fullName);
        }
        // Fonts and the grey tint depend on no variable, so they run only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.expiryText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.subtitleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.roleText, "OpenSans-Regular.ttf");
            // The tint is applied only when getBuildSdkInt() reports at least 8.
            if (getBuildSdkInt() >= 8) {
                this.icon.setColorFilter(getColorFromResource(icon, R.color.grey_500));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.expiryContainer.setVisibility(expiryContainerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextGetAndroidStringYou);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, roleTag);
            // GONE when the role is neither 1 nor 2, so the empty tag takes no space.
            this.roleText.setVisibility(roleTextVisibility);
        }
    }

    public static GroupSubscriberItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GroupSubscriberItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_group_subscriber and returns its binding.
        return android.databinding.DataBindingUtil.<GroupSubscriberItemBinding>inflate(inflater, R.layout.list_item_group_subscriber, root, attachToRoot, bindingComponent);
    }
    public static GroupSubscriberItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected, with its actual tag in the message.
        if (!"layout/list_item_group_subscriber_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSubscriberItemBinding(bindingComponent, view);
    }
}
