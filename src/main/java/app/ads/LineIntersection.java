/*
 * Mutable holder for a line intersection result: public fields carry two parameters, a parallel
 * flag and distance, a dot-product value and a reusable point, and toString prints all of them.
 */
package app.ads;

public final class LineIntersection
{
  public float segmentParamS;
  public float segmentParamT;
  public boolean parallel;
  public float parallelDistance;
  public float perpDotProduct;
  public MutableVector2 intersectionPoint = new MutableVector2();

  @Override
  public final String toString()
  {
    return "LineIntersection [s=" + this.segmentParamS + ", t=" + this.segmentParamT + ", isParallel=" + this.parallel + ", parallelDistance=" + this.parallelDistance + ", perpL1_dot_L2=" + this.perpDotProduct + ", intersectionPoint=" + this.intersectionPoint + "]";
  }
}
