/*
 * Declares an empty class with no fields or methods.
 */
package velvalin.com.nextmansalon.Util;

public class UploadImages {
}
