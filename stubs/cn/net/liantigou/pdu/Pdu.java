// Stand-in for the Pdu settings library (not served anywhere reachable): the app's settings, read
// from pdu.properties on the class path, each key a dotted path.
package cn.net.liantigou.pdu;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class Pdu {
    public static final Settings dp = new Settings();

    public static final class Settings extends Properties {
        private Settings() {
            try (InputStream in = Pdu.class.getResourceAsStream("/pdu.properties")) {
                load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public String get(String path) {
            return getProperty(path);
        }
    }
}
