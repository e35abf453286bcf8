/*
 * Exposes the app's custom permission string as a compile-time constant.
 */
package id.or.welnerel.agendaapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "id.or.welnerel.agendaapp.permission.C2D_MESSAGE";
  }
}
