/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package velvalin.com.nextmansalon.adapters;

public class CusBookingVisitAdapter{
}
