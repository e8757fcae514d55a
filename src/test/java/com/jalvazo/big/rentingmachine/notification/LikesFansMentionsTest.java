/*
 * Two sets up two users. After t.asOther() the test creates a comment like, an article like, a
 * follow, a main comment and a reply through app(), then calls t.asMe() and checks three
 * notification screens in turn. Rows are checked by their visible texts. Clicks are checked by the
 * intent they start, and the follow button by the row the Store then holds. At the end every
 * notification stored for me must have a read value.
 */
package com.jalvazo.big.rentingmachine.notification;

import static com.jalvazo.big.rentingmachine.notification.Two.app;
import static com.jalvazo.big.rentingmachine.StandIns.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.StandIns;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.server.Store;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.CommentActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentAtActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentLikeActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.FansActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/**
 * The likes of my comment and article, my fans (following one back) and the comments and
 * replies addressed to me, each opening the article or the comment; opening a list reads its
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesFansMentionsTest {

    @Test
    public void likesFansAndMentionsOpenWhatTheyAreAbout() throws Exception {
        Two t = new Two("13900330001", "13900330002");
        Store st = t.st;
        t.asOther();
        app().addCommentLikeAmount("P", t.me, t.comment, t.comment, t.id(), "镜头不错").blockingFirst();
        app().addLikeAmount(t.id(), null, null).blockingFirst();
        app().insertConcernrelationship(t.me).blockingFirst();
        // c33 is the comment id that the mention later opens, checked at the end of the mention
        // steps.
        app().insertMainComment(t.id(), "拍得真好", null, null, "c33").blockingFirst();
        // This reply targets t.comment, which CommentActivity later receives as pb.
        app().insertFollowComment(t.id(), "同意", t.comment, null, null).blockingFirst();
        t.asMe();

        Activity likes = Robolectric.buildActivity(CommentLikeActivity.class).setup().get();
        ViewGroup liked = Two.rows(likes, R.id.concernlike_ll, 2);
        // articleRow is 0 or 1, so 1 - articleRow is the comment-like row.
        int articleRow = texts(liked.getChildAt(0)).contains("喜欢你的文章") ? 0 : 1; // newest first, within a second either
        assertTrue(texts(liked.getChildAt(1 - articleRow)).containsAll(Arrays.asList("用户0002", "镜头不错", "@用户0001", "我的相机")));
        assertTrue(texts(liked.getChildAt(articleRow)).containsAll(Arrays.asList("用户0002", "喜欢你的文章", "我的相机")));
        // The article like opens ArticleActivity with the article's id t.id() as the "id" extra.
        liked.getChildAt(articleRow).findViewById(R.id.article_like_info_btn).performClick();
        Intent article = shadowOf(likes).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(t.id(), article.getStringExtra("id"));

        Activity fans = Robolectric.buildActivity(FansActivty.class).setup().get();
        ViewGroup fan = Two.rows(fans, R.id.fans_ll, 1);
        assertEquals("用户0002", ((TextView) fan.getChildAt(0).findViewById(R.id.topic_name_item_text1_concern)).getText().toString());
        TextView follow = fan.getChildAt(0).findViewById(R.id.concern_topic_search);
        // The button reads 关注 before the click and 已关注 once the request returns. The Store then
        // has one follow row from me to other.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        StandIns.await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, st.where("follow", "uid", t.me).size());
        assertEquals(t.other, st.where("follow", "uid", t.me).get(0).get("touid"));

        Activity at = Robolectric.buildActivity(CommentAtActivity.class).setup().get();
        ViewGroup mentions = Two.rows(at, R.id.commentsat_ll, 2);
        // The reply, created last, is row 0, and the main comment is row 1.
        assertEquals(Arrays.asList("用户0002", " 回复了你的评论", "同意"), texts(mentions.getChildAt(0)));
        assertEquals(Arrays.asList("用户0002", "在评论中@了你", "拍得真好"), texts(mentions.getChildAt(1)));
        // The main-comment mention starts ArticleActivity at once, while the reply mention's
        // intent appears only later, so the test polls for it.
        mentions.getChildAt(1).findViewById(R.id.iv_commentat2).performClick();
        Intent toComment = shadowOf(at).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), toComment.getComponent().getClassName());
        assertEquals("c33", toComment.getStringExtra("commentid"));
        mentions.getChildAt(0).findViewById(R.id.iv_commentat2).performClick();
        Intent[] reply = new Intent[1];
        StandIns.await(() -> (reply[0] = shadowOf(at).getNextStartedActivity()) != null);
        assertEquals(CommentActivity.class.getName(), reply[0].getComponent().getClassName());
        // pb is the comment replied to: its id is t.comment and its text is 镜头不错.
        CommentBean.DataBeanX.DataBean.PrimarycommentBean pb =
                (CommentBean.DataBeanX.DataBean.PrimarycommentBean) reply[0].getSerializableExtra("pb");
        assertEquals(t.comment, pb.getId());
        assertEquals("镜头不错", pb.getContext());

        // Opening the lists must have set read on every notification for me; remark1 names the one
        // that fails.
        for (Map<String, Object> n : st.where("notification", "uid", t.me)) {
            assertNotNull(n.get("remark1") + " read", n.get("read"));
        }
    }
}
