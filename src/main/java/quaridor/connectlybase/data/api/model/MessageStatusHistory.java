/*
 * Groups the status of a message into seen, delivered and pending buckets, each holding a total
 * count and a list of users with their names, images and seen and delivered times. Every field is
 * package-private and exposed only through getters.
 */
package quaridor.connectlybase.data.api.model;

import java.util.List;

public class MessageStatusHistory {
    Info seen;
    Info delivered;
    Info pending;

    public Info getSeen() {
        return seen;
    }

    public Info getDelivered() {
        return delivered;
    }

    public Info getPending() {
        return pending;
    }

    /**
     * Info and UserInfo are inner, non-static classes, so each instance is tied to an enclosing
     * MessageStatusHistory instance.
     */
    public class Info {
        /**
         * A count kept apart from users, so it need not match the length of the list.
         */
        int totalCount;
        List<UserInfo> users;

        public int getTotalCount() {
            return totalCount;
        }

        public List<UserInfo> getUsers() {
            return users;
        }
    }

    public class UserInfo {
        String id;
        String name;
        String imageUrl;
        /**
         * Both times are stored as long values on each user entry.
         */
        long seenTime;
        long deliveredTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getSeenTime() {
            return seenTime;
        }

        public long getDeliveredTime() {
            return deliveredTime;
        }
    }
}
