/*
 * Each start first promotes the service to the foreground with a low-importance notification
 * naming the caller. The first start only then inflates the incoming-call layout, styles it from
 * the saved theme, font and contact-photo settings, and adds it as a full-screen overlay window.
 * The caller's name and number are read from static fields on Incomming_call_reciever, so they
 * must be set before the service starts. The pick and cancel buttons act through a
 * TelecomManager-backed ITelephony; cancel also records that the call ended here and stops the
 * service. onDestroy removes the window and the notification.
 */
package com.valrodex.solutions.full.screen.caller.id.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrodex.solutions.full.screen.caller.id.Broadcast_Reciever.Incomming_call_reciever;
import com.valrodex.solutions.full.screen.caller.id.Interface.ITelephony;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

/**
 * Shows the styled incoming-call screen as a full-screen window over other apps while the phone
 * rings. The receiver stops it on OFFHOOK and IDLE.
 */
public class Incomming_Call_service extends Service implements View.OnClickListener {

    /**
     * This is the channel id for the foreground notification. The channel is created from API 26,
     * where every notification must belong to one.
     */
    private static final String CHANNEL_ID = "incomming_call";
    /**
     * This id is passed to startForeground, which requires a non-zero id.
     */
    private static final int NOTIFICATION_ID = 1;
    // Same files and order as Personlize_incomming_call.set_Font_style: stored value n uses
    // FONTS[n - 1].
    private static final String[] FONTS = {"fonts/OpenSans_Bold.ttf", "fonts/OpenSans_BoldItalic.ttf",
            "fonts/OpenSans_ExtraBold.ttf", "fonts/OpenSans_ExtraBoldItalic.ttf", "fonts/OpenSans_Italic.ttf",
            "fonts/OpenSans_Light.ttf", "fonts/OpenSans_LightItalic.ttf", "fonts/sun_valley _demo.ttf",
            "fonts/Raleway-Bold.ttf"};

