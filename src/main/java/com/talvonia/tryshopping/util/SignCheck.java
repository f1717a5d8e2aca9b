/*
 * Compares the app's signing certificate fingerprint with two expected values. The constructors
 * compute the fingerprint once. They parse the first signer's certificate as X.509, hash its
 * encoded form with MD5 and write the digest as colon-separated uppercase hex. check returns false
 * when the fingerprint matches either the debug value or the release value, which the second
 * constructor can replace, and true otherwise.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import hyl.xsdk.sdk.api.android.utils.L;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignCheck {
    private String realCer = "39:D5:B4:F1:78:02:3C:82:FA:AC:F8:A0:28:7B:41:A5";
    private String debugCer = "D8:7E:59:29:F6:5E:AF:96:84:01:36:BD:91:DF:B0:83";
    private Context context;
    private String cer;
    public SignCheck(Context context) {
        this.context = context;
        cer = getCertificateFingerprint();
    }

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
        cer = getCertificateFingerprint();

    }
    public String getCertificateFingerprint() {
        PackageManager pm = context.getPackageManager();
        try {
            Signature[] signatures;
            // Above Android 9 (API 28) the signers come from SigningInfo; older versions read the
            // signatures field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            X509Certificate c = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(input);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] publicKey = messageDigest.digest(c.getEncoded());
            String hexString = byte2HexFormatted(publicKey);
            return hexString;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        // Integer.toHexString sign-extends negative bytes, so -1 gives ffffffff, which is cut to
        // its last two digits, FF; a single digit such as 5 is padded to 05. The length is taken
        // before padding, so at most one of the two adjustments applies.
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }
    /**
     * The sense is inverted: true means the fingerprint matched neither expected value.
     */
    public boolean check(){
        L.sdk("签名："+cer);
        if(cer.equals(debugCer) || cer.equals(realCer)){
            return false;
        }else {
            L.sdk("未给定真实的签名值");
            return true;
        }
    }
}
