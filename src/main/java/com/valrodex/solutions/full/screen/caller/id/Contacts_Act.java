/*
 * Lists the device's phone contacts so the user can pick one to configure. onCreate queries the
 * phone-number table sorted by display name, then LoadContact reads that cursor on a background
 * thread into selectUsers, one SelectUser per phone row, so a contact with two numbers appears
 * twice. onPostExecute closes the cursor, attaches Contacts_adapter and, on a tap, opens
 * Configure_Act with the name, number and list position. The search box sends each text change to
 * the adapter's filter. A guideline dialog appears after loading until Configure_Act has saved its
 * flag.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.valrodex.solutions.full.screen.caller.id.Adapter.Contacts_adapter;
import com.valrodex.solutions.full.screen.caller.id.Model.SelectUser;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class Contacts_Act extends AppCompatActivity {

    /**
     * phones is queried on the main thread in onCreate, then read and closed by LoadContact.
     */
    public Cursor phones, email;
    ListView listView;
    Contacts_adapter adapter;
    ContentResolver resolver;
    ArrayList<SelectUser> selectUsers;
    SearchView search_view;
    ProgressDialog progressDialog;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_);

        initilize_ads();

        selectUsers = new ArrayList<>();
        resolver = getContentResolver();
        listView = findViewById(R.id.mainlistview);
        search_view = findViewById(R.id.search_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Contacts.... Please wait....");
        // The dialog stays up until onPostExecute dismisses it.
        progressDialog.show();

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // The adapter is null until loading finishes. The exception is swallowed, so
                    // typing before then does nothing.
                    adapter.filterData(newText);
                } catch (Exception ignored) {

                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
        // The query needs the READ_CONTACTS permission. A null result is allowed for, since
        // LoadContact and onPostExecute check phones for null.
        phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        new LoadContact().execute();
    }

    private void initilize_ads() {
        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is shown only after an ad loads and is removed from the layout when loading
        // fails.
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
     * The task is an inner class so it can reach the activity's fields. The lint warning about
     * holding the activity is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadContact extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // An exception anywhere ends the loop, but rows already added to selectUsers are kept.
            try {
                if (phones != null) {
                    while (phones.moveToNext()) {
                        String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                        String image_uri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));


                        Bitmap bitmap = null;
                        // A bitmap is decoded only when the row has a thumbnail URI, and an
                        // IOException leaves it null. Configure_Act uses that null to fall back to
                        // the theme background.
                        if (thumb != null) {
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(thumb));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        SelectUser mSelectUser = new SelectUser();
                        mSelectUser.setThumb(bitmap);
                        mSelectUser.setName(name);
                        mSelectUser.setPhone(phoneNumber);
                        // The contact id is stored through setEmail.
                        mSelectUser.setEmail(id);
                        mSelectUser.setimage_uri(image_uri);

                        // Every entry starts unchecked.
                        mSelectUser.setCheckedBox(false);
                        selectUsers.add(mSelectUser);
                    }
                }

            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Returns at most the first five characters, for example "Jonathan" becomes "Jonat" and
         * "Ann" stays "Ann". A null argument throws.
         */
        public String firstfive(String str) {
            return str.length() >= 5 ? str.substring(0, 5) : str;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The row count is read before the cursor is closed on the next line. An empty contact
            // table only produces a toast and still gets an empty adapter.
            if (phones != null && phones.getCount() == 0) {
                Toast.makeText(Contacts_Act.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
            }
            if (phones != null) phones.close();
            adapter = new Contacts_adapter(selectUsers, Contacts_Act.this);
            listView.setAdapter(adapter);


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is passed on so that Configure_Act can look up the same entry
                    // in the adapter's static list.
                    SelectUser user = selectUsers.get(position);
                    Intent i = new Intent(Contacts_Act.this, Configure_Act.class);
                    i.putExtra("name", user.getName());
                    i.putExtra("number", user.getPhone());
                    i.putExtra("position", position);
                    startActivity(i);
                }
            });

            listView.setFastScrollEnabled(true);
            progressDialog.dismiss();
            progressDialog = null;

            // The flag is false until Configure_Act first opens, so the dialog shows after each
            // load until then.
            if (!Shared.getInstance().getBooleanValueFromPreference(Contacts_Act.this.getResources().getString(R.string.guidline_contacts), false, Contacts_Act.this)) {
                showAlert_guidline();
            }
        }
    }

    private void showAlert_guidline() {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Guideline");
            // Because the dialog cannot be cancelled, only the "Got it" button closes it.
            builder1.setCancelable(false);
            builder1.setMessage("You can click on Contact to change and upload HD photo for contacts");

            builder1.setPositiveButton(
                    "Got it",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This refreshes the rows when returning, for example from Configure_Act. Before the
            // first load the adapter is null and the exception is ignored.
            adapter.notifyDataSetInvalidated();
        }catch (Exception ignored){
        }
    }
}
