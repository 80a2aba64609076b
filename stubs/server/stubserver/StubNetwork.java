// Stand-in for the device's network, used by the launcher and the tests: every https URL the app
// opens (Volley and Glide; all its hosts are fake example hosts) is sent to the local ApiServer on
// 127.0.0.1 with path and query kept. Other protocols are left to the JDK (the app uses none).
package stubserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public final class StubNetwork {
    private static boolean installed;

    /**
     * Starts the server if needed and installs the https redirect, once per JVM. A second call, or
     * a call from a second class loader (the JVM allows only one factory), is harmless.
     */
    public static synchronized void install() {
        ApiServer.start();
        if (installed) return;
        try {
            URL.setURLStreamHandlerFactory(new Factory());
        } catch (Error alreadySet) {
            // A factory is already set: ours from another class loader is fine, checked below.
        }
        try {
            URL probe = new URL("https://probe.example/");
            if (!"127.0.0.1".equals(probe.openConnection().getURL().getHost()))
                throw new IllegalStateException("another URLStreamHandlerFactory is installed; https would leave this machine");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        installed = true;
    }

    /** The local address a URL is served from: same path and query, host 127.0.0.1 and the stub port. */
    static URL local(URL u) throws IOException {
        String port = System.getProperty(ApiServer.PORT_PROPERTY);
        if (port == null) throw new IOException("stub API server not started");
        return new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile());
    }

    static final class Factory implements URLStreamHandlerFactory {
        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            return "https".equals(protocol) ? new Handler() : null;   // null: the JDK serves the others
        }
    }

    static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return local(u).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy ignored) throws IOException {
            return local(u).openConnection(Proxy.NO_PROXY);
        }
    }

    private StubNetwork() { }
}
