/*
 * Model with read-only access to a group's join-request activity count and last-update time.
 */
package com.quaridor.premiumapp.data.api.model;

public class GroupJoinRequestInfo {

    long updated_on;
    int activityCount;

    public int getActivityCount() {
        return activityCount;
    }

    public long getUpdatedOn() {
        return updated_on;
    }
}
