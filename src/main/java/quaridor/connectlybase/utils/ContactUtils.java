/*
 * Connects the device contacts provider and contact files with the app's AttachmentMessage.Contact
 * model. Picked contacts and vCards become a name plus a map from phone-type label to number.
 * Other helpers list every stored number, index names by normalized number, test whether a number
 * is known, and launch the contact editor or dialer. Phone rows come from the ContactsContract
 * Phone table, where data1 is the number and data2 its type code, and every cursor opened is
 * closed before a normal return.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;

import ezvcard.property.Telephone;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUtils {
    /**
     * Throwing here stops even reflective construction, so the class only holds static methods.
     */
    private ContactUtils() {
        throw new AssertionError("No Instances.");
    }

    /**
     * Runs two queries: the picked URI for the contact id and display name, then the phone rows
     * filtered by that id. Returns null when either cursor is null, and a contact with a name but
     * no mobiles map when no phone rows match.
     */
    public static AttachmentMessage.Contact readContact(Context context, Uri uri) {
        AttachmentMessage.Contact contact = new AttachmentMessage.Contact();
        String[] projection = new String[]{"", "display_name"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(""));
            String name = cursor.getString(cursor.getColumnIndex("display_name"));
            cursor.close();
            contact.setName(name);
            projection = new String[]{"data1", "data2"};
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "" + id, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Keyed by phone-type label, so two numbers that map to the same label keep
                    // only the last one read.
                    HashMap<String, String> mobileList = new HashMap();
                    int phoneIndex = cursor.getColumnIndex("data1");
                    int typeIndex = cursor.getColumnIndex("data2");
                    do {
                        String phone = cursor.getString(phoneIndex);
                        mobileList.put(getPhoneTypeLabel(cursor.getInt(typeIndex)), phone);
                    } while (cursor.moveToNext());
                    contact.setMobiles(mobileList);
                }
                cursor.close();
            } else {
                contact = null;
            }
        } else {
            contact = null;
        }
        return contact;
    }

    public static String getPhoneTypeLabel(int type) {
        switch (type) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 12:
                return "";
            default:
                return "";
        }
    }


    /**
     * INSERT_OR_EDIT lets the user choose between creating a contact and adding to an existing
     * one. Phone extras are added only when both number and type are given. A number that lacks a
     * leading "+" but starts with "91" gets the prefix: "919800000000" becomes "+919800000000",
     * while "0980..." is left as is.
     */
    public static void openContactEditor(Context context, String DisplayName, String number, String type) {
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        intent.putExtra("name", DisplayName);
        if (!(number == null || type == null)) {
            if (!number.startsWith("+") && number.startsWith("91")) {
                number = "+" + number;
            }
            intent.putExtra("phone", number);
            intent.putExtra("phone_type", type);
        }
        context.startActivity(intent);
    }


    /**
     * Returns every number in the phone data table in cursor order, duplicates included, or an
     * immutable empty list when there are no rows. The finally block closes the cursor on both
     * returns and when an exception is thrown.
     */
    public static List<String> getPhoneNumbers(Context context) {
        String[] PROJECTION = new String[]{"data1"};
        Cursor phones = null;
        try {
            phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
            if (phones.moveToFirst()) {
                List<String> numbers = new ArrayList();
                int phoneNumberColumn = phones.getColumnIndex(PROJECTION[0]);
                do {
                    numbers.add(phones.getString(phoneNumberColumn));
                } while (phones.moveToNext());
                return numbers;
            }
            List<String> emptyList = Collections.emptyList();
            return emptyList;
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
    }

    /**
     * Builds a lookup from national number to display name. libphonenumber parses each raw number,
     * using countryCode as the default region for numbers written without "+", and keeps only
     * numbers it judges valid. The key drops the country code and formatting, so "+1 (202)
     * 555-0100" is keyed as "2025550100". Rows that fail to parse are skipped, and a later row
     * with the same national number overwrites the earlier name.
     */
    public static Map<String, String> getNamesByNormalizedNumber(Context context, String countryCode) {
        String[] PROJECTION = new String[]{"data1", "display_name"};
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "";
        }
        Cursor phones = null;
        try {
            phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
            if (phones.moveToFirst()) {
                Map<String, String> numberToName = new HashMap();
                int phoneNumberColumn = phones.getColumnIndex(PROJECTION[0]);
                int nameColumn = phones.getColumnIndex(PROJECTION[1]);
                com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
                do {
                    try {
                        com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phno = phoneUtil.parse(phones.getString(phoneNumberColumn), countryCode);
                        if (phoneUtil.isValidNumber(phno)) {
                            numberToName.put(String.valueOf(phno.getNationalNumber()), phones.getString(nameColumn));
                        }
                    } catch (NumberParseException e) {
                    }
                } while (phones.moveToNext());
                return numberToName;
            }
            Map<String, String> emptyMap = Collections.emptyMap();
            return emptyMap;
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
    }

    /**
     * Reads the whole URI as text and returns null if nothing could be read. Otherwise only the
     * first vCard is used. Each telephone is added once per type parameter, so a number typed both
     * cell and pref appears under "Mobile" and "Main", and a number with no type is not added. The
     * name comes from the formatted-name property.
     */
    public static AttachmentMessage.Contact readVCardContact(Context context, Uri uri) {
        String vCardText = readUriAsString(context, uri);
        AttachmentMessage.Contact contact;
        if (TextUtils.isEmpty(vCardText)) {
            contact = null;
        } else {
            contact = new AttachmentMessage.Contact();
            ezvcard.VCard vCard = ezvcard.Ezvcard.parse(vCardText).first();
            List<Telephone> telephones = vCard.getTelephoneNumbers();
            HashMap<String, String> mobileList = new HashMap<>();
            for (Telephone telephone : telephones) {
                for (ezvcard.parameter.TelephoneType telephoneType : telephone.getTypes()) {
                    mobileList.put(getVCardTypeLabel(telephoneType.getValue()), telephone.getText());
                }
            }
            contact.setName(vCard.getFormattedName().getValue());
            contact.setMobiles(mobileList);
        }
        return contact;
    }

    /**
     * Returns null for a null context or URI and when the stream cannot be opened. A read error
     * mid-stream returns whatever text was decoded before it, and a failure to close is only
     * logged.
     */
    public static String readUriAsString(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream is;
        try {
            is = resolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Read char by char, the bytes decoded as UTF-8
        StringBuffer buffer = new StringBuffer("");
        try {
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            while (true) {
                int c = reader.read();
                if (c == -1) {
                    break;
                }
                buffer.append((char) c);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            is.close();
        } catch (IOException e22) {
            e22.printStackTrace();
        }
        return new String(buffer);
    }

    /**
     * Matches type values exactly and case-sensitively; any value not listed, including one in a
     * different case, becomes "Other".
     */
    private static String getVCardTypeLabel(String type) {
        switch (type) {
            case "cell":
                return "Mobile";
            case "home":
                return "Home";
            case "pref":
                return "Main";
            case "work":
                return "Work";
            default:
                return "Other";
        }
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, so matching follows the contacts
     * provider's own number comparison. Uri.encode keeps characters such as "+" and "#" intact in
     * the path segment. Returns true only when the lookup returns a row, and the cursor is closed
     * on each path, including when moveToFirst throws.
     */
    public static boolean hasContactWithNumber(Context context, String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{"", "number", "display_name"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return true;
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Does nothing on devices without the telephony feature. ACTION_DIAL opens the dialer with the
     * number filled in and places no call; a failure to start it, such as no matching activity, is
     * logged and ignored.
     */
    public static void dialNumber(Context context, String phoneNumber) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            try {
                context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("" + phoneNumber)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
