/*
 * Supplies AppPreferences to the dependency graph by pulling a Context and a SharedPreferences
 * from their providers and passing them to the package-private constructor. Every get() call
 * builds a new object; any single-instance sharing comes from the scope that wraps this factory.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    @Override
    public AppPreferences get() {
        return newAppPreferences();
    }

    /**
     * The asserts only run when assertions are enabled; otherwise a null provider fails later, at
     * get().
     */
    public AppPreferencesFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public AppPreferences newAppPreferences() {
        return new AppPreferences(this.contextProvider.get(), this.preferencesProvider.get());
    }

    public static Factory<AppPreferences> create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        return new AppPreferencesFactory(contextProvider, preferencesProvider);
    }
}
