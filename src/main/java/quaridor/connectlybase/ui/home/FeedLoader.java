/*
 * Turns chats into Feed rows for the home list. Each chat is combined with its newest valid
 * message, its unread and mention counts, and the title, image, favourite and mute state of its
 * user or group. buildFeeds does this synchronously for a whole list and sorts the result.
 * loadFeed builds one Feed through an Rx chain in which UserFeedMapper or GroupFeedMapper calls
 * fillUserFeed or fillGroupFeed, and ChatFeedMapper then calls fillChatFeed. In both paths, a
 * skipped chat or a null result means no row. excludeInactivePeople drops a chat whose user or
 * group is known and not a favourite.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FeedLoader {

    /**
     * Source of newest valid messages and of unread and mention counts.
     */
    private final MessageProvider chatProvider;
    private final GroupProvider groupProvider;
    private final UserRepository userProvider;
    /**
     * Its id is passed to every Feed and to Message.getTimeFor.
     */
    private final User currentUser;

    @Inject
    public FeedLoader(MessageProvider chatProvider,
                      GroupProvider groupProvider,
                      UserRepository userProvider,
                      User currentUser) {
        this.chatProvider = chatProvider;
        this.groupProvider = groupProvider;
        this.userProvider = userProvider;
        this.currentUser = currentUser;
    }

    /**
     * Builds one Feed per chat that survives the filters, collected in a new list. An empty chats
     * list yields an empty list.
     */
    public List<Feed> buildFeeds(List<Chat> chats, boolean excludeInactivePeople) {
        List<Feed> feeds = new ArrayList<>();

        for (Chat chat : chats) {
            Feed feed = new Feed(chat, currentUser.getId());
            Message lastMessage = chatProvider.getNewestValidMessage(chat.getChatOnId());
            // A chat with no valid message is still listed while it is active. For example,
            // lastMessage null with isActive false skips the chat before any counts are queried.
            if (lastMessage == null && !chat.isActive()) {
                continue;
            }
            feed.setLastMessage(lastMessage);
            feed.setUnreadCount(chatProvider.getUnreadCount(chat.getChatOnId(), chat.getChatType()));
            feed.setUnreadMentionCount(chatProvider.countMentions(chat.getChatOnId()));

            // P2P chats look up the user by chatOnId; all other chats are treated as groups.
            if (chat.isP2P()) {
                BasicUser user = userProvider.getCachedUser(chat.getChatOnId());
                // An uncached user leaves title, image and mute unset but still lists the feed,
                // marked invalidated.
                if (user != null) {
                    // When filtering, a known non-favourite user is skipped; an unknown user is
                    // never skipped at this point.
                    if (excludeInactivePeople && !user.isFavourite()) {
                        continue;
                    }
                    feed.setTitle(user.getFullName());
                    feed.setImageUrl(user.getImageUrl());
                    feed.setFavourite(user.isFavourite());
                    feed.setMute(userProvider.getSetting(feed.getChatOnId()).isMuteActive());
                }
                feed.setInvalidated(user == null || user.isInvalidated());
            } else {
                BasicGroup group = groupProvider.getGroupById(chat.getChatOnId());
                // Unlike a missing user, a missing group always drops the chat.
                if (group == null || (excludeInactivePeople && !group.isFavourite())) {
                    continue;
                }
                feed.setImageUrl(group.getImageUrl());
                feed.setTitle(group.getName());
                feed.setFavourite(group.isFavourite());
                feed.setMute(groupProvider.getGroupSetting(chat.getChatOnId()).isMuteActive());
            }
            // The time text is set only when there is a message, so an active empty chat keeps
            // Feed's default.
            if (lastMessage != null) {
                feed.setFormattedTime(DateTimeUtils.formatRelativeDay(lastMessage.getTimeFor(currentUser.getId())));
            }
            feeds.add(feed);
        }
        // Order comes from Feed's own compareTo and is applied after filtering.
        Collections.sort(feeds);
        return feeds;
    }

    /**
     * Returns null rather than an Observable when chat is null. For group chats, getGroupById runs
     * now inside Observable.just, while the fill steps run only on subscription.
     */
    public Observable<Feed> loadFeed(final Chat chat, final boolean excludeInactivePeople) {
        Observable<Feed> feedObservable = null;
        if (chat != null) {
            Feed feed = new Feed(chat, currentUser.getId());
            // The branch is chosen by the Feed's isP2P. User chats map the fetched user through
            // fillUserFeed, group chats map the looked-up group through fillGroupFeed, and both
            // then pass through fillChatFeed.
            feedObservable = (feed.isP2P() ? userProvider.getUser(feed.getChatOnId()).map(UserFeedMapper.create(this, excludeInactivePeople, feed))
                    : Observable.just(groupProvider.getGroupById(feed.getChatOnId()))
                    .map(GroupFeedMapper.create(this, excludeInactivePeople, feed)))
                    .map(ChatFeedMapper.create(this, chat, feed));
        }
        return feedObservable;
    }

    /**
     * Copies user fields onto the given Feed and returns it. It returns null when the user is
     * missing, or is a non-favourite while the flag is set; for example, favourite false with the
     * flag true gives null.
     */
    Feed fillUserFeed(boolean excludeInactivePeople, Feed feed, BasicUser user) {
        if (user != null && (!excludeInactivePeople || user.isFavourite())) {
            feed.setTitle(user.getFullName());
            feed.setImageUrl(user.getImageUrl());
            feed.setFavourite(user.isFavourite());
            feed.setMute(userProvider.getSetting(feed.getChatOnId()).isMuteActive());
        } else {
            feed = null;
        }
        return feed;
    }

    /**
     * Same rule for groups: a null group, or a non-favourite group with the flag set, yields null.
     */
    Feed fillGroupFeed(boolean excludeInactivePeople, Feed feed, BasicGroup group) {
        if (group != null && (!excludeInactivePeople || group.isFavourite())) {
            feed.setTitle(group.getName());
            feed.setImageUrl(group.getImageUrl());
            feed.setFavourite(group.isFavourite());
            feed.setMute(groupProvider.getGroupSetting(feed.getChatOnId()).isMuteActive());
        } else {
            feed = null;
        }
        return feed;
    }

    // Yields null when the mapped feed was dropped or the chat has no message and is not active.
    Feed fillChatFeed(Chat chat, Feed feed, Feed feed1) {
        // In loadFeed, feed1 is the previous step's output, which is either this same feed object
        // or null. Fields set on feed1 therefore land on the returned feed.
        if (feed1 == null) {
            feed = null;
        } else {
            // Lookups use feed1's chat id and type, while the activity check uses the chat
            // argument.
            Message lastMessage = chatProvider.getNewestValidMessage(feed1.getChatOnId());
            if (lastMessage == null && !chat.isActive()) {
                feed = null;
            } else {
                feed1.setLastMessage(lastMessage);
                feed1.setUnreadCount(chatProvider.getUnreadCount(feed1.getChatOnId(), feed1.getChatType()));
                feed1.setUnreadMentionCount(chatProvider.countMentions(feed1.getChatOnId()));
                if (lastMessage != null) {
                    feed1.setFormattedTime(DateTimeUtils.formatRelativeDay(lastMessage.getTimeFor(currentUser.getId())));
                }
            }
        }
        return feed;
    }
}
