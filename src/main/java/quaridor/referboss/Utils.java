/*
 * Hash and id helpers. MD5 returns the lowercase hex digest of a string, and getUniqueId hashes a
 * random UUID to give the 32-character hex id used by Candidate.
 */
package quaridor.referboss;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

class Utils {

    public static String MD5(String keyForEncryption) {
        byte[] bytesOfMessage;
        String key = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on systems with different defaults.
            bytesOfMessage = keyForEncryption.getBytes();
            byte[] thedigest = md.digest(bytesOfMessage);

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < thedigest.length; i++) {
                // the 0x100 bit keeps leading zeros, it is cut off by substring
                hexString.append(Integer.toHexString((0xFF & thedigest[i]) | 0x100).substring(1, 3));
            }

            key = hexString.toString();
        } catch (NoSuchAlgorithmException e1) {

        }
        // If the MD5 algorithm is unavailable, the empty catch leaves key unset, and the method
        // returns null.
        return key;
    }

    public static String getUniqueId() {
        return MD5(UUID.randomUUID().toString());
    }
}
