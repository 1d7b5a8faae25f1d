/*
 * Declares the client's REST calls as a Retrofit service interface. Each method maps one HTTP
 * request (its verb, relative path and parameters) to an RxJava 1 Observable of a RestResponse
 * that wraps the typed payload. Three request styles appear: form-encoded calls built from @Field
 * pairs, calls whose @Body object goes through the configured converter, and multipart uploads.
 * Paths have no leading slash, so they resolve against the base URL the Retrofit instance is built
 * with. RetrofitTransformer in this package can be composed onto these Observables to turn
 * failures and unsuccessful RestResponse values into errors.
 */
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

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method returns rx.Observable<RestResponse<...>>, so any value emitted here passes the
 * instanceof test in RetrofitTransformer.checkResponse. Only four methods take a "token" header
 * argument: updateJoinGroupData, getCustomFormData, updateUserWithToken and uploadUserAvatar.
 * Those callers supply the value on each request.
 */
public interface ConnectlyApi {

    @POST("verifyMobileV2")
    @FormUrlEncoded
    rx.Observable<RestResponse<VerificationResponse>> verifyMobile(
            @Field("mobile") String mobile,
            @Field("countryCode") String countryCode,
            @Field("appId") String appId,
            @Field("deviceType") int deviceType,
            @Field("version") int version);

    /**
     * Fields are added to the form body in declaration order, but a form reader matches them by
     * name, so reordering parameters changes only the byte layout.
     */
    @POST("loginV2")
    @FormUrlEncoded
    rx.Observable<RestResponse<LoginResponse>> loginV2(
            @Field("mobileToken") String mobileToken,
            @Field("verificationCode") String verificationCode,
            @Field("deviceId") String deviceId,
            @Field("deviceType") int deviceType,
            @Field("version") int version,
            @Field("appId") String appId);


    /**
     * Six methods post the same messageId field to the same path and differ only in their declared
     * payload type. The response is parsed into whichever results class the caller picks, so the
     * caller must choose the method that matches the message it asks about.
     */
    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<BinaryResults>> getBinaryChartData(
            @Field("messageId") String messageId);

    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<EventResults>> getEventChartData(
            @Field("messageId") String messageId);

    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<AnnouncementResults>> getAnnouncementChartData(
            @Field("messageId") String messageId);

    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<ChoiceResults>> getChoiceChartData(
            @Field("messageId") String messageId);

    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<AggregationResults>> getAggregationChartData(
            @Field("messageId") String messageId);

    @POST("messages/chart/data")
    @FormUrlEncoded
    rx.Observable<RestResponse<UserIntroductionResult>> getUserIntroductionChartData(
            @Field("messageId") String messageId);

    /**
     * The deviceToken is sent as form text alongside the int deviceType.
     */
    @POST("users/registerPushNotification")
    @FormUrlEncoded
    rx.Observable<RestResponse<JsonElement>> registerPushNotification(
            @Field("deviceToken") String deviceToken,
            @Field("deviceType") int deviceType);

    /**
     * userId fills the {userId} segment of the path, while deviceType and version travel in the
     * form body.
     */
    @POST("users/{userId}/updateVersion")
    @FormUrlEncoded
    rx.Observable<RestResponse<JsonElement>> updateAppVersion(
            @Path("userId") String userId,
            @Field("deviceType") int deviceType,
            @Field("version") int version);

    /**
     * The response argument is an int code, and responseMessage is sent as form text next to the
     * inviteId.
     */
    @POST("invitations/group/response")
    @FormUrlEncoded
    rx.Observable<RestResponse<Boolean>> respondToGroupInvite(
            @Field("inviteId") String inviteId,
            @Field("response") int response,
            @Field("responseMessage") String responseMessage);

    @POST("groups/dissolve")
    @FormUrlEncoded
    rx.Observable<RestResponse<Boolean>> dissolveGroup(
            @Field("groupId") String groupId);

    @POST("groups/{groupId}/subscribers/remove")
    @FormUrlEncoded
    rx.Observable<RestResponse<Boolean>> removeGroupSubscribers(
            @Path("groupId") String groupId,
            @Field("subscribers[]") List<String> subscribers);

    @POST("groups/{groupId}/leave")
    rx.Observable<RestResponse<Boolean>> leaveGroup(@Path("groupId") String groupId);

