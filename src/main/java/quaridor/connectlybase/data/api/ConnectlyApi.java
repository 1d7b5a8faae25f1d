package quaridor.connectlybase.data.api;

import quaridor.connectlybase.data.api.model.AckPushNotificationRequest;
import quaridor.connectlybase.data.api.model.AddCategoryRequest;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.BlockUserMessagesRequest;
import quaridor.connectlybase.data.api.model.ChatHistoryObject;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.DeleteResourcesRequest;
import quaridor.connectlybase.data.api.model.Feedback;
import quaridor.connectlybase.data.api.model.FilteredMessageHistoryCountRequest;
import quaridor.connectlybase.data.api.model.FilteredMessageHistoryRequest;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.GroupInvite;
import quaridor.connectlybase.data.api.model.GroupInviteRequest;
import quaridor.connectlybase.data.api.model.GroupInviteResponseRequest;
import quaridor.connectlybase.data.api.model.InvitedUserRequest;
import quaridor.connectlybase.data.api.model.JoinGroupRequest;
import quaridor.connectlybase.data.api.model.LoginResponse;
import quaridor.connectlybase.data.api.model.MessageExpirySettingRequest;
import quaridor.connectlybase.data.api.model.MessageHistoryObject;
import quaridor.connectlybase.data.api.model.MessageInfoRequest;
import quaridor.connectlybase.data.api.model.MessageLikeEvent;
import quaridor.connectlybase.data.api.model.MessageStatusHistory;
import quaridor.connectlybase.data.api.model.NotificationEvent;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.api.model.Privacy;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.SendEventResultRequest;
import quaridor.connectlybase.data.api.model.UpdateGroupThemeRequest;
import quaridor.connectlybase.data.api.model.UpdateJoinGroupDataRequest;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.api.model.VerificationResponse;
import quaridor.connectlybase.data.api.model.message.AggregationResults;
import quaridor.connectlybase.data.api.model.message.AnnouncementResults;
import quaridor.connectlybase.data.api.model.message.BinaryResults;
import quaridor.connectlybase.data.api.model.message.ChoiceResults;
import quaridor.connectlybase.data.api.model.message.EventResults;
import quaridor.connectlybase.data.api.model.message.UserIntroductionResult;
import quaridor.connectlybase.data.socket.PendingSocketEvent;
import quaridor.customformfield.model.CustomForm;

import com.google.gson.l;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ab;
import okhttp3.w;

import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.c_2;
import retrofit2.b.e_2;
import retrofit2.b.f;
import retrofit2.b.h;
import retrofit2.b.i;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.q;
import retrofit2.b.r;
import retrofit2.b.s;
import retrofit2.b.t;

/**
 * Every reply's payload is wrapped in RestResponse. RetrofitTransformer.checkResponse turns one
 * whose isSuccess() is false into an error, so the payload type here is only reached on success.
 * Where a path holds a {name} placeholder, the parameter carries the same string, and the two must
 * be renamed together.
 */
public interface ConnectlyApi {

    /**
     * deviceType and version are sent as ints here and in loginV2, registerPushNotification and
     * updateAppVersion. Keep their encoding the same across all four calls.
     */
    @o(a = "verifyMobileV2")
    @e_2
    rx.d_2<RestResponse<VerificationResponse>> verifyMobile(
            @c_2(a = "mobile") String mobile,
            @c_2(a = "countryCode") String countryCode,
            @c_2(a = "appId") String appId,
            @c_2(a = "deviceType") int deviceType,
            @c_2(a = "version") int version);

    /**
     * Sends the same appId, deviceType and version fields as verifyMobile, plus the mobileToken
     * and verificationCode pair and a deviceId.
     */
    @o(a = "loginV2")
    @e_2
    rx.d_2<RestResponse<LoginResponse>> loginV2(
            @c_2(a = "mobileToken") String mobileToken,
            @c_2(a = "verificationCode") String verificationCode,
            @c_2(a = "deviceId") String deviceId,
            @c_2(a = "deviceType") int deviceType,
            @c_2(a = "version") int version,
            @c_2(a = "appId") String appId);


