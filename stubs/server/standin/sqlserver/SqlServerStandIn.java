// Stand-in for the company's SQL Server: starts and stops it. An H2 TCP server on this machine
// holds one in-memory database per database name, with the schema of schema.sql, and a driver
// registered with DriverManager answers the app's jTDS URLs with connections to it.
package standin.sqlserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Properties;
import java.util.stream.Collectors;

public final class SqlServerStandIn {
    // Shared by every class loader in the JVM (Robolectric loads its own copy of this class).
    private static final String PORT_PROPERTY = "standin.sqlserver.port";
    private static final String DBS_PROPERTY = "standin.sqlserver.dbs";
    private static final String SHUTDOWN_PASSWORD = "standin";

    // Per class loader: DriverManager only hands a caller a driver its own loader can see.
    private static StandInDriver driver;

    private SqlServerStandIn() {
    }

    /** Starts the server on 127.0.0.1:port and registers the driver; a second call does nothing. */
    public static synchronized void start(int port, String login, String password) throws SQLException {
        if (System.getProperty(PORT_PROPERTY) == null) {
            org.h2.tools.Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifNotExists",
                    "-tcpPassword", SHUTDOWN_PASSWORD).start();
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            System.setProperty(DBS_PROPERTY, "");
        }
        if (driver == null) {
            driver = new StandInDriver(login, password);
            DriverManager.registerDriver(driver);
            // A jTDS driver registered earlier would be asked first: move it behind the stand-in.
            for (Driver d : Collections.list(DriverManager.getDrivers())) {
                if (d.getClass().getName().equals("net.sourceforge.jtds.jdbc.Driver")) {
                    DriverManager.deregisterDriver(d);
                    DriverManager.registerDriver(d);
                }
            }
        }
    }

    /** Drops the databases, stops the server and takes the driver away. */
    public static synchronized void stop() throws SQLException {
        String port = System.getProperty(PORT_PROPERTY);
        if (port != null) {
            for (String db : System.getProperty(DBS_PROPERTY).split(",")) {
                if (!db.isEmpty()) {
                    try (Connection c = h2("127.0.0.1", port, db); Statement st = c.createStatement()) {
                        st.execute("SHUTDOWN");
                    }
                }
            }
            org.h2.tools.Server.shutdownTcpServer("tcp://127.0.0.1:" + port, SHUTDOWN_PASSWORD, true, false);
            System.clearProperty(PORT_PROPERTY);
            System.clearProperty(DBS_PROPERTY);
        }
        if (driver != null) {
            DriverManager.deregisterDriver(driver);
            driver = null;
        }
    }

    /** A plain connection to database db, for a test to put its own rows in. */
    public static Connection connection(String db) throws SQLException {
        return open("127.0.0.1", System.getProperty(PORT_PROPERTY), db);
    }

    /** Opens database db on the server, creating its schema on the first connection. */
    static Connection open(String host, String port, String db) throws SQLException {
        Connection c = h2(host, port, db);
        synchronized (SqlServerStandIn.class) {
            try (ResultSet rs = c.getMetaData().getTables(null, null, "MAS_USER", null)) {
                if (!rs.next()) {
                    try (Statement st = c.createStatement()) {
                        for (String sql : schema().split(";")) {
                            if (!sql.trim().isEmpty()) {
                                st.execute(sql);
                            }
                        }
                    }
                    String dbs = System.getProperty(DBS_PROPERTY, "");
                    System.setProperty(DBS_PROPERTY, dbs.isEmpty() ? db : dbs + "," + db);
                }
            }
        }
        return c;
    }

    private static Connection h2(String host, String port, String db) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "sa");
        p.setProperty("password", "");
        return new org.h2.Driver().connect("jdbc:h2:tcp://" + host + ":" + port + "/mem:" + db
                + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", p);
    }

    // schema.sql without its comment lines
    private static String schema() throws SQLException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                SqlServerStandIn.class.getResourceAsStream("schema.sql"), StandardCharsets.UTF_8))) {
            return r.lines().filter(l -> !l.trim().startsWith("--")).collect(Collectors.joining("\n"));
        } catch (java.io.IOException e) {
            throw new SQLException(e);
        }
    }
}