    @POST("groups/join")
    rx.Observable<RestResponse<Boolean>> joinGroup(@Body JoinGroupRequest request);

    @POST("groups/invite")
    rx.Observable<RestResponse<Boolean>> inviteToGroup(@Body GroupInviteRequest request);

    @POST("invitations/user/response")
    rx.Observable<RestResponse<Boolean>> respondToUserInvitation(@Body GroupInviteResponseRequest request);

    @POST("users/getInvitedUser")
    rx.Observable<RestResponse<List<BasicUser>>> getInvitedUsers(@Body InvitedUserRequest request);

    @POST("groups/add")
    rx.Observable<RestResponse<Group>> addGroup(@Body Group group);

    @POST("groups/update")
    rx.Observable<RestResponse<Group>> updateGroup(@Body Group group);

    /**
     * A PUT that combines an explicit token header, a path id and a converted body.
     */
    @PUT("groups/{groupId}/joindata")
    rx.Observable<RestResponse<JsonElement>> updateJoinGroupData(
            @Header("token") String token,
            @Path("groupId") String groupId,
            @Body UpdateJoinGroupDataRequest request);

    /**
     * The list itself is the request body, with no wrapper object around it.
     */
    @POST("users/syncContacts")
    rx.Observable<RestResponse<List<BasicUser>>> syncContacts(@Body List<String> contacts);

    @POST("users/status")
    rx.Observable<RestResponse<List<UserStatus>>> getUserStatuses(@Body List<String> userIds);

    @POST("groups/{groupId}/users/block")
    rx.Observable<RestResponse<JsonElement>> blockGroupUsers(
            @Path("groupId") String groupId,
            @Body List<String> userIds);

    /**
     * Blocking and unblocking by time share BlockUserMessagesRequest and differ only in the final
     * path segment.
     */
    @POST("groups/{groupId}/users/blockByTime")
    rx.Observable<RestResponse<JsonElement>> blockUsersByTime(
            @Path("groupId") String groupId,
            @Body BlockUserMessagesRequest request);

    @POST("groups/{groupId}/users/unblockByTime")
    rx.Observable<RestResponse<JsonElement>> unblockUsersByTime(
            @Path("groupId") String groupId,
            @Body BlockUserMessagesRequest request);

    /**
     * This is the list-based counterpart of blockGroupUsers: the same id list is sent as the body
     * to the unblock path.
     */
    @POST("groups/{groupId}/users/unblock")
    rx.Observable<RestResponse<JsonElement>> unblockGroupUsers(
            @Path("groupId") String groupId,
            @Body List<String> userIds);

    /**
     * The body is a map from a String key to an Integer value, sent as the whole request body.
     */
    @POST("groups/{groupId}/roles/change")
    rx.Observable<RestResponse<JsonElement>> changeGroupRoles(
            @Path("groupId") String groupId,
            @Body Map<String, Integer> roles);

    /**
     * createResource posts to the collection path, while updateResource and deleteResource address
     * a single item through {resourceId}.
     */
    @POST("resources")
    rx.Observable<RestResponse<JsonElement>> createResource(@Body Resource resource);

    @PUT("resources/{resourceId}")
    rx.Observable<RestResponse<JsonElement>> updateResource(
            @Path("resourceId") String resourceId,
            @Body Resource resource);

    @DELETE("resources/{resourceId}")
    rx.Observable<RestResponse<JsonElement>> deleteResource(@Path("resourceId") String resourceId);

    @DELETE("resourceCategories/{resourceCategoryId}")
    rx.Observable<RestResponse<JsonElement>> deleteResourceCategory(@Path("resourceCategoryId") String resourceCategoryId);

    @HTTP(
            method = "DELETE",
            path = "resources/bulkDelete",
            hasBody = true)
    rx.Observable<RestResponse<JsonElement>> bulkDeleteResources(@Body DeleteResourcesRequest request);

    /**
     * Update and create for categories both take AddCategoryRequest. The update form also puts the
     * id in the path, and both return the resulting ResourceCategory.
     */
    @PUT("resourceCategories/{resourceCategoryId}")
    rx.Observable<RestResponse<ResourceCategory>> updateResourceCategory(
            @Path("resourceCategoryId") String resourceCategoryId,
            @Body AddCategoryRequest request);

