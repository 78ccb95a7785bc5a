package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.FileStore;
import backend.Store;

/** Job 39: a teacher publishes a micro-lecture video from the XueTang tab's micro-lecture list. */
@RunWith(RobolectricTestRunner.class)
public class PublishMicroLectureTest {

    /** From the home tab to the upload screen; the gallery is chosen in the way-of-picking dialog. */
    private static AddVideoOrDocumentActivityLv1 openUpload(Session s) {
        s.app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        s.app.click(R.id.ll_right).runUntil(AddVideoOrDocumentActivityLv1.class, 3000);
        s.app.run(500);
        return (AddVideoOrDocumentActivityLv1) s.app.current;
    }

    private static void chooseFromGallery(Session s) {
        s.app.click(R.id.ll_upload_doc);
        Dialog d = ShadowDialog.getLatestDialog();
        AppDriver.tap(d.findViewById(R.id.tv_choose_gallery));
    }

    @Test
    public void aTeacherUploadsAVideoFromTheGalleryAndItIsListedWithItsFileInTheFileStore() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        AddVideoOrDocumentActivityLv1 add = openUpload(s);
        chooseFromGallery(s);
        byte[] video = "a small video".getBytes();
        Picks.answer(s.app, add, Picks.file(".mp4", video));
        s.app.type(R.id.et_name, "勾股定理");
        s.app.click(R.id.bt_fabu).run(3000);

        assertTrue(ShadowToast.showedToast("上传成功"));
        assertTrue(add.isFinishing());
        List<Store.Rec> mine = Backend.STORE.where("resources", "createUser", s.user.s("userId"));
        assertEquals(1, mine.size());
        assertEquals("勾股定理", mine.get(0).s("resourceName"));
        assertEquals(1, mine.get(0).n("resourceType"));
        Store.Rec kept = FileStore.file(mine.get(0).s("videoUrl"));
        assertNotNull(kept);
        assertArrayEquals(video, (byte[]) kept.get("data"));
        Picks.back(s.app, VideoOrDocumentListActivityLv1.class);
        assertTrue(s.app.texts().contains("勾股定理"));
    }

    @Test
    public void noLectureIsSavedWithoutAFileOrWhenTheFileStoreRefusesTheUpload() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        AddVideoOrDocumentActivityLv1 add = openUpload(s);
        s.app.type(R.id.et_name, "没有视频");
        s.app.click(R.id.bt_fabu).run(500);
        assertTrue(ShadowToast.showedToast("请选择要上传的微课"));

        // the temporary credentials have run out: the file store no longer knows them
        Backend.STORE.table("oss_tokens").removeIf(t -> t.s("userId").equals(s.user.s("userId")));
        chooseFromGallery(s);
        Picks.answer(s.app, add, Picks.file(".mp4", "video".getBytes()));
        s.app.click(R.id.bt_fabu).run(3000);
        assertTrue(Backend.STORE.where("files", "userId", s.user.s("userId")).isEmpty());
        assertTrue(!add.isFinishing());
        assertTrue(Backend.STORE.where("resources", "createUser", s.user.s("userId")).isEmpty());
    }
}
