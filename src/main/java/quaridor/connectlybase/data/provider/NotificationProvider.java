/*
 * Stores Notification rows through an ORMLite DAO and offers time-ordered reads plus several
 * delete paths: by id, in bulk per chat up to a cutoff time, or the whole table. SQL failures are
 * logged or printed and turned into neutral results such as an empty list or a zero count instead
 * of reaching the caller.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Notification;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NotificationProvider {
    private RuntimeExceptionDao<Notification, String> notificationDao;

    @Inject
    public NotificationProvider(RuntimeExceptionDao<Notification, String> notificationDao) {
        this.notificationDao = notificationDao;
    }

    /**
     * createOrUpdate replaces a row with the same id instead of adding a duplicate.
     */
    public synchronized void saveNotification(Notification notification) {
        notificationDao.createOrUpdate(notification);
    }


    /**
     * Get notifications sorted by time, oldest first.
     *
     * @return list of notifications. Will not be null.
     */
    public List<Notification> getNotifications() {
        List<Notification> notifications;
        try {
            notifications = notificationDao.queryBuilder()
                    .orderBy("time", true)
                    .query();
        } catch (SQLException ex) {
            timber.log.Timber.e(ex, "Error getting notifications");
            // Collections.emptyList() is immutable, so callers that add to the result on this
            // error path get UnsupportedOperationException.
            notifications = Collections.emptyList();
        }
        return notifications;
    }

    /**
     * Clears all notifications from the DB
     */
    public void clearNotifications() {
        try {
            // Removes every row but keeps the table itself.
            TableUtils.clearTable(notificationDao.getConnectionSource(), Notification.class);
        } catch (SQLException ex) {
            timber.log.Timber.e(ex, "Error clearing notifications");
        }
    }

    /**
     * Deletes notifications for the specified {@code groupId} whose time is at
     * or before the specified {@code olderThan} time.
     *
     * @return number of deleted notifications
     */
    public int deleteOlderNotifications(String groupId, long olderThan) {
        int deleted = 0;

        try {
            DeleteBuilder<Notification, String> db = notificationDao.deleteBuilder();
            // le is inclusive: with olderThan 1000 a row at time 1000 is deleted and one at 1001
            // is kept. groupId is matched against the chatOnId column.
            db.where()
                    .eq("chatOnId", groupId)
                    .and()
                    .le("time", olderThan);

            deleted = db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleted;
    }


    public void deleteNotification(final String id) {
        try {
            // Looks rows up by the id column and then deletes that list, rather than deleting by
            // primary key.
            final List<Notification> notifs = notificationDao.queryBuilder()
                    .where()
                    .eq("id", id)
                    .query();
            notificationDao.delete(notifs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public long countNotifications() {
        return notificationDao.countOf();
    }
}
