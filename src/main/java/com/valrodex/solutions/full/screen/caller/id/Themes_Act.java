/*
 * A theme picker screen with twelve themes. Each theme has a tile, a two-layer options panel,
 * preview, apply and close buttons, and a check marker. onCreate loads a banner and an
 * interstitial ad, binds every view, registers this activity as the one click listener, shows the
 * stored theme's marker, then loads the slide animations used to open and close panels. All clicks
 * go through onClick, which switches on the view id. The tile toggles its panel through a
 * per-theme Boolean flag. Close and preview hide the panel, and preview also opens Theme_Preview.
 * Apply moves the check marker and writes five ints through Shared. Back shows the interstitial if
 * one is loaded and finishes when it closes; otherwise it finishes at once.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Implements View.OnClickListener itself, so all 48 registered views (tile, preview, apply and
 * close for each of 12 themes) share one onClick that dispatches by view id. Adding a theme means
 * adding fields, lookups, listener registrations, a getting_prefrence case and four onClick cases.
 */
public class Themes_Act extends AppCompatActivity implements View.OnClickListener {
    // ads initialization
    AdView adView;
    /**
     * Holds the latest interstitial request built by requestNewInterstitial. The banner builds its
     * own local request, so this field only ever refers to interstitial requests.
     */
    AdRequest adRequest;
    /**
     * Created once in initilize_ads and read again in onBackPressed. It must be assigned before
     * requestNewInterstitial runs, because that method calls loadAd on it.
     */
    InterstitialAd interstitialAd;

    /**
     * Tappable tile for each theme; tapping theme N's tile opens or closes theme N's panel. Each
     * tile is bound in initilize_componenets and sends its clicks to this activity.
     */
    RelativeLayout theme1_main_rel, theme2_main_rel, theme3_main_rel, theme4_main_rel, theme5_main_rel, theme6_main_rel, theme7_main_rel, theme8_main_rel, theme9_main_rel,
            theme10_main_rel, theme11_main_rel, theme12_main_rel;

    /**
     * Close button inside each panel; it hides that theme's panel without saving anything.
     */
    RelativeLayout theme1_close, theme2_close, theme3_close, theme4_close, theme5_close, theme6_close, theme7_close, theme8_close, theme9_close,
            theme10_close, theme11_close, theme12_close;

    /**
     * Foreground layer of each theme's panel. It is always animated and shown or hidden together
     * with the matching _layout_bg view.
     */
    LinearLayout theme1_layout, theme2_layout, theme3_layout, theme4_layout, theme5_layout, theme6_layout, theme7_layout, theme8_layout, theme9_layout,
            theme10_layout, theme11_layout, theme12_layout;

    /**
     * Background layer of each theme's panel, paired with the _layout view of the same number.
     * Neither layer is registered for clicks.
     */
    LinearLayout theme1_layout_bg, theme2_layout_bg, theme3_layout_bg, theme4_layout_bg, theme5_layout_bg, theme6_layout_bg, theme7_layout_bg, theme8_layout_bg, theme9_layout_bg,
            theme10_layout_bg, theme11_layout_bg, theme12_layout_bg;

    /**
     * Preview button per theme; it hides the panel and opens Theme_Preview with that theme's image
     * resource id.
     */
    LinearLayout theme1_preview, theme2_preview, theme3_preview, theme4_preview, theme5_preview, theme6_preview, theme7_preview, theme8_preview, theme9_preview,
            theme10_preview, theme11_preview, theme12_preview;


    /**
     * Apply button per theme; it moves the check marker, writes the theme's settings and hides the
     * panel.
     */
    LinearLayout theme1_apply, theme2_apply, theme3_apply, theme4_apply, theme5_apply, theme6_apply, theme7_apply, theme8_apply, theme9_apply,
            theme10_apply, theme11_apply, theme12_apply;

    /**
     * Check marker per theme. Every apply case sets all twelve explicitly, leaving only one
     * VISIBLE; at startup getting_prefrence turns on at most one.
     */
    ImageView theme1_chechked, theme2_chechked, theme3_chechked, theme4_chechked, theme5_chechked, theme6_chechked, theme7_chechked, theme8_chechked, theme9_chechked,
            theme10_chechked, theme11_chechked, theme12_chechked;

    /**
     * Loaded once in initilize_animation. bottomUp is used only on the opening branch, bottom_down
     * on every hide path, and each instance is shared by all 24 panel views.
     */
    Animation bottomUp, bottom_down;

    /**
     * Open state of each theme's panel, true only between an opening tile tap and the next hide.
     * The values start as false, so auto-unboxing in the tile handlers never meets null. Every
     * hide path sets the flag back to false, which keeps it in step with the panel's visibility.
     */
    Boolean theme1_show = false, theme2_show = false, theme3_show = false, theme4_show = false, theme5_show = false, theme6_show = false, theme7_show = false, theme8_show = false, theme9_show = false,
            theme10_show = false, theme11_show = false, theme12_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call in the helpers below; otherwise
        // every lookup returns null.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds all 72 theme views (six kinds times twelve themes) and
        // the banner view adView1.
        setContentView(R.layout.activity_themes_);

