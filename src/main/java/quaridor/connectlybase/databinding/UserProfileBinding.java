/*
 * Binds the user profile screen. Three variables, a mute setting, a user and a description, feed
 * text, switch state, visibility and image loads, and a fixed set of fonts is applied on a full
 * refresh. Each setter stores its value, ORs its own dirty bit (setting 0x1, user 0x2, description
 * 0x4), announces the change and requests a rebind; invalidateAll sets 0x8. executeBindings takes
 * and clears the flags under the lock and updates only the view groups whose mask meets a set bit.
 * Every mask includes 0x8, so a full refresh touches all of them. Values are read from the fields
 * at bind time, so the last setter call before a pass wins.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.utils.DateTimeUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class UserProfileBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.layoutTitle, 15);
        sViewsWithIds.put(R.id.layoutDetails, 16);
        sViewsWithIds.put(R.id.groupInviteLayout, 17);
        sViewsWithIds.put(R.id.acceptInvite, 18);
        sViewsWithIds.put(R.id.rejectInvite, 19);
        sViewsWithIds.put(R.id.notificationsLayout, 20);
        sViewsWithIds.put(R.id.muteItem, 21);
        sViewsWithIds.put(R.id.tablayout, 22);
        sViewsWithIds.put(R.id.tabLayoutDivider, 23);
        sViewsWithIds.put(R.id.viewPager, 24);
        sViewsWithIds.put(R.id.groupProfileLayout, 25);
        sViewsWithIds.put(R.id.groupProfileContainerLayout, 26);
        sViewsWithIds.put(R.id.editGroupProfile, 27);
        sViewsWithIds.put(R.id.groupProfileContainer, 28);
    }

    public final android.widget.ImageView acceptInviteImage;
    public final android.widget.LinearLayout editGroupProfileLayout;
    public final android.widget.TextView nameText;
    public final android.widget.LinearLayout groupInviteLayout;
    public final android.widget.LinearLayout groupProfileContainer;
    public final android.widget.LinearLayout groupProfileContainerLayout;
    public final android.widget.FrameLayout groupProfileFrame;
    public final com.github.florent37.diagonallayout.DiagonalLayout headerLayout;
    public final android.widget.TextView mobileNumberText;
    public final android.widget.LinearLayout layoutDetails;
    public final android.widget.LinearLayout layoutTitle;
    public final android.widget.LinearLayout muteItemLayout;
    public final android.support.v7.widget.SwitchCompat muteSwitch;
    public final android.widget.TextView muteUntilText;
    public final android.widget.TextView emailAddressText;
    public final android.widget.LinearLayout notificationsLayout;
    public final com.flaviofaria.kenburnsview.KenBurnsView coverImage;
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView rejectInviteImage;
    public final android.widget.TextView descriptionText;
    public final android.view.View tabLayoutDivider;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final quaridor.connectlybase.ui.view.WrapContentViewPager viewPager;
    private long dirtyFlags = -1;
    /**
     * The bound variables; each may be null and is read once per executeBindings pass.
     */
    private User.Setting setting;
    private User user;
    private String description;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView emailText;
    private final android.widget.TextView phoneText;
    private final android.widget.TextView joinedText;
    private final android.widget.TextView lastSeenText;

    public UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 29 slots: the 16 id-mapped views take 13 to 28, and the views without an id entry take 0
        // to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.acceptInviteImage = (android.widget.ImageView) bindings[18];
        this.editGroupProfileLayout = (android.widget.LinearLayout) bindings[27];
        this.nameText = (android.widget.TextView) bindings[10];
        this.nameText.setTag(null);
        this.groupInviteLayout = (android.widget.LinearLayout) bindings[17];
        this.groupProfileContainer = (android.widget.LinearLayout) bindings[28];
        this.groupProfileContainerLayout = (android.widget.LinearLayout) bindings[26];
        this.groupProfileFrame = (android.widget.FrameLayout) bindings[25];
        this.headerLayout = (com.github.florent37.diagonallayout.DiagonalLayout) bindings[13];
        this.mobileNumberText = (android.widget.TextView) bindings[6];
        this.mobileNumberText.setTag(null);
        this.layoutDetails = (android.widget.LinearLayout) bindings[16];
        this.layoutTitle = (android.widget.LinearLayout) bindings[15];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailText = (android.widget.TextView) bindings[11];
        this.emailText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[12];
        this.phoneText.setTag(null);
        this.joinedText = (android.widget.TextView) bindings[5];
        this.joinedText.setTag(null);
        this.lastSeenText = (android.widget.TextView) bindings[7];
        this.lastSeenText.setTag(null);
        this.muteItemLayout = (android.widget.LinearLayout) bindings[21];
        this.muteSwitch = (android.support.v7.widget.SwitchCompat) bindings[9];
        this.muteSwitch.setTag(null);
        this.muteUntilText = (android.widget.TextView) bindings[8];
        this.muteUntilText.setTag(null);
        this.emailAddressText = (android.widget.TextView) bindings[2];
        this.emailAddressText.setTag(null);
        this.notificationsLayout = (android.widget.LinearLayout) bindings[20];
        this.coverImage = (com.flaviofaria.kenburnsview.KenBurnsView) bindings[1];
        this.coverImage.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.rejectInviteImage = (android.widget.ImageView) bindings[19];
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.tabLayoutDivider = (android.view.View) bindings[23];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[22];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[14];
        this.viewPager = (quaridor.connectlybase.ui.view.WrapContentViewPager) bindings[24];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so this one bit rebinds fonts, mute views, user views and description.
                dirtyFlags = 0x8L;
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
            // Each accepted id goes to the setter that passes the same id to
            // notifyPropertyChanged; any other id returns false.
            case 68 :
                setSetting((User.Setting) variable);
                break;
            case 79 :
                setUser((User) variable);
                break;
            case 81 :
                setDescription((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 meets only the 0x9 mask, so this setter refreshes just the mute switch and the
     * mute-until text: flags 0x1 & 0x9 is nonzero, while 0x1 & 0xa and 0x1 & 0xc are zero.
     */
    public void setSetting(User.Setting setting) {
        this.setting = setting;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x2 meets only the 0xa mask, refreshing the email text and both images.
     */
    public void setUser(User user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x4 meets only the 0xc mask, so only descriptionText is rewritten.
     */
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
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
        java.lang.String userEmail = null;
        boolean userIsMuted = false;
        java.lang.String userSettingMutedUntil = null;
        // The locals snapshot the fields, so one pass uses a single consistent value of each
        // variable even if a setter runs meanwhile.
        User.Setting setting = this.setting;
        long settingMutedUntil = 0;
        int settingLayoutGroupViewMute = 0;
        User user = this.user;
        java.lang.String userAvatar = null;
        java.lang.String description = this.description;
        java.lang.String settingMutedUntilStringDateMuteUntilTextAndroidStringGroupMuteUntilDate = null;

        // Runs when the setting changed or on a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null setting the time stays 0 and the mute flag stays false, so the
                // switch ends unchecked and the mute-until text hidden.
                if (setting != null) {
                    // read setting.getMuteUntilTime()
                    settingMutedUntil = setting.getMuteUntilTime();
                    // read setting.isMuteActive()
                    userIsMuted = setting.isMuteActive();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(userIsMuted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read DateTimeUtils.formatDate(setting.getMuteUntilTime())
                userSettingMutedUntil = DateTimeUtils.formatDate(settingMutedUntil);


                // read setting.isMuteActive() ? View.VISIBLE : View.GONE
                settingLayoutGroupViewMute = ((userIsMuted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/group_mute_until_date
                settingMutedUntilStringDateMuteUntilTextAndroidStringGroupMuteUntilDate = this.muteUntilText.getResources().getString(R.string.group_mute_until_date, userSettingMutedUntil);
        }
        // Runs when the user changed or on a full refresh; a null user leaves both the email and
        // the image URL null.
        if (((dirtyFlags & 0xaL) != 0)) {



                if (user != null) {
                    // read user.getProfileImage()
                    userAvatar = user.getImageUrl();
                    // read user.getEmail()
                    userEmail = user.getEmail();
                }
        }
        // Fonts depend on no variable, so they are set only on a full refresh and not on each
        // setter call.
        if ((dirtyFlags & 0x8L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.nameText, "OpenSans-Semibold.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.emailText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.phoneText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.joinedText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.lastSeenText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.emailAddressText, "Lato-Light.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.descriptionText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The switch, text and visibility are written from the same setting snapshot in one
            // block, so they cannot disagree within a pass.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.muteSwitch, userIsMuted);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.muteUntilText, settingMutedUntilStringDateMuteUntilTextAndroidStringGroupMuteUntilDate);
            this.muteUntilText.setVisibility(settingLayoutGroupViewMute);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddressText, userEmail);
            // The cover gets a plain load and the avatar the circular variant of the same URL.
            quaridor.connectlybase.utils.ImageBindings.loadUrl(this.coverImage, userAvatar);
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrl(this.avatarImage, userAvatar);
        }
        // For example, after setDescription alone the flags are 0x4; 0x4 & 0x9 and 0x4 & 0xa are
        // zero, and 0x4 & 0xc is nonzero, so only this block runs.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    public static UserProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, and shows the tag actually found
        // in the exception message.
        if (!"layout/activity_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserProfileBinding(bindingComponent, view);
    }
}
