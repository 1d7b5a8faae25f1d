/*
 * Status reads go to the ORMLite cache first and otherwise to the REST API, and each status saved
 * is posted on the HandlerBus as a UserStatusChangeEvent so listeners learn of the change. The
 * cache can be emptied or marked invalidated in bulk.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.api.model.event.UserStatusChangeEvent;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Provides and caches user status. Returns the cached status if there is one, else loads it
 * from the server and caches it.
 */
public class UserStatusRepository {
  private final ConnectlyApi api;
  private final RuntimeExceptionDao<UserStatus, String> statusDao;
  private final HandlerBus eventBus;

  @Inject
  UserStatusRepository(
      ConnectlyApi api,
      RuntimeExceptionDao<UserStatus, String> statusDao,
      HandlerBus eventBus) {
    this.api = api;
    this.statusDao = statusDao;
    this.eventBus = eventBus;
  }

  /**
   * @param userId Id of the user to load
   * @return the status of the user, empty if it couldn't be loaded
   */
  public Observable<UserStatus> getStatus(String userId, long timeout) {
    // The cache is queried when getStatus is called, not on subscription, and a cached row is
    // returned even if it is invalidated.
    UserStatus cacheItem = statusDao.queryForId(userId);
    if (cacheItem != null) {
      // throttleFirst on this one-item stream passes the item through; timeout is used only on
      // this cached path.
      return Observable.just(cacheItem).throttleFirst(timeout, TimeUnit.MILLISECONDS, Schedulers.trampoline());
    } else {
      return api.getUserStatuses(Arrays.asList(userId))
          .onErrorResumeNext(o -> {
            return fallbackOnError((Throwable) o);
          })
          .flatMap(o -> {
            return firstResult((RestResponse<List<UserStatus>>) o);
          })
          .doOnNext(status -> {
            saveStatus((UserStatus) status);
          });
    }
  }
  private static Observable fallbackOnError(Throwable throwable) {
    throwable.printStackTrace();
    return Observable.empty();
  }
  /**
   * Emits the first status of a successful, non-empty response; a null, failed or empty response
   * yields nothing.
   */
  private static Observable firstResult(RestResponse<List<UserStatus>> response) {
    return response != null && response.isSuccessful() && !response.getData().isEmpty()
        ? Observable.just(response.getData().get(0)) : Observable.empty();
  }
  /**
   * Synchronized so concurrent saves cannot interleave their write and event; the event is posted
   * only after the row is stored.
   */
  public synchronized void saveStatus(UserStatus status) {
    statusDao.createOrUpdate(status);
    eventBus.postOnHandler(new UserStatusChangeEvent(status));
  }

  public void clearStatuses() {
    try {
      TableUtils.clearTable(statusDao.getConnectionSource(), UserStatus.class);
    } catch (SQLException exception) {
      timber.log.Timber.e(exception, "User status clear exception");
    }
  }

  /**
   * No where clause is set, so every cached status is marked invalidated; SQL errors are printed
   * and ignored.
   */
  public void invalidateStatuses() {
    UpdateBuilder<UserStatus, String> builder = statusDao.updateBuilder();
    try {
      builder.updateColumnValue("invalidated", true);
      builder.update();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
