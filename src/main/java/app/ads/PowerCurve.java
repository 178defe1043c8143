/*
 * Immutable description of a curve between two points, with an exponent and a clamped flag. The
 * constructor copies both endpoints into vectors the curve owns.
 */
package app.ads;

public final class PowerCurve
{
  /**
   * Each curve owns its own vectors, filled through copyFrom, so it never holds the caller's vector
   * objects.
   */
  public final Vector2 startPoint = new MutableVector2();
  public final Vector2 endPoint = new MutableVector2();
  public final float exponent;
  public final boolean clamped;

  public PowerCurve(Vector2 startPoint, Vector2 endPoint, float exponent, boolean clamped)
  {
    this.startPoint.copyFrom(startPoint);
    this.endPoint.copyFrom(endPoint);
    this.exponent = exponent;
    this.clamped = clamped;
  }
}
