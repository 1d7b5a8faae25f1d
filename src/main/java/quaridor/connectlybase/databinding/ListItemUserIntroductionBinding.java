/*
 * Binds one introduction card in a list. It shows the introduced user's avatar or initial and
 * name, a "you" marker and matching intro text when that user is the current one, the other user's
 * name, and a results block driven by the introduction's response count. Each setter stores its
 * variable, sets its dirty bit and requests a rebind. executeBindings then copies and clears the
 * bits and recomputes only the values whose inputs changed, using combined masks. An included
 * top-line layout is held as a child binding that is invalidated, checked for pending work and
 * executed together with this one.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.UserIntroductionMessage;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemUserIntroductionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    public final TextView initialText;
    public final Button actionButton;
    private final LinearLayout resultsLayout;
    private final TextView resultCountText;
    private final TextView resultLabel;
    private final TextView introText;
    public final FrameLayout rootFrame;
    private final FrameLayout resultsFrame;
    public final CircleImageView avatarImage;
    private final TextView youLabel;
    private final TextView fullNameText;
    private final LinearLayout bottomLayout;
    public final TextView displayNameText;
    public final Button bottomButton;
    public final CardView cardView;
    /**
     * Child binding for the included top-line layout in slot 15; its changes arrive through
     * onFieldChange as local field 0.
     */
    public final LayoutDialogTopLineBinding topLineBinding;
    private String currentUserId;
    private UserIntroductionMessage introduction;
    private BasicUser introducedUser;
    private BasicUser otherUser;
    private Message message;
    /**
     * Bit 1 is the top-line child, 2 the introduction, 4 the current user id, 8 the introduced
     * user, 32 the other user and 64 a full invalidation. Higher bits are set inside
     * executeBindings to record which way a condition went.
     */
    private long dirtyFlags = -1L;


    public ListItemUserIntroductionBinding(DataBindingComponent noName, View root) {
        // The 1 reserves one observed local field, used for the included top-line binding.
        super(noName, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(noName, root, 16, ListItemUserIntroductionBinding.includes,
                ListItemUserIntroductionBinding.viewIds);
        this.initialText = (TextView) bindings[5];
        this.initialText.setTag(null);
        this.actionButton = (Button) bindings[8];
        this.actionButton.setTag(null);
        this.resultsLayout = (LinearLayout) bindings[10];
        this.resultsLayout.setTag(null);
        this.resultCountText = (TextView) bindings[12];
        this.resultCountText.setTag(null);
        this.resultLabel = (TextView) bindings[13];
        this.resultLabel.setTag(null);
        this.introText = (TextView) bindings[14];
        this.introText.setTag(null);
        this.resultsFrame = (FrameLayout) bindings[2];
        this.resultsFrame.setTag(null);
        this.youLabel = (TextView) bindings[3];
        this.youLabel.setTag(null);
        this.fullNameText = (TextView) bindings[6];
        this.fullNameText.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.avatarImage = (CircleImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.displayNameText = (TextView) bindings[11];
        this.displayNameText.setTag(null);
        this.bottomButton = (Button) bindings[9];
        this.bottomButton.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.topLineBinding = (LayoutDialogTopLineBinding) bindings[15];
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        this.setContainedBinding(this.topLineBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Uses the default binding component; the overload below lets a caller supply its own.
     */
    public static ListItemUserIntroductionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ListItemUserIntroductionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemUserIntroductionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent noName) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_user_introduction, root, attachToRoot, noName);
    }

    public static ListItemUserIntroductionBinding bind(View view, DataBindingComponent noName) {
        // Rejects any view whose tag is not this layout's marker; a null tag also fails the check.
        if (!"layout/list_item_user_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ListItemUserIntroductionBinding(noName, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64, which every mask in executeBindings includes, so all values are
            // recomputed and fonts set; the child is invalidated as well.
            this.dirtyFlags = 64L;
        }
        this.topLineBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when the included top line has any, even if this binding's own
        // flags are clear.
        if (this.topLineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 14, 50, 79, 80 and 45 go to the matching setter and any other id returns false; a value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 14: {
                this.setCurrentUserId((String) variable);
                break;
            }
            case 50: {
                this.setMessage((Message) variable);
                break;
            }
            case 79: {
                this.setIntroducedUser((BasicUser) variable);
                break;
            }
            case 80: {
                this.setIntroduction((UserIntroductionMessage) variable);
                break;
            }
            case 45: {
                this.setOtherUser((BasicUser) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    /**
     * Bit 2 drives the results block: the count text and the visibility of the results views.
     */
    public void setIntroduction(UserIntroductionMessage introduction) {
        this.introduction = introduction;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
        synchronized (this) {
            // Bit 4 is part of both masks 76 and 100, so changing the current user id re-checks
            // whether the introduced user and the other user are that user.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setIntroducedUser(BasicUser introducedUser) {
        this.introducedUser = introducedUser;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setOtherUser(BasicUser otherUser) {
        this.otherUser = otherUser;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onTopLineChanged((LayoutDialogTopLineBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Field 0 of the child sets bit 1 and reports the change; other field ids are ignored.
     */
    private boolean onTopLineChanged(LayoutDialogTopLineBinding topLineBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // marks fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserIntroductionMessage introduction = this.introduction;
        float bottomPadding = 0.0F;
        int resultLabelVisibility = 0;
        String currentUserId = this.currentUserId;
        String displayName = null;
        int resultCountVisibility = 0;
        BasicUser introducedUser = this.introducedUser;
        boolean otherUserIsCurrentUser = false;
        int resultsVisibility = 0;
        BasicUser otherUser = this.otherUser;
        String introResponseCountText = null;
        // 66 is bits 64 and 2, so this runs on full invalidation or a new introduction. A null
        // introduction or a null result gives a count of 0.
        if ((dirtyFlags & 66L) != 0L) {
            UserIntroductionMessage.Result introductionResult = null;
            if (introduction != null) {
                introductionResult = introduction.getResult();
            }
            int introResponseCount = 0;
            if (introductionResult != null) {
                introResponseCount = introductionResult.getResponseCount();
            }
            boolean responseCountGreaterThanOne = introResponseCount > 1;
            boolean responseCountPositive = introResponseCount > 0;
            if ((dirtyFlags & 66L) != 0L) {
                if (responseCountGreaterThanOne) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }
            if ((dirtyFlags & 66L) != 0L) {
                if (responseCountPositive) {
                    dirtyFlags |= 4096L | 1048576L;
                } else {
                    dirtyFlags |= 2048L | 524288L;
                }
            }
            // Example: a count of 3 shows the count text and the label. A count of 1 hides the
            // count (GONE, 8) but keeps the label. A count of 0 makes the results INVISIBLE (4),
            // so they keep their space, and makes the label GONE.
            resultCountVisibility = responseCountGreaterThanOne ? 0 : 8;
            // The text is one less than the count, so a count of 3 reads "2"; it is computed even
            // when the count view is hidden.
            introResponseCountText = String.valueOf(introResponseCount + -1);
            resultLabelVisibility = responseCountPositive ? 0 : 8;
            resultsVisibility = responseCountPositive ? 0 : 4;
        }
        int initialVisibility;
        boolean introducedUserIsCurrentUser;
        int cardColor;
        String introducedFullName;
        String introTextValue;
        String initialValue;
        int bottomLayoutVisibility;
        String introducedImageUrl;
        // 76 covers bits 64, 8 and 4, because the identity check below also depends on the current
        // user id. The avatar, initial and name need only 72 (bits 64 and 8).
        if ((dirtyFlags & 76L) != 0L) {
            if ((dirtyFlags & 72L) != 0L) {
                String introducedFirstName;
                if (introducedUser != null) {
                    // read introducedUser.imageUrl
                    introducedImageUrl = introducedUser.getImageUrl();
                    // read introducedUser.firstName
                    introducedFirstName = introducedUser.getFirstName();
                    // read introducedUser.fullname
                    introducedFullName = introducedUser.getFullName();
                } else {
                    introducedFullName = null;
                    introducedImageUrl = null;
                    introducedFirstName = null;
                }
                // read introducedUser.imageUrl.isEmpty()
                boolean imageUrlIsEmpty = introducedImageUrl != null ? introducedImageUrl.isEmpty() : false;
                if ((dirtyFlags & 72L) != 0L) {
                    if (imageUrlIsEmpty) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                // read introducedUser.firstName.substring(0, 1)
                String firstLetter = introducedFirstName != null && !introducedFirstName.isEmpty() ? introducedFirstName.substring(0, 1) : null;
                // the initial is shown only while there is no image
                initialVisibility = imageUrlIsEmpty ? 0 : 8;
                initialValue = firstLetter != null ? firstLetter.toUpperCase() : null;
            } else {
                // When only the current user id changed, these values stay unset; the 72 block
                // below that would apply them is skipped.
                initialValue = null;
                introducedFullName = null;
                introducedImageUrl = null;
                initialVisibility = 0;
            }
            String introducedUserId = null;
            if (introducedUser != null) {
                // read introducedUser.id
                introducedUserId = introducedUser.getId();
            }
            // A null introduced user or a null id is never treated as the current user.
            introducedUserIsCurrentUser = introducedUserId != null ? introducedUserId.equals(currentUserId) : false;
            if ((dirtyFlags & 76L) != 0L) {
                if (introducedUserIsCurrentUser) {
                    // These bits record the outcome. 2097152, set only when the introduced user is
                    // someone else, is read later to fetch the full name for the you label.
                    dirtyFlags |= 16384L | 4194304L | 16777216L | 67108864L;
                } else {
                    dirtyFlags |= 8192L | 2097152L | 8388608L | 33554432L;
                }
            }
            // The bottom layout is GONE for the user's own introduction and visible otherwise. The
            // intro text and card color switch between the "you" and "him" strings and the
            // ours/others backgrounds.
            bottomLayoutVisibility = introducedUserIsCurrentUser ? 8 : 0;
            introTextValue = introducedUserIsCurrentUser ? this.introText.getResources().getString(R.string.msg_you_introduction)
                    : this.introText.getResources().getString(R.string.msg_him_introduction);
            cardColor = introducedUserIsCurrentUser ? getColorFromResource(this.cardView, R.color.bg_message_ours)
                    : getColorFromResource(this.cardView, R.color.bg_message_others);
        } else {
            initialVisibility = 0;
            bottomLayoutVisibility = 0;
            introducedImageUrl = null;
            introducedUserIsCurrentUser = false;
            initialValue = null;
            cardColor = 0;
            introducedFullName = null;
            introTextValue = null;
        }
        // 100 is bits 64, 32 and 4. The bottom padding depends only on the other user, so it uses
        // 96 (bits 64 and 32).
        if ((dirtyFlags & 100L) != 0L) {
            if ((dirtyFlags & 96L) != 0L) {
                // read otherUser == null
                boolean otherUserIsNull = otherUser == null;
                if ((dirtyFlags & 96L) != 0L) {
                    if (otherUserIsNull) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // With no other user, the bottom layout gets twenty_dp of bottom padding;
                // otherwise it gets the zero dimension.
                bottomPadding = otherUserIsNull ? this.bottomLayout.getResources().getDimension(R.dimen.twenty_dp)
                        : this.bottomLayout.getResources().getDimension(R.dimen.zero);
            }
            String otherUserId = null;
            if (otherUser != null) {
                // read otherUser.id
                otherUserId = otherUser.getId();
            }
            // Follows the same null rule as the introduced user. Bit 32768 marks the not-current
            // case, and the name lookup below depends on it.
            otherUserIsCurrentUser = otherUserId != null ? otherUserId.equals(currentUserId) : false;
            if ((dirtyFlags & 100L) != 0L) {
                if (otherUserIsCurrentUser) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
        }
        // Re-reads the full name when the introduced user is not the current one. For example, on
        // a pass with only bit 4 set, the 72 block left the name null, and this restores it for
        // the you label.
        if ((dirtyFlags & 2097152L) != 0L && introducedUser != null) {
            // read introducedUser.fullname
            introducedFullName = introducedUser.getFullName();
        }
        // read otherUser.fullname
        String otherUserFullName = (dirtyFlags & 32768L) != 0L && otherUser != null ? otherUser.getFullName() : null;
        if ((dirtyFlags & 100L) != 0L) {
            displayName = otherUserIsCurrentUser ? this.displayNameText.getResources().getString(R.string.msg_you) : otherUserFullName;
        }
        // Example: with current id "a" and introduced user id "a" the label gets msg_you, and with
        // id "b" it gets that user's full name. If mask 76 did not match, the value stays null and
        // is never applied.
        String youLabelValue = (dirtyFlags & 76L) != 0L
                ? introducedUserIsCurrentUser ? this.youLabel.getResources().getString(R.string.msg_you) : introducedFullName
                : null;
        if ((dirtyFlags & 72L) != 0L) {
            TextViewBindingAdapter.setText(this.initialText, initialValue);
            this.initialText.setVisibility(initialVisibility);
            TextViewBindingAdapter.setText(this.fullNameText, introducedFullName);
            // Passes the URL together with a grey person drawable taken from the avatar view's
            // resources.
            ImageBindings.loadUrlWithDrawable(this.avatarImage, introducedImageUrl, getDrawableFromResource(this.avatarImage, R.drawable.ic_person_grey_600_24dp));
        }

        // Fonts are set only on full invalidation, because no variable affects them.
        if ((dirtyFlags & 64L) != 0L) {
            FontUtils.setFont(this.actionButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.resultCountText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.resultLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.youLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.fullNameText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.displayNameText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.bottomButton, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 66L) != 0L) {
            resultsLayout.setVisibility(resultsVisibility);
            TextViewBindingAdapter.setText(this.resultCountText, introResponseCountText);
            this.resultCountText.setVisibility(resultCountVisibility);
            this.resultLabel.setVisibility(resultLabelVisibility);
            // The intro text shares the results visibility, so it becomes INVISIBLE when there are
            // no responses.
            this.introText.setVisibility(resultsVisibility);
        }

        if ((dirtyFlags & 76L) != 0L) {
            TextViewBindingAdapter.setText(this.introText, introTextValue);
            TextViewBindingAdapter.setText(this.youLabel, youLabelValue);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            this.cardView.setCardBackgroundColor(cardColor);
        }

        if ((dirtyFlags & 96L) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.bottomLayout, bottomPadding);
        }

        if ((dirtyFlags & 100L) != 0L) {
            TextViewBindingAdapter.setText(this.displayNameText, displayName);
        }

        // Runs the included top line's pending bindings after this layout's, on every pass.
        executeBindingsOn(this.topLineBinding);
    }

    static {
        includes = new IncludedLayouts(16);
        // Registers one include under the view at index 2, the results frame, with its root in
        // slot 15; that is where the constructor reads topLineBinding.
        ListItemUserIntroductionBinding.includes.setIncludes(2, new String[]{"layout_dialog_top_line"}, new int[]{15}, new int[]{R.layout.layout_dialog_top_line});
        viewIds = null;
    }
}
