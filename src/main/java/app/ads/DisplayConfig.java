/*
 * Fixed display constants: the default density and portrait orientation, shared as static finals.
 */
package app.ads;

import dk.lantevik.resources.DisplayOrientation;
import dk.lantevik.views.DensityConfig;

public final class DisplayConfig
{
	public static final DensityConfig			DENSITY			= DensityConfig.DENSITY_DEFAULT;
	public static final DisplayOrientation		ORIENTATION		= DisplayOrientation.PORTRAIT;
}
