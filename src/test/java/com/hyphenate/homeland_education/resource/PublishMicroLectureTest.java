package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.FileStore;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PublishMicroLectureTest {

    @Test
    public void aTeacherUploadsAVideoAndItIsListedAndKeptInTheFileStore() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        s.app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        s.app.run(1500);
        s.app.click(R.id.ll_right).runUntil(AddVideoOrDocumentActivityLv1.class, 3000);
        s.app.run(1500);
        Activity add = s.app.current;
        s.app.click(R.id.ll_upload_doc);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_choose_gallery).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("lesson", ".mp4");
        byte[] bytes = "a small video".getBytes();
        Files.write(video.toPath(), bytes);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        s.app.type(R.id.et_name, "勾股定理");
        s.app.click(R.id.bt_fabu).run(4000);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("screen: " + s.app.current + " " + s.app.texts());
        Store.Rec r = Backend.STORE.where("resources", "createUser", s.user.s("userId")).get(0);
        System.out.println(r);
        Store.Rec f = FileStore.file(r.s("videoUrl"));
        assertNotNull(f);
        assertTrue(Arrays.equals(bytes, (byte[]) f.get("data")));
    }
}
