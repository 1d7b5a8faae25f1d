/*
 * Binds one row of a per-user message status list from a MessageStatusHistory.UserInfo. The row
 * shows the user's name, either a profile picture or an uppercase initial, and seen and delivered
 * times, each hidden when zero. setUserInfo stores the object and sets flag 0x1, while
 * invalidateAll sets flag 0x2, which also reapplies fonts. executeBindings snapshots the flags and
 * derives every text and visibility whenever either bit is set, then writes them to the views.
 * Rows come from the inflate overloads or from bind on a view that already carries the layout tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.MessageStatusHistory;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemUserMessageStatusBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView initials;
    public final ImageView profileImage;
    public final LinearLayout layoutInfo;
    public final LinearLayout layoutRoot;
    public final FrameLayout userProfile;
    /**
     * May be null. A pass with null info shows no name and no initial, and hides both time lines.
     */
    private MessageStatusHistory.UserInfo userInfo;
    /**
     * Bit 0x1 marks a new userInfo and bit 0x2 a full invalidation; mask 0x3 tests for either.
     */
    private long dirtyFlags = -1;
    private final TextView name;
    private final TextView seenTime;
    private final TextView deliveredTime;

    static {
        viewIds.put(R.id.userProfile, 6);
        // Slots 6 and 7 come from these ids. Slots 0 to 5 are the views whose tags the constructor
        // clears.
        viewIds.put(R.id.layoutInfo, 7);
    }

    public ListItemUserMessageStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indexes 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.initials = (TextView) bindings[2];
        this.initials.setTag(null);
        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.layoutInfo = (LinearLayout) bindings[7];
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.seenTime = (TextView) bindings[4];
        this.seenTime.setTag(null);
        this.deliveredTime = (TextView) bindings[5];
        this.deliveredTime.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.userProfile = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, but the data block tests mask 0x3, so a full invalidate rebuilds the
            // text and visibilities as well as the fonts.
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
        boolean variableSet = true;
        // A value of the wrong type for id 51 fails the cast with ClassCastException. Every other
        // id returns false and leaves the row unchanged.
        switch (variableId) {
            // userInfo variable id
            case 51:
                setUserInfo((MessageStatusHistory.UserInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUserInfo(MessageStatusHistory.UserInfo userInfo) {
        // The field is assigned before the flag is raised, and executeBindings reads it only after
        // taking the flags.
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners hear about property 51 before the rebind is scheduled.
        notifyPropertyChanged(51);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long seenTimeLong = 0;
        String name = null;
        String imageUrl = null;
        String formattedSeenTime = null;
        long deliveredTimeLong = 0;
        int seenTimeVisibility = 0;
        int deliveredTimeVisibility = 0;
        int initialsVisibility = 0;
        String formattedDeliveredTime = null;
        String firstLetter = null;
        String initialsText = null;
        String seenTimeText = null;
        String deliveredTimeText = null;

        // Reading the field once means the whole pass works on one object even if setUserInfo runs
        // meanwhile.
        MessageStatusHistory.UserInfo userInfo = this.userInfo;

        // Taken on the first pass, because of 0x2, and after every setUserInfo, because of 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

            if (userInfo != null) {
                // read userInfo.seenTime
                seenTimeLong = userInfo.getSeenTime();
                // read userInfo.deliveredTime
                deliveredTimeLong = userInfo.getDeliveredTime();
                // read userInfo.name
                name = userInfo.getName();
                // read userInfo.imageUrl
                imageUrl = userInfo.getImageUrl();
            }

            // read DateTimeUtils.formatSmart(userInfo.seenTime)
            formattedSeenTime = DateTimeUtils.formatSmart(seenTimeLong);
            // read userInfo.seenTime == 0
            boolean seenTimeZero = (seenTimeLong) == (0);
            // read userInfo.deliveredTime == 0
            boolean deliveredTimeZero = (deliveredTimeLong) == (0);
            // read DateTimeUtils.formatSmart(userInfo.deliveredTime)
            formattedDeliveredTime = DateTimeUtils.formatSmart(deliveredTimeLong);
            if ((dirtyFlags & 0x3L) != 0) {
                if (seenTimeZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deliveredTimeZero) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read name.substring(0, 1)
            if (name != null && !name.isEmpty()) {
                // Only a non-null, non-empty name reaches substring.
                firstLetter = name.substring(0, 1);
            }

            // read imageUrl.isEmpty()
            boolean imageUrlIsEmpty = false;
            // A null URL leaves imageUrlIsEmpty false, so only an empty string counts as empty. A
            // null URL hides the initial just as a real URL does.
            if (imageUrl != null) {
                imageUrlIsEmpty = imageUrl.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (imageUrlIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read @string/message_seen_time
            seenTimeText = seenTime.getResources().getString(R.string.message_seen_time, formattedSeenTime);
            // For example, a seen time of 0 gives GONE even though its text was still formatted
            // from 0. Any nonzero time makes the line VISIBLE.
            if (seenTimeZero) {
                seenTimeVisibility = View.GONE;
            } else {
                seenTimeVisibility = View.VISIBLE;
            }
            // Decided separately from the seen time, so a row can show a delivered time while
            // hiding the seen one.
            if (deliveredTimeZero) {
                deliveredTimeVisibility = View.GONE;
            } else {
                deliveredTimeVisibility = View.VISIBLE;
            }
            // read @string/message_delivered_time
            deliveredTimeText = deliveredTime.getResources().getString(R.string.message_delivered_time, formattedDeliveredTime);
            // An imageUrl of "" makes the initial VISIBLE; a non-empty or null URL makes it GONE.
            if (imageUrlIsEmpty) {
                initialsVisibility = View.VISIBLE;
            } else {
                initialsVisibility = View.GONE;
            }
            // read name.substring(0, 1).toUpperCase()
            initialsText = firstLetter != null ? firstLetter.toUpperCase() : null;

        }
        // All view writes follow the derivation. The initial is the first character of the name in
        // upper case, so a name "sam" gives "S", while a null or empty name sets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.initials, initialsText);
            this.initials.setVisibility(initialsVisibility);
            // The grey person drawable is passed on every call, whether imageUrl is null, empty or
            // set.
            ImageBindings.loadCircleUrlWithDrawable(this.profileImage, imageUrl, getDrawableFromResource(profileImage, R.drawable.ic_person_grey_600_24dp));
            TextViewBindingAdapter.setText(this.name, name);
            TextViewBindingAdapter.setText(this.seenTime, seenTimeText);
            this.seenTime.setVisibility(seenTimeVisibility);
            TextViewBindingAdapter.setText(this.deliveredTime, deliveredTimeText);
            this.deliveredTime.setVisibility(deliveredTimeVisibility);
        }
        // Fonts depend only on bit 0x2, so a setUserInfo call on its own never reapplies them.
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.setFont(this.name, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.seenTime, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.deliveredTime, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemUserMessageStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemUserMessageStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this row layout and returns its binding, which the cast expects
        // to be this class.
        return (ListItemUserMessageStatusBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_user_message_status, root, attachToRoot, bindingComponent);
    }

    public static ListItemUserMessageStatusBinding bind(View view,
                                                        DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's tag, including a null tag.
        if (!"layout/list_item_user_message_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ListItemUserMessageStatusBinding(bindingComponent, view);
    }
}
