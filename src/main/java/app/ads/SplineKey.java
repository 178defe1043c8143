package app.ads;

public final class SplineKey
{
  /**
   * Each key owns its own vectors, filled through copyFrom, so it never holds the caller's vector
   * objects.
   */
  public final Vector2 startPoint = new MutableVector2();
  public final Vector2 endPoint = new MutableVector2();
  public final float weight;
  public final boolean reversed;

  public SplineKey(Vector2 startPoint, Vector2 endPoint, float weight, boolean reversed)
  {
    this.startPoint.copyFrom(startPoint);
    this.endPoint.copyFrom(endPoint);
    this.weight = weight;
    this.reversed = reversed;
  }
}
