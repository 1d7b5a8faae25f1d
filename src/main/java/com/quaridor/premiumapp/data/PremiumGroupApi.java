/*
 * Retrofit interface for premium group endpoints. Each method returns an RxJava Observable of a
 * RestResponse that wraps a group, that group's join-request info, or the module categories for a
 * group.
 */
package com.quaridor.premiumapp.data;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Group;

import com.quaridor.premiumapp.data.api.model.GroupJoinRequestInfo;
import com.quaridor.premiumapp.data.api.model.ModuleCategory;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PremiumGroupApi {

    @GET("groups/premium/{groupId}")
    Observable<RestResponse<Group>> getGroup(@Path("groupId") String groupId);

    @GET("groups/premium/{groupId}/joinrequest")
    Observable<RestResponse<GroupJoinRequestInfo>> getGroupJoinRequest(@Path("groupId") String groupId);

    /**
     * groupId is sent as a query parameter, unlike the path parameters above.
     */
    @GET("appModules")
    Observable<RestResponse<List<ModuleCategory>>> getAppModules(@Query("groupId") String groupId);
}
