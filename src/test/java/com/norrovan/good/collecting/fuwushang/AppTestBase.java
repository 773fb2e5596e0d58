package com.norrovan.good.collecting.fuwushang;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;

import standin.backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once on this machine and points the app's settings at it
 * (base URL and the key its replies are signed with), as the README's start command does.
 */
public abstract class AppTestBase {
    protected static StandInBackend backend;
    /** The stand-in's state as it started, which each test finds again. */
    private static JsonObject startData;
    /** Requests handed to RxJava's worker threads whose run (the call and the posting of its reply) has not ended. */
    private static final AtomicInteger working = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        if (backend == null) {
            backend = StandInBackend.start(0);
            startData = backendData().deepCopy();
            RxJavaHooks.setOnScheduleAction(action -> {
                working.incrementAndGet();
                return () -> {
                    try {
                        action.call();
                    } finally {
                        working.decrementAndGet();
                    }
                };
            });
        }
        System.setProperty("app.baseUrl", backend.getBaseUrl());
        System.setProperty("app.serverKey", backend.getPublicKey());
    }

    /** Each test starts as a new process of the app would: its global state is empty. */
    @Before
    public void freshProcess() {
        GlobalState.clientValue = null;
        GlobalState.userInfo = null;
        GlobalState.providerInfo = null;
        GlobalState.isLoggedIn = false;
    }

    /** Once the test's requests are answered, puts the stand-in's state back as it started, so that no test finds another's changes. */
    @After
    public void restoreBackend() throws Exception {
        settle(0);
        synchronized (backend) {
            JsonObject db = backendData();
            db.keySet().removeIf(k -> !startData.has(k));
            startData.entrySet().forEach(e -> db.add(e.getKey(), e.getValue().deepCopy()));
        }
    }

    /** Logs the stand-in's provider in through the app's own login call, as LoginActivity does. */
    public static void logIn() {
        logIn("13800000000", "a123456");
    }

    /** Logs the provider with the mobile and password in, as LoginActivity does. */
    public static void logIn(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("passwordType", "1");
        params.put("loginName", mobile);
        params.put("loginPwd", password);
        GlobalState.userInfo = null;
        NetWorks.AppHsyServerProviderLogin(params, new NorrovanObserver<UserBaseInfoBean>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onComplete(UserBaseInfoBean data) {
                GlobalState.userInfo = data;
                GlobalState.isLoggedIn = true;
            }
        });
        waitFor(() -> GlobalState.userInfo != null);
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads). The
     * looper's clock, which the app reads as the time, moves on with it.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks a view as a person would, then lets the main looper run: ButterKnife's click listeners ignore
     * every click until the looper has run once after the last one. A person can tap only a view that shows
     * and has a size, so the view must be shown and laid out (the looper runs first if it is not yet).
     */
    public static void click(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            settle(100);
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + " cannot be tapped: shown " + view.isShown() + ", size " + view.getWidth() + "x" + view.getHeight());
        }
        view.performClick();
        settle(100);
    }

    /**
     * Lets the main looper and the request threads run for a while (the app's fast-click guards count that time), then
     * until every request the app has sent is answered and its reply handled, however slowly the machine runs.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(() -> working.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the activity's visible TextViews, in layout order. */
    public static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The last code the stand-in "sent" by SMS to a number (it prints it in its log). */
    @SuppressWarnings("unchecked")
    public static String smsCode(String mobile) {
        try {
            Field f = StandInBackend.class.getDeclaredField("smsCodes");
            f.setAccessible(true);
            synchronized (backend) {
                return ((Map<String, String>) f.get(backend)).get(mobile);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in backend's state. */
    public static JsonObject backendData() throws Exception {
        Field f = StandInBackend.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(backend);
    }

    /** Types a password on the pay-password keypad that is showing. */
    public static void typeOnKeypad(String digits) {
        View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char d : digits.toCharArray()) {
            for (View v : pad.getTouchables()) {
                if (v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(d))) {
                    click(v);
                    break;
                }
            }
        }
    }

    /** Plays a device with a fingerprint sensor and one enrolled finger. */
    public static void giveFingerprint() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
    }

    /** Plays the device's location service: the permission, a network fix and the address its geocoder gives. */
    public static void giveLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        address.setAddressLine(0, "上海市黄浦区人民大道200号");
        address.setFeatureName("人民广场");
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** The first shown view of the type under a view. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible text view under a view whose text contains the text. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable view) that shows the text, as a finger on it would. */
    public static void tap(Activity a, String text) {
        waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Taps the positive button of the alert dialog that shows, and lets the app go on. */
    public static void confirm() {
        settle(200);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle(1000);
    }

    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }
}
