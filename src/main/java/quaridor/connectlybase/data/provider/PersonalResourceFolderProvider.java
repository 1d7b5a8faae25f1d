/*
 * Keeps a local copy of the user's personal resource folders and answers folder listings and
 * breadcrumb paths from it. The first listing triggers a blocking download of all folders through
 * fetchFolders, whose doOnNext step saves a successful response and sets the
 * personal_resource_folders_loaded preference; later listings read only the table until
 * clearFoldersLoaded resets that flag.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PersonalResourceFolderProvider {

    private RuntimeExceptionDao<PersonalResourceFolder, String> folderDao;

    private final ConnectlyApi api;
    private final SharedPreferences prefs;

    @Inject
    public PersonalResourceFolderProvider(RuntimeExceptionDao<PersonalResourceFolder, String> folderDao,
                                          ConnectlyApi api,
                                          SharedPreferences prefs) {
        this.folderDao = folderDao;
        this.api = api;
        this.prefs = prefs;
    }


    public synchronized void saveFolder(PersonalResourceFolder folder) {
        folderDao.createOrUpdate(folder);
    }

    public PersonalResourceFolder findFolder(String id) {
        return folderDao.queryForId(id);
    }


    /**
     * Get all folders in the specified parent folder
     */
    public rx.Observable<List<PersonalResourceFolder>> getFolders(String folderId) {
        // A null id becomes the empty string before capture, so the parentId query always gets a
        // non-null value.
        return rx.Observable.create(PersonalResourceFolderListAction.create(this, folderId == null ? "" : folderId));
    }

    final void loadFolders(String folderId, rx.Subscriber<? super List<PersonalResourceFolder>> s) {
        try {
            if (!isFoldersLoaded()) {
                // Runs the API call on the subscribing thread; single() throws if the response
                // stream is empty or has more than one item, and such errors are not caught by the
                // SQLException handler.
                fetchFolders().toBlocking().single();
            }
            List<PersonalResourceFolder> folders = folderDao.queryBuilder()
                    .where().eq("parentId", folderId)
                    .query();
            // The query has no orderBy, and the list it returns is emitted in reverse.
            Collections.reverse(folders);
            s.onNext(folders);
            s.onCompleted();
        } catch (SQLException e) {
            s.onError(e);
        }
    }

    public int deleteFolder(String id) {
        return folderDao.deleteById(id);
    }


    /**
     * Get string representation of path to folder. Works recursively up to root folder.
     *
     * @param folder PersonalResourceFolder
     * @return String path of folder (ex: "My Bookmarks > Downloads")
     */
    public String getFolderPath(PersonalResourceFolder folder) {
        if (folder == null) {
            return null;
        }

        String parentPath;
        // Each level looks up its parent and recurses; the chain ends when findFolder returns
        // null, which getFolderPath maps back to null.
        String parentFolder = getFolderPath(findFolder(folder.getParentId()));

        if (parentFolder == null) {
            // Example: a top-level folder Downloads yields My Bookmarks > Downloads, and its child
            // Pics yields My Bookmarks > Downloads > Pics.
            parentPath = "My Bookmarks";
        } else {
            parentPath = parentFolder;
        }
        return parentPath + " > " + folder.getName();
    }


    public String getFolderPathById(String folderId) {
        PersonalResourceFolder folder = findFolder(folderId);
        return getFolderPath(folder);
    }


    public rx.Observable<RestResponse<List<PersonalResourceFolder>>> fetchFolders() {
        return api.getCollectionFolders().doOnNext(PersonalResourceFolderSyncAction.create(this));
    }

    void saveFolders(final RestResponse<List<PersonalResourceFolder>> response) {
        // Failed or null responses leave the loaded flag unset, so the next loadFolders tries the
        // download again. Folders are saved one at a time, and the flag is written only after all
        // of them.
        if (response != null && response.isSuccess()) {
            for (PersonalResourceFolder folder : response.getData()) {
                saveFolder(folder);
            }
            prefs.edit().putBoolean("personal_resource_folders_loaded", true).apply();
        }
    }

    public boolean isFoldersLoaded() {
        return prefs.getBoolean("personal_resource_folders_loaded", false);
    }

    /**
     * Only resets the flag; stored folders stay until they are overwritten or deleted.
     */
    public void clearFoldersLoaded() {
        prefs.edit().putBoolean("personal_resource_folders_loaded", false).apply();
    }
}
