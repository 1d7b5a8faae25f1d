package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.message.RestoreHistoryActivity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Restoring a user's data after login: first the restore data (groups, contacts, blocked users,
 * personal resources and their folders), then, on the restore screen, the message history.
 */
public class RestoreHistoryHelper {

    @Inject
    UserRepository userRepository;
    @Inject
    GroupProvider groupProvider;
    @Inject
    PersonalResourceProvider personalResourceProvider;
    @Inject
    PersonalResourceFolderProvider folderProvider;
    @Inject
    MessageProvider messageProvider;

    /**
     * Whether the message history has been restored.
     */
    public boolean isHistoryEnabled() {
        return messageProvider.isHistoryLoaded();
    }

    public void startRestoreHistory(Activity activity) {
        activity.startActivity(new Intent(activity, RestoreHistoryActivity.class));
    }

    /**
     * Whether all the restore data has been loaded, so the history can be restored.
     */
    public boolean canRestore() {
        return groupProvider.isGroupsLoaded()
                && userRepository.isUserRetrieved()
                && userRepository.isBlockedRetrieved()
                && personalResourceProvider.isResourcesLoaded()
                && folderProvider.isFoldersLoaded();
    }

    /**
     * Loads the parts of the restore data not loaded yet, one after another. The single response
     * is successful when every part was; otherwise it carries the first failure's message.
     */
    @SuppressWarnings("unchecked")
    public Observable<RestResponse<Boolean>> loadRestoreData() {
        List<Observable<? extends RestResponse>> requests = new ArrayList<>();
        if (!groupProvider.isGroupsLoaded()) {
            requests.add(groupProvider.syncGroups());
        }
        if (!userRepository.isUserRetrieved()) {
            requests.add(userRepository.fetchContacts());
        }
        if (!userRepository.isBlockedRetrieved()) {
            requests.add(userRepository.fetchBlockedUsers());
        }
        if (!personalResourceProvider.isResourcesLoaded()) {
            requests.add(personalResourceProvider.fetchResources());
        }
        if (!folderProvider.isFoldersLoaded()) {
            requests.add(folderProvider.fetchFolders());
        }
        return Observable.concat(Observable.from(requests))
                .toList()
                .map(responses -> {
                    for (Object item : (List) responses) {
                        RestResponse response = (RestResponse) item;
                        if (!response.isSuccess()) {
                            return new RestResponse<>(false, false, response.getMessage(), response.getErrorCode());
                        }
                    }
                    return new RestResponse<>(true, true, null, null);
                });
    }
}
