package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.databinding.LoginBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

/**
 * First screen of a logged-out user: the mobile number entered here is sent for a verification
 * code, and VerificationActivity takes over with the answer.
 */
public class LoginActivity extends BaseActivity {

    private LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.loginButton.setOnClickListener(LoginClickListener.create(this));
    }

    static void onLoginClick(LoginActivity activity, View view) {
        activity.requestVerificationCode(activity.binding.mobileNumberInput.getText().toString().trim());
    }

    private void requestVerificationCode(String mobileNumber) {
        setLoading(true);
        subscriptions.add(getAppComponent().getApiService()
                .verifyMobile(mobileNumber, "+91", AppConfig.premiumGroupId, 1, AppConfig.versionCode)
                .compose(new RetrofitTransformer<>())
                .subscribe(LoginResponseAction.create(this, mobileNumber), LoginErrorAction.create(this)));
    }

    static void onLoginResponse(LoginActivity activity, String mobileNumber, RestResponse response) {
        activity.setLoading(false);
        if (response.isSuccessful()) {
            activity.startActivity(new Intent(activity, VerificationActivity.class)
                    .putExtra("mobile_number", mobileNumber)
                    .putExtra("verification_response", Parcels.wrap(response.getData())));
        } else {
            activity.showSnackbar(response.getMessage());
        }
    }

    static void onLoginError(LoginActivity activity, Throwable error) {
        activity.setLoading(false);
        activity.showSnackbar(error.getLocalizedMessage());
    }

    private void setLoading(boolean loading) {
        binding.loginButton.setEnabled(!loading);
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
