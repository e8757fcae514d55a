package com.jalvazo.big.rentingmachine.community;

import static com.jalvazo.big.rentingmachine.community.ArticleTest.open;
import static com.jalvazo.big.rentingmachine.community.ArticleTest.pause;
import static com.jalvazo.big.rentingmachine.community.ArticleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.CommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Comments on an article (with a picture), replies, likes, sorting, and CommentActivity. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    static LinearLayout comments(Activity a) {
        return a.findViewById(R.id.comment_list);
    }

    static String row(Activity a, int i) {
        // Reads the comment text of the i-th row, in the order the screen currently shows the
        // rows.
        return ((TextView) comments(a).getChildAt(i).findViewById(R.id.comment_show)).getText().toString();
    }

    /** Types into the dialog now showing and taps its send button. */
    static void send(int input, String words, int button) {
        // Uses whichever dialog was shown last, so it must be called right after the tap that
        // opened the input dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(input)).setText(words);
        d.findViewById(button).performClick();
    }

    @Test
    public void commentWithPictureReplyLikeAndReadAllReplies() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String uid = s.signUpAndLogIn("13820000011", "pw123456").data.uid;
        Activity a = open("1");
        // A comment label of zero shows that the article has loaded and has no comments yet.
        StandIns.await(() -> text(a, R.id.ar_topic_1).equals("评论 0"));

        a.findViewById(R.id.ar_context_article).performClick();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c21.png");
        // Three bytes are enough, because the test checks only that an upload reaches the store,
        // not the picture itself.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Granted before the picture button is tapped, so the tap starts the picker for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.post_comment_picture).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        send(R.id.comment_input, "开箱图很清楚", R.id.post_comment);
        StandIns.await(() -> !st.where("comment", "userid", uid).isEmpty());
        Map<String, Object> c = st.where("comment", "userid", uid).get(0);
        assertEquals("开箱图很清楚", c.get("context"));
        String pic = (String) c.get("picture");
        // The comment stores a URL; stripping its fixed prefix gives the key under which the
        // upload sits in the store's files.
        StandIns.await(() -> st.files.containsKey(pic.replace("http://www.media.example/", "")));
        assertEquals("开箱图很清楚", row(a, 0));

        comments(a).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_btn_reply).performClick();
        send(R.id.comment_input_sub, "谢谢", R.id.post_comment_sub);
        // The reply is stored as a comment row whose commentid is the parent's id, and exactly one
        // such row is expected.
        StandIns.await(() -> st.where("comment", "commentid", c.get("id")).size() == 1);

        a.findViewById(R.id.ar_comment_sort_tv).performClick();
        // After the sort toggle only the main comment is a row; its reply does not add one.
        StandIns.await(() -> comments(a).getChildCount() == 1 && row(a, 0).equals("开箱图很清楚"));
        comments(a).getChildAt(0).findViewById(R.id.ar_comment_2).performClick();
        StandIns.await(() -> ((TextView) comments(a).getChildAt(0).findViewById(R.id.likeamount_asd)).getText().toString().equals("1"));
        // One like row on the main comment, matching the count of 1 shown in its row.
        assertEquals(1, st.where("commentlike", "commentid", c.get("id")).size());

        comments(a).getChildAt(0).findViewById(R.id.comment_totalSize).performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
        // The captured intent is replayed to build the screen, so it receives the extras the
        // article screen passed.
        Activity replies = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
        // The header counts replies: one from the article screen, and two after replying here.
        StandIns.await(() -> text(replies, R.id.text__allcomment).equals("1条回复"));
        replies.findViewById(R.id.dd_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_btn_reply).performClick();
        send(R.id.comment_input_sub, "再补一句", R.id.post_comment_sub);
        StandIns.await(() -> text(replies, R.id.text__allcomment).equals("2条回复"));
        assertEquals(2, st.where("comment", "commentid", c.get("id")).size());
    }

    @Test
    public void emptyCommentIsRefusedAndSortingByLikesPutsTheLikedFirst() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        DataProviderImpl app = new DataProviderImpl();
        String uid = s.signUpAndLogIn("13820000012", "pw123456").data.uid;
        // The last argument becomes the comment id, so the like below can name the older comment.
        app.insertMainComment("3", "先到的评论", null, null, "c-older").blockingFirst();
        app.insertMainComment("3", "后到的评论", null, null, "c-newer").blockingFirst();
        // One like on the older comment, so sorting by likes must put it first, although the
        // default order shows the newer one first.
        app.addCommentLikeAmount("P", uid, "c-older", "c-older", "3", "先到的评论").blockingFirst();
        Activity a = open("3");
        StandIns.await(() -> comments(a).getChildCount() == 2);
        // In the default order the comment inserted later is shown first.
        assertEquals("后到的评论", row(a, 0));
        a.findViewById(R.id.ar_comment_sort_tv).performClick();
        // The label changes at once, while the reordered list is awaited below.
        assertEquals("按热度", text(a, R.id.ar_comment_sort_tv));
        StandIns.await(() -> comments(a).getChildCount() == 2 && row(a, 0).equals("先到的评论"));
        // The sort label was tapped just above; without the pause the second tap would be dropped.
        pause();
        a.findViewById(R.id.ar_comment_sort_tv).performClick();
        StandIns.await(() -> comments(a).getChildCount() == 2 && row(a, 0).equals("后到的评论"));

        a.findViewById(R.id.ar_context_article).performClick();
        // An empty input must be refused with this toast, which is awaited because it arrives
        // asynchronously.
        send(R.id.comment_input, "", R.id.post_comment);
        StandIns.await(() -> "缺少参数comment".equals(ShadowToast.getTextOfLatestToast()));
        // Article 3 still has only the two seeded comments.
        assertEquals(2, st.where("comment", "articleid", "3").size());
    }
}
