/*
 * Robolectric tests for the three personalization screens: incoming call, missed call and text
 * message. Each test picks one text view and changes its size, colour and font through dialogs
 * opened by tapping. It checks the new look appears at once and again after a fresh start, while
 * other texts and the other screens keep their defaults. The helpers build on one another: start
 * builds an activity, tap clicks and returns the newest dialog, menu opens a text's menu and then
 * one of its items, picker drives the colour dialog to blue, and looks asserts size, colour and
 * typeface. Every helper idles the main looper so posted work finishes before a dialog or view is
 * read.
 */
package com.valrodex.solutions.full.screen.caller.id.Personalization;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonlizeTest {
    /**
     * Opaque ARGB values: BLUE is where picker leaves the colour dialog, WHITE is the colour
     * untouched texts must keep.
     */
    static final int BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity start(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    static Dialog tap(View v) {
        v.performClick();
        idle();
        // Returns the newest dialog shown so far; if the click opened none, this is an older
        // dialog, not null.
        return ShadowDialog.getLatestDialog();
    }

    static Dialog menu(Activity a, int text, int item) {
        // The first tap on the text opens its menu dialog; the second taps the item inside that
        // dialog and returns whatever dialog the item opens.
        return tap(tap(a.findViewById(text)).findViewById(item));
    }

    static void touch(Dialog d, int id, float fx, float fy) {
        View v = d.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // fx and fy are fractions of the view's measured size, so (1, 0) is the top-right corner.
        // Only ACTION_DOWN is sent; no UP follows.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fx * v.getMeasuredWidth(), fy * v.getMeasuredHeight(), 0));
        idle();
    }

    /** Colour picker of a text, turned to full saturation and brightness, then to hue 240 (blue). */
    static AlertDialog picker(Activity a, int text) {
        AlertDialog p = (AlertDialog) menu(a, text, R.id.font_color);
        // The top-right of the saturation/brightness square is full saturation and full
        // brightness.
        touch(p, yuku.ambilwarna.R.id.ambilwarna_viewSatBri, 1, 0);
        // One third of the way down the hue bar is the hue 240 named above; at full saturation and
        // brightness that colour is BLUE.
        touch(p, yuku.ambilwarna.R.id.ambilwarna_viewHue, 0, 1 / 3f);
        return p;
    }

    static void looks(TextView t, int sp, int color, Typeface face) {
        // The qualifiers give xhdpi at the default font scale, so 1 sp is exactly 2 px; for
        // example, 30 sp must read 60 px. A delta of 0 demands an exact match.
        assertEquals(sp * 2f, t.getTextSize(), 0);
        assertEquals(color, t.getCurrentTextColor());
        assertEquals(face, t.getTypeface());
    }

    static Typeface font(Activity a, String file) {
        return Typeface.createFromAsset(a.getAssets(), "fonts/" + file);
    }

    /** Through the guideline and the three editors of one text; returns a new start of the screen. */
    static Activity restyle(Class<? extends Activity> c, int text, int defaultSp, int sp, int style, String file) {
        Activity a = start(c);
        // The first start must show the support-library guideline dialog.
        android.support.v7.app.AlertDialog guide = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.getButton(BUTTON_POSITIVE).performClick();
        // After the positive button is pressed, a second start must still show a dialog. Its
        // result is dropped: all edits below are made on the first activity a.
        start(c);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Dialog size = menu(a, text, R.id.font_size);
        SeekBar bar = size.findViewById(R.id.font_size_seekbar);
        // The seek bar's progress is the text's size in sp, so it starts at the caller's
        // defaultSp.
        assertEquals(defaultSp, bar.getProgress());
        bar.setProgress(sp);
        // The size dialog is closed with its cancel button, yet the new size is asserted below, so
        // closing keeps the chosen size.
        size.findViewById(R.id.cancel_dialoug).performClick();
        picker(a, text).getButton(BUTTON_POSITIVE).performClick();
        Dialog styles = menu(a, text, R.id.font_type);
        styles.findViewById(style).performClick();
        styles.findViewById(R.id.cancel_dialoug).performClick();
        // Idling lets the styles dialog's dismissal and any posted view updates finish before the
        // text is checked.
        idle();
        looks((TextView) a.findViewById(text), sp, BLUE, font(a, file));

        Activity b = start(c);
        // Unlike the first two starts, this start must leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The third start has to read all three settings back from storage, since it is a new
        // activity.
        looks((TextView) b.findViewById(text), sp, BLUE, font(a, file));
        return b;
    }

    @Test
    public void incoming_call_number_restyled_and_kept() throws Exception {
        Activity b = restyle(Personlize_incomming_call.class, R.id.contact_number, 20, 30, R.id.style3, "OpenSans_ExtraBold.ttf");
        // The name on the same screen keeps the defaults of 20 sp, white and the default typeface.
        looks((TextView) b.findViewById(R.id.contact_name), 20, WHITE, Typeface.DEFAULT);
        Screens.save(b.getWindow().getDecorView(), "personlize_incomming_call");
    }

    @Test
    public void missed_call_time_restyled_and_kept_apart_from_text_message() throws Exception {
        Activity b = restyle(Personlize_missed_call.class, R.id.time_textview, 15, 26, R.id.style9, "Raleway-Bold.ttf");
        looks((TextView) b.findViewById(R.id.message_textview), 20, WHITE, Typeface.DEFAULT);
        // The missed-call time is restyled, but the text-message screen's time must still show its
        // own defaults (15 sp, white), so the two screens keep separate settings.
        looks((TextView) start(Personlize_text_message.class).findViewById(R.id.time_textview), 15, WHITE, Typeface.DEFAULT);
        Screens.save(b.getWindow().getDecorView(), "personlize_missed_call");
    }

    @Test
    public void text_message_restyled_and_kept_apart_from_missed_call() throws Exception {
        Activity b = restyle(Personlize_text_message.class, R.id.message_textview, 20, 34, R.id.style6, "OpenSans_Light.ttf");
        looks((TextView) b.findViewById(R.id.contact_name), 20, WHITE, Typeface.DEFAULT);
        // The text-message body is restyled, but the missed-call screen's message keeps 20 sp and
        // white.
        looks((TextView) start(Personlize_missed_call.class).findViewById(R.id.message_textview), 20, WHITE, Typeface.DEFAULT);
        Screens.save(b.getWindow().getDecorView(), "personlize_text_message");
    }

    @Test
    public void cancel_in_picker_changes_nothing() {
        Activity a = start(Personlize_incomming_call.class);
        // The negative button must leave the name white both on this screen and after a new start.
        picker(a, R.id.contact_name).getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(WHITE, ((TextView) a.findViewById(R.id.contact_name)).getCurrentTextColor());
        assertEquals(WHITE, ((TextView) start(Personlize_incomming_call.class).findViewById(R.id.contact_name)).getCurrentTextColor());
    }
}
