// Stand-in for the city picker library: a list of cities; the tapped one goes back to the caller as "city".
package com.example.city_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityListActivity extends Activity {

    public static final int REQUEST_CODE = 0x65;
    public static final int RESULT_CODE = 0x66;

    private static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "杭州", "成都", "武汉", "西安", "南京", "重庆", "天津", "苏州"
    };

    public static void startCityActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CityListActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_CODE, new Intent().putExtra("city", CITIES[position]));
            finish();
        });
        setContentView(list);
    }
}
