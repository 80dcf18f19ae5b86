/*
 * Static helpers that read device, SIM, network, locale and installed-package details through
 * Android system services reached via App.getContext(), plus a few formatting helpers. Most
 * getters catch failures and fall back to a default such as 0, an empty string, null or a
 * placeholder drawable id, so callers get a value rather than an exception. compareVersion orders
 * dotted version strings segment by segment, and toKString shortens counts of a thousand or more
 * to a two-decimal k form. The class has no fields, so no state carries over between calls.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.library.common.App;
import com.library.common.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class AppUtil
{
    /**
     * Takes the first three characters of the SIM operator code as the mobile country code, e.g.
     * an operator string "310260" gives 310. Returns 0 when the operator string is empty, has
     * three or fewer characters, or parsing or the service lookup throws.
     */
    public static int getMCC()
    {
        int ret = 0;
        try
        {
            TelephonyManager tm = (TelephonyManager)App.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String Imsi = tm.getSimOperator();
            if(!TextUtils.isEmpty(Imsi) && Imsi.length() > 3)
            {
                String mcc = Imsi.substring(0, 3);
                ret = Integer.parseInt(mcc);
            }
        }
        catch (Exception e)
        {
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns the SIM operator's display name, or an empty string when none is reported or the
     * lookup throws.
     */
    public static String getCarrier()
    {
        try
        {
            TelephonyManager manager = (TelephonyManager)App.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String carierName = manager.getSimOperatorName();
            if(!TextUtils.isEmpty(carierName))
                return carierName;
        }
        catch(Exception e)
        {
        }
        return "";
    }

    /**
     * Returns the active network's ConnectivityManager type constant as a decimal string, and "0"
     * when there is no active network or it is not available.
     */
    public static String getNetwork()
    {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info != null && info.isAvailable())
            return String.valueOf(info.getType());
        else
            return "0";
    }

    public static String getAndroidID()
    {
        String android_id = Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null for ANDROID_ID, so null is normalised to an empty string
        // and callers never see null.
        if(android_id == null)
            android_id = "";
        return  android_id;
    }

    public static String getOSBrand()
    {
        return Build.BRAND;
    }

    public static String getOSVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getOSModel()
    {
        return Build.MODEL;
    }

    public static String getPackageName()
    {
        return App.getContext().getPackageName();
    }

    /**
     * Reads versionName from this package's PackageInfo; any failure leaves the empty string.
     */
    public static String getAppVersion()
    {
        String version = "";
        try {
            PackageManager manager = App.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(App.getContext().getPackageName(), 0);
            version = info.versionName;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getAppVersionCode(){
        int appVersionCode = 0;
        try {
            // versionCode stays 0 if the package cannot be found.
            appVersionCode = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }

    /**
     * The icon is loaded with the given context's PackageManager, but the package looked up is
     * always getPackageName(), the package of App.getContext(). Returns null on any failure.
     */
    public static Drawable getAppIcon(Context context){
        Drawable drawable = null;
        try {
            PackageManager manager = context.getPackageManager();
            drawable = manager.getApplicationInfo(getPackageName(), 0).loadIcon(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static String getSysLanguage(){
        // From API 24 the first entry of the user's preferred locale list is used; earlier
        // releases have only the single default locale.
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0).getLanguage();
        } else {
            return Locale.getDefault().getLanguage();
        }
    }

    public static Locale getSysLocale(){
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * The label is a CharSequence cast to String; any failure, including that cast, is caught and
     * leaves the empty string.
     */
    public static String getApplicationName(){
        String applicationName = "";
        try {
            PackageManager packageManager = App.getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    /**
     * Returns the icon resource id from this app's ApplicationInfo, or the library's placeholder
     * shape id if the lookup throws. An app with no icon set yields 0, not the placeholder.
     */
    public static int getAppIcon(){
        int a = R.drawable.shape_placeholder;
        try {
            a = App.getContext().getPackageManager().getApplicationInfo(getPackageName(), 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * Compare two version strings
     * 
     * Use this instead of String.compareTo()
     * 
     */
    public static int compareVersion(String version1, String version2)
    {
    	// A null or empty argument on either side yields 1, whatever the other value is.
    	if(TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2))
    		return 1;
        String[] versionNumbers1 = version1.split("\\.");
        String[] versionNumbers2 = version2.split("\\.");
        int i = 0;
        // Skips leading segments that match as text, ignoring case.
        while (i < versionNumbers1.length && i < versionNumbers2.length && versionNumbers1[i].equalsIgnoreCase(versionNumbers2[i]))
        {
            i++;
        }
 
        // At the first differing segment both are parsed as integers, so "1.10" vs "1.9" gives 1
        // where String.compareTo gives -1. A differing segment that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        if (i < versionNumbers1.length && i < versionNumbers2.length)
        {
            int diff = Integer.valueOf(versionNumbers1[i]).compareTo(Integer.valueOf(versionNumbers2[i]));
            return Integer.signum(diff);
        }
        else
        {
            // Reached when one version is a prefix of the other; the one with more segments wins,
            // so "1.2.0" vs "1.2" gives 1 even though the extra segment is zero, and equal strings
            // give 0.
            int diff = versionNumbers1.length - versionNumbers2.length;
            return Integer.signum(diff);
        }
    }

    /**
     * get K number string.
     */
    public static String toKString(long n) {
        // Below 1000 the value prints as a plain integer, negatives included; otherwise it is
        // divided by 1000 with two decimals, e.g. 1234 gives "1.23k" and 1000000 gives "1000.00k".
        // DecimalFormat uses the default locale's decimal separator, so some locales print
        // "1,23k".
        DecimalFormat df = new DecimalFormat("0.00");
        String str = "";
        if (n < 1000) {
            str = str + (int) n;
        } else {
            str = str + df.format(((double) n) / 1000.0) + "k";
        }
        return str;
    }

    /**
     * 判断应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Any package the PackageManager resolves counts as installed; only NameNotFoundException
        // maps to false, other exceptions propagate.
        try {
            PackageManager pkgManager = context.getPackageManager();
            pkgManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
