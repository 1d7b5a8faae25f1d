/*
 * Remembers which event ids have already been processed, so markHandled followed later by
 * isHandled lets callers skip repeats. The table is capped at 10000 rows: each new mark reloads
 * the whole table in insertion order and deletes everything past the newest 10000.
 */
package quaridor.connectlybase.data.provider;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HandledEventProvider {
    private RuntimeExceptionDao<HandledEvent, String> eventDao;

    @Inject
    public HandledEventProvider(RuntimeExceptionDao<HandledEvent, String> eventDao) {
        this.eventDao = eventDao;
    }

    public synchronized void markHandled(String eventId) {
        // A null id is ignored; createIfNotExists makes a repeated id a no-op apart from the trim
        // pass.
        if (eventId != null) {
            eventDao.createIfNotExists(new HandledEvent(eventId));
            trimOldEvents();
        }
    }

    public boolean isHandled(String eventId) {
        return eventDao.idExists(eventId);
    }

    /**
     * The list is reversed before slicing, so the deleted rows are the oldest inserted ones.
     * With 10005 rows, the 5 oldest are deleted.
     */
    private void trimOldEvents() {
        List<HandledEvent> events = fetchEvents();
        if (events != null && events.size() > 10000)
            deleteEvents(events.subList(10000, events.size()));
    }

    private List<HandledEvent> fetchEvents() {
        List<HandledEvent> events = null;
        try {
            // rowid ascending is insertion order; on SQLException null is returned, which
            // trimOldEvents treats as nothing to trim.
            events = eventDao.queryBuilder()
                    .orderByRaw("rowid")
                    .query();
            if (events != null) {
                Collections.reverse(events);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return events;
    }

    private boolean deleteEvents(Collection<HandledEvent> handledEvents) {
        // Reports whether the delete count matched the collection size; trimOldEvents ignores the
        // result.
        return eventDao.delete(handledEvents) == handledEvents.size();
    }

    @DatabaseTable(tableName = "HandledEvent")
    public static class HandledEvent {
        @DatabaseField(id = true)
        String eventId;

        public HandledEvent() {
        }

        public HandledEvent(String eventId) {
            this.eventId = eventId;
        }
    }
}
