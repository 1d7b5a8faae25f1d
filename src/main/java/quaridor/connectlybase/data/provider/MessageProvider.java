package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.FilteredMessageHistoryCountRequest;
import quaridor.connectlybase.data.api.model.FilteredMessageHistoryRequest;
import quaridor.connectlybase.data.api.model.MessageHistoryObject;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.utils.JsonUtils;
import timber.log.Timber;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reads and writes Message rows through the ORMLite DAO, fetches history from ConnectlyApi and
 * stores it locally. Most queries build the where clause as a stack: each eq/ne pushes a clause,
 * and and(n)/or(n) pop the last n and push their combination. A recurring pattern selects the
 * messages of one conversation: receiver = X OR (receiver = current user AND sender = X). This
 * covers both what was sent to X and what X sent to this user.
 */
public class MessageProvider {
    private final RuntimeExceptionDao<Message, String> messageDao;
    private final ChatProvider chatProvider;
    private final GroupProvider chatLookup;
    private final ConnectlyApi apiService;
    private final User user;
    private final SharedPreferences preferences;
    private final AttachmentDownloader attachmentPathResolver;

    @Inject
    public MessageProvider(User user,
                           RuntimeExceptionDao<Message, String> messageDao,
                           ChatProvider chatProvider,
                           ConnectlyApi apiService,
                           SharedPreferences preferences,
                           AttachmentDownloader attachmentPathResolver,
                           GroupProvider chatLookup) {
        this.user = user;
        this.messageDao = messageDao;
        this.chatProvider = chatProvider;
        this.apiService = apiService;
        this.preferences = preferences;
        this.attachmentPathResolver = attachmentPathResolver;
        this.chatLookup = chatLookup;
    }

    public long getUnreadCount(String chatId, int chatType) {
        // Type 1 is counted per sender: the peer's messages to this user. Any other type is
        // counted per receiver: messages to the group from anyone but this user.
        return chatType == 1 ? getUnreadCountFromSender(chatId) : getUnreadCountForReceiver(chatId);
    }

    public long getUnreadCountForReceiver(String chatId) {
        long count;
        try {
            List<Message> unread = messageDao.queryBuilder()
                    .where()
                    .ne("status", 3)
                    .ne("sender", user.getId())
                    .eq("receiver", chatId)
                    .and(3)
                    .query();
            removeDeletedMessages(unread);
            count = unread.size();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving unread count for receiver %s", chatId);
            count = 0;
        }
        return count;
    }

    /**
     * Counts unread messages from others across every chat except chatId, leaving out chat type 4.
     * Non-private messages whose group is unknown locally are dropped as well.
     */
    public long getUnreadCountVisible(String chatId) {
        long count;
        try {
            List<Message> unread = messageDao.queryBuilder()
                    .where()
                    .ne("status", 3)
                    .ne("sender", user.getId())
                    .ne("receiver", chatId)
                    .ne("chatType", 4)
                    .and(4)
                    .query();
            removeDeletedMessages(unread);
            removeOrphanMessages(unread);
            count = unread.size();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving unread count for receiver %s", chatId);
            count = 0;
        }
        return count;
    }

    // drops non-private messages whose group is not known locally
    private void removeOrphanMessages(List<Message> messages) {
        // After a removal the index steps back so the element shifted into position i is checked
        // too.
        for (int i=0; i<messages.size(); i++) {
            Message message = messages.get(i);
            if (message.getChatType() != 1 && chatLookup.getGroupById(message.getReceiver()) == null) {
                messages.remove(i--);
            }
        }
    }

    public long getUnreadCountForReceivers(List<String> chatIds) {
        long count;
        if (chatIds.isEmpty()) {
            count = 0;
        } else {
            try {
                // Unread means status other than 3 (the value markMessagesRead writes), sent by
                // someone else, to any of the given receivers.
                Where<Message, String> query = messageDao.queryBuilder().where()
                        .ne("status", 3)
                        .ne("sender", user.getId());
                for (String id : chatIds) {
                    query.eq("receiver", id);
                }
                // Stack walk for ids [a, b]: [status!=3, sender!=me, receiver=a, receiver=b];
                // or(2) gives [status!=3, sender!=me, (a OR b)]; and(3) joins all three. An empty
                // list is handled above because or(0) has nothing to combine.
                List<Message> unread = query.or(chatIds.size()).and(3).query();
                removeDeletedMessages(unread);
                count = unread.size();
            } catch (SQLException e) {
                Timber.e(e, "Error retrieving unread count for receivers %s", chatIds);
                count = 0;
            }
        }
        return count;
    }

    private long getUnreadCountFromSender(String chatId) {
        long count;
        try {
            // Unread messages the peer chatId sent to the current user, excluding those already
            // read (status 3).
            List<Message> unread = messageDao.queryBuilder().where()
                    .ne("status", 3)
                    .eq("sender", chatId)
                    .eq("receiver", user.getId())
                    .and(3)
                    .query();
            removeDeletedMessages(unread);
            count = unread.size();
        }  catch (SQLException e) {
            Timber.e(e, "Error retrieving unread count for receiver %s", chatId);
            count = 0;
        }
        return count;
    }

