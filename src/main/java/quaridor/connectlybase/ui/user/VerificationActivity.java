/*
 * Lets the user type a four-digit code sent by SMS to a mobile number, or reads it from the
 * incoming SMS, and sends it to the server to log in. onCreate takes the number and an earlier
 * verification response from the intent, then runs a 30-second countdown while the four code
 * fields stay locked. A matching SMS or the end of the countdown unlocks them and shows the verify
 * and resend controls. A successful login opens home or profile update, and resending fetches a
 * new token and restarts the countdown.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.LoginResponse;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.VerificationResponse;
import quaridor.connectlybase.databinding.VerificationBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.JsonUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationActivity extends BaseActivity {

    /**
     * Two screen states. PROGRESS locks and clears the code fields while the countdown runs. DONE
     * unlocks them and shows the verify and resend controls.
     */
    private static final int STATE_PROGRESS = 0;
    private static final int STATE_DONE = 1;
    /**
     * Sets the length of each fresh countdown and the scale of the progress bar: at 30000 ms
     * remaining the bar shows 0, and at 0 ms it shows 100.
     */
    private final int timeoutMillis = 30000;
    @Inject
    UserSession sessionManager;
    private VerificationBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * The mobile token sent with the code to loginV2; it is replaced whenever a resend succeeds.
     */
    private String verificationToken;
    private String mobileNumber;
    /**
     * A regular expression built from a string resource and the app name. Incoming SMS bodies are
     * split on it, and the code is read from the text after the first match.
     */
    private String smsPattern;
    private VerificationResponse verificationResponse;
    /**
     * The current state and the remaining countdown milliseconds. Both are written to the saved
     * instance bundle so a recreated activity resumes where it stopped.
     */
    private int state;
    private long progressMillis;
    // Moves the focus between the four code fields while digits are typed or deleted
    private TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Finds which field changed by comparing the hash code of its Editable with that of s,
        // then moves focus forward when text is added. When a field holds more than one character,
        // only the first is kept, and the second goes to the next field if that field is empty.
        // For example, otp1 holding "57" becomes "5", and otp2 gets "7". Each setText call
        // re-enters this watcher for the field it changes. otp4 has no branch here, so its text is
        // left as typed.
        public void afterTextChanged(Editable s) {
            if (s.toString().length() >= 1) {
                if (binding.otp1Input.getText().hashCode() == s.hashCode()) {
                    String code = binding.otp1Input.getText().toString();
                    if (code.length() > 1) {
                        char cd1 = code.charAt(0);
                        binding.otp1Input.setText(String.valueOf(cd1));
                        String otp2 = binding.otp2Input.getText().toString();
                        if (otp2.isEmpty()) {
                            char cd2 = code.charAt(1);
                            binding.otp2Input.setText(String.valueOf(cd2));
                        }
                    }
                    binding.otp2Input.requestFocus();
                    binding.otp2Input.setSelection(binding.otp2Input.getText().toString().length());
                } else if (binding.otp2Input.getText().hashCode() == s.hashCode()) {
                    String code = binding.otp2Input.getText().toString();
                    if (code.length() > 1) {
                        char cd1 = code.charAt(0);
                        binding.otp2Input.setText(String.valueOf(cd1));
                        String otp3 = binding.otp3Input.getText().toString();
                        if (otp3.isEmpty()) {
                            char cd2 = code.charAt(1);
                            binding.otp3Input.setText(String.valueOf(cd2));
                        }
                    }
                    binding.otp3Input.requestFocus();
                    binding.otp3Input.setSelection(binding.otp3Input.getText().toString().length());
                } else if (binding.otp3Input.getText().hashCode() == s.hashCode()) {
                    String code = binding.otp3Input.getText().toString();
                    if (code.length() > 1) {
                        char cd1 = code.charAt(0);
                        binding.otp3Input.setText(String.valueOf(cd1));
                        String otp4 = binding.otp4Input.getText().toString();
                        if (otp4.isEmpty()) {
                            char cd2 = code.charAt(1);
                            binding.otp4Input.setText(String.valueOf(cd2));
                        }
                    }
                    binding.otp4Input.requestFocus();
                    binding.otp4Input.setSelection(binding.otp4Input.getText().toString().length());
                }
            } else if (s.toString().length() == 0) {
                // Emptying a field sends focus to the one before it, with the cursor at the end of
                // that field's text; otp1 has no earlier field and keeps focus.
                if (binding.otp2Input.getText().hashCode() == s.hashCode()) {
                    binding.otp1Input.requestFocus();
                    binding.otp1Input.setSelection(binding.otp1Input.getText().toString().length());
                } else if (binding.otp3Input.getText().hashCode() == s.hashCode()) {
                    binding.otp2Input.requestFocus();
                    binding.otp2Input.setSelection(binding.otp2Input.getText().toString().length());
                } else if (binding.otp4Input.getText().hashCode() == s.hashCode()) {
                    binding.otp3Input.requestFocus();
                    binding.otp3Input.setSelection(binding.otp3Input.getText().toString().length());
                }
            }
        }
    };
    // Reads the verification code from an incoming SMS and submits it
    BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // The SMS_RECEIVED broadcast carries the raw messages as a "pdus" array. If
                    // that extra is missing, pdus.length throws, and the catch below only prints
                    // the error.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    SmsMessage[] messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < messages.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        // split treats smsPattern as a regular expression. For a body where the
                        // pattern matches and is followed by " 4821 ...", the second piece trims
                        // to "4821 ...", and its first four characters, 4821, become the code.
                        // Bodies without a match give one piece and are skipped, as is text
                        // shorter than four characters.
                        String[] str = messages[i].getMessageBody().split(smsPattern);
                        if (str.length > 1) {
                            String senderStr = str[1].trim();
                            if (senderStr.length() >= 4) {
                                String verificationCode = senderStr.substring(0, 4);
                                // The code is submitted first, then shown in the fields.
                                // setState(STATE_DONE) unlocks the fields without clearing them,
                                // so the filled digits stay visible, and the countdown is stopped
                                // early.
                                verifyCode(verificationCode);
                                fillCodeFields(verificationCode);
                                cancelTimer();
                                setState(STATE_DONE);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectVerification(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verification);
        mobileNumber = getIntent().getStringExtra("mobile_number");
        // Without a mobile number or a verification response there is nothing to verify, so the
        // activity closes and returns before any listener or timer is set up.
        if (TextUtils.isEmpty(mobileNumber)) {
            finish();
            return;
        }
        // The number is shown with a fixed +91 prefix, and requestNewCode also sends "+91" as the
        // country code.
        binding.titleText.setText("+91 " + mobileNumber);
        verificationResponse = Parcels.unwrap(getIntent().getParcelableExtra("verification_response"));
        if (verificationResponse == null) {
            finish();
            return;
        }
        verificationToken = verificationResponse.getMobileToken();
        smsPattern = getString(R.string.sms_pattern, verificationResponse.getAppName());

        // A fresh start runs the full 30-second countdown. After recreation, the saved state is
        // reapplied and the timer restarts only if it was still in progress, using the saved
        // remaining time. For example, 12500 ms left resumes at 00:12 with the bar at 58.
        if (savedInstanceState == null) {
            setState(STATE_PROGRESS);
            startCountdown(timeoutMillis);
        } else {
            state = savedInstanceState.getInt("state_status");
            progressMillis = savedInstanceState.getLong("state_progress_millis");
            setState(state);
            if (state == STATE_PROGRESS) {
                startCountdown(progressMillis);
            }
        }
        // Pressing DEL on an empty field changes no text, so the watcher never fires; each of
        // these key listeners moves focus to the previous field instead. Returning false lets the
        // key event continue to the field's normal handling.
        binding.otp2Input.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp2Input.getText().toString().isEmpty()) {
                        binding.otp1Input.requestFocus();
                        binding.otp1Input.setSelection(binding.otp1Input.getText().toString().length());
                    }
                }
                return false;
            }
        });

        binding.otp3Input.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp3Input.getText().toString().isEmpty()) {
                        binding.otp2Input.requestFocus();
                        binding.otp2Input.setSelection(binding.otp2Input.getText().toString().length());
                    }
                }
                return false;
            }
        });

        binding.otp4Input.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp4Input.getText().toString().isEmpty()) {
                        binding.otp3Input.requestFocus();
                        binding.otp3Input.setSelection(binding.otp3Input.getText().toString().length());
                    }
                }
                return false;
            }
        });
        // The watchers are attached after setState, so the clearing done by STATE_PROGRESS during
        // start-up does not trigger the focus logic.
        binding.otp1Input.addTextChangedListener(textWatcher);
        binding.otp2Input.addTextChangedListener(textWatcher);
        binding.otp3Input.addTextChangedListener(textWatcher);
        binding.otp4Input.addTextChangedListener(textWatcher);
        try {
            binding.verifyButton.setOnClickListener(this::onSubmitClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.resendButton.setOnClickListener(this::onResendClick);
        binding.backImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * getEnteredCode returns null when any field is empty. verifyCode treats null like an empty
     * code and stops before contacting the server.
     */
    void onSubmitClick(View view) {
        try {
            verifyCode(getEnteredCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onResendClick(View view) {
        requestNewCode();
    }

    void onCloseClick(View view) {
        finish();
    }

    /**
     * Joins the four fields in order; for example, 4, 8, 2 and 1 give "4821". If any field is
     * empty, it shows an error toast and returns null.
     */
    private String getEnteredCode() {
        String code = binding.otp1Input.getText().toString();
        String code1 = binding.otp2Input.getText().toString();
        String code2 = binding.otp3Input.getText().toString();
        String code3 = binding.otp4Input.getText().toString();
        if (code.isEmpty() || code1.isEmpty() || code2.isEmpty() || code3.isEmpty()) {
            showToastRes(R.string.error_enter_verification_code);
            return null;
        }
        return code + code1 + code2 + code3;
    }

    /**
     * Records the starting duration so progressMillis is set even before the first tick, and draws
     * the timer text at once. Each 1000 ms tick updates progressMillis and the display, and
     * onFinish switches to STATE_DONE.
     */
    private void startCountdown(long durationMillis) {
        progressMillis = durationMillis;
        updateCountdownText(durationMillis);
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressMillis = millisUntilFinished;
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setState(STATE_DONE);
            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss and sets the bar to the elapsed share of timeoutMillis.
     * For 12500 ms, minutes is 0 and seconds is 12, giving "00:12". The bar is (30000 - 12500) /
     * 30000 * 100 = 58.3, truncated to 58.
     */
    private void updateCountdownText(long millisUntilFinished) {
        int minutes = (int) (millisUntilFinished / (60 * 1000));
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        binding.otpProgress.setProgress((int) ((timeoutMillis - millisUntilFinished) / (double) timeoutMillis * 100));
        binding.timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
    }

    /**
     * PROGRESS disables and empties all four fields and shows only the countdown layout. DONE
     * enables the fields, swaps the countdown for the verify and resend layouts, focuses the first
     * field and asks for the soft keyboard. Any other value changes no views but is still stored
     * in state.
     */
    private void setState(int state) {
        if (state == STATE_PROGRESS) {
            binding.otp1Input.setEnabled(false);
            binding.otp2Input.setEnabled(false);
            binding.otp3Input.setEnabled(false);
            binding.otp4Input.setEnabled(false);
            binding.otp1Input.setText("");
            binding.otp2Input.setText("");
            binding.otp3Input.setText("");
            binding.otp4Input.setText("");
            binding.otpProgressLayout.setVisibility(View.VISIBLE);
            binding.verifyLayout.setVisibility(View.GONE);
            binding.resendLayout.setVisibility(View.GONE);
        } else if (state == STATE_DONE) {
            binding.otp1Input.setEnabled(true);
            binding.otp2Input.setEnabled(true);
            binding.otp3Input.setEnabled(true);
            binding.otp4Input.setEnabled(true);
            binding.otpProgressLayout.setVisibility(View.GONE);
            binding.verifyLayout.setVisibility(View.VISIBLE);
            binding.resendLayout.setVisibility(View.VISIBLE);
            binding.otp1Input.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.otp1Input, 1);
        }
        this.state = state;
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.scrollView};
    }

    /**
     * The SMS receiver is registered only between onStart and onStop, so codes are read
     * automatically only while the screen is visible. The two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * Sends its own screen event with the mobile number as a parameter, then returns true.
     */
    @Override
    protected boolean isTrackingDisabled() {
        EventTracker.trackScreenWithParams(getClass().getSimpleName(), new HashMap<String, String>() {
            {
                put("mobile", mobileNumber);
            }
        });
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsReceiver);
    }

    /**
     * Stops the countdown so its ticks and onFinish no longer update views after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * An empty or null code only shows a toast. Otherwise the current verificationToken is sent,
     * so a token replaced by a resend is used for the next submit.
     */
    private void verifyCode(String verificationCode) {
        try {
            if (TextUtils.isEmpty(verificationCode)) {
                showToastRes(R.string.enter_verification_code);
                return;
            }
            verifyWithServer(verificationToken, verificationCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the attempt, switches the submit area to loading, then calls loginV2 with the token,
     * the code, the Android id, a fixed 1, the version code and the premium group id. The request
     * runs on the io scheduler, and results return on the main thread, so handleLoginResponse and
     * handleError can touch views.
     */
    private void verifyWithServer(String mobileToken, String verificationCode) {
        AnalyticsEvents.logVerifyMobile(mobileNumber, verificationCode);
        setSubmitLoading(true);
        subscriptions.add(getAppComponent().getApiService().loginV2(mobileToken,
                verificationCode, AppUtils.getAndroidId(this), 1, AppConfig.versionCode, AppConfig.premiumGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoginResponse,
                        this::handleError));
    }

    /**
     * Ends the loading state before anything else. On success, the response type picks the route.
     * Type 3 logs the login and saves the user, which opens home. Type 1 opens profile update only
     * when a user is present and otherwise shows a failure snackbar. Any other type logs the login
     * and opens profile update.
     */
    void handleLoginResponse(RestResponse<LoginResponse> response) {
        setSubmitLoading(false);
        if (response.isSuccessful()) {
            LoginResponse loginResponse = response.getData();
            User user = loginResponse.getUser();
            Log.d("formNull..............", JsonUtils.toJson(user));
            if (loginResponse.getType() == 3) {
                AnalyticsEvents.logLogin(user.getMobile());
                saveLoggedInUser(user);
            } else if (loginResponse.getType() == 1) {
                if (user != null) {
                    openProfileUpdate(user);
                } else {
                    showSnackbar("Verification Failed...");
                }
            } else {
                AnalyticsEvents.logLogin(user.getMobile());
                openProfileUpdate(user);
            }
        } else {
            // Error codes "435" and "436" show the message as HTML in a dialog that cannot be
            // cancelled by tapping outside, with tappable links, plus a snackbar. Any other code
            // shows only the snackbar.
            if (response.getErrorCode().equals("435")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(VerificationActivity.this).setTitle("Error").setCancelable(false)
                        .setPositiveButton("Ok", (dialog, which) -> dialog.cancel()).create();
                TextView alert = new TextView(alertDialog.getContext());
                alert.setText(fromHtml(response.getMessage()));
                alert.setMovementMethod(LinkMovementMethod.getInstance());
                alert.setPadding(10, 10, 10, 10);
                alertDialog.setView(alert);
                alertDialog.show();
                showSnackbar(response.getMessage());

            } else if (response.getErrorCode().equals("436")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(VerificationActivity.this).setTitle("Error").setCancelable(false)
                        .setPositiveButton("Ok", (dialog, which) -> dialog.cancel()).create();
                TextView alert = new TextView(alertDialog.getContext());
                alert.setText(fromHtml(response.getMessage()));
                alert.setMovementMethod(LinkMovementMethod.getInstance());
                alert.setPadding(10, 10, 10, 10);
                alertDialog.setView(alert);
                alertDialog.show();
                showSnackbar(response.getMessage());
            } else
                showSnackbar(response.getMessage());
        }
    }

    /**
     * Any failure ends the screen. An IOException shows the network error toast; any other error
     * is logged and shows the server error toast. finish then closes the activity.
     */
    void handleError(Throwable e) {
        if (e instanceof IOException) {
            showToastRes(R.string.msg_network_error);
        } else {
            Log.e("Error:::", "Occured:::::", e);
            showToastRes(R.string.msg_server_error);
        }
        finish();
    }

    static void onErrorDialogDismissed(android.content.DialogInterface dialog, int which) { dialog.cancel(); }

    /**
     * Uses the fromHtml form that takes a mode from Android N onward, and the older
     * single-argument form before that. Any exception is printed and null is returned, which
     * setText shows as empty text.
     */
    public static Spanned fromHtml(String html) {
        Spanned result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * While submitting, resend is disabled and the verify button is replaced by a spinner.
     * INVISIBLE keeps the button's space, so the layout does not shift.
     */
    private void setSubmitLoading(boolean isLoading) {
        if (isLoading) {
            binding.resendButton.setEnabled(false);
            binding.verifyButton.setVisibility(View.INVISIBLE);
            binding.verifyProgress.setVisibility(View.VISIBLE);
        } else {
            binding.resendButton.setEnabled(true);
            binding.verifyButton.setVisibility(View.VISIBLE);
            binding.verifyProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands over the user wrapped with Parcels, plus the premium group id, then finishes so Back
     * does not return to the code screen.
     */
    private void openProfileUpdate(User user) {
        startActivity(new Intent(this, ProfileUpdateActivity.class)
                .putExtra("extra_user", Parcels.wrap(user))
                .putExtra("extra_group_profile_id", AppConfig.premiumGroupId));
        finish();
    }

    /**
     * Saves the user and app version and notifies the login listener before opening home. NEW_TASK
     * combined with CLEAR_TASK starts home in a cleared task, which also removes this activity.
     */
    private void saveLoggedInUser(User user) {
        sessionManager.saveUser(user);
        sessionManager.saveAppVersion();
        getDataComponent().getLoginListener().onLoggedIn();
        startActivity(new Intent(AppConfig.homeAction)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Disables verify while the request runs. The request passes through RetrofitTransformer
     * before its result reaches handleVerificationResponse or handleRequestFailure.
     */
    private void requestNewCode() {
        setResendLoading(true);
        subscriptions.add(getAppComponent().getApiService().verifyMobile(mobileNumber, "+91", AppConfig.premiumGroupId, 1, AppConfig.versionCode)
                .compose(new RetrofitTransformer<RestResponse<VerificationResponse>>())
                .subscribe(this::handleVerificationResponse,
                        this::handleRequestFailure));
    }

    /**
     * A successful resend replaces the response, token and SMS pattern before restarting, so later
     * SMS and submits use the new values. STATE_PROGRESS then clears and locks the fields, and a
     * full 30-second countdown starts. A failed resend only shows the message.
     */
    void handleVerificationResponse(RestResponse<VerificationResponse> response) {
        setResendLoading(false);
        if (response.isSuccessful()) {
            verificationResponse = response.getData();
            verificationToken = verificationResponse.getMobileToken();
            smsPattern = getString(R.string.sms_pattern, verificationResponse.getAppName());
            setState(STATE_PROGRESS);
            startCountdown(timeoutMillis);
        } else {
            showSnackbar(response.getMessage());
        }
    }

    /**
     * Ends the resend loading state and shows the throwable's localized message. Unlike
     * handleError on the login path, it keeps the screen open.
     */
    void handleRequestFailure(Throwable e) {
        setResendLoading(false);
        showSnackbar(e.getLocalizedMessage());
    }

    /**
     * Mirrors setSubmitLoading: while resending, verify is disabled and the resend button is
     * swapped for a spinner.
     */
    private void setResendLoading(boolean isLoading) {
        if (isLoading) {
            binding.verifyButton.setEnabled(false);
            binding.resendButton.setVisibility(View.INVISIBLE);
            binding.resendProgress.setVisibility(View.VISIBLE);
        } else {
            binding.verifyButton.setEnabled(true);
            binding.resendButton.setVisibility(View.VISIBLE);
            binding.resendProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects at least four characters and puts one in each field; the SMS receiver calls it only
     * with a four-character substring. Each setText runs the text watcher for that field.
     */
    private void fillCodeFields(String message) {
        binding.otp1Input.setText(String.valueOf(message.charAt(0)));
        binding.otp2Input.setText(String.valueOf(message.charAt(1)));
        binding.otp3Input.setText(String.valueOf(message.charAt(2)));
        binding.otp4Input.setText(String.valueOf(message.charAt(3)));
    }

    /**
     * Writes the state and the remaining milliseconds under the keys that onCreate reads back on
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("state_status", state);
        outState.putLong("state_progress_millis", progressMillis);
        super.onSaveInstanceState(outState);
    }
}
