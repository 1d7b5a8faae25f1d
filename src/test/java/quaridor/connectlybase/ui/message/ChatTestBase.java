package quaridor.connectlybase.ui.message;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quaridor.premiumapp.home.FeedActivity;

import in.bizbrain.connectly.taxorigin.R;

import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

/**
 * What the chat screens' tests share: Ravi (9000000002) in the app, Asha (9000000001, admin of the
 * premium group) as a second phone on the server.
 */
abstract class ChatTestBase extends AppTest {

    static final String ASHA = "9000000001";
    static final String RAVI = "9000000002";

    /** From the app's start to the premium group's feed (home module "Feed"). */
    FeedActivity openFeed(String mobile) {
        signIn(mobile);
        clickText("Feed");
        FeedActivity feed = waitForScreen(FeedActivity.class);
        waitFor("the chat", () -> chat() != null);
        return feed;
    }

    /**
     * The system's part that Robolectric leaves out: a service the app starts runs (the attachment
     * transfers), while the test waits.
     */
    @Override
    protected void waitFor(String what, java.util.function.BooleanSupplier condition) {
        super.waitFor(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        });
    }

    static void runStartedServices() {
        for (android.content.Intent intent; (intent = org.robolectric.Shadows.shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                org.robolectric.Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The chat fragment of the screen in front. */
    ChatFragment fragment() {
        return (ChatFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatFragment).findFirst().orElse(null);
    }

    FragmentChatBinding chat() {
        ChatFragment fragment = fragment();
        return fragment == null || fragment.getView() == null ? null : DataBindingUtil.findBinding(fragment.getView());
    }

    /** Types the text into the chat's input and presses send. */
    void send(String text) {
        chat().messageInput.setText(text);
        waitFor("the send button", () -> chat().sendViewAnimator.getCurrentView().getId() == R.id.send);
        click(chat().send);
        idle(300);
    }

    /** Waits until the chat's list holds a row showing this text (scrolling to it). */
    void waitForMessage(String text) {
        waitFor("a message \"" + text + "\"", () -> {
            try {
                scrollToText(text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    /** The message row (the list's child) that shows this text. */
    View row(String text) {
        View view = scrollToText(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The screen that was started for a result has finished: its result goes back to the screen
     * that started it, as Android hands it over, and that screen is in front again.
     */
    void returnResult(android.app.Activity picker, android.app.Activity starter) {
        waitFor(picker.getClass().getSimpleName() + " to finish", picker::isFinishing);
        handOver(starter, picker.getIntent(), org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        screen = starter;
        idle(300);
    }

    /**
     * Answers the screen that the starter has just started for a result (a system picker) with
     * this result, without opening it.
     */
    static void answerPicker(android.app.Activity starter, int resultCode, android.content.Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                org.robolectric.Shadows.shadowOf(starter).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        handOver(starter, started.intent, resultCode, data);
        idle(300);
    }

    /**
     * As Android does around a screen started for a result: the starter is paused and stopped
     * while it is away, gets the result, and is restarted and resumed.
     */
    private static void handOver(android.app.Activity starter, android.content.Intent intent, int resultCode,
                                 android.content.Intent data) {
        android.app.Instrumentation system = org.robolectric.util.ReflectionHelpers.getField(starter, "mInstrumentation");
        system.callActivityOnPause(starter);
        system.callActivityOnStop(starter);
        org.robolectric.Shadows.shadowOf(starter).receiveResult(intent, resultCode, data);
        system.callActivityOnRestart(starter);
        system.callActivityOnStart(starter);
        system.callActivityOnResume(starter);
    }

    /** A 1x1 PNG picture in the app's files. */
    static java.io.File picture(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(app().getFilesDir(), name);
        java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return file;
    }

    /** Long-presses the message row that shows this text (the selection mode starts). */
    void select(String text) {
        row(text).performLongClick();
        idle(0);
    }

    /** Picks an item of the selection mode's menu, as its action bar hands the click over. */
    void selectionAction(int id) {
        selectionAction((com.belvitro.SelectableAdapter<?>) chat().messageList.getAdapter(), id);
    }

    void selectionAction(com.belvitro.SelectableAdapter<?> adapter, int id) {
        try {
            java.lang.reflect.Field field = com.belvitro.SelectableAdapter.class.getDeclaredField("actionMode");
            field.setAccessible(true);
            android.support.v7.view.ActionMode mode = (android.support.v7.view.ActionMode) field.get(adapter);
            android.view.MenuItem item = mode.getMenu().findItem(id);
            org.junit.Assert.assertTrue(item.getTitle() + " offered", item.isVisible());
            ((android.support.v7.view.menu.MenuBuilder) mode.getMenu()).performItemAction(item, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle(0);
    }

    /** A message of the other user, as its app emits it. */
    static JsonObject message(String id, String receiver, int chatType, int type, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("receiver", receiver);
        message.addProperty("chatType", chatType);
        message.addProperty("messageType", type);
        message.addProperty("message", text);
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        // the app offers its own text, links, files and posts for starring (Message.Star.Off)
        message.addProperty("star", 2);
        return message;
    }

    JsonObject waitForEvent(ServerUser user, String event, String text) {
        waitFor(user.mobile + " to receive " + event + " with " + text, () -> user.lastReceived(event, text) != null);
        return user.lastReceived(event, text);
    }
}