    @POST("pushNotification/result")
    rx.Observable<RestResponse<JsonElement>> sendPushNotificationResult(@Body SendEventResultRequest request);

    @POST("pushNotification/acknowledge")
    rx.Observable<RestResponse<JsonElement>> acknowledgePushNotification(@Body AckPushNotificationRequest request);

    /**
     * timeOffset is appended as a query parameter, so a long value such as 1500 yields
     * notifications?timeOffset=1500.
     */
    @GET("notifications")
    rx.Observable<RestResponse<List<NotificationEvent>>> getNotifications(
            @Query("timeOffset") long timeOffset);

    @POST("groups/{groupId}/messageExpirySetting")
    rx.Observable<RestResponse<JsonElement>> updateMessageExpirySetting(
            @Path("groupId") String groupId,
            @Body MessageExpirySettingRequest request);

    @POST("resourceCategories")
    rx.Observable<RestResponse<ResourceCategory>> createResourceCategory(
            @Body AddCategoryRequest request);

    /**
     * Personal resources follow create/list/delete on the personalResources path, and the delete
     * call returns a PersonalResource payload.
     */
    @POST("personalResources")
    rx.Observable<RestResponse<PersonalResource>> createPersonalResource(@Body PersonalResource resource);

    @GET("personalResources")
    rx.Observable<RestResponse<List<PersonalResource>>> getPersonalResources();

    @DELETE("personalResources/{personalResourceId}")
    rx.Observable<RestResponse<PersonalResource>> deletePersonalResource(
            @Path("personalResourceId") String personalResourceId);

    /**
     * Collection folders use all four verbs on one path family: GET lists, POST creates, PUT
     * updates by folderId and DELETE removes by folderId.
     */
    @GET("collectionFolders")
    rx.Observable<RestResponse<List<PersonalResourceFolder>>> getCollectionFolders();

    @POST("collectionFolders")
    rx.Observable<RestResponse<PersonalResourceFolder>> createCollectionFolder(
            @Body PersonalResourceFolder folder);

    @PUT("collectionFolders/{folderId}")
    rx.Observable<RestResponse<PersonalResourceFolder>> updateCollectionFolder(
            @Path("folderId") String folderId,
            @Body PersonalResourceFolder folder);

    @DELETE("collectionFolders/{folderId}")
    rx.Observable<RestResponse<PersonalResourceFolder>> deleteCollectionFolder(
            @Path("folderId") String folderId);

    @GET("groups/{groupId}/subscribers/{userId}/joindataV2")
    rx.Observable<RestResponse<CustomFormV2>> getCustomFormData(
            @Header("token") String token,
            @Path("groupId") String groupId,
            @Path("userId") String userId);

    @GET("groups/explore")
    rx.Observable<RestResponse<List<BasicGroup>>> exploreGroups(
            @Query("skip") int skip,
            @Query("limit") int limit,
            @Query("type") int type,
            @Query("groupId") String groupId);

    /**
     * The find text is URL-encoded into the query string. A null parentId is omitted rather than
     * sent empty.
     */
    @GET("groups/search")
    rx.Observable<RestResponse<List<BasicGroup>>> searchGroups(
            @Query("find") String find,
            @Query("limit") int limit,
            @Query("parentId") String parentId);

    /**
     * Subscribers are fetched with the same skip/limit query pair as exploreGroups, plus groupId
     * as a query value rather than a path segment.
     */
    @GET("groups/subscribers/basic")
    rx.Observable<RestResponse<List<User>>> getGroupSubscribers(
            @Query("groupId") String groupId,
            @Query("skip") int skip,
            @Query("limit") int limit);

    @GET("groups/myGroups")
    rx.Observable<RestResponse<List<BasicGroup>>> getMyGroups();

    /**
     * The payload is a bare Integer inside RestResponse, not a list.
     */
    @GET("groups/subscribers/count")
    rx.Observable<RestResponse<Integer>> getSubscriberCount(
            @Query("groupId") String groupId);

    @GET("invitations")
    rx.Observable<RestResponse<List<GroupInvite>>> getGroupInvites();

