/*
 * Yields the NotificationRingtone DAO by passing a DatabaseHelper, requested anew on each get, to
 * AppModule.provideRingtoneDao and returning the result only if it is non-null.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.NotificationRingtone;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class RingtoneDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<NotificationRingtone, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<NotificationRingtone, String> get() {
        return provide();
    }

    /**
     * Null arguments are rejected here only under enabled assertions; otherwise they fail on the
     * first provide.
     */
    public RingtoneDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * If the module returns null, this raises NullPointerException with this message.
     */
    public RuntimeExceptionDao<NotificationRingtone, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideRingtoneDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call wraps the arguments in a separate factory instance.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<NotificationRingtone, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new RingtoneDaoFactory(module, provider);
    }
}
