package quaridor.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaridor.beaconplugin.BeaconPlugin;
import com.quaridor.premiumapp.PremiumApp;
import com.quaridor.premiumapp.home.MainActivity;

import in.bizbrain.connectly.taxorigin.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.databinding.LoginBinding;
import quaridor.connectlybase.databinding.UpdateProfileBinding;
import quaridor.connectlybase.databinding.VerificationBinding;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.ui.user.ProfileUpdateActivity;
import quaridor.connectlybase.ui.user.VerificationActivity;
import quaridor.referboss.ReferBoss;
import quaridor.server.StubServer;

import timber.log.Timber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app as it starts, in Robolectric, against the server stand-in
 * (stubs/server) started on free loopback ports once per test class. The manifest's Application
 * runs with the host settings pointed at that server. Robolectric starts no activity by itself:
 * {@link #follow()} opens the screens the current one started, so {@link #screen} is the one in
 * front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.HostedApp.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    /** The premium group of the app (seed.json), which every user has to be admitted to. */
    public static final String PREMIUM_GROUP_ID = "d33cd179b71fd29fe4afbd3705786f19";

    protected static StubServer server;

    /** The screen in front. */
    protected Activity screen;

    /**
     * The manifest's Application with the settings written before it reads them: the API and
     * socket host (AppHelper's custom host), ReferBoss's base URL (the beacons use the API host) and
     * the share base of referral links (AppConfig.shareUrl, which ConnectlyBase's setup keeps).
     */
    public static class HostedApp extends PremiumApp {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getString(R.string.key_host_preference), "1")
                    .putString("custom_api_host", server.apiUrl())
                    .putString("custom_socket_host", server.socketUrl())
                    .commit();
            getSharedPreferences("boss.preferences", Context.MODE_PRIVATE).edit()
                    .putString("api_url", server.apiUrl())
                    .commit();
            AppConfig.shareUrl = server.apiUrl() + "share";
            freshProcess();
            bindServices(this);
            grantPermissions(this);
            ProviderInfo contacts = new ProviderInfo();
            contacts.authority = ContactsContract.AUTHORITY;
            Robolectric.buildContentProvider(PhoneContacts.class).create(contacts);
            super.onCreate();
        }
    }

    private static String initialPlayStoreUrl;

    /**
     * Each test gets a new Application, but Robolectric keeps the classes (and their static state)
     * from test to test; a real start is a new process. What the app keeps statically across an
     * Application is set back here: the Timber trees, the Play Store link that ConnectlyBase's
     * setup appends to, the beacon plug-in's init-once flag, the beacon library's manager and
     * ReferBoss's preferences.
     */
    static void freshProcess() {
        Timber.uprootAll();
        if (initialPlayStoreUrl == null) {
            initialPlayStoreUrl = AppConfig.playStoreUrl;
        }
        AppConfig.playStoreUrl = initialPlayStoreUrl;
        try {
            Field instance = BeaconPlugin.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Field initialized = BeaconPlugin.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.setBoolean(instance.get(null), false);
            setStatic(BeaconManager.class, "client", null);
            setStatic(ReferBoss.class, "preferences", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The user has allowed every permission of the manifest (a test of a refusal denies it with
     * {@code shadowOf(app()).denyPermissions(...)}).
     */
    static void grantPermissions(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system's part that Robolectric leaves out: a bindService reaches the bound service. The
     * beacon library binds its BeaconService as soon as the beacon plug-in monitors regions.
     */
    static void bindServices(Application app) {
        Intent intent = new Intent(app, BeaconService.class);
        Service beaconService = Robolectric.buildService(BeaconService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BeaconService.class), beaconService.onBind(intent));
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(freePort(), freePort(), null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test gets a fresh Application, but ConnectlyBase is a static singleton: the previous
     * test's session (and its socket) is closed here.
     */
    @After
    public void closeSession() {
        try {
            if (ConnectlyBase.getInstance().getSession() != null) {
                ConnectlyBase.getInstance().getSession().getSocketManager().close();
                ConnectlyBase.getInstance().clearSession();
            }
        } catch (RuntimeException notInitialized) {
            // the app did not start
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- screens ----

    /** Launches the manifest's launcher activity and follows the screens it opens. */
    protected Activity startApp() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Opens the activity of the intent (explicit or resolved from the manifest) and follows on. */
    protected Activity open(Intent intent) {
        screen = launch(intent);
        return follow();
    }

    /**
     * Creates the activity as Android does: one that finishes in onCreate (a gate) goes straight
     * to onDestroy, any other one on to the resumed and visible state.
     */
    private static Activity launch(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityOf(intent), intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /**
     * Lets the looper run, then opens the screens started meanwhile (each gate that finishes hands
     * over to the one it started), until none is pending. An intent no activity of the app takes
     * (e.g. a market:// link) is left for {@code shadowOf(app()).getNextStartedActivity()}.
     */
    protected Activity follow() {
        for (int i = 0; i < 20; i++) {
            idle(300);
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next == null || activityOf(next) == null) {
                break;
            }
            shadowOf(app()).getNextStartedActivity();
            screen = launch(next);
        }
        return screen;
    }

    /** Waits until the screen in front is of the given class (following started screens). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName() + " in front", () -> type.isInstance(follow()));
        return (T) screen;
    }

    private static Class<? extends Activity> activityOf(Intent intent) {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app().getPackageName())) {
                return null;
            }
            name = info.activityInfo.name;
        }
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // ---- waiting ----

    /** Runs the main looper for about this long, letting the app's background answers arrive. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s with what the screen shows. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what + "; screen "
                        + (screen == null ? null : screen.getClass().getSimpleName()) + " shows " + texts()
                        + "; the server's last log lines: " + tail(server.log(), 8));
            }
            sleep(20);
        }
    }

    private static List<String> tail(List<String> lines, int count) {
        return lines.subList(Math.max(0, lines.size() - count), lines.size());
    }

    /** Waits until some visible text of the screen (or its dialog, or a toast) contains this. */
    protected void waitForText(String part) {
        waitFor("\"" + part + "\"", () -> texts().stream().anyMatch(t -> t.contains(part)));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what the screen shows, and input ----

    /**
     * The visible texts of the screen in front, then of its open dialog, then the latest toast
     * (EditText hints as [hint]).
     */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (screen != null) {
            collect(screen.getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The data binding of the screen in front (its content view's). */
    @SuppressWarnings("unchecked")
    protected <T extends ViewDataBinding> T binding() {
        return (T) DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    protected static void click(View view) {
        // a view that has just been shown (a menu's row, a dialog's button) is laid out on the looper
        idle(0);
        assertTrue(view + " shown and enabled", view.isShown() && view.isEnabled());
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /**
     * Clicks the visible view that shows exactly this text (or the clickable view around it), in
     * the open dialog first, scrolling the screen's lists to it if needed.
     */
    protected void clickText(String text) {
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = findText(dialog.getWindow().getDecorView(), text);
        }
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (view == null && popup != null && popup.isShowing()) {
            view = findText(popup.getContentView(), text);
        }
        if (view == null) {
            view = scrollToText(text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks a button of the open alert dialog (DialogInterface.BUTTON_POSITIVE, ...). */
    protected static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("an open dialog", dialog != null && dialog.isShowing());
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            click(((android.support.v7.app.AlertDialog) dialog).getButton(which));
        } else {
            click(((android.app.AlertDialog) dialog).getButton(which));
        }
        // the dialog hands the click to its listener through the looper
        idle(0);
    }

    /**
     * Asserts that a text shows whole: laid out at least as high as its lines, and not cut by its
     * parents, inside the bounds of the given view (a toolbar) on screen.
     */
    protected static void assertWhole(TextView text, View within) {
        idle(0);
        assertTrue(text.getText() + " shown", text.isShown() && text.getLayout() != null);
        int needed = text.getLayout().getHeight() + text.getCompoundPaddingTop() + text.getCompoundPaddingBottom();
        assertTrue(text.getText() + " is " + text.getHeight() + " px high of " + needed, text.getHeight() >= needed);
        Rect shown = new Rect();
        Rect bounds = new Rect();
        assertTrue(text.getText() + " on screen", text.getGlobalVisibleRect(shown) && within.getGlobalVisibleRect(bounds));
        assertTrue(text.getText() + " " + shown + " not cut", shown.width() == text.getWidth() && shown.height() == text.getHeight());
        assertTrue(text.getText() + " " + shown + " inside " + bounds, bounds.contains(shown));
    }

    /** The visible view of the screen showing exactly this text, after scrolling its lists to it. */
    protected View scrollToText(String text) {
        View root = screen.getWindow().getDecorView();
        View view = findText(root, text);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            if (view != null) {
                break;
            }
            list.scrollToPosition(0);
            idle(0);
            view = findText(root, text);
            for (int i = 0; view == null && i < 100 && list.canScrollVertically(1); i++) {
                list.scrollBy(0, list.getHeight() / 2);
                idle(0);
                view = findText(root, text);
            }
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + texts());
        }
        return view;
    }

    /** The shown text box of the screen labelled with this text (its TextInputLayout's hint). */
    protected TextInputLayout box(String label) {
        TextInputLayout box = find(screen.getWindow().getDecorView(), TextInputLayout.class,
                layout -> layout.isShown() && label.equals(String.valueOf(layout.getHint())));
        assertTrue("a box labelled " + label + " on " + texts(), box != null);
        return box;
    }

    /** The text field of the box labelled with this text. */
    protected EditText input(String label) {
        return find(box(label), EditText.class);
    }

    /** The first view of this type in the tree (depth first), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, view -> true);
    }

    /** The first view of this type in the tree (depth first) that matches, or null. */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> which) {
        if (type.isInstance(root) && which.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view.isShown() && view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                lists(group.getChildAt(i), found);
            }
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- notifications ----

    /** The notifications the app shows now. */
    protected static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Waits for the app's notification whose text contains this, taps it, follows the screens. */
    protected Activity tapNotification(String text) {
        Notification[] found = new Notification[1];
        waitFor("a notification \"" + text + "\"", () -> {
            for (Notification notification : notifications()) {
                CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && shown.toString().contains(text)) {
                    found[0] = notification;
                    return true;
                }
            }
            return false;
        });
        return open(shadowOf(found[0].contentIntent).getSavedIntent());
    }

    // ---- users ----

    /**
     * On the login screen: sends the mobile number, then enters the code the server sent (read
     * from its log) on the verification screen and submits it. Returns the screen that follows
     * (MainActivity's way for a known user, ProfileUpdateActivity for a new one).
     */
    protected Activity login(String mobile) {
        waitForScreen(LoginActivity.class);
        LoginBinding login = binding();
        login.mobileNumberInput.setText(mobile);
        click(login.loginButton);
        waitForScreen(VerificationActivity.class);
        enterCode(server.verificationCode(mobile));
        waitFor("the verification to end", () -> !(follow() instanceof VerificationActivity));
        return screen;
    }

    /** On the verification screen: types the four digits and submits them. */
    protected void enterCode(String code) {
        VerificationBinding verification = binding();
        verification.otp1Input.setText(code.substring(0, 1));
        verification.otp2Input.setText(code.substring(1, 2));
        verification.otp3Input.setText(code.substring(2, 3));
        verification.otp4Input.setText(code.substring(3, 4));
        click(verification.verifyButton);
    }

    /** On the profile screen of a new user: saves the name and goes on to the home screen's way. */
    protected Activity saveProfile(String name) {
        waitForScreen(ProfileUpdateActivity.class);
        UpdateProfileBinding profile = binding();
        profile.nameInput.setText(name);
        assertTrue("save", shadowOf(screen).clickMenuItem(R.id.action_save));
        waitFor("the profile to be saved", () -> !(follow() instanceof ProfileUpdateActivity));
        return screen;
    }

    /**
     * From a fresh install to the home grid as a user who is already a member of the premium group
     * (seed.json: 9000000001 admin Asha Rao, 9000000002 Ravi Kumar).
     */
    protected MainActivity signIn(String mobile) {
        startApp();
        login(mobile);
        return waitForScreen(MainActivity.class);
    }

    /** The admin's side: accepts the user's request to join the premium group. */
    protected static void admit(String mobile) {
        assertTrue("a join request of " + mobile,
                server.answerJoinRequest(PREMIUM_GROUP_ID, userId(mobile), true));
    }

    protected static String userId(String mobile) {
        return server.userByMobile(mobile).get("id").getAsString();
    }

    protected static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
