/*
 * Chat message entity. ORMLite maps each annotated field to a column with id as the primary key,
 * and equality and hashing also rest on id alone. The message field holds the body: raw text for
 * SIMPLE, and for other types a JSON payload that getMessageAs decodes through JsonUtils into the
 * class matching messageType. messageOptions and lastMessage are JSON too. messageType drives
 * getTitle, getIcon, isWellFormed, isComplete and isPublishable; isPublishable calls isComplete
 * first and then compares the stored minVersion with the local Setting version. Nested classes
 * hold the integer codes for status, star, type and options, plus the Ack carrier.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R.drawable;
import quaridor.connectlybase.R.string;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;

/**
 * Cloneable lets copy() use Object.clone for a shallow field-by-field copy.
 */
@SuppressWarnings("unchecked")
public class Message implements Cloneable {

   /**
    * Each string equals the name of the field it refers to, so it can stand in for that name as
    * text. id, resourceId and messageOptions have no constant.
    */
   public static final String FIELD_UNREAD_COUNT = "unreadCount";
   public static final String FIELD_RECEIVER = "receiver";
   public static final String FIELD_SENDER = "sender";
   public static final String FIELD_FOLLOWING = "following";
   public static final String FIELD_VERSION = "version";
   public static final String FIELD_STAR = "star";
   public static final String FIELD_SENT_TIME = "sentTime";
   public static final String FIELD_IS_LIKE = "isLiked";
   public static final String FIELD_MESSAGE_COUNT = "messageCount";
   public static final String FIELD_APP_ID = "appId";
   public static final String FIELD_MESSAGE_TYPE = "messageType";
   public static final String FIELD_PERSONAL_RESOURCE_COUNT = "personalResourceCount";
   public static final String FIELD_STATUS = "status";
   public static final String FIELD_MENTION_IDS = "mentionedIds";
   public static final String FIELD_MESSAGE = "message";
   public static final String FIELD_LIKE_COUNT = "likesCount";
   public static final String FIELD_CHAT_TYPE = "chatType";
   public static final String FIELD_SERVER_TIME = "serverTime";
   public static final String FIELD_LAST_MESSAGE = "lastMessage";
   public static final String FIELD_INVALIDATED = "invalidated";
   public static final String FIELD_MIN_VERSION = "minVersion";
   public static final String FIELD_IS_FIRST_MESSAGE = "isFirstMessage";


   /**
    * Primary key, and the only input to equals and hashCode, so it must be non-null before either
    * is called.
    */
   @DatabaseField(id = true)
   String id;
   /**
    * Indexed, as are sender, status, star and serverTime; the other columns are not.
    */
   @DatabaseField(index = true)
   String receiver;
   @DatabaseField(index = true)
   String sender;
   /**
    * Local send time. getTimeFor returns it only to the sender; other users get serverTime.
    */
   @DatabaseField
   long sentTime;
   /**
    * One of the Type codes. It fixes version and minVersion at construction and selects every
    * per-type branch below.
    */
   @DatabaseField
   int messageType;
   @DatabaseField(index = true)
   int status;
   @DatabaseField
   int chatType;
   @DatabaseField(index = true)
   int star;
   @DatabaseField(index = true)
   long serverTime;
   @DatabaseField
   long unreadCount;
   @DatabaseField
   String resourceId;
   @DatabaseField
   boolean invalidated;
   @DatabaseField
   boolean isFirstMessage;
   @DatabaseField
   long messageCount;
   /**
    * Body: plain text for SIMPLE, JSON for the typed payloads that getMessageAs decodes.
    */
   @DatabaseField
   String message;
   @DatabaseField
   int personalResourceCount;
   @DatabaseField
   String appId;
   @DatabaseField
   int version;


   /**
    * JSON of an Options object. Null or empty means no options, and getOptions then returns null.
    */
   @DatabaseField
   String messageOptions;
   @DatabaseField
   boolean isLiked;
   @DatabaseField
   boolean following;
   /**
    * JSON form of another Message, written by setLastMessage and read back with getLastMessageAs.
    */
   @DatabaseField
   String lastMessage;
   @DatabaseField
   String mentionedIds;
   @DatabaseField
   long likesCount;
   /**
    * Lowest local Setting version allowed to publish this message; see isPublishable.
    */
   @DatabaseField
   int minVersion;


