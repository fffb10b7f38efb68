/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package velvalin.com.nextmansalon;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "velvalin.com.nextmansalon.permission.C2D_MESSAGE";
  }
}
