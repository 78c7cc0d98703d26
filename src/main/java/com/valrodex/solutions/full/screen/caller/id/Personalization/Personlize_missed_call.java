/*
 * Shows a full-screen missed-call screen whose background, number panel and four text labels
 * (name, number, message, time) are styled from values stored through Shared. The same screen is
 * also the editor for those label styles. When the launching intent carries from_service=true, it
 * shows the caller held in static fields of Incomming_call_reciever and offers only reply and
 * close. Otherwise the labels are tappable, and each tap opens a chain of dialogs for size, color
 * or typeface. Every edit is applied to the live label and written back under the same preference
 * key that the startup methods read, so the next launch shows the same look. Three flags, checked
 * in the order name, number, message, with all false meaning time, carry the chosen label from the
 * first dialog into the size, color and typeface dialogs.
 */
package com.valrodex.solutions.full.screen.caller.id.Personalization;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Broadcast_Reciever.Incomming_call_reciever;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements View.OnClickListener itself, so the labels, reply and close all share the single
 * onClick dispatch at the end of the class.
 */
public class Personlize_missed_call extends AppCompatActivity implements View.OnClickListener {
    LinearLayout num_layout;
    ImageView main_image, close_act, reply;
    AdView adView;
    AdRequest adRequest;
    TextView contact_number, message_textview, contact_name_textview, time_textview;
    /**
     * Filled by set_Font_style. A stored typeface index n from 1 to 9 selects faceN, both in
     * apply_font_style and in the style dialog, and index 0 means keep the layout's own font.
     */
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, face9, face10;
    /**
     * Starting color handed to the picker. It is loaded from the selected label's preference just
     * before colorDialog opens and is replaced with the picked color on OK.
     */
    private int currentColor;
    String contact_name;
    /**
     * True when the screen was opened with the from_service extra. It decides which views get
     * click listeners and whether the caller's details and photo are filled in.
     */
    Boolean from_service = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws; the
        // full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_personlize_missed_call);
        // Read before initilize_componenets because that method chooses listeners from this flag.
        // It defaults to false, so a plain launch opens in editing mode.
        from_service = getIntent().getBooleanExtra("from_service", false);

        // Order matters here. Views must be found before getting_prefrene and apply_font_style
        // touch them, and set_Font_style must load the faces before apply_font_style assigns them,
        // or faceN would still be null at that point.
        initilize_ads();
        initilize_componenets();
        getting_prefrene();
        set_Font_style();
        apply_font_style();


