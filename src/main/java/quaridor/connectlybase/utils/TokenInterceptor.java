/*
 * OkHttp interceptor that sends the session token as a token header while logged in and stores a
 * changed token that a response returns. One injected singleton holds the session store for every
 * request.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.UserSession;

import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class TokenInterceptor implements Interceptor {

    UserSession sessionStore;

    @Inject
    TokenInterceptor(UserSession sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();

        // Add the token from the session store while logged in.
        if (sessionStore.isLoggedIn()) {
            // header replaces any existing token header rather than adding a second one.
            original = original.newBuilder()
                    .header("token", sessionStore.getToken())
                    .build();
        }

        Response response = chain.proceed(original);

        // Update the token if it has changed.
        String newToken = response.headers().get("token");
        if (!TextUtils.isEmpty(newToken)) {
            // Checked again after the call, so a token is stored only while still logged in and
            // only if it differs from the one held.
            if (sessionStore.isLoggedIn() && !newToken.equals(sessionStore.getToken())) {
                sessionStore.updateToken(newToken);
            }
        }

        return response;
    }

}
