/*
 * Robolectric tests that drive the incoming-call path end to end. A phone-state broadcast reaches
 * the app's receiver, the started service intent is captured, and the service is then run by hand
 * so its overlay window can be inspected through the shadow window manager. A TelecomManager
 * shadow counts answer and end requests instead of acting on them. The tests cover the themed
 * window, declining without a missed-call screen, answering followed by OFFHOOK stopping the
 * service, and the two settings that decide whether the service starts.
 */
package com.valrodex.solutions.full.screen.caller.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Services.Incomming_Call_service;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Applies the recording shadow to every TelecomManager in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Incomming_Call_serviceTest.RecordingTelecomManager.class)
public class Incomming_Call_serviceTest {

    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * The counters are static, so setUp resets them before each test.
         */
        static int ended, accepted;

        @Implementation
        public boolean endCall() {
            ended++;
            // Reports success, as the platform does when permission is held.
            return true;
        }

        @Implementation
        protected void acceptRingingCall() {
            accepted++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RecordingTelecomManager.ended = RecordingTelecomManager.accepted = 0;
        // One known contact, so 5550101 resolves to Ann Lee and any other number is unknown.
        FakeContacts.register("Ann Lee", "5550101");
    }

    private void phone(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs the queued broadcast on the main looper before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setting(int key, boolean on) {
        Shared.getInstance().saveBooleanToPreferences(app.getString(key), on, app);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Robolectric records the start request but does not run the service, so the service is built
     * from the captured intent and given one start command with startId 1.
     */
    private ServiceController<Incomming_Call_service> ringAndRun() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550101");
        Intent intent = started();
        assertEquals(Incomming_Call_service.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(Incomming_Call_service.class, intent).create().startCommand(0, 1);
    }

    private List<View> windows() {
        // Returns the views added through the app's WindowManager; the call overlay is the only
        // one these tests add.
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Returns the resource id a drawable was loaded from, so pictures can be compared without
     * decoding them.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void ringing_contact_shows_caller_window_in_applied_theme() throws Exception {
        String[] keys = {"theme_bg", "theme_num", "theme_call_pick", "theme_call_cancel"};
        int[] pics = {R.mipmap.theme_3_bg, R.mipmap.theme_3_num, R.mipmap.theme_3_pick, R.mipmap.theme_3_cancel};
        // Theme 3's four pictures replace the defaults.
        for (int i = 0; i < 4; i++) {
            Shared.getInstance().saveIntToPreferences(keys[i], pics[i], app);
        }
        ServiceController<Incomming_Call_service> c = ringAndRun();
        assertNotNull(shadowOf(c.get()).getLastForegroundNotification());
        // Exactly one overlay window is attached.
        assertEquals(1, windows().size());
        View w = windows().get(0);
        assertEquals("Ann Lee", ((TextView) w.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("5550101", ((TextView) w.findViewById(R.id.contact_number)).getText().toString());
        assertEquals(pics[0], res(w.findViewById(R.id.main_image).getBackground()));
        assertEquals(pics[1], res(w.findViewById(R.id.num_layout).getBackground()));
        assertEquals(pics[2], res(((ImageView) w.findViewById(R.id.pick_call)).getDrawable()));
        assertEquals(pics[3], res(((ImageView) w.findViewById(R.id.cancel_call)).getDrawable()));
        Screens.save(w, "incoming_call");
    }

    @Test
    public void decline_ends_call_and_following_idle_opens_no_missed_call_popup() {
        ServiceController<Incomming_Call_service> c = ringAndRun();
        windows().get(0).findViewById(R.id.cancel_call).performClick();
        assertEquals(1, RecordingTelecomManager.ended);
        // The flag written on decline is the one the receiver's IDLE branch reads.
        assertTrue(Shared.getInstance().getBooleanValueFromPreference(app.getString(R.string.stop_from_service), false, app));
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        phone(TelephonyManager.EXTRA_STATE_IDLE, "5550101");
        // No activity is started on IDLE, so the missed-call screen stays closed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void answer_accepts_call_and_offhook_removes_window() {
        ServiceController<Incomming_Call_service> c = ringAndRun();
        windows().get(0).findViewById(R.id.pick_call).performClick();
        assertEquals(1, RecordingTelecomManager.accepted);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550101");
        // OFFHOOK makes the receiver stop the service. Robolectric only records the stop, so the
        // test destroys the service itself.
        assertEquals(Incomming_Call_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        c.destroy();
        // onDestroy removed the overlay.
        assertEquals(0, windows().size());
    }

    @Test
    public void incoming_call_setting_off_starts_no_service() {
        setting(R.string.incomming_call, false);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550101");
        // With incoming calls turned off, nothing starts even for a known contact.
        assertNull(started());
    }

    @Test
    public void unknown_caller_starts_service_only_while_its_setting_is_on() {
        setting(R.string.unknow_incomming_call, false);
        // 5550999 is not among the contacts, so only the unknown-caller setting decides whether
        // the service starts.
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550999");
        assertNull(started());
        setting(R.string.unknow_incomming_call, true);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550999");
        assertNotNull(started());
    }
}
