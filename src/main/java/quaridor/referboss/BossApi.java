/*
 * HTTP helpers for the referral server, each wrapped as an Rx Observable that makes its blocking
 * OkHttp call when it is subscribed to. refer posts a Reference as JSON and emits the referral URL
 * taken from the response's data map. getCandidates fetches the Candidate list for a referrer id.
 * Both build their URLs from getApiUrl, which reads through ReferBoss, so ReferBoss.feed must have
 * run before subscribing. A non-success status becomes a null body and then an IOException passed
 * to onError.
 */
package quaridor.referboss;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

class BossApi {

    /**
     * Throwing here also blocks instances created by reflection, so the class is only usable
     * through its static methods.
     */
    private BossApi() {
        throw new AssertionError("No Instances");
    }

    private static final String REFERRER_URL = "referral_url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    private static final String API_URL = "http://203.0.113.10:8585/v1/";

    private static final String METHOD_REFER = "referrers";
    /**
     * get fills the %s through String.format, so a referrer id of abc gives the path
     * referrers/abc/actions.
     */
    private static final String METHOD_GET_CANDIDATES = "referrers/%s/actions";

    public static Observable<RestResponse<String>> refer(final Reference reference, final Gson gson) {
        return Observable.create(new Observable.OnSubscribe<RestResponse<String>>() {
            @Override
            public void call(Subscriber<? super RestResponse<String>> subscriber) {
                // The request runs on whichever thread subscribes unless the caller adds
                // subscribeOn, and a blocking network call on Android's main thread is refused.
                String response = null;
                try {
                    response = post(getApiUrl() + METHOD_REFER, gson.toJson(reference));
                    if (response == null)
                        throw new IOException();

                    RestResponse<Map<String, JsonElement>> data = gson.fromJson(response, new
                            TypeToken<RestResponse<Map<String, JsonElement>>>() {
                            }.getType());

                    // Only the referral_url entry of the response's data map is read, and it is
                    // wrapped in a RestResponse built with true. If that entry or the data map is
                    // absent, the NullPointerException raised is not an IOException, so this catch
                    // does not pass it to onError.
                    subscriber.onNext(new RestResponse<>(true,
                            data.getData().get(REFERRER_URL).getAsString()));

                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<RestResponse<List<Candidate>>> getCandidates(final String referrerId, final
    Gson gson) {
        return Observable.create(new Observable.OnSubscribe<RestResponse<List<Candidate>>>() {

            @Override
            public void call(Subscriber<? super RestResponse<List<Candidate>>> subscriber) {
                String response = null;
                try {
                    response = get(getApiUrl() + METHOD_GET_CANDIDATES, referrerId);
                    if (response == null)
                        throw new IOException();

                    // The whole response body is parsed and emitted as it is, so its data part
                    // must have the shape of a Candidate list.
                    subscriber.onNext(gson.fromJson(response, new TypeToken<RestResponse<List<Candidate>>>() {
                            }.getType()
                    ));

                    subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    // The server's base URL is a setting of the boss preferences; API_URL is only its default.
    private static String getApiUrl() {
        return ReferBoss.getApiUrl(API_URL);
    }

    /**
     * Each call creates its own OkHttpClient. A status outside the 2xx range closes the body and
     * returns null, which the callers turn into an IOException. On success, string() reads the
     * body and closes it.
     */
    private static String post(String url, String json) throws IOException {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Response response = client.newCall(new Request.Builder()
                .url(url)
                .post(body)
                .build()).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            return null;
        }
        return response.body().string();

    }

    /**
     * The URL passes through String.format with args, so any literal % in format must be written
     * as %%.
     */
    private static String get(String format, String... args) throws IOException {
        OkHttpClient client = new OkHttpClient();

        Response response = client.newCall(new Request.Builder().url(String.format(format, args)).get().build()).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            return null;
        }
        return response.body().string();
    }
}
