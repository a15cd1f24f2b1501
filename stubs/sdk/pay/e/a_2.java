/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package sdk.pay.e;

import java.math.BigInteger;
import java.security.MessageDigest;

public class a_2 {
    /** MD5 hex of the text. */
    public static String a(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
