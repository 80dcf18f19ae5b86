/*
 * Keeps one lazily created shared instance that requests a single coarse location fix and later
 * turns that fix into a JSON address summary. init() must run first: it picks a provider,
 * preferring network over GPS among those enabled for the coarse, low-power criteria, and asks for
 * one update delivered to locationListener, which only stores it in mLocation. getLocation() then
 * reverse-geocodes mLocation and returns null until a fix has arrived, when no address is found,
 * or on any error.
 */
package com.library.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.library.common.App;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LocationHelper {
    public static LocationHelper mInstance;
    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static LocationHelper getInstance(){
        if(mInstance == null) {
            mInstance = new LocationHelper();
        }
        return mInstance;
    }
    public LocationManager locationManager;
    /**
     * Stays null when neither the network nor the GPS provider is enabled, and init() then
     * requests nothing.
     */
    public String locationProvider = null;
    public Location mLocation;
    public void init(){
        locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); //低精度
        criteria.setAltitudeRequired(false); //不要求海拔
        criteria.setBearingAccuracy(Criteria.ACCURACY_LOW); //方向精度低
        criteria.setBearingRequired(false); //不要求方向
        criteria.setCostAllowed(true); //允许产生资费
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_LOW);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM); //中等功耗
        criteria.setSpeedRequired(false); // 不要求速度
        criteria.setSpeedAccuracy(Criteria.ACCURACY_LOW);
        // With enabledOnly set to true, only providers that are enabled now and fit the criteria
        // are listed.
        List<String> providers = locationManager.getProviders(criteria,true); //获取可用的定位方式
        if(providers.contains(LocationManager.NETWORK_PROVIDER)) { //是否网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }else if(providers.contains(LocationManager.GPS_PROVIDER)){ //是否使用GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        if(locationProvider != null) {
            // A null Looper delivers the callback on the calling thread's looper, so init() needs
            // a thread that has one, such as the main thread. Without location permission this
            // throws SecurityException, which is not caught here.
            locationManager.requestSingleUpdate(locationProvider, locationListener, null);
        }
    }
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each fix replaces the previous one; nothing in this class clears it.
            mLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    public JSONObject getLocation(){
        JSONObject location = null;
        try {
            if(mLocation != null) {
                // getFromLocation blocks while it looks up the address and is asked for at most
                // one result; an IOException when the service is unavailable falls into the catch
                // and leaves null.
                List<Address> mAddressList = (new Geocoder(App.getContext(), Locale.getDefault())).getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                if (mAddressList != null && mAddressList.size() > 0) {
                    Address mAddress = mAddressList.get(0);
                    location = new JSONObject();
                    location.put("country", mAddress.getCountryCode());
                    location.put("country_name", mAddress.getCountryName());
                    // city takes the admin area and address takes the feature name. JSONObject.put
                    // with a null value removes the key, so fields the geocoder lacks are simply
                    // absent.
                    location.put("city", mAddress.getAdminArea());
                    location.put("address", mAddress.getFeatureName());
                    location.put("latitude", mLocation.getLatitude());
                    location.put("longitude", mLocation.getLongitude());
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return location;
    }
}
