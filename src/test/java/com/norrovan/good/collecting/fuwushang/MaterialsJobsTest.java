/*
 * Walks the materials hub and the screens it leads to: activation-code stock and allotment,
 * sticker applications and their shipping, delivery addresses, NFC sticker checks, and device
 * allotment, shipping and replacement. Screens are opened with open, which passes a class_name
 * extra, and followed with next, which takes the oldest queued start Intent from the shadow and
 * launches it. hub logs in and waits for the code-usage section before a test reads counts with
 * unused. The NFC tests make Robolectric report NFC hardware and feed mock tags built through
 * Tag's hidden factory.
 */
package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.ui.activity.GiveCodeActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.GiveRecordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MatterManagerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchNfcActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchSendStatusActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the materials hub, activation codes, stickers, NFC, addresses and devices (J32 to J45). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MaterialsJobsTest extends AppTestBase {

    /** Screens left open by a test would still hear the app's events in the next one. */
    @After
    public void forgetScreens() {
        // Runs after each test, pass or fail, so the observer list of the shared instance starts
        // empty for the next one.
        com.norrovan.good.collecting.fuwushang.common.bean.EventObserver.getInstance().deleteObservers();
    }

    /**
     * A null className still puts the extra, with a null value; the hub and NFC screens are opened
     * this way.
     */
    private static <T extends Activity> T open(Class<T> type, String className) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("class_name", className));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike a last-start search, this takes the oldest queued Intent and does not skip
        // permission requests.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static int unused(Activity hub) {
        for (String t : screen(hub)) {
            if (t.startsWith("未使用(个):")) {
                // The prefix is seven characters, so substring(7) leaves the number: "未使用(个):25"
                // yields 25; a non-numeric remainder throws NumberFormatException.
                return Integer.parseInt(t.substring(7));
            }
        }
        // Failing with the screen's texts shows what the hub displayed instead.
        throw new AssertionError(screen(hub).toString());
    }

    private static MatterManagerActivity hub() {
        logIn();
        MatterManagerActivity hub = open(MatterManagerActivity.class, null);
        // The standard code section title appears once the hub's data has arrived, so counts read
        // after this are loaded.
        waitFor(() -> screen(hub).contains("标准激活码类展业码使用情况"));
        return hub;
    }

    /**
     * Depth-first search returning the first ViewPager in child order, or null when the tree has
     * none.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }


    /** J32: the hub shows the code counts per type, then the sticker and device link lists. */
    @Test
    public void hubShowsCodeCountsAndLinks() {
        MatterManagerActivity hub = hub();
        assertTrue(unused(hub) > 0);
        // R.id.b switches the section to the advanced code type.
        click(hub.findViewById(R.id.b));
        assertTrue(screen(hub).contains("高级激活码类展业码使用情况"));
        click(hub.findViewById(R.id.wuliao));
        // The sticker links load after the tab switch, so the test waits for them.
        waitFor(() -> screen(hub).contains("贴纸检测"));
        assertTrue(screen(hub).containsAll(Arrays.asList("申请贴纸", "申请记录", "商户申请记录")));
        click(hub.findViewById(R.id.shebei));
        assertTrue(screen(hub).containsAll(Arrays.asList("设备使用详情", "换机申请记录")));
        assertFalse(screen(hub).contains("贴纸检测"));
    }

    /** J32: a provider without the NFC permission sees the sticker tab closed. */
    @Test
    public void stickerTabNeedsNfcPermission() {
        logIn("13800000001", "b123456");
        MatterManagerActivity hub = open(MatterManagerActivity.class, null);
        // Either code type's section may be the one shown, so only the common ending is waited
        // for.
        waitFor(() -> screen(hub).stream().anyMatch(t -> t.endsWith("类展业码使用情况")));
        click(hub.findViewById(R.id.wuliao));
        waitFor(() -> screen(hub).contains("尚未开通此权限！"));
        assertFalse(screen(hub).contains("申请贴纸"));
    }

    /** J33: codes allotted to a sub-provider leave the provider's stock. */
    @Test
    public void allotCodesToSubProvider() {
        MatterManagerActivity hub = hub();
        int before = unused(hub);
        click(hub.findViewById(R.id.allot));
        GiveCodeActivity give = next(hub, GiveCodeActivity.class);
        waitFor(() -> screen(give).contains("周八"));
        tap(give, "周八");
        // tv_give opens a confirmation dialog, whose ok_pay button sends the allotment.
        click(give.findViewById(R.id.tv_give));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.ok_pay));
        waitFor(give::isFinishing);
        // hub logs in again and reopens the hub so the count is fetched anew; the allotment moves
        // ten codes out of stock.
        MatterManagerActivity again = hub();
        assertEquals(before - 10, unused(again));
    }

    /** J34: an allotment still pending is recalled from the records; its codes come back. */
    @Test
    public void recallPendingAllotment() {
        int before = unused(hub());
        GiveRecordActivity records = open(GiveRecordActivity.class, "zhanye");
        waitFor(() -> screen(records).contains("撤回"));
        // Each pending allotment row carries one recall text, so their count is the number of
        // pending allotments.
        long pending = screen(records).stream().filter("撤回"::equals).count();
        ListView list = records.findViewById(R.id.list);
        long open = openRows(list);
        tap(records, "撤回");
        confirm();
        settle(500);
        // the recalled row stays finished when the list binds its rows again
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // The rebound rows must still show the recalled row as finished.
        settle(100);
        assertEquals(open - 1, openRows(list));
        GiveRecordActivity again = open(GiveRecordActivity.class, "zhanye");
        waitFor(() -> screen(again).stream().anyMatch(t -> t.startsWith("调拨时间")));
        assertEquals(pending - 1, screen(again).stream().filter("撤回"::equals).count());
        // The recalled codes return to the provider's unused stock.
        assertTrue(unused(hub()) > before);
    }

    private static long openRows(ListView list) {
        // A row counts as open when its round marker is visible; only laid-out rows are counted.
        return IntStream.range(0, list.getChildCount()).filter(i -> list.getChildAt(i).findViewById(R.id.round).getVisibility() == View.VISIBLE).count();
    }

    /** J35: stickers are applied for from the hub's first link, to the default address. */
    @Test
    public void applyForStickers() {
        TouchSendStatusActivity apply = openStickerApply();
        assertTrue(screen(apply).contains("北京市北京市东城区长安街1号"));
        ((TextView) apply.findViewById(R.id.num)).setText("100");
        // 100 is over the maximum the page allows, so it refuses with a toast and stays open.
        click(apply.findViewById(R.id.next));
        assertEquals("不能超过可申请贴纸的最大数量", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.num)).setText("2");
        // A count within the limit is sent, and the page finishes with the success toast.
        click(apply.findViewById(R.id.next));
        waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    private static TouchSendStatusActivity openStickerApply() {
        MatterManagerActivity hub = hub();
        click(hub.findViewById(R.id.wuliao));
        tap(hub, "申请贴纸");
        // Peeking leaves the Intent queued for next to take once it has been started.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return next(hub, TouchSendStatusActivity.class);
    }

    /** J39: a new address is added with its province, city and county, then picked for the sticker application. */
    @Test
    public void addAndPickDeliveryAddress() {
        TouchSendStatusActivity apply = openStickerApply();
        click(apply.findViewById(R.id.rl_address));
        // The address list is started for a result, and its Intent is launched three times below
        // as three separate list screens.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        RecyclerAutoActivity addresses = launch(RecyclerAutoActivity.class, pick);
        tap(addresses, "长安街1号");
        // Picking a row sets result code 123, the code the final pick checks again.
        assertEquals(123, shadowOf(addresses).getResultCode());

        RecyclerAutoActivity list = launch(RecyclerAutoActivity.class, pick);
        tap(list, "添加新的收货地址");
        com.norrovan.good.collecting.fuwushang.ui.activity.TouchApplyForPasteActivity add =
                next(list, com.norrovan.good.collecting.fuwushang.ui.activity.TouchApplyForPasteActivity.class);
        ((TextView) add.findViewById(R.id.receive)).setText("钱一");
        ((TextView) add.findViewById(R.id.mobile)).setText("13911112222");
        // Name and phone alone are not enough: without an area the form refuses with a toast.
        click(add.findViewById(R.id.next));
        assertEquals("请选择所在地区！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_area));
        Intent areaIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        RecyclerAutoActivity area = launch(RecyclerAutoActivity.class, areaIntent);
        // The three taps descend province, city and county on the same screen, which then sets
        // result code 11.
        tap(area, "广东省");
        tap(area, "深圳市");
        tap(area, "南山区");
        assertEquals(11, shadowOf(area).getResultCode());
        // Robolectric does not pass results between launched activities, so the area screen's
        // result is handed to the form by hand with its request Intent.
        shadowOf(add).receiveResult(areaIntent, 11, shadowOf(area).getResultIntent());
        assertTrue(screen(add).contains("广东省深圳市南山区"));
        ((TextView) add.findViewById(R.id.address_detail)).setText("科技园1号");
        // With the detail filled in, the form submits and finishes once the backend accepts the
        // address.
        click(add.findViewById(R.id.next));
        waitFor(add::isFinishing);

        // A fresh list instance loads the addresses again, now including the new one.
        RecyclerAutoActivity again = launch(RecyclerAutoActivity.class, pick);
        tap(again, "广东省深圳市南山区科技园1号");
        assertEquals(123, shadowOf(again).getResultCode());
        // The picked address travels back as the serializable "args" extra.
        assertEquals("广东省深圳市南山区科技园1号", ((com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress)
                shadowOf(again).getResultIntent().getSerializableExtra("args")).getDetailAddress());
    }

    /** J36: my application under review can be revoked, and moves to the revoked tab. */
    @Test
    public void revokeMyStickerApplication() {
        TouchSendStatusActivity apply = openStickerApply();
        ((TextView) apply.findViewById(R.id.num)).setText("3");
        // An application for 3 stickers is sent so its row can be found by the "3张" text later.
        click(apply.findViewById(R.id.next));
        waitFor(apply::isFinishing);

        SlideFragmentActivity list = open(SlideFragmentActivity.class, "申请记录");
        // The new application under review sits on the third page, index 2.
        pager(list.getWindow().getDecorView()).setCurrentItem(2);
        tap(list, "3张");
        TouchSendStatusActivity status = next(list, TouchSendStatusActivity.class);
        assertTrue(screen(status).contains("审核中"));
        // On an application under review, the next button revokes it and the screen finishes.
        click(status.findViewById(R.id.next));
        waitFor(status::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
    }

    /** J37: a merchant's application whose card is made is shipped with a logistics company; a cancelled wheel keeps the pick. */
    @Test
    public void shipMerchantStickerApplication() throws Exception {
        logIn();
        SlideFragmentActivity list = open(SlideFragmentActivity.class, "商户申请记录");
        // Applications whose card is made are on the second page, index 1.
        pager(list.getWindow().getDecorView()).setCurrentItem(1);
        tap(list, "中关村大街2号");
        TouchSendStatusActivity status = next(list, TouchSendStatusActivity.class);
        assertTrue(screen(status).contains("发货"));
        // Sending before a company is picked is refused with a toast.
        click(status.findViewById(R.id.send));
        assertEquals("请输入物流公司的信息", ShadowToast.getTextOfLatestToast());
        pickCompany(status, 0);
        assertEquals("顺丰速运", ((TextView) status.findViewById(R.id.company_select)).getText().toString());
        // Cancelling the wheel keeps the earlier pick and leaves the free-text company field
        // hidden.
        pickCompany(status, -1);
        assertEquals("顺丰速运", ((TextView) status.findViewById(R.id.company_select)).getText().toString());
        assertFalse(status.findViewById(R.id.company).isShown());
        // The last wheel position shows the free-text company field, enabled for typing.
        pickCompany(status, 3);
        assertEquals("其他", ((TextView) status.findViewById(R.id.company_select)).getText().toString());
        assertTrue(status.findViewById(R.id.company).isShown() && status.findViewById(R.id.company).isEnabled());
        ((TextView) status.findViewById(R.id.company)).setText("德邦物流");
        ((TextView) status.findViewById(R.id.odd_no)).setText("SF123");
        click(status.findViewById(R.id.send));
        waitFor(status::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The backend stores the typed company name rather than the wheel's label.
        assertTrue(backendData().toString().contains("\"logisticsCompany\":\"德邦物流\""));
    }

    /** Opens the logistics-company wheel of a shipping screen and picks the company at the position (顺丰速运 first, 其他 last), or cancels it at -1. */
    private static void pickCompany(FragmentActivity screen, int position) {
        click(screen.findViewById(R.id.rl_select));
        waitFor(() -> {
            // The picker's dialog fragment is found under an empty tag; the wait holds until its
            // dialog is shown.
            DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        // The short settle lets the wheel's views lay out before they are clicked.
        settle(200);
        Dialog picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        // A negative position presses cancel; otherwise the wheel is set, with NumberPicker
        // clamping any value outside its range, and sure is pressed.
        if (position < 0) {
            click(picker.findViewById(R.id.cancel));
            return;
        }
        ((NumberPicker) picker.findViewById(R.id.picker)).setValue(position);
        click(picker.findViewById(R.id.sure));
    }

    private static Tag tag(byte[] id) {
        // Calls Tag's hidden createMockTag through reflection with the id bytes, no technologies,
        // no extras and a zero service handle; the empty technology list is why writing reports a
        // non-NDEF tag.
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, id),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
    }

    private static org.robolectric.shadows.ShadowNfcAdapter nfc() {
        // Both the package manager's NFC feature and the hardware flag are set so
        // getDefaultAdapter returns an adapter whose shadow can be switched on or off.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        return shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
    }

    /** J38: a tag held to the phone is looked up by its id; an unknown sticker is reported as such. */
    @Test
    public void checkNfcSticker() {
        logIn();
        // NFC is enabled before the screen opens because the screen checks it at start and closes
        // when it is off.
        nfc().setEnabled(true);
        TouchNfcActivity nfc = open(TouchNfcActivity.class, null);
        assertFalse(nfc.isFinishing());
        // The bottom panel stays hidden until a tag has been read.
        assertFalse(nfc.findViewById(R.id.ll_bototm).isShown());
        // Dispatching the tag to the adapter delivers it to the foreground screen, which looks up
        // its id with the backend.
        shadowOf(NfcAdapter.getDefaultAdapter(nfc)).dispatchTagDiscovered(tag(new byte[]{0x04, 0x11, 0x22}));
        waitFor(() -> screen(nfc).contains("该贴纸未登记"));
    }

    /**
     * J38: from a merchant's application, a tag held to the phone is registered for it and written; Robolectric's
     * tag has no NDEF technology (and no tag service to write through), so the page reports that.
     */
    @Test
    public void writeNfcStickerForApplication() {
        logIn();
        nfc().setEnabled(true);
        SlideFragmentActivity list = open(SlideFragmentActivity.class, "商户申请记录");
        tap(list, "中关村大街1号");
        TouchSendStatusActivity status = next(list, TouchSendStatusActivity.class);
        // Starting card making from the application opens the NFC screen for that application.
        tap(status, "开始制卡");
        TouchNfcActivity nfc = next(status, TouchNfcActivity.class);
        shadowOf(NfcAdapter.getDefaultAdapter(nfc)).dispatchTagDiscovered(tag(new byte[]{0x04, 0x33}));
        waitFor(() -> screen(nfc).contains("标签不是ndef格式的标签"));
    }

    /** J38: without NFC switched on the page says so and closes. */
    @Test
    public void nfcOffClosesCheck() {
        logIn();
        nfc().setEnabled(false);
        TouchNfcActivity nfc = open(TouchNfcActivity.class, null);
        // With NFC off the screen finishes at once and explains why in a toast.
        assertTrue(nfc.isFinishing());
        assertEquals("请到系统设置中打开NFC功能!", ShadowToast.getTextOfLatestToast());
    }

    /** J40: the device usage detail lists the counts per model. */
    @Test
    public void deviceUsageDetail() {
        MatterManagerActivity hub = hub();
        settle(500); // the hub's address reply, which refills the link list, is back before the user switches tabs
        click(hub.findViewById(R.id.wuliao));
        click(hub.findViewById(R.id.shebei));
        tap(hub, "设备使用详情");
        RecyclerAutoActivity detail = next(hub, RecyclerAutoActivity.class);
        // One device of the model is activated, and the unused count is listed next to it.
        waitFor(() -> screen(detail).contains("已激活：1"));
        assertTrue(screen(detail).stream().anyMatch(t -> t.startsWith("未使用：")));
    }

    /** J41: unused devices are allotted to a sub-provider and leave the stock. */
    @Test
    public void allotDevicesToSubProvider() {
        MatterManagerActivity hub = hub();
        click(hub.findViewById(R.id.wuliao));
        click(hub.findViewById(R.id.shebei));
        tap(hub, "设备使用详情");
        RecyclerAutoActivity detail = next(hub, RecyclerAutoActivity.class);
        View bottom = detail.findViewById(R.id.allot);
        // The allot button's click listener sits on an ancestor, so the loop climbs parents until
        // it reaches the first view that has one.
        while (!bottom.hasOnClickListeners()) {
            bottom = (View) bottom.getParent();
        }
        click(bottom);
        com.norrovan.good.collecting.fuwushang.ui.activity.DeviceAllotActivity allot = next(detail, com.norrovan.good.collecting.fuwushang.ui.activity.DeviceAllotActivity.class);
        click(allot.findViewById(R.id.next));
        // Going on with no device selected is refused with a toast.
        assertEquals("请选择需要调拨的设备", ShadowToast.getTextOfLatestToast());
        tap(allot, "SN0001");
        // SN0003 is not offered for allotment.
        assertFalse(screen(allot).contains("SN0003"));
        click(allot.findViewById(R.id.next));
        RecyclerAutoActivity to = next(allot, RecyclerAutoActivity.class);
        tap(to, "周八");
        ViewGroup bar = to.findViewById(R.id.bottom);
        // The last child of the bottom bar confirms the allotment to the picked sub-provider, and
        // the screen finishes with result code 222.
        click(bar.getChildAt(bar.getChildCount() - 1));
        waitFor(to::isFinishing);
        assertEquals(222, shadowOf(to).getResultCode());
        GiveRecordActivity records = open(GiveRecordActivity.class, "wuliao");
        // The device records list the allotted serial under the device type's row.
        tap(records, "碰一碰设备");
        RecyclerActivity serials = next(records, RecyclerActivity.class);
        waitFor(() -> screen(serials).contains("SN0001"));
    }

    /** J41: the device transfer records load their next page. */
    @Test
    public void deviceTransferRecordsLoadTheNextPage() throws Exception {
        logIn();
        // The backend's data is changed while holding the backend's monitor, so code synchronized
        // on it never reads the list half-filled.
        synchronized (backend) {
            // 21 records are one more than the 20 rows the first page is expected to show.
            for (int i = 0; i < 21; i++) {
                backendData().getAsJsonArray("transfers").add(new Gson().fromJson("{id:'T" + i + "',batchNo:'T" + i
                        + "',from:'SP0001',to:'SP0002',type:2,typeId:'2',quantity:1,allotStatus:3,allotTimeStr:'2026-12-02 15:00:00'}", JsonObject.class));
            }
        }
        GiveRecordActivity records = open(GiveRecordActivity.class, "wuliao");
        ListView list = records.findViewById(R.id.list);
        // Exactly 20 rows must be loaded before asking for more, so the page boundary is what is
        // tested.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        // Load-more is called directly with the refresh layout rather than by scrolling the list.
        records.onLoadmore(records.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getCount() == 21);
    }

    /** J42: a merchant's device application is shipped with a logistics company, after a cancelled wheel. */
    @Test
    public void shipMerchantDeviceApplication() {
        MatterManagerActivity hub = hub();
        click(hub.findViewById(R.id.wuliao));
        click(hub.findViewById(R.id.shebei));
        tap(hub, "申请记录");
        SlideFragmentActivity list = next(hub, SlideFragmentActivity.class);
        tap(list, "李四");
        Activity status = next(list, com.norrovan.good.collecting.fuwushang.ui.activity.MposStatusActivity.class);
        // The wheel is cancelled once before the first company is picked, so the later send must
        // not depend on a cancelled pick.
        pickCompany((FragmentActivity) status, -1);
        pickCompany((FragmentActivity) status, 0);
        ((TextView) status.findViewById(R.id.odd_no)).setText("SF456");
        // With a company and a waybill number set, send ships the application and the screen
        // finishes.
        click(status.findViewById(R.id.send));
        waitFor(status::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
    }

    /** J43: a replacement request is handled from its detail. */
    @Test
    public void handleReplacementRequest() {
        MatterManagerActivity hub = hub();
        click(hub.findViewById(R.id.wuliao));
        click(hub.findViewById(R.id.shebei));
        tap(hub, "换机申请记录");
        RecyclerActivity list = next(hub, RecyclerActivity.class);
        tap(list, "李四");
        Activity detail = next(list, com.norrovan.good.collecting.fuwushang.ui.activity.ReplaceDeviceDetailActivity.class);
        assertTrue(screen(detail).contains("设备故障"));
        // The action control is found through its label: the click goes to the first child of the
        // label's parent.
        View word = find(detail.getWindow().getDecorView(), "立即处理");
        click(((ViewGroup) word.getParent()).getChildAt(0));
        waitFor(detail::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }
}
