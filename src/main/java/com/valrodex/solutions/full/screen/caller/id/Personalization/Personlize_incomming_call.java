/*
 * Shows a full-screen preview of the incoming-call screen and lets the user restyle the contact
 * name and number on it, saving each choice immediately through the Shared preference helper.
 * onCreate finds the views and applies the saved background, button images, text sizes and
 * colours. It then loads nine asset fonts and applies the saved font index to each text. Tapping
 * the name or number opens a menu dialog with three options: a size slider, a colour picker or a
 * font list. Each of these writes straight into the preview views and into the same preference
 * keys that onCreate reads back on the next launch.
 */
package com.valrodex.solutions.full.screen.caller.id.Personalization;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements View.OnClickListener itself so one onClick serves both the name and number views,
 * while every dialog uses its own anonymous listeners.
 */
public class Personlize_incomming_call extends AppCompatActivity implements View.OnClickListener {

    AdView adView;
    ImageView main_image, pick_call, cancel_call;
    LinearLayout num_layout;
    TextView contact_number, contact_name_textview;
    String contact_name;
    /**
     * Holds the last colour read or chosen for a text. It starts as the saved name colour, is
     * reset to the target text's colour each time the picker opens, and becomes the picked colour
     * on OK.
     */
    private int currentColor = 0;
    /**
     * Filled by set_Font_style; face1 to face9 correspond to the indices 1 to 9 stored under the
     * name_type_face and number_type_face keys.
     */
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, face9, face10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_personlize_incomming_call);
        initilize_ads();
        // Views must be looked up before getting_prefrene and apply_font_style, since both write
        // into these fields.
        initilize_componenets();
        getting_prefrene();
        // Fonts are loaded before apply_font_style so the faces it hands to setTypeface are
        // already set rather than still null.
        set_Font_style();
        apply_font_style();
        // The guideline appears while this key is false or absent; opening the customise menu
        // stores true under it, so after that it stops appearing.
        if (!Shared.getInstance().getBooleanValueFromPreference("guidline", false, Personlize_incomming_call.this)) {
            showAlert_guidline();
        }
    }

    /**
     * Applies every saved look to the preview: backgrounds and button images come from stored
     * resource IDs, then sizes and colours follow. Each read has a fallback for when its key has
     * never been written.
     */
    private void getting_prefrene() {

        // Theme keys hold drawable resource IDs rather than names; when nothing is saved, the
        // first theme's background, number panel, pick and cancel images are used.
        int theme = Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, Personlize_incomming_call.this);
        main_image.setBackgroundResource(theme);

        theme = Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, Personlize_incomming_call.this);
        num_layout.setBackgroundResource(theme);

        theme = Shared.getInstance().getIntValueFromPreference("theme_call_pick", R.mipmap.theme_1_pick, Personlize_incomming_call.this);
        pick_call.setImageResource(theme);

        theme = Shared.getInstance().getIntValueFromPreference("theme_call_cancel", R.mipmap.theme_1_cancel, Personlize_incomming_call.this);
        cancel_call.setImageResource(theme);

        // Sizes are plain ints passed to setTextSize, which treats them as sp units. The default
        // of 20 is the same value the size slider starts from when nothing is saved.
        int size = Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, Personlize_incomming_call.this);
        contact_name_textview.setTextSize(size);

        size = Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, Personlize_incomming_call.this);
        contact_number.setTextSize(size);
        // White is the fallback for both text colours. currentColor keeps the name colour here,
        // though colorDialog re-reads the actual text colour before each pick.
        int white = ContextCompat.getColor(this, R.color.white);
        currentColor = Shared.getInstance().getIntValueFromPreference("name_text_color", white, Personlize_incomming_call.this);
        contact_name_textview.setTextColor(currentColor);
        int numberColor = Shared.getInstance().getIntValueFromPreference("number_text_color", white, Personlize_incomming_call.this);
        contact_number.setTextColor(numberColor);
    }

    private void initilize_ads() {

        // The listener shows the banner once an ad arrives and sets it GONE on failure, so a
        // failed request leaves no empty space in the layout.
        adView = this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    private void showAlert_guidline() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Guideline");
        // Being non-cancelable, the alert ignores back presses and outside taps, so only OK closes
        // it; the empty handler relies on the button's default dismissal.
        builder.setCancelable(false);

        builder.setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }


    private void initilize_componenets() {

        main_image = findViewById(R.id.main_image);
        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);
        num_layout = findViewById(R.id.num_layout);

        contact_number = findViewById(R.id.contact_number);
        contact_name_textview = findViewById(R.id.contact_name);
        // Only these two views get this listener, so onClick only ever sees their IDs.
        contact_name_textview.setOnClickListener(this);
        contact_number.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The Boolean passed on decides which text and which preference keys the later dialogs
        // touch: true for the name, false for the number.
        switch (id) {

            case R.id.contact_name:
                showCustom_Dialoug("Contact Name", true);
                break;

            case R.id.contact_number:
                showCustom_Dialoug("Contact Number", false);
                break;
        }
    }

    private void apply_font_style() {


        // The saved index picks one of face1 to face9. A value of 0, the default when nothing is
        // saved, or any value outside 1 to 9 matches no case and keeps the layout's own font. For
        // example, a stored 3 sets face3, the OpenSans ExtraBold file.
        int type_face = Shared.getInstance().getIntValueFromPreference("name_type_face", 0, Personlize_incomming_call.this);

        switch (type_face) {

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


        // Uses the same index-to-face mapping, read from the number's own key so the two texts
        // keep separate fonts.
        type_face = Shared.getInstance().getIntValueFromPreference("number_type_face", 0, Personlize_incomming_call.this);

        switch (type_face) {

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
    }

    private void set_Font_style() {
        // createFromAsset reads each file from the app's assets on every onCreate. The paths must
        // match the asset file names exactly, including the space inside the sun_valley name.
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
     * Builds the customise menu for one text. The title names that text, and contact_name, always
     * given a literal by onClick, routes every follow-up dialog to the name or the number.
     */
    private void showCustom_Dialoug(String title, final Boolean contact_name) {
        final Dialog dialog = new Dialog(this);
        // Opening this menu marks the guideline as seen, even before any option is chosen, so the
        // alert no longer appears on later launches.
        Shared.getInstance().saveBooleanToPreferences("guidline", true, this);

        try {
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame; the lookup is wrapped so any exception here just leaves
            // the default background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {

        }
        // As in onCreate, the no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);



        final TextView titleText;
        TextView font_size, font_type, font_color;
        Button cancel_dialoug;

        titleText = dialog.findViewById(R.id.contact_name_or_num);
        font_size = dialog.findViewById(R.id.font_size);
        font_color = dialog.findViewById(R.id.font_color);
        font_type = dialog.findViewById(R.id.font_type);
        cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Each option opens its follow-up dialog and then dismisses this menu, so the menu never
        // stays behind the dialog it opened.
        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    showCustom_Font_Dialoug(true);
                } else {
                    showCustom_Font_Dialoug(false);
                }
                dialog.dismiss();
            }
        });

        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {
                    // Alpha support is always requested from here; the second argument chooses
                    // between the name and the number.
                    colorDialog(true, true);
                } else {
                    colorDialog(true, false);
                }
                dialog.dismiss();

            }
        });
        // The font list receives the same title text so the user can see which text it will
        // change.
        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {
                    showCustom_Font_Style_Dialoug("Contact Name", true);
                } else {
                    showCustom_Font_Style_Dialoug("Contact Number", false);
                }
                dialog.dismiss();
            }
        });

        titleText.setText(title);
        dialog.show();
    }


    /**
     * Nothing changes until OK is pressed. onCancel is empty, so cancelling keeps both the shown
     * colour and the saved one.
     */
    private void colorDialog(boolean supportsAlpha, final Boolean contact_name) {

        // The picker opens at the current colour of the text it changes.
        currentColor = (contact_name ? contact_name_textview : contact_number).getCurrentTextColor();
        // With supportsAlpha true, the picker also lets the user set transparency, so the returned
        // int carries an alpha channel the user chose.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                // On OK the colour goes to the preview and into the key getting_prefrene reads.
                // For example, picking 0xFFFF0000 stores that int under name_text_color, and the
                // name is red on the next launch too.
                currentColor = color;
                if (contact_name) {

                    contact_name_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("name_text_color", color, Personlize_incomming_call.this);
                } else {

                    contact_number.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("number_text_color", color, Personlize_incomming_call.this);

                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {


            }
        });

        dialog.show();

    }

    /**
     * Sets the text size live with a slider: every move applies and saves at once. There is no
     * confirm step, and the cancel button only closes the dialog, keeping the last size.
     */
    private void showCustom_Font_Dialoug(final Boolean contact_name) {
        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {

        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);


        Button cancel_dialoug;
        SeekBar font_size_seekbar;
        font_size_seekbar = dialog.findViewById(R.id.font_size_seekbar);


        // Progress is seeded before the listener is attached, so loading the saved size does not
        // trigger a save. SeekBar clamps a saved value above the layout's maximum to that maximum.
        if (contact_name) {
            int fontSize = Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, Personlize_incomming_call.this);
            font_size_seekbar.setProgress(fontSize);
        } else {
            int fontSize = Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, Personlize_incomming_call.this);
            font_size_seekbar.setProgress(fontSize);
        }


        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // i is the slider progress. Dragging to 32 calls setTextSize(32), meaning 32 sp,
                // and stores 32 for getting_prefrene to reuse; progress 0 gives the text a size of
                // zero.
                if (contact_name) {
                    contact_name_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_name", i, Personlize_incomming_call.this);

                } else {
                    contact_number.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_number", i, Personlize_incomming_call.this);


                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Cancel closes the dialog without restoring the earlier size, because each change has
        // already been saved.
        cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows nine font samples. Tapping one applies and saves it at once, and the dialog stays open
     * so the user can try others until cancel closes it.
     */
    private void showCustom_Font_Style_Dialoug(String title, final Boolean contact_name) {
        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {

        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);

        final TextView titleText;
        final TextView s_1, s_2, s_3, s_4, s_5, s_6, s_7, s_8, s_9;
        Button cancel_dialoug;

        titleText = dialog.findViewById(R.id.contact_name_or_num);
        s_1 = dialog.findViewById(R.id.style1);
        s_2 = dialog.findViewById(R.id.style2);
        s_3 = dialog.findViewById(R.id.style3);
        s_4 = dialog.findViewById(R.id.style4);
        s_5 = dialog.findViewById(R.id.style5);
        s_6 = dialog.findViewById(R.id.style6);
        s_7 = dialog.findViewById(R.id.style7);
        s_8 = dialog.findViewById(R.id.style8);
        s_9 = dialog.findViewById(R.id.style9);

        // Each sample is drawn in the face it stands for, so the list previews the fonts
        // themselves.
        s_1.setTypeface(face1);
        s_2.setTypeface(face2);
        s_3.setTypeface(face3);
        s_4.setTypeface(face4);
        s_5.setTypeface(face5);
        s_6.setTypeface(face6);
        s_7.setTypeface(face7);
        s_8.setTypeface(face8);
        s_9.setTypeface(face9);



        titleText.setText(title);
        // Each listener saves its own index, 1 to 9, under the name or number key.
        // apply_font_style maps the same numbers back to the same faces, so the numbers here and
        // there must stay in step.
        s_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 1, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 1, Personlize_incomming_call.this);
                }

            }
        });
        // Same pattern as the first sample, with index 2 and face2; the remaining listeners follow
        // up to index 9.
        s_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 2, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 2, Personlize_incomming_call.this);
                }


            }
        });
        s_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 3, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 3, Personlize_incomming_call.this);
                }


            }
        });
        s_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 4, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 4, Personlize_incomming_call.this);
                }

            }
        });
        s_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 5, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 5, Personlize_incomming_call.this);
                }


            }
        });
        s_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 6, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 6, Personlize_incomming_call.this);
                }

            }
        });
        s_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 7, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 7, Personlize_incomming_call.this);
                }

            }
        });
        s_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 8, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 8, Personlize_incomming_call.this);
                }

            }
        });
        s_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (contact_name) {

                    contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 9, Personlize_incomming_call.this);
                } else {
                    contact_number.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 9, Personlize_incomming_call.this);
                }

            }
        });

        // Cancel only closes the dialog; any font already tapped stays applied and saved.
        cancel_dialoug = dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