        // initialize
        initilize_ads();
        // Must run before getting_prefrence, which calls setVisibility on the check markers and
        // would throw NullPointerException if they were still unbound.
        initilize_componenets();
        getting_prefrence();
        // Loaded last because the animations are only read inside onClick. Clicks are dispatched
        // after onCreate returns, so both are set by then.
        initilize_animation();
    }

    /**
     * Builds a fresh AdRequest and starts loading the interstitial. interstitialAd must already be
     * constructed, which initilize_ads guarantees before calling this.
     */
    public void requestNewInterstitial() {
        // Replaces the stored request each call; only the most recent request is kept in the
        // field.
        adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. onBackPressed later checks isLoaded to decide whether the ad
        // can be shown.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sets up both ads. The interstitial gets its unit id from a string resource and starts
     * loading. The banner is looked up, loads its own request, and shows or hides itself from load
     * callbacks.
     */
    private void initilize_ads() {
        interstitialAd = new InterstitialAd(this);
        // The unit id comes from the string resource R.string.inrestital. setAdUnitId must run
        // before loadAd, so it precedes requestNewInterstitial.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inrestital));
        // Starts the only interstitial load in this activity. No other shown code requests one.
        requestNewInterstitial();
        // banner ad
        adView = findViewById(R.id.adView1);
        // A separate request object is built for the banner, so the adRequest field stays tied to
        // the interstitial.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        // Visibility follows the load result: VISIBLE after a successful load, GONE after a
        // failure, so a failed banner takes up no layout space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Uses the int errorCode callback signature. The code is not inspected; any
                // failure simply collapses the view.
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the marker of the stored theme at startup. It reads the int under the literal key
     * "theme_applied", defaulting to 1. For example, with nothing stored it gets 1 and shows
     * theme1_chechked; a stored 7 shows theme7_chechked. It only makes one marker VISIBLE and
     * hides none.
     */
    private void getting_prefrence() {
        int theme_applied = Shared.getInstance().getIntValueFromPreference("theme_applied", 1, Themes_Act.this);
        // Only 1 to 12 have cases. A stored 0, 13 or negative value matches none, so no marker is
        // changed.
        switch (theme_applied) {

            case 1:
                theme1_chechked.setVisibility(View.VISIBLE);
                break;
            case 2:
                theme2_chechked.setVisibility(View.VISIBLE);
                break;
            case 3:
                theme3_chechked.setVisibility(View.VISIBLE);
                break;
            case 4:
                theme4_chechked.setVisibility(View.VISIBLE);
                break;
            case 5:
                theme5_chechked.setVisibility(View.VISIBLE);
                break;
            case 6:
                theme6_chechked.setVisibility(View.VISIBLE);
                break;
            case 7:
                theme7_chechked.setVisibility(View.VISIBLE);
                break;
            case 8:
                theme8_chechked.setVisibility(View.VISIBLE);
                break;
            case 9:
                theme9_chechked.setVisibility(View.VISIBLE);
                break;
            case 10:
                theme10_chechked.setVisibility(View.VISIBLE);
                break;
            case 11:
                theme11_chechked.setVisibility(View.VISIBLE);
                break;
            case 12:
                theme12_chechked.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads the opening (bottom_up) and closing (bottom_down) animations from anim resources. The
     * two objects are reused for every panel in onClick.
     */
    private void initilize_animation() {
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        bottom_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
    }

    /**
     * Binds all 72 theme views by id, then registers this activity for clicks on tiles, previews,
     * applies and closes. That is 48 registrations; the two panel layers and the markers are not
     * registered. Any field used in onClick or getting_prefrence must be assigned here first.
     */
    private void initilize_componenets() {
        // The tiles are the only views whose clicks depend on state, through the matching
        // themeN_show flag.
        theme1_main_rel = findViewById(R.id.theme1_main_rel);
        theme2_main_rel = findViewById(R.id.theme2_main_rel);
        theme3_main_rel = findViewById(R.id.theme3_main_rel);
        theme4_main_rel = findViewById(R.id.theme4_main_rel);
        theme5_main_rel = findViewById(R.id.theme5_main_rel);
        theme6_main_rel = findViewById(R.id.theme6_main_rel);
        theme7_main_rel = findViewById(R.id.theme7_main_rel);
        theme8_main_rel = findViewById(R.id.theme8_main_rel);
        theme9_main_rel = findViewById(R.id.theme9_main_rel);
        theme10_main_rel = findViewById(R.id.theme10_main_rel);
        theme11_main_rel = findViewById(R.id.theme11_main_rel);
        theme12_main_rel = findViewById(R.id.theme12_main_rel);

        // The close buttons are found here and registered further down with the other clickables.
        theme1_close = findViewById(R.id.theme1_close);
        theme2_close = findViewById(R.id.theme2_close);
        theme3_close = findViewById(R.id.theme3_close);
        theme4_close = findViewById(R.id.theme4_close);
        theme5_close = findViewById(R.id.theme5_close);
        theme6_close = findViewById(R.id.theme6_close);
        theme7_close = findViewById(R.id.theme7_close);
        theme8_close = findViewById(R.id.theme8_close);
        theme9_close = findViewById(R.id.theme9_close);
        theme10_close = findViewById(R.id.theme10_close);
        theme11_close = findViewById(R.id.theme11_close);
        theme12_close = findViewById(R.id.theme12_close);

        // The foreground panel layers are looked up but never given a listener; they are only
        // animated and shown or hidden.
        theme1_layout = findViewById(R.id.theme1_layout);
        theme2_layout = findViewById(R.id.theme2_layout);
        theme3_layout = findViewById(R.id.theme3_layout);
        theme4_layout = findViewById(R.id.theme4_layout);
        theme5_layout = findViewById(R.id.theme5_layout);
        theme6_layout = findViewById(R.id.theme6_layout);
        theme7_layout = findViewById(R.id.theme7_layout);
        theme8_layout = findViewById(R.id.theme8_layout);
        theme9_layout = findViewById(R.id.theme9_layout);
        theme10_layout = findViewById(R.id.theme10_layout);
        theme11_layout = findViewById(R.id.theme11_layout);
        theme12_layout = findViewById(R.id.theme12_layout);

        // The background panel layers are also display-only and always change visibility together
        // with the foreground layers.
        theme1_layout_bg = findViewById(R.id.theme1_layout_bg);
        theme2_layout_bg = findViewById(R.id.theme2_layout_bg);
        theme3_layout_bg = findViewById(R.id.theme3_layout_bg);
        theme4_layout_bg = findViewById(R.id.theme4_layout_bg);
        theme5_layout_bg = findViewById(R.id.theme5_layout_bg);
        theme6_layout_bg = findViewById(R.id.theme6_layout_bg);
        theme7_layout_bg = findViewById(R.id.theme7_layout_bg);
        theme8_layout_bg = findViewById(R.id.theme8_layout_bg);
        theme9_layout_bg = findViewById(R.id.theme9_layout_bg);
        theme10_layout_bg = findViewById(R.id.theme10_layout_bg);
        theme11_layout_bg = findViewById(R.id.theme11_layout_bg);
        theme12_layout_bg = findViewById(R.id.theme12_layout_bg);

        // The preview buttons each lead to Theme_Preview with a different mipmap id.
        theme1_preview = findViewById(R.id.theme1_preview);
        theme2_preview = findViewById(R.id.theme2_preview);
        theme3_preview = findViewById(R.id.theme3_preview);
        theme4_preview = findViewById(R.id.theme4_preview);
        theme5_preview = findViewById(R.id.theme5_preview);
        theme6_preview = findViewById(R.id.theme6_preview);
        theme7_preview = findViewById(R.id.theme7_preview);
        theme8_preview = findViewById(R.id.theme8_preview);
        theme9_preview = findViewById(R.id.theme9_preview);
        theme10_preview = findViewById(R.id.theme10_preview);
        theme11_preview = findViewById(R.id.theme11_preview);
        theme12_preview = findViewById(R.id.theme12_preview);

        // The apply buttons are the only controls that write preferences through Shared.
        theme1_apply = findViewById(R.id.theme1_apply);
        theme2_apply = findViewById(R.id.theme2_apply);
        theme3_apply = findViewById(R.id.theme3_apply);
        theme4_apply = findViewById(R.id.theme4_apply);
        theme5_apply = findViewById(R.id.theme5_apply);
        theme6_apply = findViewById(R.id.theme6_apply);
        theme7_apply = findViewById(R.id.theme7_apply);
        theme8_apply = findViewById(R.id.theme8_apply);
        theme9_apply = findViewById(R.id.theme9_apply);
        theme10_apply = findViewById(R.id.theme10_apply);
        theme11_apply = findViewById(R.id.theme11_apply);
        theme12_apply = findViewById(R.id.theme12_apply);

        // The check markers are read by getting_prefrence right after this method returns in
        // onCreate.
        theme1_chechked = findViewById(R.id.theme1_chechked);
        theme2_chechked = findViewById(R.id.theme2_chechked);
        theme3_chechked = findViewById(R.id.theme3_chechked);
        theme4_chechked = findViewById(R.id.theme4_chechked);
        theme5_chechked = findViewById(R.id.theme5_chechked);
        theme6_chechked = findViewById(R.id.theme6_chechked);
        theme7_chechked = findViewById(R.id.theme7_chechked);
        theme8_chechked = findViewById(R.id.theme8_chechked);
        theme9_chechked = findViewById(R.id.theme9_chechked);
        theme10_chechked = findViewById(R.id.theme10_chechked);
        theme11_chechked = findViewById(R.id.theme11_chechked);
        theme12_chechked = findViewById(R.id.theme12_chechked);

        // Registering this activity routes tile taps to onClick, where the _main_rel cases toggle
        // panels.
        theme1_main_rel.setOnClickListener(this);
        theme2_main_rel.setOnClickListener(this);
        theme3_main_rel.setOnClickListener(this);
        theme4_main_rel.setOnClickListener(this);
        theme5_main_rel.setOnClickListener(this);
        theme6_main_rel.setOnClickListener(this);
        theme7_main_rel.setOnClickListener(this);
        theme8_main_rel.setOnClickListener(this);
        theme9_main_rel.setOnClickListener(this);
        theme10_main_rel.setOnClickListener(this);
        theme11_main_rel.setOnClickListener(this);
        theme12_main_rel.setOnClickListener(this);

        // Preview clicks reach the _preview cases in onClick.
        theme1_preview.setOnClickListener(this);
        theme2_preview.setOnClickListener(this);
        theme3_preview.setOnClickListener(this);
        theme4_preview.setOnClickListener(this);
        theme5_preview.setOnClickListener(this);
        theme6_preview.setOnClickListener(this);
        theme7_preview.setOnClickListener(this);
        theme8_preview.setOnClickListener(this);
        theme9_preview.setOnClickListener(this);
        theme10_preview.setOnClickListener(this);
        theme11_preview.setOnClickListener(this);
        theme12_preview.setOnClickListener(this);

        // Apply clicks reach the _apply cases in onClick.
        theme1_apply.setOnClickListener(this);
        theme2_apply.setOnClickListener(this);
        theme3_apply.setOnClickListener(this);
        theme4_apply.setOnClickListener(this);
        theme5_apply.setOnClickListener(this);
        theme6_apply.setOnClickListener(this);
        theme7_apply.setOnClickListener(this);
        theme8_apply.setOnClickListener(this);
        theme9_apply.setOnClickListener(this);
        theme10_apply.setOnClickListener(this);
        theme11_apply.setOnClickListener(this);
        theme12_apply.setOnClickListener(this);

        // Close clicks reach the _close cases. After this block all four kinds of clickable view
        // are wired for all twelve themes.
        theme1_close.setOnClickListener(this);
        theme2_close.setOnClickListener(this);
        theme3_close.setOnClickListener(this);
        theme4_close.setOnClickListener(this);
        theme5_close.setOnClickListener(this);
        theme6_close.setOnClickListener(this);
        theme7_close.setOnClickListener(this);
        theme8_close.setOnClickListener(this);
        theme9_close.setOnClickListener(this);
        theme10_close.setOnClickListener(this);
        theme11_close.setOnClickListener(this);
        theme12_close.setOnClickListener(this);


    }

    /**
     * Single handler for the 48 registered views. For each theme there are four cases. The tile
     * toggles the panel, close hides it, preview hides it and starts Theme_Preview, and apply
     * moves the marker, saves five ints and hides the panel. An id with no case does nothing. The
     * cases run 10 to 12, then 1 to 9; the order has no effect because every id is distinct.
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's resource id, so each case constant must match an id
        // bound in initilize_componenets.
        switch (view.getId()) {

            // Applies theme 10. All twelve markers are set explicitly with only the tenth VISIBLE,
            // so exactly one check shows afterwards whatever was visible before.
            case R.id.theme10_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                // The VISIBLE call sits in numeric order among the GONE calls. Moving it elsewhere
                // is safe, because the twelve calls touch different views.
                theme10_chechked.setVisibility(View.VISIBLE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // Stores theme number 10 under the key text of R.string.theme_applied. The next
                // four writes store the generated R.mipmap ids of theme 10's background, number,
                // pick and cancel images under four other string-resource keys.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 10, Themes_Act.this);
                // The value written is a resource id, not image data; it is read back as an int by
                // whatever uses these keys.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_10_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_10_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_10_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_10_cancel, Themes_Act.this);

                // Hide sequence shared by apply, close, preview and the tile's close branch: start
                // bottom_down on both panel layers, clear the flag, then set both layers GONE.
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_layout.startAnimation(bottom_down);
                // Clearing the flag here means the next tile tap takes the opening branch. Without
                // it, a tap after apply would run the hide branch on a panel already hidden.
                theme10_show = false;
                theme10_layout_bg.setVisibility(View.GONE);
                theme10_layout.setVisibility(View.GONE);
            }
            break;

            // Close hides theme 10's panel without checking theme10_show. Pressing it while the
            // panel is hidden starts the slide-down again and leaves the flag false.
            case R.id.theme10_close:
            {
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_layout.startAnimation(bottom_down);
                theme10_show = false;
                theme10_layout_bg.setVisibility(View.GONE);
                theme10_layout.setVisibility(View.GONE);
            }
            break;

            // The tile toggles on theme10_show. On the first tap the flag is false, so it becomes
            // true and both layers play bottomUp and become VISIBLE. The next tap sees true, so
            // bottom_down plays, the flag clears and both layers go GONE.
            case R.id.theme10_main_rel:
            {
                if(theme10_show)
                {
                    theme10_layout_bg.startAnimation(bottom_down);
                    theme10_layout.startAnimation(bottom_down);
                    theme10_show = false;
                    theme10_layout_bg.setVisibility(View.GONE);
                    theme10_layout.setVisibility(View.GONE);
                }
                else {
                    // On the opening branch the flag is set before the animations start; on the
                    // closing branch it is cleared between animation start and the visibility
                    // change. Either way it ends up matching the panel's visibility.
                    theme10_show = true;
                    theme10_layout_bg.startAnimation(bottomUp);
                    theme10_layout.startAnimation(bottomUp);
                    theme10_layout_bg.setVisibility(View.VISIBLE);
                    theme10_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview hides the panel before starting Theme_Preview, so the panel is closed and
            // the flag false when the user comes back to this screen.
            case R.id.theme10_preview:
            {
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_layout.startAnimation(bottom_down);
                theme10_show = false;
                theme10_layout_bg.setVisibility(View.GONE);
                theme10_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                // The extra selected_theme_id carries R.mipmap.theme10, a different resource from
                // the four theme_10_* ids written by apply.
                intent.putExtra("selected_theme_id", R.mipmap.theme10);
                startActivity(intent);
            }
            break;



            // Applies theme 11 with the same steps as theme 10: markers 1 to 10 and 12 go GONE,
            // marker 11 goes VISIBLE, then theme 11's number and image ids are saved.
            case R.id.theme11_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.VISIBLE);
                theme12_chechked.setVisibility(View.GONE);
                // Stored number 11 is the value that getting_prefrence's case 11 turns back into a
                // visible theme11_chechked on the next onCreate.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 11, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_11_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_11_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_11_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_11_cancel, Themes_Act.this);

                // The panel is closed only after the five writes, so the marker and preferences
                // are updated even though the user sees the panel slide away.
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_layout.startAnimation(bottom_down);
                theme11_show = false;
                theme11_layout_bg.setVisibility(View.GONE);
                theme11_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 11 only resets theme 11's flag and layers; other open panels stay as
            // they are.
            case R.id.theme11_close:
            {
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_layout.startAnimation(bottom_down);
                theme11_show = false;
                theme11_layout_bg.setVisibility(View.GONE);
                theme11_layout.setVisibility(View.GONE);
            }
            break;

            // Flags are kept per theme, so opening theme 11 does not close another theme's open
            // panel; several panels can be open at once.
            case R.id.theme11_main_rel:
            {
                if(theme11_show)
                {
                    theme11_layout_bg.startAnimation(bottom_down);
                    theme11_layout.startAnimation(bottom_down);
                    theme11_show = false;
                    theme11_layout_bg.setVisibility(View.GONE);
                    theme11_layout.setVisibility(View.GONE);
                }
                else {
                    // Opening sets theme11_show to true; any later apply, close, preview or tile
                    // tap for theme 11 sets it back to false.
                    theme11_show = true;
                    theme11_layout_bg.startAnimation(bottomUp);
                    theme11_layout.startAnimation(bottomUp);
                    theme11_layout_bg.setVisibility(View.VISIBLE);
                    theme11_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Same as the other previews: hide theme 11's panel, then launch Theme_Preview.
            case R.id.theme11_preview:
            {
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_layout.startAnimation(bottom_down);
                theme11_show = false;
                theme11_layout_bg.setVisibility(View.GONE);
                theme11_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                // Only this resource id is passed; nothing is saved to preferences by previewing.
                intent.putExtra("selected_theme_id", R.mipmap.theme11);
                startActivity(intent);
            }
            break;


            // Applies theme 12, the highest number getting_prefrence has a case for. Markers 1 to
            // 11 are hidden and marker 12 is shown.
            case R.id.theme12_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.VISIBLE);
                // Writes 12 as the applied theme number. Later writes overwrite earlier ones under
                // the same keys, so only the last applied theme's five values remain.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 12, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_12_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_12_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_12_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_12_cancel, Themes_Act.this);

                // After apply, both theme 12 layers slide down and are set GONE, and theme12_show
                // is cleared.
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_layout.startAnimation(bottom_down);
                theme12_show = false;
                theme12_layout_bg.setVisibility(View.GONE);
                theme12_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 12; it has no preference side effects.
            case R.id.theme12_close:
            {
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_layout.startAnimation(bottom_down);
                theme12_show = false;
                theme12_layout_bg.setVisibility(View.GONE);
                theme12_layout.setVisibility(View.GONE);
            }
            break;

            // Tile toggle for theme 12, driven only by theme12_show. It does not look at the
            // marker or stored preferences.
            case R.id.theme12_main_rel:
            {
                if(theme12_show)
                {
                    theme12_layout_bg.startAnimation(bottom_down);
                    theme12_layout.startAnimation(bottom_down);
                    theme12_show = false;
                    theme12_layout_bg.setVisibility(View.GONE);
                    theme12_layout.setVisibility(View.GONE);
                }
                else {
                    theme12_show = true;
                    theme12_layout_bg.startAnimation(bottomUp);
                    theme12_layout.startAnimation(bottomUp);
                    theme12_layout_bg.setVisibility(View.VISIBLE);
                    theme12_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview hides theme 12's panel first, then starts the preview activity with theme
            // 12's image id.
            case R.id.theme12_preview:
            {
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_layout.startAnimation(bottom_down);
                theme12_show = false;
                theme12_layout_bg.setVisibility(View.GONE);
                theme12_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                // Passes R.mipmap.theme12 under the same extra key every preview case uses.
                intent.putExtra("selected_theme_id", R.mipmap.theme12);
                startActivity(intent);
            }
            break;

            // Applies theme 1, the same number getting_prefrence falls back to when nothing is
            // stored. This case writes it explicitly along with theme 1's four image ids.
            case R.id.theme1_apply:
            {
                // Theme 1's marker is the first call and the only VISIBLE one; the other eleven
                // are set GONE.
                theme1_chechked.setVisibility(View.VISIBLE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // The saved number is 1; the next four writes save the theme_1_bg, theme_1_num,
                // theme_1_pick and theme_1_cancel resource ids.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 1, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_1_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_1_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_1_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_1_cancel, Themes_Act.this);

                // Hides theme 1's panel after saving, using the same sequence as every other hide
                // path.
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_layout.startAnimation(bottom_down);
                theme1_show = false;
                theme1_layout_bg.setVisibility(View.GONE);
                theme1_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 1: slide down, clear theme1_show, then set both layers GONE.
            case R.id.theme1_close:
            {
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_layout.startAnimation(bottom_down);
                theme1_show = false;
                theme1_layout_bg.setVisibility(View.GONE);
                theme1_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 1. It opens or closes depending on theme1_show.
            case R.id.theme1_main_rel:
            {
                // theme1_show is a Boolean that is auto-unboxed here. It starts false, so the
                // first tap after launch opens the panel.
                if(theme1_show)
                {
                    theme1_layout_bg.startAnimation(bottom_down);
                    theme1_layout.startAnimation(bottom_down);
                    theme1_show = false;
                    theme1_layout_bg.setVisibility(View.GONE);
                    theme1_layout.setVisibility(View.GONE);
                }
                else {
                    // Opening branch: the flag is set first, then both layers play bottomUp and
                    // become VISIBLE.
                    theme1_show = true;
                    theme1_layout_bg.startAnimation(bottomUp);
                    theme1_layout.startAnimation(bottomUp);
                    theme1_layout_bg.setVisibility(View.VISIBLE);
                    theme1_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 1: close its panel, then open Theme_Preview.
            case R.id.theme1_preview:
            {
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_layout.startAnimation(bottom_down);
                theme1_show = false;
                theme1_layout_bg.setVisibility(View.GONE);
                theme1_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                // Sends R.mipmap.theme1 as selected_theme_id.
                intent.putExtra("selected_theme_id", R.mipmap.theme1);
                startActivity(intent);
            }
            break;


            // Applies theme 2: only theme2_chechked stays VISIBLE, then the number 2 and theme 2's
            // four image ids are saved.
            case R.id.theme2_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.VISIBLE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // For example, a later startup where getting_prefrence reads 2 shows
                // theme2_chechked.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 2, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_2_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_2_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_2_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_2_cancel, Themes_Act.this);

                // Hides theme 2's panel after the writes and clears theme2_show.
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_layout.startAnimation(bottom_down);
                theme2_show = false;
                theme2_layout_bg.setVisibility(View.GONE);
                theme2_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 2; theme2_show ends false whatever its value before.
            case R.id.theme2_close:
            {
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_layout.startAnimation(bottom_down);
                theme2_show = false;
                theme2_layout_bg.setVisibility(View.GONE);
                theme2_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 2. With theme2_show true it closes, otherwise it opens.
            case R.id.theme2_main_rel:
            {
                if(theme2_show)
                {
                    theme2_layout_bg.startAnimation(bottom_down);
                    theme2_layout.startAnimation(bottom_down);
                    theme2_show = false;
                    theme2_layout_bg.setVisibility(View.GONE);
                    theme2_layout.setVisibility(View.GONE);
                }
                else {
                    theme2_show = true;
                    theme2_layout_bg.startAnimation(bottomUp);
                    theme2_layout.startAnimation(bottomUp);
                    theme2_layout_bg.setVisibility(View.VISIBLE);
                    theme2_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 2: close its panel, then start Theme_Preview with R.mipmap.theme2.
            case R.id.theme2_preview:
            {
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_layout.startAnimation(bottom_down);
                theme2_show = false;
                theme2_layout_bg.setVisibility(View.GONE);
                theme2_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme2);
                startActivity(intent);
            }
            break;


            // Applies theme 3: markers other than theme3_chechked go GONE, then the number 3 and
            // theme 3's image ids are saved.
            case R.id.theme3_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.VISIBLE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // The number 3 goes under the theme_applied string-resource key; the following
                // writes hold the theme_3_* mipmap ids.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 3, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_3_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_3_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_3_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_3_cancel, Themes_Act.this);

                // Closes theme 3's panel, so a following tile tap reopens it.
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_layout.startAnimation(bottom_down);
                theme3_show = false;
                theme3_layout_bg.setVisibility(View.GONE);
                theme3_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 3: same hide sequence, no preference writes.
            case R.id.theme3_close:
            {
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_layout.startAnimation(bottom_down);
                theme3_show = false;
                theme3_layout_bg.setVisibility(View.GONE);
                theme3_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 3. Traced: false → open and true; true → close and false.
            case R.id.theme3_main_rel:
            {
                if(theme3_show)
                {
                    theme3_layout_bg.startAnimation(bottom_down);
                    theme3_layout.startAnimation(bottom_down);
                    theme3_show = false;
                    theme3_layout_bg.setVisibility(View.GONE);
                    theme3_layout.setVisibility(View.GONE);
                }
                else {
                    theme3_show = true;
                    theme3_layout_bg.startAnimation(bottomUp);
                    theme3_layout.startAnimation(bottomUp);
                    theme3_layout_bg.setVisibility(View.VISIBLE);
                    theme3_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 3: hide its panel, then open Theme_Preview with R.mipmap.theme3.
            case R.id.theme3_preview:
            {
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_layout.startAnimation(bottom_down);
                theme3_show = false;
                theme3_layout_bg.setVisibility(View.GONE);
                theme3_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme3);
                startActivity(intent);
            }
            break;



            // Applies theme 4: only the fourth marker is made VISIBLE, then its five values are
            // saved.
            case R.id.theme4_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.VISIBLE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // Saves the number 4 and, on the next lines, the theme_4_bg, theme_4_num,
                // theme_4_pick and theme_4_cancel ids.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 4, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_4_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_4_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_4_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_4_cancel, Themes_Act.this);

                // Hides theme 4's panel and clears theme4_show.
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_layout.startAnimation(bottom_down);
                theme4_show = false;
                theme4_layout_bg.setVisibility(View.GONE);
                theme4_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 4 resets only theme 4's panel and flag.
            case R.id.theme4_close:
            {
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_layout.startAnimation(bottom_down);
                theme4_show = false;
                theme4_layout_bg.setVisibility(View.GONE);
                theme4_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 4 toggles its panel through theme4_show.
            case R.id.theme4_main_rel:
            {
                if(theme4_show)
                {
                    theme4_layout_bg.startAnimation(bottom_down);
                    theme4_layout.startAnimation(bottom_down);
                    theme4_show = false;
                    theme4_layout_bg.setVisibility(View.GONE);
                    theme4_layout.setVisibility(View.GONE);
                }
                else {
                    theme4_show = true;
                    theme4_layout_bg.startAnimation(bottomUp);
                    theme4_layout.startAnimation(bottomUp);
                    theme4_layout_bg.setVisibility(View.VISIBLE);
                    theme4_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 4: close its panel, then launch Theme_Preview with
            // R.mipmap.theme4.
            case R.id.theme4_preview:
            {
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_layout.startAnimation(bottom_down);
                theme4_show = false;
                theme4_layout_bg.setVisibility(View.GONE);
                theme4_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme4);
                startActivity(intent);
            }
            break;



            // Applies theme 5: markers 1 to 4 and 6 to 12 go GONE, marker 5 goes VISIBLE, then
            // theme 5's five values are saved.
            case R.id.theme5_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.VISIBLE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // The number 5 is what getting_prefrence's case 5 uses to show theme5_chechked on
                // a later onCreate.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 5, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_5_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_5_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_5_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_5_cancel, Themes_Act.this);

                // Closes theme 5's panel after applying.
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_layout.startAnimation(bottom_down);
                theme5_show = false;
                theme5_layout_bg.setVisibility(View.GONE);
                theme5_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 5; it does not depend on whether the panel was open.
            case R.id.theme5_close:
            {
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_layout.startAnimation(bottom_down);
                theme5_show = false;
                theme5_layout_bg.setVisibility(View.GONE);
                theme5_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 5 toggles through theme5_show.
            case R.id.theme5_main_rel:
            {
                if(theme5_show)
                {
                    theme5_layout_bg.startAnimation(bottom_down);
                    theme5_layout.startAnimation(bottom_down);
                    theme5_show = false;
                    theme5_layout_bg.setVisibility(View.GONE);
                    theme5_layout.setVisibility(View.GONE);
                }
                else {
                    theme5_show = true;
                    theme5_layout_bg.startAnimation(bottomUp);
                    theme5_layout.startAnimation(bottomUp);
                    theme5_layout_bg.setVisibility(View.VISIBLE);
                    theme5_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 5: close its panel, then send R.mipmap.theme5 to Theme_Preview.
            case R.id.theme5_preview:
            {
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_layout.startAnimation(bottom_down);
                theme5_show = false;
                theme5_layout_bg.setVisibility(View.GONE);
                theme5_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme5);
                startActivity(intent);
            }
            break;



            // Applies theme 6: only the sixth marker shows, and the number 6 plus the four
            // theme_6_* ids are saved.
            case R.id.theme6_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.VISIBLE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // The number 6 is stored first; the background, number, pick and cancel ids follow
                // under their own keys.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 6, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_6_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_6_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_6_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_6_cancel, Themes_Act.this);

                // Closes theme 6's panel and clears its flag.
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_layout.startAnimation(bottom_down);
                theme6_show = false;
                theme6_layout_bg.setVisibility(View.GONE);
                theme6_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 6: slide down and set both layers GONE.
            case R.id.theme6_close:
            {
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_layout.startAnimation(bottom_down);
                theme6_show = false;
                theme6_layout_bg.setVisibility(View.GONE);
                theme6_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 6 toggles through theme6_show.
            case R.id.theme6_main_rel:
            {
                if(theme6_show)
                {
                    theme6_layout_bg.startAnimation(bottom_down);
                    theme6_layout.startAnimation(bottom_down);
                    theme6_show = false;
                    theme6_layout_bg.setVisibility(View.GONE);
                    theme6_layout.setVisibility(View.GONE);
                }
                else {
                    theme6_show = true;
                    theme6_layout_bg.startAnimation(bottomUp);
                    theme6_layout.startAnimation(bottomUp);
                    theme6_layout_bg.setVisibility(View.VISIBLE);
                    theme6_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 6: close its panel, then start Theme_Preview with R.mipmap.theme6.
            case R.id.theme6_preview:
            {
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_layout.startAnimation(bottom_down);
                theme6_show = false;
                theme6_layout_bg.setVisibility(View.GONE);
                theme6_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme6);
                startActivity(intent);
            }
            break;


            // Applies theme 7: only theme7_chechked stays VISIBLE, then the number 7 and theme 7's
            // image ids are saved.
            case R.id.theme7_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.VISIBLE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // A later startup that reads 7 hits case 7 in getting_prefrence and shows this
                // marker.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 7, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_7_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_7_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_7_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_7_cancel, Themes_Act.this);

                // Closes theme 7's panel after saving.
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_layout.startAnimation(bottom_down);
                theme7_show = false;
                theme7_layout_bg.setVisibility(View.GONE);
                theme7_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 7; theme7_show ends false.
            case R.id.theme7_close:
            {
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_layout.startAnimation(bottom_down);
                theme7_show = false;
                theme7_layout_bg.setVisibility(View.GONE);
                theme7_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 7 toggles through theme7_show.
            case R.id.theme7_main_rel:
            {
                if(theme7_show)
                {
                    theme7_layout_bg.startAnimation(bottom_down);
                    theme7_layout.startAnimation(bottom_down);
                    theme7_show = false;
                    theme7_layout_bg.setVisibility(View.GONE);
                    theme7_layout.setVisibility(View.GONE);
                }
                else {
                    theme7_show = true;
                    theme7_layout_bg.startAnimation(bottomUp);
                    theme7_layout.startAnimation(bottomUp);
                    theme7_layout_bg.setVisibility(View.VISIBLE);
                    theme7_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 7: close its panel, then pass R.mipmap.theme7 to Theme_Preview.
            case R.id.theme7_preview:
            {
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_layout.startAnimation(bottom_down);
                theme7_show = false;
                theme7_layout_bg.setVisibility(View.GONE);
                theme7_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme7);
                startActivity(intent);
            }
            break;


            // Applies theme 8: the eighth marker is shown and the other eleven are hidden, then
            // five values are saved.
            case R.id.theme8_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.VISIBLE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // Saves the number 8 and, on the next lines, the four theme_8_* mipmap ids.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 8, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_8_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_8_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_8_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_8_cancel, Themes_Act.this);

                // Closes theme 8's panel and clears theme8_show.
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_layout.startAnimation(bottom_down);
                theme8_show = false;
                theme8_layout_bg.setVisibility(View.GONE);
                theme8_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 8: same hide sequence as every theme.
            case R.id.theme8_close:
            {
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_layout.startAnimation(bottom_down);
                theme8_show = false;
                theme8_layout_bg.setVisibility(View.GONE);
                theme8_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 8 toggles through theme8_show.
            case R.id.theme8_main_rel:
            {
                if(theme8_show)
                {
                    theme8_layout_bg.startAnimation(bottom_down);
                    theme8_layout.startAnimation(bottom_down);
                    theme8_show = false;
                    theme8_layout_bg.setVisibility(View.GONE);
                    theme8_layout.setVisibility(View.GONE);
                }
                else {
                    theme8_show = true;
                    theme8_layout_bg.startAnimation(bottomUp);
                    theme8_layout.startAnimation(bottomUp);
                    theme8_layout_bg.setVisibility(View.VISIBLE);
                    theme8_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 8: close its panel, then start Theme_Preview with R.mipmap.theme8.
            case R.id.theme8_preview:
            {
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_layout.startAnimation(bottom_down);
                theme8_show = false;
                theme8_layout_bg.setVisibility(View.GONE);
                theme8_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme8);
                startActivity(intent);
            }
            break;



            // Applies theme 9, the last case in the switch. Only theme9_chechked is made VISIBLE
            // before its five values are saved.
            case R.id.theme9_apply:
            {
                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);
                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.VISIBLE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // Saves the number 9; the following writes store the theme_9_bg, theme_9_num,
                // theme_9_pick and theme_9_cancel ids.
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_applied), 9, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_bg), R.mipmap.theme_9_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_num), R.mipmap.theme_9_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_pick), R.mipmap.theme_9_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_9_cancel, Themes_Act.this);

                // Closes theme 9's panel after applying.
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_layout.startAnimation(bottom_down);
                theme9_show = false;
                theme9_layout_bg.setVisibility(View.GONE);
                theme9_layout.setVisibility(View.GONE);
            }
            break;

            // Close for theme 9 resets only theme 9's layers and flag.
            case R.id.theme9_close:
            {
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_layout.startAnimation(bottom_down);
                theme9_show = false;
                theme9_layout_bg.setVisibility(View.GONE);
                theme9_layout.setVisibility(View.GONE);
            }
            break;

            // Tile tap for theme 9 toggles through theme9_show.
            case R.id.theme9_main_rel:
            {
                if(theme9_show)
                {
                    theme9_layout_bg.startAnimation(bottom_down);
                    theme9_layout.startAnimation(bottom_down);
                    theme9_show = false;
                    theme9_layout_bg.setVisibility(View.GONE);
                    theme9_layout.setVisibility(View.GONE);
                }
                else {
                    theme9_show = true;
                    theme9_layout_bg.startAnimation(bottomUp);
                    theme9_layout.startAnimation(bottomUp);
                    theme9_layout_bg.setVisibility(View.VISIBLE);
                    theme9_layout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Preview for theme 9: close its panel, then launch Theme_Preview with
            // R.mipmap.theme9.
            case R.id.theme9_preview:
            {
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_layout.startAnimation(bottom_down);
                theme9_show = false;
                theme9_layout_bg.setVisibility(View.GONE);
                theme9_layout.setVisibility(View.GONE);

                Intent intent = new Intent(Themes_Act.this, Theme_Preview.class);
                intent.putExtra("selected_theme_id", R.mipmap.theme9);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Back does not call super.onBackPressed, so the activity ends only through finish(). With an
     * interstitial loaded, the ad is shown and finishing waits until it is dismissed; without one,
     * the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        // isLoaded reflects the load started in initilize_ads; this method requests no new ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // No interstitial is ready, so the screen closes straight away and the user is never
            // blocked on an ad.
            finish();
        }
        // A new listener is set on every back press, replacing the previous one. Its onAdClosed is
        // what ends the activity after a shown ad.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Without this finish, dismissing the ad would leave the user on the theme screen,
                // needing another back press.
                finish();
            }
        });
    }
}
