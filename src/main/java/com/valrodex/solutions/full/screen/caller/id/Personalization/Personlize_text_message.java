/*
 * A full-screen card for an incoming text message that also works as the editor for how that card
 * looks. onCreate reads a boolean extra from the launching intent. When it is set, the name,
 * number and body come from static fields of the SMS receiver, and the reply and close icons
 * respond to taps. When it is not set, the four text views respond to taps instead, so the user
 * can restyle each one. Size, color and typeface index for each text element live in shared
 * preferences through the Shared singleton; they are read at startup, and the dialogs write them
 * back the moment a choice is made, while also updating the visible view.
 */
package com.valrodex.solutions.full.screen.caller.id.Personalization;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Broadcast_Reciever.Incomming_Text_msg_Reciever;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Personlize_text_message extends AppCompatActivity implements View.OnClickListener {
    ImageView main_image;
    ImageView reply;
    ImageView close_act;
    TextView contact_name_textview;
    TextView contact_number;
    TextView message_textview;
    LinearLayout num_layout;
    TextView time_textview;
    /**
     * Stays false when the intent has no such extra or reading it throws. It chooses which
     * listeners initilize_componenets attaches and whether onCreate fills the views with sender
     * data.
     */
    Boolean from_reciever = false;
    AdView adView;
    /**
     * face1 to face9 line up with the stored typeface indices 1 to 9 that apply_font_style and the
     * style dialog use. They are null until set_Font_style runs.
     */
    Typeface face1;
    Typeface face2;
    Typeface face3;
    Typeface face4;
    Typeface face5;
    Typeface face6;
    Typeface face7;
    Typeface face8;
    Typeface face9;
    Typeface face10;

    /**
     * The starting color given to the color picker. The font_color handler loads it from the
     * element's stored color just before colorDialog opens, so the picker always starts at the
     * saved value.
     */
    private int currentColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws. The
        // full-screen flag hides the status bar for this card.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_personlize_text_message);
        try {
            // The extra's key is looked up from a string resource, so the sender must use the same
            // resource for its key. Any exception is swallowed and from_reciever keeps its default
            // of false, which means editing mode.
            from_reciever = getIntent().getBooleanExtra(getResources().getString(R.string.from_reciever),false);
        }
        catch (Exception e){
        }
        // Order matters here. from_reciever must be read before initilize_componenets, which uses
        // it to pick listeners. The views must be found before getting_prefrene and
        // apply_font_style touch them. set_Font_style must run before apply_font_style, or the
        // faces it assigns would still be null.
        initilize_ads();
        initilize_componenets();
        getting_prefrene();
        set_Font_style();
        apply_font_style();
        if(from_reciever) {
            // The sender number, name and body are static fields on the receiver class, so they
            // hold whatever the receiver last stored in them.
            contact_number.setText(Incomming_Text_msg_Reciever.senderNum);
            contact_name_textview.setText(Incomming_Text_msg_Reciever.senderName);
            // When the hide preference is true the body is blanked, so only the name, number and
            // time show.
            if(!Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.hide_text_message),false,this))
            message_textview.setText(Incomming_Text_msg_Reciever.message);
            else
                message_textview.setText("");
            // The per-contact keys are built from the displayed name text. For a contact shown as
            // "Home", "Homedefault" true puts the theme background resource into the image view;
            // otherwise "Home" true loads the file path stored under "Homepath". If neither is
            // true, the image view only has the background set in getting_prefrene.
            if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString()+"default", false, this)) {
                main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));

            } else if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString(), false, this)) {
                // Glide shows the launcher icon as a placeholder, loads a thumbnail at 10% size
                // first, then center-crops the full image into the view.
                Glide.with(this)
                        .load(Shared.getInstance().getStringValueFromPreference(contact_name_textview.getText().toString() + "path", "", this))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(main_image);
            }
        }

        // The guideline alert appears only in editing mode and only until "guidline_message" is
        // saved. That happens when showCustom_Dialoug first opens, not when OK is pressed, so
        // dismissing the alert alone shows it again on the next launch.
        if(!from_reciever && !Shared.getInstance().getBooleanValueFromPreference("guidline_message",false,this))
            showAlert_guidline();
    }

    /**
     * The ad view's visibility follows the load result: visible once an ad loads, gone if loading
     * fails, so a failed ad takes no space.
     */
    private void initilize_ads() {
        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
     * Applies the saved look at startup. Both backgrounds come from theme resource ids stored as
     * ints. Text sizes default to 20, or 15 for time, and are passed to setTextSize(float), which
     * reads them as sp. Colors default to white. These defaults must stay equal to the ones in
     * showCustom_Font_Dialoug and the font_color handler, or the dialogs would start from a
     * different value than the one on screen.
     */
    private void getting_prefrene() {
        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));

        // The key suffix "_text_msg" keeps these settings apart from other screens' settings with
        // similar names.
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name_text_msg", 20, Personlize_text_message.this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number_text_msg", 20, Personlize_text_message.this));
        message_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_text_msg", 20, Personlize_text_message.this));
        time_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_time_text_msg", 15, Personlize_text_message.this));

        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this));
        message_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("msg_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this));
        time_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("time_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this));

    }

    /**
     * Not cancelable, so back or an outside tap can't dismiss it. The OK handler is empty;
     * pressing it just closes the alert.
     */
    private void showAlert_guidline() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Guideline");
        alert.setCancelable(false);

        alert
                .setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        {
            alert.show();
        }
    }

    /**
     * Finds every view and splits the listeners by mode. In editing mode only the four text views
     * respond. In receiver mode only reply and close respond, so a user reading a message can't
     * open the style dialogs.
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
        if(!from_reciever) {
            contact_name_textview.setOnClickListener(this);
            contact_number.setOnClickListener(this);
            message_textview.setOnClickListener(this);
            time_textview.setOnClickListener(this);
        }
        if(from_reciever) {
            reply.setOnClickListener(this);
            close_act.setOnClickListener(this);
        }
        Date timeNow = new Date();
        // df gives 12-hour time and df24 gives 24-hour time. For 14:05, df gives "02.05 PM" and
        // df24 gives "14.05". The time is formatted once here and is not refreshed while the
        // screen is open.
        SimpleDateFormat df = new SimpleDateFormat("hh.mm aa");
        SimpleDateFormat df24 =new SimpleDateFormat("HH.mm");
        String formattedDate = df.format(timeNow);
        String formattedDate24 = df24.format(timeNow);
        // When the 24-hour preference is set, the HH pattern from df24 is shown; otherwise the
        // 12-hour pattern with the AM/PM marker is shown.
        if(Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.twenty_four_time_formate_pref),false,this))
        {
            time_textview.setText(formattedDate24);
        }
        else
        {
            time_textview.setText(formattedDate);

        }

    }

    /**
     * Each of the four switches reads a stored index with default 0. Values 1 to 9 assign face1 to
     * face9. 0 or any other value matches no case and leaves the layout's typeface in place. For
     * example, a stored "msg_type_face_text_msg" of 5 gives the message view face5.
     */
    private void apply_font_style() {
        switch (Shared.getInstance().getIntValueFromPreference("name_type_face_text_msg", 0, this)) {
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
        // Same index-to-face mapping as above, for the number view.
        switch (Shared.getInstance().getIntValueFromPreference("number_type_face_text_msg", 0, this)) {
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
        // Same mapping for the message body view.
        switch (Shared.getInstance().getIntValueFromPreference("msg_type_face_text_msg", 0, this)) {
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
        // Same mapping for the time view.
        switch (Shared.getInstance().getIntValueFromPreference("time_type_face_text_msg", 0, this)) {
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
     * The chooser shown after tapping a text element. name is only the heading text. The first
     * true flag among contact_name, contact_num and message picks the element, and all false means
     * the time view. Each option opens the next dialog and then closes this one.
     */
    private void showCustom_Dialoug(String name, final Boolean contact_name, final Boolean contact_num, final Boolean message) {
        final Dialog dialog = new Dialog(this);
        // Saving this flag on first opening is what stops onCreate from showing the guideline
        // alert on later launches.
        Shared.getInstance().saveBooleanToPreferences("guidline_message",true,this);
        try {
            // A transparent window background lets the layout's own shape show. If getWindow
            // throws, the exception is swallowed and the dialog keeps its default background.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        // As with the activity, the no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);
        TextView contact_name_or_num = dialog.findViewById(R.id.contact_name_or_num);
        TextView font_size = dialog.findViewById(R.id.font_size);
        TextView font_color = dialog.findViewById(R.id.font_color);
        TextView font_type = dialog.findViewById(R.id.font_type);
        Button cancel = dialog.findViewById(R.id.cancel_dialoug);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Passes the element on as the same three flags. All false again means time, so the last
        // branch passes all false.
        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    showCustom_Font_Dialoug(true, false, false);
                } else if (contact_num) {
                    showCustom_Font_Dialoug(false, true, false);
                } else if (message) {
                    showCustom_Font_Dialoug(false, false, true);

                } else {
                    showCustom_Font_Dialoug(false, false, false);
                }
                dialog.dismiss();
            }
        });
        // Loads the element's saved color, white by default, into currentColor before the picker
        // opens. The first argument to colorDialog is supportsAlpha.
        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("name_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this);
                    colorDialog(true, true, false, false);
                } else if (contact_num) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("number_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this);
                    colorDialog(true, false, true, false);

                } else if (message) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("msg_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this);
                    colorDialog(true, false, false, true);

                } else {
                    currentColor = Shared.getInstance().getIntValueFromPreference("time_text_color_text_msg", getResources().getColor(R.color.white), Personlize_text_message.this);
                    colorDialog(true, false, false, false);
                }
                dialog.dismiss();
            }
        });
        // The label passed here becomes the heading of the style dialog.
        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    showCustom_Font_Style_Dialoug("Contact Name", true, false, false);
                } else if (contact_num) {
                    showCustom_Font_Style_Dialoug("Contact Number", false, true, false);

                } else if (message) {
                    showCustom_Font_Style_Dialoug("Message", false, false, true);

                } else {
                    showCustom_Font_Style_Dialoug("Time", false, false, false);
                }
                dialog.dismiss();
            }
        });
        contact_name_or_num.setText(name);
        dialog.show();
    }

    /**
     * On OK the chosen color is applied to the live view and saved under that element's key, the
     * same key getting_prefrene reads. With supportsAlpha true the picker lets the user set alpha,
     * and the int is saved as returned. Cancel leaves both the view and the preference unchanged.
     */
    private void colorDialog(boolean supportsAlpha, final Boolean contact_name, final Boolean contact_num, final Boolean message) {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                // Keeps the field in step with the latest choice, although the font_color handler
                // reloads it from preferences before every opening anyway.
                currentColor = color;
                if (contact_name) {
                    contact_name_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("name_text_color_text_msg", color, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("number_text_color_text_msg", color, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("msg_text_color_text_msg", color, Personlize_text_message.this);

                } else {
                    time_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("time_text_color_text_msg", color, Personlize_text_message.this);
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        colorPicker.show();

    }

    /**
     * The seek bar starts at the element's stored size, with the same defaults as
     * getting_prefrene. Every progress change is applied and saved at once, so there is no confirm
     * step, and Cancel only closes the dialog without undoing changes.
     */
    private void showCustom_Font_Dialoug(final Boolean contact_name, final Boolean contact_num, final Boolean message) {
        final Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);

        SeekBar font_size_seekbar = dialog.findViewById(R.id.font_size_seekbar);
        if (contact_name) {
            // setProgress runs before the listener is attached, so setting the starting value
            // doesn't trigger a save.
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_name_text_msg", 20, Personlize_text_message.this));
        } else if (contact_num) {
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_number_text_msg", 20, Personlize_text_message.this));

        } else if (message) {
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_text_msg", 20, Personlize_text_message.this));


        } else {
            font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_time_text_msg", 15, Personlize_text_message.this));

        }
        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is used directly as the sp size and stored as is. Moving the
                // bar to 24 calls setTextSize(24) and saves 24. fromUser is not checked, so any
                // progress change saves.
                if (contact_name) {
                    contact_name_textview.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_name_text_msg", progress, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_number_text_msg", progress, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_msg_text_msg", progress, Personlize_text_message.this);

                } else {
                    time_textview.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_time_text_msg", progress, Personlize_text_message.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Button cancel = dialog.findViewById(R.id.cancel_dialoug);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows nine previews, each drawn in its own typeface. Tapping preview N gives the chosen
     * element face N and stores N under that element's key, the same index apply_font_style maps
     * back on the next launch. The dialog stays open after a tap so the user can try several
     * styles; only Cancel closes it.
     */
    private void showCustom_Font_Style_Dialoug(String name, final Boolean contact_name, final Boolean contact_num, final Boolean message) {
        final Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);

        TextView contact_name_or_num = dialog.findViewById(R.id.contact_name_or_num);
        TextView style1 = dialog.findViewById(R.id.style1);
        TextView style2 = dialog.findViewById(R.id.style2);
        TextView style3 = dialog.findViewById(R.id.style3);
        TextView style4 = dialog.findViewById(R.id.style4);
        TextView style5 = dialog.findViewById(R.id.style5);
        TextView style6 = dialog.findViewById(R.id.style6);
        TextView style7 = dialog.findViewById(R.id.style7);
        TextView style8 = dialog.findViewById(R.id.style8);
        TextView style9 = dialog.findViewById(R.id.style9);
        // Each preview uses the same face its tap assigns, so what the user sees is what they get.
        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);
        style9.setTypeface(face9);
        contact_name_or_num.setText(name);
        // The stored number has to equal the face index applied. A mismatch would show one font
        // now and another after a restart.
        style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 1, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 1, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face1);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 1, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 1, Personlize_text_message.this);
                }
            }
        });
        // Preview 2 follows the same pattern: face2 and stored index 2.
        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 2, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 2, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 2, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 2, Personlize_text_message.this);
                }

            }
        });
        style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 3, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 3, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face3);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 3, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 3, Personlize_text_message.this);
                }

            }
        });
        style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 4, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 4, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face4);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 4, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 4, Personlize_text_message.this);
                }

            }
        });
        style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 5, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 5, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face5);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 5, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 5, Personlize_text_message.this);
                }

            }
        });
        style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 6, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 6, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face6);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 6, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 6, Personlize_text_message.this);
                }

            }
        });
        style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 7, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 7, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face7);

                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 7, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 7, Personlize_text_message.this);
                }

            }
        });
        style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 8, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 8, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 8, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 8, Personlize_text_message.this);
                }

            }
        });
        // The last preview stores 9, the highest index that apply_font_style maps.
        style9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact_name) {
                    contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg", 9, Personlize_text_message.this);

                } else if (contact_num) {
                    contact_number.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg", 9, Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg", 9, Personlize_text_message.this);
                } else {
                    time_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg", 9, Personlize_text_message.this);
                }

            }
        });
        // Choices are already saved when each preview is tapped, so Cancel only closes the dialog.
        Button cancel = dialog.findViewById(R.id.cancel_dialoug);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the ids whose listeners initilize_componenets attached for the current mode can
        // arrive here. The time view passes all-false flags, which every dialog treats as time.
        switch (v.getId()) {
            case R.id.contact_name:
                showCustom_Dialoug("Contact Name", true, false, false);
                break;
            case R.id.contact_number:
                showCustom_Dialoug("Contact Number", false, true, false);
                break;
            case R.id.time_textview:
                showCustom_Dialoug("Time", false, false, false);
                break;
            case R.id.message_textview:
                showCustom_Dialoug("Message", false, false, true);
                break;
            case R.id.reply:
                // An "smsto:" URI with ACTION_SENDTO opens a messaging app with the sender's
                // number filled in. The empty "sms_body" extra starts the draft blank. finish()
                // then closes this card so returning doesn't show it again.
                Uri uri = Uri.parse("smsto:" + Incomming_Text_msg_Reciever.senderNum);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", "");
                startActivity(it);
                finish();
                break;
            case R.id.close_act:
                // Closes the card without any other action.
                finish();
                break;
        }
    }
    /**
     * Loads the typefaces from the app's assets every time onCreate runs. Typeface.createFromAsset
     * throws if a named file is missing, which would stop onCreate.
     */
    private void set_Font_style() {
        face1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");
        face2 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_BoldItalic.ttf");
        face3 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBold.ttf");
        face4 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBoldItalic.ttf");
        face5 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Italic.ttf");
        face6 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Light.ttf");
        face7 =Typeface.createFromAsset(getAssets(), "fonts/OpenSans_LightItalic.ttf");
        face8 =Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");
        face9 =Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        face10 =Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");

    }
}
