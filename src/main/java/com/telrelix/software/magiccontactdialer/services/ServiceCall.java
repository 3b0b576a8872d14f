/*
 * Handles each call that the telecom system gives to this in-call service. It stores the call and
 * this service in CallManager. It looks up the caller's display name and contact id in the
 * contacts provider, using the number from the call handle. It builds a photo URI from that id and
 * starts CallActivity with the name and photo as extras. When a call is removed, it passes null to
 * addCall and clears the stored service reference.
 */
package com.telrelix.software.magiccontactdialer.services;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.InCallService;
import android.util.Log;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;

import app.telecom.CallManager;

import internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ServiceCall extends InCallService {
    @Override
    public void onCallAdded(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        CallManager.INSTANCE.addCall(call);
        CallManager.inCallService = this;

        Log.d("Interaction", "CallActivity Start...");

        // Stays empty when no contact row matches, so the activity gets an empty name rather than
        // null.
        String nome = "";

        String[] projeccao = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };
        Uri handle = call.getDetails().getHandle();
        // A handle such as tel:5551234 becomes 5551234. A missing handle gives null, which
        // String.valueOf below turns into the text null.
        String number = handle != null ? StringsKt.removePrefix(handle.toString(), "tel:") : null;
        // The number is bound as an argument instead of being spliced into the selection
        Cursor nomeuser1 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projeccao, "data1 = ?", new String[]{ String.valueOf(number) }, null);
        // If the provider returns no cursor, count is null and checkNotNull throws, so the
        // activity is never started.
        Integer count = nomeuser1 != null ? Integer.valueOf(nomeuser1.getCount()) : null;
        Intrinsics.checkNotNull(count);
        int i = count.intValue();

        // Every matching row overwrites nome, so with several rows the last non-null display name
        // wins.
        for (int j = 0; j < i; ++j) {

            if (nomeuser1 != null) {
                nomeuser1.moveToPosition(j);
            }

            Integer nIndex = null;
            if (nomeuser1 != null) {
                nIndex = Integer.valueOf(nomeuser1.getColumnIndex( ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }

            if (nIndex != null && nomeuser1 != null) {
                String nomeindex = nomeuser1.getString(nIndex);
                if (nomeindex != null) {
                    nome = nomeindex;
                }
            }
        }
        if (nomeuser1 != null) {
            nomeuser1.close();
        }

        ContentResolver contentResolver = getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.getContentResolver()");

        Uri lookupHandle = call.getDetails().getHandle();
        String lookupNumber = lookupHandle != null ? StringsKt.removePrefix(lookupHandle.toString(), "tel:") : null;
        // PhoneLookup matches by phone-number equivalence rather than exact text, so it can find a
        // contact that the exact data1 match above missed. The number is URI-encoded because it
        // becomes a path segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(lookupNumber));
        String[] nContactColum = new String[]{ ContactsContract.PhoneLookup.DISPLAY_NAME,  ContactsContract.PhoneLookup._ID};
        Cursor lookup = getContentResolver().query(lookupUri, nContactColum, null, null, null);
        String contactId = "";
        if (lookup != null && lookup.moveToFirst()) {
            // The loop keeps the id from the last row, so with several matching contacts only the
            // last one is used.
            do {
                contactId = lookup.getString(lookup.getColumnIndex(ContactsContract.PhoneLookup._ID));
            } while(lookup.moveToNext());
        }
        if (lookup != null) {
            lookup.close();
        }

        Cursor feturePhoto = null;

        try {
            feturePhoto = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, "contact_id=" + contactId + " AND " + "mimetype" + "='" + "vnd.android.cursor.item/photo" + "'", null, null);
            if (feturePhoto != null) {
                feturePhoto.moveToFirst();
                feturePhoto.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String photo = "";
        if(!Intrinsics.areEqual(contactId, "")) {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
            Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(\n        \u2026tactId)\n                )");
            uri = Uri.withAppendedPath(uri, "photo");
            photo = uri.toString();
        }

        /* Start CallActivity */
        Intent callIntent3 = new Intent(this, CallActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(call.getDetails().getHandle())
                .putExtra("interaction", (String) null)
                .putExtra("contactName", nome).putExtra("contactPhoto", photo);
        // A service needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        startActivity(callIntent3);
    }

    @Override
    public void onCallRemoved(Call call) {
        // Once a call ends, this drops the shared call and service references held in CallManager.
        CallManager.INSTANCE.addCall(null);
        CallManager.inCallService = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
