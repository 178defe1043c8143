/*
 * Keeps one preallocated instance of each intersection result holder as private static fields.
 */
package app.ads;

public final class IntersectionScratch
{
  private static LineIntersection lineScratch = new LineIntersection();

  private static LineSegmentIntersectionInfo segmentScratch = new LineSegmentIntersectionInfo();
}
