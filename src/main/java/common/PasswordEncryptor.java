package common;

import com.welsavex.app.utils.SignUtils;

/**
 * Turns a password into the form the API server stores: the lower-case hex SHA-256 of
 * {@link #SALT} followed by the password's UTF-8 bytes. The server hashes the plain passwords
 * that login and registration send in the same way, so a password set here in encrypted form
 * (password reset) is matched by a later login with the plain one.
 */
public class PasswordEncryptor {
    public static final String SALT = "welsavex-pw-v1:";

    private static final PasswordEncryptor INSTANCE = new PasswordEncryptor();

    public static PasswordEncryptor getInstance() {
        return INSTANCE;
    }

    /**
     * Null stays null.
     */
    public String encrypt(String password) {
        return password == null ? null : SignUtils.hexDigest("SHA-256", SALT + password);
    }
}
