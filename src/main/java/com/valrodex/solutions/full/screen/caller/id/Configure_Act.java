/*
 * Shows a full-screen preview of the incoming-call screen for one contact, styled from saved
 * preferences, and lets the user pick a gallery photo for that contact or go back to the theme
 * background. The contact's name, number and list position arrive as intent extras from the
 * contacts list. The name is also the prefix of the per-contact preference keys: the bare name,
 * name+"default" and name+"path". onCreate reads those keys to choose the preview image,
 * onActivityResult writes them after a gallery pick, and the default button sets only the
 * "default" flag. An interstitial ad is loaded at start and, if it is ready, shown on back before
 * the activity finishes.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrodex.solutions.full.screen.caller.id.Adapter.Contacts_adapter;
import com.valrodex.solutions.full.screen.caller.id.Model.SelectUser;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Configure_Act extends AppCompatActivity implements View.OnClickListener {

    ImageView pick_call, cancel_call, main_image;
    TextView contact_name_textview, contact_number;
    Button choose_btn, default_btn;
    String contact_name;
    LinearLayout num_layout;
    boolean currentStatus;
    AdRequest adRequest;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_configure_);

        // Loading the ad this early gives it time to be ready by the time the user presses back.
        initilize_ads();

        // The views must be bound before the setText and styling calls below, which would
        // otherwise hit null fields.
        initilize_componenets();

        // If the extra is absent, the name is null and Java string concatenation turns the keys
        // into "nulldefault" and "nullpath".
        contact_name = this.getIntent().getStringExtra("name");
        contact_name_textview.setText(contact_name);

        String contact_number_ = this.getIntent().getStringExtra("number");
        contact_number.setText(contact_number_);

        // Sizes fall back to 20 and colours to white when nothing has been saved. setTextSize with
        // a plain float is in sp units.
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, this));
        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color", ContextCompat.getColor(this, R.color.white), this));

        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color", ContextCompat.getColor(this, R.color.white), this));

        // check if this contact has custom photo
        if (Shared.getInstance().getBooleanValueFromPreference(contact_name+"default",false,this)){ // use default theme
            // The preference holds a drawable resource id chosen by the theme, with theme_1_bg as
            // the fallback.
            main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg",R.mipmap.theme_1_bg,this));
        }
        else {
            // A true flag under the bare contact name marks a custom photo, whose URI string is
            // stored under name+"path" by onActivityResult.
            if (Shared.getInstance().getBooleanValueFromPreference(contact_name, false, this)) {
                String path = Shared.getInstance().getStringValueFromPreference(contact_name + "path", "", this);
                Glide.with(this)
                        .load(path)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(main_image);
            } else {
                // The position extra indexes the adapter's static list. Any exception, such as a
                // null list or an out-of-range index, is swallowed and the layout's own image
                // stays.
                try {
                    SelectUser user = Contacts_adapter._data.get(this.getIntent().getIntExtra("position", 0));
                    // The thumbnail bitmap only decides the branch. The full-size photo URI is
                    // what gets shown.
                    if (user.getThumb()!=null){
                     main_image.setImageURI(Uri.parse(user.getimage_uri()));
                    }
                    else {
                        // This sets the background rather than the image source, so the theme
                        // picture sits behind the ImageView's content.
                        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg",R.mipmap.theme_1_bg,this));
                    }

                } catch (Exception e) {
                }
            }
        }

        choose_btn.setOnClickListener(this);
        default_btn.setOnClickListener(this);

        // The number strip, answer icon and reject icon are resource ids from the current theme,
        // each defaulting to the theme_1 set.
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));

        pick_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_pick", R.mipmap.theme_1_pick, this));
        cancel_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_cancel", R.mipmap.theme_1_cancel, this));
    }

    /**
     * Besides binding the views, this saves the guideline flag that Contacts_Act reads, so opening
     * this screen once stops the guideline dialog from showing again.
     */
    private void initilize_componenets() {
        main_image = findViewById(R.id.main_image);
        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);
        contact_name_textview = findViewById(R.id.contact_name);
        num_layout = findViewById(R.id.num_layout);
        contact_number = findViewById(R.id.contact_number);
        choose_btn = findViewById(R.id.choose_photo);
        default_btn = findViewById(R.id.set_default);

        Shared.getInstance().saveBooleanToPreferences(this.getResources().getString(R.string.guidline_contacts), true, this);

    }


    /**
     * Request code 201 is the value onActivityResult matches. A missing gallery app only produces
     * a toast.
     */
    private void pick_image_from_gallery() {

        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 201);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Opps something went wrong ... please try again", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "Opps something went wrong ... please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void initilize_ads() {
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.inrestital));
        requestNewInterstitial();

    }

    /**
     * A fresh AdRequest is built on every call before loading.
     */
    public void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    try {
                        // Only the URI is saved, so a provider that gives no file path for it (no
                        // cursor, no row or no path column) still gets the photo saved.
                        Cursor imageCursor = null;
                        try {
                            imageCursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            imageCursor.moveToFirst();


                            int columnIndex = imageCursor.getColumnIndex(filePathColumn[0]);
                            String imagePath = imageCursor.getString(columnIndex);
                        } catch (Exception ignored) {
                        } finally {
                            // The finally block closes the cursor even when the query or the
                            // column read throws.
                            if (imageCursor != null) imageCursor.close();
                        }
                        // The preview is updated straight from the picked URI, so it shows even
                        // when no file path was found.
                        Glide.with(this)
                                .load(selectedImage)
                                .skipMemoryCache(false)
                                .centerCrop()
                                .placeholder(R.mipmap.ic_launcher)
                                .thumbnail(0.1f)
                                .into(main_image);

                        // save image uri to prefs
                        Shared.getInstance().saveBooleanToPreferences(contact_name, true, this);
                        // Clearing the default flag matters because onCreate checks it before the
                        // custom-photo flag, so a stale "use default" choice would hide the new
                        // photo.
                        Shared.getInstance().saveBooleanToPreferences(contact_name+"default", false, this);
                        // The URI is stored as a string, and onCreate hands it back to Glide on
                        // the next visit.
                        Shared.getInstance().saveStringToPreferences(contact_name + "path", String.valueOf(selectedImage), this);
                    } catch (Exception ex) {

                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Two ids are handled: choose_photo opens the gallery and set_default switches to the
        // theme image. Any other view does nothing.
        switch (v.getId()) {
            case R.id.choose_photo:
                try {
                    pick_image_from_gallery();
                } catch (NullPointerException | ActivityNotFoundException ignored) {
                    Toast.makeText(Configure_Act.this, "Opss something went wrong", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(Configure_Act.this, "Opss something went wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.set_default:

                Toast.makeText(Configure_Act.this, "Theme Photo will be used for "+contact_name, Toast.LENGTH_SHORT).show();
                // Only the default flag is set, so the saved path and custom flag stay. onCreate
                // ignores them while this flag is true, until a new pick clears it.
                Shared.getInstance().saveBooleanToPreferences(contact_name+"default", true, this);

                // Boxing the resource id with Integer.valueOf makes Glide load it as a drawable
                // resource rather than as a path.
                Glide.with(this)
                        .load(Integer.valueOf(Shared.getInstance().getIntValueFromPreference("theme_bg",R.mipmap.theme_1_bg,this)))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(main_image);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the ad is ready it is shown and finishing waits for onAdClosed below. Otherwise the
        // activity finishes at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
        // The listener is attached on every back press, replacing any earlier one, and finishes
        // the activity when the ad is dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Configure_Act.this.finish();
            }
        });
    }

}
