/*
 * Sets the five injected fields of a RestoreHistoryHelper from their providers, calling get() on
 * each provider once per injection. RestoreHistoryHelperFactory runs it on every new helper. The
 * helper's fields must stay non-private and in this package, or these assignments cannot reach
 * them.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five providers of a RestoreHistoryHelper.
 */
public final class RestoreHistoryHelper_MembersInjector implements MembersInjector<RestoreHistoryHelper> {
    /**
     * One provider for each helper field. Whether get() returns a shared object or a new one
     * depends on the binding behind that provider.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<GroupProvider> groupProvider;
    private final Provider<PersonalResourceProvider> personalResourceProvider;
    private final Provider<PersonalResourceFolderProvider> folderProvider;
    private final Provider<MessageProvider> messageProvider;

    public RestoreHistoryHelper_MembersInjector(Provider<UserRepository> userRepositoryProvider,
            Provider<GroupProvider> groupProvider,
            Provider<PersonalResourceProvider> personalResourceProvider,
            Provider<PersonalResourceFolderProvider> folderProvider,
            Provider<MessageProvider> messageProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.groupProvider = groupProvider;
        this.personalResourceProvider = personalResourceProvider;
        this.folderProvider = folderProvider;
        this.messageProvider = messageProvider;
    }

    public static MembersInjector<RestoreHistoryHelper> create(Provider<UserRepository> userRepositoryProvider,
            Provider<GroupProvider> groupProvider,
            Provider<PersonalResourceProvider> personalResourceProvider,
            Provider<PersonalResourceFolderProvider> folderProvider,
            Provider<MessageProvider> messageProvider) {
        return new RestoreHistoryHelper_MembersInjector(userRepositoryProvider, groupProvider,
                personalResourceProvider, folderProvider, messageProvider);
    }

    @Override
    public void injectMembers(RestoreHistoryHelper instance) {
        // Fails at once with an explicit message, instead of an anonymous NullPointerException at
        // the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All five fields are assigned before this returns, so canRestore and loadRestoreData,
        // which use four and five of them, find none of them left unassigned.
        instance.userRepository = userRepositoryProvider.get();
        instance.groupProvider = groupProvider.get();
        instance.personalResourceProvider = personalResourceProvider.get();
        instance.folderProvider = folderProvider.get();
        instance.messageProvider = messageProvider.get();
    }
}
