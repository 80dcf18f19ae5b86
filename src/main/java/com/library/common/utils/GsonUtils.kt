/*
 * Wraps one lazily built Gson instance with helpers for reading and writing JSON. Null or empty
 * input, and any exception Gson throws, give null after the stack trace is printed.
 */
package com.library.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type
import org.json.JSONObject

object GsonUtils {

    val gson by lazy{
        Gson()
    }
    fun <T> parseJson(json: String?, typeOfT: Type): T? {
        // Returns null here without calling Gson.
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            return gson.fromJson<T>(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Converts the JSONObject back to text with toString(), then lets Gson map it to clazz.
     */
    fun <T> parseJson(json: JSONObject?, clazz: Class<T>): T? {
        if (json == null) {
            return null
        }
        try {
            return gson.fromJson(json.toString(), clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun parse(obj:Any): String? {
        try {
            return gson.toJson(obj)
        }catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
