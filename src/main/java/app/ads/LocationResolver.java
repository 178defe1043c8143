/*
 * Singleton that works out country, city and postal code by reverse-geocoding a coarse location,
 * and keeps them in shared preferences. The constructor picks the first provider matching coarse,
 * no-cost criteria and uses its last known fix at once. It then registers a GeoLocationListener on
 * the main looper for one fresh fix, which calls onLocationFound again. saveToSettings ends
 * construction in every case, so fields fall back to stored values or "N/A" when no lookup
 * succeeds. init must precede getInstance.
 */
package app.ads;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.common.base.Strings;

import dk.lantevik.resources.SettingsHolder;

import java.io.IOException;
import java.util.List;

public final class LocationResolver
{
   public String country;
   public String city;
   /**
    * Null or "N/A" means unknown; after construction, saveToSettings has replaced any null with a
    * stored value or "N/A".
    */
   public String postalCode;
   private double latitude;
   private double longitude;
   public Location lastLocation;
   
   private static LocationResolver instance = null;
   
   private LocationResolver(LocationManager lm, final Geocoder geocoder, Context ctx) {
      country = null;
      if (country == null)
      {
         try
         {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            // Without a geocoder, no lookup happens and only stored values are loaded.
            if (lm != null && geocoder != null) {
               // The false argument also lists disabled providers.
               List<String> providers = lm.getProviders(criteria, false);
               if (providers != null && providers.size () > 0) {
                  String provider = providers.get(0);
                  if (provider != null) {
                     // The last known fix may be null; onLocationFound then only records it.
                     onLocationFound(lm.getLastKnownLocation(provider), geocoder);
                     final LocationListener locationListener = new GeoLocationListener(this, geocoder, lm);
                     // Zero time and distance ask for the earliest update; the listener
                     // unregisters after the first one.
                     lm.requestLocationUpdates(provider, 0, 0, locationListener, ctx.getMainLooper());
                  }
               }
            }
         } catch (RuntimeException e) {
            // Logged only in debug mode; the finally block still loads or saves settings.
            if (Logger.debugEnabled) Logger.error("GameLog", "Runtime exception bug", e);
         } finally {
            saveToSettings();
         }
      }            
   }

   /**
    * Throws on a null manager even after initialization. Only the first successful call builds the
    * instance.
    */
   public static void init(LocationManager locationManager, Geocoder geocoder, Context ctx) {
      if (locationManager == null) {
         throw new IllegalArgumentException("Location service not found");
      }
      if (instance == null) {
         instance = new LocationResolver (locationManager, geocoder, ctx);
      }
   }

   public static LocationResolver getInstance() {
      if (instance == null) {
         throw new IllegalStateException("Not initialized");
      }
      return instance;
   }
   
   /**
    * A known value is saved; an unknown one is loaded. Example: city null with "X" stored becomes
    * "X", and with nothing stored becomes "N/A". Country checks only null, so an empty country is
    * stored.
    */
   private void saveToSettings() {
      if (country == null || country.equals("N/A")) {
         country = SettingsHolder.getPrefs().getString("COUNTRY", "N/A");
      } else {
         SettingsHolder.getPrefs().putString("COUNTRY", country);
      }
      
      if (Strings.isNullOrEmpty(city) || city.equals("N/A")) {
         city = SettingsHolder.getPrefs().getString("CITY", "N/A");
      } else {
         SettingsHolder.getPrefs().putString("CITY", city);
      }
      
      if (Strings.isNullOrEmpty(postalCode) || postalCode.equals("N/A")) {
         postalCode = SettingsHolder.getPrefs().getString("POSTAL", "N/A");
      } else {
         SettingsHolder.getPrefs().putString("POSTAL", postalCode);
      }
   }
   
   /**
    * Updates lastLocation even to null. On a geocoder IOException, the fields keep their old
    * values and nothing is saved.
    */
   void onLocationFound(Location location, Geocoder geocoder) {
      lastLocation = location;
      if (location == null) {
         return; // nothing to do here
      }
      try
      {
         latitude = location.getLatitude();
         longitude = location.getLongitude();

         // Asks for up to three addresses for the fix.
         List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 3);

         // Each field takes the last non-null value among the addresses
         for (int i = 0; i < addresses.size(); ++i) {
            Address address = addresses.get(i);
            if (address.getCountryName() != null)
               country = address.getCountryName();
            if (address.getLocality() != null)
               city = address.getLocality();
            if (address.getPostalCode() != null)
               postalCode = address.getPostalCode();
         }
         saveToSettings();
      } catch (IOException e)
      {
         // Deliberately ignore
      }
   }
}
