/*
 * Mirrors the user's personal resources into a local table and lists them by folder, optionally
 * limited to some resource types. The first listing blocks on fetchResources, whose doOnNext step
 * saves a successful response and sets the my_personal_resources_loaded preference; afterwards
 * listings read only the table until clearResourcesLoaded resets the flag. Single rows can be
 * removed by id or by the message they came from.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.PersonalResource;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PersonalResourceProvider {

    private RuntimeExceptionDao<PersonalResource, String> resourceDao;

    private final ConnectlyApi api;
    private final SharedPreferences prefs;

    @Inject
    public PersonalResourceProvider(RuntimeExceptionDao<PersonalResource, String> resourceDao,
                                    ConnectlyApi api,
                                    SharedPreferences prefs) {
        this.resourceDao = resourceDao;
        this.api = api;
        this.prefs = prefs;
    }


    public synchronized void saveResource(PersonalResource resource) {
        resourceDao.createOrUpdate(resource);
    }


    public rx.Observable<List<PersonalResource>> getResources(String folderId, int... types) {
        // Null folder ids are turned into the empty string so the folderId query gets a non-null
        // value; types stays the varargs array, empty when none are given.
        return rx.Observable.create(PersonalResourceListAction.create(this, types, folderId == null ? "" : folderId));
    }


    void loadResources(int[] types, String folderId, rx.Subscriber<? super List<PersonalResource>> s) {
        try {
            if (!isResourcesLoaded()) {
                // Blocks the subscribing thread on the API; single() needs exactly one emitted
                // response, and its failures escape the SQLException handler.
                fetchResources().toBlocking().single();
            }

            List<PersonalResource> resources;
            if (types.length > 0) {
                final Where<PersonalResource, String> where = resourceDao.queryBuilder()
                        .where();

                // folder must match and the type must be any of the given types
                where.eq("folderId", folderId);
                for (int type : types) {
                    where.eq("type", type);
                }
                where.or(types.length);
                where.and(2);
                resources = where.query();
            } else {
                resources = resourceDao.queryBuilder()
                        .where().eq("folderId", folderId)
                        .query();
            }
            // The query sets no order, and the result is emitted in reverse.
            Collections.reverse(resources);
            s.onNext(resources);
            s.onCompleted();
        } catch (SQLException e) {
            s.onError(e);
        }
    }

    public int deleteResource(String id) {
        timber.log.Timber.d("Delete Personal Resource : " + id);
        return resourceDao.deleteById(id);
    }

    public int removeByMessageId(String messageId) {
        try {
            DeleteBuilder<PersonalResource, String> deleteBuilder = resourceDao.deleteBuilder();
            // SelectArg passes messageId as a bound parameter; an SQL error yields 0 deleted rows.
            deleteBuilder.where().eq("messageId", new SelectArg(messageId));
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public rx.Observable<RestResponse<List<PersonalResource>>> fetchResources() {
        return api.getPersonalResources().doOnNext(PersonalResourceSyncAction.create(this));
    }

    void saveResources(final RestResponse<List<PersonalResource>> response) {
        // Only a successful response sets the flag, and only after every resource is saved, so a
        // failed sync is retried on the next listing.
        if (response != null && response.isSuccess()) {
            for (PersonalResource resource : response.getData()) {
                saveResource(resource);
            }
            prefs.edit().putBoolean("my_personal_resources_loaded", true).apply();
        }
    }

    public boolean isResourcesLoaded() {
        return prefs.getBoolean("my_personal_resources_loaded", false);
    }

    public void clearResourcesLoaded() {
        prefs.edit().putBoolean("my_personal_resources_loaded", false).apply();
    }
}
