// Stands in for the HTTPS sites the security lab's network check reaches (SecurityAudit.checkNetwork): one small
// HTTPS server on 127.0.0.1 (JDK com.sun.net.httpserver) whose certificate, for 127.0.0.1, the JDK's keytool makes.
package stubs.backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start it with {@link #start()} and set the system property {@code assistant.tls} to the host it returns; every
 * path answers 204 over TLS. A device reaches it once it trusts {@link #certificate()}.
 */
public final class TlsHost {
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static HttpsServer server;
    private static X509Certificate certificate;

    private TlsHost() {}

    /** Starts the server once with a new key pair and certificate; returns "127.0.0.1:PORT". */
    public static synchronized String start() {
        try {
            if (server == null) {
                File store = File.createTempFile("tls-host", ".p12");
                store.delete();
                store.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "host", "-keyalg", "RSA", "-dname", "CN=TLS host stand-in", "-ext", "san=ip:127.0.0.1",
                        "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                        "-storepass", new String(PASSWORD)).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool made no certificate");
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), null, null);
                HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(context));
                s.createContext("/", ex -> {
                    ex.sendResponseHeaders(204, -1);
                    ex.close();
                });
                // Started from a daemon thread so its dispatcher thread is a daemon too: no JVM is kept alive.
                Thread starter = new Thread(s::start, "tls-host-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                certificate = (X509Certificate) keys.getCertificate("host");
                server = s;
            }
            return "127.0.0.1:" + server.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("TLS host stand-in could not start", e);
        }
    }

    /** The server's certificate (its own issuer). */
    public static X509Certificate certificate() {
        return certificate;
    }
}
