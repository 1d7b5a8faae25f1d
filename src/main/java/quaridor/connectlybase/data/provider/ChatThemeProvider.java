/*
 * Caches ChatTheme objects in a local table keyed by theme id, each theme stored as a serialized
 * column. loadTheme reads that table and, on a miss, blocks on the REST API, saves a successful
 * result through saveTheme and emits it. Later requests for the same id are then served from the
 * table.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.ChatTheme;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.SerializableType;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ChatThemeProvider {
    private final RuntimeExceptionDao<Theme, String> themeDao;
    private final ConnectlyApi api;
    private final Context context;

    @Inject
    ChatThemeProvider(final RuntimeExceptionDao<Theme, String> dao,
                      final ConnectlyApi connectlyApi, final Context context) {
        this.themeDao = dao;
        this.api = connectlyApi;
        this.context = context;
    }

    public synchronized void saveTheme(ChatTheme chatTheme) {
        if (chatTheme != null) {
            Theme theme = new Theme(chatTheme.getId(), chatTheme);
            themeDao.createOrUpdate(theme);
        }
    }

    /**
     * A null or empty id returns rx.Observable.b() without touching the DAO or the API.
     */
    public rx.Observable<ChatTheme> getTheme(String id) {
        if (TextUtils.isEmpty(id))
            return rx.Observable.empty();
        // Moved to the IO scheduler because a cache miss waits synchronously for the network call.
        return rx.Observable.create(ChatThemeLoadCall.create(this, id))
                .subscribeOn(Schedulers.io());
    }

    final void loadTheme(String id, rx.Subscriber<? super ChatTheme> s) {
        Theme theme = themeDao.queryForId(id);
        ChatTheme chatTheme = theme != null ? theme.getChatTheme() : null;
        if (chatTheme == null) {
            // toBlocking().first() makes this thread wait for the first response and fails if the
            // API observable completes empty.
            RestResponse<ChatTheme> ur = api.getChatTheme(id).toBlocking().first();
            // A successful response with null data leaves chatTheme null, so null is emitted; a
            // failed one throws with the server message and nothing is emitted.
            if (ur.isSuccess()) {
                if (ur.getData() != null) {
                    chatTheme = ur.getData();
                    saveTheme(chatTheme);
                }
            } else {
                throw new RuntimeException(ur.getMessage());
            }
        }
        s.onNext(chatTheme);
        s.onCompleted();
    }

    public void deleteTheme(String id) {
        this.themeDao.deleteById(id);
    }

    /**
     * chatTheme must be non-null, since its id is read directly.
     */
    public boolean themeExists(ChatTheme chatTheme) {
        return this.themeDao.idExists(chatTheme.getId());
    }

    @DatabaseTable(tableName = "chatTheme")
    public static class Theme {

        @DatabaseField(id = true)
        private String id;

        /**
         * SerializableType stores the whole ChatTheme as a serialized blob, so the model must be
         * Serializable for writes to succeed.
         */
        @DatabaseField(persisterClass = SerializableType.class)
        public ChatTheme chatTheme;

        public Theme() {
        }

        public Theme(String id, ChatTheme chatTheme) {
            this.id = id;
            this.chatTheme = chatTheme;
        }

        public ChatTheme getChatTheme() {
            return chatTheme;
        }
    }
}
