/*
 * Exercises the video submission screen under Robolectric: picking a clip through the system
 * picker, uploading it to object storage on the stub ApiServer, and creating or updating the
 * player's video record. setUp signs in and adds one player, and that player's id is kept in
 * playerId. open starts the screen for that player with a given diff. openOnRecord first stores a
 * record so the screen loads it. pick grants storage read permission, taps a view and hands a file
 * back as the picker result. A diff of 1 lets submission go ahead, while a diff of -1 stops it
 * with the closed-window toast.
 */
package com.daldelin.isabel.isabel.activity;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldelin.isabel.isabel.StandIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InformationVideoActivityTest {

    /**
     * Prefix that the stored videoUrl starts with; removing it leaves the object key that
     * server.object is asked for.
     */
    private static final String HOST = "http://video.media-host.example/";

    private Application app;
    private ApiServer server;
    private long playerId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
        String token = StandIn.login(app, server, "13800000007");
        StandIn.call("POST", "ysb/ysb/addPlayer", "competitionId=1&competitionBranchId=1"
                + "&competitionTypeId=1&playerName=" + StandIn.enc("王五") + "&playerSex=1", token);
        // Read from the first stored player; each test's record and intents use this id.
        playerId = server.players().get(0).get("id").getAsLong();
    }

    /** Opened as the detail page's video card opens it. */
    private InformationVideoActivity open(long diff) {
        // A negative diff stops submission, as closedWindowAndEmptyFieldStopTheSubmission shows;
        // resultId carries the player id.
        Intent intent = new Intent(app, InformationVideoActivity.class)
                .putExtra("resultId", playerId).putExtra("diff", diff).putExtra("registrationEnd", "2026-12-31");
        return Robolectric.buildActivity(InformationVideoActivity.class, intent).setup().get();
    }

    /** Opened on the record made here; waits until its fields are filled. */
    private InformationVideoActivity openOnRecord(long diff) throws Exception {
        // Posted without a token; the url starts with HOST so the later asserts can compare it
        // whole and strip HOST from it.
        StandIn.call("POST", "ysb/ysb/addVideo", "playerId=" + playerId + "&videoUrl=" + StandIn.enc(HOST + "video/old.mp4")
                + "&musicName=" + StandIn.enc("春江") + "&author=" + StandIn.enc("张三") + "&teachingMaterial=" + StandIn.enc("一级"), null);
        InformationVideoActivity activity = open(diff);
        StandIn.await(() -> "春江".equals(activity.activity_information_video_layout_player_song.getContent()));
        return activity;
    }

    /** Taps the view that opens the system's video picker and picks this file in it. */
    private ShadowActivity.IntentForResult pick(InformationVideoActivity activity, View view, File clip) {
        // Granted before the tap because the test expects the picker to start straight from that
        // tap.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(view);
        // The picker was started for a result; its intent and request code are returned for the
        // caller to check.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Hands back RESULT_OK with a file Uri, as the picker would after a choice.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        return picker;
    }

    @Test
    public void firstSubmissionUploadsThePickedVideoAndCreatesTheRecord() throws Exception {
        InformationVideoActivity activity = open(1);
        assertTrue(server.videos().isEmpty());
        // With no record yet, the song field starts empty.
        assertEquals("", activity.activity_information_video_layout_player_song.getContent());

        // A file over 100M is refused and not kept for the submission.
        File big = new File(app.getCacheDir(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // The length is 100 × 1024 × 1024 + 1 = 104857601 bytes, one byte past the 100M limit,
            // and no data is written.
            file.setLength(100L * 1024 * 1024 + 1);
        }
        pick(activity, activity.activity_information_video_layout_upload_cv, big);
        assertEquals("上传的视频不能超过100M", ShadowToast.getTextOfLatestToast());
        // Submitting now asks for an upload, which shows that the oversized file was not kept.
        tap(activity.activity_information_video_layout_player_submit);
        assertEquals("请点击上传视频", ShadowToast.getTextOfLatestToast());

        File clip = new File(app.getCacheDir(), "clip.mp4");
        byte[] bytes = "not really a video".getBytes("UTF-8");
        // The content need not be a real video; only its bytes are compared after the upload.
        Files.write(clip.toPath(), bytes);
        ShadowActivity.IntentForResult picker = pick(activity, activity.activity_information_video_layout_upload_cv, clip);
        // The picker is a GET_CONTENT request for any video type, made under request code 100.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        assertEquals(100, picker.requestCode);
        // Picking shows the start control; the two taps below hide it and then show it again.
        assertEquals(View.VISIBLE, activity.activity_information_video_layout_upload_start.getVisibility());
        tap(activity.activity_information_video_layout_upload_start);
        assertEquals(View.INVISIBLE, activity.activity_information_video_layout_upload_start.getVisibility());
        tap(activity.activity_information_video_layout_upload_start);
        assertEquals(View.VISIBLE, activity.activity_information_video_layout_upload_start.getVisibility());

        // All three text fields are filled because an empty one stops submission, as the last test
        // shows for the book field.
        activity.activity_information_video_layout_player_song.setContent("春江花月夜");
        activity.activity_information_video_layout_player_author.setContent("佚名");
        activity.activity_information_video_layout_player_book.setContent("三级");
        tap(activity.activity_information_video_layout_player_submit);
        // The stored record carries the uploaded url, so a stored video means both the upload and
        // the create ran.
        StandIn.await(() -> !server.videos().isEmpty());

        JsonObject video = server.videos().get(0);
        assertEquals(playerId, video.get("playerId").getAsLong());
        assertEquals("春江花月夜", video.get("musicName").getAsString());
        assertEquals("佚名", video.get("author").getAsString());
        assertEquals("三级", video.get("teachingMaterial").getAsString());
        String url = video.get("videoUrl").getAsString();
        // The key is the video/ folder, then some prefix, then _clip.mp4 taken from the picked
        // file's name.
        assertTrue(url, url.startsWith(HOST + "video/") && url.endsWith("_clip.mp4"));
        // The bytes stored in the enjoy7video bucket under that key equal the picked file's bytes.
        assertArrayEquals(bytes, server.object("enjoy7video", url.substring(HOST.length())));
        // After creation the submit button switches to its resubmit text, and the screen then
        // edits that record.
        StandIn.await(() -> "重新提交".equals(activity.activity_information_video_layout_player_submit.getText().toString()));

        // Submitting again on the same screen updates the record just made.
        activity.activity_information_video_layout_player_author.setContent("李白");
        tap(activity.activity_information_video_layout_player_submit);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Still one record with the same url: the second submit updated the record rather than
        // creating one, and nothing was uploaded because no new file was picked.
        assertEquals(1, server.videos().size());
        assertEquals("李白", server.videos().get(0).get("author").getAsString());
        assertEquals(url, server.videos().get(0).get("videoUrl").getAsString());
    }

    @Test
    public void laterSubmissionUpdatesTheLoadedRecord() throws Exception {
        InformationVideoActivity activity = openOnRecord(1);
        // A loaded record puts the button in resubmit mode straight away.
        assertEquals("重新提交", activity.activity_information_video_layout_player_submit.getText().toString());

        activity.activity_information_video_layout_player_author.setContent("李白");
        tap(activity.activity_information_video_layout_player_submit);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.videos().size());
        JsonObject video = server.videos().get(0);
        assertEquals("李白", video.get("author").getAsString());
        // Without a new pick the old url is kept unchanged.
        assertEquals(HOST + "video/old.mp4", video.get("videoUrl").getAsString());

        // A video picked with the edit button is uploaded and replaces the old one.
        File clip = new File(app.getCacheDir(), "new.mp4");
        byte[] bytes = "another take".getBytes("UTF-8");
        Files.write(clip.toPath(), bytes);
        // The edit button opens the same picker as the upload card.
        pick(activity, activity.activity_information_video_layout_edit_video, clip);
        // Clears the earlier success toast so the wait below passes only on this second update.
        ShadowToast.reset();
        tap(activity.activity_information_video_layout_player_submit);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = server.videos().get(0).get("videoUrl").getAsString();
        // The new key ends with the new file's name, so the record now points at the fresh upload.
        assertTrue(url, url.endsWith("_new.mp4"));
        assertArrayEquals(bytes, server.object("enjoy7video", url.substring(HOST.length())));
    }

    @Test
    public void closedWindowAndEmptyFieldStopTheSubmission() throws Exception {
        // diff -1 marks the window as closed; the record is loaded so that the form is otherwise
        // complete.
        InformationVideoActivity closed = openOnRecord(-1);
        // Clears old toasts so the assert sees only the toast from this tap.
        ShadowToast.reset();
        tap(closed.activity_information_video_layout_player_submit);
        assertEquals("已结束", ShadowToast.getTextOfLatestToast());

        InformationVideoActivity open = open(1);
        // This screen loads the record openOnRecord made above, since both screens use playerId.
        StandIn.await(() -> "春江".equals(open.activity_information_video_layout_player_song.getContent()));
        // Blanking only the book field isolates its check.
        open.activity_information_video_layout_player_book.setContent("");
        tap(open.activity_information_video_layout_player_submit);
        assertEquals("请输入作品出处", ShadowToast.getTextOfLatestToast());
    }
}
