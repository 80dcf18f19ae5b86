/*
 * Helpers for reading FCM payloads and fetching the Firebase token. Push extras carry a JSON
 * string under the "data" key. parseType and parseCall read fields from that string, while
 * getFcmToken delivers the token asynchronously to a listener.
 */
package com.cb.push

import android.os.Bundle

import com.cb.push.listener.FirebasePushToken
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.log.cblog.ZLog

import org.json.JSONException
import org.json.JSONObject

object FcmUtils {

    fun parseType(bundle: Bundle?): Int {
        // A null bundle, missing data, invalid JSON or an absent type each yield -1.
        if (bundle == null) return -1
        val data = bundle.getString("data")
        if (data.isNullOrEmpty()) return -1
        return try {
            JSONObject(data).optInt("type", -1)
        } catch (e: JSONException) {
            e.printStackTrace()
            -1
        }
    }

    fun getData(bundle: Bundle?): String? {
        // Returns an empty string rather than null when the bundle is missing.
        return if (bundle == null) "" else bundle.getString("data", "")
    }

    fun parseCall(data: String?): Array<String?>? {
        if (data.isNullOrEmpty()) return null
        // When the JSON has no call object or fails to parse, callers get this all-null array back
        // rather than null.
        val infos = arrayOfNulls<String>(3)
        try {
            val json = JSONObject(data)
            val jsonObject = json.optJSONObject("call")
            if (jsonObject != null) {
                val agoraId = jsonObject.optString("ago_id", "")
                val rtm = jsonObject.optString("rtm", "")
                val remoteId = jsonObject.optString("remote_id", "")
                val time = jsonObject.optLong("time")
                val expire = jsonObject.optLong("expire")
                // Compares the current time in seconds with expire minus two seconds. For expire
                // 1000 and a current time of 998, the call counts as expired and null is returned.
                if (System.currentTimeMillis() / 1000 >= expire - 2) return null
                infos[0] = agoraId
                infos[1] = rtm
                infos[2] = remoteId
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return infos
    }

    //获取firebase的token
    fun getFcmToken(listener: FirebasePushToken?) {
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (task != null && task.isSuccessful) {
                            // A null result ends the callback without notifying the listener, and
                            // unsuccessful tasks are also ignored.
                            val token = task.result ?: return
                            ZLog.d("fcm_token_2", token)
                            listener?.onFirebaseToken(token)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
