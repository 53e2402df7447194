import io.briletix.util.JdbcUtil;

/**
 * Example: prints each JDBC URL given as an argument with its localhost host rewritten.
 */
public class RewriteUrl {

    /**
     * Prints JdbcUtil.rewriteLocalhost of each argument, one per line.
     */
    public static void main(String[] args) {
        for (String url : args) {
            System.out.println(JdbcUtil.rewriteLocalhost(url));
        }
    }
}
