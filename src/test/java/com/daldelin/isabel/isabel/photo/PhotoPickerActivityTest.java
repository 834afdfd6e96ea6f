/*
 * Robolectric tests of PhotoPickerActivity. Photos are put into the MediaStore with chosen add
 * times, the picker is built from a PhotoPickerIntent, cells of its grid are tapped, and the path
 * list it returns under "select_result" is checked. In single mode one tap ends the picker, either
 * with the tapped photo or, after the camera cell, with the file the capture intent was given. In
 * multi mode the preselected paths count toward the maximum, a tap past it only shows a toast, and
 * the done view returns the selection.
 */
package com.daldelin.isabel.isabel.photo;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.photo.intent.PhotoPickerIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves a photo into the device's MediaStore, as the gallery would, added at the given second; returns its path. */
    public static String deviceImage(Context context, String name, byte[] bytes, long dateAdded) throws Exception {
        // dateAdded sets the order in the grid. The picker lists the newest photo first, so a
        // photo added at second 2 comes before one added at second 1.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.SIZE, bytes.length);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues added = new ContentValues();
        added.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        context.getContentResolver().update(uri, added, null, null);
        String path;
        // The file path is read back from the DATA column the provider filled in, so the bytes are
        // written to the place the MediaStore row points to.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // Creates the assigned directory first; without it the FileOutputStream below would fail
        // to open the file.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        }
        return path;
    }

    /** The picker's grid, once it shows the given number of cells. */
    private static RecyclerView grid(PhotoPickerActivity picker, int cells) throws Exception {
        RecyclerView grid = picker.findViewById(R.id.photo_grid);
        // The cell count includes the camera cell when it is shown: two photos plus the camera
        // give 3.
        StandIn.await(() -> grid.getChildCount() == cells);
        return grid;
    }

    private static ArrayList<String> result(PhotoPickerActivity picker) {
        // Fails here if a tap left the picker open or cancelled, before the result extra is read.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
    }

    @Test
    public void singleModeReturnsTheFirstTappedPhotoOrTheCamerasPicture() throws Exception {
        // Added at seconds 1 and 2, so the cells are the camera, then b, then a, and index 1 is b.
        deviceImage(app, "a.jpg", new byte[]{1}, 1);
        String b = deviceImage(app, "b.jpg", new byte[]{2}, 2);
        PhotoPickerIntent intent = new PhotoPickerIntent(app);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);

        // Newest first after the camera cell.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        tap(grid(picker, 3).getChildAt(1));
        assertEquals(Collections.singletonList(b), result(picker));

        // The camera cell: the system camera writes its picture into the file shared with it.
        picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        tap(grid(picker, 3).getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes bytes to the file in the app's external Pictures
        // directory that has the EXTRA_OUTPUT uri's last segment as its name.
        File picture = new File(picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{3});
        }
        // The result carries no data intent, so the picker has to return the file it created
        // itself, as an absolute path and not as the uri.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(picture.getAbsolutePath()), result(picker));
    }

    @Test
    public void multiModeStartsWithTheDefaultsTogglesUpToTheMaxAndReturnsOnDone() throws Exception {
        String a = deviceImage(app, "a.jpg", new byte[]{1}, 1);
        String b = deviceImage(app, "b.jpg", new byte[]{2}, 2);
        deviceImage(app, "c.jpg", new byte[]{3}, 3);
        PhotoPickerIntent intent = new PhotoPickerIntent(app);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(2);
        intent.setSelectedPaths(new ArrayList<>(Collections.singletonList(a)));
        // No camera cell is asked for, so three photos give exactly three cells.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = grid(picker, 3);
        TextView done = picker.findViewById(R.id.photo_done);
        // The label shows the selected count over the maximum; it starts at 1/2 because a is
        // preselected.
        assertEquals("完成(1/2)", done.getText().toString());

        // Cells newest first: c, b, a (a selected). b joins; c is one too many; a is let go.
        tap(grid.getChildAt(1));
        tap(grid.getChildAt(0));
        // After b the count is 2/2, so tapping c would make 3. Only the toast appears, c stays
        // out, and the picker stays open, since a tap does not finish it in multi mode.
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tap(grid.getChildAt(2));
        // Tapping the selected a removes it, which brings the count back from 2/2 to 1/2 and
        // leaves only b for done to return.
        assertEquals("完成(1/2)", done.getText().toString());
        tap(done);
        assertEquals(Arrays.asList(b), result(picker));
    }
}
