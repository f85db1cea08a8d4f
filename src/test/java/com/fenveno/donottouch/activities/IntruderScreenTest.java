/*
 * Robolectric tests for the intruder photo gallery, its selfie and attempt settings, and the
 * zoomable photo viewer. Before each test the photo folder is emptied, and helpers write red 200 ×
 * 100 JPEG files with chosen modification times; the gallery lists them newest first, so row
 * positions follow those times. Settings are read back from the SharedPreferences behind AppUtils,
 * and screens are opened again to check that stored values are shown.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;
import com.fenveno.donottouch.utils.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.intruder.IntruderPaths;
import app.prefs.AppUtils;

@RunWith(AppTestRunner.class)
public class IntruderScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the gallery reads photos from and deletes them in.
     */
    private final File folder = new File(IntruderPaths.intruderDirectory);

    @Before
    public void emptyFolder() {
        // mkdirs makes sure the folder exists, so listFiles returns an array to clear rather than
        // null.
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
    }

    /**
     * Writes a 200 × 100 red JPEG under the given name. Its modification time decides its row:
     * larger times come first.
     */
    private File photo(String name, long time) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(time);
        return file;
    }

    private static IntruderScreen open() {
        return Robolectric.buildActivity(IntruderScreen.class).setup().get();
    }

    /**
     * The SharedPreferences that AppUtils wraps, read directly to check raw keys and their
     * defaults.
     */
    private static SharedPreferences holder() {
        return (SharedPreferences) AppUtils.getInstance().target;
    }

    @Test
    public void dashboardOpensTheGalleryNewestFirstOrItsEmptyState() throws Exception {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        // cardFour is the dashboard card that opens the gallery; idling lets its click start the
        // activity.
        dashboard.findViewById(R.id.cardFour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(IntruderScreen.class.getName(), intent.getComponent().getClassName());

        // Opened from the dashboard's own intent while the folder is empty, the gallery shows its
        // empty text and hides the list.
        IntruderScreen empty = Robolectric.buildActivity(IntruderScreen.class, intent).setup().get();
        assertEquals(View.VISIBLE, empty.binding.emptyText.getVisibility());
        assertEquals(View.GONE, empty.binding.rvIntruders.getVisibility());

        // 1_700_000_000_000 is later than 1_600_000_000_000, so new.jpg must be the first row.
        photo("old.jpg", 1_600_000_000_000L);
        photo("new.jpg", 1_700_000_000_000L);
        IntruderScreen screen = open();
        assertEquals(View.GONE, screen.binding.emptyText.getVisibility());
        assertEquals(2, screen.binding.rvIntruders.getChildCount());
        View first = screen.binding.rvIntruders.getChildAt(0);
        // The row title is the file's modification time in this pattern, upper-cased, which is how
        // the first row is identified as the newer photo.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd hh:mm aaa").format(1_700_000_000_000L).toUpperCase(),
                ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertTrue(((android.widget.ImageView) first.findViewById(R.id.thumbnail_image)).getDrawable() instanceof BitmapDrawable);
        // The checkmark only appears in selection mode, so it is hidden after plain loading.
        assertEquals(View.GONE, first.findViewById(R.id.selection_checkmark).getVisibility());
    }

    @Test
    public void selfieSwitchAsksForTheCameraAndPointsToSettingsWhenRefused() {
        IntruderScreen screen = open();
        assertFalse(screen.binding.intruderSwitch.isChecked());
        // The click stores the preference as on before any answer, and asks for the camera with
        // request code 4.
        screen.binding.intruderSwitch.performClick();
        assertTrue(holder().getBoolean("INTRUDER_SELFIE", false));
        assertEquals(4, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // A refusal undoes both the switch and the preference and opens a dialog that points to
        // settings.
        screen.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(screen.binding.intruderSwitch.isChecked());
        assertFalse(holder().getBoolean("INTRUDER_SELFIE", true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.intruder_settings), ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // The settings link closes the dialog and opens this app's details page in system
        // settings.
        dialog.findViewById(R.id.txtSettings).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Once the camera is granted, clearing the earlier started intents makes the check below
        // look only at the new screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(screen).clearNextStartedActivities();
        IntruderScreen granted = open();
        granted.binding.intruderSwitch.performClick();
        assertTrue(holder().getBoolean("INTRUDER_SELFIE", false));
        // With the permission already held, the switch turns on without asking.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(open().binding.intruderSwitch.isChecked());
    }

    @Test
    public void attemptsPickerStoresAndShowsTheCount() {
        IntruderScreen screen = open();
        // With nothing stored, the count defaults to 1.
        assertEquals("1", screen.binding.attemptsText.getText().toString());
        screen.binding.attemptsLayout.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picker items are zero-based: item 2 stores and shows 3, and a new screen shows the same
        // 3.
        shadowOf(picker).clickOnItem(2);
        assertEquals(3, holder().getInt("SELFIE_ATTEMPTS", 1));
        assertEquals("3", screen.binding.attemptsText.getText().toString());
        assertEquals("3", open().binding.attemptsText.getText().toString());
    }

    @Test
    public void longPressSelectsAndTheBarDeletesTheSelection() throws Exception {
        // Rows are ordered newest first: row 0 is c.jpg and row 1 is b.jpg, the middle file.
        File newest = photo("c.jpg", 3_000_000L);
        File middle = photo("b.jpg", 2_000_000L);
        File oldest = photo("a.jpg", 1_000_000L);
        IntruderScreen screen = open();
        View row0 = screen.binding.rvIntruders.getChildAt(0);
        View row1 = screen.binding.rvIntruders.getChildAt(1);
        // loadingView is the selection bar here: hidden with nothing selected and shown while a
        // selection exists.
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());

        assertTrue(row0.performLongClick());
        assertEquals(View.VISIBLE, screen.binding.loadingView.getVisibility());
        assertEquals("1", screen.binding.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, row0.findViewById(R.id.selection_checkmark).getVisibility());
        // While selecting, a tap selects instead of opening the photo.
        row1.performClick();
        assertEquals("2", screen.binding.selectedCountText.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // In selection mode both a long press and a tap toggle a row, so these two calls deselect
        // both rows, and reaching a count of 0 leaves selection mode and hides the bar.
        row0.performLongClick();
        row1.performClick();
        assertEquals("0", screen.binding.selectedCountText.getText().toString());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());

        // Only the middle photo is selected, so deleting removes just its file and leaves two
        // rows.
        row1.performLongClick();
        screen.binding.btnDeleteSelected.performClick();
        assertFalse(middle.exists());
        assertTrue(newest.exists() && oldest.exists());
        assertEquals(2, screen.binding.rvIntruders.getChildCount());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        // Selecting the two remaining rows and deleting empties both the folder and the list,
        // which brings back the empty text.
        screen.binding.rvIntruders.getChildAt(0).performLongClick();
        screen.binding.rvIntruders.getChildAt(1).performLongClick();
        screen.binding.btnDeleteSelected.performClick();
        assertEquals(View.VISIBLE, screen.binding.emptyText.getVisibility());
        assertEquals(0, folder.listFiles().length);
    }

    /**
     * Sends one event with a pointer per given x, with ids 0, 1, … in order and every pointer at y
     * 200, so the span between two fingers is the difference of their x values.
     */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, device 0, edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tapOpensThePhotoZoomableOverItsBlur() throws Exception {
        File file = photo("p.jpg", 1_000_000L);
        IntruderScreen screen = open();
        screen.binding.rvIntruders.getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("IMAGE_PATH"));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        TouchImageView image = viewer.touchImage;
        // The viewer loads the whole 200-pixel-wide bitmap.
        assertEquals(200, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        Bitmap blur = ((BitmapDrawable) viewer.blurImage.getDrawable()).getBitmap();
        // The blur is 60 by 30, three tenths of the 200 by 100 photo in each direction.
        assertEquals(60, blur.getWidth());
        assertEquals(30, blur.getHeight());

        // The width the image is fitted to before any zoom, used below to predict the matrix
        // scale.
        float fitted = image.originalWidth;
        assertTrue(fitted > 0);
        // The fingers must be farther apart than the framework's minimum scaling span to pinch.
        touch(image, MotionEvent.ACTION_DOWN, 100);
        // The second finger goes down as pointer index 1, 100 pixels from the first, and the moves
        // then widen the span to 200 and 300.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        touch(image, MotionEvent.ACTION_MOVE, 100, 300);
        touch(image, MotionEvent.ACTION_MOVE, 100, 400);
        assertEquals(2, image.mode);
        assertTrue(image.currentScale > 1.1f && image.currentScale < image.maxScale);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The matrix's x scale is the zoom times the fitted width per bitmap pixel; for example,
        // at zoom 1.5 with a fitted width of 400, that is 1.5 × 400 / 200 = 3.
        assertEquals(image.currentScale * fitted / 200, values[0], 0.01f);

        // A span of 2000 would zoom far past the limit, so the scale is clamped at maxScale.
        touch(image, MotionEvent.ACTION_MOVE, 0, 2000);
        assertEquals(image.maxScale, image.currentScale, 0.001f);
        // Narrowing the span tenfold, from 2000 to 200, would shrink below the limit, so the scale
        // stops at minScale.
        touch(image, MotionEvent.ACTION_MOVE, 100, 300);
        assertEquals(image.minScale, image.currentScale, 0.001f);
    }
}
