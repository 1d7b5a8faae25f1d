/*
 * Thin DAO wrapper that upserts NotificationRingtone rows by id and looks them up by id.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.NotificationRingtone;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Inject;

public class NotificationRingtoneProvider {
    private RuntimeExceptionDao<NotificationRingtone, String> ringtoneDao;

    @Inject
    public NotificationRingtoneProvider(RuntimeExceptionDao<NotificationRingtone, String> ringtoneDao) {
        this.ringtoneDao = ringtoneDao;
    }

    /**
     * Synchronized on the provider so concurrent saves run one at a time.
     */
    public synchronized void saveRingtone(NotificationRingtone ringtone) {
        ringtoneDao.createOrUpdate(ringtone);
    }

    public NotificationRingtone findRingtone(String ringtoneId) {
        // Returns null when no ringtone with that id is stored.
        return ringtoneDao.queryForId(ringtoneId);
    }
}
