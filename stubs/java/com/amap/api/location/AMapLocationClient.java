// Stand-in for the AMap location client over android.location: startLocation() takes the
// freshest last known fix of any LocationManager provider, names it through Geocoder and hands
// the listener an AMapLocation (city = locality) on the main thread; with no fix, no permission
// or no name it hands over one with an empty city instead.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (fix == null || location.getTime() > fix.getTime())) fix = location;
            }
        } catch (SecurityException e) {
            return new AMapLocation("");
        }
        if (fix == null) return new AMapLocation("");
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) return new AMapLocation("");
            Address address = addresses.get(0);
            return new AMapLocation(address.getLocality());
        } catch (Exception e) {
            return new AMapLocation("");
        }
    }
}
