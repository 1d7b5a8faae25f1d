package quaridor.connectlybase;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.CustomFieldV2;
import quaridor.connectlybase.data.api.model.Log;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.CustomFieldV2Deserializer;
import quaridor.connectlybase.utils.CustomFieldV2Serializer;
import quaridor.connectlybase.utils.CustomFieldValueDeserializer;
import quaridor.connectlybase.utils.CustomFieldValueSerializer;
import quaridor.connectlybase.utils.TokenInterceptor;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
@Singleton
public class AppModule {

    /**
     * The Context binding, preferences, handler, audio manager and NotificationManagerCompat binding all derive from this
     * context.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    ConnectlyApi provideApiService(Retrofit retrofit) {
        return retrofit.create(ConnectlyApi.class);
    }

    @Provides
    @Singleton
    protected UserSession provideDataStore(Context context) {
        return new UserSession(context);
    }

    @Provides
    @Singleton
    Gson provideGson(CustomFieldValueSerializer serializer, CustomFieldValueDeserializer deserializer,
                     CustomFieldV2Deserializer deserializerv2, CustomFieldV2Serializer serializerv2) {
        // The custom field types get dedicated JSON adapters, and this same Gson instance feeds
        // Retrofit's converter.
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(CustomFieldValue.class, deserializer)
                .registerTypeAdapter(CustomFieldValue.class, serializer)
                .registerTypeAdapter(CustomFieldV2.class, deserializerv2)
                .registerTypeAdapter(CustomFieldV2.class, serializerv2)
                .create();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(AppHelper apiUrlProvider, OkHttpClient okHttpClient, Gson gson) {
        // The API URL is read once, when the singleton Retrofit is built; later changes to it do
        // not affect this instance.
        return new Retrofit.Builder()
                .baseUrl(apiUrlProvider.getApiUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(TokenInterceptor interceptor) {
        // Every request made through this client passes the token interceptor.
        return new OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor( interceptor)
                .build();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    Handler provideHandler() {
        // Bound to the main looper, so posted work runs on the UI thread.
        return new Handler(context.getMainLooper());
    }

    @Provides
    @Singleton
    AudioManager provideAudioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Singleton
    NotificationManagerCompat provideNotificationManager() {
        return NotificationManagerCompat.from(context);
    }

    @Provides
    @Singleton
    SoundPool provideSoundPool() {
        SoundPool soundPool;
        // AudioAttributes and SoundPool.Builder exist only from Lollipop. Older versions use the
        // constructor with the same 10-stream limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        }
        return soundPool;
    }

    @Provides
    @Singleton
    RuntimeExceptionDao<Log, String> provideExceptionDao(LogDatabaseHelper provider){
        // DAO for Log rows with String ids, taken from the shared database helper.
        return provider.getRuntimeExceptionDao(Log.class);
    }

}
