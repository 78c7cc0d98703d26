/*
 * Robolectric tests for the theme list. Tapping a card opens its panel; apply moves the check mark
 * and makes the incoming-call screen use that theme's images; preview starts a full-screen
 * picture; close writes nothing. start builds and idles an activity, and res reads the resource a
 * drawable was created from, so images are compared by resource id rather than by pixels.
 */
package com.valrodex.solutions.full.screen.caller.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_incomming_call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Themes_ActTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Themes_Act themes() {
        return start(Themes_Act.class, null);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static int res(Drawable d) {
        // Robolectric records the resource id each drawable was loaded from; the checks compare
        // that id.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void apply_moves_mark_and_call_screen_and_new_list_show_it() throws Exception {
        Themes_Act a = themes();
        // With nothing saved, theme 1 carries the check mark.
        assertEquals(View.VISIBLE, vis(a, R.id.theme1_chechked));
        tap(a, R.id.theme7_main_rel);
        // Advancing the clock 400 ms lets the panel's opening run; the animations are then cleared
        // so the picture shows the panel in its final place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        a.findViewById(R.id.theme7_layout).clearAnimation();
        a.findViewById(R.id.theme7_layout_bg).clearAnimation();
        Screens.save(a.getWindow().getDecorView(), "themes_panel_open");
        tap(a, R.id.theme7_apply);
        assertEquals(View.VISIBLE, vis(a, R.id.theme7_chechked));
        assertEquals(View.GONE, vis(a, R.id.theme1_chechked));
        // Apply also closes the panel.
        assertEquals(View.GONE, vis(a, R.id.theme7_layout));

        Personlize_incomming_call call = start(Personlize_incomming_call.class, null);
        // A new call screen must take its background, number area, pick and cancel images from
        // theme 7.
        assertEquals(R.mipmap.theme_7_bg, res(call.findViewById(R.id.main_image).getBackground()));
        assertEquals(R.mipmap.theme_7_num, res(call.findViewById(R.id.num_layout).getBackground()));
        assertEquals(R.mipmap.theme_7_pick, res(((ImageView) call.findViewById(R.id.pick_call)).getDrawable()));
        assertEquals(R.mipmap.theme_7_cancel, res(((ImageView) call.findViewById(R.id.cancel_call)).getDrawable()));

        Themes_Act again = themes();
        // A new list reads the stored choice back: theme 7 checked, theme 1 not.
        assertEquals(View.VISIBLE, vis(again, R.id.theme7_chechked));
        assertEquals(View.GONE, vis(again, R.id.theme1_chechked));
    }

    @Test
    public void preview_closes_panel_and_shows_theme_picture() throws Exception {
        Themes_Act a = themes();
        tap(a, R.id.theme4_main_rel);
        tap(a, R.id.theme4_preview);
        // Preview closes the panel before starting Theme_Preview, whose intent is passed on to
        // build it.
        assertEquals(View.GONE, vis(a, R.id.theme4_layout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Theme_Preview.class.getName(), next.getComponent().getClassName());

        Theme_Preview p = start(Theme_Preview.class, next);
        assertNull(p.getSupportActionBar());
        View content = ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        // The content root's first child must be an ImageView showing the theme 4 picture.
        assertEquals(R.mipmap.theme4, res(((ImageView) content).getDrawable()));
        Screens.save(p.getWindow().getDecorView(), "theme_preview");
    }

    @Test
    public void card_toggles_panel_close_saves_nothing_back_finishes() {
        Themes_Act a = themes();
        tap(a, R.id.theme2_main_rel);
        assertEquals(View.VISIBLE, vis(a, R.id.theme2_layout));
        assertEquals(View.VISIBLE, vis(a, R.id.theme2_layout_bg));
        // A second tap on the card hides both the panel and its background again.
        tap(a, R.id.theme2_main_rel);
        assertEquals(View.GONE, vis(a, R.id.theme2_layout));
        assertEquals(View.GONE, vis(a, R.id.theme2_layout_bg));

        tap(a, R.id.theme2_main_rel);
        tap(a, R.id.theme2_close);
        assertEquals(View.GONE, vis(a, R.id.theme2_layout));
        assertEquals(View.GONE, vis(a, R.id.theme2_chechked));
        // Closing the panel must leave the app's preference file empty, with theme 2 still
        // unchecked.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("full_screen_caller_id", 0).getAll().isEmpty());
        tap(a, R.id.theme2_main_rel);
        assertEquals(View.VISIBLE, vis(a, R.id.theme2_layout));

        a.onBackPressed();
        // Back on the list must finish the activity.
        assertTrue(a.isFinishing());
    }
}
