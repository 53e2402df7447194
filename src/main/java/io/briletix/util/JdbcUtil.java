package io.briletix.util;

/**
 * Utility class for database connection configurations.
 * 
 * When running inside a Docker container, configurations using 'localhost' or '127.0.0.1'
 * will attempt to connect to the database inside the container, which fails.
 * This class rewrites those hosts to 'host.docker.internal' to point to the host machine.
 */
public final class JdbcUtil {

    /**
     * Rewrites 'localhost' or '127.0.0.1' in a JDBC URL to 'host.docker.internal'.
     *
     * @param jdbcUrl The original JDBC URL.
     * @return The rewritten JDBC URL, or the input unchanged if it is null or empty.
     */
    public static String rewriteLocalhost(String jdbcUrl) {
        if (jdbcUrl == null || jdbcUrl.isEmpty()) {
            return jdbcUrl;
        }

        String newUrl = jdbcUrl;

        // 1. Handle standard protocol://host followed by :port, /, ;, ?query or the end of the URL
        newUrl = newUrl.replaceFirst("(?i)(://)(localhost)([:/;?]|$)", "$1host.docker.internal$3");
        newUrl = newUrl.replaceFirst("(?i)(://)(127\\.0\\.0\\.1)([:/;?]|$)", "$1host.docker.internal$3");

        // 2. Handle Oracle Thin: @host:port:sid (e.g. jdbc:oracle:thin:@localhost:1521:orcl)
        // Pattern: (?i)(@)(localhost)([:/])
        newUrl = newUrl.replaceFirst("(?i)(@)(localhost)([:/])", "$1host.docker.internal$3");
        newUrl = newUrl.replaceFirst("(?i)(@)(127\\.0\\.0\\.1)([:/])", "$1host.docker.internal$3");
        
        // 3. Handle Oracle Easy Connect: @//host:port/service (e.g. jdbc:oracle:thin:@//localhost:1521/ORCLCDB)
        newUrl = newUrl.replaceFirst("(?i)(@//)(localhost)([:/])", "$1host.docker.internal$3");
        newUrl = newUrl.replaceFirst("(?i)(@//)(127\\.0\\.0\\.1)([:/])", "$1host.docker.internal$3");

        // 4. Handle connect descriptors: every (HOST=localhost) entry
        newUrl = newUrl.replaceAll("(?i)(\\(HOST=)(localhost)(\\))", "$1host.docker.internal$3");
        // Every descriptor entry is rewritten, but only when it has no spaces inside, so "(HOST =
        // localhost)" is left as is.
        newUrl = newUrl.replaceAll("(?i)(\\(HOST=)(127\\.0\\.0\\.1)(\\))", "$1host.docker.internal$3");
        
        // 5. Handle a host followed by a backslash (e.g. ://localhost\instance)
        newUrl = newUrl.replaceFirst("(?i)(://)(localhost)(\\\\)", "$1host.docker.internal$3");
        // The Java literal "\\\\" is the regex \\, which matches one backslash.
        newUrl = newUrl.replaceFirst("(?i)(://)(127\\.0\\.0\\.1)(\\\\)", "$1host.docker.internal$3");

        // The new host matches none of these patterns, so a second call returns the same string.
        return newUrl;
    }
}
