package com.quaridor.beaconplugin;

import java.util.List;

public interface BeaconApi {
    @retrofit2.b.f(a = "beacons")
    rx.d_2<ApiResponse<List<BeaconInfo>>> fetchBeacons();
}
