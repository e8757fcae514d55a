/*
 * Walks article posting screen by screen: PostActivity's title, body and attachments, then the
 * mention picker, topic picker, image reordering and cover choice, ending on the personal page. It
 * then checks the stored article row, the uploaded files and the mention row. follow() turns each
 * recorded start into a built activity so one screen's result feeds the next, and pick() answers
 * the file picker with files written to the cache dir. PostActivity and TopicActivity hold static
 * state, so newPost() clears it and grants camera and storage permissions before building the
 * screen.
 */
package com.jalvazo.big.rentingmachine.community;

import static com.jalvazo.big.rentingmachine.community.ArticleTest.CAMERA_AUTHOR;
import static com.jalvazo.big.rentingmachine.community.ArticleTest.text;
import static com.jalvazo.big.rentingmachine.community.FindTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PostActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Posting an article from the home page's post button, through every screen of the post. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /** Opens the screen the activity started last (waiting for it), with the extras it was given. */
    static Activity follow(Activity from) throws Exception {
        // A one-element array lets the lambda keep the popped intent. Each poll pops one recorded
        // start, and a start without a component is dropped while polling continues.
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // The activity is built from the class named in the intent together with that intent, so
        // the next screen sees the extras the previous one passed.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    /** Answers the picker the activity opened with the given files. */
    static void pick(Activity a, String... names) throws Exception {
        // All names go into one result intent: the first creates the ClipData and later ones are
        // added as items. For example, "tripod.png", "lens.png" gives a ClipData with two items.
        Intent answer = new Intent();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file's content is its own name, so the upload check can later compare stored
            // bytes with "tripod.png".
            Files.write(f.toPath(), name.getBytes());
            if (answer.getClipData() == null) {
                answer.setClipData(ClipData.newRawUri(name, Uri.fromFile(f)));
            } else {
                answer.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        // The result answers the latest start-for-result with RESULT_OK, passing back that same
        // request intent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    static void type(Activity a, int id, String words) {
        ((EditText) a.findViewById(id)).setText(words);
    }

    /**
     * The container holds seven views before the picked media: after two pictures and one video it
     * has 10 children, and the first picture sits at index 7.
     */
    static ViewGroup attachments(Activity post) {
        return post.findViewById(R.id.post_scroll_linear);
    }

    static String alert() {
        // Reads the message text of the most recent SweetAlert dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    static Activity newPost() {
        // Clears static post data left by an earlier test before the screen is built.
        PostActivity.clearData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(PostActivity.class).setup().get();
    }

    @Test
    public void postWithPicturesVideoMentionTopicsOrderAndCover() throws Exception {
        StandIns s = StandIns.start();
        Store st = s.backend.store;
        String uid = s.signUpAndLogIn("13820000041", "pw123456").data.uid;
        // Following this author makes the mention picker list that person first.
        new DataProviderImpl().insertConcernrelationship(CAMERA_AUTHOR).blockingFirst();
        PostActivity.clearData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomepageActivity.firstinfo = "N";
        Activity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        // The post button reveals a chooser, and its article button starts PostActivity.
        home.findViewById(R.id.homepage_navi_postNews).performClick();
        home.findViewById(R.id.btn_toArticles).performClick();
        Activity post = follow(home);
        try {
            type(post, R.id.post_title_article, "夜拍装备清单");
            post.findViewById(R.id.selectPictures_post).performClick();
            pick(post, "tripod.png", "lens.png");
            ((EditText) attachments(post).getChildAt(7).findViewById(R.id.edittext_image_post)).setText("三脚架");
            post.findViewById(R.id.selectVideo_post).performClick();
            pick(post, "night.mp4");
            // 7 fixed views plus 2 pictures plus 1 video gives 10.
            assertEquals(10, attachments(post).getChildCount());

            // Typing a trailing "@" makes the post screen open the mention picker.
            type(post, R.id.post_context_article, "感谢@");
            Activity at = follow(post);
            StandIns.await(() -> shown(at.findViewById(R.id.postat_ll)).startsWith("光影旅人|"));
            type(at, R.id.editview_postat, "租机");
            StandIns.await(() -> shown(at.findViewById(R.id.postat_ll)).startsWith("租机小达人|"));
            ((ViewGroup) at.findViewById(R.id.postat_ll)).getChildAt(0).performClick();
            // Picking a person returns to a new PostActivity. It appends "@name " to the body and
            // still shows the same 10 attachments, because the post data is static.
            post = follow(at);
            assertEquals("感谢@租机小达人 ", text(post, R.id.post_context_article));
            assertEquals(10, attachments(post).getChildCount());

            post.findViewById(R.id.selectTopic_post).performClick();
            Activity topics = follow(post);
            ViewGroup listed = topics.findViewById(R.id.linear_recommend_topic);
            // At least six recommended topics must be loaded; one is taken from the list and one
            // from the search for "夜拍", giving the 2/6 count.
            StandIns.await(() -> listed.getChildCount() >= 6);
            listed.getChildAt(0).performClick();
            type(topics, R.id.editview_topic, "夜拍");
            ViewGroup found = topics.findViewById(R.id.query_topic_llcontent);
            StandIns.await(() -> found.getChildCount() > 0);
            found.getChildAt(0).performClick();
            assertEquals("完成（2/6）", text(topics, R.id.btn_topic_completion));
            topics.findViewById(R.id.btn_topic_completion).performClick();
            // The finally block removes the topic named "夜拍" that this flow leaves in the store.
            post = follow(topics);
            assertEquals("添加话题(已选2个)", text(post, R.id.selecttopic_post_text));

            post.findViewById(R.id.resortimage).performClick();
            Activity sort = follow(post);
            ViewGroup tiles = sort.findViewById(R.id.LinearLayout_sort_image);
            // Tapping tile 1 and then tile 0 swaps the two pictures, moving the captioned picture
            // from index 7 to 8.
            tiles.getChildAt(1).performClick();
            tiles.getChildAt(0).performClick();
            sort.findViewById(R.id.btn_sort_image_completion).performClick();
            post = follow(sort);
            assertEquals("三脚架", ((EditText) attachments(post).getChildAt(8).findViewById(R.id.edittext_image_post)).getText().toString());

            post.findViewById(R.id.nextstep_post_choose_cover).performClick();
            Activity cover = follow(post);
            ViewGroup thumbs = cover.findViewById(R.id.display_cover_pictures);
            // Only the two pictures are offered as covers, not the video; the thumbnail at index 1
            // is the captioned picture after the swap.
            assertEquals(2, thumbs.getChildCount());
            ((ViewGroup) thumbs.getChildAt(1)).getChildAt(0).performClick();
            cover.findViewById(R.id.btn_nextstep_cover_complete).performClick();
            Activity me = follow(cover);
            // Finishing the cover step opens the personal page, which lists the new article once
            // the upload completes.
            StandIns.await(() -> shown(me.findViewById(R.id.pscroll_ll_1)).contains("夜拍装备清单|"));

            Map<String, Object> a = st.where("article", "userid", uid).get(0);
            assertEquals("夜拍装备清单", a.get("title"));
            assertEquals("感谢@租机小达人 ", a.get("text1"));
            assertEquals("Y", a.get("havevideo"));
            // Topics are stored as "# name," pieces joined in either order, so both orders are
            // accepted.
            assertTrue(a.get("topic").equals("# 手机,# 夜拍,") || a.get("topic").equals("# 夜拍,# 手机,"));
            List<Map<String, Object>> media = (List<Map<String, Object>>) a.get("attachment");
            // "PPV" means the two pictures come first and the video last; media[1] is the
            // captioned, chosen cover picture.
            assertEquals("PPV", "" + media.get(0).get("type") + media.get(1).get("type") + media.get(2).get("type"));
            assertEquals("三脚架", media.get(1).get("description"));
            assertEquals(media.get(1).get("path"), a.get("coverPic"));
            for (Map<String, Object> m : media) {
                // Uploads finish asynchronously; stripping the media host prefix gives the key
                // under which the store keeps each file.
                StandIns.await(() -> st.files.containsKey(((String) m.get("path")).replace("http://www.media-store.example/", "")));
            }
            assertEquals("tripod.png", new String(st.files.get(((String) media.get(1).get("path")).replace("http://www.media-store.example/", ""))));
            assertEquals("D", st.one("commentat", "userid", uid).get("remark3"));
            // The new article must head page 1 of the discovery feed.
            assertEquals("夜拍装备清单", new DataProviderImpl().selectArticleDiscovery(null, null, null, 1, 10, 1).blockingFirst()
                    .getData().getData().get(0).getTitle());
        } finally {
            // Removes the rows this test created so they do not appear in other tests' feeds or
            // searches.
            st.delete("article", "userid", uid);
            st.delete("topic", "name", "夜拍");
            st.delete("follow", "uid", uid);
        }
    }

    @Test
    public void atMostSixTopics() throws Exception {
        StandIns.start().signUpAndLogIn("13820000042", "pw123456");
        Activity post = newPost();
        post.findViewById(R.id.selectTopic_post).performClick();
        Activity topics = follow(post);
        ViewGroup listed = topics.findViewById(R.id.linear_recommend_topic);
        StandIns.await(() -> listed.getChildCount() >= 6);
        // Six picks from the recommended list reach the limit.
        for (int i = 0; i < 6; i++) {
            listed.getChildAt(i).performClick();
        }
        assertEquals("完成（6/6）", text(topics, R.id.btn_topic_completion));
        type(topics, R.id.editview_topic, "第七个话题");
        ViewGroup found = topics.findViewById(R.id.query_topic_llcontent);
        StandIns.await(() -> found.getChildCount() > 0);
        // A seventh topic picked from search is refused with a toast, and the static selection map
        // stays at six.
        found.getChildAt(0).performClick();
        assertEquals("最多增加6个话题", ShadowToast.getTextOfLatestToast());
        assertEquals(6, TopicActivity.mapTopicName.size());
    }

    @Test
    public void missingTitleOrPictureIsRefusedAndADraftIsSavedAndRestored() throws Exception {
        StandIns s = StandIns.start();
        String uid = s.signUpAndLogIn("13820000043", "pw123456").data.uid;
        Activity post = newPost();
        post.findViewById(R.id.nextstep_post_choose_cover).performClick();
        assertEquals("尚未添加标题，添加个标题吧！", alert());
        type(post, R.id.post_title_article, "草稿标题");
        // Waits past one second so the second tap on the same button is not dropped.
        Thread.sleep(1100);
        post.findViewById(R.id.nextstep_post_choose_cover).performClick();
        // With a title present, validation moves on to the missing picture.
        assertEquals("尚未添加任何图片，最少加一张图片做封面吧！", alert());

        type(post, R.id.post_context_article, "草稿正文");
        post.findViewById(R.id.selectPictures_post).performClick();
        pick(post, "draft.png");
        ((EditText) attachments(post).getChildAt(7).findViewById(R.id.edittext_image_post)).setText("标签");
        post.findViewById(R.id.btn_back_homepage).performClick();
        assertEquals("要保存到草稿么？", alert());
        // Confirming the save-draft prompt stores the draft and then leaves the screen; peek waits
        // for that start without consuming it.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        StandIns.await(() -> shadowOf(post).peekNextStartedActivity() != null);
        assertEquals("草稿标题", s.backend.store.one("draft", "uid", uid).get("title"));

        // newPost clears the static post data, so the restored fields can only come from the
        // stored draft.
        Activity later = newPost();
        later.findViewById(R.id.resetdraft).performClick();
        StandIns.await(() -> text(later, R.id.post_title_article).equals("草稿标题"));
        assertEquals("草稿正文", text(later, R.id.post_context_article));
        // 7 fixed views plus the one draft picture gives 8; trim() tolerates whitespace around the
        // restored caption.
        assertEquals(8, attachments(later).getChildCount());
        assertEquals("标签", ((EditText) attachments(later).getChildAt(7).findViewById(R.id.edittext_image_post)).getText().toString().trim());
    }
}
