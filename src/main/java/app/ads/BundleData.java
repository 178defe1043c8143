/*
 * Event payload that wraps an Android Bundle; the no-argument constructor supplies a fresh empty
 * Bundle.
 */
package app.ads;

import android.os.Bundle;

public final class BundleData implements EventPayload
{
	public final Bundle bundle;
	
	public BundleData()
	{
		this.bundle = new Bundle();
	}
	public BundleData(final Bundle bundle)
	{
		this.bundle = bundle;
	}
}