    /**
     * Oldest unread message, or null when there is none or the query fails. Types are split as in
     * getUnreadCount.
     */
    public Message getFirstUnread(String chatId, int chatType) {
        return chatType == 1 ? getFirstUnreadFromSender(chatId) : getFirstUnreadForReceiver(chatId);
    }

    private Message getFirstUnreadForReceiver(String chatId) {
        Message firstUnread;
        try {
            List<Message> unread = messageDao.queryBuilder()
                    .orderBy("sentTime", true)
                    .where()
                    .ne("status", 3)
                    .ne("sender", user.getId())
                    .eq("receiver", chatId)
                    .and(3)
                    .query();
            removeDeletedMessages(unread);
            firstUnread = unread != null && !unread.isEmpty() ? unread.get(0) : null;
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving first unread message for receiver %s", chatId);
            firstUnread = null;
        }
        return firstUnread;
    }

    private Message getFirstUnreadFromSender(String chatId) {
        Message firstUnread;
        try {
            List<Message> unread = messageDao.queryBuilder()
                    .orderBy("sentTime", true)
                    .where()
                    .ne("status", 3)
                    .eq("sender", chatId)
                    .eq("receiver", user.getId())
                    .and(3)
                    .query();
            removeDeletedMessages(unread);
            firstUnread = unread != null && !unread.isEmpty() ? unread.get(0) : null;
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving first unread message for receiver %s", chatId);
            firstUnread = null;
        }
        return firstUnread;
    }

    public Observable<List<Message>> observeMessagesForReceiver(String receiverId) {
        // The query runs on each subscription, on the subscribing thread.
        return Observable.create(subscriber -> emitMessagesForReceiver(receiverId, subscriber));
    }

    void emitMessagesForReceiver(String receiverId, Subscriber<? super List<Message>> subscriber) {
        try {
            // Stack walk: [status!=3, receiver=R, receiver=me, sender=R]; and(2) gives [status!=3,
            // receiver=R, (receiver=me AND sender=R)]; or(2) gives [status!=3, (receiver=R OR
            // (...))]; the last and(2) joins the status filter to the conversation filter.
            List<Message> messages = messageDao.queryBuilder()
                    .where()
                    .ne("status", 3)
                        .eq("receiver", receiverId)
                        .eq("receiver", user.getId())
                        .eq("sender", receiverId)
                    .and(2)
                    .or(2)
                    .and(2)
                    .query();
            removeDeletedMessages(messages);
           subscriber.onNext(messages);
           subscriber.onCompleted();
        } catch (SQLException e) {
            // Only SQL errors reach onError. The list, after removing deleted messages, is emitted
            // once and the stream completes.
            subscriber.onError(e);
        }
    }

    public long getTotalCountByTypes(int ... types) {
        long count;
        try {
            RestResponse<Integer> response = apiService.countFilteredMessageHistory(new FilteredMessageHistoryCountRequest(types))
                    .subscribeOn(Schedulers.newThread())
                    .toBlocking().single();
            count = response.getData();
        } catch (Exception e) {
            Timber.e(e, "Error retrieving total message count for message types %s", JsonUtils.toJson(types));
            count = -1;
        }
        // -1 marks a failed server call. A null response body also lands here, because unboxing it
        // throws inside the try. On failure the count comes from local storage, which may hold
        // fewer rows than the server.
        return count == -1 ? getStoredCountByTypes(types) : count;
    }

    public long getTotalCountForReceivers(List<String> receivers, int receiverType, int ... types) {
        long count;
        // Null or empty receivers mean no receiver filter: the count covers the types only.
        if (receivers != null && !receivers.isEmpty()) {
            try {
                RestResponse<Integer> response = apiService.countFilteredMessageHistory(new FilteredMessageHistoryCountRequest(receivers.toArray(new String[receivers.size()]), receiverType, types))
                        .subscribeOn(Schedulers.newThread())
                        .toBlocking().single();
                count = response.getData();
            } catch (Exception e) {
                Timber.e(e, "Error retrieving total message count for receivers %s and message types %s", JsonUtils.toJson(receivers), JsonUtils.toJson(types));
                count = -1;
            }
            if (count == -1) {
                count = getStoredCountForReceivers(receivers, receiverType, types);
            }
        } else {
            count = getTotalCountByTypes(types);
        }
        return count;
    }

    private long getStoredCountByTypes(int ... types) {
        long count;
        try {
            Where<Message, String> query = messageDao.queryBuilder().where();
            // No types means no filter, so every stored row is counted.
            if (types.length > 0) {
                for (int type : types) {
                    query.eq("messageType", type);
                }
                query.or(types.length);
            }
            count = query.countOf();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving stored total message count for message types %s", JsonUtils.toJson(types));
            count = 0;
        }
        return count;
    }

