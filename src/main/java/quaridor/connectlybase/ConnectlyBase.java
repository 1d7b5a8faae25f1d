/*
 * Holds one process-wide object that configures the library and owns its dependency graphs. init
 * copies the builder's settings into the static AppConfig fields, builds the app-wide component
 * from the facade factory's module, sets database logging from the debug flag, registers the job
 * creator and installs itself as the file uploader for custom form fields. getInstance throws
 * until init has run. After that, setUser derives a per-user session component from the app
 * component and a module from the user wrapper factory, and tells the listener. uploadFile sends
 * one file as a multipart part and maps the reply to its body string, or null.
 */
package quaridor.connectlybase;

import quaridor.connectlybase.data.AppComponentImpl;
import quaridor.connectlybase.data.UserComponent;
import quaridor.connectlybase.data.UserModule;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.AppJobCreator;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.customformfield.CustomFormFieldConfig;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.evernote.android.job.JobManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConnectlyBase implements CustomFormFieldConfig.FileUploader {

  /**
   * Created eagerly when the class loads. init configures this same object in place, so every
   * caller of getInstance shares it.
   */
  private static final ConnectlyBase instance = new ConnectlyBase();

  /**
   * Null until setUser gets a non-null user. Every setUser call replaces it.
   */
  private UserComponent session;
  private AppComponent component;

  private Context context;

  private SessionListener listener;
  private UserWrapperFactory userWrapperFactory;
  private FacadeFactory facadeFactory;

  /**
   * Set in setup before the component is built. Nothing resets it, so once init has run,
   * getInstance keeps passing.
   */
  private boolean initialized;

  private static String playStoreUrlBase;

  /**
   * Nothing guards against a second call. Each call overwrites the AppConfig fields and builds a
   * fresh component.
   */
  public static void init(ConfigBuilder builder) {
    instance.setup(builder);
  }

  private void setup(ConfigBuilder builder) {
    this.context = builder.context;
    this.listener = builder.listener;
    this.userWrapperFactory = builder.userWrapperFactory;
    this.facadeFactory = builder.facadeFactory;

    AppConfig.packageName = builder.packageName;
    AppConfig.premiumGroupId = builder.premiumGroupId;
    AppConfig.folderName = builder.folderName;
    // Joins the external storage path and the folder name. For a folder named "Notes", it becomes
    // the external storage path, a separator, then "Notes".
    AppConfig.storagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + builder.folderName;
    AppConfig.clientSecret = builder.clientSecret;
    AppConfig.versionCode = builder.version;
    AppConfig.homeAction = builder.homeAction;
    // packageName follows the Play Store link as first set, so a further init doesn't add it again.
    if (playStoreUrlBase == null) {
      playStoreUrlBase = AppConfig.playStoreUrl;
    }
    AppConfig.playStoreUrl = playStoreUrlBase + AppConfig.packageName;
    // A null or empty builder shareUrl leaves AppConfig.shareUrl at whatever value it already had.
    if (!TextUtils.isEmpty(builder.shareUrl)) {
      AppConfig.shareUrl = builder.shareUrl;
    }
    AppConfig.debug = builder.debug;

    this.initialized = true;

    // Must come after the fields above are assigned, because it reads facadeFactory and context.
    createComponent();

    // This is the first request for the database helper and resource helper, so their providers
    // create them here.
    component.getDatabaseHelper().setLoggingEnabled(component.getResourceHelper().isDebugModeEnabled());
    JobManager.create(context).addJobCreator(new AppJobCreator());
    // From here on, custom form fields send their files through uploadFile below.
    CustomFormFieldConfig.setFileUploader(this);
  }

  public static ConnectlyBase getInstance() {
    checkInitialized();
    return instance;
  }

  /**
   * Throws an unchecked RuntimeException rather than returning null, so callers fail at once when
   * init was skipped.
   */
  private static void checkInitialized() {
    if (!instance.initialized) {
      throw new RuntimeException("Connectly base is not initialized.");
    }
  }

  /**
   * The module comes from facadeFactory, which is FacadeFactory.DEFAULT unless the builder held
   * another factory.
   */
  private void createComponent() {
    component = DaggerAppComponent.builder()
            .setModule(facadeFactory.create(context))
            .build();
  }

  public AppComponent getComponent() {
    return component;
  }

  public UserComponent getSession() {
    return session;
  }

  /**
   * Goes through setUser, so the listener is still notified, with a null session.
   */
  public void clearSession() {
    setUser(null);
  }

  /**
   * Builds a new session component for the user, or drops the session for null. A session that
   * replaces another (the user is logged in) takes over its socket connection. The listener hears
   * of every call, including a null session.
   */
  public void setUser(User user) {
    UserComponent old = session;
    if (user == null) {
      session = null;
    } else {
      session = AppComponentImpl.builder()
              .baseComponent(component)
              .appModule(userWrapperFactory.create(user))
              .build();
    }
    // Sockets change hands only on a switch from one user to another. A first login (old is null)
    // and a logout (session is null) both skip this block.
    if (old != null && session != null) {
      old.getSocketManager().close();
      session.getSocketManager().open();
    }

    if (this.listener != null) {
      listener.onSessionChanged(session);
    }
  }

  @Override
  public rx.Observable<String> uploadFile(File file) {
    // Keyed by part name. It holds exactly one entry per upload.
    Map<String, RequestBody> files = new HashMap<>();

    // The media type comes from the MIME type that FileUtils derives from the file's path.
    RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getPath())), file);
    // the part name carries the file name into the multipart Content-Disposition header
    files.put("file\"; filename=\"" + file.getName(), requestBody);

    // Each emitted value is the response's data as a String, or null when the response isn't a
    // success; see extractBody.
    return component.getApiService().uploadAttachment(files).map(ResponseBodyMapper.getInstance());
  }

  /**
   * Package-private so ResponseBodyMapper can reach it. On success it casts the data to String,
   * and the cast throws if the data is some other type.
   */
  static String extractBody(RestResponse response) {
    if (response.isSuccess()) return (String) response.getData();
    return null;
  }

  /**
   * setup reads these fields directly. packageName and clientSecret are given up front; the rest
   * default to null, 0 or false.
   */
  public static class ConfigBuilder {
    private final Context context;
    private String packageName;
    private String clientSecret;
    private String premiumGroupId;
    private String folderName;
    private int version;
    private String homeAction;
    private String shareUrl;
    private boolean debug;
    private SessionListener listener;
    private UserWrapperFactory userWrapperFactory;
    private FacadeFactory facadeFactory;


    public ConfigBuilder(Context context, String packageName, String clientSecret) {
      // Keeps the application context of whatever context is passed in, and setup stores that one.
      this.context = context.getApplicationContext();
      this.packageName = packageName;
      this.clientSecret = clientSecret;

      // Defaults for both factories. Only userWrapperFactory has a setter, so setup always builds
      // the component through FacadeFactory.DEFAULT.
      this.facadeFactory = FacadeFactory.DEFAULT;
      this.userWrapperFactory = UserWrapperFactory.DEFAULT;
    }

    public ConfigBuilder setPremiumGroupId(String premiumGroupId) {
      this.premiumGroupId = premiumGroupId;
      return this;
    }

    public ConfigBuilder setFolderName(String folderName) {
      this.folderName = folderName;
      return this;
    }

    public ConfigBuilder setVersion(int version) {
      this.version = version;
      return this;
    }

    public ConfigBuilder setHomeAction(String homeAction) {
      this.homeAction = homeAction;
      return this;
    }

    public ConfigBuilder setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }

    public ConfigBuilder setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public ConfigBuilder setListener(SessionListener listener) {
      this.listener = listener;
      return this;
    }

    public ConfigBuilder setUserWrapperFactory(UserWrapperFactory userWrapperFactory) {
      this.userWrapperFactory = userWrapperFactory;
      return this;
    }

    /**
     * Returns nothing: it configures the shared ConnectlyBase through init, and the app then reads
     * it back with getInstance.
     */
    public void build() {
      init(this);
    }
  }

  /**
   * setUser calls this after each change, with the new session component or null.
   */
  public interface SessionListener {
    void onSessionChanged(UserComponent session);
  }

  /**
   * Supplies the AppModule that createComponent hands to the component builder.
   */
  public interface FacadeFactory {
    FacadeFactory DEFAULT = DefaultFacadeFactory.getInstance();

    AppModule create(Context context);
  }

  /**
   * Supplies the UserModule that setUser combines with the app component for each non-null user.
   */
  public interface UserWrapperFactory {
    UserWrapperFactory DEFAULT = DefaultUserWrapperFactory.getInstance();

    UserModule create(User user);
  }
}
