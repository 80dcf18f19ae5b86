/*
 * At app start, reads an asset file line by line into one string, decodes it with StringDecoder,
 * parses the result as a JSON array and adds each element as a string to the shared AdRuleList
 * rules, then registers activity lifecycle callbacks. Any failure while reading, decoding or
 * parsing is logged and skipped, so the callbacks are registered even when no rules load.
 */
package rm.aa.adremover;

import lifecycle.ActivityLifecycleCallbacks;
import codec.StringDecoder;
import rules.AdRuleList;

import android.text.TextUtils;
import android.util.Log;

import com.shell.bakbak.BakBakApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

public class RMApplication extends BakBakApp {
    @Override
    public final void onCreate() {
        super.onCreate();
        AdRuleList adRuleList = AdRuleList.getInstance();
        try {
            InputStream e = this.getAssets().open(StringDecoder.decode("", ""));
            StringBuffer sb = new StringBuffer();
            if (e != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(e));
                String line = "";
                while (true) {
                    // Lines are joined with no separator, so line breaks in the asset are dropped
                    // before decoding.
                    if (((line = reader.readLine()) == null)) {
                        break;
                    }
                    sb.append(line);
                }

                e.close();
            }
            // Empty content skips decoding and parsing, leaving the rules as they were.
            if (!TextUtils.isEmpty(sb.toString())) {
                String mytext = new String(sb.toString());
                mytext = StringDecoder.decode(mytext, StringDecoder.decode("", ""));
                JSONArray newJSON = new JSONArray(mytext);

                for(int i=0; i<newJSON.length(); i++){
                    // Adds to whatever rules the shared instance already holds.
                    adRuleList.rules.add(newJSON.getString(i));
                }
            }
        } catch (Exception e) {
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "")+e);
            e.printStackTrace();
        }

        // This runs outside the try, so it happens whether or not rule loading succeeded.
        registerActivityLifecycleCallbacks(new lifecycle.ActivityLifecycleCallbacks());
    }
}
