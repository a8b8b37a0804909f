/*
 * Checks TraceLevel's conversion of strings and ints to levels, and the log output of its
 * demonstration main. The second test captures standard output while main runs, then restores it
 * and resets log4j. Only after that does it compare each line's level and message in order.
 */
package util.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.junit.Test;

public class TraceLevelTest {

    @Test
    public void convertsStringsAndIntsToTrace() {
        assertEquals(TraceLevel.TRACE, TraceLevel.toLevel("trace"));
        assertEquals(TraceLevel.TRACE, TraceLevel.toLevel("TRACE", Level.INFO));
        assertEquals(Level.WARN, TraceLevel.toLevel("nonsense", Level.WARN));
        // With no default given, an unrecognised string falls back to TRACE.
        assertEquals(TraceLevel.TRACE, TraceLevel.toLevel("nonsense"));
        assertEquals(Level.INFO, TraceLevel.toLevel(null, Level.INFO));
        assertEquals(TraceLevel.TRACE, TraceLevel.toLevel(TraceLevel.TRACE_INT, Level.INFO));
        assertEquals(Level.ERROR, TraceLevel.toLevel(Level.ERROR_INT, Level.INFO));
        // An unknown int such as 12345 also falls back to TRACE.
        assertEquals(TraceLevel.TRACE, TraceLevel.toLevel(12345));
    }

    @Test
    public void demonstrationDropsTraceOnceLoggerIsAtDebug() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            TraceLevel.main(new String[0]);
        } finally {
            System.setOut(out);
            // Resetting in finally keeps the configuration that main set up from affecting later
            // tests.
            LogManager.resetConfiguration();
        }
        // Splitting on an optional carriage return lets Windows line endings pass too.
        String[] lines = buffer.toString().trim().split("\\r?\\n");
        String[][] expected = {{"TRACE", "This is trace"}, {"DEBUG", "This is debug"},
            {"INFO", "This is info"}, {"WARN", "This is warn"}, {"ERROR", "This is error"},
            {"FATAL", "This is fatal"}, {"DEBUG", "This is debug again"}};
        // The counts must match exactly, so any extra or missing line fails the test.
        assertEquals(expected.length, lines.length);
        for (int i = 0; i < lines.length; i++) {
            // Only the level between "] " and a space and the message after "- " are compared, so
            // the rest of each line may vary.
            assertTrue(lines[i], lines[i].contains("] " + expected[i][0] + " ")
                && lines[i].endsWith("- " + expected[i][1]));
        }
    }
}
