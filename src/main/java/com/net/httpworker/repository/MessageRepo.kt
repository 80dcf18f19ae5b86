/*
 * Message endpoints on MessageService: read reports and plain sends use CommParam bodies, while
 * uploadFile builds its own multipart body. No chain binds to a lifecycle. Read reports and
 * uploads use RxSchedulers.newThread(), and sends use RxSchedulers.mainThread().
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.UploadData
import com.net.httpworker.http.MessageService
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object MessageRepo : BaseRepo() {

    val messageService: MessageService by lazy {
        JannuApi.instance().create(MessageService::class.java)
    }

    fun reportMessageRead(peerId: String, userId: String, observer: BaseObserver<Any>) {
        val param = CommParam()
        // If an id is not numeric, the exception is only printed and the request still goes out
        // without that field. For example, peerId "7" with userId "x" sends send_id 7 and no
        // receive_id.
        try {
            param.addParam("send_id", peerId.toInt())
            param.addParam("receive_id", userId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The safe calls mean that a null return from the service skips subscribing, so the
        // observer is never called.
        messageService.reportMessageRead(param.body())?.compose(RxSchedulers.newThread())?.subscribe(observer)
    }

    fun sendMessageV1(message: String, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("payload", message)
        messageService.sendMessageV1(param.body())?.compose(RxSchedulers.mainThread())?.subscribe(observer)
    }

    fun uploadFile(file: File, appId: String, observer: BaseObserver<UploadData>) {
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        // The file is sent as part "file" under its own name, alongside an "app_id" text field.
        val body = MultipartBody.Builder()
            .addFormDataPart("file", file.name, fileBody)
            .addFormDataPart("app_id", appId)
            .setType(MultipartBody.FORM)
            .build()
        messageService.uploadFile(body)
            .compose(RxSchedulers.newThread())
            .subscribe(observer)
    }

}
