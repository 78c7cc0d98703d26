/*
 * Tracks phone-state broadcasts to drive the caller screen and detect missed calls. On ringing it
 * resolves the caller's name and, if the incoming-call preference allows, starts
 * Incomming_Call_service; off-hook and idle stop that service. The static ring and callReceived
 * flags carry state from one broadcast to the next. A call that rang and reached idle without
 * going off-hook counts as missed and opens the missed-call screen. The from_outgoing_call
 * preference is cleared whenever the service is started or stopped.
 */
package com.valrodex.solutions.full.screen.caller.id.Broadcast_Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_missed_call;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Services.Incomming_Call_service;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

public class Incomming_call_reciever extends BroadcastReceiver {

    /**
     * Number and contact name from the latest phone-state broadcast, refreshed on each one
     * whatever the state.
     */
    public static String incomNumber, incomName;
    /**
     * ring marks that the current call rang, and callReceived marks that it was answered; both are
     * reset once the phone returns to idle.
     */
    public static Boolean ring = false, callReceived = false;
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            mContext = context;
            incomNumber = incomingNumber;
            incomName = getContactName(incomingNumber);

            if (phone_state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                ring = true;
                callReceived = false;

                if(Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string
                        .incomming_call),true,context)) {
                    // Callers with no contact match come back as "Unknown". For them the service
                    // starts only if the unknown-caller preference is also on (default true).
                    if (incomName.equalsIgnoreCase("Unknown")) {
                        if(Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string
                                .unknow_incomming_call),true,context)) {

                            Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false,
                                    context);
                            // From Android O an app in the background must use
                            // startForegroundService to start a service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(new Intent(context, Incomming_Call_service.class));
                            } else {
                                context.startService(new Intent(context, Incomming_Call_service.class));
                            }
                        }

                    } else {

                        Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false,
                                context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, Incomming_Call_service.class));
                        } else {
                            context.startService(new Intent(context, Incomming_Call_service.class));
                        }
                    }
                }
            }
            // Going off-hook after ringing means the call was answered, which rules out the
            // missed-call screen at idle.
            if (phone_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

                callReceived = true;
                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);
                context.stopService(new Intent(context, Incomming_Call_service.class));

            }

            if (phone_state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);
                context.stopService(new Intent(context, Incomming_Call_service.class));

                // The stop_from_service flag suppresses the missed-call screen once and is cleared
                // below after every idle. Example: RINGING then IDLE leaves ring true and
                // callReceived false, so the screen opens; RINGING, OFFHOOK, IDLE does not open
                // it.
                if (!Shared.getInstance().getBooleanValueFromPreference(context.getString(R.string.stop_from_service), false, context)) {

                    if (Shared.getInstance().getBooleanValueFromPreference(context.getString(R.string.missed_call), true, context)) {
                        if (ring && !callReceived) {

                            Intent mIntent = new Intent(context, Personlize_missed_call.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.putExtra("from_service", true);
                            context.startActivity(mIntent);

                        }
                    }
                }

                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.stop_from_service), false, context);
                callReceived = false;
                ring = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the same PhoneLookup query as the text receiver. Here a NullPointerException or
     * IllegalArgumentException while building or running the query, or any exception while reading
     * the cursor, yields "Unknown".
     */
    public String getContactName(String phone) {

        Uri uri;
        Cursor cursor;

        String contactName = "Unknown";

        // URI.
        try {
            uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));

            // String to Projection.
            String projection[] = new String[]{ContactsContract.Contacts.DISPLAY_NAME};

            // Querying the table ContactsContract.PhoneLookup to retrieve the contact Name.
            cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
        }catch (NullPointerException | IllegalArgumentException e){
            return contactName;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }else {
                contactName = "Unknown";
            }
        } catch (Exception ignored){

        } finally {
            // The cursor is closed in finally, so it is released even when reading it throws.
            if (cursor != null) cursor.close();
        }
        return contactName;
    }
}
