/*
 * Robolectric tests of the contacts list and the per-contact configure screen. They run against
 * FakeContacts and a small media provider, with native graphics so pixels can be read. Helpers
 * wait for the background load to set an adapter, read the rows, click a row and capture the
 * started intent, and sample a view's centre pixel until Glide finishes. The tests cover sorting,
 * case-insensitive search, one row per number, the empty-list toast, choosing a photo or the theme
 * picture and seeing it on both screens, and when the guideline dialog appears.
 */
package com.valrodex.solutions.full.screen.caller.id;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Model.SelectUser;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed 360x640 dp xhdpi screen keeps view sizes, and so the pixel that centre samples, the same
 * on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest {

    /**
     * Settings are read and written through the same Shared calls the app uses, so the assertions
     * see exactly what the screens saved.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final Shared prefs = Shared.getInstance();

    /**
     * Content provider for the "media" authority. Each query returns one row naming the same PNG;
     * the image bytes come from the resolver's registered input stream.
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // A picked photo under picker/ has a display name and no file path column.
            boolean path = !u.getPath().startsWith("/picker");
            MatrixCursor c = new MatrixCursor(new String[]{path ? MediaStore.Images.Media.DATA : OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{path ? "/sdcard/DCIM/red.png" : "red.png"});
            return c;
        }

        public String getType(Uri u) { return "image/png"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The short sleep lets background threads, such as the contact load and Glide's decodes, post
     * their results before the main looper runs what is queued.
     */
    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times, about 5 seconds of sleeps, for the adapter the activity sets after
     * loading. It then idles once more so the list lays out its rows.
     */
    static ActivityController<Contacts_Act> load() throws Exception {
        ActivityController<Contacts_Act> c = Robolectric.buildActivity(Contacts_Act.class).setup();
        for (int i = 0; i < 250 && list(c.get()).getAdapter() == null; i++) idle();
        idle();
        return c;
    }

    static ListView list(Activity a) { return a.findViewById(R.id.mainlistview); }

    /**
     * Reads rows through the adapter, so filtered-out entries are absent and the order is the
     * adapter's. Each row renders as name, a space, then number.
     */
    static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        ListView lv = list(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            SelectUser u = (SelectUser) lv.getAdapter().getItem(i);
            out.add(u.getName() + " " + u.getPhone());
        }
        return out;
    }

    /** Centre pixel of the view once Glide has settled. */
    static int centre(View v, int want) throws Exception {
        int px = 0;
        // Draws into a fresh bitmap on each pass. It stops as soon as the centre pixel equals
        // want, or after 300 passes, and returns the last reading so a failed assert shows the
        // actual colour.
        for (int i = 0; i < 300 && px != want; i++) {
            idle();
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            px = b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        }
        return px;
    }

    /**
     * performItemClick goes through the list's item listener. The started intent is taken from the
     * activity's queue and is null if nothing was started.
     */
    static Intent clickRow(Contacts_Act a, int row) {
        shadowOf(list(a)).performItemClick(row);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void list_rows_sorted_search_any_case_and_click_opens_configure() throws Exception {
        // The contacts are registered out of order to check that the list comes out sorted by
        // name.
        FakeContacts.register("Dan", "555 0102", "Ann", "555 0100", "Bob", "555 0101");
        Contacts_Act a = load().get();
        assertEquals(List.of("Ann 555 0100", "Bob 555 0101", "Dan 555 0102"), rows(a));
        Screens.save(a.getWindow().getDecorView(), "contacts_list");

        ((SearchView) a.findViewById(R.id.search_view)).setQuery("AN", false);
        assertEquals(List.of("Ann 555 0100", "Dan 555 0102"), rows(a));
        Intent open = clickRow(a, 1);
        assertEquals(Configure_Act.class.getName(), open.getComponent().getClassName());
        assertEquals("Dan", open.getStringExtra("name"));
        assertEquals("555 0102", open.getStringExtra("number"));
        // position is the index in the filtered list where the click was made.
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void photo_chosen_then_theme_picture_rows_follow() throws Exception {
        FakeContacts.register("Ann", "555 0100", "Bob", "555 0101");
        // A 64x64 solid-red PNG is served for the photo URI, so a red centre pixel proves the
        // photo is drawn.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // Theme 3's background becomes the saved theme. The expected pixel is read from that
        // decoded picture at (90, 160) so the test can recognise it when drawn.
        prefs.saveIntToPreferences("theme_bg", R.mipmap.theme_3_bg, app);
        int green = BitmapFactory.decodeResource(app.getResources(), R.mipmap.theme_3_bg).getPixel(90, 160);

        ActivityController<Contacts_Act> lc = load();
        Intent open = clickRow(lc.get(), 0);
        // The list is paused here so that the later resume can show the new photo, as when
        // returning from the configure screen.
        lc.pause();
        Configure_Act c = Robolectric.buildActivity(Configure_Act.class, open).setup().get();
        assertEquals("Ann", ((TextView) c.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) c.findViewById(R.id.contact_number)).getCurrentTextColor());

        c.findViewById(R.id.choose_photo).performClick();
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Simulates the picker returning the photo URI as its result data.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Saving a photo sets the name key to true, the name+"path" key to the URI string, and the
        // name+"default" key to false. That last read passes true as its default, so assertFalse
        // proves false was actually stored.
        assertTrue(prefs.getBooleanValueFromPreference("Ann", false, app));
        assertEquals(photo.toString(), prefs.getStringValueFromPreference("Annpath", "", app));
        assertFalse(prefs.getBooleanValueFromPreference("Anndefault", true, app));
        View main = c.findViewById(R.id.main_image);
        assertEquals(Color.RED, centre(main, Color.RED));
        Screens.save(c.getWindow().getDecorView(), "configure_photo");

        lc.resume();
        Screens.save(lc.get().getWindow().getDecorView(), "contacts_photo");
        assertEquals(Color.RED, centre(list(lc.get()).getChildAt(0).findViewById(R.id.iv_photo), Color.RED));

        // Switching to the theme picture sets Anndefault, and the same image view now shows the
        // theme background's pixel.
        c.findViewById(R.id.set_default).performClick();
        assertTrue(prefs.getBooleanValueFromPreference("Anndefault", false, app));
        assertEquals(green, centre(main, green));
        // Pausing then resuming makes the list rebuild its rows from the new settings.
        lc.pause().resume();
        assertEquals(green, centre(list(lc.get()).getChildAt(0).findViewById(R.id.iv_photo), green));
    }

    @Test
    public void photo_without_file_path_is_still_saved() throws Exception {
        // The stored path must be the URI string even when the provider returns only a display
        // name.
        Robolectric.setupContentProvider(Media.class, "media");
        Uri photo = Uri.parse("content://media/picker/0/7");
        Configure_Act c = Robolectric.buildActivity(Configure_Act.class, new Intent().putExtra("name", "Ann")).setup().get();
        c.findViewById(R.id.choose_photo).performClick();
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(prefs.getBooleanValueFromPreference("Ann", false, app));
        assertEquals(photo.toString(), prefs.getStringValueFromPreference("Annpath", "", app));
    }

    @Test
    public void empty_list_says_so() throws Exception {
        // With no pairs, the provider answers with an empty cursor.
        FakeContacts.register();
        Contacts_Act a = load().get();
        assertEquals(0, list(a).getAdapter().getCount());
        // The toast is matched by its English text.
        assertEquals("No contacts in your contact list.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void search_without_match_is_empty_and_cleared_search_restores_all() throws Exception {
        FakeContacts.register("Ann", "1", "Bob", "2");
        Contacts_Act a = load().get();
        SearchView s = a.findViewById(R.id.search_view);
        // "zz" matches neither name.
        s.setQuery("zz", false);
        assertEquals(0, rows(a).size());
        // An empty query brings back the full sorted list.
        s.setQuery("", false);
        assertEquals(List.of("Ann 1", "Bob 2"), rows(a));
    }

    @Test
    public void name_with_two_numbers_gives_two_rows_each_opening_its_number() throws Exception {
        // The same name with two numbers yields two rows, in the order the numbers were given.
        FakeContacts.register("Ann", "555 0100", "Ann", "555 0199");
        Contacts_Act a = load().get();
        assertEquals(List.of("Ann 555 0100", "Ann 555 0199"), rows(a));
        Intent open = clickRow(a, 1);
        assertEquals("555 0199", open.getStringExtra("number"));
        assertEquals(1, open.getIntExtra("position", -1));
    }

    /**
     * True only when the latest dialog is an AlertDialog still on screen. With no dialog yet,
     * instanceof on null is false.
     */
    static boolean guideline() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing();
    }

    @Test
    public void guideline_on_each_load_until_a_contact_is_opened() throws Exception {
        FakeContacts.register("Ann", "1");
        ActivityController<Contacts_Act> first = load();
        assertTrue(guideline());
        // Dismissing the dialog does not stop it from appearing on the next load.
        ShadowDialog.getLatestDialog().dismiss();
        load();
        assertTrue(guideline());
        // Opening a contact in Configure_Act is what stops the guideline from appearing on later
        // loads.
        Robolectric.buildActivity(Configure_Act.class, clickRow(first.get(), 0)).setup();
        load();
        assertFalse(guideline());
    }
}
