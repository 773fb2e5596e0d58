package com.norrovan.good.collecting.fuwushang.common.toolutil.nfc;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import java.io.IOException;

/**
 * Reads tags in the activity's reader mode and writes an NDEF URI record to the last tag seen.
 * writeTag answers with a code: 100 written, 101 read-only, 102 not NDEF, 103 too large,
 * 104 no NFC, 105 connection lost, 107 other error.
 */
public class NfcHelper {
    private NfcAdapter adapter;
    private NfcCallback callback;
    private Tag tag;

    /** The activity must implement NfcCallback; reader mode runs while it is resumed. */
    public void setCallback(Activity activity) {
        callback = (NfcCallback) activity;
        adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            adapter.enableReaderMode(activity, this::onTagDiscovered, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                    | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null);
        }
    }

    private void onTagDiscovered(Tag found) {
        tag = found;
        callback.onNfcDetected();
    }

    /** The tag's id in upper-case hex, or "" before a tag was seen. */
    public String getTagId() {
        if (tag == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : tag.getId()) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public String writeTag(String content) {
        if (adapter == null || !adapter.isEnabled()) {
            return "104";
        }
        if (tag == null) {
            return "105";
        }
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createUri(content)});
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef == null) {
                NdefFormatable formatable = NdefFormatable.get(tag);
                if (formatable == null) {
                    return "102";
                }
                formatable.connect();
                try {
                    formatable.format(message);
                } finally {
                    formatable.close();
                }
                return "100";
            }
            ndef.connect();
            try {
                if (!ndef.isWritable()) {
                    return "101";
                }
                if (message.toByteArray().length > ndef.getMaxSize()) {
                    return "103";
                }
                ndef.writeNdefMessage(message);
            } finally {
                ndef.close();
            }
            return "100";
        } catch (IOException e) {
            return "105";
        } catch (Exception e) {
            return "107";
        }
    }
}
