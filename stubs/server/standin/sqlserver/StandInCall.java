// Stand-in for the company's SQL Server: the CallableStatement for {? = call SP(?,...)} and
// {call SP(?,...)}. It collects the parameters the app binds by name, runs the procedure's Java
// implementation in Procedures when executed, and serves its OUT parameters and result set.
package standin.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandInCall implements InvocationHandler {
    private static final Pattern CALL =
            Pattern.compile("(?is)\\s*\\{\\s*(\\?\\s*=\\s*)?call\\s+([\\w.\\[\\]]+)\\s*(\\(.*\\))?\\s*\\}\\s*");

    private final Connection connection;
    private final String procedure;
    // IN parameters by name, without a leading '@' but otherwise as bound ("ACCOUNT_BRANCH ")
    private final Map<String, Object> in = new HashMap<>();
    private Map<String, Object> out = new HashMap<>();
    private ResultSet result;

    private StandInCall(Connection connection, String procedure) {
        this.connection = connection;
        this.procedure = procedure;
    }

    static CallableStatement create(Connection connection, String sql) throws SQLException {
        Matcher m = CALL.matcher(sql);
        if (!m.matches()) {
            throw new SQLException("Incorrect syntax near '" + sql + "'.");
        }
        String name = m.group(2).replaceAll("[\\[\\]]", "");
        name = name.substring(name.lastIndexOf('.') + 1);
        return (CallableStatement) Proxy.newProxyInstance(StandInCall.class.getClassLoader(),
                new Class<?>[] {CallableStatement.class}, new StandInCall(connection, name));
    }

    private static String parameter(Object name) {
        String s = (String) name;
        return s.startsWith("@") ? s.substring(1) : s;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        switch (method.getName()) {
            case "setString":
            case "setDouble":
            case "setInt":
            case "setObject":
                if (args[0] instanceof String) {
                    in.put(parameter(args[0]), args[1]);
                    return null;
                }
                // Setters called with a parameter index end in the throw below, whereas a real
                // driver binds them.
                break;
            case "registerOutParameter":
            case "setQueryTimeout":
                // Both are ignored here, whereas a real statement records the out type or applies
                // the timeout.
                return null;
            case "execute":
                run();
                return result != null;
            case "executeQuery":
                run();
                return result;
            case "getResultSet":
                return result;
            case "getString":
                // index 1 is the procedure's return value
                Object value = args[0] instanceof String ? out.get(parameter(args[0])) : 0;
                return value == null ? null : value.toString();
            case "close":
                if (result != null) {
                    result.close();
                }
                return null;
            case "isClosed":
                // Stays false after close, unlike JDBC, where it turns true.
                return false;
            default:
                break;
        }
        throw new SQLFeatureNotSupportedException("Stand-in CallableStatement." + method.getName());
    }

    private void run() throws SQLException {
        out = new HashMap<>();
        result = Procedures.call(connection, procedure, in, out);
    }
}