        if (from_service) {
            // The number and name come from static fields of the broadcast receiver, so they show
            // whichever call that receiver recorded last.
            contact_number.setText(Incomming_call_reciever.incomNumber);
            contact_name_textview.setText(Incomming_call_reciever.incomName);
            // Per-contact photo settings are keyed by the displayed name. If name + "default" is
            // true, the global theme background is shown as the image. Otherwise, if the flag
            // under the bare name is true, the file path stored under name + "path" is loaded.
            // Example: for a name "Ann" the keys read are "Anndefault", "Ann" and "Annpath". If
            // neither flag is set, the image keeps only the background set in getting_prefrene.
            if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString() + "default", false, Personlize_missed_call.this)) {
                main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, Personlize_missed_call.this));
            } else if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString(), false, Personlize_missed_call.this)) {
                // Glide loads the stored path asynchronously and crops it to fill the view. The
                // launcher icon shows until the image arrives, and a thumbnail at a tenth of full
                // size is drawn first.
                Glide.with(Personlize_missed_call.this)
                        .load(Shared.getInstance().getStringValueFromPreference(contact_name_textview.getText().toString() + "path", "", Personlize_missed_call.this))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(main_image);
            }
        }
        // The guideline alert appears only in editing mode, and only until "guidline_missed" is
        // saved, which happens the first time any label menu opens.
        if (!from_service)
            if (!Shared.getInstance().getBooleanValueFromPreference("guidline_missed", false, Personlize_missed_call.this))
                showAlert_guidline();

    }


    /**
     * Loads a banner into adView1 and shows the view once an ad arrives. On failure it sets GONE,
     * so the banner takes no layout space.
     */
    private void initilize_ads() {
        adView = findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached right after loadAd. Its callbacks only toggle visibility and
        // never retry.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Restores the stored look. Each getter falls back to its default when the key was never
     * saved; for example, a fresh install shows name, number and message at 20, time at 15, all in
     * white, on theme 1.
     */
    private void getting_prefrene() {
        // Theme choices are stored as resource ids in int preferences, so a saved id is applied
        // directly as a background resource.
        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, Personlize_missed_call.this));
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, Personlize_missed_call.this));

        //font size
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name_missed", 20, Personlize_missed_call.this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number_missed", 20, Personlize_missed_call.this));
        message_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_missed", 20, Personlize_missed_call.this));
        time_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_time_missed", 15, Personlize_missed_call.this));

        //font color
        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this));
        message_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("msg_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this));
        time_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("time_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this));

    }

    /**
     * Shows a hint listing the tappable labels. The OK handler is empty because an AlertDialog
     * button press already dismisses the alert.
     */
    private void showAlert_guidline() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Personlize_missed_call.this);
        builder.setTitle("Guideline");
        // Back presses and outside taps do not close the hint, so OK is the only way out.
        builder.setCancelable(false);
        builder.setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    /**
     * Finds all views and wires clicks by mode. Editing mode makes the four labels tappable, while
     * from_service mode wires only reply and close, so a caller screen cannot be restyled by
     * tapping it.
     */
    private void initilize_componenets() {
        main_image = findViewById(R.id.main_image);
        reply = findViewById(R.id.reply);
        close_act = findViewById(R.id.close_act);

        num_layout = findViewById(R.id.num_layout);
        contact_number = findViewById(R.id.contact_number);
        message_textview = findViewById(R.id.message_textview);
        time_textview = findViewById(R.id.time_textview);
        contact_name_textview = findViewById(R.id.contact_name);

        if (!from_service) {
            contact_name_textview.setOnClickListener(this);
            contact_number.setOnClickListener(this);
            message_textview.setOnClickListener(this);
            time_textview.setOnClickListener(this);
        } else {
            reply.setOnClickListener(this);
            close_act.setOnClickListener(this);
        }


    }

    /**
     * Re-applies the saved typeface for each label. Each switch maps a stored index from 1 to 9 to
     * face1 through face9, and leaves the layout font for 0 (the default) or any other number.
     * Example: "msg_type_face_missed" = 5 gives the message label face5.
     */
    private void apply_font_style() {

        switch (Shared.getInstance().getIntValueFromPreference("name_type_face_missed", 0, Personlize_missed_call.this)) {
            case 0:

                break;

            case 1:
                contact_name_textview.setTypeface(face1);
                break;

            case 2:
                contact_name_textview.setTypeface(face2);
                break;

            case 3:
                contact_name_textview.setTypeface(face3);
                break;

            case 4:
                contact_name_textview.setTypeface(face4);
                break;

            case 5:
                contact_name_textview.setTypeface(face5);
                break;

            case 6:
                contact_name_textview.setTypeface(face6);
                break;

            case 7:
                contact_name_textview.setTypeface(face7);
                break;
            case 8:
                contact_name_textview.setTypeface(face8);
                break;

            case 9:
                contact_name_textview.setTypeface(face9);
                break;

        }


        // Same mapping for the number label, read from "number_type_face_missed".
        switch (Shared.getInstance().getIntValueFromPreference("number_type_face_missed", 0, Personlize_missed_call.this)) {
            case 0:

                break;

            case 1:
                contact_number.setTypeface(face1);
                break;

            case 2:
                contact_number.setTypeface(face2);
                break;

            case 3:
                contact_number.setTypeface(face3);
                break;

            case 4:
                contact_number.setTypeface(face4);
                break;

            case 5:
                contact_number.setTypeface(face5);
                break;

            case 6:
                contact_number.setTypeface(face6);
                break;

            case 7:
                contact_number.setTypeface(face7);
                break;
            case 8:
                contact_number.setTypeface(face8);
                break;

            case 9:
                contact_number.setTypeface(face9);
                break;

        }


        // Same mapping for the message label, read from "msg_type_face_missed".
        switch (Shared.getInstance().getIntValueFromPreference("msg_type_face_missed", 0, Personlize_missed_call.this)) {
            case 0:

                break;

            case 1:
                message_textview.setTypeface(face1);
                break;

            case 2:
                message_textview.setTypeface(face2);
                break;

            case 3:
                message_textview.setTypeface(face3);
                break;

            case 4:
                message_textview.setTypeface(face4);
                break;

            case 5:
                message_textview.setTypeface(face5);
                break;

            case 6:
                message_textview.setTypeface(face6);
                break;

            case 7:
                message_textview.setTypeface(face7);
                break;
            case 8:
                message_textview.setTypeface(face8);
                break;

            case 9:
                message_textview.setTypeface(face9);
                break;

        }

        // Same mapping for the time label, read from "time_type_face_missed".
        switch (Shared.getInstance().getIntValueFromPreference("time_type_face_missed", 0, Personlize_missed_call.this)) {
            case 0:

                break;

            case 1:
                time_textview.setTypeface(face1);
                break;

            case 2:
                time_textview.setTypeface(face2);
                break;

            case 3:
                time_textview.setTypeface(face3);
                break;

            case 4:
                time_textview.setTypeface(face4);
                break;

            case 5:
                time_textview.setTypeface(face5);
                break;

            case 6:
                time_textview.setTypeface(face6);
                break;

            case 7:
                time_textview.setTypeface(face7);
                break;
            case 8:
                time_textview.setTypeface(face8);
                break;

            case 9:
                time_textview.setTypeface(face9);
                break;

        }
    }


    /**
     * Loads each font once per activity creation from the app's assets folder. createFromAsset
     * throws if a path is not found, so these file names must match the asset files exactly.
     */
    private void set_Font_style() {
        face1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");
        face2 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_BoldItalic.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBold.ttf");
        face4 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBoldItalic.ttf");
        face5 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Italic.ttf");
        face6 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Light.ttf");
        face7 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_LightItalic.ttf");
        face8 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");
        face9 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        face10 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");

    }


    /**
     * First-level menu for one label. The title names the label, and the three flags mark name,
     * number or message, with all false meaning time. Each of its three options forwards the same
     * flags to the size, color or typeface dialog and then dismisses this menu, leaving only the
     * new dialog open.
     */
    private void showCustom_Dialoug(String title, Boolean contact_name1, Boolean contact_num1, Boolean message1) {
        final Dialog dialog = new Dialog(Personlize_missed_call.this);
        // Opening this menu counts as having seen the guideline, so onCreate skips the hint on
        // later launches.
        Shared.getInstance().saveBooleanToPreferences("guidline_missed", true, Personlize_missed_call.this);

        try {
            // Clears the default window background so the custom layout's own shape shows. If this
            // fails, the exception is ignored and the dialog keeps the default background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        // Must precede setContentView, for the same reason as in onCreate.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);

        TextView titleText = dialog.findViewById(R.id.contact_name_or_num);
        TextView font_size = dialog.findViewById(R.id.font_size);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView font_type = dialog.findViewById(R.id.font_type);

        Button cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);


        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first true flag wins, checked in the order name, number, message; with all
                // three false, the time label is edited. Example: tapping the message label passes
                // (false, false, true), so this calls showCustom_Font_Dialoug(false, false, true).
                if (contact_name1)
                    showCustom_Font_Dialoug(true, false, false);
                else if (contact_num1)
                    showCustom_Font_Dialoug(false, true, false);
                else if (message1)
                    showCustom_Font_Dialoug(false, false, true);
                else
                    showCustom_Font_Dialoug(false, false, false);
                dialog.dismiss();
            }
        });

        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the picker opens, currentColor is set to the label's saved color (white
                // if never saved), so the picker starts at what the user sees. The leading true is
                // supportsAlpha, which lets the picker edit transparency as well.
                if (contact_name1) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("name_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this);
                    colorDialog(true, true, false, false);
                } else if (contact_num1) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("number_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this);
                    colorDialog(true, false, true, false);
                } else if (message1) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("msg_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this);
                    colorDialog(true, false, false, true);
                } else {
                    currentColor = Shared.getInstance().getIntValueFromPreference("time_text_color_missed", ContextCompat.getColor(Personlize_missed_call.this, R.color.white), Personlize_missed_call.this);
                    colorDialog(true, false, false, false);
                }
                dialog.dismiss();
            }
        });


        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title passed on here is shown at the top of the typeface dialog.
                if (contact_name1)
                    showCustom_Font_Style_Dialoug("Contact Name", true, false, false);
                else if (contact_num1)
                    showCustom_Font_Style_Dialoug("Contact Number", false, true, false);
                else if (message1)
                    showCustom_Font_Style_Dialoug("Message", false, false, true);
                else
                    showCustom_Font_Style_Dialoug("Time", false, false, false);
                dialog.dismiss();
            }
        });
        // The title is set after the listeners are wired but before show, so it is in place when
        // the menu appears.
        titleText.setText(title);
        dialog.show();
    }

    /**
     * Opens the color picker seeded with currentColor. On OK, the chosen ARGB value colors the
     * selected label and is saved under that label's key; Cancel changes nothing.
     */
    private void colorDialog(boolean supportsAlpha, Boolean contact_name1, Boolean contact_num1, Boolean message1) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(Personlize_missed_call.this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Keeps the field in step with the last pick, although font_color reloads it from
                // preferences before the next picker opens.
                currentColor = color;
                if (contact_name1) {
                    contact_name_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("name_text_color_missed", color, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("number_text_color_missed", color, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("msg_text_color_missed", color, Personlize_missed_call.this);
                } else {
                    time_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("time_text_color_missed", color, Personlize_missed_call.this);
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });

        dialog.show();
    }

    /**
     * Shows a seek bar whose position is the selected label's text size. Every movement resizes
     * the live label and saves the value at once, so there is no confirm step.
     */
    private void showCustom_Font_Dialoug(Boolean contact_name, Boolean contact_num, final Boolean message) {
        final Dialog dialog = new Dialog(Personlize_missed_call.this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);
        SeekBar font_size_seekbar = dialog.findViewById(R.id.font_size_seekbar);

        // The bar is seeded from the same keys and defaults as getting_prefrene. setProgress runs
        // before the listener is attached, so seeding does not trigger a save. SeekBar clamps any
        // stored value that falls outside its range.
        if (contact_name)
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_name_missed", 20, Personlize_missed_call.this));
        else if (contact_num)
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_number_missed", 20, Personlize_missed_call.this));
        else if (message)
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_missed", 20, Personlize_missed_call.this));
        else
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_time_missed", 15, Personlize_missed_call.this));

        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // i is the new progress and is used directly as the size; for example, dragging to
                // 32 sets the label to 32 and stores 32. b is ignored, so changes made in code are
                // saved the same way as drags.
                if (contact_name) {
                    contact_name_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_name_missed", i, Personlize_missed_call.this);
                } else if (contact_num) {
                    contact_number.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_number_missed", i, Personlize_missed_call.this);
                } else if (message) {
                    message_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_msg_missed", i, Personlize_missed_call.this);
                } else {
                    time_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_time_missed", i, Personlize_missed_call.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sizes are already saved while dragging, so this button only closes the dialog.
        Button cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists nine samples, each drawn in its own typeface so the user can compare them. Tapping one
     * applies that face to the selected label and saves its index. The dialog stays open, so
     * several faces can be tried in turn.
     */
    private void showCustom_Font_Style_Dialoug(String title, Boolean contact_name1, Boolean contact_num1, Boolean message1) {
        final Dialog dialog = new Dialog(Personlize_missed_call.this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);


        TextView titleText = dialog.findViewById(R.id.contact_name_or_num);
        TextView style1 = dialog.findViewById(R.id.style1);
        TextView style2 = dialog.findViewById(R.id.style2);
        TextView style3 = dialog.findViewById(R.id.style3);
        TextView style4 = dialog.findViewById(R.id.style4);
        TextView style5 = dialog.findViewById(R.id.style5);
        TextView style6 = dialog.findViewById(R.id.style6);
        TextView style7 = dialog.findViewById(R.id.style7);
        TextView style8 = dialog.findViewById(R.id.style8);
        TextView style9 = dialog.findViewById(R.id.style9);

        // Sample n gets faceN, matching the index that sample's handler saves and the mapping in
        // apply_font_style.
        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);
        style9.setTypeface(face9);

        titleText.setText(title);

        style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply_font_style switches on the saved index (1 here) at the next launch. The
                // face set here and the index saved must name the same font, or the restored look
                // would differ from the one picked.
                if (contact_name1) {
                    contact_name_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 1, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 1, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 1, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 1, Personlize_missed_call.this);
                }

            }
        });

        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 2, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 2, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 2, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 2, Personlize_missed_call.this);
                }

            }
        });

        style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 3, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 3, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 3, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 3, Personlize_missed_call.this);
                }
            }
        });

        style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 4, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 4, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 4, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 4, Personlize_missed_call.this);
                }
            }
        });

        style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 5, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 5, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 5, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 5, Personlize_missed_call.this);
                }

            }
        });
        style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 6, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 6, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 6, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 6, Personlize_missed_call.this);
                }

            }
        });

        style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 7, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 7, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 7, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 7, Personlize_missed_call.this);
                }
            }
        });

        style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 8, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 8, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 8, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 8, Personlize_missed_call.this);
                }
            }
        });

        // Last sample; 9 is the highest index apply_font_style restores.
        style9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (contact_name1) {
                    contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed", 9, Personlize_missed_call.this);
                } else if (contact_num1) {
                    contact_number.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed", 9, Personlize_missed_call.this);
                } else if (message1) {
                    message_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed", 9, Personlize_missed_call.this);
                } else {
                    time_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed", 9, Personlize_missed_call.this);
                }
            }
        });


        // Each tap has already saved its pick, so closing only dismisses the dialog.
        Button cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Routes taps by view id. The four labels, wired only in editing mode, open the menu with
     * their title and flags. Reply and close, wired only in from_service mode, leave the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_name:
                showCustom_Dialoug("Contact Name", true, false, false);
                break;

            case R.id.contact_number:
                showCustom_Dialoug("Contact Number", false, true, false);
                break;

            case R.id.message_textview:
                showCustom_Dialoug("Message", false, false, true);
                break;

            case R.id.time_textview:
                showCustom_Dialoug("Time", false, false, false);
                break;

            case R.id.reply:
                try {
                    // Opens the dialer prefilled with the shown number through a tel: URI rather
                    // than placing the call, then closes this screen. If no app handles the intent
                    // or anything else fails, the screen still closes.
                    String number = contact_number.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number));
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    finish();
                } catch (Exception e) {
                    finish();
                }
                break;

            // Closes the screen without any other action; nothing is saved here because edits are
            // stored as they are made.
            case R.id.close_act:
                finish();
                break;
        }
    }
}
