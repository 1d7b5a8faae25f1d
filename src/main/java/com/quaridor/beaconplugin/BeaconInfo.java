/*
 * Describes one beacon from the API. Equality and hashing use only key, so entries with equal keys
 * count as the same beacon.
 */
package com.quaridor.beaconplugin;

public class BeaconInfo {
    String key;
    String title;
    String url;
    String uuid;
    int major;
    int minor;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeaconInfo that = (BeaconInfo) o;

        return key.equals(that.key);
    }

    @Override public int hashCode() {
        return key.hashCode();
    }
}