    /**
     * getGroupInvites takes no argument, while this variant adds an id segment under
     * invitations/group.
     */
    @GET("invitations/group/{id}")
    rx.Observable<RestResponse<List<GroupInvite>>> getGroupInvitesById(@Path("id") String id);

    @GET("invitations/user")
    rx.Observable<RestResponse<List<GroupInvite>>> getUserInvites();

    @GET("users/{id}")
    rx.Observable<RestResponse<User>> getUser(@Path("id") String id);

    @GET("users/blocked")
    rx.Observable<RestResponse<List<BasicUser>>> getBlockedUsers();

    @GET("groups/{groupId}/users/blocked")
    rx.Observable<RestResponse<List<BasicUser>>> getBlockedGroupUsers(
            @Path("groupId") String groupId);

    /**
     * Blocking and unblocking users at account level take a bare id list as the body, like the
     * group-scoped block calls, but without a group path.
     */
    @POST("users/block")
    rx.Observable<RestResponse<JsonElement>> blockUsers(@Body List<String> userIds);

    @POST("users/unblock")
    rx.Observable<RestResponse<JsonElement>> unblockUsers(@Body List<String> userIds);

    @POST("users/basics")
    rx.Observable<RestResponse<List<BasicUser>>> getBasicUsers(@Body List<String> userIds);

    @GET("groups/{id}")
    rx.Observable<RestResponse<Group>> getGroup(@Path("id") String id);

    /**
     * Unlike exploreGroups, skip, limit and timeOffset are longs here. They are still written as
     * decimal query text.
     */
    @GET("groups/{groupId}/messages")
    rx.Observable<RestResponse<List<MessageHistoryObject>>> getGroupMessages(
            @Path("groupId") String groupId,
            @Query("skip") long skip,
            @Query("limit") long limit,
            @Query("timeOffset") long timeOffset);

    /**
     * This mirrors getGroupMessages with the same three long query parameters, keyed by userId
     * instead of groupId.
     */
    @GET("users/{userId}/messages")
    rx.Observable<RestResponse<List<MessageHistoryObject>>> getUserMessages(
            @Path("userId") String userId,
            @Query("skip") long skip,
            @Query("limit") long limit,
            @Query("timeOffset") long timeOffset);

    /**
     * Favouriting and unfavouriting share one path and differ only by verb: POST adds and DELETE
     * removes. favouriteGroup and unfavouriteGroup follow the same pattern.
     */
    @POST("users/{userId}/favourites")
    rx.Observable<RestResponse<JsonElement>> favouriteUser(@Path("userId") String userId);

    @DELETE("users/{userId}/favourites")
    rx.Observable<RestResponse<JsonElement>> unfavouriteUser(@Path("userId") String userId);

    /**
     * The theme change is a POST to the group's theme path with UpdateGroupThemeRequest as the
     * body.
     */
    @POST("groups/{groupId}/theme")
    rx.Observable<RestResponse<JsonElement>> updateGroupTheme(
            @Path("groupId") String groupId,
            @Body UpdateGroupThemeRequest request);

    /**
     * The lookup arguments go in the MessageInfoRequest body, which is why this fetch is a POST
     * rather than a GET.
     */
    @POST("messages/status")
    rx.Observable<RestResponse<MessageStatusHistory>> getMessageStatus(@Body MessageInfoRequest request);

    /**
     * This shares users/updateV2 with updateUser. It differs only by the explicit token header,
     * which lets a caller pass a token per request.
     */
    @POST("users/updateV2")
    rx.Observable<RestResponse<User>> updateUserWithToken(
            @Header("token") String token,
            @Body User user);

    /**
     * The settings map is the entire request body, with Integer keys and values.
     */
    @POST("groups/{groupId}/settings")
    rx.Observable<RestResponse<JsonElement>> updateGroupSettings(
            @Path("groupId") String groupId,
            @Body HashMap<Integer, Integer> settings);

    @POST("users/updateV2")
    rx.Observable<RestResponse<User>> updateUser(@Body User user);

    @POST("groups/{groupId}/favourites")
    rx.Observable<RestResponse<JsonElement>> favouriteGroup(@Path("groupId") String groupId);

    @DELETE("groups/{groupId}/favourites")
    rx.Observable<RestResponse<JsonElement>> unfavouriteGroup(@Path("groupId") String groupId);

