/*
 * A line-strip drawable that uses all of LinesDrawable's behaviour and adds no state or overrides.
 */
package app.ads;

public class CircleDrawable extends LinesDrawable {}
