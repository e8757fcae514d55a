/*
 * Builds request objects against the user stored by UserInfoUtil, which is cleared after each
 * test, and inspects what they hold. For a BaseMapRequest that is its map entries; for an
 * UploadMultiFileRequest it is the name and filename in each multipart part's Content-Disposition
 * header.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import static org.junit.Assert.assertEquals;

import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import okhttp3.MultipartBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * uid/token in a map request only when asked for and logged in; the multi-file upload's parts.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBeansTest {

    @After
    public void logOut() {
        UserInfoUtil.clearUserInfo();
    }

    @Test
    public void mapCarriesUidAndTokenOnlyWhenAskedAndLoggedIn() {
        // Neither the absence of a saved user nor a saved user without data adds anything, even
        // when login is asked for.
        assertEquals("{}", new BaseMapRequest(true).toString());
        UserInfoUtil.saveUserInfo(new NewUserInfo());
        assertEquals("{}", new BaseMapRequest(true).toString());

        NewUserInfo user = new NewUserInfo();
        user.data = new NewUserInfo.DataBean();
        user.data.uid = "u1";
        user.data.token = "t1";
        UserInfoUtil.saveUserInfo(user);
        BaseMapRequest map = new BaseMapRequest(true);
        assertEquals(2, map.size());
        assertEquals("u1", map.get("uid"));
        assertEquals("t1", map.get("token"));
        // Passing false adds nothing, although a user with uid and token is saved.
        assertEquals("{}", new BaseMapRequest(false).toString());

        UserInfoUtil.clearUserInfo();
        assertEquals("{}", new BaseMapRequest(true).toString());
    }

    @Test
    public void multiFileTakesSixPathsNamedByPositionSkippingEmptyOnes() {
        // The seventh path is ignored, and the empty second one is skipped without renumbering, so
        // c.jpg is still image3; each filename is the last segment of its path.
        assertEquals(Arrays.asList("image1:a.jpg", "image3:c.jpg", "image4:d.jpg", "image5:e.jpg", "image6:f.jpg"),
                images(new UploadMultiFileRequest("/x/a.jpg", "", "/x/c.jpg", "/x/d.jpg", "/x/e.jpg", "/x/f.jpg", "/x/g.jpg")));
        assertEquals(Arrays.asList("image2:b.jpg"), images(new UploadMultiFileRequest(Arrays.asList("", "/x/b.jpg", "", "", "", "", "/x/g.jpg"))));
    }

    /** name:filename of each image part. */
    private static List<String> images(BaseUploadRequest request) {
        List<String> out = new ArrayList<>();
        for (MultipartBody.Part part : ((MultipartBody) request.getRequestBody()).parts()) {
            String disposition = part.headers().get("Content-Disposition");
            // Takes the quoted name after form-data; for example form-data; name="image3";
            // filename="c.jpg" yields image3:c.jpg, and parts whose name does not start with image
            // are left out.
            String name = disposition.replaceAll("^form-data; name=\"([^\"]*)\".*", "$1");
            if (name.startsWith("image")) {
                out.add(name + ":" + disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1"));
            }
        }
        return out;
    }
}
