/*
 * Injects the UserSession held by one Provider into a VerificationActivity's sessionManager field.
 * create builds the injector, and injectMembers calls the provider's get once per call, rejecting
 * a null activity with NullPointerException.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
    /**
     * Yields the UserSession written to sessionManager; it is checked for null only when
     * assertions are enabled.
     */
    private final Provider<UserSession> apiServiceProvider;

    public VerificationActivity_MembersInjector(final Provider<UserSession> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<VerificationActivity> create(
            final Provider<UserSession> apiServiceProvider) {
        return new VerificationActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(final VerificationActivity verificationActivity) {
        if (verificationActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        verificationActivity.sessionManager = apiServiceProvider.get();
    }
}
