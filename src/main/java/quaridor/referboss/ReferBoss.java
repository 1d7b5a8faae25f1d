/*
 * Static entry point for the referral client, keeping its state in a private SharedPreferences
 * file that feed opens once. Public methods check initialization first and throw
 * IllegalStateException before feed. The exception is getCandidatesByReferenceId, which fails at
 * subscription through BossApi's URL lookup instead. setReferenceId stores a referrer id and
 * clears the retrieved flag. The next getCandidates then fetches that referrer's candidates from
 * the server and caches them as JSON, and later calls return the cache. hire prunes the cache, and
 * refer posts a new reference carrying the app name given to feed.
 */
package quaridor.referboss;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReferBoss {

    private static final String TAG = "Boss";
    private static final String PREF_BOSS = "boss.preferences";

    private static final String KEY_REFERENCE_ID = "reference_id";
    private static final String KEY_CANDIDATES = "candidates";
    private static final String KEY_IS_CANDIDATES_RETRIEVED = "is_candidates_retrieved";
    private static final String KEY_API_URL = "api_url";

    /**
     * null until feed runs; checkInitialization tests it.
     */
    private static SharedPreferences preferences;
    private static String appName;

    private static final Gson GSON = new Gson();

    private ReferBoss() {

    }

    /**
     * A second call only logs a warning and keeps the first call's preferences and app name.
     * synchronized stops two first calls from both assigning.
     */
    public static synchronized void feed(Context context, String appName) {
        if (preferences != null) {
            Log.w(TAG, "Boss is not hungry, are you feeding twice?");
        } else {
            preferences = context.getSharedPreferences(PREF_BOSS, Context.MODE_PRIVATE);
            ReferBoss.appName = appName;
        }
    }

    private static void checkInitialization() {
        if (preferences == null)
            throw new IllegalStateException("Boss : You must feed boss in order to make him work," +
                    " are you missing ReferBoss.feed() call?");
    }

    public static boolean hasCandidates() {
        checkInitialization();

        boolean candidatesRetrieved = preferences.getBoolean(KEY_IS_CANDIDATES_RETRIEVED, false);
        String referenceId = preferences.getString(KEY_REFERENCE_ID, null);
        // True when a referrer id is stored but its candidates have not been fetched yet, or when
        // the cached list is non-empty. Example: with an id set and the flag false, this gives
        // true before any network call. After an empty list has been fetched, the flag is true and
        // the cache empty, so it gives false.
        return (!candidatesRetrieved && referenceId != null) || !getCandidatesFromPref().isEmpty();
    }

    /**
     * Removes from the cache every candidate equal by id to one in hiredCandidates, then saves the
     * rest. An empty or absent cache returns at once without writing.
     */
    public static void hire(List<Candidate> hiredCandidates) {
        checkInitialization();

        List<Candidate> existingCandidates = getCandidatesFromPref();
        if(existingCandidates == null || existingCandidates.isEmpty())
            return;

        Iterator<Candidate> it = existingCandidates.iterator();
        while(it.hasNext()){
            if(hiredCandidates.contains(it.next()))
                it.remove();
        }

        preferences.edit().putString(KEY_CANDIDATES,
                GSON.toJson(existingCandidates)).apply();
    }

    public static Observable<List<Candidate>> getCandidates() {
        checkInitialization();

        // The fetch runs once per stored reference id, because doOnNext sets the retrieved flag
        // together with the cache. If the request fails, nothing is written, so the next call
        // tries again.
        if (!isCandidatesRetrieved() && getReferenceId() != null)
            return getCandidatesByReferenceId(
                    getReferenceId()).doOnNext
                    (new Action1<List<Candidate>>() {
                        @Override
                        public void call(List<Candidate> candidates) {
                            // A null list from the server is stored as an empty JSON list, so the
                            // cache always holds a list.
                            preferences.edit().
                                    putBoolean(KEY_IS_CANDIDATES_RETRIEVED, true).
                                    putString(KEY_CANDIDATES,
                                            GSON.toJson(candidates != null ? candidates
                                                    : new ArrayList<Candidate>())).apply();
                        }
                    });

        else
            return Observable.just(getCandidatesFromPref());
    }

    /**
     * Goes straight to the server without reading or updating the cache or the retrieved flag, and
     * emits only the data part of the response.
     */
    public static Observable<List<Candidate>> getCandidatesByReferenceId(
            String referenceId) {
        return BossApi
                .getCandidates(referenceId, GSON)
                .map(new Func1
                        <RestResponse<List<Candidate>>,
                                List<Candidate>>() {
                    @Override
                    public List<Candidate> call(RestResponse<List<Candidate>> restResponse) {
                        return restResponse.getData();
                    }
                });
    }

    private static boolean isCandidatesRetrieved() {
        return preferences.getBoolean(KEY_IS_CANDIDATES_RETRIEVED, false);
    }

    /**
     * Clearing the flag makes the next getCandidates fetch from the server even when a cache
     * exists. The old cached list stays until that fetch replaces it.
     */
    static void setReferenceId(String referenceId) {
        checkInitialization();
        preferences.edit().putString(KEY_REFERENCE_ID, referenceId).
                putBoolean(KEY_IS_CANDIDATES_RETRIEVED, false).apply();
    }

    /**
     * BossApi calls this for every URL it builds, and a stored api_url overrides the default
     * passed in.
     */
    static String getApiUrl(String defaultUrl) {
        checkInitialization();
        return preferences.getString(KEY_API_URL, defaultUrl);
    }

    private static String getReferenceId() {
        return preferences.getString(KEY_REFERENCE_ID, null);
    }


    /**
     * Without cached JSON this returns Collections.emptyList, which cannot be modified; hire
     * returns before editing when the list is empty. Gson parses stored JSON into a new ArrayList,
     * which hire can edit.
     */
    private static List<Candidate> getCandidatesFromPref() {
        String candidatesJson = preferences.getString(KEY_CANDIDATES, null);
        return
                candidatesJson != null ?
                        GSON.fromJson
                                (candidatesJson, new TypeToken<List<Candidate>>() {
                                }.getType())
                        : Collections.<Candidate>emptyList();
    }

    public static Observable<String> refer(String baseUrl, Candidate... candidates) {
        return refer(baseUrl, null, candidates);
    }

    public static Observable<String> refer(String baseUrl, String redirectUrl, Candidate... candidates) {
        return refer(baseUrl, redirectUrl, null, candidates);
    }

    /**
     * The shorter overloads pass null for redirectUrl and for source. The candidates are wrapped
     * with Arrays.asList, and the Observable emits the referral URL extracted in BossApi.refer.
     */
    public static Observable<String> refer(String baseUrl, String redirectUrl, String source, Candidate... candidates) {
        checkInitialization();
        return BossApi.refer(new Reference(baseUrl, redirectUrl, Arrays.asList(candidates), appName, source), GSON)
                .map(new Func1<RestResponse<String>, String>() {
                    @Override
                    public String call(RestResponse<String> stringRestResponse) {
                        return stringRestResponse.getData();
                    }
                });
    }
}
