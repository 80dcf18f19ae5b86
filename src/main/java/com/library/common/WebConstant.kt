/*
 * Builds the web addresses the app opens: per-brand privacy and terms pages chosen by
 * BuildConstant.APP_ID, a feedback form tagged with device and user data, and payment, order and
 * security pages under the configured base URLs. Every function reads its inputs (app ID, key,
 * token, user fields) at call time, so results follow the current login and no URL is cached. The
 * two policy lookups match the same set of app IDs, so a new ID needs a case in both or it falls
 * back to the default pages. The account-bound URLs carry app_id, app_key and token as query
 * parameters.
 */
package com.library.common

import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import java.net.URLEncoder

/**
 * Maps the build's app ID to its privacy page; branches are tested top to bottom and the first
 * match wins, e.g. APP_ID 5 hits the 4-or-5 branch and returns the brand-d app page, while an
 * unlisted ID such as 2 reaches the else default.
 */
fun privacyPolicy(): String {
    return when {
        BuildConstant.APP_ID == 1 -> {
            "http://privacy.brand-a.example/privacy_policy"
        }
        BuildConstant.APP_ID == 10 -> {
            "http://privacy.brand-a.example/privacypro_policy"
        }
        BuildConstant.APP_ID == 7 -> {
            "https://privacy.brand-b.example/app/privacy.html"
        }

        BuildConstant.APP_ID == 4 || BuildConstant.APP_ID == 5 -> {
            "http://privacy.brand-d.example/app/privacy.html"
        }
        BuildConstant.APP_ID == 25 -> {
            "http://privacy.brand-f.example/privacypro.html"
        }
        BuildConstant.APP_ID == 21 -> {
            "http://privacy.brand-e.example/privacy.html"
        }
        BuildConstant.APP_ID == 12 -> {
            "https://privacy.brand-c.example/app/privacy.html"
        }
        BuildConstant.APP_ID == 29 -> {
            "http://privacy.brand-e.example/privacylite.html"
        }
        BuildConstant.APP_ID == 28 -> {
            "http://privacy.brand-f.example/privacyLite.html"
        }

        BuildConstant.APP_ID == 22 -> {
            "http://privacy.brand-f.example/privacy.html"
        }

        BuildConstant.APP_ID == 24 -> {
            "http://privacy.brand-e.example/privacypro.html"
        }


        BuildConstant.APP_ID == 35 -> {
            "http://privacy.brand-i.example/h5/privacypro.html"

        }

        BuildConstant.APP_ID == 34 -> {
            "http://privacy.brand-i.example/h5/privacy.html"
        }


        BuildConstant.APP_ID == 32 -> {
            "http://privacy.brand-h.example/privacy.html"
        }


        BuildConstant.APP_ID == 31 -> {
            "http://privacy.brand-g.example/h5/privacy.html"
        }
        BuildConstant.APP_ID == 39 -> {
            "http://privacy.brand-j.example/h5/liteprivacy.html"
        }
        BuildConstant.APP_ID == 38 -> {
            "http://privacy.brand-j.example/h5/proprivacy.html"
        }

        BuildConstant.APP_ID == 41 -> {
            "http://privacy.brand-k.example/pro/privacy.html"
        }
        BuildConstant.APP_ID == 40 -> {
            "http://privacy.brand-k.example/privacy.html"
        }
        BuildConstant.APP_ID == 42 -> {
            "http://privacy.brand-k.example/lite/privacy.html"
        }
        BuildConstant.APP_ID == 43 -> {
            "http://privacy.brand-h.example/proprivacy.html"
        }
        BuildConstant.APP_ID == 44 -> {
            "http://privacy.brand-h.example/liteprivacy.html"
        }
        BuildConstant.APP_ID == 45 -> {
            "http://privacy.brand-l.example/privacy.html"
        }

        BuildConstant.APP_ID == 46 -> {
            "http://privacy.brand-l.example/proprivacy.html"
        }
        BuildConstant.APP_ID == 47 -> {
            "http://privacy.brand-l.example/liteprivacy.html"
        }
        BuildConstant.APP_ID == 48 -> {
            "http://privacy.brand-d.example/privacy.html"
        }
        BuildConstant.APP_ID == 49 -> {
            "http://privacy.brand-d.example/liteprivacy.html"
        }

        BuildConstant.APP_ID == 51 -> {
            "http://privacy.brand-m.example/privacy.html"
        }
        BuildConstant.APP_ID == 52 -> {
            "http://privacy.brand-m.example/proprivacy.html"
        }
        BuildConstant.APP_ID == 53 -> {
            "http://privacy.brand-m.example/liteprivacy.html"
        }

        BuildConstant.APP_ID == 54 -> {
            "http://privacy.brand-n.example/privacy.html"
        }
        BuildConstant.APP_ID == 55 -> {
            "http://privacy.brand-n.example/proprivacy.html"
        }
        BuildConstant.APP_ID == 56  -> {
            "http://privacy.brand-n.example/liteprivacy.html"
        }
        else -> {
            "https://privacy.brand-e.example/privacy.html"
        }
    }
}

//反馈信息的 url
fun feedBackUrl(): String {
    val baseUrl = "https://s.showcrm.com/YOUR_FORM_ID"
    // The referrer fills utm_source; the user name goes to utm_content, the uid to utm_medium and
    // the app version to utm_campaign, so whatever reads the form must expect that mapping.
    val referrer = DeviceUniquelyId.getInstance().referrer
    // Rebuilt on each call from the current referrer, user name, uid and app version, and the
    // values are URL-encoded before they are joined in.
    return baseUrl +"?"+"utm_source="+URLEncoder.encode(referrer.toString(), "UTF-8")+"&utm_content="+
             URLEncoder.encode(UserManager.instance().name.toString(), "UTF-8")+"&utm_medium="+URLEncoder.encode(UserManager.instance().uid.toString(), "UTF-8")+"&utm_campaign="+URLEncoder.encode(AppUtil.getAppVersion().toString(), "UTF-8")
}

