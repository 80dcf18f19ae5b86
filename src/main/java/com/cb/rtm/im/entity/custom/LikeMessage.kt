/*
 * Stands for a like with no payload: toJson returns null and parseJson does nothing. It reports
 * identity 9, is not stored in the database and shows no preview text.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONObject

class LikeMessage: CustomMessage() {
    override fun toJson(): JSONObject? {
        return null
    }

    override fun parseJson(json: String?) =Unit

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 9
    }

    override fun intoDb(): Boolean {
        return false
    }

    override fun short_content(): String {
        return "";
    }

}
