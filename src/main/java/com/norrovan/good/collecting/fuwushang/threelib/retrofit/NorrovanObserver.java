/*
 * Subscriber for server replies wrapped in CommonData that turns a verified payload into typed
 * callbacks. onNext routes by response code: "00" goes to handleData, "03000452" is dropped, and
 * any other code goes to onError(CommonData) when showError is set. Otherwise it is shown as a
 * toast and, for "03000002", followed by a move to LoginActivity. handleData verifies the
 * signature, decodes the data and parses it into the subclass's type argument T. Empty data calls
 * onComplete(), an object or string calls onComplete(T), and an array calls onComplete(List<T>).
 */
package com.norrovan.good.collecting.fuwushang.threelib.retrofit;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.crypto.DataDecoder;
import com.norrovan.good.collecting.fuwushang.common.toolutil.crypto.SignUtil;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.chanpay.library.util.Logger;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class NorrovanObserver<T> extends CommonObserver<CommonData> {
    /**
     * When true, failing codes reach onError(CommonData) instead of the toast and the login check.
     */
    private boolean showError=false;

    public NorrovanObserver(Context context) {
        super(context);
    }

    public NorrovanObserver(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    public NorrovanObserver(Context context, boolean showDialog, String error) {
        super(context, showDialog, error);
    }

    public NorrovanObserver(Context context, SmartRefreshLayout layout) {
        super(context, layout);
    }

    public NorrovanObserver(Context context, boolean showDialog, SmartRefreshLayout layout) {
        super(context, showDialog, layout);
    }
    public NorrovanObserver(Context mContext, SmartRefreshLayout layout, boolean showError) {
        super(mContext,layout);
        this.showError=showError;
    }
    public NorrovanObserver(Context mContext, boolean showDialog, boolean showError) {
        super(mContext,showDialog);
        this.showError=showError;
    }

    /**
     * Set only by the constructor below; read in onComplete(List) to show a placeholder when a
     * list comes back empty.
     */
    private FrameEmptyLayout emptyLayout;
    public NorrovanObserver(Context mContext, SmartRefreshLayout layout, FrameEmptyLayout emptyLayout) {
        super(mContext,layout);
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onNext(CommonData model) {
        if ("00".equals(model.getCode())) {
            handleData(model);
        }else if ("03000452".equals(model.getCode())){
            // this code is deliberately ignored
        } else {
            if (showError) {
                onError(model);
            } else {
                // The toast text is the server's own message.
                ToastCompat.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();
                restartLogin(model);
            }
        }
    }

    /**
     * Only code "03000002" leads here to the login screen; other failing codes end with the toast.
     */
    private void restartLogin(CommonData model) {
        if ("03000002".equals(model.getCode())) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * These overloads do nothing by default; subclasses override the one that fits the shape of
     * their payload, since handleData picks among them at runtime.
     */
    public void onComplete(T data) {
    }

    public void onComplete() {
    }
    public void onError(CommonData model) {

    }

    public interface OnResultError<S> {
        void onResultError(S error);
    }

    private OnResultError onResultError;
    private void handleData(CommonData model) {
        Gson gson = new Gson();
        String data;
        try {
            // The signed string is code, message and raw data joined in that order. If
            // verification fails, no callback runs at all.
            if (SignUtil.verify(model.getCode() + model.getMessage() + model.getData(), model.getSign(), GlobalState.getServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJ6fU01qXmbZ7cBKscT677TSmC8U9jFIPOcqvvW8xoAZUIJWdG0y9V0HNw8+2rlkakxn8lJlPjcpMzzKQ5JLKyESq5jnNmGzOGIn8Jqw2FQYSXJ7D5cOzn/znXIMGTJuuX9DBF1BAgXVTEu6pLm/9LwBf8qymduI4L128R0Dy68wIDAQAB"))) {
                data = DataDecoder.decode(model.getData());
                // Empty decoded data goes to the no-argument onComplete.
                if (StringUtil.isEmpty(data)) {
                    onComplete();
                } else {
                    Logger.log("CommonResponse", data);
                    // nextValue reads the first JSON value only to tell an object, array or string
                    // apart; Gson then parses the whole text again.
                    Object mJson = new JSONTokener(data).nextValue();
                    Type superType = getClass().getGenericSuperclass();//拿到泛型里面的类型
                    // Needs a direct subclass with a concrete type, such as new
                    // NorrovanObserver<User>(ctx){}. Otherwise the cast throws and the exception
                    // is only logged below.
                    Class<T> entityClass = (Class<T>) ((ParameterizedType) superType).getActualTypeArguments()[0];
                    if (mJson instanceof JSONObject) {
                        onComplete(gson.fromJson(data, entityClass));
                    } else if (mJson instanceof JSONArray) {
                        // Elements are read as JsonObject first and then mapped one by one to T,
                        // because a TypeToken cannot capture the erased T.
                        Type type = new TypeToken<ArrayList<JsonObject>>() {
                        }.getType();
                        List<JsonObject> datas = new Gson().fromJson(data, type);
                        List<T> datas2 = new ArrayList<T>();
                        for (JsonObject object : datas) {
                            datas2.add(new Gson().fromJson(object, entityClass));
                        }
                        onComplete(datas2);
                    } else if (mJson instanceof String) {
                        onComplete(gson.fromJson(data, entityClass));
                    }
                }
            }
        } catch (Exception e) {
            // Any verification, decoding or parsing exception is only logged, and no callback
            // runs.
            Logger.log(e.toString());
        }
    }
    /**
     * Also called with an empty list. The placeholder shows only when the list is empty, an
     * emptyLayout was given and it reports no content. An override that skips super loses this.
     */
    public void onComplete(List<T> data) {
        //数据无、数据有，都要回调，在这里把没有的情况回调回去
        if (data.size() == 0 && emptyLayout != null && !emptyLayout.getHasContent()) {
            emptyLayout.showEmpty(R.mipmap.ic_no_data, "您还没有相关内容！");
        }
    }
}
