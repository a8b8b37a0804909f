package util.reflect;

/**
 * <p>An unchecked exception raised when a reflection action fails, such as loading a class,
 * finding a constructor or method, instantiating or invoking.</p>
 */
public class ReflectionException extends RuntimeException {

    /**
     * @param msg The description of the failure.
     */
    public ReflectionException(String msg) {
        super(msg);
    }

    /**
     * @param msg The description of the failure.
     * @param cause The exception that caused the failure.
     */
    public ReflectionException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
