/*
 * Rx subscriber that sorts each server reply into one of three outcomes: a success call, a failure
 * call, or an app-wide EventBus event. onNext reads the numeric code of a BaseResponse or
 * BaseResponseArray result. A zero code, or a result of neither type, goes to onSuccess. Some
 * non-zero codes post events, and the rest are wrapped in an HttpException and routed through
 * onError to onFailure, the two methods subclasses must supply.
 */
package app.net;

import android.text.TextUtils;

import com.cat.http.BaseResponse;
import com.cat.http.BaseResponseArray;
import com.cat.http.HttpException;
import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.event.LoginOutEvent;
import com.cloud.cat.gaming.event.NoUsableTimeEvent;
import com.cloud.cat.gaming.event.PaymentProcessEvent;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;

public abstract class ApiCallback<T> extends rx.Subscriber<T> {

    /**
     * Nothing is needed on completion, because every outcome is already decided in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T result) {
        if (result != null && result instanceof BaseResponse) {
            BaseResponse responseBase = (BaseResponse) result;
            // Each branch below ends with return, so a non-zero code never reaches onSuccess; the
            // event branches call neither onError nor onFailure.
            if (responseBase.getCode() != 0) {
                // 返回的Code不等于零是失败
                if (String.valueOf(responseBase.getCode()).equals("10002")) {
                    EventBus.getDefault().post(new NoUsableTimeEvent());
                    return;
                } else if (String.valueOf(responseBase.getCode()).equals("10001")) {
                    EventBus.getDefault().post(new LoginOutEvent());
                    return;
                } else if (String.valueOf(responseBase.getCode()).equals("40002")) {
                    // Errors go through onError(Throwable), so onFailure receives the HttpException.
                    onError(new HttpException(App.getInstance().getResources().getString(R.string.turn_off_app)));
                    return;
                } else if (String.valueOf(responseBase.getCode()).equals("40003")) {
                    onError(new HttpException(App.getInstance().getResources().getString(R.string.code_invalid)));
                    return;
                } else if (String.valueOf(responseBase.getCode()).equals("20001")) {
                    // The bare code becomes the exception text, so a subclass can tell this case
                    // apart from the others.
                    onError(new HttpException("20001"));
                    return;
                } else if (String.valueOf(responseBase.getCode()).equals("5")) {
                    EventBus.getDefault().post(new PaymentProcessEvent());
                    return;
                } else {
                    // Any other non-zero code fails.
                    onError(failure(responseBase.getCode(), responseBase.getMsg()));
                    return;
                }
            }
        }
        // Array responses get no special codes: any non-zero code goes straight to failure.
        if (result != null && result instanceof BaseResponseArray) {
            BaseResponseArray responseBaseArray = (BaseResponseArray) result;
            if (responseBaseArray.getCode() != 0) {
                onError(failure(responseBaseArray.getCode(), responseBaseArray.getMsg()));
                return;
            }
        }
        onSuccess(result);
    }

    /** The server's message, or lacking one, the code. */
    private static HttpException failure(int code, String msg) {
        // Example: code 500 with msg null or "" gives the text "500", while msg "Bad" gives "Bad".
        return new HttpException(TextUtils.isEmpty(msg) ? String.valueOf(code) : msg);
    }

    @Override
    public void onError(Throwable e) {
        // Rx transport errors and server-code failures both end up here, so subclasses handle them
        // in one place.
        onFailure(e);
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable error);
}
