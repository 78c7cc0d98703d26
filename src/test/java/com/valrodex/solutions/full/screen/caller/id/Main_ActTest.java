/*
 * Robolectric tests that start the app the way the launcher does, draw its start screen, and check
 * its buttons and one switch. The activity class comes from the manifest's MAIN/LAUNCHER entry
 * rather than being named in the test, so each test exercises what a real launch would open.
 * Overlay permission is granted before every test. The switch test shows that a stored preference
 * outlives the activity: a second launch in the same test reads back what the first one wrote.
 */
package com.valrodex.solutions.full.screen.caller.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Switch;

import org.robolectric.RuntimeEnvironment;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_incomming_call;
import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_missed_call;
import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_text_message;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Main_ActTest {

    @Before
    public void allowOverlay() {
        // Makes Settings.canDrawOverlays report true before any activity is built in the test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Activity startFromLauncher() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity must answer MAIN/LAUNCHER for the app's package; zero or several
        // fail the test here instead of picking one.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        launch.setComponent(new ComponentName(app, name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() drives create, start, resume and makes the window visible; idling the main
        // looper afterwards runs work posted during those steps, so callers get a settled screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void launcher_draws_start_screen() throws Exception {
        Activity start = startFromLauncher();
        Screens.save(start.getWindow().getDecorView(), "start");
    }

    @Test
    public void each_button_opens_its_screen() throws Exception {
        Activity start = startFromLauncher();
        // The two arrays pair by index: clicking button i must start screen i.
        int[] buttons = {R.id.themes_btn, R.id.contacts_btn, R.id.incomming_call_btn, R.id.missed_call_btn, R.id.text_message_btn};
        Class<?>[] screens = {Themes_Act.class, Contacts_Act.class, Personlize_incomming_call.class,
                Personlize_missed_call.class, Personlize_text_message.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the oldest started intent not yet read, so checking
            // right after each click keeps every click paired with its own intent.
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void switch_off_is_saved_under_readers_key_and_shown_on_next_start() throws Exception {
        Activity start = startFromLauncher();
        Switch missed = start.findViewById(R.id.missed_call_switch);
        // With nothing saved, the switch must start checked.
        assertTrue(missed.isChecked());
        missed.performClick();
        // The read uses default true, so a false result proves a false value was actually written
        // under the text of R.string.missed_call.
        assertFalse(Shared.getInstance().getBooleanValueFromPreference(start.getString(R.string.missed_call), true, start));

        Activity again = startFromLauncher();
        // The second launch shares the test's preferences, so its switch must show the stored off
        // state.
        assertFalse(((Switch) again.findViewById(R.id.missed_call_switch)).isChecked());
    }
}
