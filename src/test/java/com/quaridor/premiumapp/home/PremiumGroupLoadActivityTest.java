/*
 * Tests the screen a logged-in but unadmitted user waits on. It covers requesting to join, hearing
 * of a rejection and asking again, and logging out from there. It also covers losing the request
 * button after four rejections, and closing with a toast when the server can't be reached.
 * newcomer takes each test through login and profile with its own mobile number up to the join
 * button, and answerJoinRequest decides requests on the server side.
 */
package com.quaridor.premiumapp.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;

import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wait for admission to the premium group: the 407 / 408 / 410 states, start over. */
public class PremiumGroupLoadActivityTest extends AppTest {

    /**
     * Each test passes a different number, so no request state carries over from one test to the
     * next.
     */
    private PremiumGroupLoadActivity newcomer(String mobile, String name) {
        startApp();
        login(mobile);
        saveProfile(name);
        PremiumGroupLoadActivity load = waitForScreen(PremiumGroupLoadActivity.class);
        waitForText("Request to join");
        return load;
    }

    @Test
    public void aRejectedRequestIsToldAndCanBeMadeAgain() {
        newcomer("9811100031", "Kiran Das");
        clickText("Request to join");
        waitForText("You requested to join just now");

        // The assertion requires the server to report that it applied the rejection before the
        // notice is looked for.
        assertTrue(server.answerJoinRequest(PREMIUM_GROUP_ID, userId("9811100031"), false));
        // The notice of the rejection opens this screen with it; the state shows once it is read.
        tapNotification("rejected");
        assertTrue(screen instanceof PremiumGroupLoadActivity);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText("Your request to join was rejected just now");

        clickText("Request again");
        waitForText("You requested to join just now");
    }

    @Test
    public void startingOverLogsOut() {
        PremiumGroupLoadActivity load = newcomer("9811100032", "Anu Pillai");
        click(load.findViewById(in.bizbrain.connectly.taxorigin.R.id.logoutButton));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitForScreen(LoginActivity.class);
        assertFalse(quaridor.connectlybase.ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn());
    }

    @Test
    public void afterTheFourthRejectionNoNewRequestIsOffered() throws Exception {
        PremiumGroupLoadActivity load = newcomer("9811100033", "Joel Mathew");
        ServerUser joel = ServerUser.login(server, "9811100033");
        JsonObject join = new JsonObject();
        join.addProperty("groupId", PREMIUM_GROUP_ID);
        // Four rounds of joining and rejecting run on the server directly, bypassing the screen,
        // so the reopened screen has to load the rejections from the server.
        for (int i = 0; i < 4; i++) {
            joel.send("POST", "groups/join", join);
            assertTrue(server.answerJoinRequest(PREMIUM_GROUP_ID, joel.id, false));
        }

        // A new screen is opened so that it reads the state after all four rejections; INVISIBLE
        // means the button keeps its space but is not shown.
        load = (PremiumGroupLoadActivity) open(new Intent(app(), PremiumGroupLoadActivity.class));
        waitForText("Your request to join was rejected just now");
        assertEquals(View.INVISIBLE, load.findViewById(in.bizbrain.connectly.taxorigin.R.id.requestJoinButton).getVisibility());
    }

    @Test
    public void withoutNetworkTheScreenClosesWithANotice() {
        newcomer("9811100034", "Lina Roy");
        // Cutting the server after a first load and then opening a new screen makes that screen's
        // own load fail.
        server.setReachable(false);
        try {
            PremiumGroupLoadActivity load = (PremiumGroupLoadActivity) open(new Intent(app(), PremiumGroupLoadActivity.class));
            waitFor("the screen to close", load::isFinishing);
            assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring reachability in finally keeps later tests from running offline.
            server.setReachable(true);
        }
    }
}
