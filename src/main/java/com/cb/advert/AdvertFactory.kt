/*
 * create() builds an AdvertImpl on the first call and stores it under the key "Advert". Later
 * calls return that stored object.
 */
package com.cb.advert

object AdvertFactory {

    val map by lazy { HashMap<String, Any>() }

    fun create(): Advert {
        val tag = Advert::class.java.simpleName
        return if (map.isNotEmpty() && map.containsKey(tag)) {
            map[tag] as Advert
        } else {
            val advert = AdvertImpl()
            map[tag] = advert
            advert
        }
    }

}