   protected Message() {
      // Leaves id null and messageType 0, which matches no Type code, so version and minVersion
      // are both 0. equals and hashCode throw NullPointerException until id is filled, as the
      // parcel reader does right after construction.
      this(null, null, null, 0, 0, 0);
   }

   public Message(String id) {
      // Only the id is set; type 0 again gives version 0 and minVersion 0.
      this(id, null, null, 0, 0, 0);
   }

   public Message(String receiver, String sender, long sentTime,
                  int messageType, int chatType) {
      // Each call draws a new id from AppUtils.randomId, and equality follows that id, not the
      // contents.
      this(AppUtils.randomId(), receiver, sender, sentTime, messageType, chatType);
   }

   /**
    * Every new message starts as PENDING with star Unsupported. It is stamped with the current
    * AppConfig.premiumGroupId as appId. It also records the version pair for its type so isPublishable
    * can compare them later. Unknown types get 0 for both.
    */
   Message(String id, String receiver, String sender, long sentTime,
           int messageType, int chatType) {
      this.id = id;
      this.receiver = receiver;
      this.sender = sender;
      this.sentTime = sentTime;
      this.messageType = messageType;
      this.status = Status.PENDING;
      this.chatType = chatType;
      this.star = Star.Unsupported;
      this.appId = AppConfig.premiumGroupId;
      // Example: SIMPLE (10) gets version 1 and minVersion 0 from the Setting tables.
      version = Setting.getVersion(messageType);

      minVersion = Setting.getMinVersion(messageType);

   }

   @Override
   public int hashCode() {
      // The product is computed in int, so id.hashCode()*31 can wrap before being widened to Long.
      // For id "a" (hash 97) the product is 3007, and Long's hash of 3007 is 3007. The result
      // depends only on id, matching equals.
      return Long.valueOf(id.hashCode() * 31).hashCode();
   }

   @Override
   public boolean equals(Object o) {
      // Two messages are equal when their ids match, regardless of any other field; this.id must
      // be non-null.
      return this == o || o instanceof Message && id.equals(((Message) o).id);
   }

   public Message createForward(String sender, String receiver, int chatType) {
      // New random id, sentTime from TimeUtils.now, the same messageType and the given chat type.
      // Only the body is carried over: resourceId, options, mentions and counts are not, and
      // status restarts at PENDING.
      Message forward = new Message(receiver, sender, TimeUtils.now(), messageType, chatType);
      forward.setMessage(message);
      // Star becomes Off only when PersonalResource.Type.isPreviewable accepts the forward;
      // otherwise it keeps the constructor's Unsupported.
      if (PersonalResource.Type.isPreviewable(forward)) {
         forward.setStar(Star.Off);
      }
      return forward;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Same result as copy(), which never actually throws CloneNotSupportedException.
      return copy();
   }

   public Message copy() {
      try {
         // Cannot throw, because the class implements Cloneable, which is why the catch only
         // raises AssertionError.
         return (Message) super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError();
      }
   }

   @Override
   public String toString() {
      // Returns the whole message as JSON via JsonUtils, not a short label.
      return JsonUtils.toJson(this);
   }

   public int getChatType() {
      return chatType;
   }

   public String getId() {
      return id;
   }

   public String getReceiver() {
      return receiver;
   }

   public String getSender() {
      return sender;
   }

   public long getSentTime() {
      return sentTime;
   }

   public int getMessageType() {
      return messageType;
   }

