package io.briletix.util;

import static io.briletix.util.JdbcUtil.rewriteLocalhost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JdbcUtilTest {

    @Test
    public void rewritesStandardUrls() {
        assertEquals("jdbc:mysql://host.docker.internal:3306/db", rewriteLocalhost("jdbc:mysql://localhost:3306/db"));
        assertEquals("jdbc:h2:tcp://host.docker.internal/db", rewriteLocalhost("jdbc:h2:tcp://127.0.0.1/db"));
        // LOCALHOST in upper case must match, and the host may end at a semicolon.
        assertEquals("jdbc:sqlserver://host.docker.internal;db=x", rewriteLocalhost("jdbc:sqlserver://LOCALHOST;db=x"));
    }

    @Test
    public void rewritesOracleThin() {
        assertEquals("jdbc:oracle:thin:@host.docker.internal:1521:x", rewriteLocalhost("jdbc:oracle:thin:@localhost:1521:x"));
        assertEquals("jdbc:oracle:thin:@host.docker.internal:1521:x", rewriteLocalhost("jdbc:oracle:thin:@127.0.0.1:1521:x"));
    }

    @Test
    public void rewritesOracleEasyConnect() {
        assertEquals("jdbc:oracle:thin:@//host.docker.internal:1521/x", rewriteLocalhost("jdbc:oracle:thin:@//localhost:1521/x"));
        assertEquals("jdbc:oracle:thin:@//host.docker.internal:1521/x", rewriteLocalhost("jdbc:oracle:thin:@//127.0.0.1:1521/x"));
    }

    @Test
    public void rewritesEveryDescriptorHost() {
        // The input has no jdbc: prefix, and all four HOST= entries, not just the first, must be
        // replaced.
        assertEquals("@(HOST=host.docker.internal)(HOST=host.docker.internal)(HOST=host.docker.internal)(HOST=host.docker.internal)",
                rewriteLocalhost("@(HOST=localhost)(HOST=127.0.0.1)(HOST=LOCALHOST)(HOST=127.0.0.1)"));
    }

    @Test
    public void rewritesSqlServerInstance() {
        // The Java string holds one backslash before the instance name.
        assertEquals("jdbc:sqlserver://host.docker.internal\\SQL", rewriteLocalhost("jdbc:sqlserver://localhost\\SQL"));
        assertEquals("jdbc:sqlserver://host.docker.internal\\SQL", rewriteLocalhost("jdbc:sqlserver://127.0.0.1\\SQL"));
    }

    @Test
    public void returnsOtherInputUnchanged() {
        assertNull(rewriteLocalhost(null));
        assertEquals("", rewriteLocalhost(""));
        // Only the host position is rewritten, so a database named localhost stays.
        assertEquals("jdbc:mysql://db:3306/localhost", rewriteLocalhost("jdbc:mysql://db:3306/localhost"));
    }
}
