/*
 * Lists tutorials read from the local database. onCreate sets the header, fetches the rows through
 * DataBaseAdapter.getTutorials and binds them to the ListView through TutorialsAdapter.
 */
package com.calnovo.vdat2015.tutorials;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.bean.TutorialsBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TutorialsActivity extends BaseActivity {

    ListView lvList;
    List<TutorialsBean> list;
    String[] Title = {"Introduction to MEMs",
            "Multicore Processor",
            "Network on Chip",
            "SCL 180nm CMOS Foundry",
            "Real-time Embedded Systems Analysis",
            "Technology Scaling and Its Side Effects",
            "Power and Thermal aware Testing of VLSI Circuite and Systems"};

    TutorialsAdapter adapter;

    public TutorialsActivity() {

        // Starts as an empty list; onCreate replaces it with the database result.
        list = new ArrayList<TutorialsBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);

        tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        tvHeaderTitle.setText(getResources().getString(R.string.btn_tutorials));

        ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
        ivHeaderIcon.setBackgroundResource(R.drawable.ic_tutorials);

        lvList = (ListView) findViewById(R.id.lvList);
        // Built from the application context, not the activity, so the adapter does not hold onto
        // this activity.
        objDbAdapter = new DataBaseAdapter(getApplicationContext());

        // The list shows whatever rows getTutorials returns, in that order; the adapter gets this
        // same list object.
        list = objDbAdapter.getTutorials();

        adapter = new TutorialsAdapter(TutorialsActivity.this, list);
        lvList.setAdapter(adapter);

    }

}
