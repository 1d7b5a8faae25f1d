/*
 * Retrofit GET on the relative path beacons, emitting one wrapped beacon list.
 */
package com.quaridor.beaconplugin;

import java.util.List;

public interface BeaconApi {
    @retrofit2.http.GET("beacons")
    rx.Observable<ApiResponse<List<BeaconInfo>>> fetchBeacons();
}
