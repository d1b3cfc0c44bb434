/*
 * Checks whether a named installed package passes a package-name filter and carries the expected
 * signing certificate. isSignedByApp first tests the name, then reads the first signature from
 * PackageManager, parses it as an X.509 certificate and compares that certificate's signature
 * bytes with a fixed byte array. Any lookup or parse failure yields false.
 */
package com.garmerio.scamera.iutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class SignatureVerifier {

    /**
     * Compared against X509Certificate.getSignature(), which is the signature value inside the
     * signing certificate, not a hash of the whole certificate.
     */
    final static private byte[] expectedSignature = new byte[]
    {123,-120,-13,118,-75,-2,39,117,25,90,98,-20,-5,-78,21,-51,-44,-31,4,68,-43,-111,29,-118,-34,110,33,-19,-15,-27,-95,-48,98,-30,-96,108,9,37,-29,-90,-119,-72,66,-11,-105,44,-49,108,-73,71,-38,-108,-72,-125,-38,53,110,9,22,66,-87,74,85,-19,70,-124,-97,-39,-1,-62,59,76,40,33,95,-60,32,96,125,-24,-60,-9,123,46,91,33,-120,-91,110,-6,50,-108,-22,35,16,-54,-93,103,98,33,103,59,-32,-77,-103,-104,47,113,3,38,93,-4,-112,127,-32,-86,36,6,118,44,110,-18,-25,5,40,44,123,48,-71,-43,66,-118,-97,64,-68,4,-22,44,45,117,-47,-8,30,-20,89,79,-96,-79,117,-56,-52,-26,-46,-118,101,-56,-18,-12,-118,-96,74,-2,-99,-94,41,-77,-15,30,-12,52,35,85,116,-47,38,-114,48,70,-61,-5,-69,78,-87,-10,-61,30,-75,-13,-11,85,55,-63,115,-103,-25,-123,-116,80,104,-41,-108,-121,16,72,-80,52,45,-89,102,-15,10,-72,120,70,67,-122,62,-29,42,71,-18,123,-124,48,-34,66,109,-90,29,81,-3,69,-59,108,-108,-98,-51,-112,-101,0,-32,107,-4,114,8,-101,-44,-93,-44,-59,-12,121,-103,87,-84,116};

    private static boolean signatureMatches(byte[] packageSignatureBytes, byte[] compareBytes) {
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final InputStream stream = new ByteArrayInputStream(packageSignatureBytes);
            final X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
            // Arrays.equals requires the same length and the same byte at every index.
            return Arrays.equals(compareBytes, cert.getSignature());
        } catch (CertificateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSignedByApp(Context context, String origin) {
        if (origin == null) {
            return false;
        }
        // The name check is a substring test, so any package whose name contains the fixed string
        // goes on to the certificate comparison.
        if (!origin.contains("com.garmerio.scamera")) {
            return false;
        } else {
            try {
                // GET_SIGNATURES fills packageInfo.signatures; only the first entry is checked, so
                // any further signers are ignored.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(origin, PackageManager.GET_SIGNATURES);
                Signature signature = packageInfo.signatures[0];
                return signatureMatches(signature.toByteArray(), expectedSignature);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
