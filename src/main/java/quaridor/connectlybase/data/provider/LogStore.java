/*
 * Writes Log rows through an ORMLite DAO and can empty the whole Log table.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * - This is a singleton.
 * - This class should be thread safe.
 */
@Singleton
public class LogStore {
  private RuntimeExceptionDao<Log, String> logDao;

  @Inject
  public LogStore(RuntimeExceptionDao<Log, String> logDao) {
    this.logDao = logDao;
  }

  /**
   * synchronized makes inserts from different threads run one at a time on this instance.
   */
  public synchronized void addLog(Log l) {
    logDao.create(l);
  }

  public void clearLogs() {
    try {
      // clearTable deletes every row of the Log table through the DAO's connection source. A
      // SQLException is logged with Timber and not rethrown, so callers get no signal of failure.
      TableUtils
          .clearTable(logDao.getConnectionSource(), Log.class);
    } catch (SQLException ex) {
      timber.log.Timber.e(ex, "Error clearing logs");
    }
  }
}
