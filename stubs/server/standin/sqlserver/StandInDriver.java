// Stand-in for the company's SQL Server: the JDBC driver. It takes the app's jTDS URLs,
// jdbc:jtds:sqlserver://HOST[:PORT][/DB][;user=..;password=..], checks the SQL login like the
// server would, and hands back a connection to database DB on the stand-in's H2 server.
package standin.sqlserver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Parses a jTDS-style URL into host, port and database, and opens an H2 connection wrapped by
 * StandInConnection.
 */
final class StandInDriver implements Driver {
    private static final String PREFIX = "jdbc:jtds:sqlserver://";

    private final String login;
    private final String password;

    StandInDriver(String login, String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] parts = url.substring(PREFIX.length()).split(";");
        Properties p = new Properties();
        for (String key : info.stringPropertyNames()) {
            p.setProperty(key.toLowerCase(), info.getProperty(key));
        }
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                p.setProperty(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1));
            }
        }
        String user = p.getProperty("user", "");
        if (!user.equals(login) || !p.getProperty("password", "").equals(password)) {
            throw new SQLException("Login failed for user '" + user + "'.", "28000", 18456);
        }
        String server = parts[0].trim();
        // With no /DB this stub always uses master, whereas SQL Server uses the login's default
        // database.
        String db = "master";
        int slash = server.indexOf('/');
        if (slash >= 0) {
            db = server.substring(slash + 1);
            server = server.substring(0, slash);
        }
        String port = "1433";
        int colon = server.indexOf(':');
        if (colon >= 0) {
            port = server.substring(colon + 1);
            server = server.substring(0, colon);
        }
        return StandInConnection.wrap(SqlServerStandIn.open(server, port, db));
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        // Returns no property descriptions, unlike jTDS, which lists its connection properties.
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
