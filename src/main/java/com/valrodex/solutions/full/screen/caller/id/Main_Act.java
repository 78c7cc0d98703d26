/*
 * Main screen. Each of its five buttons starts one screen, and each of its six switches shows and
 * writes one boolean setting in Shared's preferences file. A switch is first set from the stored
 * value, or from its default when nothing is stored, and only then gets its listener, so loading
 * the screen writes nothing back. Permissions are requested at the end of onCreate, after every
 * view is wired.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_incomming_call;
import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_missed_call;
import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_text_message;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

/**
 * Start screen: opens the theme, contact and style screens, and holds the on/off settings that
 * the receivers and popups read, each under its reader's key and with its reader's default.
 */
public class Main_Act extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_);

        findViewById(R.id.themes_btn).setOnClickListener(this);
        findViewById(R.id.contacts_btn).setOnClickListener(this);
        findViewById(R.id.incomming_call_btn).setOnClickListener(this);
        findViewById(R.id.missed_call_btn).setOnClickListener(this);
        findViewById(R.id.text_message_btn).setOnClickListener(this);

        // The four alert switches default to on; hiding message text and the 24-hour format
        // default to off. Example: on a fresh install, with nothing stored, the missed-call switch
        // shows checked and the hide-text switch shows unchecked.
        initilize_switch(R.id.incomming_call_switch, R.string.incomming_call, true);
        initilize_switch(R.id.unknown_call_switch, R.string.unknow_incomming_call, true);
        initilize_switch(R.id.missed_call_switch, R.string.missed_call, true);
        initilize_switch(R.id.text_msg_switch, R.string.text_msg, true);
        initilize_switch(R.id.hide_text_switch, R.string.hide_text_message, false);
        initilize_switch(R.id.time_format_switch, R.string.twenty_four_time_formate_pref, false);

        ask_permissions();
    }

    private void initilize_switch(int id, int key, boolean default_value) {
        // The key is the resource's string text, not its int id. It is resolved once and captured
        // by the listener below.
        final String pref_key = getString(key);
        Switch setting_switch = findViewById(id);
        // The checked state is set before the listener is attached, so this first setChecked does
        // not fire a save.
        setting_switch.setChecked(Shared.getInstance().getBooleanValueFromPreference(pref_key, default_value, this));
        setting_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Each toggle is saved at once through apply(), so any later read of the same key
                // sees the new value.
                Shared.getInstance().saveBooleanToPreferences(pref_key, checked, Main_Act.this);
            }
        });
    }

    /**
     * The receivers need the phone state, the caller's number, contacts and incoming texts; the
     * caller window needs call control and drawing over other apps; Configure_Act reads gallery
     * photos.
     */
    private void ask_permissions() {
        // Every runtime permission goes in one request with code 101. This class does not read the
        // results.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS}, 101);
        // Drawing over other apps is not a runtime permission. From API 23 it is granted on a
        // system settings page, which opens for this package only when it is not yet allowed.
        // Below API 23 no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    public void onClick(View view) {
        // Each button id opens its own screen. Any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.themes_btn:
                startActivity(new Intent(this, Themes_Act.class));
                break;
            case R.id.contacts_btn:
                startActivity(new Intent(this, Contacts_Act.class));
                break;
            case R.id.incomming_call_btn:
                startActivity(new Intent(this, Personlize_incomming_call.class));
                break;
            case R.id.missed_call_btn:
                startActivity(new Intent(this, Personlize_missed_call.class));
                break;
            case R.id.text_message_btn:
                startActivity(new Intent(this, Personlize_text_message.class));
                break;
        }
    }
}
