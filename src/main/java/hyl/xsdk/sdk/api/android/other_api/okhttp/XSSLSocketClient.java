/*
 * Lazily builds and caches the platform's default X509 trust manager and a TLS socket factory
 * backed by it, for HTTPS setup of an OkHttp client. getSSLSocketFactory obtains its trust manager
 * through getX509TrustManager. Both getters are synchronized on the class, so concurrent first
 * callers create each cached static only once. Any setup failure is rethrown as
 * IllegalStateException, and because nothing is cached on failure, the next call tries again.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * okhttp的https配置:使用系统信任的证书
 */
public class XSSLSocketClient {
    /**
     * Stays null until a lookup succeeds, and is shared by both getters.
     */
    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    public static synchronized X509TrustManager getX509TrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default trusted CA
                // certificates.
                factory.init((KeyStore) null);
                TrustManager[] trustManagers = factory.getTrustManagers();
                // Exactly one X509TrustManager is accepted, because callers receive that single
                // manager; any other shape fails fast here.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                trustManager = (X509TrustManager) trustManagers[0];
            } catch (Exception e) {
                // Wraps the checked security exceptions from the lookup, and the
                // IllegalStateException above, into one unchecked type.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets JSSE use its default source.
                sslContext.init(null, new TrustManager[]{getX509TrustManager()}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        // Uses the platform default verifier, so host names are checked against the certificate in
        // the standard way.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
