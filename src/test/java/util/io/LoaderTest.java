/*
 * Checks that Loader.getResource finds order.xml on the test class path and returns null for an
 * unknown name.
 */
package util.io;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoaderTest {

    @Test
    public void findsClassPathResourceByNameOrNull() {
        assertTrue(Loader.getResource("order.xml").toString().endsWith("order.xml"));
        assertNull(Loader.getResource("no-such-file.xml"));
    }
}
