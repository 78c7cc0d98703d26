/*
 * Handles incoming SMS broadcasts by decoding every PDU in the intent and joining the bodies into
 * one text. It resolves the sender's number to a contact name and stores all three values in
 * static fields. When the text_msg preference is on (default true), it then opens the personalised
 * message screen.
 */
package com.valrodex.solutions.full.screen.caller.id.Broadcast_Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;

import com.valrodex.solutions.full.screen.caller.id.Personalization.Personlize_text_message;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;

public class Incomming_Text_msg_Reciever extends BroadcastReceiver {

    /**
     * Reset to empty at the start of each broadcast and then overwritten, so it holds only the
     * most recent text; the sender fields are replaced the same way.
     */
    public static String message = "";
    public static String senderNum, senderName;
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        mContext = context;

        if (bundle != null) {
            try {
                // A long text arrives as several PDUs. Their bodies are joined in order, and
                // sender number and name come from the first PDU only.
                Object[] pdus = (Object[]) bundle.get("pdus");

                SmsMessage[] msgs = new SmsMessage[pdus.length];
                message = "";
                for (int i = 0; i < msgs.length; i++) {

                    // From Android M the createFromPdu overload that takes the bundle's "format"
                    // value is used; older releases only have the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                    } else {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }
                    if(i==0){
                        senderNum =  msgs[i].getDisplayOriginatingAddress();
                        senderName = getContactName(msgs[i].getDisplayOriginatingAddress());
                    }
                    message += msgs[i].getDisplayMessageBody();

                }

                if(Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.text_msg),true,context)) {
                    Intent mIntent = new Intent(context, Personlize_text_message.class);
                    mIntent.putExtra(context.getResources().getString(R.string.from_reciever), true);
                    // A receiver's context has no activity task, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, with the number URL-encoded, and
     * returns the first row's display name, or "Unknown" when no contact matches.
     */
    public String getContactName(String phone){

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));

        String projection[] = new String[]{ContactsContract.Contacts.DISPLAY_NAME};

        String contactName = "Unknown";
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

        if(cursor.getCount()>0){
            cursor.moveToFirst();
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        cursor.close();

        return contactName;
    }

}
