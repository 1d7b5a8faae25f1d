/*
 * Owns the SQLite database file connectly.db through OrmLite. onCreate builds one table for each
 * of thirteen model classes. onUpgrade moves an existing schema forward step by step from the
 * stored version to DATABASE_VERSION, and any exception escaping those steps falls back to
 * dropping and recreating every table, which discards all stored rows. dropAndRecreateAllTables
 * drops the same thirteen classes and then reuses onCreate, so the two lists must stay in step.
 * executeSql and querySql run SQL text taken from a DBQuery and report success or failure as a
 * DBQueryResult tagged with the query's id, instead of throwing.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.DBQuery;
import quaridor.connectlybase.data.api.model.DBQueryResult;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.Notification;
import quaridor.connectlybase.data.api.model.NotificationRingtone;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.api.model.message.Message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import quaridor.connectlybase.utils.JsonUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import timber.log.Timber;

import java.io.ByteArrayInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file for your application
    private static final String DATABASE_NAME = "connectly.db";

    // any time you make changes to your database objects, you may have to
    // increase the database version
    private static final int DATABASE_VERSION = 38;

    @Inject
    DatabaseHelper(Context context) {
        // Passing null for the cursor factory gives Android's default cursors; the file is opened
        // lazily on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        // SQLiteOpenHelper calls onCreate inside a transaction, so the RuntimeException thrown on
        // failure rolls back any tables already created here.
        try {
            TableUtils.createTable(connectionSource, Chat.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, BasicUser.class);
            TableUtils.createTable(connectionSource, BasicGroup.class);
            TableUtils.createTable(connectionSource, Notification.class);
            TableUtils.createTable(connectionSource, Group.Setting.class);
            TableUtils.createTable(connectionSource, UserStatus.class);
            TableUtils.createTable(connectionSource, User.Setting.class);
            // Any class added to this list also needs a drop in dropAndRecreateAllTables and a
            // createTable step in onUpgrade, or existing installs never get the table.
            TableUtils.createTable(connectionSource, ChatThemeProvider.Theme.class);
            TableUtils.createTable(connectionSource, NotificationRingtone.class);
            TableUtils.createTable(connectionSource, PersonalResource.class);
            TableUtils.createTable(connectionSource, PersonalResourceFolder.class);
            TableUtils.createTable(connectionSource, HandledEventProvider.HandledEvent.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each block tests oldVersion on its own with no else, so the steps accumulate. An install
        // at version 33 runs the blocks for 34, 35, 36, 37 and 38, in that order.
        try {
            // Versions below 10 have no step-by-step path; every table is dropped and rebuilt from
            // the current model classes.
            if (oldVersion < 10) {
                dropAndRecreateAllTables();
            }
            if (oldVersion < 11) {
                String messageDbTbl = DatabaseTableConfig.extractTableName(BasicUser.class);
                // The table name comes from the class's OrmLite mapping and is quoted with
                // backticks. ADD COLUMN leaves the new column NULL in every existing row.
                getDao(BasicUser.class).executeRaw("ALTER TABLE `" + messageDbTbl + "`" + " ADD COLUMN invalidated INTEGER;");
            }
            if (oldVersion < 12) {
                String elementDbTbl = DatabaseTableConfig.extractTableName(BasicGroup.class);
                getDao(BasicGroup.class).executeRaw("ALTER TABLE `" + elementDbTbl + "`" + " ADD COLUMN isFavourite INTEGER;");

                elementDbTbl = DatabaseTableConfig.extractTableName(BasicUser.class);
                getDao(BasicUser.class).executeRaw("ALTER TABLE `" + elementDbTbl + "`" + " ADD COLUMN isFavourite INTEGER;");
            }
            if (oldVersion < 13) {
                TableUtils.createTable(connectionSource, UserStatus.class);
            }
            if (oldVersion < 14) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                // The index name is built from the table name, so a table named message would get
                // message_status_idx. It speeds lookups by the status column.
                getDao(Message.class).executeRaw("CREATE INDEX " + tblName + "_status_idx ON " + tblName + "(status);");
            }
            if (oldVersion < 15) {
                String tblName = DatabaseTableConfig.extractTableName(Group.Setting.class);
                getDao(Group.Setting.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN pins VARBINARY;");
            }
            if (oldVersion < 16) {
                TableUtils.createTable(connectionSource, User.Setting.class);
            }
            if (oldVersion < 17) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN mentionedIds TEXT;");
            }
            if (oldVersion < 18) {
                String tblName = DatabaseTableConfig.extractTableName(BasicGroup.class);
                getDao(Group.Setting.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN messageExpiryPeriod INTEGER;");
            }
            if (oldVersion < 19) {
                String tblName = DatabaseTableConfig.extractTableName(BasicGroup.class);
                getDao(BasicGroup.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN themeId TEXT;");
                getDao(BasicGroup.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN category INTEGER;");
                // The theme table is created in the same step that adds themeId to groups, so a
                // group row and the table holding the theme it names first appear in one upgrade.
                TableUtils.createTable(connectionSource, ChatThemeProvider.Theme.class);
            }
            // There is no block for version 20, so installs at 19 or 20 both continue from here.
            if (oldVersion < 21) {
                String tblName = DatabaseTableConfig.extractTableName(BasicGroup.class);
                getDao(BasicGroup.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN hasJoinForm BOOLEAN;");
            }
            if (oldVersion < 22) {
                String tblName = DatabaseTableConfig.extractTableName(Notification.class);
                getDao(Notification.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN type INTEGER;");
                getDao(Notification.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN parentId TEXT;");
            }
            if (oldVersion < 23) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN resourceId TEXT;");
            }
            if (oldVersion < 24) {
                TableUtils.createTable(connectionSource, NotificationRingtone.class);
            }
            if (oldVersion < 25) {
                String tblName = DatabaseTableConfig.extractTableName(NotificationRingtone.class);
                getDao(NotificationRingtone.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN vibrate BOOLEAN;");
                getDao(NotificationRingtone.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN enableSettings BOOLEAN;");
            }
            if (oldVersion < 26) {
                TableUtils.createTable(connectionSource, PersonalResource.class);
            }
            if (oldVersion < 27) {
                TableUtils.createTable(connectionSource, PersonalResourceFolder.class);
            }
            if (oldVersion < 28) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN personalResourceCount TEXT;");
            }
            if (oldVersion < 29) {
                String tblName = DatabaseTableConfig.extractTableName(PersonalResource.class);
                getDao(PersonalResource.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN attachmentId TEXT;");
            }
            if (oldVersion < 30) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN appId TEXT;");
            }
            if (oldVersion < 31) {
                String tblName = DatabaseTableConfig.extractTableName(Chat.class);
                getDao(Chat.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN active BOOLEAN;");
            }
            if (oldVersion < 32) {
                TableUtils.createTable(connectionSource, HandledEventProvider.HandledEvent.class);
            }
            if (oldVersion < 33) {
                String tblName = DatabaseTableConfig.extractTableName(BasicGroup.class);
                getDao(BasicGroup.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN createdBy TEXT;");
            }
            if (oldVersion < 34) {
                // Rebuild the personal resource table through a temporary copy
                try {
                    // SQLite's ALTER TABLE can only add columns, not drop or redefine them, so the
                    // table is rebuilt by copying into a new table. Only the nine columns named
                    // below survive; any other column in the old table is discarded.
                    final String tableName  = DatabaseTableConfig.extractTableName(PersonalResource.class);
                    final String tempTable = "personalresourcetemp";

                    // The PRIMARY KEY on id means duplicate ids in the old table would make the
                    // copy statement fail.
                    final String createTable = "CREATE TABLE `" + tempTable + "` (`attachmentId` TEXT , `chatOnId` TEXT , `created_on` INTEGER , `folderId` TEXT , `id` TEXT , `message` TEXT , `messageId` TEXT , `title` TEXT , `type` INTEGER , PRIMARY KEY (`id`))";

                    final String copyData = "INSERT INTO `" + tempTable + "` (`id`, `title`, `messageId`, `message`, `attachmentId`, `type`, `folderId`, `chatOnId`, `created_on`) " +
                            "SELECT `id`, `title`, `messageId`, `message`, `attachmentId`, `type`, `folderId`, `chatOnId`, `created_on` FROM " + tableName +";";

                    final String dropTable = "DROP TABLE `" + tableName + "`;";

                    final String renameTable = "ALTER TABLE `" + tempTable + "` RENAME TO `" + tableName + "`;";

                    // The order is fixed: the copy must finish before the drop, and the rename
                    // comes last, so the table ends up under the name OrmLite maps
                    // PersonalResource to. These statements run on the raw db handle because
                    // PersonalResource's DAO would point at the old table.
                    db.execSQL(createTable);
                    db.execSQL(copyData);
                    db.execSQL(dropTable);
                    db.execSQL(renameTable);

                } catch (Exception e){
                    e.printStackTrace();
                }

            }
            if (oldVersion < 35) {
                String tblName = DatabaseTableConfig.extractTableName(Chat.class);
                getDao(Chat.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN historyRetrieved BOOLEAN;");
                getDao(Chat.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN joinTime INTEGER;");

                tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN invalidated BOOLEAN;");
            }
            if (oldVersion < 36) {
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN version INTEGER;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN minVersion INTEGER;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN isFirstMessage BOOLEAN;");
            }
            if (oldVersion < 37) {
                // Dropping with ignoreErrors true and recreating from the current class discards
                // every stored notification. The new table takes its columns from the class as it
                // is now, including type and parentId added at 22.
                TableUtils.dropTable(connectionSource, Notification.class, true);
                TableUtils.createTable(connectionSource, Notification.class);
            }
            if (oldVersion < 38) {
                // All six columns go onto the message table; each ALTER runs as a separate
                // statement, so a failure partway leaves the earlier columns added before the
                // outer catch rebuilds everything.
                String tblName = DatabaseTableConfig.extractTableName(Message.class);
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN messageCount INTEGER;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN unreadCount INTEGER;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN lastMessage TEXT;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN likesCount INTEGER;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN following BOOLEAN;");
                getDao(Message.class).executeRaw("ALTER TABLE `" + tblName + "`" + " ADD COLUMN isLiked BOOLEAN;");
            }

        } catch (Exception e) {
            // Any exception from an upgrade step lands here and is logged with both version
            // numbers. The whole database is then rebuilt, so the app keeps running with a schema
            // that matches the current classes but with no local data.
            Timber.e(e, "Database upgrade error : old Version %d, new Version %d", oldVersion, newVersion);
            dropAndRecreateAllTables();
        }
    }

    /**
     * Also public, so callers can wipe the local cache outside an upgrade. Each drop uses
     * ignoreErrors true, so a table that was never created does not stop the rest.
     */
    public void dropAndRecreateAllTables() {
        try {
            TableUtils.dropTable(connectionSource, Chat.class, true);
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.dropTable(connectionSource, BasicUser.class, true);
            TableUtils.dropTable(connectionSource, BasicGroup.class, true);
            TableUtils.dropTable(connectionSource, Notification.class, true);
            TableUtils.dropTable(connectionSource, Group.Setting.class, true);
            TableUtils.dropTable(connectionSource, UserStatus.class, true);
            TableUtils.dropTable(connectionSource, User.Setting.class, true);
            TableUtils.dropTable(connectionSource, ChatThemeProvider.Theme.class, true);
            TableUtils.dropTable(connectionSource, NotificationRingtone.class, true);
            TableUtils.dropTable(connectionSource, PersonalResource.class, true);
            TableUtils.dropTable(connectionSource, PersonalResourceFolder.class, true);
            TableUtils.dropTable(connectionSource, HandledEventProvider.HandledEvent.class, true);
        } catch (SQLException e2) {
            throw new RuntimeException(e2);
        }
        // A null database is accepted because onCreate only uses connectionSource.
        onCreate(null, connectionSource);
    }

    /**
     * Clears only the group table. The my_groups_loaded preference kept by GroupProvider is not
     * touched, so getRootGroups will not resync until clearGroupsLoaded is called.
     */
    public void recreateBasicGroupTable() {
        try {
            TableUtils.dropTable(connectionSource, BasicGroup.class, true);
            TableUtils.createTable(connectionSource, BasicGroup.class);
        } catch (SQLException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * getReadableDatabase normally hands back the same writable connection, so data-changing
     * statements also run here. Errors come back as a failed result carrying e.toString() rather
     * than being thrown.
     */
    public DBQueryResult executeSql(DBQuery query) {
        DBQueryResult result;
        try {
            getReadableDatabase().execSQL(query.getSql());
            result = new DBQueryResult(query.getId(), true);
        } catch (Exception e) {
            e.printStackTrace();
            result = new DBQueryResult(query.getId(), false, e.toString());
        }
        return result;
    }

    /**
     * Returns rows as lists of strings, with the first list holding the column names. For example,
     * "SELECT id, title FROM t" over two rows gives [[id, title], [a, x], [b, y]]. A query with no
     * rows gives an empty list, without even the header row.
     */
    public DBQueryResult querySql(DBQuery query) {
        DBQueryResult result;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(query.getSql(), null);
            List<List<String>> lists  = new ArrayList<>();
            List<String> columns = new ArrayList<>();
            // Column names are read only after moveToFirst succeeds, which is why an empty result
            // has no header.
            if (cursor.moveToFirst()) {
                for (int inx=0;inx < cursor.getColumnCount(); inx++) {
                    columns.add(cursor.getColumnName(inx));
                }
                lists.add(columns);

                do {
                    List<String> rows = new ArrayList<>();
                    for (int inx=0;inx < cursor.getColumnCount(); inx++) {
                        // A blob is read with Java object deserialization and turned into JSON. A
                        // blob written in any other format throws, and the whole query becomes a
                        // failed result.
                        if (cursor.getType(inx) == Cursor.FIELD_TYPE_BLOB) {
                            // Blob columns hold serialized objects, shown as JSON
                            ByteArrayInputStream bis = new ByteArrayInputStream(cursor.getBlob(inx));
                            ObjectInput in = new ObjectInputStream(bis);
                            Object object = in.readObject();
                            rows.add(JsonUtils.toJson(object));
                        } else {
                            // getString renders numbers as decimal text and returns null for a
                            // NULL value.
                            rows.add(cursor.getString(inx));
                        }
                    }
                    lists.add(rows);
                } while(cursor.moveToNext());
            }
            // The cursor is closed on this path and also in the catch, so it is released whether
            // the loop finishes or throws.
            cursor.close();
            result = new DBQueryResult(query.getId(), true, lists);
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            result = new DBQueryResult(query.getId(), false, e.toString());
        }
        return result;
    }
}
