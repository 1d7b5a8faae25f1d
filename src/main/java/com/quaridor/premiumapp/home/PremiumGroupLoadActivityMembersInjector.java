/*
 * Injects four fields into an existing PremiumGroupLoadActivity from stored providers. The
 * constructor, or create, keeps the providers, and injectMembers delegates to injectActivity,
 * which calls get on each and assigns the result.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets four fields on an existing PremiumGroupLoadActivity. Names differ from the targets:
 * contactProvider fills groupProvider and dataManager fills dataStore.
 */
public final class PremiumGroupLoadActivityMembersInjector implements MembersInjector<PremiumGroupLoadActivity> {
    private final Provider<GroupProvider> contactProvider;

    private final Provider<UserSession> dataManager;

    private final Provider<ConnectlyApi> apiService;

    private final Provider<User> user;

    /**
     * Parameters come in API, session, group, user order, which differs from the field declaration
     * order; the asserts check for null only when assertions are enabled.
     */
    public PremiumGroupLoadActivityMembersInjector(Provider<ConnectlyApi> apiService, Provider<UserSession> dataManager, Provider<GroupProvider> contactProvider, Provider<User> user) {
        assert apiService != null;
        this.apiService = apiService;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert contactProvider != null;
        this.contactProvider = contactProvider;
        assert user != null;
        this.user = user;
    }

    public static MembersInjector<PremiumGroupLoadActivity> create(Provider<ConnectlyApi> apiService, Provider<UserSession> dataManager, Provider<GroupProvider> contactProvider, Provider<User> user) {
        return new PremiumGroupLoadActivityMembersInjector(apiService, dataManager, contactProvider, user);
    }

    public void injectActivity(PremiumGroupLoadActivity instance) {
        // A null instance throws before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // apiService fills groupApi; fields are set in this order, so a throwing get leaves
            // earlier fields assigned and later ones unchanged.
            instance.groupApi = (this.apiService.get());
            instance.dataStore = (this.dataManager.get());
            instance.groupProvider = (this.contactProvider.get());
            instance.currentUser = (this.user.get());
        }
    }

    @Override
    public void injectMembers(PremiumGroupLoadActivity instance) {
        this.injectActivity(instance);
    }
}
