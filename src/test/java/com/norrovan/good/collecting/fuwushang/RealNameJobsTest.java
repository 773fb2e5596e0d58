/*
 * Drives the real-name verification screens under Robolectric and checks what each shows and which
 * screen it opens next. Before each test the merchant-info and image singletons are emptied, the
 * user is logged in, and the app's folder paths and FileProvider cache are pointed at this run's
 * storage. The helpers act for the user and for outside screens. Each one pops the intent the
 * caller started for result, runs the screen it names (a scanner on a freshly written JPEG, or the
 * area or bank picker) and hands that screen's result back to the caller. Tests run in name order,
 * and the submission test uses a backend of its own.
 */
package com.norrovan.good.collecting.fuwushang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.google.gson.Gson;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAll;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBank;
import com.norrovan.good.collecting.fuwushang.common.bean.MImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.ui.activity.AuthFaieldInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.BankInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.CardInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.CardInfoHandActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.FaceActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MerchantAddNetActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MerchantAddNetResultActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.PersonalInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SelectedAreaActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SelectedBankActivity;
import com.linkface.bankcard.BankCardActivity;
import com.linkface.idcard.IDCardActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 to J24: real-name verification against the stand-in backend and the LinkFace stand-ins. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RealNameJobsTest extends AppTestBase {

    @Before
    public void freshFlow() throws Exception {
        // Both singletons outlive a test in the same process; emptying them keeps fields and image
        // slots set by one test (slot 5 or 6, for instance) from reaching the next test's screens.
        MerchantAddInfo.getAddInfo().clearAddinfoData();
        MAddInfoImage.getAddInfo().getImgSparse().clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        logIn();
        // The app's folders, as a new process finds them on this run's storage.
        AppDirs.rootDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/";
        // picDir is built from rootDir, so it must be set after it; a storage path /s gives
        // /s/norrovan/pic/.
        AppDirs.picDir = AppDirs.rootDir + "pic/";
        // and the FileProvider's roots, which it keeps once read.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A small picture, as a camera would leave it in a file. */
    private static File picture(File file) throws Exception {
        // mkdirs creates folders such as picDir that may not exist yet; its false result when they
        // already exist is ignored.
        file.getParentFile().mkdirs();
        // An 8 by 6 picture in one colour is enough to decode as a photo; try-with-resources
        // closes the stream, so the whole JPEG is on disk before the file is returned.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the scan screen the app started on a picture file and hands its answer back. */
    private static void scan(Activity caller, Class<? extends Activity> scanner, String name) throws Exception {
        // getNextStartedActivityForResult pops the oldest pending start, so scan must follow each
        // click that opens a scanner, in click order. With nothing pending it yields null and
        // .intent throws; the class check fails fast when the click opened another screen.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(scanner.getName(), started.getComponent().getClassName());
        // A copy of the started intent with the new picture's file URI as its data, so the scanner
        // gets the same extras plus that picture.
        Intent given = new Intent(started).setData(Uri.fromFile(picture(new File(caller.getFilesDir(), name))));
        // Only onCreate runs; the result the scanner set there is read from its shadow and passed
        // to receiveResult, which calls the caller's onActivityResult with the original request
        // code.
        Activity scan = Robolectric.buildActivity(scanner, given).create().get();
        shadowOf(caller).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Drops the screens the activity has started so far (the pickers, already handled). */
    private static void skipStarted(Activity activity) {
        // Each call removes one intent, so the empty loop drains the queue. Starts for result are
        // queued here too, so picker intents already handled would otherwise be the next one read.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // handled above
        }
    }

    /** J23: the province/city picker the caller opened, left with its first province and city. */
    private static void pickFirstArea(Activity caller) {
        // Pops the picker start as scan does. OK is pressed only once the city list has rows, then
        // the picker's result code and intent go back to the caller.
        Intent areaIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectedAreaActivity area = launch(SelectedAreaActivity.class, areaIntent);
        ListView cities = area.findViewById(R.id.son_list);
        waitFor(() -> cities.getAdapter().getCount() > 0);
        click(area.findViewById(R.id.ok_submit));
        shadowOf(caller).receiveResult(areaIntent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** J22: the bank picker the caller opened; the first bank's first sub-branch in the chosen city. */
    private static void pickFirstBank(Activity caller) {
        Intent bankIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectedBankActivity picker = launch(SelectedBankActivity.class, bankIntent);
        ListView banks = picker.findViewById(R.id.father_list);
        // The bank list must have rows before its first row is clicked; that click fills the
        // sub-branch list, which is awaited in turn before its first row is clicked and OK is
        // pressed.
        waitFor(() -> banks.getAdapter().getCount() > 0);
        ListView subs = picker.findViewById(R.id.son_list);
        shadowOf(banks).performItemClick(0);
        waitFor(() -> subs.getAdapter().getCount() > 0);
        shadowOf(subs).performItemClick(0);
        click(picker.findViewById(R.id.ok_submit));
        shadowOf(caller).receiveResult(bankIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** J17: the stand-in liveness SDK refuses its licence, so the page says so and offers the hand-held photos. */
    @Test
    public void faceCheckShowsLicenceExpiredAndOffersHandHeldPhotos() {
        // The toast is read straight after launch, so it comes from the screen's start-up;
        // pressing next afterwards must show the initialisation failure dialog.
        FaceActivity face = launch(FaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class));
        assertEquals("license过期", ShadowToast.getTextOfLatestToast());
        click(face.findViewById(R.id.click_next));
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("人脸识别初始化失败"));
    }

    /** J18: both photos come from the camera intent's file; then the ID card page opens. */
    @Test
    public void handHeldPhotosLeadToIdCard() throws Exception {
        CardInfoHandActivity hand = launch(CardInfoHandActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardInfoHandActivity.class));
        click(hand.findViewById(R.id.click_next));
        assertEquals("生活照拍摄后继续操作...", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.image_handhold, R.id.image_handholdface}) {
            click(hand.findViewById(id));
            // The latest toast is the assertion message, so if the click showed a toast instead of
            // opening the camera, the failure says why.
            assertNotNull(ShadowToast.getTextOfLatestToast(), shadowOf(hand).peekNextStartedActivityForResult());
            Intent camera = shadowOf(hand).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            // Both rounds write the same picDir/face_card.jpg before RESULT_OK with null data, as
            // a camera given EXTRA_OUTPUT may return no intent.
            picture(new File(AppDirs.picDir + "face_card.jpg"));
            shadowOf(hand).receiveResult(camera, Activity.RESULT_OK, null);
        }
        click(hand.findViewById(R.id.click_next));
        assertEquals(CardInfoActivity.class.getName(), shadowOf(hand).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(MAddInfoImage.getAddInfo().getImgSparse().get(5));
    }

    /** J19: both sides scanned, the server matches the identity and fills the fields; next opens the bank card. */
    @Test
    public void idCardScanFillsIdentity() throws Exception {
        // Slot 6 is filled in advance because this screen is launched alone, without the steps
        // before it.
        MAddInfoImage.getAddInfo().getImgSparse().put(6, new MImage(null, "ZmFjZQ==", "6"));
        CardInfoActivity card = launch(CardInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardInfoActivity.class));
        click(card.findViewById(R.id.card_z));
        scan(card, IDCardActivity.class, "front.jpg");
        click(card.findViewById(R.id.card_f));
        scan(card, IDCardActivity.class, "back.jpg");
        EditText name = card.findViewById(R.id.name);
        // The fields fill only after the server answers, so the name is awaited before both fields
        // are compared.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("110101199001011234", ((EditText) card.findViewById(R.id.people_num)).getText().toString());
        click(card.findViewById(R.id.click_2));
        assertEquals(BankInfoActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /** J20, J22, J23: bank card OCR, province/city and bank/sub-branch pickers, then the summary page. */
    @Test
    public void bankCardWithPickersLeadsToSummary() throws Exception {
        BankInfoActivity bank = launch(BankInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankInfoActivity.class));
        // The card scan comes first; the number field fills later and is awaited, then the phone
        // number is typed in.
        click(bank.findViewById(R.id.bank_im));
        scan(bank, BankCardActivity.class, "bank.jpg");
        EditText cardNo = bank.findViewById(R.id.jiesuanka);
        waitFor(() -> cardNo.getText().length() > 0);
        ((EditText) bank.findViewById(R.id.phone_nu)).setText("13800000000");

        // Each picker is handled right after its click because both helpers pop the next start for
        // result, and the area is chosen before the bank.
        click(bank.findViewById(R.id.province_s));
        pickFirstArea(bank);
        assertEquals("北京市", ((TextView) bank.findViewById(R.id.province_nam)).getText().toString());
        click(bank.findViewById(R.id.bank_s));
        pickFirstBank(bank);
        assertEquals("中国工商银行北京西单支行", ((TextView) bank.findViewById(R.id.bank_name)).getText().toString());

        // The scanner and both pickers also sit in the plain started queue; draining them makes
        // the next read return the screen the submit button opens.
        skipStarted(bank);
        click(bank.findViewById(R.id.btn_sum));
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(MerchantAddNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", MerchantAddInfo.getAddInfo().getMobile());
    }

    /** J24: the stand-in provider's verification failed: the row shows it, the reason page retries with J17. */
    @Test
    public void failedVerificationShowsReasonAndRetries() {
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        TextView auth = info.findViewById(R.id.auth);
        // The status text arrives after a load, so it is awaited. Clicking the row opens the
        // reason page, whose next button leads back to the face check.
        waitFor(() -> "审核失败".equals(auth.getText().toString()));
        click(info.findViewById(R.id.rl_auth));
        Intent reason = shadowOf(info).getNextStartedActivity();
        assertEquals(AuthFaieldInfoActivity.class.getName(), reason.getComponent().getClassName());
        AuthFaieldInfoActivity failed = launch(AuthFaieldInfoActivity.class, reason);
        click(failed.findViewById(R.id.click_next));
        assertEquals(FaceActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    /** J21: the summary is sent with its photos and a fresh token; the result page follows and the provider is verified. */
    @Test
    public void submitSupplementShowsResult() throws Exception {
        // On a backend of its own: the submission rewrites the provider's record that other tests read.
        StandInBackend own = StandInBackend.start(0);
        // Both properties are set before logIn, so the login in this test is made with this
        // backend's address and key.
        System.setProperty("app.baseUrl", own.getBaseUrl());
        System.setProperty("app.serverKey", own.getPublicKey());
        try {
            logIn();
            submitSupplement();
        } finally {
            own.stop();
            startBackend();
        }
    }

    private void submitSupplement() throws Exception {
        // One small JPEG, Base64-encoded with DEFAULT flags, goes into each of slots 0, 1, 3, 5
        // and 6.
        String jpeg = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(
                picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg")).toPath()), android.util.Base64.DEFAULT);
        for (int slot : new int[]{0, 1, 3, 5, 6}) {
            MAddInfoImage.getAddInfo().getImgSparse().put(slot, new MImage(null, jpeg, String.valueOf(slot)));
        }
        MerchantAddInfo add = MerchantAddInfo.getAddInfo();
        add.setIdCardName("李明");
        add.setIdCardNo("110101199001011234");
        add.setGender("男");
        add.setMobile("13800000000");
        add.setBankName("中国工商银行");
        add.setBankAccountNo("6222020000000001");
        Gson gson = new Gson();
        // The four extras are beans that Gson parses from short JSON with unquoted keys and single
        // quotes, which its lenient default parsing accepts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantAddNetActivity.class)
                .putExtra("merchantProvinceBank", gson.fromJson("{areaCode:'110000',areaName:'北京市'}", Area.class))
                .putExtra("merchantCity", gson.fromJson("{areaCode:'110100',areaName:'北京市'}", Area.class))
                .putExtra("bankType", gson.fromJson("{typeCode:'102',typeName:'中国工商银行'}", BankTypeListAll.class))
                .putExtra("subBank", gson.fromJson("{bankName:'中国工商银行北京西单支行',bankChannelNo:'102100000030'}", SubBank.class));
        MerchantAddNetActivity summary = launch(MerchantAddNetActivity.class, intent);
        // Area and bank picked again from the summary.
        click(summary.findViewById(R.id.province_bank));
        pickFirstArea(summary);
        assertEquals("", ((TextView) summary.findViewById(R.id.bank_name)).getText().toString());
        click(summary.findViewById(R.id.bank_cs));
        pickFirstBank(summary);
        assertEquals("中国工商银行北京西单支行", ((TextView) summary.findViewById(R.id.bank_name)).getText().toString());
        skipStarted(summary);
        click(summary.findViewById(R.id.btn_sum));
        // The submission answers later, so the next start is awaited; the assertion message adds
        // the latest toast and dialog texts to explain a refusal.
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent result = shadowOf(summary).getNextStartedActivity();
        assertEquals(ShadowToast.getTextOfLatestToast() + dialogTexts(), MerchantAddNetResultActivity.class.getName(), result.getComponent().getClassName());
        MerchantAddNetResultActivity done = launch(MerchantAddNetResultActivity.class, result);
        assertTrue(texts(done.getWindow().getDecorView()).contains("补全成功！"));

        // A fresh info screen must then show the verified status and the submitted name; both are
        // awaited because they load after launch.
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        TextView auth = info.findViewById(R.id.auth);
        TextView name = info.findViewById(R.id.touxinfo);
        waitFor(() -> "已实名".equals(auth.getText().toString()) && name.length() > 0);
        assertEquals("李明", name.getText().toString());
    }
}
