/*
 * Produces NotificationHelper instances for the graph. It stores the AppModule and eight
 * Providers. On each get it asks every Provider for a value and passes those values, in the
 * parameter order of AppModule.provideUiController, to that method, then rejects a null result.
 * Nothing is cached, so every get yields a new NotificationHelper built from whatever instances
 * the Providers return at that moment.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import javax.inject.Provider;

public final class UiControllerFactory implements dagger.internal.Factory<NotificationHelper> {

    private final AppModule module;
    /**
     * Each Provider field supplies one provideUiController argument, matched by its type.
     */
    private final Provider<Context> context;
    private final Provider<NotificationManagerCompat> fragmentManager;
    private final Provider<GroupProvider> messageProvider;
    private final Provider<UserRepository> contactProvider;
    private final Provider<NotificationProvider> groupProvider;
    private final Provider<AppPreferences> utils;
    private final Provider<MessageProvider> eventProvider;
    private final Provider<NotificationRingtoneProvider> preferenceProvider;

    @Override
    public NotificationHelper get() {
        return provide();
    }

    /**
     * Arguments arrive in the same order as provideUiController's parameters; the asserts reject
     * nulls only when assertions are enabled.
     */
    public UiControllerFactory(AppModule module, Provider<Context> context,
            Provider<NotificationManagerCompat> fragmentManager, Provider<GroupProvider> messageProvider,
            Provider<UserRepository> contactProvider, Provider<NotificationProvider> groupProvider,
            Provider<AppPreferences> utils, Provider<MessageProvider> eventProvider,
            Provider<NotificationRingtoneProvider> preferenceProvider) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert fragmentManager != null;
        this.fragmentManager = fragmentManager;
        assert messageProvider != null;
        this.messageProvider = messageProvider;
        assert contactProvider != null;
        this.contactProvider = contactProvider;
        assert groupProvider != null;
        this.groupProvider = groupProvider;
        assert utils != null;
        this.utils = utils;
        assert eventProvider != null;
        this.eventProvider = eventProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
    }

    /**
     * Java evaluates the arguments left to right, so a Provider that throws prevents the later
     * Providers from being asked, and the helper is never built.
     */
    public NotificationHelper provide() {
        // All eight argument types differ, so swapping any two arguments in this call fails to
        // compile rather than miswiring the helper.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideUiController(
                        context.get(),
                        fragmentManager.get(),
                        messageProvider.get(),
                        contactProvider.get(),
                        groupProvider.get(),
                        utils.get(),
                        eventProvider.get(),
                        preferenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static builder with the same argument list as the constructor; each call produces an
     * independent factory.
     */
    public static dagger.internal.Factory<NotificationHelper> create(AppModule module, Provider<Context> context,
            Provider<NotificationManagerCompat> fragmentManager, Provider<GroupProvider> messageProvider,
            Provider<UserRepository> contactProvider, Provider<NotificationProvider> groupProvider,
            Provider<AppPreferences> utils, Provider<MessageProvider> eventProvider,
            Provider<NotificationRingtoneProvider> preferenceProvider) {
        return new UiControllerFactory(module, context, fragmentManager, messageProvider,
                contactProvider, groupProvider, utils, eventProvider, preferenceProvider);
    }
}
