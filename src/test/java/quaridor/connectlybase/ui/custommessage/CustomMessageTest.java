package quaridor.connectlybase.ui.custommessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaridor.premiumapp.home.FeedActivity;

import in.bizbrain.connectly.taxorigin.R;

import org.robolectric.shadows.ShadowDialog;

import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.robolectric.Shadows.shadowOf;

/**
 * Custom messages in the premium feed: Asha (admin, in the app) and Ravi (a ServerUser on the
 * socket), both members of the premium group.
 */
public abstract class CustomMessageTest extends AppTest {

    static final String ASHA = "9000000001";
    static final String RAVI = "9000000002";

    FeedActivity feed;

    /** While waiting, the services the app started run, as Android runs them. */
    @Override
    protected void waitFor(String what, java.util.function.BooleanSupplier condition) {
        super.waitFor(what, () -> {
            for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
                try {
                    org.robolectric.Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** From the app's start to the premium group's feed (home module "Feed"). */
    FeedActivity openFeed(String mobile) {
        signIn(mobile);
        clickText("Feed");
        feed = waitForScreen(FeedActivity.class);
        waitFor("the chat", () -> chat() != null);
        waitOnline(mobile);
        return feed;
    }

    /** Waits until the app's socket is up on both ends, so what the other user sends now reaches it. */
    void waitOnline(String mobile) {
        String connected = "socket connected: " + userId(mobile);
        String disconnected = "socket disconnected: " + userId(mobile);
        waitFor("the app's socket", () -> {
            try {
                java.lang.reflect.Field socket = quaridor.connectlybase.data.socket.SocketManager.class.getDeclaredField("socket");
                socket.setAccessible(true);
                if (!((io.socket.client.Socket) socket.get(quaridor.connectlybase.ConnectlyBase.getInstance().getSession()
                        .getSocketManager())).connected()) {
                    return false;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            java.util.List<String> log = server.log();
            return log.stream().filter(connected::equals).count() > log.stream().filter(disconnected::equals).count();
        });
    }

    FragmentChatBinding chat() {
        View view = feed.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        return view == null ? null : DataBindingUtil.findBinding(view);
    }

    /** Opens the custom-message tools of the feed's input bar and clicks one of them. */
    void tool(View button) {
        click(chat().attachCustom);
        idle(0);
        click(button);
    }

    /** Clicks the row of the open dialog's list that shows this text, scrolling the list to it. */
    void clickDialogRow(String text) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = find(decor, RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(0);
            if (texts().contains(text)) {
                clickText(text);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in the dialog");
    }

    /** Picks the item of the open list dialog. */
    void chooseItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(0);
    }

    /**
     * The composing screen has finished: its result goes back to the screen that started it for a
     * result, as Android hands it over, and that screen is in front again.
     */
    void returnResult(Activity composer, Activity starter) {
        waitFor(composer.getClass().getSimpleName() + " to finish", composer::isFinishing);
        shadowOf(starter).receiveResult(composer.getIntent(), shadowOf(composer).getResultCode(),
                shadowOf(composer).getResultIntent());
        screen = starter;
        idle(300);
    }

    /** The binding of the fragment the results screen in front holds. */
    <T extends android.databinding.ViewDataBinding> T resultBinding() {
        android.support.v4.app.FragmentActivity results = (android.support.v4.app.FragmentActivity) screen;
        waitFor("the results", () -> results.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return DataBindingUtil.findBinding(results.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** Waits until the feed's message list holds a row with this text (scrolling to it). */
    void waitForMessage(String text) {
        waitFor("\"" + text + "\" in the feed", () -> {
            try {
                return scrollToText(text) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    /** Clicks the row of the feed's message list that shows this text. */
    void clickMessage(String text) {
        click(row(text));
    }

    /** The row of the feed's message list that shows this text. */
    View row(String text) {
        View view = scrollToText(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The other user sends a custom message to the premium group over the socket, as the app does
     * (the payload is the message's JSON string, answers visible to everyone); returns its id.
     */
    static String sendToGroup(ServerUser user, int type, JsonObject payload) {
        return sendToGroup(user, type, payload, 0);
    }

    /** As above, with answers visible as the response view says (0 all, 1 the sender, 2 who answered). */
    static String sendToGroup(ServerUser user, int type, JsonObject payload, int responseView) {
        JsonObject message = new JsonObject();
        String id = "custom-" + type + "-" + System.nanoTime();
        message.addProperty("id", id);
        message.addProperty("receiver", PREMIUM_GROUP_ID);
        message.addProperty("chatType", 3);
        message.addProperty("messageType", type);
        message.addProperty("message", payload.toString());
        message.addProperty("messageOptions", "{\"responseUpdate\":1,\"responseView\":" + responseView + "}");
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("appId", PREMIUM_GROUP_ID);
        user.emit("msg_" + type, message);
        return id;
    }

    /**
     * Picks an image for the composing screen: its gallery request (left pending, no app takes
     * it) is answered with a small PNG file, as the gallery returns it.
     */
    void pickImage(Activity composer) throws java.io.IOException {
        Intent pick = shadowOf(app()).getNextStartedActivity();
        org.junit.Assert.assertEquals(String.valueOf(pick), Intent.ACTION_PICK, pick.getAction());
        java.io.File file = new java.io.File(app().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Taps the composing screen's attach row, picks an image from the gallery and waits for its upload. */
    void attachImage(Activity composer, View row) throws java.io.IOException {
        click(row);
        chooseItem(0);
        pickImage(composer);
        waitFor("the image upload", () -> server.log().stream().anyMatch(l -> l.contains("uploadAttachment")) && row.isShown());
    }

    JsonObject waitForEvent(ServerUser user, String event, String text) {
        waitFor(user.mobile + " to receive " + event + " with " + text, () -> user.lastReceived(event, text) != null);
        return user.lastReceived(event, text);
    }

    /** The payload of a received message: its "message" field, a JSON string. */
    static JsonObject payload(JsonObject message) {
        return new JsonParser().parse(message.get("message").getAsString()).getAsJsonObject();
    }

    static JsonObject response(String messageId, String userId, String key, Object value) {
        JsonObject response = new JsonObject();
        response.addProperty("id", messageId);
        response.addProperty("userId", userId);
        response.addProperty("time", System.currentTimeMillis());
        if (value instanceof Number) {
            response.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            response.addProperty(key, (Boolean) value);
        } else if (value instanceof com.google.gson.JsonElement) {
            response.add(key, (com.google.gson.JsonElement) value);
        } else {
            response.addProperty(key, String.valueOf(value));
        }
        return response;
    }
}
