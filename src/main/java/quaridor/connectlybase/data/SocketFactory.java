/*
 * Provides a Socket.IO client socket to Dagger by passing the AppHelper from its provider to the
 * module's socket builder. Each provide() asks the module again, and get() forwards to provide()
 * for the raw Factory interface.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.utils.AppHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketFactory implements Factory {
    private final AppModule module;
    private final Provider<AppHelper> settingsProvider;

    public SocketFactory(AppModule module, Provider<AppHelper> settingsProvider) {
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public io.socket.client.Socket provide() {
        // The AppHelper is fetched before the module call, and a null socket from the module
        // throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideSocket(this.settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<io.socket.client.Socket> create(AppModule module, Provider<AppHelper> settingsProvider) {
        return new SocketFactory(module, settingsProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
