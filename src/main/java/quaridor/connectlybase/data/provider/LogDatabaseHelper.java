/*
 * Opens the SQLite log database through ORMLite and creates its schema, placing the file in the
 * app's private logs directory. The constructor fixes the file path and schema version 1. onCreate
 * creates the Log table when the database is first created, and the two getters rebuild the same
 * directory and file path for callers.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Database helper class used to manage the creation and upgrading of your database.
 */
@Singleton
public class LogDatabaseHelper extends OrmLiteSqliteOpenHelper {
  Context context;

  @Inject
  LogDatabaseHelper(Context context) {
    // getDir creates the logs directory if it is absent, and mode 0 makes it private. The absolute
    // path is passed as the database name, so the file lives there instead of in the default
    // databases folder. The null factory selects the default cursor factory.
    super(context, context.getDir("logs",0).getAbsolutePath()+ File.separator+"connectly_log.db", null, 1);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    try {
      TableUtils.createTable(connectionSource, Log.class);
    } catch (SQLException e) {
      // SQLException is wrapped unchecked because the overridden onCreate cannot declare it.
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onUpgrade(
      SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
    //nothing to do
  }

  public File getLogDir() {
    return context.getDir("logs", 0);
  }

  public File getLogFile() {
    File logDir = getLogDir();
    // This rebuilds the path given to super in the constructor, so both places must keep the same
    // file name.
    return new File(logDir.getAbsolutePath(), "connectly_log.db");
  }
}
