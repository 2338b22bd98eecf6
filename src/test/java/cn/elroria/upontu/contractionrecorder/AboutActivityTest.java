/*
 * Checks that the about screen's save control writes a non-empty PNG into a folder named after the
 * app on external storage, then confirms success with an alert dialog.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;

import com.duoshou8.contractionrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
// MediaStore.insertImage decodes the file with ImageDecoder, which only the native graphics mode runs.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {

    @Test
    public void saveButtonWritesQrcodeIntoAppFolderAndSaysOk() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The save control is found only by its position, as the last child of the layout holding
        // mainDes, so reordering that layout breaks this test.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.mainDes).getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        // The expected path is external storage, then app_name, then weixin_filename plus ".png";
        // File.length() gives 0 for a missing file, so the next assertion also catches a file that
        // was never written.
        File png = new File(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)),
                activity.getString(R.string.weixin_filename) + ".png");
        assertTrue(png.length() > 0);
        assertEquals(activity.getString(R.string.save_qrcode_ok),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
