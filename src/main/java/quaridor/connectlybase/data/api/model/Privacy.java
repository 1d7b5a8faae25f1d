/*
 * Holds three integer privacy settings for profile, status and last-seen. LAST_SEEN_NOBODY is one
 * value that lastSeen can take.
 */
package quaridor.connectlybase.data.api.model;

public class Privacy {

    public static final int LAST_SEEN_NOBODY = 2;

    int profile;
    int status;
    int lastSeen;

    Privacy() {
    }

    public Privacy(int profile, int status, int lastSeen) {
        this.profile = profile;
        this.status = status;
        this.lastSeen = lastSeen;
    }

    /**
     * Parses each setting as decimal text, so "2" gives 2. Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    public Privacy(String profile, String status, String lastSeen) {
        this.profile = Integer.parseInt(profile);
        this.status = Integer.parseInt(status);
        this.lastSeen = Integer.parseInt(lastSeen);
    }

    public int getProfile() {
        return profile;
    }

    public int getStatus() {
        return status;
    }

    public int getLastSeen() {
        return lastSeen;
    }
}
