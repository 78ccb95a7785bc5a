/*
 * Robolectric test of the helper's tutorial videos. Two guide records of category "814" are put
 * into the store, with styles "0" and "3". A teacher logs in and opens the helper: the iv03 list
 * stays empty, while the iv02 list shows only the style "0" title. Tapping that title opens the
 * video preview with the record's t1 as its path.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.ui.lv1.ShiXunBuActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.WeileYouHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 83: the helper's tutorial videos (the newbie guide the server keeps by category and user type). */
@RunWith(RobolectricTestRunner.class)
public class HelperVideosTest {

    @Test
    public void aTeacherOpensTheHelperAndPlaysATutorialOfHisKind() {
        // nanoTime makes this URL differ from any earlier record's, so the path check below can
        // only match this insert.
        String video = "http://guide-videos.example/video/wizard/homework_" + System.nanoTime() + ".mp4";
        Family.insert("newbieguides", "id", "catId", "814", "style", "0", "title", "怎样布置作业", "thumb", "", "t1", video);
        Family.insert("newbieguides", "id", "catId", "814", "style", "3", "title", "怎样交作业", "thumb", "", "t1", "");
        AppDriver app = Family.login(Session.TEACHER, Family.user(Session.TEACHER, "严老师"));
        // run(300) lets the me tab lay out before its helper entry is clicked.
        app.click(R.id.ll_my).run(300).click(R.id.ll_shixunbu).runUntil(WeileYouHelperActivity.class, 3000);
        app.click(R.id.iv03).runUntil(ShiXunBuActivityLv1.class, 3000)
                .runUntil(() -> app.current.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_empty_view).getVisibility());

        // The driver doesn't go back by itself, so the list is finished and current is set by hand
        // to the helper screen visited before it.
        app.current.finish();
        app.current = app.visited.get(app.visited.size() - 2);
        app.click(R.id.iv02).runUntil(ShiXunBuActivityLv1.class, 3000).runUntil(() -> app.texts().contains("怎样布置作业"), 3000);
        assertTrue(app.texts().toString(), app.texts().contains("怎样布置作业"));
        // The style "3" record, in the same category, is not listed for this teacher.
        assertFalse(app.texts().contains("怎样交作业"));
        Family.clickText(app, "怎样布置作业");
        app.runUntil(VideoPreviewActivity.class, 3000);
        assertEquals(video, app.current.getIntent().getStringExtra("path"));
    }
}
