/*
 * Checks how a BaseObserver routes each response, using two probes. A HandleNetError registered in
 * AppInit's shared handler list records countryDisable and tokenInvalid calls. The observer's own
 * onSuccess and onFailure record the rest. Both write into one calls list, so each assertion
 * checks which path ran and in what order. The handler is added before each test and removed after
 * it, because the list lives on a singleton and a leftover handler would record calls in later
 * tests.
 */
package com.library.common.http;

import static org.junit.Assert.assertEquals;

import com.library.common.init.AppInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How every response is routed: country-disabled and token errors go to the handlers, the rest to onSuccess. */
public class BaseObserverTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * log.
     */
    private final List<String> calls = new ArrayList<>();

    private final HandleNetError handler = new HandleNetError() {
        @Override
        public void countryDisable() {
            calls.add("countryDisable");
        }

        @Override
        public void tokenInvalid() {
            calls.add("tokenInvalid");
        }
    };

    private final BaseObserver<String> observer = new BaseObserver<String>() {
        @Override
        public void onSuccess(BaseResponse<String> data) {
            calls.add("onSuccess " + data.isSuccess());
        }

        @Override
        public void onFailure(Throwable e) {
            calls.add("onFailure " + e.getMessage());
        }
    };

    @Before
    public void register() {
        AppInit.INSTANCE.getHandleNetErrors().add(handler);
    }

    @After
    public void unregister() {
        AppInit.INSTANCE.getHandleNetErrors().remove(handler);
    }

    /**
     * Sets only the success flag and the error code, the two fields these tests vary.
     */
    private static BaseResponse<String> response(boolean success, String code) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setSuccess(success);
        response.setErrorCode(code);
        return response;
    }

    @Test
    public void errorCodesReachHandlersInsteadOfTheCaller() {
        // Code 7001 is expected to reach countryDisable, and both token codes, despite their
        // different spelling, are expected to reach tokenInvalid. None of the three may reach
        // onSuccess.
        observer.onNext(response(false, "7001"));
        observer.onNext(response(false, "tokeninvalid"));
        observer.onNext(response(false, "TokenAuthenticationFailed"));

        assertEquals(List.of("countryDisable", "tokenInvalid", "tokenInvalid"), calls);
    }

    @Test
    public void otherAnswersReachTheCallerEvenWhenUnsuccessful() {
        observer.onNext(response(true, ""));
        // A failed response whose code is none of the handled ones still arrives at onSuccess with
        // isSuccess false, so the caller has to check the flag itself.
        observer.onNext(response(false, "NotFound"));
        observer.onError(new IllegalStateException("offline"));

        assertEquals(List.of("onSuccess true", "onSuccess false", "onFailure offline"), calls);
    }
}