    private long getStoredCountForReceivers(List<String> receivers, int receiverType, int ... types) {
        long count;
        if (receivers == null || receivers.isEmpty()) {
            count = getStoredCountByTypes(types);
        } else {
            try {
                Where<Message, String> query = messageDao.queryBuilder().where();
                // For type 1 only the first receiver is used, with the conversation pattern in
                // both directions. Other types match any of the receivers.
                if (receiverType == 1) {
                    query.eq("receiver", receivers.get(0))
                            .eq("sender", receivers.get(0))
                            .eq("receiver", user.getId())
                            .and(2)
                            .or(2);
                } else {
                    for (String receiverId : receivers) {
                        query.eq("receiver", receiverId);
                    }
                    query.or(receivers.size());
                }
                if (types.length > 0) {
                    for (int type : types) {
                        query.eq("messageType", type);
                    }
                    // Stack: [receiver clause, type1, ..., typeN]; or(N) merges the types and
                    // and(2) joins them to the receiver clause.
                    query.or(types.length)
                            .and(2);
                }
                count = query.countOf();
            } catch (SQLException e) {
                Timber.e(e, "Error retrieving stored total message count for receivers %s and message types %s", JsonUtils.toJson(receivers), JsonUtils.toJson(types));
                count = 0;
            }
        }
        return count;
    }

    /**
     * Counts both directions of the conversation, excluding deleted messages, which are filtered
     * in memory after loading all rows.
     */
    public long getStoredCountForReceiver(String receiver) {
        long count;
        try {
            Where<Message, String> query = messageDao.queryBuilder().where();
            List<Message> messages = query.eq("receiver", receiver)
                    .eq("receiver", user.getId())
                    .eq("sender", receiver)
                    .and(2)
                    .or(2)
                    .query();
            removeDeletedMessages(messages);
            count = messages.size();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving stored total message count for receiver %s", receiver);
            count = 0;
        }
        return count;
    }

    public Observable<List<Message>> observeChatHistory(Chat chat, long offset, long limit) {
        boolean sync = false;
        long totalCount = 0;
        if (!chat.isHistoryAvailable()) {
            totalCount = getStoredCountForReceiver(chat.getChatOnId());
            // The sync decision and stored count are taken when this method is called, not when
            // the observable is subscribed. Example: offset 40, limit 20, 50 stored rows gives
            // sync, since 60 > 50. Once history is complete, nothing is synced.
            sync = offset + limit > totalCount;
        }
        final boolean doSync = sync;
        final long storedCount = totalCount;
        return Observable.create(subscriber -> emitChatHistory(doSync, chat, storedCount, offset, limit, subscriber));
    }

