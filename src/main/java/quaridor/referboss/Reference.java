/*
 * Request body for BossApi.refer. Gson serializes it with these field names as the JSON keys.
 */
package quaridor.referboss;

import java.util.List;

class Reference {

    public static final int MEDIUM_MOBILE = 1;
    public static final String CAMPAIGN_NONE = "";

    final String base_url;
    final String campaign_name;
    final int medium;
    final String redirect_url;
    final List<Candidate> actions;
    final String source;
    final String keyword;

    public Reference(String base_url, String redirect_url, List<Candidate> candidates, String appName,
            String source) {
        this.base_url = base_url;
        this.redirect_url = redirect_url;
        this.actions = candidates;
        // The source key carries the app name, while the constructor's source argument goes to
        // keyword. campaign_name and medium are fixed by the constants.
        this.source = appName;
        this.keyword = source;
        this.campaign_name = CAMPAIGN_NONE;
        this.medium = MEDIUM_MOBILE;
    }
}