//用户协议
fun userAndVipAgreement():String{
    // Same app-ID table as privacyPolicy but for the combined user and VIP terms; the when on the
    // ID picks one branch, e.g. 48 gives the brand-d terms page and any ID not listed gets the
    // brand-e default.
    return  when (BuildConstant.APP_ID) {
        1 -> {
            "http://privacy.brand-a.example/terms.html"
        }
        10 -> {
            "http://privacy.brand-a.example/termspro.html"
        }
        7 -> {
            "https://privacy.brand-b.example/app/terms.html"
        }

        // IDs 4 and 5 share one terms page, as they share one privacy page.
        4, 5 -> {
            "http://privacy.brand-d.example/app/terms.html"
        }
        25 -> {

            "http://privacy.brand-f.example/termspro.html"
        }

        21 -> {

            "http://privacy.brand-e.example/terms.html"
        }

        12 -> {

            "https://privacy.brand-c.example/app/terms.html"
        }
        29 -> {
            "http://privacy.brand-e.example/termslite.html"
        }
        28 -> {
            "http://privacy.brand-f.example/termslite.html"

        }

        22 -> {

            "http://privacy.brand-f.example/terms.html"
        }

        24 -> {
            "http://privacy.brand-e.example/termspro.html"
        }

        35 -> {
            "http://privacy.brand-i.example/h5/User_termspro"
        }

        34 -> {
            "http://privacy.brand-i.example/h5/User_terms"
        }


        32 -> {
            "http://privacy.brand-h.example/terms.html"
        }

        31 -> {
            "http://privacy.brand-g.example/terms.html"

        }
        39 -> {
            "http://privacy.brand-j.example/liteterms.html"

        }
        38 -> {
            "http://privacy.brand-j.example/proterms.html"

        }
        41 -> {
            "http://privacy.brand-k.example/pro/terms.html"

        }
        40 -> {
            "http://privacy.brand-k.example/terms.html"

        }
        42 -> {
            "http://privacy.brand-k.example/lite/terms.html"

        }
        43 -> {
            "http://privacy.brand-h.example/proterms.html"
        }
        44 -> {
            "http://privacy.brand-h.example/liteterms.html"

        }
        45 -> {
            "http://privacy.brand-l.example/terms.html"

        }
        46 -> {
            "http://privacy.brand-l.example/proterms.html"

        }
        47 -> {
            "http://privacy.brand-l.example/liteterms.html"

        }
        48 -> {
            "http://privacy.brand-d.example/terms.html"
        }
        49 -> {
            "http://privacy.brand-d.example/liteterms.html"
        }

        51 ->{
            "http://privacy.brand-m.example/terms.html"
        }

        52->{
            "http://privacy.brand-m.example/proterms.html"
        }

        53->{
            "http://privacy.brand-m.example/liteterms.html"
        }

        54-> {
            "http://privacy.brand-n.example/terms.html"
        }
        55-> {
            "http://privacy.brand-n.example/proterms.html"
        }
        56-> {
            "http://privacy.brand-n.example/liteterms.html"
        }


        else -> {
            "http://privacy.brand-e.example/terms.html"
        }
    }
}

//获客服入口
fun customerServiceUrl(): String {
    // Returns the service address kept by UserManager unchanged, without the app or token
    // parameters the other account URLs add.
    return UserManager.instance().serviceUrl
}

fun orderListUrl(): String {
    // Example: with APP_ID 7 this yields APP_URL +
    // "/v1/payment/orders?app_id=7&app_key=<key>&token=<token>"; the token is read now, so a URL
    // built before a login change keeps the old token.
    return BuildConstant.APP_URL + "/v1/payment/orders?app_id=" + BuildConstant.APP_ID + "&app_key=" + BuildConstant.APP_KEY + "&token=" + UserManager.instance().token
}

fun securityCenter(): String {
    // Carries no app ID or token; the part after '#' is a client-side route, so the server only
    // receives the /new_h5/ path.
    return BuildConstant.WEB_URL + "/new_h5/#/safe_center"
}

fun orderDetailUrl(prepareOrder: String): String {
    // Same prefix as orderListUrl plus order_no; prepareOrder is appended verbatim, so it must
    // contain no characters that need URL escaping.
    return BuildConstant.APP_URL + "/v1/payment/order/detail?app_id=" + BuildConstant.APP_ID + "&app_key=" + BuildConstant.APP_KEY + "&token=" + UserManager.instance().token + "&order_no=" + prepareOrder
}


fun joinParam(url: String): String {
    return "$url?app_id=${BuildConstant.APP_ID}&app_key=${BuildConstant.APP_KEY}&token=${UserManager.instance().token}"
}

fun otherPayUrl(payment: String, productId: String, source: String): String {
    // Built on WEB_URL rather than APP_URL; productId is sent as id and source as page_location,
    // and like token and payment they are joined without escaping.
    val url =
        BuildConstant.WEB_URL + "/h5/payment/transaction?app_id=" + BuildConstant.APP_ID + "&app_key=" + BuildConstant.APP_KEY + "&token=" + UserManager.instance().token + "&payment=" + payment + "&id=" + productId + "&page_location=" + source
    return url
}