    void emitChatHistory(boolean sync, Chat chat, long totalCount, long offset, long limit, Subscriber<? super List<Message>> subscriber) {
        if (sync) {
            // Only the missing tail is requested from the server, starting where local storage
            // ends. Example: offset 40, limit 20, 50 stored gives syncLimit 10, fetched at server
            // offset 50.
            long syncLimit = (offset + limit) - totalCount;
            try {
                loadChatHistory(chat, totalCount, syncLimit)
                        .toBlocking().single();
            } catch (Exception e) {
                Timber.e(e, "Error retrieving messages for receiver %s", chat.getChatOnId());
                subscriber.onError(e);
                return;
            }
        }

        List<Message> result = new ArrayList<>();
        try {
            // Rows are ordered newest first, so offset counts back from the newest message. The
            // page is then reversed so the subscriber gets it oldest first.
            Where<Message, String> query = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .limit(limit)
                    .offset(offset)
                    .where();
            int type = chat.getChatType();
            if (type == 3 || type == 2 || type == 4) {
                query.eq("receiver", chat.getChatOnId());
            } else if (type == 1) {
                query.eq("receiver", chat.getChatOnId())
                        .eq("sender", chat.getChatOnId())
                        .eq("receiver", user.getId())
                        .and(2)
                        .or(2);
            }
            result = query.query();
            removeDeletedMessages(result);
            Collections.reverse(result);
        } catch (SQLException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    public Observable<List<Message>> loadChatHistory(Chat chat, long offset, long limit) {
        Observable<RestResponse<List<MessageHistoryObject>>> observable = null;
        switch (chat.getChatType()) {
            case 1:
                observable = apiService.getUserMessages(chat.getChatOnId(), offset, limit, chat.getJoinTime());
                break;
            case 2:
            case 3:
            case 4:
                observable = apiService.getGroupMessages(chat.getChatOnId(), offset, limit, chat.getJoinTime());
                break;
        }
        // Chat types other than 1 to 4 yield an empty observable. A caller using
        // toBlocking().single() on it gets an exception, not an empty list.
        return observable == null ? Observable.<List<Message>>empty() :
                observable
                        .map(response -> processChatHistory(chat, limit, response));
    }

    List<Message> processChatHistory(Chat chat, long limit, RestResponse<List<MessageHistoryObject>> response) {
        List<MessageHistoryObject> historyObjects = response.getData();
        List<Message> messages = new ArrayList<>();
        if (response.isSuccess() && historyObjects != null) {
            for (MessageHistoryObject historyObject : historyObjects) {
                resolveAttachmentPaths(historyObject);
                decorateHistoryObject(historyObject);
                messages.add(historyObject);
            }
            saveChatMessages(chat, messages);
            // A page shorter than the requested limit means the server has nothing older. The chat
            // is flagged complete so later pages stop syncing. With a sync request, limit here is
            // the reduced sync limit, not the page size.
            if (historyObjects.size() < limit) {
                chat.setHistoryRetrieved(true);
                chatProvider.saveChat(chat);
            }
        }
        return messages;
    }

    public Observable<List<Message>> observeMessagesForReceivers(List<String> receivers, int receiverType, long offset, long limit, int... types) {
        if (receivers.isEmpty()) {
            return observeMessagesByTypes(offset, limit, types);
        }
        // Sync is decided from the local count when this method is called. An empty receiver list
        // switches to the type-only query.
        long totalCount = getStoredCountForReceivers(receivers, receiverType, types);
        boolean sync = offset + limit > totalCount;
        return Observable.create(subscriber -> emitMessagesForReceivers(sync, receivers, receiverType, offset, limit, types, subscriber));
    }

    void emitMessagesForReceivers(boolean sync, List<String> receivers, int receiverType, long offset, long limit, int[] types, Subscriber<? super List<Message>> subscriber) {
        if (sync) {
           try {
               List<Message> messages = fetchMessagesForReceivers(receivers, receiverType, offset, limit, types)
                       .subscribeOn(Schedulers.newThread())
                       .toBlocking().single();
               if (!messages.isEmpty()) {
                   subscriber.onNext(messages);
                   subscriber.onCompleted();
                   return;
               }
           } catch (Exception e) {
               Timber.e(e, "Error retrieving messages for receivers %s", JsonUtils.toJson(receivers));
           }
        }
        try {
            Where<Message, String> query = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .limit(limit)
                    .offset(offset)
                    .where();
            // Same receiver and type filters as getStoredCountForReceivers, so the page matches
            // the count that decided sync.
            if (receiverType == 1) {
                query.eq("receiver", receivers.get(0))
                        .eq("sender", receivers.get(0))
                        .eq("receiver", user.getId())
                        .and(2)
                        .or(2);
            } else {
                for (String receiverId : receivers) {
                    query.eq("receiver", receiverId);
                }
                query.or(receivers.size());
            }
            if (types.length > 0) {
                for (int type : types) {
                    query.eq("messageType", type);
                }
                query.or(types.length)
                        .and(2);
            }
            List<Message> messages = query.query();
            Collections.reverse(messages);
            subscriber.onNext(messages);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    public Observable<List<Message>> observeMessagesByTypes(long offset, long limit, int ... types) {
        long totalCount = getStoredCountByTypes(types);
        boolean sync = offset + limit > totalCount;
        return Observable.create(subscriber -> emitMessagesByTypes(sync, offset, limit, types, subscriber));
    }

    void emitMessagesByTypes(boolean sync, long offset, long limit, int[] types, Subscriber<? super List<Message>> subscriber) {
        if (sync) {
            try {
                List<Message> messages = fetchMessagesByTypes(offset, limit, types)
                        .subscribeOn(Schedulers.newThread())
                        .toBlocking().single();
                if (!messages.isEmpty()) {
                    subscriber.onNext(messages);
                    subscriber.onCompleted();
                    return;
                }
            } catch (Exception e) {
                Timber.e(e, "Error retrieving messages for message types %s", JsonUtils.toJson(types));
            }
        }
        try {
            Where<Message, String> query = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .limit(limit)
                    .offset(offset)
                    .where();
            // No types means no filter, so the page spans all stored messages.
            if (types.length > 0) {
                for (int type : types) {
                    query.eq("messageType", type);
                }
                query.or(types.length);
            }
            List<Message> messages = query.query();
            Collections.reverse(messages);
            subscriber.onNext(messages);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    private Observable<List<Message>> fetchMessagesForReceivers(List<String> receivers, int receiverType, long offset, long limit, int ... types) {
        return apiService.getFilteredMessageHistory(new FilteredMessageHistoryRequest(receivers.toArray(new String[receivers.size()]), receiverType, offset, limit, types))
                .map(response -> processReceiversHistory(receivers, response));
    }

    List<Message> processReceiversHistory(List<String> receivers, RestResponse<List<MessageHistoryObject>> response) {
        List<MessageHistoryObject> historyObjects = response.getData();
        List<Message> messages = new ArrayList<>();
        if (response.isSuccess() && historyObjects != null) {
            Map<String, Long> oldestTimestamps = new HashMap<>();
            for (String receiver : receivers) {
                Message oldest = getOldestValidMessage(receiver);
                // With no stored valid message for a receiver the threshold is 0, so a message is
                // only marked outdated if its timestamp is below 0.
                oldestTimestamps.put(receiver, oldest != null ? oldest.getServerTime() : 0);
            }
            for (MessageHistoryObject message : historyObjects) {
                // older than anything stored for the chat and not stored itself
                if (message.getServerTime() < oldestTimestamps.get(message.getOtherParty(user.getId())) && !messageIdExists(message.getId())) {
                    message.setInvalidated(true);
                }
                resolveAttachmentPaths(message);
                decorateHistoryObject(message);
                messages.add(message);
            }
            saveMessages(messages);
        }
        return messages;
    }

    private Observable<List<Message>> fetchMessagesByTypes(long offset, long limit, int ... types) {
        return apiService.getFilteredMessageHistory(new FilteredMessageHistoryRequest(offset, limit, types))
                .map(response -> processHistory(response));
    }

    List<Message> processHistory(RestResponse<List<MessageHistoryObject>> response) {
        List<MessageHistoryObject> historyObjects = response.getData();
        List<Message> messages = new ArrayList<>();
        if (response.isSuccess() && historyObjects != null) {
            Map<String, Long> oldestTimestamps = new HashMap<>();
            for (MessageHistoryObject message : historyObjects) {
                String chatId = message.getOtherParty(user.getId());
                // Oldest stored message is looked up once per chat id per response, not once per
                // message.
                if (!oldestTimestamps.containsKey(chatId)) {
                    Message oldest = getOldestValidMessage(chatId);
                    oldestTimestamps.put(chatId, oldest != null ? oldest.getServerTime() : 0);
                }
                // older than anything stored for the chat and not stored itself
                if (message.getServerTime() < oldestTimestamps.get(chatId) && !messageIdExists(message.getId())) {
                    message.setInvalidated(true);
                }
                resolveAttachmentPaths(message);
                decorateHistoryObject(message);
                messages.add(message);
            }
            saveMessages(messages);
        }
        return messages;
    }

    private void resolveAttachmentPaths(Message message) {
        if (message.getMessageType() == 11) {
            // The content shape depends on the attachment type, so the message is first parsed
            // with a generic content type only to read getType().
            int attachmentType = message.getMessageAs(new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>(){}).getAttachmentType();
            // Type 8 holds a list of files. Every file whose resolved local path exists gets that
            // absolute path. The JSON is rewritten even when nothing changed.
            if (attachmentType == 8) {
                AttachmentMessage<List<AttachmentMessage.File>> multiAttachment = message.getMessageAs(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>(){});
                List<AttachmentMessage.File> multiFiles = multiAttachment.getAttachment();
                File resolvedFile;
                for (AttachmentMessage.File file : multiFiles) {
                    resolvedFile = new File(attachmentPathResolver.getFilePath(file.getName(), file.getId()));
                    if (resolvedFile.exists()) {
                        file.setOfflinePath(resolvedFile.getAbsolutePath());
                    }
                }
                message.setMessage(JsonUtils.toJson(multiAttachment));
            } else {
                AttachmentMessage<AttachmentMessage.File> attachment = message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>(){});
                AttachmentMessage.File file = attachment.getAttachment();
                int type = attachment.getAttachmentType();
                if (type == 1 ||
                        type == 2 ||
                        type == 4 ||
                        type == 7 ||
                        type == 3) {
                    // For these single-file types the path is replaced, and the JSON rewritten,
                    // only when the resolved local file exists. Other types keep their payload
                    // untouched.
                    File resolvedFile = new File(attachmentPathResolver.getFilePath(file.getName(), file.getId()));
                    if (resolvedFile.exists()) {
                        file.setOfflinePath(resolvedFile.getAbsolutePath());
                        message.setMessage(JsonUtils.toJson(attachment));
                    }
                }
            }
        } else if (message.getMessageType() == 92) {
            PostMessage status = message.getMessageAs(PostMessage.class);
            File resolvedFile;
            for (PostMessage.Attachment attachment : status.getAttachments()) {
                resolvedFile = new File(attachmentPathResolver.getFilePath(attachment.getName(), attachment.getId()));
                if (resolvedFile.exists()) {
                    attachment.setOfflinePath(resolvedFile.getAbsolutePath());
                }
            }
            message.setMessage(JsonUtils.toJson(status));
        }
    }

    /**
     * Merges server-side extras into the stored JSON before saving. For each poll-like type the
     * user's own response is applied first and the summary second. Types 20 and 90 keep their JSON
     * unchanged when there is no user response.
     */
    private void decorateHistoryObject(MessageHistoryObject historyObject) {
        switch (historyObject.getMessageType()) {
            case 20:
                if (historyObject.getResponse() != null) {
                    AnnouncementMessage announcementMessage = historyObject.getMessageAs(AnnouncementMessage.class);
                    announcementMessage.update(historyObject.getResponse().toAnnouncementResponse());
                    historyObject.setMessage(JsonUtils.toJson(announcementMessage));
                }
                break;

            case 30:
                LikeDislikePollMessage likeDislikePollMessage = historyObject.getMessageAs(LikeDislikePollMessage.class);
                if (historyObject.getResponse() != null) {
                    likeDislikePollMessage.setCurrentResponse(historyObject.getResponse().toLikeDislikePollResponse());
                }
                if (historyObject.getResult() != null) {
                    likeDislikePollMessage.setResult(historyObject.getResult().toLikeDislikePollResult());
                }
                historyObject.setMessage(JsonUtils.toJson(likeDislikePollMessage));
                break;

            case 40:
                SingleChoiceMessage singleChoiceMessage = historyObject.getMessageAs(SingleChoiceMessage.class);
                if (historyObject.getResponse() != null) {
                    singleChoiceMessage.setCurrentResponse(historyObject.getResponse().toSingleChoiceResponse());
                }
                if (historyObject.getResult() != null) {
                    singleChoiceMessage.setResult(historyObject.getResult().toSingleChoiceResult());
                }
                historyObject.setMessage(JsonUtils.toJson(singleChoiceMessage));
                break;

            case 50:
                MultiChoiceMessage multiChoiceMessage = historyObject.getMessageAs(MultiChoiceMessage.class);
                if (historyObject.getResponse() != null) {
                    multiChoiceMessage.setCurrentResponse(historyObject.getResponse().toMultiChoiceResponse());
                }
                if (historyObject.getResult() != null) {
                    multiChoiceMessage.setResult(historyObject.getResult().toMultiChoiceResult());
                }
                historyObject.setMessage(JsonUtils.toJson(multiChoiceMessage));
                break;

            case 60:
                AggregationMessage aggregationMessage = historyObject.getMessageAs(AggregationMessage.class);
                if (historyObject.getResponse() != null) {
                    aggregationMessage.setCurrentResponse(historyObject.getResponse().toAggregationResponse());
                }
                if (historyObject.getResult() != null) {
                    aggregationMessage.setResult(historyObject.getResult().toAggregationResult());
                }
                historyObject.setMessage(JsonUtils.toJson(aggregationMessage));
                break;

            case 70:
                EventMessage eventMessage = historyObject.getMessageAs(EventMessage.class);
                if (historyObject.getResponse() != null) {
                    eventMessage.setCurrentResponse(historyObject.getResponse().toEventResponse());
                }
                if (historyObject.getResult() != null) {
                    eventMessage.setResult(historyObject.getResult().toEventResult());
                }
                historyObject.setMessage(JsonUtils.toJson(eventMessage));
                break;

            case 92:
                // aggregate fields of the chat
                historyObject.setLastMessage(getNewestMessage(historyObject.getId()));
                historyObject.setMessageCount(getStoredCountForReceiver(historyObject.getId()));
                historyObject.setUnreadCount(getUnreadCount(historyObject.getId(), 4));
                historyObject.setFollowing(hasMessagesFrom(historyObject.getId()));
                break;

            case 90:
                if (historyObject.getResponse() != null) {
                    TaskMessage taskMessage = historyObject.getMessageAs(TaskMessage.class);
                    taskMessage.update(historyObject.getResponse().toTaskResponse());
                    historyObject.setMessage(JsonUtils.toJson(taskMessage));
                }

                // aggregate fields of the chat
                historyObject.setLastMessage(getNewestMessage(historyObject.getId()));
                historyObject.setMessageCount(getStoredCountForReceiver(historyObject.getId()));
                historyObject.setUnreadCount(getUnreadCount(historyObject.getId(), 4));
                historyObject.setFollowing(hasMessagesFrom(historyObject.getId()));
                break;
        }
    }

    public Observable<List<Message>> observeMessagesForReceiverTypes(String receiver, int ... types) {
        return Observable.create(subscriber -> emitMessagesForReceiverTypes(receiver, types, subscriber));
    }

    void emitMessagesForReceiverTypes(String receiver, int[] types, Subscriber<? super List<Message>> subscriber) {
        try {
            // Conversation messages in both directions, oldest first. An empty type list leaves
            // the type filter out.
            Where<Message, String> query = messageDao.queryBuilder()
                    .orderBy("sentTime", true)
                    .where()
                    .eq("receiver", receiver)
                    .eq("sender", receiver)
                    .eq("receiver", user.getId())
                    .and(2)
                    .or(2);
            if (types.length > 0) {
                for (int type : types) {
                    query.eq("messageType", type);
                }
                query.or(types.length)
                        .and(2);
            }
            List<Message> messages = query.query();
            removeDeletedMessages(messages);
            subscriber.onNext(messages);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    public Observable<List<Message>> observeMessagesByStar(int star, long time) {
        return Observable.create(subscriber -> emitMessagesByStar(star, time, subscriber));
    }

    void emitMessagesByStar(int star, long time, Subscriber<? super List<Message>> subscriber) {
        try {
            // Inclusive of time: messages sent exactly at time are returned.
            List<Message> messages = messageDao.queryBuilder()
                    .where()
                    .eq("star", star)
                    .and()
                    .le("sentTime", time)
                    .query();
            removeDeletedMessages(messages);
            subscriber.onNext(messages);
            subscriber.onCompleted();
        } catch (SQLException e) {
            subscriber.onError(e);
        }
    }

    private void removeDeletedMessages(List<Message> messages) {
        if (messages != null) {
            // After a removal the index steps back so the element shifted into position i is
            // checked too. A null list is ignored.
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                if (message.isInvalidated()) {
                    messages.remove(i--);
                }
            }
        }
    }

    public Message getMessage(String messageId) {
        return messageDao.queryForId(messageId);
    }

    public boolean updateMessage(Message message) {
        // True only when exactly one row changed. A message not stored yet is not inserted and
        // gives false.
        return messageDao.update(message) == 1;
    }

    public void setMessageStatus(Message message, int status) {
        message.setStar(status);
        updateMessage(message);
    }

    public void setMessageContent(Message message, String content) {
        // Content is written only when the message is non-null and Resource.Type.hasContent
        // accepts it; otherwise the call does nothing.
        if (message != null && Resource.Type.hasContent(message, null)) {
            message.setResourceId(content);
            updateMessage(message);
        }
    }

    public Dao.CreateOrUpdateStatus saveMessage(Message message) {
        // The chat row is created if missing and flagged as having messages before the message
        // itself is written.
        Chat chat = chatProvider.findChat(message.getOtherParty(user.getId()));
        if (chat == null) {
            chat = new Chat(message.getOtherParty(user.getId()), message.getChatType());
        }
        chat.setActive(true);
        chatProvider.saveChat(chat);
        return messageDao.createOrUpdate(message);
    }

    public void saveMessages(final List<Message> messages) {
        Map<String, Chat> toSave = new HashMap<>();
        for (Message message : messages) {
            String chatId = message.getOtherParty(user.getId());
            if (!toSave.containsKey(chatId)) {
                Chat chat = chatProvider.findChat(chatId);
                if (chat == null) {
                    chat = new Chat(chatId, message.getChatType(), true);
                } else {
                    chat.setActive(true);
                }
                toSave.put(chat.getChatOnId(), chat);
            }
        }
        // Chats are saved before messages, one per distinct chat id in the batch. A chat missing
        // locally is created from the first message of that chat seen in the list.
        chatProvider.saveChats(new ArrayList<>(toSave.values()));
        messageDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (Message message : messages) {
                    // createIfNotExists keeps an already stored row unchanged, so refetched
                    // history does not overwrite local state such as status.
                    messageDao.createIfNotExists(message);
                }
                return null;
            }
        });
    }

    public void saveChatMessages(final Chat chat, final List<Message> messages) {
        chat.setActive(true);
        chatProvider.saveChat(chat);
        messageDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (Message message : messages) {
                    // Unlike saveMessages, createOrUpdate overwrites stored rows with the server
                    // copy.
                    messageDao.createOrUpdate(message);
                }
                return null;
            }
        });
    }

