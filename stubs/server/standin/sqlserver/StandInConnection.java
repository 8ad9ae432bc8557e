// Stand-in for the company's SQL Server: the connection the driver hands out. It wraps an H2
// connection and changes only what H2 does not take from the app as SQL Server would: it rewrites
// CONVERT with style 103, CONVERT(datetime,''), DISTINCT TOP n and DELETE with a join, binds an
// empty string to a date parameter as 1900-01-01, and answers {call ...} through StandInCall.
package standin.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps the H2 connection in a dynamic proxy whose invoke forwards each call, rewriting SQL text
 * passed to prepare, execute and addBatch calls, and wraps each Statement and PreparedStatement it
 * creates in the same handler so that their calls are rewritten too.
 */
final class StandInConnection implements InvocationHandler {
    private static final Pattern DISTINCT_TOP = Pattern.compile("(?i)\\bdistinct\\s+top\\s+(\\d+)");
    private static final Pattern DELETE_JOIN =
            Pattern.compile("(?is)\\s*delete\\s+(\\w+)\\s+from\\s+(.+?)\\s+where\\s+(.*)");
    static final Timestamp DATE_ZERO = Timestamp.valueOf("1900-01-01 00:00:00");

    private final Object target;

    private StandInConnection(Object target) {
        this.target = target;
    }

    static Connection wrap(Connection h2) {
        return proxy(Connection.class, h2);
    }

    private static <T> T proxy(Class<T> type, Object target) {
        return type.cast(Proxy.newProxyInstance(StandInConnection.class.getClassLoader(),
                new Class<?>[] {type}, new StandInConnection(target)));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.equals("prepareCall")) {
            return StandInCall.create((Connection) target, (String) args[0]);
        }
        if (args != null && args.length > 0 && args[0] instanceof String
                && (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
            args[0] = rewrite((String) args[0]);
        }
        if (name.equals("setString") && args[1] != null && ((String) args[1]).trim().isEmpty()) {
            int type = ((PreparedStatement) target).getParameterMetaData().getParameterType((Integer) args[0]);
            if (type == Types.TIMESTAMP || type == Types.DATE) {
                ((PreparedStatement) target).setTimestamp((Integer) args[0], DATE_ZERO);
                return null;
            }
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Only Statement and PreparedStatement results are wrapped; result sets and other returned
        // objects are H2's own.
        if (name.equals("createStatement")) {
            return proxy(Statement.class, result);
        }
        if (name.equals("prepareStatement")) {
            return proxy(PreparedStatement.class, result);
        }
        return result;
    }

    /** The app's SQL Server text in a form H2 takes. */
    static String rewrite(String sql) {
        sql = DISTINCT_TOP.matcher(convert(sql)).replaceAll("TOP $1 DISTINCT");
        Matcher m = DELETE_JOIN.matcher(sql);
        if (m.matches()) {
            // DELETE T FROM T A, U B WHERE c: delete the rows of T that the join finds
            String table = m.group(1);
            String alias = table;
            for (String item : m.group(2).split(",")) {
                String[] words = item.trim().split("\\s+");
                if (words[0].equalsIgnoreCase(table) && words.length > 1) {
                    alias = words[words.length - 1];
                }
            }
            sql = "DELETE FROM " + table + " WHERE _ROWID_ IN (SELECT " + alias + "._ROWID_ FROM "
                    + m.group(2) + " WHERE " + m.group(3) + ")";
        }
        return sql;
    }

    // CONVERT(varchar, x, 103) gives dd/mm/yyyy, CONVERT(datetime, x, 103) reads it, and
    // CONVERT(datetime, '') is 1900-01-01.
    private static String convert(String sql) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\'') {
                int end = sql.indexOf('\'', i + 1);
                while (end >= 0 && end + 1 < sql.length() && sql.charAt(end + 1) == '\'') {
                    end = sql.indexOf('\'', end + 2);
                }
                end = end < 0 ? sql.length() : end + 1;
                out.append(sql, i, end);
                i = end;
                continue;
            }
            if (sql.regionMatches(true, i, "convert", 0, 7)
                    && (i == 0 || !Character.isLetterOrDigit(sql.charAt(i - 1)) && sql.charAt(i - 1) != '_')) {
                int open = i + 7;
                while (open < sql.length() && Character.isWhitespace(sql.charAt(open))) {
                    open++;
                }
                if (open < sql.length() && sql.charAt(open) == '(') {
                    List<String> a = new ArrayList<>();
                    int close = arguments(sql, open, a);
                    String type = a.get(0).trim().toLowerCase();
                    String value = a.size() > 1 ? convert(a.get(1)) : "";
                    String replaced = null;
                    // Only style 103 and CONVERT(date..., '') are rewritten; any other CONVERT
                    // style that SQL Server accepts reaches H2 unchanged.
                    if (a.size() == 3 && a.get(2).trim().equals("103")) {
                        replaced = type.contains("char")
                                ? "FORMATDATETIME(" + value + ",'dd/MM/yyyy')"
                                : "CAST(PARSEDATETIME(" + value + ",'d/M/yyyy') AS DATETIME)";
                    } else if (a.size() == 2 && type.startsWith("date") && value.trim().matches("'\\s*'")) {
                        replaced = "CAST('1900-01-01' AS DATETIME)";
                    }
                    if (replaced != null) {
                        out.append(replaced);
                        i = close + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    // Splits the arguments of the call whose '(' is at open; returns the index of its ')'.
    private static int arguments(String sql, int open, List<String> args) {
        int depth = 0;
        int start = open + 1;
        boolean quoted = false;
        for (int i = open; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && (c == ',' && depth == 1 || c == ')' && depth == 1)) {
                args.add(sql.substring(start, i));
                start = i + 1;
                if (c == ')') {
                    return i;
                }
            } else if (!quoted && c == ')') {
                depth--;
            }
        }
        args.add(sql.substring(start));
        return sql.length() - 1;
    }
}
