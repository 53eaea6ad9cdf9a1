/*
 * Tests the authentication centre and its three forms (identity, driving licence and
 * qualification) against a test server. Each test blanks chosen fields of the stored driver record
 * first. A form is reached by tapping its row in the centre: the started intent is checked and the
 * screen is built from it. Photos are supplied by tapping the photo area, choosing camera or album
 * in the dialog sheet and answering with an intent. Each incomplete save is checked through the
 * toast it shows. A full save uploads the photo, writes the fields to the driver record, closes
 * the form and updates the centre's label, and the reopened form is read-only.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alvetix.driver.R;
import com.alvetix.driver.util.FileUtil;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineAuthCenterActivityTest extends PhotoServerTest {

    @Test
    public void centreShowsEachStateAndOpensItsScreen() {
        // Only the licence photo is blanked, so the licence row asks for authentication while the
        // identity and qualification rows stay authenticated.
        blank("issuingImg");
        MineAuthCenterActivity centre = openCentre();
        assertEquals("已认证", centre.tvMine_Auth_identity.getText().toString());
        assertEquals("去认证", centre.tvMine_Auth_driver_zheng.getText().toString());
        assertEquals("已认证", centre.tvAuth_quakufucation.getText().toString());

        // The authenticated rows pass type "1" and mtype "0"; the licence row, still to be sent,
        // passes type "0" and mtype "1".
        assertOpens(centre, R.id.tvMine_Auth_identity, AuthCenterActivity.class, "1", "0");
        assertOpens(centre, R.id.tvMine_Auth_driver_zheng, UploadDrvierActivity.class, "0", "1");
        assertOpens(centre, R.id.tvAuth_quakufucation, QualificationAuthActivity.class, "1", "0");
    }

    @Test
    public void identityIsCheckedSentAndThenShownLocked() throws IOException {
        // Blanking both ID photos, the name and the number makes the identity form open empty and
        // editable.
        blank("idCardFace", "idCardBack", "driverName", "drivingLicense");
        MineAuthCenterActivity centre = openCentre();
        AuthCenterActivity identity = open(centre, R.id.tvMine_Auth_identity, AuthCenterActivity.class);
        assertSaysOnSave(identity, R.id.tvSaveAuthPeople, "请上传身份证正面");

        // The camera choice reads its picture from FileUtil.getSaveFile, so the test photo is
        // written there before the answer arrives.
        File front = photo(FileUtil.getSaveFile(identity));
        // The answer's contentType extra "IDCardFront" goes with the camera result for the front
        // photo.
        pick(identity, R.id.ivAuth_Center_Zheng, R.id.tvDialog_Camre, new Intent().putExtra("contentType", "IDCardFront"));
        assertSaysOnSave(identity, R.id.tvSaveAuthPeople, "请上传身份证反面");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answering the album choice with a file that does not exist shows the upload-photo toast
        // and closes the sheet, so the back photo stays unset until the next pick.
        pick(identity, R.id.ivAuth_Center_Fan, R.id.tvDialog_Photo, picked(new File(front.getParent(), "gone.png")));
        assertEquals("请上传身份证照片", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pick(identity, R.id.ivAuth_Center_Fan, R.id.tvDialog_Photo, picked(front));
        // The photo checks now pass, so the first text field, the driver's name, is reported next.
        assertSaysOnSave(identity, R.id.tvSaveAuthPeople, "请填写司机名字");
        identity.etAuth_center_name.setText("王师傅");
        assertSaysOnSave(identity, R.id.tvSaveAuthPeople, "请填写身份证号");
        identity.etAuth_center_num.setText("110101199001011234");
        click(identity, R.id.tvSaveAuthPeople);
        // settle lets the uploads and the save request finish before the record and the centre are
        // inspected.
        settle();

        assertTrue(identity.isFinishing());
        assertEquals("王师傅", driver().get("driverName").getAsString());
        assertEquals("110101199001011234", driver().get("drivingLicense").getAsString());
        // The stored face and back values name uploads whose bytes equal PHOTO, so both photos
        // reached the server unchanged.
        assertArrayEquals(PHOTO, server.uploaded(driver().get("idCardFace").getAsString()));
        assertArrayEquals(PHOTO, server.uploaded(driver().get("idCardBack").getAsString()));
        assertEquals("已认证", centre.tvMine_Auth_identity.getText().toString());

        identity = open(centre, R.id.tvMine_Auth_identity, AuthCenterActivity.class);
        // After saving, the reopened form hides its save button and disables its fields, showing
        // the saved values.
        assertFalse(visible(identity, R.id.tvSaveAuthPeople));
        assertFalse(identity.etAuth_center_name.isEnabled());
        assertEquals("王师傅", identity.etAuth_center_name.getText().toString());
        assertEquals("110101199001011234", identity.etAuth_center_num.getText().toString());
        // Tapping the front photo of a locked form opens no new sheet: the latest dialog is still
        // the one that existed before the tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(identity, R.id.ivAuth_Center_Zheng);
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void licenceIsSentThenTheQualificationOpensAndTheLicenceReadsBack() throws IOException {
        // The licence photo, all licence fields and the qualification photo are blanked, so a
        // successful licence save leads straight on to the unsent qualification.
        blank("issuingImg", "issuingUnit", "vehicleClass", "validPeriodFrom", "validPeriodTo", "qualifcationImg");
        MineAuthCenterActivity centre = openCentre();
        UploadDrvierActivity licence = open(centre, R.id.tvMine_Auth_driver_zheng, UploadDrvierActivity.class);
        assertSaysOnSave(licence, R.id.tvSaveAuthDrvier, "请上传驾驶证主页");

        File photo = photo(new File(licence.getCacheDir(), "licence.png"));
        pick(licence, R.id.rlAuth_upload_driver, R.id.tvDialog_Photo, picked(photo));
        // "20200101" has no dashes, so the issue date fails its format check while the dashed
        // expiry date passes.
        fillLicence(licence, "20200101", "2030-01-01");
        assertSaysOnSave(licence, R.id.tvSaveAuthDrvier, "发证时间格式不正确");
        licence.etDrvierStartTime.setText("2020-01-01");
        click(licence, R.id.tvSaveAuthDrvier);
        settle();

        assertEquals("提交成功", toast());
        assertTrue(licence.isFinishing());
        Intent next = waitForStarted();
        assertEquals(QualificationAuthActivity.class.getName(), next.getComponent().getClassName());
        // The qualification screen opened after the licence save gets type "0".
        assertEquals("0", next.getStringExtra("type"));
        assertArrayEquals(PHOTO, server.uploaded(driver().get("issuingImg").getAsString()));
        assertEquals("2020-01-01", driver().get("validPeriodFrom").getAsString());
        assertEquals("2030-01-01", driver().get("validPeriodTo").getAsString());
        assertEquals("已认证", centre.tvMine_Auth_driver_zheng.getText().toString());

        // Reopened, the licence form reads back the values entered by fillLicence, with save
        // hidden and the fields disabled.
        licence = open(centre, R.id.tvMine_Auth_driver_zheng, UploadDrvierActivity.class);
        assertFalse(visible(licence, R.id.tvSaveAuthDrvier));
        assertEquals("130102198001019999", licence.etDrvierAuthNum.getText().toString());
        assertEquals("A2", licence.etDrvierCarType.getText().toString());
        assertEquals("石家庄市交警支队", licence.etDrvierGear.getText().toString());
        assertEquals("2020-01-01", licence.etDrvierStartTime.getText().toString());
        assertEquals("2030-01-01", licence.etDrvierEndTime.getText().toString());
        assertFalse(licence.etDrvierStartTime.isEnabled());
    }

    @Test
    public void qualificationPhotoIsSentAndShownAsSent() throws IOException {
        blank("qualifcationImg");
        MineAuthCenterActivity centre = openCentre();
        QualificationAuthActivity qualification = open(centre, R.id.tvAuth_quakufucation, QualificationAuthActivity.class);
        assertSaysOnSave(qualification, R.id.tvSaveAuthQualifucation, "请上传从业资格证");

        // The camera choice reads from FileUtil.getCongSaveFile, so the photo is written there;
        // the answer needs no extras.
        photo(FileUtil.getCongSaveFile(qualification));
        pick(qualification, R.id.rlAuth_upload_qualifucation, R.id.tvDialog_Camre, new Intent());
        click(qualification, R.id.tvSaveAuthQualifucation);
        settle();

        assertEquals("提交成功", toast());
        assertTrue(qualification.isFinishing());
        assertArrayEquals(PHOTO, server.uploaded(driver().get("qualifcationImg").getAsString()));
        assertEquals("已认证", centre.tvAuth_quakufucation.getText().toString());
    }

    @Test
    public void licenceFormNamesEachMissingOrMalformedField() throws IOException {
        blank("issuingImg");
        login();
        // These extras match the ones the centre passes for a licence that has not been sent yet.
        UploadDrvierActivity licence = launch(UploadDrvierActivity.class,
                new Intent().putExtra("type", "0").putExtra("mtype", "1"));
        settle();
        File photo = photo(new File(licence.getCacheDir(), "licence.png"));
        pick(licence, R.id.rlAuth_upload_driver, R.id.tvDialog_Photo, picked(photo));
        // This time only the expiry date lacks dashes, so the expiry-date format message is shown.
        fillLicence(licence, "2020-01-01", "20300101");
        assertSaysOnSave(licence, R.id.tvSaveAuthDrvier, "到期时间格式不正确");
        // The fields are emptied one by one, starting from the last checked. Each newly emptied
        // field is then the first to fail, which shows the form checks name, number, vehicle
        // class, issuing office, issue date and expiry date in that order.
        EditText[] fields = {licence.etDrvierEndTime, licence.etDrvierStartTime, licence.etDrvierGear,
                licence.etDrvierCarType, licence.etDrvierAuthNum, licence.etDrvierName};
        String[] messages = {"请填写到期时间", "请填写发证时间", "请填写发证机关", "请填写准驾车型", "请填写司机证件号",
                "请填写司机姓名"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText("");
            assertSaysOnSave(licence, R.id.tvSaveAuthDrvier, messages[i]);
        }
        // No save got through, so the record's licence photo is still empty.
        assertEquals("", driver().get("issuingImg").getAsString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Empties the stored driver's fields, as for a driver who has not sent them yet. */
    private void blank(String... fields) {
        for (String field : fields) {
            driver().addProperty(field, "");
        }
    }

    /** Logs in and opens the authentication centre once it shows the server's states. */
    private MineAuthCenterActivity openCentre() {
        login();
        MineAuthCenterActivity centre = launch(MineAuthCenterActivity.class, null);
        // settle lets the centre load the driver's state, so its labels reflect the server before
        // they are read.
        settle();
        return centre;
    }

    /** Taps the view and builds the screen that the tap starts, once it has loaded. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        Intent intent = waitForStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The tap only records the intent, so the screen is built and set up from it here and then
        // settled so its loading finishes.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Taps the row and checks the started screen's class and its "type" and "mtype" extras without
     * building that screen.
     */
    private static void assertOpens(Activity from, int id, Class<?> cls, String type, String mtype) {
        click(from, id);
        Intent intent = waitForStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(mtype, intent.getStringExtra("mtype"));
    }

    /**
     * Taps save and expects exactly this toast, so an incomplete form reports its first failing
     * check.
     */
    private static void assertSaysOnSave(Activity screen, int save, String message) {
        click(screen, save);
        assertEquals(message, toast());
    }

    /** Taps the photo area, chooses camera or album in the sheet and answers it with data. */
    private static void pick(Activity screen, int area, int choice, Intent data) {
        click(screen, area);
        // The sheet is the latest dialog; its camera or album button is clicked before the data is
        // handed back to the screen.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        answer(screen, data);
    }

    /**
     * Fills every licence field with valid values; only the two dates vary, so each test controls
     * which date check fails.
     */
    private static void fillLicence(UploadDrvierActivity licence, String from, String to) {
        licence.etDrvierName.setText("李建国");
        licence.etDrvierAuthNum.setText("130102198001019999");
        licence.etDrvierCarType.setText("A2");
        licence.etDrvierGear.setText("石家庄市交警支队");
        licence.etDrvierStartTime.setText(from);
        licence.etDrvierEndTime.setText(to);
    }
}
