/*
 * Fills the groupProvider, currentUser and eventBus fields of a GroupTopicsFragment from three
 * providers given at construction. The component obtains it through create(). injectMembers
 * forwards to injectGroupPresenter, which rejects a null fragment and then calls get() once on
 * each provider in that order.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMembersInjector2 implements MembersInjector<GroupTopicsFragment> {
    private final Provider<GroupProvider> dataProvider;

    private final Provider<User> userProvider;

    private final Provider<HandlerBus> dataSourceProvider;

    /**
     * The asserts catch null providers only when assertions are enabled; otherwise a null provider
     * is stored and fails later, at injection time.
     */
    public GroupMembersInjector2(Provider<GroupProvider> dataProvider, Provider<User> userProvider, Provider<HandlerBus> dataSourceProvider) {
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<GroupTopicsFragment> create(Provider<GroupProvider> dataProvider, Provider<User> userProvider, Provider<HandlerBus> dataSourceProvider) {
        return new GroupMembersInjector2(dataProvider, userProvider, dataSourceProvider);
    }

    @Override
    public void injectMembers(GroupTopicsFragment instance) {
        injectGroupPresenter(instance);
    }

    public void injectGroupPresenter(GroupTopicsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on each provider at this point, so if a later provider throws, the fields set
        // before it keep their new values.
        instance.groupProvider = dataProvider.get();
        instance.currentUser = userProvider.get();
        instance.eventBus = dataSourceProvider.get();
    }
}