   public int getStatus() {
      return status;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public void setSentTime(long sentTime) {
      this.sentTime = sentTime;
   }

   public String getMessage() {
      return message;
   }

   public <T> T getMessageAs(Class<T> clazz) {
      // Decodes the body as JSON into clazz; callers in this class treat a null result as
      // unparsable. It is not meant for SIMPLE, whose body is plain text.
      return JsonUtils.fromJson(message, clazz);
   }

   public <T> T getMessageAs(TypeToken<T> clazz) {
      // TypeToken variant for generic payload types, as isWellFormed uses for
      // AttachmentMessage<JsonElement>.
      return JsonUtils.fromJson(message, clazz);
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setMessageFromObject(Object object) {
      // Replaces the body with the JSON encoding of object, the counterpart of getMessageAs.
      this.message = JsonUtils.toJson(object);
   }

   public void setMessageOptions(String messageOptions) {
      this.messageOptions = messageOptions;
   }

   public Options getOptions() {
      // Returns null when messageOptions is null or empty, because TextUtils.isEmpty covers both.
      // Otherwise the string is parsed on every call, not cached.
      return TextUtils.isEmpty(messageOptions) ? null : JsonUtils.fromJson(messageOptions, Options.class);
   }

   public String getMentionedIds() {
      return mentionedIds;
   }

   public boolean isSentBy(String jid) {
      // Throws NullPointerException if sender is null, as on an instance built with only an id.
      return sender.equals(jid);
   }

   public int getStar() {
      return star;
   }

   public void setStar(int star) {
      this.star = star;
   }

   public long getServerTime() {
      return serverTime;
   }

   public void setServerTime(long serverTime) {
      this.serverTime = serverTime;
   }

   public long getTimeFor(String user) {
      // Example: with sender "a", user "a" gets sentTime and user "b" gets serverTime. Throws if
      // sender is null.
      return sender.equals(user) ? sentTime : serverTime;
   }

   public boolean hasResourceId() {
      // Null and "" both count as absent; any other string counts as present.
      return !TextUtils.isEmpty(resourceId);
   }

   public String getResourceId() {
      return resourceId;
   }

   public void setResourceId(String resourceId) {
      this.resourceId = resourceId;
   }

   public boolean isInvalidated() {
      return invalidated;
   }

   public void setInvalidated(boolean invalidated) {
      this.invalidated = invalidated;
   }

   /**
    * Preview title. SIMPLE returns the raw text, and types not listed here return null. LINK and
    * PANEL read from their parsed payload, and return null when it cannot be parsed.
    */
   public String getTitle(Context context) {
      String title = null;
      switch (messageType) {
         case Type.CHECKLIST:
            title = context.getString(string.title_checklist);
            break;
         case Type.TASK:
            title = context.getString(string.title_task);
            break;
         case Type.SIMPLE:
            title = message;
            break;
         case Type.ATTACHMENT:
            // The body is parsed to read the attachment code, and each known code maps to its own
            // string resource. An unknown code or an unparsable body falls back to the literal
            // "Attachment", so this case never leaves title null.
            final AttachmentMessage attachmentMessage = getMessageAs(AttachmentMessage.class);
            if (attachmentMessage != null) {
               if (attachmentMessage.getAttachmentType() == 1) {
                  title = context.getString(string.image);
               } else if (attachmentMessage.getAttachmentType() == 3) {
                  title = context.getString(string.file);
               } else if (attachmentMessage.getAttachmentType() == 5) {
                  title = context.getString(string.location);
               } else if (attachmentMessage.getAttachmentType() == 6) {
                  title = context.getString(string.contact);
               } else if (attachmentMessage.getAttachmentType() == 4) {
                  title = context.getString(string.audio);
               } else if (attachmentMessage.getAttachmentType() == 2) {
                  title = context.getString(string.video);
               } else if (attachmentMessage.getAttachmentType() == 7) {
                  title = context.getString(string.voice_message);
               } else if (attachmentMessage.getAttachmentType() == 8) {
                  title = context.getString(string.title_images);
               } else {
                  title = "Attachment";
               }
            } else {
               title = "Attachment";
            }
            break;
         case Type.LINK:
            final LinkMessage linkMessage = getMessageAs(LinkMessage.class);
            if (linkMessage != null) title = linkMessage.getMessage();
            break;
         case Type.ANNOUNCEMENT:
            title = context.getString(string.title_announcement);
            break;
         case Type.PANEL:
            final PanelMessage panelMessage = getMessageAs(PanelMessage.class);
            if (panelMessage != null) title = panelMessage.getText();
            break;
         case Type.LIKE_DISLIKE_POLL:
            title = context.getString(string.title_like_dislike_poll);
            break;
         case Type.SINGLE_OPINION_POLL:
            title = context.getString(string.title_single_opinion_poll);
            break;
         case Type.MULTI_OPINION_POLL:
            title = context.getString(string.title_multiple_opinion_poll);
            break;
         case Type.EVENT:
            title = context.getString(string.title_event);
            break;
         case Type.AGGREGATION:
            title = context.getString(string.title_aggregation);
            break;
         case Type.POST:
            title = context.getString(string.title_post);
            break;
         case Type.USER_INTRODUCTION:
            title = context.getString(string.title_user_introduction);
            break;
         case Type.CUSTOM_FORM:
            title = context.getString(string.title_custom_form);
            break;
      }
      return title;
   }

   public Drawable getIcon(Context context) {
      Drawable icon = null;
      // Returns null for SIMPLE, LINK, PANEL and unknown types. The three poll types share one
      // icon, CHECKLIST and TASK another, ANNOUNCEMENT and USER_INTRODUCTION another, and POST and
      // CUSTOM_FORM another.
      switch (messageType) {
         case Type.ATTACHMENT:
            icon = ContextCompat.getDrawable(context, drawable.ic_attach_file_grey_600_24dp);
            break;
         case Type.ANNOUNCEMENT:
            icon = ContextCompat.getDrawable(context, drawable.ic_announcement_grey600_24dp);
            break;
         case Type.LIKE_DISLIKE_POLL:
         case Type.SINGLE_OPINION_POLL:
         case Type.MULTI_OPINION_POLL:
            icon = ContextCompat.getDrawable(context, drawable.ic_poll_grey_600_24dp);
            break;
         case Type.EVENT:
            icon = ContextCompat.getDrawable(context, drawable.ic_event_note_grey_600_24dp);
            break;
         case Type.AGGREGATION:
            icon = ContextCompat.getDrawable(context, drawable.ic_cal_grey600_24dp);
            break;
         case Type.USER_INTRODUCTION:
            icon = ContextCompat.getDrawable(context, drawable.ic_announcement_grey600_24dp);
            break;
         case Type.CHECKLIST:
         case Type.TASK:
            icon = ContextCompat.getDrawable(context, drawable.ic_task_grey_600_24dp);
            break;
         case Type.POST:
            icon = ContextCompat.getDrawable(context, drawable.ic_post_grey_600_24dp);
            break;
         case Type.CUSTOM_FORM:
            icon = ContextCompat.getDrawable(context, drawable.ic_post_grey_600_24dp);
            break;
      }
      return icon;
   }

   public String getOtherParty(String userName) {
      // When chatType is 1, the result is whichever of sender and receiver is not userName. With
      // sender "a" and receiver "b", userName "a" gives "b" and userName "b" gives "a". Any other
      // chatType always returns receiver.
      return (chatType == 1)
         ? (!sender.equals(userName) ? sender : receiver)
         : receiver;
   }

   public void setMentionedIds(String mentionedIds) {
      this.mentionedIds = mentionedIds;
   }

   public int getPersonalResourceCount() {
      return personalResourceCount;
   }

   public void setPersonalResourceCount(int personalResourceCount) {
      this.personalResourceCount = personalResourceCount;
   }


   public void setFirstMessage(boolean firstMessage) {
      isFirstMessage = firstMessage;
   }

   public long getMessageCount() {
      return messageCount;
   }

   public void setMessageCount(long messageCount) {
      this.messageCount = messageCount;
   }

   public <T> T getLastMessageAs(Class<T> clazz) {
      // Decodes lastMessage, normally the JSON written by setLastMessage, into clazz.
      return JsonUtils.fromJson(lastMessage, clazz);
   }

   public void setLastMessage(Message message) {
      // Stores a JSON snapshot of the given message, so later changes to that message are not
      // reflected here.
      this.lastMessage = JsonUtils.toJson(message);
   }

   public long getUnreadCount() {
      return unreadCount;
   }

   public void setUnreadCount(long unreadCount) {
      this.unreadCount = unreadCount;
   }

   public long getLikesCount() {
      return likesCount;
   }

   public void setLikesCount(long likesCount) {
      this.likesCount = likesCount;
   }

   public boolean isFollowing() {
      return following;
   }

   public void setFollowing(boolean following) {
      this.following = following;
   }

   public boolean isLiked() {
      return isLiked;
   }

   public void setLiked(boolean like) {
      this.isLiked = like;
   }

   public static boolean isWellFormed(Message message) {
      // Checks only that the body parses into the payload class for its type. A null message
      // returns false, and SIMPLE, PANEL or any unlisted type returns true without parsing.
      if (message == null) return false;
      switch (message.getMessageType()) {
         case Type.ATTACHMENT:
            // Decoded through a TypeToken whose parameter is JsonElement, so the generic part of
            // the attachment is accepted as any JSON value.
            final AttachmentMessage attachmentMessage = JsonUtils.fromJson(message.getMessage(),
               new TypeToken<AttachmentMessage<JsonElement>>() {
               });
            return attachmentMessage != null;
         case Type.LINK:
            return message.getMessageAs(LinkMessage.class) != null;
         case Type.ANNOUNCEMENT:
            return message.getMessageAs(AnnouncementMessage.class) != null;
         case Type.LIKE_DISLIKE_POLL:
            return message.getMessageAs(LikeDislikePollMessage.class) != null;
         case Type.SINGLE_OPINION_POLL:
            return message.getMessageAs(SingleChoiceMessage.class) != null;
         case Type.MULTI_OPINION_POLL:
            return message.getMessageAs(MultiChoiceMessage.class) != null;
         case Type.EVENT:
            return message.getMessageAs(EventMessage.class) != null;
         case Type.AGGREGATION:
            return message.getMessageAs(AggregationMessage.class) != null;
         case Type.TASK:
            return message.getMessageAs(TaskMessage.class) != null;
         // CHECKLIST is checked against the same TaskMessage class as TASK.
         case Type.CHECKLIST:
            return message.getMessageAs(TaskMessage.class) != null;
         case Type.POST:
            return message.getMessageAs(PostMessage.class) != null;
         case Type.USER_INTRODUCTION:
            return message.getMessageAs(UserIntroductionMessage.class) != null;
         case Type.CUSTOM_FORM:
            return message.getMessageAs(CustomFormMessage.class) != null;
      }
      return true;
   }

   public boolean isComplete() {
      // Unlike isWellFormed, an unknown type gives false here. Most types pass on type alone
      // without parsing. ATTACHMENT needs a parsed body whose type is known, and POST needs one
      // whose parts all have known types.
      switch (messageType) {
         case Type.SIMPLE:
         case Type.LINK:
         case Type.ANNOUNCEMENT:
         case Type.CHECKLIST:
         case Type.TASK:
         case Type.AGGREGATION:
         case Type.LIKE_DISLIKE_POLL:
         case Type.SINGLE_OPINION_POLL:
         case Type.MULTI_OPINION_POLL:
         case Type.EVENT:
         case Type.USER_INTRODUCTION:
         case Type.CUSTOM_FORM:
         case Type.PANEL:
            return true;
         case Type.ATTACHMENT:
            AttachmentMessage attachment = JsonUtils.fromJson(message, AttachmentMessage.class);
            return attachment != null && attachment.isKnownType();
         case Type.POST:
            PostMessage post = JsonUtils.fromJson(message, PostMessage.class);
            return post != null && post.hasOnlyKnownTypes();
         default:
            return false;
      }
   }

   public boolean isPublishable() {
      // Fails early when the type is incomplete or the local Setting version is below the stored
      // minVersion. A message carrying minVersion 2 against local version 1 gives 1 < 2 and is not
      // publishable. Unknown types already fail inside isComplete.
      if (!isComplete() || Setting.getVersion(messageType) < this.minVersion) return false;
      boolean publishable = true;
      // Only ATTACHMENT and POST add a further compatibility check. Their body is parsed again
      // here, separately from isComplete.
      switch (messageType) {
         case Type.ATTACHMENT:
            AttachmentMessage attachment = JsonUtils.fromJson(message, AttachmentMessage.class);
            publishable &= attachment != null && attachment.isCompatible();
            break;
         case Type.POST:
            PostMessage post = JsonUtils.fromJson(message, PostMessage.class);
            publishable &= post != null && post.hasOnlyUsableVersions();
            break;
      }

      return publishable;
   }

   public static boolean isContentType(int type) {
      // Only SIMPLE, ATTACHMENT and LINK count as content types; PANEL and the structured types do
      // not.
      switch (type) {
         case Type.SIMPLE:
         case Type.ATTACHMENT:
         case Type.LINK:
            return true;
         default:
            return false;
      }
   }


   /**
    * Delivery status codes stored in the indexed status column; every constructor starts a message
    * at PENDING (0).
    */
   public static class Status {
      public static final int PENDING = 0;
      public static final int SERVER_DELIVERED = 1;
      public static final int CLIENT_DELIVERED = 2;
      public static final int SEEN = 3;

   }

   /**
    * Star codes. Unsupported (0) is the constructor default, and createForward sets Off for
    * previewable forwards.
    */
   public static class Star {
      public static final int Unsupported = 0;
      public static final int On = 1;
      public static final int Off = 2;
   }

   /**
    * Per-type version tables. getVersion gives the local version and getMinVersion the floor
    * stamped on new messages; both return 0 for codes not listed.
    */
   public static class Setting {

      public static int getVersion(int messageType) {
         switch (messageType) {
            case Type.ATTACHMENT:
               return Version.VERSION_ATTACHMENT;
            case Type.SIMPLE:
               return Version.VERSION_SIMPLE;
            case Type.PANEL:
               return Version.VERSION_PANEL;
            case Type.LINK:
               return Version.VERSION_LINK;
            case Type.POST:
               return Version.VERSION_POST;
            case Type.ANNOUNCEMENT:
               return Version.VERSION_ANNOUNCEMENT;
            case Type.TASK:
               return Version.VERSION_TASK;
            case Type.CHECKLIST:
               return Version.VERSION_CHECKLIST;
            case Type.LIKE_DISLIKE_POLL:
               return Version.VERSION_LIKE_DISLIKE_POLL;
            case Type.SINGLE_OPINION_POLL:
               return Version.VERSION_SINGLE_OPINION_POLL;
            case Type.MULTI_OPINION_POLL:
               return Version.VERSION_MULTI_OPINION_POLL;
            case Type.EVENT:
               return Version.VERSION_EVENT;
            case Type.USER_INTRODUCTION:
               return Version.VERSION_USER_INTRODUCTION;
            case Type.CUSTOM_FORM:
               return Version.VERSION_CUSTOM_FORM;
            case Type.AGGREGATION:
               return Version.VERSION_AGGREGATION;
            default:
               return 0;
         }
      }

      public static int getMinVersion(int messageType) {
         switch (messageType) {
            case Type.ATTACHMENT:
               return MinVersion.MIN_VERSION_ATTACHMENT;
            case Type.SIMPLE:
               return MinVersion.MIN_VERSION_SIMPLE;
            case Type.PANEL:
               return MinVersion.MIN_VERSION_PANEL;
            case Type.LINK:
               return MinVersion.MIN_VERSION_LINK;
            case Type.POST:
               return MinVersion.MIN_VERSION_POST;
            case Type.ANNOUNCEMENT:
               return MinVersion.MIN_VERSION_ANNOUNCEMENT;
            case Type.TASK:
               return MinVersion.MIN_VERSION_TASK;
            case Type.CHECKLIST:
               return MinVersion.MIN_VERSION_CHECKLIST;
            case Type.LIKE_DISLIKE_POLL:
               return MinVersion.MIN_VERSION_LIKE_DISLIKE_POLL;
            case Type.SINGLE_OPINION_POLL:
               return MinVersion.MIN_VERSION_SINGLE_OPINION_POLL;
            case Type.MULTI_OPINION_POLL:
               return MinVersion.MIN_VERSION_MULTI_OPINION_POLL;
            case Type.EVENT:
               return MinVersion.MIN_VERSION_EVENT;
            case Type.USER_INTRODUCTION:
               return MinVersion.MIN_VERSION_USER_INTRODUCTION;
            case Type.CUSTOM_FORM:
               // CUSTOM_FORM reads its floor from MIN_VERSION_CUSTOM_MESSAGE.
               return MinVersion.MIN_VERSION_CUSTOM_MESSAGE;
            case Type.AGGREGATION:
               return MinVersion.MIN_VERSION_AGGREGATION;
            default:
               return 0;
         }
      }

      /**
       * Every floor here is 0 and every version below is 1, so a message built by the constructor
       * with a listed type passes the version test in isPublishable (1 < 0 is false).
       */
      public static class MinVersion {
         public static final int MIN_VERSION_SIMPLE = 0;
         public static final int MIN_VERSION_ANNOUNCEMENT = 0;
         public static final int MIN_VERSION_LINK = 0;
         public static final int MIN_VERSION_PANEL = 0;
         public static final int MIN_VERSION_POST = 0;
         public static final int MIN_VERSION_ATTACHMENT = 0;
         public static final int MIN_VERSION_TASK = 0;
         public static final int MIN_VERSION_LIKE_DISLIKE_POLL = 0;
         public static final int MIN_VERSION_SINGLE_OPINION_POLL = 0;
         public static final int MIN_VERSION_MULTI_OPINION_POLL = 0;
         public static final int MIN_VERSION_EVENT = 0;
         public static final int MIN_VERSION_CHECKLIST = 0;
         public static final int MIN_VERSION_AGGREGATION = 0;
         public static final int MIN_VERSION_USER_INTRODUCTION = 0;
         public static final int MIN_VERSION_CUSTOM_MESSAGE = 0;
      }

      public static class Version {
         public static final int VERSION_SIMPLE = 1;
         public static final int VERSION_ANNOUNCEMENT = 1;
         public static final int VERSION_LINK = 1;
         public static final int VERSION_PANEL = 1;
         public static final int VERSION_POST = 1;
         public static final int VERSION_ATTACHMENT = 1;
         public static final int VERSION_TASK = 1;
         public static final int VERSION_LIKE_DISLIKE_POLL = 1;
         public static final int VERSION_SINGLE_OPINION_POLL = 1;
         public static final int VERSION_MULTI_OPINION_POLL = 1;
         public static final int VERSION_EVENT = 1;
         public static final int VERSION_CHECKLIST = 1;
         public static final int VERSION_AGGREGATION = 1;
         public static final int VERSION_USER_INTRODUCTION = 1;
         public static final int VERSION_CUSTOM_FORM = 1;
      }
   }

   /**
    * Response options stored as JSON in Message.messageOptions. responseUpdate takes a
    * RESPONSE_UPDATE_* code and responseView a RESPONSE_VIEW_* code, and responseView defaults to
    * 0, RESPONSE_VIEW_ALL.
    */
   @SuppressWarnings("unchecked")
   public static final class Options {
      public static final int RESPONSE_UPDATE_BLOCK = 0;
      public static final int RESPONSE_UPDATE_REPLACE = 1;
      public static final int RESPONSE_UPDATE_APPEND = 2;
      public static final int RESPONSE_VIEW_ALL = 0;
      public static final int RESPONSE_VIEW_OWNER = 1;
      public static final int RESPONSE_VIEW_RESPONDENT = 2;
      int responseUpdate;
      int responseView;


      /**
       * Leaves both codes at 0 (BLOCK and ALL); the parcel reader builds instances through this
       * constructor.
       */
      Options() {
      }

      public Options(int responseUpdate) {
         this.responseUpdate = responseUpdate;
      }

      public void setResponseView(int responseView) {
         this.responseView = responseView;
      }

      public boolean isVisibleTo(String viewer, String owner, boolean respondent) {
         // ALL admits everyone, OWNER admits only a viewer equal to owner (owner must be
         // non-null), RESPONDENT follows the respondent flag, and any other code denies. Example:
         // responseView 1, owner "a" and viewer "b" give false.
         switch (responseView) {
            case RESPONSE_VIEW_ALL:
               return true;
            case RESPONSE_VIEW_OWNER:
               return owner.equals(viewer);
            case RESPONSE_VIEW_RESPONDENT:
               return respondent;
            default:
               return false;
         }
      }
   }

   /**
    * Acknowledgement that applies one status code to any number of message ids.
    */
   public static final class Ack {
      String messageIds[];
      int status;

      public Ack(int status, String... ids) {
         this.status = status;
         this.messageIds = ids;
      }

      public String[] getMessageIds() {
         // Replaces a null array with an empty one, as after new Ack(s, (String[]) null), so
         // callers can loop without a null check. The stored array itself is returned, not a copy.
         if (messageIds == null) messageIds = new String[0];
         return messageIds;
      }

      public int getStatus() {
         return status;
      }

      @Override
      public String toString() {
         return JsonUtils.toJson(this);
      }
   }

   /**
    * Codes for messageType. They are not contiguous and 0 matches none of them, which is why the
    * per-type switches above give 0 or a default for it.
    */
   public static class Type {
      public static final int SIMPLE = 10;
      public static final int ANNOUNCEMENT = 20;
      public static final int LINK = 12;
      public static final int PANEL = 9;
      public static final int POST = 92;
      public static final int ATTACHMENT = 11;
      public static final int TASK = 90;
      public static final int CHECKLIST = 91;
      public static final int LIKE_DISLIKE_POLL = 30;
      public static final int SINGLE_OPINION_POLL = 40;
      public static final int MULTI_OPINION_POLL = 50;
      public static final int EVENT = 70;
      public static final int AGGREGATION = 60;
      public static final int USER_INTRODUCTION = 100;
      public static final int CUSTOM_FORM = 110;
      /**
       * Holds the three poll codes in like/dislike, multi-opinion, single-opinion order.
       */
      public static final int POLL_TYPES[] = new int[]{
         LIKE_DISLIKE_POLL,
         MULTI_OPINION_POLL,
         SINGLE_OPINION_POLL,
      };
   }
}
