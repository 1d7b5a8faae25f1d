/*
 * Shows a compact profile dialog for one BasicUser, from which the user can open the full profile,
 * a personal chat or a full-screen image. newInstance packs the user and two flags into the
 * fragment arguments. onCreateDialog unpacks them into the user and groupProfileId fields, which
 * the click handlers and isScreenTracked later read. The flags decide whether the info and message
 * buttons are wired or hidden, and the image becomes clickable only when the user has a non-empty
 * image URL.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.HashMap;

public class UserProfileDialogFragment extends BaseFragment {
    /**
     * Set in onCreateDialog from the arguments. It stays null until then, and isScreenTracked
     * relies on that to skip tracking.
     */
    private BasicUser user;
    private String groupProfileId;

    /**
     * Values go into the arguments Bundle rather than into fields, so they are still there when
     * the fragment is recreated. BasicUser is stored through a Parcels wrapper.
     */
    public static UserProfileDialogFragment newInstance(final BasicUser basicUser,
                                                        final String groupProfileId, boolean allowPersonalChat, boolean allowProfileDetails) {
        final UserProfileDialogFragment dialogFragment = new UserProfileDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("basic_user", Parcels.wrap(basicUser));
        bundle.putString("group_profile_id", groupProfileId);
        bundle.putBoolean("allow_personal_chat", allowPersonalChat);
        bundle.putBoolean("allow_profile_details", allowProfileDetails);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Reads back the keys that newInstance wrote; a fragment not built through newInstance has
        // no arguments, and these reads then fail.
        user = (BasicUser) Parcels.unwrap(this.getArguments().getParcelable("basic_user"));
        groupProfileId = this.getArguments().getString("group_profile_id");
        final View dialogView = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_user_profile, null);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.profileImage);
        final ImageButton messageButton = (ImageButton) dialogView.findViewById(R.id.message);
        final ImageButton messageInfo = (ImageButton) dialogView.findViewById(R.id.profileInfo);
        messageButton.setColorFilter(this.getResources().getColor(R.color.grey_600));
        messageInfo.setColorFilter(this.getResources().getColor(R.color.grey_600));
        boolean allowProfileDetails = this.getArguments().getBoolean("allow_profile_details");
        if (allowProfileDetails) {
            messageInfo.setOnClickListener(view -> UserProfileDialogFragment.this.openUserProfile(view));
        } else {
            messageInfo.setVisibility(View.GONE);
        }
        boolean allowPersonalChat = this.getArguments().getBoolean("allow_personal_chat");
        if (allowPersonalChat) {
            // The captured allowProfileDetails flag is passed on to PersonalChatActivity as the
            // allow_profile_details extra.
            messageButton.setOnClickListener(view -> UserProfileDialogFragment.this.openPersonalChat(allowProfileDetails, view));
        } else {
            messageButton.setVisibility(View.GONE);
        }
        final TextView textView = (TextView) dialogView.findViewById(R.id.name);
        textView.setText(user.getFullName());
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(1);
        // Color value 0 has zero alpha, so the window background is fully transparent and only the
        // inflated layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(dialogView);
        ImageBindings.loadUrl(imageView, user.getImageUrl());
        // loadUrl runs even when the URL is empty, but the click handler that opens the full-size
        // image is attached only when there is a URL to show.
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            imageView.setOnClickListener(view -> UserProfileDialogFragment.this.openProfileImage(view));
        }
        return dialog;
    }

    private void openUserProfile(final View view) {
        final Intent intent = new Intent(this.getActivity(), UserProfileActivity.class);
        // groupProfileId may be null, in which case the extra is sent as null.
        intent.putExtra("extra_basic_user", Parcels.wrap(user));
        intent.putExtra("extra_group_profile_id", groupProfileId);
        this.startActivity(intent);
    }

    final void openPersonalChat(final boolean allowProfileDetails, final View view) {
        final Intent intent = new Intent(this.getActivity(), PersonalChatActivity.class);
        // Only the user id is sent here, whereas openUserProfile sends the whole wrapped user.
        intent.putExtra("extra_user_id", user.getId());
        intent.putExtra("allow_profile_details", allowProfileDetails);
        this.startActivity(intent);
    }

    private void openProfileImage(final View view) {
        final Intent intent = new Intent(this.getActivity(), ImageViewActivity.class);
        intent.putExtra("extra_image_url", user.getImageUrl());
        intent.putExtra("extra_title", user.getFullName());
        this.startActivity(intent);
    }

    @Override
    protected boolean isScreenTracked() {
        // Returns false, and sends no screen event, until onCreateDialog has set user. When an
        // event is sent, it carries group_id only if groupProfileId is non-null.
        boolean isScreenTracked = this.user != null;
        if (isScreenTracked) {
            EventTracker.trackScreenWithParams(this.getClass().getSimpleName(), new HashMap<String, String>() {
                {
                    this.put("user_id", UserProfileDialogFragment.this.user.getId());
                    if (UserProfileDialogFragment.this.groupProfileId != null) {
                        this.put("group_id", UserProfileDialogFragment.this.groupProfileId);
                    }
                }
            });
        }
        return isScreenTracked;
    }
}
