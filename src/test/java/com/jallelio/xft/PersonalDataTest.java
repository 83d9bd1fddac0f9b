/*
 * Edits member 5's personal data on PersonalData under Robolectric, including the sex dialog, the
 * role sheet and an avatar picked from the gallery, cropped and uploaded, then checks the saved
 * member record. A second test checks that a member who already has a role cannot change it. type
 * sets one field's text, and choose clicks a dialog option found by its text. The test answers the
 * pick and crop requests itself and writes a picture to the file the crop intent names, so the
 * upload has an image to send.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.PersonalData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Personal data, edited and saved, with a picked avatar uploaded. */
public class PersonalDataTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the shown text in the latest dialog (the sex dialog, the role sheet). */
    private static void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The assertion fails with the dialog's visible text when the option is missing, before
        // found.get(0) would throw an index error.
        assertTrue(visibleText(d.getWindow().getDecorView()).contains(text));
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so
        // when several match, the first one found is clicked.
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void editsAndSavesTheMember() throws Exception {
        loginAs(5);
        PersonalData a = start(PersonalData.class, new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
        EditText nick = a.findViewById(R.id.user_name);
        // Waiting for the loaded nickname ensures the fields hold member 5's data before the test
        // overwrites them.
        idleUntil(() -> nick.getText().toString().equals("采购员小张"));
        assertEquals("采购商", ((TextView) a.findViewById(R.id.identity)).getText().toString());

        type(a, R.id.user_name, "小张采购");
        type(a, R.id.real_name, "张三");
        type(a, R.id.company_name, "广州好鞋贸易");
        type(a, R.id.position_name, "经理");
        type(a, R.id.mailing_address, "广东广州越秀区");
        type(a, R.id.profile, "采购女鞋");
        type(a, R.id.qq_num, "55555");
        a.findViewById(R.id.sex_layout).performClick();
        choose("女");
        a.findViewById(R.id.identity_layout).performClick();
        choose("贸易商");

        // avatar: pick from the gallery, the crop writes its picture, the upload answers
        a.findViewById(R.id.headView).performClick();
        // Item 0 of the avatar dialog is the gallery choice, as the ACTION_PICK intent asserted
        // next shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result hands back a content URI as the picked image, and the screen answers it by
        // starting a crop for result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT names the file the cropped picture goes to; the test creates its folder and
        // writes a 20×20 JPEG there itself.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // The table's size before the crop result is also the index of the row the upload appends;
        // for example, 4 rows before puts the new one at index 4.
        int uploads = Backend.store.table("uploads").size();
        // The crop result carries no data; the picture is taken from the output file written
        // above.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntil(() -> Backend.store.table("uploads").size() == uploads + 1);
        String url = str(Backend.store.table("uploads").get(uploads).get("Url"));
        idleUntil(() -> url.equals(ReflectionHelpers.getField(a, "photoImage"))); // what the save sends, set in onSuccess

        a.findViewById(R.id.keep).performClick();
        idleUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> m = record("members", 5);
        assertEquals("小张采购", m.get("NickName"));
        assertEquals("张三", m.get("RealName"));
        // Choosing 女 saves Sex as 2, and choosing 贸易商 saves RoleID as 5.
        assertEquals("2", str(m.get("Sex")));
        assertEquals("广州好鞋贸易", m.get("Company"));
        assertEquals("经理", m.get("Post"));
        assertEquals("广东广州越秀区", m.get("Address"));
        assertEquals("采购女鞋", m.get("Introduce"));
        assertEquals("55555", m.get("QQ"));
        assertEquals("5", str(m.get("RoleID")));
        // The saved Photo holds the uploaded Url in its Image field, the same value photoImage
        // held.
        assertEquals(url, ((Map<?, ?>) m.get("Photo")).get("Image"));
    }

    @Test
    public void aChosenRoleIsLocked() throws Exception {
        loginAs(3);
        PersonalData a = start(PersonalData.class, new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
        idleUntil(() -> ((TextView) a.findViewById(R.id.identity)).getText().toString().equals("设计师"));
        a.findViewById(R.id.identity_layout).performClick();
        // Member 3 already has the role 设计师, so tapping the role row only shows this toast.
        assertEquals("如需修改角色，请联系客服!", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.keep).performClick();
        idleUntil(a::isFinishing);
        // Saving still finishes the screen, and the stored role stays 4.
        assertEquals("4", str(record("members", 3).get("RoleID")));
    }
}
