/*
 * Builds the UpdateEventHandler for Dagger from eleven inputs: the module plus ten providers.
 * provide() calls get() on nine of the providers, left to right in argument order. It passes those
 * results, plus a lazy wrapper around the SocketManager provider, to the module's builder and then
 * rejects a null result. create() and the constructor take the same arguments in the same order.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateEventHandlerFactory implements Factory {
    private final Provider<NotificationHelper> chatListenerProvider;
    private final Provider<UserRepository> contactProvider;
    private final Provider<Context> contextProvider;
    private final Provider<HandlerBus> busProvider;
    private final Provider<UserSession> connectionListenerProvider;
    private final AppModule module;
    private final Provider<MessageProvider> resourceProvider;
    private final Provider<GroupProvider> sessionProvider;
    private final Provider<SocketManager> socketListenerProvider;
    private final Provider<ChatThemeProvider> themeProvider;
    private final Provider<User> userProvider;

    /**
     * The parameter order differs from the field declaration order. After the module, it matches
     * the argument order of provideUpdateEventHandler. Each Provider has a distinct type argument,
     * so swapping two arguments fails to compile.
     */
    public UpdateEventHandlerFactory(AppModule module, Provider<Context> contextProvider, Provider<GroupProvider> sessionProvider, Provider<UserRepository> contactProvider, Provider<MessageProvider> resourceProvider, Provider<User> userProvider, Provider<UserSession> connectionListenerProvider, Provider<HandlerBus> busProvider, Provider<ChatThemeProvider> themeProvider, Provider<NotificationHelper> chatListenerProvider, Provider<SocketManager> socketListenerProvider) {
        // These asserts run only with JVM assertions enabled; without them, a null provider fails
        // later with a NullPointerException when provide() calls get() on it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert contactProvider != null;
        this.contactProvider = contactProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert connectionListenerProvider != null;
        this.connectionListenerProvider = connectionListenerProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert chatListenerProvider != null;
        this.chatListenerProvider = chatListenerProvider;
        assert socketListenerProvider != null;
        this.socketListenerProvider = socketListenerProvider;
    }

    /**
     * Each call builds a new handler and fetches values from the nine eager providers before the
     * module method runs. DoubleCheck.lazy delays the SocketManager provider until the handler
     * first calls get() on the Lazy. That Lazy then returns the same instance on every later call.
     */
    public UpdateEventHandler provide() {
        // The socket manager is handed over lazily
        return Preconditions.checkNotNull(this.module.provideUpdateEventHandler(this.contextProvider.get(), this.sessionProvider.get(), this.contactProvider.get(), this.resourceProvider.get(), this.userProvider.get(), this.connectionListenerProvider.get(), this.busProvider.get(), this.themeProvider.get(), this.chatListenerProvider.get(), DoubleCheck.lazy(this.socketListenerProvider)), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, typed as Factory<UpdateEventHandler> for
     * callers.
     */
    public static Factory<UpdateEventHandler> create(AppModule module, Provider<Context> contextProvider, Provider<GroupProvider> sessionProvider, Provider<UserRepository> contactProvider, Provider<MessageProvider> resourceProvider, Provider<User> userProvider, Provider<UserSession> connectionListenerProvider, Provider<HandlerBus> busProvider, Provider<ChatThemeProvider> themeProvider, Provider<NotificationHelper> chatListenerProvider, Provider<SocketManager> socketListenerProvider) {
        return new UpdateEventHandlerFactory(module, contextProvider, sessionProvider, contactProvider, resourceProvider, userProvider, connectionListenerProvider, busProvider, themeProvider, chatListenerProvider, socketListenerProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