    /**
     * Like and unlike both return a MessageLikeEvent payload from their own path.
     */
    @POST("messages/{messageId}/like")
    rx.Observable<RestResponse<MessageLikeEvent>> likeMessage(@Path("messageId") String messageId);

    @POST("messages/{messageId}/unlike")
    rx.Observable<RestResponse<MessageLikeEvent>> unlikeMessage(@Path("messageId") String messageId);

    /**
     * The category is sent as a query value, while getChatTheme below uses a path id.
     */
    @GET("themes/get")
    rx.Observable<RestResponse<List<ChatTheme>>> getChatThemesByCategory(@Query("category") String category);

    @GET("resourceCategories/byGroup/{groupId}")
    rx.Observable<RestResponse<List<ResourceCategory>>> getResourceCategoriesByGroup(
            @Path("groupId") String groupId);

    @GET("resources/byGroup/{groupId}")
    rx.Observable<RestResponse<List<Resource>>> getResourcesByGroup(@Path("groupId") String groupId);

    @GET("resources/byCategory/{categoryId}")
    rx.Observable<RestResponse<List<Resource>>> getResourcesByCategory(@Path("categoryId") String categoryId);

    @GET("resources/{id}")
    rx.Observable<RestResponse<Resource>> getResource(@Path("id") String id);

    @GET("groups/avatars/default")
    rx.Observable<RestResponse<String>> getDefaultGroupAvatar();

    @GET("themes")
    rx.Observable<RestResponse<List<ChatTheme>>> getChatThemes();

    @GET("themes/{themeId}")
    rx.Observable<RestResponse<ChatTheme>> getChatTheme(@Path("themeId") String themeId);

    /**
     * This call has no parameters, and the whole list comes back in one response.
     */
    @GET("chats/mobile")
    rx.Observable<RestResponse<List<ChatHistoryObject>>> getMobileChats();

    @GET("groups/{groupId}/joinform")
    rx.Observable<RestResponse<CustomForm>> getGroupJoinForm(@Path("groupId") String groupId);

    /**
     * The filtered history and its count are separate requests with separate request types. The
     * count payload is a bare Integer.
     */
    @POST("chats/messages")
    rx.Observable<RestResponse<List<MessageHistoryObject>>> getFilteredMessageHistory(
            @Body FilteredMessageHistoryRequest request);

    @POST("chats/messages/count")
    rx.Observable<RestResponse<Integer>> countFilteredMessageHistory(
            @Body FilteredMessageHistoryCountRequest request);

    @POST("feedbacks")
    rx.Observable<RestResponse<JsonElement>> submitFeedback(@Body Feedback feedback);

    @POST("users/privacy")
    rx.Observable<RestResponse<JsonElement>> updatePrivacy(@Body Privacy privacy);

    /**
     * This call and sendRawSocketEvent share one endpoint. Here the PendingSocketEvent is
     * serialized by the converter.
     */
    @POST("sendSocketEvent")
    rx.Observable<RestResponse<JsonElement>> sendSocketEvent(@Body PendingSocketEvent event);

    @POST("sendSocketEvent")
    rx.Observable<RestResponse<JsonElement>> sendRawSocketEvent(@Body RequestBody body);

    @POST("users/avatar/upload")
    @retrofit2.http.Multipart
    rx.Observable<RestResponse<String>> uploadUserAvatar(
            @Header("token") String token,
            @PartMap Map<String, RequestBody> parts);

    /**
     * uploadAttachment uses a named part map, while uploadAttachmentPart sends a single prebuilt
     * part to the same path.
     */
    @POST("uploadAttachment")
    @retrofit2.http.Multipart
    rx.Observable<RestResponse<String>> uploadAttachment(@PartMap Map<String, RequestBody> parts);

    @POST("uploadAttachment")
    @retrofit2.http.Multipart
    rx.Observable<RestResponse<String>> uploadAttachmentPart(@Part MultipartBody.Part part);

    /**
     * The DELETE has no body; only receiverId in the path selects what is removed.
     */
    @DELETE("messages/byReceiver/{receiverId}")
    rx.Observable<RestResponse<JsonElement>> deleteMessagesByReceiver(@Path("receiverId") String receiverId);
}
