/*
 * Lets the user set the order of the post's pictures by tapping them. weaveModule draws a
 * four-column grid of tiles from the shared map PostActivity.mapModuleImage. Each tap calls
 * addText, which puts the next number on that tile and moves its entry from mapModuleImage_total
 * (not yet numbered) to mapModuleImage_used (tap order). clearNumber undoes all numbers, and
 * completion writes the new order back into the shared map and opens PostActivity. Leaving by back
 * keeps the shared map unchanged.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceSpecificationContract;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PostSortActivity extends BaseActivity<DeviceSpecificationContract.View, DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View {
    /**
     * Number labels placed on tiles, kept so clearNumber can take them off the layout.
     */
    List<View> listnumber = new ArrayList<>();
    /**
     * Marks tiles that already carry a number. The key is a string built from the tile's margins,
     * and only the key's presence is checked.
     */
    Map<String, String> mapLocation = new HashMap<>();
    public int number =1;
    /**
     * Entries not yet numbered, in the shared map's order. LinkedHashMap keeps that order for
     * completion.
     */
    Map<Object, String> mapModuleImage_total = new LinkedHashMap<>();
    Map<Object, String> mapModuleImage_used = new LinkedHashMap<>();

    @BindView(R.id.btn_sort_image_back)
    TextView btn_sort_image_back;
    @BindView(R.id.btn_sort_image_completion)
    TextView btn_sort_image_completion;
    @BindView(R.id.clearNumber_resort)
    Button clearNumber_resort;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sortpostimages;
    }

    @Override
    protected DeviceSpecificationContract.Presenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //返回按钮
        RxView.clicks(btn_sort_image_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                });
        //完成按钮
        RxView.clicks(btn_sort_image_completion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    completion();

                });

        //点击清除按钮进行初始化
        RxView.clicks(clearNumber_resort)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    clearNumber();
                });

        //编织每一个图片
        weaveModule();
    }

    //点击清除按钮进行初始化
    public void clearNumber() {
        for (View view : listnumber) {
            // Labels from earlier rounds stay in listnumber after removal. Their parent is then
            // null, which this check skips.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        mapModuleImage_used.clear();
        mapModuleImage_total.clear();
        // Restoring total from the shared map and resetting number to 1 lets numbering start over
        // from scratch.
        mapModuleImage_total.putAll(PostActivity.mapModuleImage);
        mapLocation.clear();
        number = 1;
    }

    //完成时直接返回
    public void completion() {
        if (mapModuleImage_total.isEmpty()) {//当全部图片都有序号时，直接返回
            PostActivity.mapModuleImage.clear();
            PostActivity.mapModuleImage.putAll(mapModuleImage_used);
            PostActivity.startActivity(this);
        } else {
            // Unnumbered entries are appended after the tapped ones, in their original order.
            // Example: keys k0..k3 hold A, B, C, D, and the user taps C then A. That gives used
            // {C, A} and total {B, D}, so the shared map becomes C, A, B, D.
            for (Object Index : mapModuleImage_total.keySet()) {
                // This read from the shared map must finish before the map is cleared below.
                mapModuleImage_used.put(Index, PostActivity.mapModuleImage.get(Index));//未编号的图片按原顺序排在后面
            }
            PostActivity.mapModuleImage.clear();//清楚所有图片
            PostActivity.mapModuleImage.putAll(mapModuleImage_used);
            PostActivity.startActivity(this);
        }
    }

    //点击返回键实现的功能
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On any back key event other than ACTION_UP, the screen closes without touching the
        // shared map. It returns false, so the event does not reach the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {//当点击返回键时
            finish();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PostSortActivity.class);
        context.startActivity(intent);
    }

    /**
     * 编织每一个图片
     */
    public void weaveModule() {
        mapModuleImage_total.putAll(PostActivity.mapModuleImage);
        //定义根布局
        RelativeLayout imagesort_rl = findViewById(R.id.LinearLayout_sort_image);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //当前设备宽度
        int currentWidth = wm.getDefaultDisplay().getWidth();
        // Four tiles share the width minus 50 pixels. On a 1080-pixel screen each tile is (1080 -
        // 50) / 4 = 257 pixels square.
        int currentItemWidth = (currentWidth - 50) / 4;


        //判断图片多少
        int allImage1 = PostActivity.mapModuleImage.size() % 4; //不满4在余数
        int image_row = PostActivity.mapModuleImage.size() / 4;//总共有多少行

        List<Object> list_image = new LinkedList<>();
        List<Object> location = new LinkedList<>();
        for (Object i : PostActivity.mapModuleImage.keySet()) {
            list_image.add(PostActivity.mapModuleImage.get(i));
            Log.d("takephoto", "排序图片是：" + PostActivity.mapModuleImage.get(i));
            location.add(i);
        }

        for (int i = 0; i < image_row; i++) {//整行的图片排列
            for (int j = 1; j <= 4; j++) {
                // 1、定义布局参数变量
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentItemWidth, currentItemWidth);
                // 2、创建ImageView对象
                ImageView tv = new ImageView(this);
                //左外边距
                int lefttop = 20 + currentItemWidth * (j - 1);
                //上外边距
                int righttop = 10 + currentItemWidth * i;
                //当前内容（左，上，右，下）
                params.setMargins(lefttop, righttop, 10, 0);
                // 将设定好的布局参数，设置到ImageView中
                tv.setLayoutParams(params);
                // Turns row i and column j into a list position. For example, row 0, column 3
                // gives index 2, and row 1, column 1 gives index 4.
                int index = 4 * i + j - 1;
                // A value equal to "1" shows the video icon instead of loading the value as an
                // image path.
                if (!"1".equals(list_image.get(index))) {
                    ImageLoaderUtil.loadCenterCrop((String) list_image.get(index), tv, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                } else {
                    tv.setImageResource(R.mipmap.icon_video_purple);
                }
                // lefttop, righttop and index are fixed per tile, so each click reports its own
                // tile's position and map key to addText.
                RxView.clicks(tv)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            addText((String) list_image.get(index), lefttop, righttop, location.get(index));
                        });
                // 将tv对象添加给线行布局。
                imagesort_rl.addView(tv);
            }
        }
        RelativeLayout rl = new RelativeLayout(this);
        //为子项设置宽高
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //上外边距
        int righttop = 10 + currentItemWidth * image_row;
        rlparams.setMargins(0, righttop, 10, 10);
        rl.setLayoutParams(rlparams);

        //创建布局对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(currentItemWidth, currentItemWidth);
        // The leftover tiles form one more row at top margin 10 + tile width × image_row. index
        // continues after the full rows, so with 6 pictures j = 1 and 2 give indexes 4 and 5.
        for (int j = 1; j <= allImage1; j++) {
            //左外边距
            int lefttop = 20 + currentItemWidth * (j - 1);
            params.setMargins(lefttop,righttop,10,0);
            //创建并初始化图片组件
            ImageView tv = new ImageView(this);
            //为图片添加布局参数
            tv.setLayoutParams(params);
            int index = image_row * 4 - 1 + j;
            if (!"1".equals(list_image.get(index))) {
                ImageLoaderUtil.loadCenterCrop((String) list_image.get(index), tv, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            } else {
                tv.setImageResource(R.mipmap.icon_video_purple);
            }
            RxView.clicks(tv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        addText((String) list_image.get(index), lefttop, righttop, location.get(index));
                    });
            imagesort_rl.addView(tv);
        }

    }

    /**
     * 增加序号
     * @param image_path
     */
    public void addText(String image_path, int lefttop, int righttop, Object location) {
        //需要小于总的图片数量，并不含有之前的记录数
        if (number <= PostActivity.mapModuleImage.size() && !mapLocation.containsKey("L" + lefttop + "70T" + righttop + "50")) {
            //定义根布局
            RelativeLayout imagesort_rl = findViewById(R.id.LinearLayout_sort_image);
            // This runs only while numbers remain and the tile has no number yet. For example, a
            // tile at margins 20 and 10 gets the key L2070T1050. After 6 of 6 pictures are
            // numbered, number is 7 and further taps are ignored.
            TextView tv = new TextView(this);
            // 1、定义布局参数变量
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 2、设定左外边距
            params.setMargins(lefttop + 70, righttop + 50, 0, 0);
            // 3、将设定好的布局参数，设置到TextView中
            tv.setLayoutParams(params);
            // 4、为TextView对象设定字体大小
            tv.setTextSize(20);
            // 5、为TextView对象添加文本
            tv.setText("" + number);
            //红色
            tv.setTextColor(getResources().getColor(R.color.red));
            // 7、将tv对象添加给线性布局。
            imagesort_rl.addView(tv);
            number += 1;
            // Moving the key from total to used is what completion reads back to build the new
            // order.
            mapModuleImage_total.remove(location);//删除已经装填的对象
            mapModuleImage_used.put(location, image_path);
            listnumber.add(tv);
            mapLocation.put("L" + lefttop + "70T" + righttop + "50", "1");
        }
    }
}
