/*
 * Drives the bus-complaint screen reached from the Me tab through three runs: a complete complaint
 * with a photo and a clip that reaches the fake server, incomplete complaints that the screen
 * refuses one check at a time, and a camera that closes when one of its permissions is denied.
 * Each run signs in its own phone number. The second and third runs preset the IsTouSu preference
 * so the must-read dialog does not cover the screen. The helpers open the screen and tick a
 * problem chip by its position among the laid-out rows.
 */
package kl.enjoy.com.rushan.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HelpApi;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusComplainActivity;
import kl.enjoy.com.rushan.activity.CameraActivity;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.util.PrefsHelper;

/** J20: a bus-service complaint from Me → 投诉, with a photo, and the checks before it is sent. */
public class ComplainTest extends MeHarness {

    /**
     * The three permissions the camera screen asks for, in the order the third test expects to see
     * them requested. The first test grants them up front so no request interrupts the capture.
     */
    private static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private BusComplainActivity openComplaint() throws Exception {
        MainActivity main = openMeTab();
        return tapAndFollow(main, main.findViewById(R.id.llTS));
    }

    /**
     * The index is a child position, which matches the adapter position only while the list is
     * laid out and unscrolled. Clicking lin_check inside the row, not the row itself, is what
     * toggles the chip.
     */
    private static void tapChip(BusComplainActivity screen, int index) {
        RecyclerView chips = screen.findViewById(R.id.rv_qa);
        tap(chips.getChildAt(index).findViewById(R.id.lin_check));
    }

    @Test
    public void complaintWithPhotoIsSent() throws Exception {
        signIn("13800000001", "abc123");
        shadowOf(app).grantPermissions(CAMERA);
        BusComplainActivity screen = openComplaint();

        // the must-read notice shows until it is ticked, once
        Dialog mustRead = ShadowDialog.getLatestDialog();
        assertTrue(mustRead.isShowing());
        tap(mustRead.findViewById(R.id.lin_check));
        idle(600);
        assertFalse(mustRead.isShowing());
        // Ticking the notice stores IsTouSu, the same flag the other tests set directly to skip
        // the dialog.
        assertTrue(PrefsHelper.getInstance().getBoolean("IsTouSu"));

        tapChip(screen, 0);
        tapChip(screen, 1);
        ((EditText) screen.findViewById(R.id.edit_line)).setText("1路");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("司机在汽车站没等乘客坐稳就开车");
        // The counter counts characters of the content: the sentence set above has 15, so it reads
        // 15/200.
        assertEquals("15/200", ((TextView) screen.findViewById(R.id.tv_limit)).getText().toString());

        // the add cell opens the camera; its picture comes back as the first cell
        RecyclerView cells = screen.findViewById(R.id.rv_camera);
        // The add cell starts at index 0 and each capture is inserted before it. After the photo,
        // the add cell sits at index 1, which is why the clip step taps child 1.
        CameraActivity camera = tapAndFollow(screen, cells.getChildAt(0).findViewById(R.id.img_defaul));
        tap(viewWithText(camera.findViewById(R.id.jcameraview), "拍照"));
        assertTrue(camera.isFinishing());
        idle(100);
        // Count 2 is the photo plus the add cell; the later count of 3 adds the clip.
        assertEquals(2, cells.getAdapter().getItemCount());
        // a long press records a clip instead; it comes back first, marked as a video
        camera = tapAndFollow(screen, cells.getChildAt(1).findViewById(R.id.img_defaul));
        viewWithText(camera.findViewById(R.id.jcameraview), "拍照").performLongClick();
        assertTrue(camera.isFinishing());
        idle(100);
        assertEquals(3, cells.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.img_video).getVisibility());

        tap(screen.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());

        // The two ticked chips arrive as one comma-joined complaintsType. The files keep the cell
        // order, newest capture first, so the clip's .mp4 precedes the photo's .jpg, and the add
        // cell contributes no file.
        HelpApi.Complaint complaint = server.group(HelpApi.class).complaints().get(0);
        assertEquals("13800000001", complaint.phone);
        assertEquals("司机态度恶劣,经常急刹车", complaint.complaintsType);
        assertEquals("1路", complaint.lineName);
        assertEquals("司机在汽车站没等乘客坐稳就开车", complaint.content);
        assertEquals(2, complaint.files.size());
        assertTrue(complaint.files.toString(), complaint.files.get(0).endsWith(".mp4") && complaint.files.get(1).endsWith(".jpg"));
    }

    @Test
    public void checksStopAnIncompleteComplaint() throws Exception {
        signIn("13800000002", "abc123");
        PrefsHelper.getInstance().putBoolean("IsTouSu", true);
        BusComplainActivity screen = openComplaint();
        EditText content = screen.findViewById(R.id.edit_content);
        TextView counter = screen.findViewById(R.id.tv_limit);

        // a paste past 200 characters keeps its first 200
        char[] pasted = new char[250];
        Arrays.fill(pasted, '快');
        content.setText(new String(pasted));
        assertEquals(200, content.getText().length());

        // typing past 200 characters keeps the first 200
        char[] text = new char[200];
        Arrays.fill(text, '慢');
        content.setText(new String(text));
        // At 200 characters an append is dropped, the counter stays at its cap and a toast warns.
        content.append("车");
        assertEquals(200, content.getText().length());
        assertEquals("200/200", counter.getText().toString());
        assertEquals("不能超出200个字", ShadowToast.getTextOfLatestToast());

        // The submit checks run in the order chips, line, content, each stopping at its first
        // failure, so every step below fixes one field and the next message appears.
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请至少选择一项常见问题", ShadowToast.getTextOfLatestToast());

        tapChip(screen, 1);
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("投诉线路不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_line)).setText("3路");
        // Content made only of spaces counts as empty.
        content.setText("   ");
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("输入框内容不能为空", ShadowToast.getTextOfLatestToast());

        // After the refused submits, nothing was sent and the screen stays open.
        idle(500);
        assertFalse(screen.isFinishing());
        assertTrue(server.group(HelpApi.class).complaints().isEmpty());
    }

    @Test
    public void cameraClosesWhenItsPermissionsAreRefused() throws Exception {
        signIn("13800000003", "abc123");
        PrefsHelper.getInstance().putBoolean("IsTouSu", true);
        BusComplainActivity screen = openComplaint();
        RecyclerView cells = screen.findViewById(R.id.rv_camera);
        CameraActivity camera = tapAndFollow(screen, cells.getChildAt(0).findViewById(R.id.img_defaul));

        String[] asked = shadowOf(camera).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(asked));
        // Denying only the third permission, the camera one in CAMERA's order, is enough to close
        // the camera with a settings hint, leaving only the add cell in the list.
        camera.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置-权限管理中开启", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
        assertNotNull(screen);
        assertEquals(1, cells.getAdapter().getItemCount());
    }
}
