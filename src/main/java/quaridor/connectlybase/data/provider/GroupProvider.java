/*
 * Stores groups and per-group settings in local tables and keeps them in step with the server.
 * Reads are returned as RxJava Observables that do their work only when subscribed. getRootGroups
 * first runs a blocking server sync if the shared-preferences flag my_groups_loaded is false, and
 * syncGroups saves the returned groups and sets that flag. saveGroup and deleteGroup also create
 * or delete the matching chat through ChatProvider. setFavourite calls the API and copies a
 * successful result into the isFavourite column.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.ui.message.AutoDestructMessagesService;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GroupProvider {
    private final RuntimeExceptionDao<BasicGroup, String> basicGroupDao;
    private final RuntimeExceptionDao<Group.Setting, String> groupSettingDao;
    private final ConnectlyApi apiService;
    private final ChatProvider chatProvider;
    private final SharedPreferences preferences;
    private final Context context;

    @Inject
    GroupProvider(RuntimeExceptionDao<BasicGroup, String> basicGroupDao,
                  RuntimeExceptionDao<Group.Setting, String> groupSettingDao,
                  ConnectlyApi apiService,
                  ChatProvider chatProvider,
                  SharedPreferences preferences,
                  Context context) {
        this.basicGroupDao = basicGroupDao;
        this.groupSettingDao = groupSettingDao;
        this.apiService = apiService;
        this.chatProvider = chatProvider;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * Returns null both for an unknown id and for a DAO failure; RuntimeExceptionDao wraps SQL
     * errors as RuntimeException, and this method logs them and swallows them.
     */
    public BasicGroup getGroupById(String groupId) {
        BasicGroup group = null;
        try {
            group = basicGroupDao.queryForId(groupId);
        } catch (RuntimeException e) {
            Timber.e(e, "GroupProvider getGroupById");
        }
        return group;
    }

    public boolean groupExists(String groupId) {
        // Unlike getGroupById, a database error here is not caught and reaches the caller.
        return basicGroupDao.idExists(groupId);
    }

    /**
     * Without subscribeOn, the query and any blocking sync run on the thread that subscribes.
     */
    public Observable<List<BasicGroup>> getRootGroups() {
        return Observable.create(new Observable.OnSubscribe<List<BasicGroup>>() {
            @Override
            public void call(Subscriber<? super List<BasicGroup>> subscriber) {
                queryRootGroups(subscriber);
            }
        });
    }

    private void queryRootGroups(Subscriber<? super List<BasicGroup>> subscriber) {
        try {
            // On the first subscription the flag is false, so the server list is fetched and saved
            // before querying. If the response is unsuccessful the flag stays false, the query
            // runs on whatever rows exist, and the next subscription tries to sync again.
            if (!isGroupsLoaded()) {
                syncGroups().toBlocking().single();
            }
            QueryBuilder<BasicGroup, String> builder = basicGroupDao.queryBuilder();
            // A root group is one whose parentId is either NULL or the empty string; both forms
            // count.
            Where<BasicGroup, String> where = builder.where();
            where.isNull("parentId").or()
                    .eq("parentId", "");

            List<BasicGroup> rootGroups = builder.query();
            subscriber.onNext(rootGroups);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    public Observable<List<BasicGroup>> getRootGroupsWithChildren() {
        return Observable.create(new Observable.OnSubscribe<List<BasicGroup>>() {
            @Override
            public void call(Subscriber<? super List<BasicGroup>> subscriber) {
                queryRootGroupsWithChildren(subscriber);
            }
        });
    }

    private void queryRootGroupsWithChildren(Subscriber<? super List<BasicGroup>> subscriber) {
        try {
            QueryBuilder<BasicGroup, String> builder = basicGroupDao.queryBuilder();
            Where<BasicGroup, String> where = builder.where();
            where.isNull("parentId").or()
                    .eq("parentId", "");

            List<BasicGroup> rootGroups = builder.query();
            List<BasicGroup> result = new ArrayList<>();
            // Each root is followed directly by its own children, so roots A and B with A having
            // A1 and A2 give [A, A1, A2, B]. Grandchildren are not included, and each root costs
            // one extra query.
            for (BasicGroup rootGroup : rootGroups) {
                result.add(rootGroup);
                QueryBuilder<BasicGroup, String> childBuilder = basicGroupDao.queryBuilder();
                Where<BasicGroup, String> childWhere = childBuilder.where();
                childWhere.eq("parentId", rootGroup.getId());
                List<BasicGroup> children = childBuilder.query();
                if (children != null) {
                    result.addAll(children);
                }
            }
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    public Observable<List<BasicGroup>> getAllGroups() {
        return Observable.create(new Observable.OnSubscribe<List<BasicGroup>>() {
            @Override
            public void call(Subscriber<? super List<BasicGroup>> subscriber) {
                queryAllGroups(subscriber);
            }
        });
    }

    private void queryAllGroups(Subscriber<? super List<BasicGroup>> subscriber) {
        // No try is needed because RuntimeExceptionDao throws unchecked exceptions.
        List<BasicGroup> allGroups = basicGroupDao.queryForAll();
        subscriber.onNext(allGroups);
        subscriber.onCompleted();
    }

    public Observable<List<BasicGroup>> getChildGroups(final String parentId) {
        return Observable.create(new Observable.OnSubscribe<List<BasicGroup>>() {
            @Override
            public void call(Subscriber<? super List<BasicGroup>> subscriber) {
                queryChildGroups(parentId, subscriber);
            }
        }).subscribeOn(Schedulers.io());
    }

    private void queryChildGroups(String parentId, Subscriber<? super List<BasicGroup>> subscriber) {
        try {
            QueryBuilder<BasicGroup, String> builder = basicGroupDao.queryBuilder();
            Where<BasicGroup, String> where = builder.where();
            where.eq("parentId", parentId);

            List<BasicGroup> childGroups = builder.query();
            subscriber.onNext(childGroups);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    public List<String> getChildGroupIds(String parentId) {
        // Runs raw SQL against the basicgroup table with parentId bound as a parameter.
        // String.valueOf turns a null parentId into the text "null", which matches only rows
        // storing that text, not SQL NULL. Column 0 of each row is the id.
        GenericRawResults<String[]> rawResults =
                basicGroupDao.queryRaw("select id from basicgroup where parentId = ?", String.valueOf(parentId));

        List<String> childGroupIds = new ArrayList<>();
        for (String[] resultArray : rawResults) {
            childGroupIds.add(resultArray[0]);
        }

        return childGroupIds;
    }

    /**
     * synchronized, so concurrent saves run the upsert and the chat creation one at a time. The
     * call to createChatIfAbsent passes 3 for a root group and 2 otherwise.
     */
    public synchronized void saveGroup(BasicGroup group) {
        basicGroupDao.createOrUpdate(group);
        chatProvider.createChatIfAbsent(group.getId(), group.isRoot() ? 3 : 2);
    }

    /**
     * Removes the group row, its setting and its chat, all keyed by the same id; child groups are
     * left in place.
     */
    public void deleteGroup(String groupId) {
        basicGroupDao.deleteById(groupId);
        groupSettingDao.deleteById(groupId);
        chatProvider.deleteChat(groupId);
    }

    public boolean isGroupsLoaded() {
        // Defaults to false, so a fresh install or a cleared flag triggers a sync on the next
        // getRootGroups.
        return preferences.getBoolean("my_groups_loaded", false);
    }

    public void clearGroupsLoaded() {
        preferences.edit().putBoolean("my_groups_loaded", false).apply();
    }

    /**
     * Nothing is fetched or saved until someone subscribes. doOnNext saves the groups before the
     * subscriber's onNext sees the response.
     */
    public Observable<RestResponse<List<BasicGroup>>> syncGroups() {
        return apiService.getMyGroups().doOnNext(new Action1<RestResponse<List<BasicGroup>>>() {
            @Override
            public void call(RestResponse<List<BasicGroup>> response) {
                saveRemoteGroups(response);
            }
        });
    }

    private void saveRemoteGroups(RestResponse<List<BasicGroup>> groupsResponse) {
        // A null or unsuccessful response saves nothing and leaves the flag as it was. Groups are
        // only upserted, so a group missing from the server list stays in the local table.
        if ( groupsResponse != null && groupsResponse.isSuccessful()) {
            List<BasicGroup> groups = groupsResponse.getData();
            for (BasicGroup group : groups) {
                basicGroupDao.createOrUpdate(group);
            }
            preferences.edit().putBoolean("my_groups_loaded", true).apply();
            AutoDestructMessagesService.updateDestructStatus(context);
        }
    }

    public Group.Setting getGroupSetting(String groupId) {
        Group.Setting result = groupSettingDao.queryForId(groupId);
        if (result == null) {
            // When nothing is stored, a default setting is built in memory; it is written only if
            // the caller passes it to saveGroupSetting.
            result = new Group.Setting(groupId, false, 0L, true, new ArrayList<Integer>());
        }
        return result;
    }

    public void saveGroupSetting(Group.Setting setting) {
        groupSettingDao.createOrUpdate(setting);
    }

    /**
     * The value in userId is sent to the group favourite endpoints and then used as the BasicGroup
     * primary key in updateFavouriteLocally.
     */
    public Observable<RestResponse<com.google.gson.JsonElement>> setFavourite(final String userId, final boolean isFavourite) {
        Observable<RestResponse<com.google.gson.JsonElement>> favouriteResponse;
        if (isFavourite) {
            favouriteResponse = apiService.favouriteGroup(userId);
        } else {
            favouriteResponse = apiService.unfavouriteGroup(userId);
        }
        return favouriteResponse.doOnNext(new Action1<RestResponse<com.google.gson.JsonElement>>() {
            @Override
            public void call(RestResponse<com.google.gson.JsonElement> response) {
                updateFavouriteLocally(userId, isFavourite, response);
            }
        });
    }

    final void updateFavouriteLocally(String userId, boolean isFavourite, RestResponse<com.google.gson.JsonElement> response) {
        // Only a successful response changes the row. An SQLException is rethrown as
        // RuntimeException, which doOnNext passes to the subscriber's onError.
        if (response.isSuccessful()) {
            UpdateBuilder<BasicGroup, String> updateBuilder = basicGroupDao.updateBuilder();
            try {
                updateBuilder.where().idEq(userId);
                updateBuilder.updateColumnValue("isFavourite", isFavourite);
                updateBuilder.update();
            } catch (SQLException e) {
                throw new RuntimeException("Group update DB Error", e);
            }
        }
    }

}
