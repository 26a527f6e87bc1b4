package info.dalmedor.navvp.sfile;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the app's decoder of its hidden values, which the first commit does not hold. It
 * decodes nothing: every value is refused with GeneralSecurityException.
 */
public class MCrypt {

    /**
     * Callers must catch GeneralSecurityException, because this body returns no value for any
     * input.
     */
    public static String decrypt(String text, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("MCrypt is a stand-in and decrypts nothing");
    }
}
