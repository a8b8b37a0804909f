package util.log4j;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * <p>An extension of log4j's DEBUG <code>Level</code>. TRACE is used after DEBUG mode, in the path to verbosity.</p>
 *
 * <p>Usage:</p>
 *
 * <pre>
 *   log.log(TraceLevel.TRACE, "looping");
 * </pre>
 *
 */
public class TraceLevel extends Level {
    /**
     * Value of trace level. Less than DEBUG_INT.
     */
    public static final int TRACE_INT = 9900;

    /**
     * The <code>String</code> representation of the trace level.
     */
    public static String TRACE_STR = "TRACE";

    /**
     * The TRACE level.
     */
    public static final TraceLevel TRACE = new TraceLevel(TRACE_INT, TRACE_STR, 7);

    /**
     * Instantiate a <code>TraceLevel</code>.
     * @param level An <code>int</code> representing the level value.
     * @param levelStr A <code>String</code> representing the trace level.
     * @param syslogEquivalent <code>int</code> equivalent syslog level.
     */
    protected TraceLevel(int level, String levelStr, int syslogEquivalent) {
        super(level, levelStr, syslogEquivalent);
    }

    /**
     * Convert the string passed as argument to a level. If the conversion fails, then this method returns <code>defaultLevel</code>.
     */
    public static Level toLevel(String sArg, Level defaultLevel) {
        // Null input yields the default without consulting log4j.
        if (sArg == null) {
            return defaultLevel;
        }
        // The comparison ignores case, so "trace" also maps to TRACE. Any other text goes to
        // log4j's own parsing, which falls back to defaultLevel.
        String s = sArg.toUpperCase();
        if (s.equals(TRACE_STR)) {
            return TRACE;
        }
        return Level.toLevel(sArg, defaultLevel);
    }

    /**
     * Convert the string passed as argument to a level. If the conversion fails, then this method returns <code>TRACE</code>.
     * */
    public static Level toLevel(String sArg) {
        // Unrecognised strings fall back to TRACE here.
        return toLevel(sArg, TRACE);
    }

    /**
     * Convert the integer passed as argument to a level. If the conversion fails, then this method returns <code>TRACE</code>.
     */
    public static Level toLevel(int val) {
        return toLevel(val, TRACE);
    }

    /**
     * Convert the integer passed as argument to a level. If the conversion fails, then this method returns <code>defaultLevel</code>.
     */
    public static Level toLevel(int val, Level defaultLevel) {
        // Only exactly TRACE_INT maps to TRACE. Other integers use log4j's standard mapping.
        return (val == TRACE_INT) ? TRACE : Level.toLevel(val, defaultLevel);
    }



     /**
      * Demonstration: with the logger at TRACE all six messages appear. After switching to DEBUG,
      * the trace message is filtered out because TRACE_INT is below DEBUG.
      */
     public static void main(String[] args) {
        Logger log = Logger.getLogger(TraceLevel.class);
        BasicConfigurator.configure();
        log.setLevel(TRACE);
        log.log(TRACE,"This is trace");
        log.log(Level.DEBUG,"This is debug");
        log.log(Level.INFO,"This is info");
        log.log(Level.WARN,"This is warn");
        log.log(Level.ERROR,"This is error");
        log.log(Level.FATAL,"This is fatal");
        log.setLevel(Level.DEBUG);
        log.log(TRACE,"This is trace");
        log.log(Level.DEBUG,"This is debug again");

  }

}
