/*
 * Holds the same fields as LineIntersection for the segment case, as public mutable fields plus a
 * preallocated intersectionPoint.
 */
package app.ads;

public final class LineSegmentIntersectionInfo
{
  public float segmentParamS;
  public float segmentParamT;
  public boolean parallel;
  public float distance;
  public float perpDotProduct;
  public MutableVector2 intersectionPoint = new MutableVector2();

  @Override
  public final String toString()
  {
    // The text leaves intersectionPoint out.
    return "LineSegmentIntersectionInfo [s=" + this.segmentParamS + ", t=" + this.segmentParamT + ", isParallel=" + this.parallel + ", distance=" + this.distance + ", perpL1_dot_L2=" + this.perpDotProduct + "]";
  }
}
