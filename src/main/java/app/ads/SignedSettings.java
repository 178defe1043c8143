/*
 * Adds tamper checks to a key-value store whose raw reads, writes and removals come from a
 * subclass. Each Masked value is stored plainly under its key, with an MD5 signature of
 * "key:value" under key + "_sig". Reading recomputes the signature; on a mismatch the value is
 * reset to the caller's default and re-signed, and the rejected value is kept under key +
 * "_invalid". Every signature-key lookup first moves any signature found under the
 * "_signaturePostFix" suffix to "_sig". The plain int, boolean and message-day accessors bypass
 * signing.
 */
package app.ads;

import com.privemex.flappyowlgame.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignedSettings implements SettingsStore {
    /**
     * Uses removeKey so that any signature key for the message-day entry is dropped as well.
     */
    public final synchronized void resetLastMessageDay() {
        removeKey(getString(R.string.prefKeyLastMessageOfTheDay));
    }
    /**
     * Removes the value, then the signature; migrateSignature may first copy a signature from the
     * old suffix to "_sig", which the second removeRaw then deletes.
     */
    @Override public final synchronized void removeKey(String name) {
        removeRaw(name);
        removeRaw(migrateSignature(name));
    }
    /**
     * Takes the same steps as removeKey.
     */
    @Override public final synchronized void remove(String name) {
        removeRaw(name);
        removeRaw(migrateSignature(name));
    }

    protected abstract String getString(int id);

    /**
     * Writes only when the key is absent, so a stored user choice survives repeated defaulting.
     */
    public final synchronized void setDefaultBoolean(int id, boolean value) {
        putBooleanIfAbsent(getString(id), value);
    }

    private synchronized void putBooleanIfAbsent(String name, boolean value) {
        if (!contains(name)) putBoolean(name, value);
    }

    /**
     * Stored unsigned, unlike the Masked values.
     */
    public final synchronized void setLastMessageDay(int value) {
        putInt(getString(R.string.prefKeyLastMessageOfTheDay), value);
    }

    public final synchronized void setBoolean(int id, boolean value) {
        putBoolean(getString(id), value);
    }

    private synchronized String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public final synchronized int getLastMessageDay() {
        return getInt(getString(R.string.prefKeyLastMessageOfTheDay), 0);
    }

    public final synchronized int getInt(String name) {
        return getInt(name, 0);
    }

    /**
     * The read, the addition and the write all happen under the instance lock; an absent key
     * yields 1, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    private synchronized int incrementValue(String name) {
        int value = getInt(name, 0);
        value++;
        putInt(name, value);
        return value;
    }

    public final synchronized int increment(String name) {
        return incrementValue(name);
    }


    public final synchronized boolean getBoolean(int id) {
        return readBooleanRes(id);
    }

    /**
     * Absent keys read as false.
     */
    private synchronized boolean readBooleanRes(int id) {
        return getBoolean(getString(id), false);
    }

    private synchronized boolean readBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Appends the result of SignatureUtil.sign(""), so this throws IllegalStateException until
     * SignatureUtil.salt is set, then hashes with MD5 into 32 lower-case hex characters. For
     * example, combineKeyValue("coins", 120) signs "coins:120" plus that suffix.
     */
    private static String signValue(String valueToSign) {
        final String secret = SignatureUtil.sign("");
        final String signedText = valueToSign + secret;

        byte[] signedBytes;
        try {
            signedBytes = signedText.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (Logger.debugEnabled) {
                Logger.error("PriveMex", "UTF-8 encoding not supported on this platform", e);
            }
            // Returns an error marker in place of a hash, which is then stored or compared like a
            // hash.
            return "&error=UTF8_Not_Available";
        }
        byte[] md5=null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.reset();
            msgDigest.update(signedBytes);
            md5 = msgDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        final String hex = toHex(md5);
        if (hex.length() != 32)
            throw new RuntimeException("computation" + ", l=" + hex.length());
        return hex;
    }
    private static String toHex(byte [] digest) {
        // byte array to hex string
        String returnVal = null;

        if ((digest != null) && (digest.length > 0)) {
            StringBuffer buf = new StringBuffer(digest.length * 2);

            String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

            for (int i=0; i < digest.length; i ++) {
                byte band = (byte) 0x0f;
                byte high = (byte) (digest[i] & 0xf0);
                byte low = (byte) (digest[i] & 0x0f);
                high = (byte) ((byte) (high >>> 4) & band);

                byte index = (byte) (high & band);
                buf.append(hexDigits[index]);
                index = (byte) (low & band);
                buf.append(hexDigits[index]);
            }
            returnVal = new String(buf);
        }
        return returnVal;
    }

    protected abstract void removeRaw(String name);

    /**
     * An absent key returns the default without checking any signature. On a mismatch with default
     * 0, a stored 999 is replaced by 0 with a fresh signature, 999 goes to name + "_invalid", and
     * 0 is returned. A rejected value equal to the default is not kept.
     */
    private final synchronized int getVerifiedInt(String name, int defaultValue) {
        if (contains(name)) {
            int stored = getInt(name, defaultValue);
            if (verifySignature(name, stored)) {
                return stored;
            } else {

                // Rewriting the key with the default first gives it a matching signature, so the
                // next read succeeds without another report.
                setVerifiedInt(name, defaultValue);
                if (stored != defaultValue) {
                    putInt(name + "_invalid", stored);
                }

                return defaultValue;
            }
        } else {
            return defaultValue;
        }

    }

    private final synchronized void setVerifiedInt(String name, int value) {
        putInt(name, value);
        storeSigned(name, value);
    }

    private final synchronized long getVerifiedLong(String name, long defaultValue) {
        if (contains(name)) {
            long stored = getLong(name, defaultValue);

            if (verifySignature(name, stored)) {
                return stored;
            } else {

                setVerifiedLong(name, defaultValue);
                if (stored != defaultValue) {
                    putLong(name + "_invalid", stored);
                }
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    private final synchronized void setVerifiedLong(String name, long value) {
        putLong(name, value);
        storeSigned(name, value);
    }

    private final synchronized boolean getVerifiedBoolean(String name, boolean defaultValue) {
        if (contains(name)) {

            final boolean stored = readBoolean(name);
            if (verifySignature(name, stored)) {
                return stored;
            } else {
                setVerifiedBoolean(name, defaultValue);
                if (stored != defaultValue) {
                    putBoolean(name + "_invalid", stored);
                }
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    private final synchronized void setVerifiedBoolean(String name, boolean value) {
        putBoolean(name, value);
        storeSigned(name, value);
    }

    /**
     * The float's text comes from Float.toString, so 1.5f signs "name:1.5", and reading back the
     * same float yields the same text.
     */
    private final synchronized float getVerifiedFloat(String name, float defaultValue) {
        if (contains(name)) {
            float value = getFloat(name, defaultValue);

            if (verifySignature(name, value)) {
                return value;
            } else {
                setVerifiedFloat(name, defaultValue);
                if (value != defaultValue) {
                    putFloat(name + "_invalid", value);
                }
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    private final synchronized void setVerifiedFloat(String name, float value) {
        putFloat(name, value);
        storeSigned(name, value);
    }

    private void storeSigned(String settingsKey, Object value) {
        putString(migrateSignature(settingsKey), signValue(combineKeyValue(settingsKey, value)));
    }

    /**
     * Including the key ties each signature to its key, so a signature copied from another key
     * does not verify.
     */
    private static String combineKeyValue(String key, Object value) {
        return key + ":" + value;
    }

    /**
     * Debug builds throw instead of repairing. Other builds log the key, namespace and value,
     * report a caught exception and return false, so the caller resets the value. The comparison
     * goes through migrateSignature, so even a read can write.
     */
    private boolean verifySignature(String name, Object value) {
        if (getString(migrateSignature(name), "").equals(signValue(combineKeyValue(name, value)))) {
            return true;
        } else {
            if (AppInfo.instance.debug) {
                throw new IllegalStateException("Invalid Settings signature for keyname " + name + ", val=" + value);
            }
            Logger.logMessage("Invalid Settings signature for " + name + " @ " + getNamespace() + "=" + value);

            CrashHandler.reportCaughtException(new RuntimeException("Invalid Settings signature for keyname " + name));

            return false;
        }
    }

    /**
     * Unwraps the default, verifies the stored value and wraps the result in a new MaskedInt; the
     * overloads below follow the same pattern.
     */
    @Override public final synchronized MaskedInt getValue(String key, MaskedInt defaultValue) {
        return new MaskedInt(getVerifiedInt(key, defaultValue.getValue()));
    }

    @Override public final synchronized void setValue(String key, MaskedInt value) {
        setVerifiedInt(key, value.getValue());
    }

    @Override public final synchronized MaskedLong getValue(String key, MaskedLong defaultValue) {
        return new MaskedLong(getVerifiedLong(key, defaultValue.getValue()));
    }

    @Override public final synchronized void setValue(String key, MaskedLong value) {
        setVerifiedLong(key, value.getValue());
    }

    @Override public final synchronized MaskedBoolean getValue(String key, MaskedBoolean defaultValue) {
        return new MaskedBoolean(getVerifiedBoolean(key, defaultValue.getValue()));
    }

    @Override public final synchronized void setValue(String key, MaskedBoolean value) {
        setVerifiedBoolean(key, value.getValue());
    }

    @Override public final synchronized MaskedFloat getValue(String key, MaskedFloat defaultValue) {
        return new MaskedFloat(getVerifiedFloat(key, defaultValue.getValue()));
    }

    @Override public final synchronized void setValue(String key, MaskedFloat value) {
        setVerifiedFloat(key, value.getValue());
    }

    /**
     * True only when both the value and its signature key exist; whether the signature is correct
     * is not checked.
     */
    @Override public final synchronized boolean isValid(String name) {
        return contains(name) && contains(migrateSignature(name));
    }

    // moves a signature stored under the old key suffix to the current signature key
    private String migrateSignature(String name) {
        // Called on every signed read, write and removal, so each key is moved lazily the first
        // time it is touched.
        final String signatureKey = name + "_sig";
        final String oldSignatureKey = name + "_signaturePostFix";

        if (contains(oldSignatureKey)) {
            putString(signatureKey, getStringOrEmpty(oldSignatureKey));
            // removeKey runs this migration once more on the old key's own name, and it recurses
            // only while keys with repeated suffixes exist.
            removeKey(oldSignatureKey);
        }

        return signatureKey;
    }

    /**
     * Used only in the invalid-signature log.
     */
    protected abstract String getNamespace();
}
