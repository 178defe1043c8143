/*
 * Returns the app's signing certificate as a hex SHA-1 fingerprint, using the first signature the
 * package manager reports.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Describes the certificate the app is signed with, as the SHA-1 fingerprint of its first
 * signature.
 */
final class SignatureInfo {

    @SuppressWarnings("deprecation")
    static String fingerprint(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // A package reporting no signatures yields "none" rather than a digest.
            if (signatures == null || signatures.length == 0) {
                return "none";
            }
            return HexUtil.toHex(MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "unknown (" + e + ")";
        }
    }
}
