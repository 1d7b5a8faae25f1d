/*
 * Provides the Notification DAO. A DatabaseHelper drawn from the Provider on each get goes to
 * AppModule.provideNotificationDao, and the returned DAO is checked for null before it is
 * returned.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.Notification;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class NotificationDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<Notification, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<Notification, String> get() {
        return provide();
    }

    /**
     * The asserts guard against a null module or provider only when assertions are on.
     */
    public NotificationDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * If the module returns null, this throws NullPointerException carrying the message below.
     */
    public RuntimeExceptionDao<Notification, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideNotificationDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds one factory per call around the given module and provider.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<Notification, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new NotificationDaoFactory(module, provider);
    }
}
