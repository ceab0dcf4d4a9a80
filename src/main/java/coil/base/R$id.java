/*
 * Exposes one static int resource identifier as a mutable field.
 */
package coil.base;

public final class R$id {
  public static int coil_request_manager = 2131362225;
}
