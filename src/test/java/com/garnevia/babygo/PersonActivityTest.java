/*
 * Tests the profile screen reached from the logged-in fourth tab. It covers editing and saving
 * fields and children, the head photo from the gallery or the camera through a crop step,
 * reloading saved data, and the leave confirmation. openProfile logs in, waits until the main page
 * shows the phone, then starts PersonActivity from the intent the profile row fires, so each test
 * begins with the profile the server returned. row and rowText reach into the children container
 * by position, so their meaning follows the order in which rows were added. Saving finishes the
 * screen, and each test reopens the main page to check what the server kept.
 */
package com.garnevia.babygo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevia.babygo.module.bean.PersonInfoBean;
import com.garnevia.babygo.ui.activitys.ChangePhoneActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.PersonActivity;
import com.garnevia.babygo.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.garnevia.babygo.MinePageTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen (PersonActivity) and the head photo.
 */
public class PersonActivityTest extends AppTestCase {

    /** Logs in, waits for the "我的" page to load the profile and opens the profile from it. */
    static PersonActivity openProfile(String phone) {
        // Logging in first makes the profile row open PersonActivity rather than LoginActivity.
        login(phone);
        MainActivity main = openMine().get();
        // The name shows the phone only once the profile reply is handled, so the intent started
        // next carries loaded data.
        waitUntil(() -> phone.equals(text(main, R.id.tv_username)));
        main.findViewById(R.id.rl_person_info).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
    }

    /** The index-th child row of the profile form. */
    static View row(Activity person, int index) {
        // Index 0 is the first child row; an index past the last row gives null, and callers then
        // throw.
        return ((ViewGroup) person.findViewById(R.id.ll_children_container)).getChildAt(index);
    }

    static String rowText(Activity person, int index, int id) {
        // Text of one view inside a child row; this throws if the row or the view is absent.
        return ((TextView) row(person, index).findViewById(id)).getText().toString();
    }

