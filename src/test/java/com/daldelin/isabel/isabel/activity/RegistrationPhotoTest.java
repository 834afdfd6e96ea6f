/*
 * Follows the photo row of the sign-up form through the runtime permission request, the
 * PhotoPickerActivity grid and the upload to the ApiServer. setUp places a device image with known
 * bytes. formWithPickedPhoto replays each started activity's result back into the form, so the
 * picked photo reaches it as it would on a device. One test checks the stored object's key and
 * bytes, the URL the form keeps, and that a second pick replaces that URL. The other makes the
 * server refuse uploads and checks the failure toast and that submit then stops at the photo.
 */
package com.daldelin.isabel.isabel.activity;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.photo.PhotoPickerActivity;
import com.daldelin.isabel.isabel.photo.PhotoPickerActivityTest;
import com.daldelin.isabel.isabel.utils.DeviceUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPhotoTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The bytes the device image holds; the server's stored object is compared against them byte
     * for byte.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

    private Application app;
    private ApiServer server;
    private String photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
        // Puts the bytes on the device as "me.jpg" and returns its path, whose file name ends the
        // upload key.
        photo = PhotoPickerActivityTest.deviceImage(app, "me.jpg", JPEG, 1);
    }

    /** The sign-up form as MainActivity opens it, its photo row tapped and the device's photo chosen in the picker. */
    private RegistrationInformationActivity formWithPickedPhoto() throws Exception {
        Intent intent = new Intent(app, RegistrationInformationActivity.class).putExtra("matchId", 1L).putExtra("from", 1);
        RegistrationInformationActivity form = Robolectric.buildActivity(RegistrationInformationActivity.class, intent).setup().get();
        tap(form.findViewById(R.id.activity_registration_information_layout_photo_ll));
        // The system asks for the camera and the storage; the user allows both.
        ShadowActivity.IntentForResult ask = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The reply carries the two permission names and one result each; 0 is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(form).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        // Once the permissions come back granted, the form starts the photo picker for result.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.photo_grid);
        // The grid is only tapped after it holds two children; child 1 is the one chosen.
        StandIn.await(() -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1));
        // The picker's own result code and intent are handed back, as the system would pass them.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, form.activity_registration_information_layout_photo2.getVisibility());
        return form;
    }

    @Test
    public void pickedPhotoIsUploadedAndItsUrlKeptForTheSignUp() throws Exception {
        RegistrationInformationActivity form = formWithPickedPhoto();
        // The expected key is "avatar/", then today's date as yyyyMMdd, then "/", then the device
        // id, "_" and the file name, so it ends in "_me.jpg".
        String key = "avatar/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + DeviceUtils.getPhoneDeviceId() + "_" + new File(photo).getName();
        // Waits until the object appears in the server's "enjoy7pictrue" bucket under that key.
        StandIn.await(() -> server.object("enjoy7pictrue", key) != null);
        assertArrayEquals(JPEG, server.object("enjoy7pictrue", key));
        Field uploadPath = RegistrationInformationActivity.class.getDeclaredField("uploadPath");
        uploadPath.setAccessible(true);
        StandIn.await(() -> uploadPath.get(form) != null);
        // The form keeps the public address, which is the image host followed by the same key.
        assertEquals("http://images.example/" + key, uploadPath.get(form));

        // Another photo picked: the first one's address is not kept while the new one uploads.
        File second = Files.write(new File(app.getCacheDir(), "second.jpg").toPath(), JPEG).toFile();
        // Calls the form's result handler directly with request code 20 and a one-path
        // "select_result" list, without going through the picker.
        form.onActivityResult(20, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(second.getPath()))));
        assertNotEquals("http://images.example/" + key, uploadPath.get(form));
        // The second URL is the first one with the file name swapped, as the date and device id
        // stay the same.
        String secondUrl = "http://images.example/" + key.replace(new File(photo).getName(), "second.jpg");
        StandIn.await(() -> secondUrl.equals(uploadPath.get(form)));
    }

    @Test
    public void failedUploadIsToldAndSubmitThenStopsAtThePhoto() throws Exception {
        // The server refuses uploads from here on, so the picked photo's upload fails.
        server.refuseUploads(true);
        RegistrationInformationActivity form = formWithPickedPhoto();
        StandIn.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // The zone, branch and type as their pickers show them; the photo check comes next.
        form.custom_registration_info_layout_content.setText("华东赛区");
        form.custom_registration_info_layout_content2.setText("上海分赛区");
        // These texts are set directly, skipping the pickers, so the zone, branch and type checks
        // pass and the photo check is the first one to fail.
        form.custom_registration_info_layout_content3.setText("钢琴");
        tap(form.findViewById(R.id.activity_registration_information_layout_submit));
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
    }
}
