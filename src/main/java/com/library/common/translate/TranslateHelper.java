/*
 * Sends text to a remote gRPC translation service and reports the result through
 * TranslateCallBack. A lazily created shared instance opens one TLS channel and a blocking stub
 * when it is constructed. translateText builds a request that targets the user's stored favourite
 * language and runs the blocking call as a task on ZThreadPool. An empty reply or a thrown
 * exception is reported as translateFailed.
 */
package com.library.common.translate;

import android.text.TextUtils;

import com.lorretro.go.translate.ServiceGrpc;
import com.lorretro.go.translate.Translate;
import com.library.common.BuildConstant;
import com.library.common.handler.ZThreadPool;
import com.library.common.user.DeviceUniquelyId;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.List;
import java.util.Vector;

public class TranslateHelper {
    /**
     * Volatile so the double-checked test in getInstance sees a fully constructed object.
     */
    public static volatile TranslateHelper instance;
    public ManagedChannel channel;
    public ServiceGrpc.ServiceBlockingStub stub;
    public List<String> ids = new Vector<>();

    public TranslateHelper() {
        init();
    }

    public static TranslateHelper getInstance() {
        if (null == instance) {
            synchronized (TranslateHelper.class) {
                if (null == instance) {
                    instance = new TranslateHelper();
                }
            }
        }
        return instance;
    }

    public final void init() {
        // Builds a TLS channel to BuildConstant.TRANSLATE_HOST on port 8000. gRPC channels connect
        // lazily, so no network traffic happens here.
        channel = ManagedChannelBuilder.forAddress(BuildConstant.TRANSLATE_HOST, 8000)
                .useTransportSecurity()
                .build();

        stub = ServiceGrpc.newBlockingStub(channel);
    }

    public void translateText(String text, TranslateCallBack listener) {
        // The blocking stub call runs inside this task, so callbacks fire from the pool's thread,
        // not the caller's. UI work in a callback needs its own hand-off.
        ZThreadPool.getInstance(1).submit(() -> {
            try {
                // Read on every call, so a language saved after startup applies to the next
                // request.
                String favoriteLanguage = DeviceUniquelyId.getInstance().readFavoriteLanguage();
                Translate.TranslateTextRequest request2 = Translate.TranslateTextRequest.newBuilder()
                        .setText(text)
                        .setTarget(favoriteLanguage)
                        .build();
                Translate.TranslateTextResponse response = stub.translateText(request2);
                String data = "";
                // A null response or empty text leaves data empty, which is reported as a failure
                // rather than an empty success.
                if (response != null && !TextUtils.isEmpty(response.getText())) {
                    data = response.getText();
                }
                if (listener != null) {
                    if (data.isEmpty()) {
                        listener.translateFailed();
                    } else {
                        listener.translateOnSuccess(response.getText());
                    }
                }
            } catch (Exception e) {
                // Any failure, including gRPC status errors thrown by the stub, reaches the
                // listener as translateFailed with no detail.
                if (listener != null) {
                    listener.translateFailed();
                }
            }
        });
    }

}
