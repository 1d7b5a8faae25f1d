/*
 * Manages user data by combining a local ORMLite cache of users and settings, the REST API, and
 * SharedPreferences sets of contact and blocked ids. Single-user lookups read the cache and fall
 * back to a blocking API call on an io thread, saving what they fetch. Favourite, block, contact
 * and blocked-list calls return the API Observable with a doOnNext step, so local state changes
 * only once a subscriber receives a successful response. Retrieved flags record whether the
 * contact and blocked lists have been pulled from the server.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.utils.ContactUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserRepository {
  private Context context;
  private RuntimeExceptionDao<BasicUser, String> basicUserDao;
  private RuntimeExceptionDao<User.Setting, String> settingDao;
  private ConnectlyApi api;
  private SharedPreferences preferences;
  private User currentUser;

  @Inject
  UserRepository(
      Context context,
      RuntimeExceptionDao<BasicUser, String> basicUserDao,
      RuntimeExceptionDao<User.Setting, String> settingDao,
      ConnectlyApi api,
      SharedPreferences preferences,
      User currentUser) {
    this.context = context;
    this.basicUserDao = basicUserDao;
    this.settingDao = settingDao;
    this.api = api;
    this.preferences = preferences;
    this.currentUser = currentUser;
  }

  /**
   * An empty or null id completes at once without emitting; otherwise the lookup runs on the io
   * scheduler each time the Observable is subscribed.
   */
  public Observable<BasicUser> getUser(String userId) {
    if (TextUtils.isEmpty(userId)) {
      return Observable.empty();

    } else {
      return Observable.<BasicUser>create(
              o -> {
                loadUserInto(userId, (Subscriber) o);
              })
          .subscribeOn(Schedulers.io());
    }
  }

  /**
   * Emits the cached user unless it is missing or invalidated; then it fetches that one id from
   * the API, blocking this io thread, and saves the first result. If the server succeeds with an
   * empty list, the emitted value is what was there before: null for an unknown id, or the
   * invalidated row.
   */
  private void loadUserInto(String userId, Subscriber subscriber) {

    BasicUser user = basicUserDao.queryForId(userId);
    if (user == null || user.isInvalidated()) {
      RestResponse<List<BasicUser>> restResponse =
          api.getBasicUsers(Arrays.asList(userId)).toBlocking().first();
      if (restResponse.isSuccessful()) {
        if (!restResponse.getData().isEmpty()) {
          user = restResponse.getData().get(0);
          saveUser(user);
        }
      } else {
        // A failed response aborts before onNext; RxJava hands the thrown exception to the
        // subscriber as an error.
        throw new RuntimeException(restResponse.getError());
      }
    }
    subscriber.onNext(user);
    subscriber.onCompleted();
  }

  /**
   * Synchronized so saves from io threads and other callers run one at a time; createOrUpdate
   * inserts a new id or overwrites the existing row.
   */
  public synchronized Dao.CreateOrUpdateStatus saveUser(BasicUser user) {
    return basicUserDao.createOrUpdate(user);
  }

  public Observable<String> getUserName(String userId) {
    if (TextUtils.isEmpty(userId)) {
      return Observable.empty();
    } else {
      return Observable.<String>create(
              o -> loadUserName(userId, (Subscriber) o))
          .subscribeOn(Schedulers.io());
    }
  }

  /**
   * Same cache-then-server lookup as loadUserInto, but emits only the full name, or null when no
   * user was found.
   */
  private void loadUserName(String userId, Subscriber subscriber) {
    BasicUser user = basicUserDao.queryForId(userId);
    if (user == null || user.isInvalidated()) {
      RestResponse<List<BasicUser>> restResponse =
          api.getBasicUsers(Arrays.asList(userId)).toBlocking().first();
      if (restResponse.isSuccessful()) {
        if (!restResponse.getData().isEmpty()) {
          user = restResponse.getData().get(0);
          saveUser(user);
        }
      } else {
        throw new RuntimeException(restResponse.getError());
      }
    }
    subscriber.onNext(user == null ? null : user.getFullName());
    subscriber.onCompleted();
  }

  public void saveUsers(List<BasicUser> users) {
    if (users != null) {
      for (BasicUser user : users) {
        saveUser(user);
      }
    }
  }

  /**
   * Reads only the local cache, returning null when the id is not stored; invalidated rows are
   * returned as they are.
   */
  public BasicUser getCachedUser(String userId) {
    return basicUserDao.queryForId(userId);
  }

  /**
   * Marks the given users invalidated so the next getUser or getUserName fetches them again; null
   * or empty input does nothing.
   */
  public void invalidateUsers(Collection<String> userIds) {
    if (userIds != null && !userIds.isEmpty()) {
      try {
        UpdateBuilder<BasicUser, String> builder = basicUserDao.updateBuilder();
        Where<BasicUser, String> where = builder.where();
        for (String userId : userIds) {
          where.idEq(userId);
        }
        where.or(userIds.size());
        builder.updateColumnValue("invalidated", true);
        builder.update();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The local isFavourite column is written only after a successful response reaches a subscriber.
   */
  public Observable<RestResponse<com.google.gson.JsonElement>> updateFavourite(String userId, boolean favourite) {
    Observable<RestResponse<com.google.gson.JsonElement>> restResponse;
    if (favourite) {
      restResponse = api.favouriteUser(userId);
    } else {
      restResponse = api.unfavouriteUser(userId);
    }
    return restResponse.doOnNext(
        o -> {
          applyFavourite(userId, favourite, (RestResponse<com.google.gson.JsonElement>) o);
        });
  }

  private void applyFavourite(
      String userId, boolean favourite, RestResponse<com.google.gson.JsonElement> restResponse) {
    // Unsuccessful responses leave the cache alone; an SQL error is rethrown and reaches the
    // subscriber as an error.
    if (restResponse.isSuccessful()) {
      try {
        UpdateBuilder<BasicUser, String> builder = basicUserDao.updateBuilder();
        builder.where().idEq(userId);
        builder.updateColumnValue("isFavourite", favourite);
        builder.update();
      } catch (SQLException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** @return list of user ids in contact list which are also registered in chat server */
  public Set<String> getContactUserIds() {
    return preferences.getStringSet("contact_user_ids", Collections.emptySet());
  }

  /** @return whether the contact users have been retrieved from the server */
  public boolean isUserRetrieved() {
    return preferences.getBoolean("user_retrieved", false);
  }

  /**
   * Uploads the contacts to server and retrieves the list of contacts which are
   * registered users.
   */
  public Observable<RestResponse<List<BasicUser>>> fetchContacts() {
    // Phone numbers are read from the device contacts when this method is called; the server's
    // matches are stored as a side effect when a response is delivered.
    return api.syncContacts(ContactUtils.getPhoneNumbers(context))
        .doOnNext(o -> storeContacts((RestResponse<List<BasicUser>>) o));
  }

  private void storeContacts(RestResponse<List<BasicUser>> restResponse) {
    if (restResponse!=null&&restResponse.isSuccessful()) {
      // Drops the entry equal to currentUser before saving, so the current user is not stored
      // among contact ids; only the first match is removed.
      restResponse.getData().remove(currentUser);
      saveUsers(restResponse.getData());
      Set<String> newContactsIds = new HashSet<>();
      for (BasicUser user : restResponse.getData()) {
        newContactsIds.add(user.getId());
      }
      // The new id set replaces the old one instead of merging with it, and the retrieved flag is
      // set in the same edit.
      preferences
          .edit()
          .putBoolean("user_retrieved", true)
          .putStringSet("contact_user_ids", newContactsIds)
          .apply();
    }
  }

  public Observable<RestResponse<com.google.gson.JsonElement>> updateBlocked(String userId, boolean block) {
    List<String> userIds = Arrays.asList(userId);
    Observable<RestResponse<com.google.gson.JsonElement>> restResponse;
    if (block) {
      restResponse = api.blockUsers(userIds);
    } else {
      restResponse = api.unblockUsers(userIds);
    }
    return restResponse.doOnNext(
        o -> {
          applyBlocked(block, userId, (RestResponse<com.google.gson.JsonElement>) o);
        });
  }

  /**
   * Updates the stored blocked id set after a successful call. Example: with {a} stored, blocking
   * b writes {a, b} and unblocking a writes an empty set. With nothing stored, unblocking writes
   * null, which SharedPreferences treats as removing the key.
   */
  private void applyBlocked(boolean block, String userId, RestResponse<com.google.gson.JsonElement> restResponse) {
    if (restResponse.isSuccessful()) {
      Set<String> blockedIds =
          preferences.getStringSet("blocked_user_ids", null);
      // the stored set must not be modified in place, work on a copy
      if (blockedIds != null) {
        blockedIds = new HashSet<>(blockedIds);
      }
      if (block) {
        if (blockedIds == null) {
          blockedIds = new HashSet<>();
        }
        blockedIds.add(userId);
      } else if (blockedIds != null) {
        blockedIds.remove(userId);
      }
      preferences.edit().putStringSet("blocked_user_ids", blockedIds).apply();
    }
  }

  public boolean isBlockedRetrieved() {
    return preferences.getBoolean("blocked_retrieved", false);
  }

  public Observable<RestResponse<List<BasicUser>>> fetchBlockedUsers() {
    return api.getBlockedUsers().doOnNext(o -> storeBlockedUsers((RestResponse<List<BasicUser>>) o));
  }

  private void storeBlockedUsers(
      RestResponse<List<BasicUser>> restResponse) {
    // A successful response replaces the whole blocked id set with the server's list and sets the
    // retrieved flag.
    if (restResponse.isSuccessful()) {
      Set<String> blockedIds = new HashSet<>();
      for (BasicUser user : restResponse.getData()) {
        blockedIds.add(user.getId());
      }
      preferences
          .edit()
          .putBoolean("blocked_retrieved", true)
          .putStringSet("blocked_user_ids", blockedIds)
          .apply();
    }
  }

  public void clearBlockedRetrieved() {
    preferences.edit().putBoolean("blocked_retrieved", false).apply();
  }

  public void clearUserRetrieved() {
    preferences.edit().putBoolean("user_retrieved", false).apply();
  }

  public boolean isBlocked(String userId) {
    Set<String> blockedIds =
        preferences.getStringSet("blocked_user_ids", null);
    return blockedIds != null && blockedIds.contains(userId);
  }

  /**
   * With no stored blocked ids, answers with a locally built successful empty response instead of
   * calling the server; otherwise fetches the stored ids as BasicUsers.
   */
  public Observable<RestResponse<List<BasicUser>>> getBlockedUsers() {
    Set<String> blockedIds =
        preferences.getStringSet("blocked_user_ids", null);
    if (blockedIds == null || blockedIds.isEmpty()) {
      return Observable.just(new RestResponse<>(true, Collections.emptyList(), null, null));
    } else {
      return api.getBasicUsers(new ArrayList<>(blockedIds));
    }
  }

  /**
   * Falls back to a default setting for the id when none is stored; the default is not saved, so
   * saveSetting must be called to keep it.
   */
  public User.Setting getSetting(String userId) {
    User.Setting setting = settingDao.queryForId(userId);
    if (setting == null) {
      setting = new User.Setting(userId, false, 0, true);
    }
    return setting;
  }

  /**
   * Whether the cached user is a favourite contact; false when the user isn't cached. No server
   * lookup is made.
   */
  public boolean isFavourite(String userId) {
    BasicUser user = basicUserDao.queryForId(userId);
    return user != null && user.isFavourite();
  }

  public void saveSetting(User.Setting setting) {
    settingDao.createOrUpdate(setting);
  }
}
