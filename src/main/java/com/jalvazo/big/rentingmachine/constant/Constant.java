/*
 * App-wide chat endpoint, support-contact values, reputation labels and shared date formats, plus
 * stateless helpers for rounding, date parsing, hiding the keyboard and copying a profile bean
 * into an author bean. The byte-array pair serializes an object and reads it back, so a bean can
 * travel as an Intent extra. toByteArray and toObject are instance methods and need a new
 * Constant(), while the other helpers are static.
 */
package com.jalvazo.big.rentingmachine.constant;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * App-wide constants and small helpers.
 */
public class Constant {

    public static final String VERSION_NAME = "1.0.0";

    /**
     * Fixed once at class load from system properties, with built-in fallbacks.
     */
    public static final String CHAT_HOST;
    public static final int CHAT_PORT;

    static {
        CHAT_HOST = System.getProperty("rental.chat.host", "chat.rental-service.example");
        // A non-numeric property makes parseInt throw during class initialisation, so the first
        // use of Constant then fails.
        CHAT_PORT = Integer.parseInt(System.getProperty("rental.chat.port", "9898"));
    }

    public static final String kefuid = "00000000-0000-0000-0000-000000000001";
    public static final String kefuname = "客服";
    public static final String kefuheadpath = "http://www.files.example/head/kefu.png";
    public static final String head = "http://www.files.example/head/default.png";

    public static final String baiduCityAK = "YOUR_GEOCODER_AK";

    public static final String xinyujihao = "信誉极好";
    public static final String xinyuyouxiu = "信誉优秀";
    public static final String xinyulianghao = "信誉良好";
    public static final String xinyuyiban = "信誉一般";
    public static final String yishimingrenzheng = "已实名认证";

    public static final SimpleDateFormat dateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Same pattern as dateFormat_1, as a separate instance.
     */
    public static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Starts from Double.toString, so rounding works on the printed decimal rather than the binary
     * value. For example, round(2.675, 2) goes through "2.675" and gives 2.68. HALF_UP moves ties
     * away from zero, so round(-1.5, 0) gives -2.0.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match. */
    public static Date strToDateLong(String strDate) {
        // A new formatter on each call. Parsing with a ParsePosition returns null instead of
        // throwing, and any text after a complete match is ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate, new ParsePosition(0));
    }

    /**
     * Hides the input method for each view's window. An empty list does nothing.
     */
    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View v : viewList) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Serializes a Serializable bean for an Intent extra; null on failure. */
    public byte[] toByteArray(Object obj) {
        // An object that is not Serializable fails inside writeObject. The exception is caught
        // here, so the caller gets null rather than an error.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads back what toByteArray wrote; null on failure. */
    public Object toObject(byte[] bytes) {
        // A null or corrupt array also ends up in the catch block and yields null.
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies profile fields into the author type PersonOtherActivity reads; the date is now. */
    public static SearchTitleBean.DataBean.AuthorBean convert(Reputation.DataBean bean) {
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        // Uses the current time, so the copied author's date does not come from the profile bean.
        author.setDate(dateFormat_1.format(new Date()));
        author.setFans(bean.getFans());
        author.setFollow(bean.getFollow());
        author.setHeadpath(bean.getHeadpath());
        author.setId(bean.getId());
        author.setNickname(bean.getNickname());
        author.setRemark1(bean.getRemark1());
        author.setRemark2(bean.getRemark2());
        author.setReputation(bean.getReputation());
        author.setSignature(bean.getSignature());
        author.setUpdatedate(bean.getUpdatedate());
        author.setUserid(bean.getUserid());
        return author;
    }
}
