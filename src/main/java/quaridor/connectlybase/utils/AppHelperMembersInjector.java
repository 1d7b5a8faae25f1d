/*
 * Dagger members injector that fills an AppHelper's sharedPreferences, settings and context fields
 * from three providers. Each injectFields call asks every provider again, so what an instance
 * receives depends on each provider's own scoping.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppHelperMembersInjector implements MembersInjector {
    private final Provider<SharedPreferences> sharedPrefsProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<Context> contextProvider;

    /**
     * Implements the raw MembersInjector, so this casts; passing anything but an AppHelper throws
     * ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((AppHelper) instance);
    }

    public AppHelperMembersInjector(Provider<SharedPreferences> sharedPrefsProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<Context> contextProvider) {
        // These asserts only run when assertions are enabled.
        assert sharedPrefsProvider != null;
        this.sharedPrefsProvider = sharedPrefsProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns the raw-typed injector as MembersInjector<AppHelper>, hence the suppressed unchecked
     * warning.
     */
    @SuppressWarnings("unchecked")
    public static MembersInjector<AppHelper> create(Provider<SharedPreferences> sharedPrefsProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<Context> contextProvider) {

        return new AppHelperMembersInjector(sharedPrefsProvider, settingsProvider, contextProvider);
    }

    public void injectFields(AppHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.sharedPreferences = sharedPrefsProvider.get();
        instance.settings = settingsProvider.get();
        instance.context = contextProvider.get();
    }
}
