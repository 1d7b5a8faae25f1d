/*
 * Decides how a user enters the fixed premium group. A logged-out user is sent to login, a group
 * already stored locally goes straight to main, and otherwise the group is fetched from the
 * premium API. A successful fetch stores the group and opens main; error codes "407", "408" and
 * "410" drive a status screen with a join or re-request button, and "408" and "410" first load the
 * join request details to show elapsed time. Submitting the join form re-enters the status flow as
 * "408", start-over logs out and returns to login, and failed fetch or status calls show a toast
 * and close the screen.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.JoinGroupRequest;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.TimeUtils;
import quaridor.customformfield.model.CustomFormValue;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.quaridor.premiumapp.PremiumApp;
import com.quaridor.premiumapp.data.api.model.GroupJoinRequestInfo;
import com.quaridor.premiumapp.databinding.ActivityPremiumGroupLoadBinding;

import in.bizbrain.connectly.taxorigin.R;

import java.io.IOException;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PremiumGroupLoadActivity extends BaseActivity {

    ActivityPremiumGroupLoadBinding binding;

    @Inject
    ConnectlyApi groupApi;

    @Inject
    UserSession dataStore;

    @Inject
    GroupProvider groupProvider;

    @Inject
    User currentUser;

    private boolean rejectMessageShown = false;
    /**
     * Taken from the premium app component in onCreate before any use; it serves both the group
     * fetch and the join request lookup.
     */
    private com.quaridor.premiumapp.data.PremiumGroupApi joinRequestStore;
    /**
     * Filled by onJoinStatusResponse; while it is null, showJoinStatus shows the plain status text
     * with no time and no re-request button.
     */
    private GroupJoinRequestInfo joinRequestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so a logged-out user never inflates the layout; the
        // return leaves binding unset, which is why nothing below may run.
        if (!getAppComponent().getDataStore().isLoggedIn()) {
            goToLogin();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_group_load);

        joinRequestStore = PremiumApp.get(this).getComponent().getPremiumGroupApi();

        HomeComponent.builder()
                .setComponent(ConnectlyBase.getInstance().getSession())
                .build()
                .injectPremiumGroupLoadActivity(this);

        binding.requestJoinButton.setOnClickListener(PremiumGroupLoadClickListener.create(this));
        binding.logoutButton.setOnClickListener(PremiumGroupLoadViewClickListener.create(this));

        BasicGroup group = groupProvider.getGroupById("d33cd179b71fd29fe4afbd3705786f19");
        // A group already stored locally forwards to main with no request.
        if (group != null) {
            goToMain();
        } else {
            // A reject message from the intent is shown in a dialog first, and only acknowledging
            // it (onRejectAcknowledged) starts the fetch.
            String rejectMessage = getIntent().getStringExtra("invite_reject_message");
            if (!TextUtils.isEmpty(rejectMessage)) {
                rejectMessageShown = true;

                new AlertDialog.Builder(this)
                        .setMessage(rejectMessage)
                        .setPositiveButton(R.string.ok, PremiumGroupLoadDialogListener.create(this))
                        .show();
            } else {
                applyWindowInsets();
            }
        }
    }

    void onRequestJoinClick(View view) {
        // Submits the join form data stored on the current user.
        submitJoinForm(currentUser.getJoinFormData());
    }

    void onStartOverClick(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.start_over)
                .setMessage(R.string.msg_start_over_confirmation)
                .setPositiveButton(R.string.action_yes, PremiumGroupLoadDialogClickListener.create(this))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    final void onStartOverConfirmed(DialogInterface dialog, int button) {
        // Logs out before opening login and finishing this screen.
        dataStore.logout();

        goToLogin();
    }

    void onRejectAcknowledged(DialogInterface dialog, int which) {
        applyWindowInsets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 11 and 12 are handled. A cancelled 12 closes the screen, and any
        // other non-OK result hides the progress.
        if (requestCode == 11 || requestCode == 12) {
            if (resultCode == RESULT_OK) {
                CustomFormValue groupMemberData = Parcels.unwrap(data.getParcelableExtra("extra_form_value"));
            } else if (requestCode == 12 && resultCode == RESULT_CANCELED) {
                finish();
            } else {
                setProgressVisible(false);
            }
        }
    }

    private void applyWindowInsets() {
        // Shows progress and fetches the group by the fixed id on an io thread. Results and
        // failures reach the two listeners on the main thread.
        setProgressVisible(true);

        subscriptions.add(joinRequestStore.getGroup("d33cd179b71fd29fe4afbd3705786f19")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PremiumGroupLoadResultListener.create(this),
                        PremiumGroupLoadFailureListener.create(this)));
    }

    void onGroupLoadResponse(RestResponse response) {
        // Success saves the group locally, so the check in onCreate skips the fetch next time, and
        // then opens main. Auth errors go to login. "408" and "410" first fetch the join request
        // details, and any other code, including "407", goes straight to showJoinStatus with the
        // server message.
        if (response.isSuccess()) {
            groupProvider.saveGroup((BasicGroup) response.getData());

            goToMain();
        } else {
            if (response.isAuthError()) {
                goToLogin();
            } else {
                String errorCode = response.getErrorCode();
                if (errorCode.equals("410") || errorCode.equals("408")) {
                    requestJoinWithStatus(errorCode);
                } else {
                    showJoinStatus(errorCode, response.getMessage());
                }
            }
        }
    }

    void onGroupLoadError(Throwable throwable) {
        // An IOException is reported as a network error and anything else as a server error;
        // either way the screen closes.
        if (throwable instanceof IOException) {
            showToastRes(R.string.msg_network_error);
        } else {
            showToastRes(R.string.msg_server_error);
        }

        finish();
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Always records the screen against AppConfig.premiumGroupId and returns true.
        EventTracker.trackScreenWithId(getClass().getSimpleName(), AppConfig.premiumGroupId);
        return true;
    }


    private void goToLogin() {
        // Both navigation helpers finish this screen after starting the next, so back does not
        // return here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);

        finish();
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    // "407": join request needed, "408": join requested, "410": join rejected
    private void showJoinStatus(String errorCode, String message) {
        String statusMessage;

        if (errorCode.equals("407")) {
            binding.messageText.setText(R.string.message_request_group_join);
            binding.requestJoinButton.setVisibility(View.VISIBLE);
            binding.requestJoinButton.setText(R.string.btn_request_join);
        } else if (errorCode.equals("410") || errorCode.equals("408")) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when a re-request button appears below.
            binding.requestJoinButton.setVisibility(View.INVISIBLE);

            if (errorCode.equals("408")) {
                statusMessage = getString(R.string.message_group_join_requested);
            } else {
                statusMessage = getString(R.string.message_group_join_rejected);
            }

            // With request details, the text includes when the request was last updated. Under an
            // hour uses the just-now string; otherwise the formatted elapsed time plus " ago" is
            // used, so 90 minutes gives formatElapsed of 90 minutes followed by " ago".
            if (joinRequestInfo != null) {
                long elapsed = TimeUtils.now() - joinRequestInfo.getUpdatedOn();
                if (elapsed >= DateUtils.HOUR_IN_MILLIS) {
                    statusMessage = getString(
                            errorCode.equals("408")
                                    ? R.string.message_group_join_requested_with_time
                                    : R.string.message_group_join_rejected_with_time,
                            DateTimeUtils.formatElapsed(elapsed) + " ago");
                } else {
                    statusMessage = getString(errorCode.equals("408")
                                    ? R.string.message_group_join_requested_with_time
                                    : R.string.message_group_join_rejected_with_time,
                            getString(R.string.just_now));
                }

                // Re-requesting is offered only while the activity count is below 3: counts 0, 1
                // and 2 show the button, and 3 or more leave it hidden.
                if (joinRequestInfo.getActivityCount() < 3) {
                    binding.requestJoinButton.setVisibility(View.VISIBLE);
                    binding.requestJoinButton.setText(R.string.btn_rerequest);
                }
            }

            binding.messageText.setText(statusMessage);
        } else {
            // Any other code shows the server's message as it is and hides the join button.
            binding.messageText.setText(message);
            binding.requestJoinButton.setVisibility(View.INVISIBLE);
        }

        // Every branch ends by hiding the progress shown by the fetch or join call.
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        binding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void requestJoinWithStatus(String errorCode) {
        // Fetches the join request for the fixed id. The error code is bound into the response
        // handler at creation, so the status screen later knows whether to show requested or
        // rejected text.
        subscriptions.add(joinRequestStore.getGroupJoinRequest("d33cd179b71fd29fe4afbd3705786f19")
                .compose(new RetrofitTransformer())
                .subscribe(
                        PremiumGroupLoadStringResponseHandler.create(this, errorCode),
                        PremiumGroupLoadThrowableHandler.create(this)));
    }

    void onJoinStatusResponse(String errorCode, RestResponse response) {
        // Only success stores the details and renders the status. The message is null because the
        // text for "408" and "410" comes from string resources.
        if (response.isSuccess()) {
            joinRequestInfo = (GroupJoinRequestInfo) response.getData();
            showJoinStatus(errorCode, null);
        }
    }

    void onJoinStatusError(Throwable throwable) {
        // Same handling as onGroupLoadError: the toast matches the failure type and the screen
        // closes.
        if (throwable instanceof IOException) {
            showToastRes(R.string.msg_network_error);
        } else {
            showToastRes(R.string.msg_server_error);
        }

        finish();
    }

    private void submitJoinForm(CustomFormV2 customFormV2) {
        // Shows progress and sends a JoinGroupRequest built from the fixed group id and the user's
        // form.
        setProgressVisible(true);

        subscriptions.add(groupApi.joinGroup(new JoinGroupRequest("d33cd179b71fd29fe4afbd3705786f19",
                customFormV2))
                .compose(new RetrofitTransformer())
                .subscribe(
                        PremiumGroupLoadResponseHandler.create(this),
                        PremiumGroupLoadErrorHandler.create(this)));
    }

    void onJoinRequestResponse(RestResponse response) {
        // Success re-reads the request details under "408" to show the requested state. Failure
        // shows the server message and falls back to the "407" request-join state so the user can
        // try again.
        if (response.isSuccess()) {
            requestJoinWithStatus("408");
        } else {
            showSnackbar(response.getMessage());

            showJoinStatus("407", null);
        }
    }

    void onJoinRequestError(Throwable throwable) {
        // A transport failure also returns the screen to the "407" state with the join button
        // visible.
        showSnackbar(throwable.getLocalizedMessage());

        showJoinStatus("407", null);
    }
}
