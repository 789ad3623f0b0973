/*
 * Lists rooms from two parallel string lists passed in the intent, "names" and "urls". Names fill
 * the list, and tapping row n opens urls entry n with ACTION_VIEW, so the system picks an app for
 * that URI. Both lists are expected in the same order. initData does nothing.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.adapter.MyRoomAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;

import java.util.ArrayList;

public class RoomsActivity extends BaseActivity {
    @InjectView(R.id.listview_rooms)
    ListView listviewRooms;
    @Override
    public int getLayoutId() {
        return R.layout.activity_rooms;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // Either extra may be null. When names is null or empty, no adapter is set and no rows
        // appear to tap.
        final ArrayList<String> names = intent.getStringArrayListExtra("names");
        final ArrayList<String> urls = intent.getStringArrayListExtra("urls");
        if(names!=null&&names.size()>0){
            listviewRooms.setAdapter(new MyRoomAdapter(names));
        }
        listviewRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Without urls, taps do nothing. With urls, the tapped row's position selects the
                // URL.
                if (urls != null && urls.size() > 0){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
                }
            }
        });
    }

    @Override
    public void initData() {
    }
}
