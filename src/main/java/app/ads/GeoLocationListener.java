/*
 * One-shot location listener. It passes the first fix, with its geocoder, to LocationResolver,
 * then unregisters itself from the manager so later updates are not handled. The status and
 * provider callbacks are deliberately empty.
 */
package app.ads;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class GeoLocationListener implements LocationListener {
    final LocationResolver resolver;
    final Geocoder geocoder;
    final LocationManager manager;

    GeoLocationListener(final LocationResolver resolver, final Geocoder geocoder, final LocationManager manager) {
        this.resolver = resolver;
        this.geocoder = geocoder;
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(Location location) {
        resolver.onLocationFound(location, geocoder);
        manager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }
}