    public boolean messageExists(Message message) {
        return messageDao.idExists(message.getId());
    }

    public boolean messageIdExists(String messageId) {
        return messageDao.idExists(messageId);
    }

    public boolean deleteMessages(Collection<Message> messages) {
        // True only when every given message was deleted. Messages not stored make it false.
        return messageDao.delete(messages) == messages.size();
    }

    public boolean deleteMessagesByIds(Collection<String> messageIds) {
        // Duplicate ids count twice in size but delete one row, so they make the result false.
        return messageDao.deleteIds(messageIds) == messageIds.size();
    }

    public void deleteMessagesForReceiver(String receiverId) {
        try {
            DeleteBuilder<Message, String> deleteBuilder = messageDao.deleteBuilder();
            deleteBuilder.where()
                        .eq("receiver", receiverId)
                        .eq("sender", receiverId)
                        .eq("receiver", user.getId())
                        .and(2)
                        .or(2);
            deleteBuilder.delete();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows removed, 0 if the delete fails. beforeTime itself is included.
     */
    public int deleteMessagesForReceiverBefore(String receiverId, long beforeTime) {
        int count = 0;
        try {
            DeleteBuilder<Message, String> deleteBuilder = messageDao.deleteBuilder();
            deleteBuilder.where()
                        .eq("receiver", receiverId)
                        .eq("sender", receiverId)
                        .eq("receiver", user.getId())
                        .and(2)
                        .or(2)
                        .and()
                        .le("sentTime", beforeTime);
            count = deleteBuilder.delete();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Newest non-deleted message of the conversation, whether valid or not. Every row is loaded
     * and filtered in memory.
     */
    public Message getNewestMessage(String receiverId) {
        Message newest;
        try {
            List<Message> messages = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .where()
                    .eq("receiver", receiverId)
                    .eq("sender", receiverId)
                    .eq("receiver", user.getId())
                    .and(2)
                    .or(2)
                    .query();
            removeDeletedMessages(messages);
            newest = messages != null && !messages.isEmpty() ? messages.get(0) : null;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            newest = null;
        }
        return newest;
    }

    /**
     * Newest message that is both valid and not deleted, or null.
     */
    public Message getNewestValidMessage(String receiverId) {
        try {
            List<Message> messages = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .where()
                    .eq("receiver", receiverId)
                    .eq("sender", receiverId)
                    .eq("receiver", user.getId())
                    .and(2)
                    .or(2)
                    .query();
            for (Message message : messages) {
                if (Message.isWellFormed(message) && !message.isInvalidated()) {
                    return message;
                }
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Oldest message that is both valid and not deleted, or null. Used as the threshold for
     * marking fetched history outdated.
     */
    public Message getOldestValidMessage(String receiverId) {
        try {
            List<Message> messages = messageDao.queryBuilder()
                    .orderBy("sentTime", true)
                    .where()
                    .eq("receiver", receiverId)
                    .eq("sender", receiverId)
                    .eq("receiver", user.getId())
                    .and(2)
                    .or(2)
                    .query();
            for (Message message : messages) {
                if (Message.isWellFormed(message) && !message.isInvalidated()) {
                    return message;
                }
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inclusive: a message with serverTime equal to time qualifies. Returns the earliest
     * non-deleted one.
     */
    public Message getFirstMessageAfterServerTime(long time) {
        Message message;
        try {
            List<Message> messages = messageDao.queryBuilder()
                    .orderBy("serverTime", true)
                    .where()
                    .ge("serverTime", time)
                    .query();
            removeDeletedMessages(messages);
            message = messages != null && !messages.isEmpty() ? messages.get(0) : null;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    public Message searchMessage(String query, String receiverId, long afterTime, long beforeTime) {
        Message message;
        try {
            Where<Message, String> where = messageDao.queryBuilder()
                    .orderBy("sentTime", afterTime != -1 ? true : false)
                    .where()
                    .eq("messageType", 10)
                    .or()
                    .eq("messageType", 12)
                    .and()
                    .like("message", "%" + query.trim() + "%")
                    .eq("receiver", receiverId)
                        .eq("sender", receiverId)
                        .eq("receiver", user.getId())
                        .and(2)
                        .or(2)
                        .and(2);
            if (afterTime != -1) {
                where.and().gt("sentTime", afterTime);
            }
            if (beforeTime != -1) {
                where.and().lt("sentTime", beforeTime);
            }
            List<Message> messages = where.query();
            removeDeletedMessages(messages);
            message = messages != null && !messages.isEmpty() ? messages.get(0) : null;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    /**
     * Messages sent at or after time, returned oldest first. An empty list is returned when the
     * query fails.
     */
    public List<Message> getMessagesSince(String receiverId, long time) {
        List<Message> messages;
        try {
            messages = messageDao.queryBuilder()
                    .orderBy("sentTime", false)
                    .where()
                    .eq("receiver", receiverId)
                    .eq("sender", receiverId)
                    .eq("receiver", user.getId())
                    .and(2)
                    .or(2)
                    .and()
                    .ge("sentTime", time)
                    .query();
            removeDeletedMessages(messages);
            Collections.reverse(messages);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            messages = Collections.emptyList();
        }

        return messages;
    }

    public long countMentions(String receiverId) {
        long count;
        try {
            // Unread messages of the conversation whose mentionedIds text contains the current
            // user id as a substring.
            List<Message> messages = messageDao.queryBuilder()
                    .where()
                    .ne("status", 3)
                    .eq("receiver", receiverId)
                    .eq("receiver", user.getId())
                    .eq("sender", receiverId)
                    .and(2)
                    .or(2)
                    .and(2)
                    .like("mentionedIds", "%" + user.getId() + "%")
                    .and(2)
                    .query();
            removeDeletedMessages(messages);
            count = messages.size();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            count = 0;
        }

        return count;
    }

    /**
     * One UPDATE sets status 3 on all given ids joined by OR. Null or empty input does nothing,
     * which also keeps or(0) from running.
     */
    public void markMessagesRead(String[] messageIds) {
        if (messageIds != null && messageIds.length != 0) {
            try {
                UpdateBuilder<Message, String> statement = messageDao.updateBuilder();
                Where<Message, String> where = statement.where();
                for (String messageId : messageIds) {
                    where.idEq(messageId);
                }
                where.or(messageIds.length);
                statement.updateColumnValue("status", 3);
                statement.update();
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the current user has sent at least one message to receiverId. Deleted messages are
     * counted too.
     */
    public boolean hasMessagesFrom(String receiverId) {
        boolean has = false;
        try {
            RuntimeExceptionDao<Message, String> dao = messageDao;
            QueryBuilder<Message, String> queryBuilder = dao.queryBuilder();
            Where<Message, String> where = queryBuilder.where()
                    .eq("receiver", receiverId)
                    .and()
                    .eq("sender", user.getId());
            has = where.countOf() > 0;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return has;
    }

    /**
     * apply() writes the flag asynchronously; reads in this process see the new value at once.
     */
    public void markHistoryLoaded() {
        preferences.edit()
                .putBoolean("messages_history_loaded", true)
                .apply();
    }

    public boolean isHistoryLoaded() {
        return preferences.getBoolean("messages_history_loaded", false);
    }

    /**
     * Clears the flag so isHistoryLoaded() reports false again, the same as when it was never set.
     */
    public void resetHistoryLoaded() {
        preferences.edit()
                .putBoolean("messages_history_loaded", false)
                .apply();
    }
}
