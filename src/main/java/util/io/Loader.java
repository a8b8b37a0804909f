package util.io;

import java.net.URL;

/**
 * <p>Resource loader for when you don't know who is going to call (e.g. you don't know if it is the same classloader).</p>
 *
 * <pre>
 *   <code>
 *   URL url = Loader.getResource("resourceName");
 *   if(url==null) throw new IllegalArgumentException("The resource named " + resourceName + " could not be loaded.");
 *   stream = url.openStream();
 *   </code>
 * </pre>
 */
public class Loader {

      /**
       * Loads resources from the CLASSPATH.
       * @param resourceName The resource to find.
       */
      public static URL getResource(String resourceName) {
        // The context class loader is tried first, then the loader of this class, then the system
        // loader. The first non-null URL wins, and null means none found it.
        URL result = getResource(Thread.currentThread().getContextClassLoader(), resourceName);
        if (result != null) {
          return result;
        }
        // The class object is resolved by name on first use and kept in loaderClass.
        result = getResource((loaderClass == null ? (loaderClass = classForName("util.io.Loader")) : loaderClass).getClassLoader(), resourceName);
        if (result != null) {
          return result;
        }
        return ClassLoader.getSystemResource(resourceName);
      }

      static Class loaderClass;

      /**
       * Finds resources from a <code>ClassLoader</code>.
       * @param loader <code>ClassLoader</code> the loader to use.
       * @param resourceName The resource to find.
       */
      private static URL getResource(ClassLoader loader, String resourceName) {
            // A null loader or any failure during lookup counts as not found, so the caller moves
            // on to the next loader.
            try {
                return loader == null ? null : loader.getResource(resourceName);
            } catch (Throwable t) {
                return null;
            }
      }



static Class classForName(String className) {
    try {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A ClassNotFoundException is turned into a NoClassDefFoundError that keeps the
            // original as its cause.
            throw (NoClassDefFoundError)
                (new NoClassDefFoundError()).initCause(e);
        }
    }
    catch (Throwable cfe) {
        throw rethrow(cfe);
    }
}

/**
 * Throws the given Throwable unchanged. The generic cast lets checked exceptions pass without a
 * throws clause, and the return type only lets callers write "throw rethrow(...)".
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
}}
