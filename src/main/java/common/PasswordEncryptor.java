package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        if (password == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((SALT + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
