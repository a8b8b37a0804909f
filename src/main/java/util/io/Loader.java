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
        result = getResource(Loader.class.getClassLoader(), resourceName);
        if (result != null) {
          return result;
        }
        return ClassLoader.getSystemResource(resourceName);
      }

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

}
