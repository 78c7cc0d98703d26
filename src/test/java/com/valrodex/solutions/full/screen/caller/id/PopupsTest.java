/*
 * Tests that phone-state and SMS broadcasts make the app start its missed-call or text-message
 * popup. They also check that the popup shows contact name, number, message and time in the saved
 * styles, and that its reply and close buttons work. Each broadcast is sent to the test's
 * Robolectric application and the main looper is idled. The next activity the application started
 * is then built with that same intent. Contacts are registered through FakeContacts and settings
 * are written through Shared before the broadcast. pdu hand-builds SMS-DELIVER bytes so
 * SMS_RECEIVED carries a real message.
 */
package com.valrodex.solutions.full.screen.caller.id;

import static android.telephony.TelephonyManager.EXTRA_STATE_IDLE;
import static android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.EXTRA_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_missed_call;
import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_text_message;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PopupsTest {
    /**
     * The one application all broadcasts, preferences and started-activity checks go through in a
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receivers for the broadcast before any caller looks for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent call(String number, String... states) {
        for (String state : states) {
            // Each state is its own broadcast, sent in order, so a call's history such as RINGING
            // then IDLE is replayed step by step.
            deliver(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        }
        // Returns the oldest started intent not yet read, or null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** GSM 7-bit SMS-DELIVER PDU (no SMSC); parts > 1 adds an 8-bit concatenation header. */
    static byte[] pdu(String from, String text, int parts, int seq) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // Drops the first character, the leading '+'; 0x91 below marks the remaining digits as an
        // international number.
        String d = from.substring(1);
        // An SMSC length of 0 means no service-centre address precedes the message.
        o.write(0);
        // 0x04 is an SMS-DELIVER first octet; 0x40 adds the user-data-header indicator needed for
        // the concatenation header.
        o.write(parts > 1 ? 0x44 : 0x04);
        // The address length counts digits, not octets.
        o.write(d.length());
        o.write(0x91);
        if (d.length() % 2 == 1) d += "F";
        // Digits are packed as swapped semi-octets, with F padding an odd count. For example,
        // "15550101" becomes 0x51 0x55 0x10 0x10.
        for (int i = 0; i < d.length(); i += 2) o.write(Integer.parseInt("" + d.charAt(i + 1) + d.charAt(i), 16));
        o.write(0);
        // Protocol identifier 0 and data coding scheme 0, which selects the GSM 7-bit default
        // alphabet.
        o.write(0);
        // Seven fixed octets fill the service-centre time stamp field; the tests compare the shown
        // time with the test's own clock instead.
        for (int b : new int[]{0x52, 0x40, 0x11, 0x21, 0x43, 0x65, 0}) o.write(b);
        // The 6-octet header (length 5, element 0 for 8-bit reference concatenation, length 3,
        // reference 42, total, sequence) takes 48 bits. Padded to 49 bits, that is 7 septets, so
        // the text starts on a septet boundary.
        int skip = parts > 1 ? 7 : 0;
        // Rounds the septet count times 7 bits up to whole octets. For example, 10 characters with
        // no header need (70 + 7) / 8 = 9 octets.
        byte[] ud = new byte[((skip + text.length()) * 7 + 7) / 8];
        if (parts > 1) System.arraycopy(new byte[]{5, 0, 3, 42, (byte) parts, (byte) seq}, 0, ud, 0, 6);
        for (int i = 0; i < text.length(); i++) {
            // Character codes are used directly as septets; for letters, digits, space, comma and
            // full stop these agree with the GSM default alphabet.
            int bit = (skip + i) * 7, c = text.charAt(i);
            // The low bits go into the octet holding bit, shifted to its offset; the byte cast of
            // |= drops what does not fit. For example, at bit 7 only the character's lowest bit
            // lands in octet 0.
            ud[bit / 8] |= c << (bit % 8);
            // When the offset is 0 or 1, all 7 bits fit in one octet. Otherwise the rest spills
            // into the next octet, shifted right by 8 minus the offset (at bit 7: c >> 1 into
            // octet 1).
            if (bit % 8 > 1) ud[bit / 8 + 1] |= c >> (8 - bit % 8);
        }
        // The user data length counts septets, header septets included.
        o.write(skip + text.length());
        o.write(ud, 0, ud.length);
        return o.toByteArray();
    }

    private Intent sms(String from, String... parts) {
        Object[] pdus = new Object[parts.length];
        // Every part carries the same total and a sequence of 1 to n; a single part gets no
        // header.
        for (int i = 0; i < parts.length; i++) pdus[i] = pdu(from, parts[i], parts.length, i + 1);
        // All parts travel in one broadcast as the "pdus" array, with format "3gpp" naming the
        // encoding.
        deliver(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", pdus).putExtra("format", "3gpp"));
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertNow(String pattern, String shown, Date before) {
        // The minute may turn between sending and display, so either the time before or the time
        // now is accepted. Both use the default locale.
        String a = new SimpleDateFormat(pattern).format(before), b = new SimpleDateFormat(pattern).format(new Date());
        assertTrue(shown, shown.equals(a) || shown.equals(b));
    }

    private void save(int key, boolean on) {
        // The preference key is the text of the string resource, not its id.
        Shared.getInstance().saveBooleanToPreferences(app.getString(key), on, app);
    }

    @Test
    public void missed_call_popup_shows_caller_reply_dials_close_closes() throws Exception {
        FakeContacts.register("Alice Smith", "+15550101");
        // These two keys are written as literal strings. A size of 32 sp must show as 64 px at
        // xhdpi.
        Shared.getInstance().saveIntToPreferences("font_size_of_name_missed", 32, app);
        Shared.getInstance().saveIntToPreferences("number_text_color_missed", Color.YELLOW, app);
        Intent popup = call("+15550101", EXTRA_STATE_RINGING, EXTRA_STATE_IDLE);
        assertEquals(Personlize_missed_call.class.getName(), popup.getComponent().getClassName());
        // The call path marks its popup with a true "from_service" extra.
        assertTrue(popup.getBooleanExtra("from_service", false));
        // The popup is built directly from the captured intent, as the system would start it.
        Activity a = Robolectric.buildActivity(Personlize_missed_call.class, popup).setup().get();
        assertNull(((AppCompatActivity) a).getSupportActionBar());
        assertEquals("Alice Smith", text(a, R.id.contact_name));
        assertEquals("+15550101", text(a, R.id.contact_number));
        assertEquals(64f, ((TextView) a.findViewById(R.id.contact_name)).getTextSize(), 0.1);
        assertEquals(Color.YELLOW, ((TextView) a.findViewById(R.id.contact_number)).getCurrentTextColor());
        Screens.save(a.getWindow().getDecorView(), "missed_call_popup");
        a.findViewById(R.id.reply).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550101", dial.getDataString());
        // Reply starts the dialer for the caller's number and finishes the popup.
        assertTrue(a.isFinishing());
        // A second popup from the same intent tests close apart from reply, since a is already
        // finishing.
        Activity b = Robolectric.buildActivity(Personlize_missed_call.class, popup).setup().get();
        b.findViewById(R.id.close_act).performClick();
        assertTrue(b.isFinishing());
        // Close must finish without starting anything.
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void text_popup_shows_sender_message_time_reply_texts_close_closes() throws Exception {
        FakeContacts.register("Bob Jones", "+15550202");
        Date before = new Date();
        Intent popup = sms("+15550202", "Running late, see you at 8.");
        assertEquals(Personlize_text_message.class.getName(), popup.getComponent().getClassName());
        assertTrue(popup.getBooleanExtra(app.getString(R.string.from_reciever), false));
        Activity a = Robolectric.buildActivity(Personlize_text_message.class, popup).setup().get();
        assertNull(((AppCompatActivity) a).getSupportActionBar());
        assertEquals("+15550202", text(a, R.id.contact_number));
        assertEquals("Bob Jones", text(a, R.id.contact_name));
        assertEquals("Running late, see you at 8.", text(a, R.id.message_textview));
        // With no setting saved, the time uses the 12-hour pattern with AM/PM.
        assertNow("hh.mm aa", text(a, R.id.time_textview), before);
        Screens.save(a.getWindow().getDecorView(), "text_message_popup");
        a.findViewById(R.id.reply).performClick();
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, reply.getAction());
        assertEquals("smsto:+15550202", reply.getDataString());
        assertTrue(a.isFinishing());
        Activity b = Robolectric.buildActivity(Personlize_text_message.class, popup).setup().get();
        b.findViewById(R.id.close_act).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void no_missed_popup_after_answer_or_decline_and_next_missed_call_shows() {
        FakeContacts.register("Alice Smith", "+15550101");
        // OFFHOOK between RINGING and IDLE is an answered call, so no popup may start.
        assertNull(call("+15550101", EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK, EXTRA_STATE_IDLE));
        // Saving stop_from_service while the call rings stands in for a decline. The IDLE that
        // follows must start nothing, yet the next full RINGING-IDLE call must start a popup again
        // even though the test never clears the flag.
        call("+15550101", EXTRA_STATE_RINGING);
        save(R.string.stop_from_service, true);
        assertNull(call("+15550101", EXTRA_STATE_IDLE));
        assertNotNull(call("+15550101", EXTRA_STATE_RINGING, EXTRA_STATE_IDLE));
    }

    @Test
    public void no_popup_when_its_setting_is_off() {
        FakeContacts.register("Alice Smith", "+15550101");
        // With both settings off, neither a missed call nor an SMS may start a popup.
        save(R.string.missed_call, false);
        save(R.string.text_msg, false);
        assertNull(call("+15550101", EXTRA_STATE_RINGING, EXTRA_STATE_IDLE));
        assertNull(sms("+15550101", "Hello"));
    }

    @Test
    public void hidden_message_stays_blank_and_time_is_24_hour() {
        FakeContacts.register("Bob Jones", "+15550202");
        save(R.string.hide_text_message, true);
        save(R.string.twenty_four_time_formate_pref, true);
        Date before = new Date();
        Activity a = Robolectric.buildActivity(Personlize_text_message.class, sms("+15550202", "Secret")).setup().get();
        // With hide_text_message on, the body must be empty while the name still shows; the time
        // switches to the 24-hour pattern.
        assertEquals("", text(a, R.id.message_textview));
        assertEquals("Bob Jones", text(a, R.id.contact_name));
        assertNow("HH.mm", text(a, R.id.time_textview), before);
    }

    @Test
    public void long_text_in_parts_is_joined_in_order() {
        FakeContacts.register("Bob Jones", "+15550202");
        Activity a = Robolectric.buildActivity(Personlize_text_message.class,
                sms("+15550202", "Hi Sam, the meeting moves to ", "room 4 at ten, bring the", " slides.")).setup().get();
        assertEquals("Hi Sam, the meeting moves to room 4 at ten, bring the slides.", text(a, R.id.message_textview));
    }

    @Test
    public void number_not_in_contacts_shows_Unknown() {
        FakeContacts.register("Alice Smith", "+15550101");
        Activity m = Robolectric.buildActivity(Personlize_missed_call.class,
                call("+15550999", EXTRA_STATE_RINGING, EXTRA_STATE_IDLE)).setup().get();
        // A number with no registered contact shows "Unknown" as the name and the raw number below
        // it, on both popups.
        assertEquals("Unknown", text(m, R.id.contact_name));
        assertEquals("+15550999", text(m, R.id.contact_number));
        Activity t = Robolectric.buildActivity(Personlize_text_message.class, sms("+15550999", "Hi")).setup().get();
        assertEquals("Unknown", text(t, R.id.contact_name));
        assertEquals("+15550999", text(t, R.id.contact_number));
    }
}
