/*
 * Dagger members injector that fills CustomNotificationSettingsActivity.notificationStore from a
 * NotificationRingtoneProvider provider; the field stays unset until injectMembers is called on
 * the instance.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;

import dagger.MembersInjector;

public final class CustomNotificationSettingsActivityMembersInjector implements MembersInjector<CustomNotificationSettingsActivity> {
    private final javax.inject.Provider<NotificationRingtoneProvider> dataProvider;

    public CustomNotificationSettingsActivityMembersInjector(javax.inject.Provider<NotificationRingtoneProvider> dataProvider) {
        // The assert only checks when Java assertions are enabled; without them a null provider is
        // accepted and fails at get() during injection.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<CustomNotificationSettingsActivity> create(javax.inject.Provider<NotificationRingtoneProvider> dataProvider) {
        return new CustomNotificationSettingsActivityMembersInjector(dataProvider);
    }

    @Override
    public void injectMembers(CustomNotificationSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on each injection, so whether activities share one store depends on how the
        // provider is bound.
        instance.notificationStore = dataProvider.get();
    }
}