    /**
     * Six methods post the same "messages/chart/data" request carrying only messageId. They differ
     * only in the type the reply is read into, so the caller must pick the one that matches the
     * message it asks about.
     */
    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<BinaryResults>> getBinaryChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<EventResults>> getEventChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<AnnouncementResults>> getAnnouncementChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<ChoiceResults>> getChoiceChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<AggregationResults>> getAggregationChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "messages/chart/data")
    @e_2
    rx.d_2<RestResponse<UserIntroductionResult>> getUserIntroductionChartData(
            @c_2(a = "messageId") String messageId);

    @o(a = "users/registerPushNotification")
    @e_2
    rx.d_2<RestResponse<l>> registerPushNotification(
            @c_2(a = "deviceToken") String deviceToken,
            @c_2(a = "deviceType") int deviceType);

    /**
     * userId goes only into the path. The body carries just deviceType and version.
     */
    @o(a = "users/{userId}/updateVersion")
    @e_2
    rx.d_2<RestResponse<l>> updateAppVersion(
            @s(a = "userId") String userId,
            @c_2(a = "deviceType") int deviceType,
            @c_2(a = "version") int version);

    /**
     * response is an int code and responseMessage travels with it. Compare
     * respondToUserInvitation, which sends a GroupInviteResponseRequest object instead of separate
     * fields.
     */
    @o(a = "invitations/group/response")
    @e_2
    rx.d_2<RestResponse<Boolean>> respondToGroupInvite(
            @c_2(a = "inviteId") String inviteId,
            @c_2(a = "response") int response,
            @c_2(a = "responseMessage") String responseMessage);

    /**
     * groupId is sent as a field here, while leaveGroup below puts it in the path and sends
     * nothing else.
     */
    @o(a = "groups/dissolve")
    @e_2
    rx.d_2<RestResponse<Boolean>> dissolveGroup(
            @c_2(a = "groupId") String groupId);

    /**
     * The field name includes the literal "[]". Renaming it to "subscribers" changes the key the
     * list is sent under.
     */
    @o(a = "groups/{groupId}/subscribers/remove")
    @e_2
    rx.d_2<RestResponse<Boolean>> removeGroupSubscribers(
            @s(a = "groupId") String groupId,
            @c_2(a = "subscribers[]") List<String> subscribers);

    /**
     * No request object: the group id in the path is the whole request.
     */
    @o(a = "groups/{groupId}/leave")
    rx.d_2<RestResponse<Boolean>> leaveGroup(@s(a = "groupId") String groupId);

    @o(a = "groups/join")
    rx.d_2<RestResponse<Boolean>> joinGroup(@a_2 JoinGroupRequest request);

    @o(a = "groups/invite")
    rx.d_2<RestResponse<Boolean>> inviteToGroup(@a_2 GroupInviteRequest request);

    @o(a = "invitations/user/response")
    rx.d_2<RestResponse<Boolean>> respondToUserInvitation(@a_2 GroupInviteResponseRequest request);

    @o(a = "users/getInvitedUser")
    rx.d_2<RestResponse<List<BasicUser>>> getInvitedUsers(@a_2 InvitedUserRequest request);

    @o(a = "groups/add")
    rx.d_2<RestResponse<Group>> addGroup(@a_2 Group group);

    @o(a = "groups/update")
    rx.d_2<RestResponse<Group>> updateGroup(@a_2 Group group);

    /**
     * One of the few calls here that takes an explicit token argument, along with
     * getCustomFormData, updateUserWithToken and uploadUserAvatar. The rest take none in their
     * signature.
     */
    @p(a = "groups/{groupId}/joindata")
    rx.d_2<RestResponse<l>> updateJoinGroupData(
            @i(a = "token") String token,
            @s(a = "groupId") String groupId,
            @a_2 UpdateJoinGroupDataRequest request);

    /**
     * The contacts list is the entire request, with no wrapper object. syncContacts,
     * getUserStatuses, blockUsers, unblockUsers and getBasicUsers all send a bare List of strings
     * this way.
     */
    @o(a = "users/syncContacts")
    rx.d_2<RestResponse<List<BasicUser>>> syncContacts(@a_2 List<String> contacts);

    @o(a = "users/status")
    rx.d_2<RestResponse<List<UserStatus>>> getUserStatuses(@a_2 List<String> userIds);

    @o(a = "groups/{groupId}/users/block")
    rx.d_2<RestResponse<l>> blockGroupUsers(
            @s(a = "groupId") String groupId,
            @a_2 List<String> userIds);

    /**
     * blockUsersByTime and unblockUsersByTime share BlockUserMessagesRequest. Only the path tells
     * the two apart.
     */
    @o(a = "groups/{groupId}/users/blockByTime")
    rx.d_2<RestResponse<l>> blockUsersByTime(
            @s(a = "groupId") String groupId,
            @a_2 BlockUserMessagesRequest request);

    @o(a = "groups/{groupId}/users/unblockByTime")
    rx.d_2<RestResponse<l>> unblockUsersByTime(
            @s(a = "groupId") String groupId,
            @a_2 BlockUserMessagesRequest request);

    @o(a = "groups/{groupId}/users/unblock")
    rx.d_2<RestResponse<l>> unblockGroupUsers(
            @s(a = "groupId") String groupId,
            @a_2 List<String> userIds);

    @o(a = "groups/{groupId}/roles/change")
    rx.d_2<RestResponse<l>> changeGroupRoles(
            @s(a = "groupId") String groupId,
            @a_2 Map<String, Integer> roles);

    @o(a = "resources")
    rx.d_2<RestResponse<l>> createResource(@a_2 Resource resource);

    @p(a = "resources/{resourceId}")
    rx.d_2<RestResponse<l>> updateResource(
            @s(a = "resourceId") String resourceId,
            @a_2 Resource resource);

    @b_2(a = "resources/{resourceId}")
    rx.d_2<RestResponse<l>> deleteResource(@s(a = "resourceId") String resourceId);

    @b_2(a = "resourceCategories/{resourceCategoryId}")
    rx.d_2<RestResponse<l>> deleteResourceCategory(@s(a = "resourceCategoryId") String resourceCategoryId);

    /**
     * Declared with an explicit "DELETE" method string so that it can take a
     * DeleteResourcesRequest argument. The single-item deletes above take only a path id.
     */
    @h(
            a = "DELETE",
            b = "resources/bulkDelete",
            c = true)
    rx.d_2<RestResponse<l>> bulkDeleteResources(@a_2 DeleteResourcesRequest request);

    @p(a = "resourceCategories/{resourceCategoryId}")
    rx.d_2<RestResponse<ResourceCategory>> updateResourceCategory(
            @s(a = "resourceCategoryId") String resourceCategoryId,
            @a_2 AddCategoryRequest request);

    @o(a = "pushNotification/result")
    rx.d_2<RestResponse<l>> sendPushNotificationResult(@a_2 SendEventResultRequest request);

    @o(a = "pushNotification/acknowledge")
    rx.d_2<RestResponse<l>> acknowledgePushNotification(@a_2 AckPushNotificationRequest request);

    @f(a = "notifications")
    rx.d_2<RestResponse<List<NotificationEvent>>> getNotifications(
            @t(a = "timeOffset") long timeOffset);

    @o(a = "groups/{groupId}/messageExpirySetting")
    rx.d_2<RestResponse<l>> updateMessageExpirySetting(
            @s(a = "groupId") String groupId,
            @a_2 MessageExpirySettingRequest request);

    @o(a = "resourceCategories")
    rx.d_2<RestResponse<ResourceCategory>> createResourceCategory(
            @a_2 AddCategoryRequest request);

    @o(a = "personalResources")
    rx.d_2<RestResponse<PersonalResource>> createPersonalResource(@a_2 PersonalResource resource);

    @f(a = "personalResources")
    rx.d_2<RestResponse<List<PersonalResource>>> getPersonalResources();

    @b_2(a = "personalResources/{personalResourceId}")
    rx.d_2<RestResponse<PersonalResource>> deletePersonalResource(
            @s(a = "personalResourceId") String personalResourceId);

    @f(a = "collectionFolders")
    rx.d_2<RestResponse<List<PersonalResourceFolder>>> getCollectionFolders();

    @o(a = "collectionFolders")
    rx.d_2<RestResponse<PersonalResourceFolder>> createCollectionFolder(
            @a_2 PersonalResourceFolder folder);

    @p(a = "collectionFolders/{folderId}")
    rx.d_2<RestResponse<PersonalResourceFolder>> updateCollectionFolder(
            @s(a = "folderId") String folderId,
            @a_2 PersonalResourceFolder folder);

    @b_2(a = "collectionFolders/{folderId}")
    rx.d_2<RestResponse<PersonalResourceFolder>> deleteCollectionFolder(
            @s(a = "folderId") String folderId);

    /**
     * Reads join data through the "joindataV2" path with a token argument. updateJoinGroupData
     * writes through "joindata", without the V2 suffix.
     */
    @f(a = "groups/{groupId}/subscribers/{userId}/joindataV2")
    rx.d_2<RestResponse<CustomFormV2>> getCustomFormData(
            @i(a = "token") String token,
            @s(a = "groupId") String groupId,
            @s(a = "userId") String userId);

    /**
     * Paged with int skip and limit. The message history calls below page with long values.
     */
    @f(a = "groups/explore")
    rx.d_2<RestResponse<List<BasicGroup>>> exploreGroups(
            @t(a = "skip") int skip,
            @t(a = "limit") int limit,
            @t(a = "type") int type,
            @t(a = "groupId") String groupId);

    @f(a = "groups/search")
    rx.d_2<RestResponse<List<BasicGroup>>> searchGroups(
            @t(a = "find") String find,
            @t(a = "limit") int limit,
            @t(a = "parentId") String parentId);

    @f(a = "groups/subscribers/basic")
    rx.d_2<RestResponse<List<User>>> getGroupSubscribers(
            @t(a = "groupId") String groupId,
            @t(a = "skip") int skip,
            @t(a = "limit") int limit);

    @f(a = "groups/myGroups")
    rx.d_2<RestResponse<List<BasicGroup>>> getMyGroups();

    @f(a = "groups/subscribers/count")
    rx.d_2<RestResponse<Integer>> getSubscriberCount(
            @t(a = "groupId") String groupId);

    @f(a = "invitations")
    rx.d_2<RestResponse<List<GroupInvite>>> getGroupInvites();

    @f(a = "invitations/group/{id}")
    rx.d_2<RestResponse<List<GroupInvite>>> getGroupInvitesById(@s(a = "id") String id);

    @f(a = "invitations/user")
    rx.d_2<RestResponse<List<GroupInvite>>> getUserInvites();

    @f(a = "users/{id}")
    rx.d_2<RestResponse<User>> getUser(@s(a = "id") String id);

    @f(a = "users/blocked")
    rx.d_2<RestResponse<List<BasicUser>>> getBlockedUsers();

    @f(a = "groups/{groupId}/users/blocked")
    rx.d_2<RestResponse<List<BasicUser>>> getBlockedGroupUsers(
            @s(a = "groupId") String groupId);

    @o(a = "users/block")
    rx.d_2<RestResponse<l>> blockUsers(@a_2 List<String> userIds);

    @o(a = "users/unblock")
    rx.d_2<RestResponse<l>> unblockUsers(@a_2 List<String> userIds);

    @o(a = "users/basics")
    rx.d_2<RestResponse<List<BasicUser>>> getBasicUsers(@a_2 List<String> userIds);

    @f(a = "groups/{id}")
    rx.d_2<RestResponse<Group>> getGroup(@s(a = "id") String id);

    /**
     * skip, limit and timeOffset go out together on every call. getUserMessages takes the same
     * three for a user's thread instead of a group.
     */
    @f(a = "groups/{groupId}/messages")
    rx.d_2<RestResponse<List<MessageHistoryObject>>> getGroupMessages(
            @s(a = "groupId") String groupId,
            @t(a = "skip") long skip,
            @t(a = "limit") long limit,
            @t(a = "timeOffset") long timeOffset);

    @f(a = "users/{userId}/messages")
    rx.d_2<RestResponse<List<MessageHistoryObject>>> getUserMessages(
            @s(a = "userId") String userId,
            @t(a = "skip") long skip,
            @t(a = "limit") long limit,
            @t(a = "timeOffset") long timeOffset);

    @o(a = "users/{userId}/favourites")
    rx.d_2<RestResponse<l>> favouriteUser(@s(a = "userId") String userId);

    @b_2(a = "users/{userId}/favourites")
    rx.d_2<RestResponse<l>> unfavouriteUser(@s(a = "userId") String userId);

    @o(a = "groups/{groupId}/theme")
    rx.d_2<RestResponse<l>> updateGroupTheme(
            @s(a = "groupId") String groupId,
            @a_2 UpdateGroupThemeRequest request);

    @o(a = "messages/status")
    rx.d_2<RestResponse<MessageStatusHistory>> getMessageStatus(@a_2 MessageInfoRequest request);

    /**
     * Same "users/updateV2" path as updateUser. The only difference is the extra token argument.
     */
    @o(a = "users/updateV2")
    rx.d_2<RestResponse<User>> updateUserWithToken(
            @i(a = "token") String token,
            @a_2 User user);

    /**
     * Settings keys and values are both Integer, and the parameter is typed as HashMap rather than
     * Map.
     */
    @o(a = "groups/{groupId}/settings")
    rx.d_2<RestResponse<l>> updateGroupSettings(
            @s(a = "groupId") String groupId,
            @a_2 HashMap<Integer, Integer> settings);

    @o(a = "users/updateV2")
    rx.d_2<RestResponse<User>> updateUser(@a_2 User user);

    @o(a = "groups/{groupId}/favourites")
    rx.d_2<RestResponse<l>> favouriteGroup(@s(a = "groupId") String groupId);

    @b_2(a = "groups/{groupId}/favourites")
    rx.d_2<RestResponse<l>> unfavouriteGroup(@s(a = "groupId") String groupId);

    @o(a = "messages/{messageId}/like")
    rx.d_2<RestResponse<MessageLikeEvent>> likeMessage(@s(a = "messageId") String messageId);

    @o(a = "messages/{messageId}/unlike")
    rx.d_2<RestResponse<MessageLikeEvent>> unlikeMessage(@s(a = "messageId") String messageId);

    @f(a = "themes/get")
    rx.d_2<RestResponse<List<ChatTheme>>> getChatThemesByCategory(@t(a = "category") String category);

    @f(a = "resourceCategories/byGroup/{groupId}")
    rx.d_2<RestResponse<List<ResourceCategory>>> getResourceCategoriesByGroup(
            @s(a = "groupId") String groupId);

    @f(a = "resources/byGroup/{groupId}")
    rx.d_2<RestResponse<List<Resource>>> getResourcesByGroup(@s(a = "groupId") String groupId);

    @f(a = "resources/byCategory/{categoryId}")
    rx.d_2<RestResponse<List<Resource>>> getResourcesByCategory(@s(a = "categoryId") String categoryId);

    @f(a = "resources/{id}")
    rx.d_2<RestResponse<Resource>> getResource(@s(a = "id") String id);

    @f(a = "groups/avatars/default")
    rx.d_2<RestResponse<String>> getDefaultGroupAvatar();

    @f(a = "themes")
    rx.d_2<RestResponse<List<ChatTheme>>> getChatThemes();

    @f(a = "themes/{themeId}")
    rx.d_2<RestResponse<ChatTheme>> getChatTheme(@s(a = "themeId") String themeId);

    @f(a = "chats/mobile")
    rx.d_2<RestResponse<List<ChatHistoryObject>>> getMobileChats();

    @f(a = "groups/{groupId}/joinform")
    rx.d_2<RestResponse<CustomForm>> getGroupJoinForm(@s(a = "groupId") String groupId);

    /**
     * Takes a FilteredMessageHistoryRequest. countFilteredMessageHistory takes a separate
     * FilteredMessageHistoryCountRequest for the count of the same history.
     */
    @o(a = "chats/messages")
    rx.d_2<RestResponse<List<MessageHistoryObject>>> getFilteredMessageHistory(
            @a_2 FilteredMessageHistoryRequest request);

    @o(a = "chats/messages/count")
    rx.d_2<RestResponse<Integer>> countFilteredMessageHistory(
            @a_2 FilteredMessageHistoryCountRequest request);

    @o(a = "feedbacks")
    rx.d_2<RestResponse<l>> submitFeedback(@a_2 Feedback feedback);

    @o(a = "users/privacy")
    rx.d_2<RestResponse<l>> updatePrivacy(@a_2 Privacy privacy);

    /**
     * Same "sendSocketEvent" path as sendRawSocketEvent. This one takes a PendingSocketEvent.
     */
    @o(a = "sendSocketEvent")
    rx.d_2<RestResponse<l>> sendSocketEvent(@a_2 PendingSocketEvent event);

    /**
     * Same path as sendSocketEvent, for a body the caller has already built.
     */
    @o(a = "sendSocketEvent")
    rx.d_2<RestResponse<l>> sendRawSocketEvent(@a_2 ab body);

    /**
     * Map keys are the part names sent with each part. The token argument is passed next to them.
     */
    @o(a = "users/avatar/upload")
    @retrofit2.b.l
    rx.d_2<RestResponse<String>> uploadUserAvatar(
            @i(a = "token") String token,
            @r Map<String, ab> parts);

    /**
     * Same "uploadAttachment" path as uploadAttachmentPart. This one takes a map of named parts,
     * the other a single part.
     */
    @o(a = "uploadAttachment")
    @retrofit2.b.l
    rx.d_2<RestResponse<String>> uploadAttachment(@r Map<String, ab> parts);

    @o(a = "uploadAttachment")
    @retrofit2.b.l
    rx.d_2<RestResponse<String>> uploadAttachmentPart(@q w.b_2 part);

    @b_2(a = "messages/byReceiver/{receiverId}")
    rx.d_2<RestResponse<l>> deleteMessagesByReceiver(@s(a = "receiverId") String receiverId);
}