    /**
     * Set when the window is added. onDestroy uses it only while call_view is non-null.
     */
    WindowManager windowManager;
    /**
     * Non-null from the moment the overlay is built until onDestroy removes it. It guards both
     * against adding the window twice and against removing it when it was never added.
     */
    View call_view;
    /**
     * Created together with the window, so a button click always finds it set.
     */
    ITelephony telephony;
    ImageView main_image, pick_call, cancel_call;
    LinearLayout num_layout;
    TextView contact_name_textview, contact_number;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, repeats included. Reusing the same id updates the notification with
        // the receiver's current name and number.
        start_foreground();
        // A second RINGING broadcast starts the service again; the window is added only once.
        if (call_view == null) {
            telephony = new Telecom_Telephony((TelecomManager) getSystemService(Context.TELECOM_SERVICE));
            show_call_window();
        }
        // If the process is killed, the system does not recreate the service, so no window
        // reappears for a call that may already be over.
        return START_NOT_STICKY;
    }

    private void start_foreground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound, on top of the ringtone.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // The title and text come from the same static fields the window shows.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Incomming_call_reciever.incomName)
                .setContentText(Incomming_call_reciever.incomNumber)
                .build());
    }

    private void show_call_window() {
        // Inflated with a null parent because the window manager hosts the view, not a view tree.
        // This is the same layout the incoming-call style screen uses, so the view ids match.
        call_view = LayoutInflater.from(this).inflate(R.layout.activity_personlize_incomming_call, null);

        main_image = call_view.findViewById(R.id.main_image);
        pick_call = call_view.findViewById(R.id.pick_call);
        cancel_call = call_view.findViewById(R.id.cancel_call);
        num_layout = call_view.findViewById(R.id.num_layout);
        contact_name_textview = call_view.findViewById(R.id.contact_name);
        contact_number = call_view.findViewById(R.id.contact_number);
        pick_call.setOnClickListener(this);
        cancel_call.setOnClickListener(this);

        // The text is set before apply_theme, which changes only size, colour, typeface and
        // images.
        contact_name_textview.setText(Incomming_call_reciever.incomName);
        contact_number.setText(Incomming_call_reciever.incomNumber);
        apply_theme();

        // From API 26, overlays from apps must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. Both need the draw-over-apps permission that Main_Act requests.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // MATCH_PARENT in both directions covers the whole screen. The flags show the window over
        // the lock screen, wake the screen, keep it on while the phone rings, and hide the status
        // bar.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The call screen becomes visible at this point.
        windowManager.addView(call_view, params);
    }

    // Same keys and defaults as Personlize_incomming_call, plus the contact's photo as saved by
    // Configure_Act.
    private void apply_theme() {
        // Kept in a local because it also serves as the contact picture when the contact is set to
        // the theme default.
        int theme_bg = Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this);
        main_image.setBackgroundResource(theme_bg);
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));
        pick_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_pick", R.mipmap.theme_1_pick, this));
        cancel_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_cancel", R.mipmap.theme_1_cancel, this));

        // Sizes are plain ints read as scaled pixels, which is setTextSize's default unit. The
        // size is 20 when nothing is stored.
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, this));
        int white = ContextCompat.getColor(this, R.color.white);
        // Colours are stored as packed ARGB ints. When nothing is stored, they fall back to the
        // white resource.
        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color", white, this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color", white, this));
        apply_font_style(contact_name_textview, "name_type_face");
        apply_font_style(contact_number, "number_type_face");

        // The photo settings are keyed by the caller's display name. Example: for "Ann Lee" the
        // keys are "Ann Leedefault" (use the theme picture), "Ann Lee" (has a photo) and "Ann
        // Leepath" (the photo URI). The default flag is checked first, so it wins when both are
        // true. With neither set, main_image keeps the layout's source.
        String name = Incomming_call_reciever.incomName;
        if (Shared.getInstance().getBooleanValueFromPreference(name + "default", false, this)) {
            main_image.setImageResource(theme_bg);
        } else if (Shared.getInstance().getBooleanValueFromPreference(name, false, this)) {
            String path = Shared.getInstance().getStringValueFromPreference(name + "path", "", this);
            // The image loads asynchronously. The launcher icon shows until it arrives, and a
            // one-tenth-size thumbnail may appear first.
            Glide.with(this)
                    .load(path)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .thumbnail(0.1f)
                    .into(main_image);
        }
    }

    // 0 keeps the layout's typeface.
    private void apply_font_style(TextView textView, String key) {
        // Example: a stored 3 selects FONTS[2], the ExtraBold file. Zero or any negative value
        // leaves the typeface as it is.
        int type_face = Shared.getInstance().getIntValueFromPreference(key, 0, this);
        if (type_face > 0) {
            textView.setTypeface(Typeface.createFromAsset(getAssets(), FONTS[type_face - 1]));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick_call:
                // Answering leaves the service running; the window goes away only when the service
                // is stopped.
                telephony.answerRingingCall();
                break;
            case R.id.cancel_call:
                // The boolean result, false when the request is refused, is not used here.
                telephony.endCall();
                // Tells the receiver's IDLE branch not to show the missed-call screen for this call.
                Shared.getInstance().saveBooleanToPreferences(getString(R.string.stop_from_service), true, this);
                // stopSelf leads to onDestroy, which removes the window and the notification.
                stopSelf();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Covers a destroy that comes before any window was added, when windowManager is still
        // null.
        if (call_view != null) {
            windowManager.removeView(call_view);
            call_view = null;
        }
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * ITelephony backed by TelecomManager. Without the needed permission the call is refused with a
     * SecurityException, which is treated as a failed request.
     */
    static class Telecom_Telephony implements ITelephony {

        private final TelecomManager telecomManager;

        Telecom_Telephony(TelecomManager telecomManager) {
            this.telecomManager = telecomManager;
        }

        @Override
        public boolean endCall() {
            try {
                return telecomManager.endCall();
            } catch (SecurityException e) {
                return false;
            }
        }

        @Override
        public void answerRingingCall() {
            try {
                // A refused request is swallowed, so answering without permission does nothing
                // visible.
                telecomManager.acceptRingingCall();
            } catch (SecurityException ignored) {
            }
        }

        @Override
        public void silenceRinger() {
            try {
                telecomManager.silenceRinger();
            } catch (SecurityException ignored) {
            }
        }
    }
}
