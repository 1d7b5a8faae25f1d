/*
 * Persists Chat rows keyed by a string id through an ORMLite DAO, offering direct lookups and
 * writes plus Rx observables built from ChatLoadCall and ChatSyncCall. loadChat and loadAllChats
 * take a subscriber, push one value and then complete. Creates and upserts of single rows are
 * synchronized on the provider, while batch saves, reads and deletes are not.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Chat;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ChatProvider {
    private RuntimeExceptionDao<Chat, String> chatDao;

    @Inject
    public ChatProvider(RuntimeExceptionDao<Chat, String> chatDao) {
        this.chatDao = chatDao;
    }

    public rx.Observable<Chat> getChat(String to, int type) {
        return rx.Observable.create(ChatLoadCall.create(this, to, type));
    }

    /**
     * The type argument is used only when no row exists for to; an existing chat is emitted as
     * stored, whatever its type.
     */
    final void loadChat(String to, int type, rx.Subscriber<? super Chat> s) {
        Chat chat = chatDao.queryForId(to);
        if (chat == null) {
            chat = createChat(to, type);
        }
        s.onNext(chat);
        s.onCompleted();
    }

    public synchronized Chat createChat(String to, int type) {
        Chat chat = new Chat(to, type);
        chatDao.create(chat);
        return chat;
    }

    /**
     * Unlike createChat, an id that already exists leaves the stored row untouched.
     */
    public synchronized void createChatIfAbsent(String to, int type) {
        chatDao.createIfNotExists(new Chat(to, type));
    }

    public synchronized void saveChat(Chat chat) {
        chatDao.createOrUpdate(chat);
    }

    /**
     * All upserts run inside one DAO batch task; an empty list writes nothing.
     */
    public void saveChats(final List<Chat> chats) {
        chatDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (Chat chat : chats) {
                    chatDao.createOrUpdate(chat);
                }
                return null;
            }
        });
    }

    void loadAllChats(rx.Subscriber<? super List<Chat>> s) {
        List<Chat> chats = chatDao.queryForAll();
        s.onNext(chats);
        s.onCompleted();
    }

    public Chat findChat(String to) {
        return chatDao.queryForId(to);
    }

    public void deleteChat(String to) {
        chatDao.deleteById(to);
    }

    public rx.Observable<List<Chat>> getAllChats() {
        return rx.Observable.create(ChatSyncCall.create(this));
    }
}