    /**
     * Edits every field and adds children past the cap, then deletes one with confirmation and
     * saves. It checks the main page summary, and that a server profile with ten children opens
     * with only nine rows.
     */
    @Test
    public void editAndSaveProfile() throws Exception {
        final String phone = "13900001002";
        final PersonActivity person = openProfile(phone);
        assertEquals(phone, text(person, R.id.tv_phonenumber));
        assertEquals("", text(person, R.id.et_nickname));
        assertEquals("（0个孩子）", text(person, R.id.tv_children_number));

        ((EditText) person.findViewById(R.id.et_nickname)).setText("小明爸");
        person.findViewById(R.id.tv_sex).performClick();
        chooseInDialog("男");
        assertEquals("男", text(person, R.id.tv_sex));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar birth = Calendar.getInstance();
        // Going back 31 years and 6 months, then picking day 1 of that month, puts the birthday
        // between 31½ and about 31 years 7 months ago whatever today is, so the age shown is
        // always 31岁.
        birth.add(Calendar.MONTH, -31 * 12 - 6);
        person.findViewById(R.id.tv_birth).performClick();
        pick(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1, 1);
        assertEquals(String.format("%d-%02d-01", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1),
                text(person, R.id.tv_birth));
        ((EditText) person.findViewById(R.id.et_school)).setText("实验小学");
        person.findViewById(R.id.ll_graduate_2_5).performClick();
        // The assertion expects the entry at position 49 of this picker to be the current year.
        pick(49);
        assertEquals(String.valueOf(year), text(person, R.id.tv_school_year));

        // Ten taps leave nine rows: the form caps children at nine and ignores the tenth.
        for (int i = 0; i < 10; i++) {
            person.findViewById(R.id.tv_add_child).performClick();
        }
        assertEquals("（9个孩子）", text(person, R.id.tv_children_number));
        ((EditText) row(person, 0).findViewById(R.id.et_childname)).setText("小红");
        row(person, 0).findViewById(R.id.tv_childbirth).performClick();
        // Only this first child gets a name and birthday; of the eight saved rows, the main page
        // later lists just one child.
        pick(year - 5, 1, 1);

        // Cancel leaves the count at nine; only confirm removes the row.
        row(person, 8).findViewById(R.id.tv_delete_child).performClick();
        chooseInDialog("取消");
        assertEquals("（9个孩子）", text(person, R.id.tv_children_number));
        row(person, 8).findViewById(R.id.tv_delete_child).performClick();
        chooseInDialog("确定");
        assertEquals("（8个孩子）", text(person, R.id.tv_children_number));

        // The top-right save uploads the form, and the screen finishes only after the reply, hence
        // the wait.
        person.findViewById(R.id.tv_top_right).performClick();
        waitUntil(person::isFinishing);
        assertEquals("保存数据成功", ShadowToast.getTextOfLatestToast());

        final MainActivity main = openMine().get();
        waitUntil(() -> main.findViewById(R.id.ll_person_center_chaobalama).getVisibility() == View.VISIBLE);
        // A male parent shows as 潮爸, the birthday picked above gives 31岁, and a completed profile
        // hides the prompt row.
        assertEquals("潮爸", text(main, R.id.tv_person_center_sex));
        assertEquals("31岁", text(main, R.id.tv_person_center_age));
        assertEquals(View.GONE, main.findViewById(R.id.tv_wanshan).getVisibility());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_boys_girls)).getAdapter().getItemCount());

        // A profile holding ten children opens with the first nine.
        StringBuilder children = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Ten child objects joined by commas, each with the same fixed birthday value.
            children.append(i == 1 ? "" : ",").append("{\"name\":\"孩子").append(i).append("\",\"gender\":\"male\",\"birthday\":1262304000000}");
        }
        // A one-element array lets the lambda store the page while the variable stays effectively
        // final.
        final MainActivity[] again = new MainActivity[1];
        whileServerReplies("{\"message\":{\"type\":\"success\"},\"result\":{\"phone\":\"" + phone
                + "\",\"nickname\":\"小明爸\",\"childrens\":[" + children + "]}}", () -> {
            again[0] = openMine().get();
            waitUntil(() -> phone.equals(text(again[0], R.id.tv_username)));
        });
        again[0].findViewById(R.id.rl_person_info).performClick();
        // The intent carries the profile loaded from the ten-child reply, though the screen is
        // built outside whileServerReplies.
        PersonActivity crowded = Robolectric.buildActivity(PersonActivity.class, shadowOf(again[0]).getNextStartedActivity()).setup().get();
        assertEquals("（9个孩子）", text(crowded, R.id.tv_children_number));
        // Row index 8 is the ninth child, so the tenth was dropped at load and the first nine kept
        // in order.
        assertEquals("孩子9", rowText(crowded, 8, R.id.et_childname));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPhotoFromGallery() {
        // The photo flow needs mounted external storage before the choice dialog is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final String phone = "13900001003";
        final PersonActivity person = openProfile(phone);
        person.findViewById(R.id.rl_head_1_1).performClick();
        chooseInDialog("从手机相册选择");
        Intent gallery = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // Any content URI stands for the gallery choice; it must be forwarded unchanged as the
        // crop input.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(person).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(person).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        assertEquals("head.jpg", ((Uri) crop.getParcelableExtra("output")).getLastPathSegment());

        // A 150x150 solid red bitmap returned as the crop's data extra; its width and colour
        // identify it on the main page later.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The same bitmap object is shown at once, before the upload reply arrives.
        assertEquals(cropped, ((BitmapDrawable) ((ImageView) person.findViewById(R.id.iv_head_img)).getDrawable()).getBitmap());
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        person.findViewById(R.id.tv_top_right).performClick();
        waitUntil(person::isFinishing);

        final MainActivity main = openMine().get();
        final ImageView head = (ImageView) main.findViewById(R.id.iv_head_portrait);
        // The main page loads the head asynchronously; a width of 150 tells the uploaded image
        // apart from the default drawable.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 150);
        // The centre pixel at 75,75 must be strongly red and weakly green, leaving room for small
        // changes in the stored pixels.
        int pixel = ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(75, 75);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void savedProfileShowsAgainAndBackAsks() {
        final String phone = "13900001008";
        PersonActivity person = openProfile(phone);
        person.findViewById(R.id.tv_sex).performClick();
        chooseInDialog("女");
        person.findViewById(R.id.tv_birth).performClick();
        // Year, month and day are shown later as yyyy-MM-dd, with month and day zero-padded, as
        // the 1990-05-20 check shows.
        pick(1990, 5, 20);
        person.findViewById(R.id.tv_add_child).performClick();
        ((EditText) row(person, 0).findViewById(R.id.et_childname)).setText("小刚");
        row(person, 0).findViewById(R.id.tv_childsex).performClick();
        chooseInDialog("男");
        row(person, 0).findViewById(R.id.tv_childbirth).performClick();
        pick(2020, 6, 15);
        person.findViewById(R.id.tv_top_right).performClick();
        waitUntil(person::isFinishing);

        final MainActivity main = openMine().get();
        waitUntil(() -> main.findViewById(R.id.ll_person_center_chaobalama).getVisibility() == View.VISIBLE);
        assertEquals("辣妈", text(main, R.id.tv_person_center_sex));
        main.findViewById(R.id.rl_person_info).performClick();
        ActivityController<PersonActivity> screen = Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        person = screen.get();
        assertEquals("女", text(person, R.id.tv_sex));
        assertEquals("1990-05-20", text(person, R.id.tv_birth));
        assertEquals("（1个孩子）", text(person, R.id.tv_children_number));
        assertEquals("小刚", rowText(person, 0, R.id.et_childname));
        assertEquals("男", rowText(person, 0, R.id.tv_childsex));
        assertEquals("2020-06-15", rowText(person, 0, R.id.tv_childbirth));

        // Edits survive a trip to the phone screen and back, and no rows are added.
        ((EditText) person.findViewById(R.id.et_nickname)).setText("雨妈妈");
        ((EditText) person.findViewById(R.id.et_school)).setText("第二实验小学");
        person.findViewById(R.id.ll_phone_1_3).performClick();
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        // Drives the lifecycle of a return from ChangePhoneActivity; typed text and the single row
        // must come through the restart unchanged.
        screen.pause().stop().restart().start().resume();
        assertEquals("雨妈妈", text(person, R.id.et_nickname));
        assertEquals("第二实验小学", text(person, R.id.et_school));
        assertEquals("（1个孩子）", text(person, R.id.tv_children_number));
        assertEquals(1, ((ViewGroup) person.findViewById(R.id.ll_children_container)).getChildCount());

        // A full back press, down then up, raises the same leave dialog as the top-left arrow;
        // cancel keeps the screen, and only 离开 finishes it.
        person.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        person.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        chooseInDialog("取消");
        assertFalse(person.isFinishing());
        person.findViewById(R.id.iv_top_left).performClick();
        chooseInDialog("取消");
        assertFalse(person.isFinishing());
        person.findViewById(R.id.iv_top_left).performClick();
        chooseInDialog("离开");
        assertTrue(person.isFinishing());
    }

    @Test
    public void headPhotoFromCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonActivity person = openProfile("13900001009");
        person.findViewById(R.id.rl_head_1_1).performClick();
        chooseInDialog("拍照");
        Intent camera = shadowOf(person).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture must not start any further activity.
        shadowOf(person).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(person).getNextStartedActivity());

        person.findViewById(R.id.rl_head_1_1).performClick();
        chooseInDialog("拍照");
        camera = shadowOf(person).getNextStartedActivity();
        // RESULT_OK with null data: the photo comes from the EXTRA_OUTPUT URI handed to the
        // camera, which must reappear as the crop input.
        shadowOf(person).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(person).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        // Reset and then idle: any toast caused by the cancelled crop would show here, and none
        // may.
        ShadowToast.reset();
        shadowOf(person).receiveResult(crop, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A refused upload leaves the head saved before.
        whileServerReplies("{\"message\":{\"type\":\"error\",\"content\":\"上传失败\"}}", () -> {
            shadowOf(person).receiveResult(crop, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
            waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Head path from the profile this screen was opened with, the baseline the refused upload
        // must leave unchanged.
        String head = ((PersonInfoBean) person.getIntent().getSerializableExtra(Constant.INTENT_PERSON_INFO)).getResult().getImgpath();
        person.findViewById(R.id.tv_top_right).performClick();
        waitUntil(person::isFinishing);
        MainActivity main = openMine().get();
        waitUntil(() -> "13900001009".equals(text(main, R.id.tv_username)));
        main.findViewById(R.id.rl_person_info).performClick();
        PersonInfoBean saved = (PersonInfoBean) shadowOf(main).getNextStartedActivity().getSerializableExtra(Constant.INTENT_PERSON_INFO);
        // After saving, the profile handed to a new PersonActivity still holds that same head
        // path.
        assertEquals(head, saved.getResult().getImgpath());
    }
}
