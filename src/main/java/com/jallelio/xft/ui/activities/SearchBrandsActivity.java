/*
 * Keeps a history of searched text in shared preferences and shows it in a grid. It opens
 * UBuyListAll with type 2 and a search word taken from the text box, a history entry, or one of
 * four hot-search labels. initView loads the stored set into arrayList once, the search button
 * adds to the stored set, and the clear button empties both the preferences and arrayList. sp, et
 * and set are static, so every instance shares them and each initView resets them.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.SearchKeepAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyGridView;

import java.util.ArrayList;
import java.util.HashSet;

public class SearchBrandsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.name_et)
    EditText editText;
    @Bind(R.id.search_btn)
    Button searchBtn;
    @Bind(R.id.productSortBtn)
    ImageView backBtn;
    @Bind(R.id.search_keep)
    MyGridView myGridView;
    @Bind(R.id.clean_btn)
    TextView cleanBtn;
    @Bind(R.id.hot_search1)
    TextView hotSearchBtn1;
    @Bind(R.id.hot_search2)
    TextView hotSearchBtn2;
    @Bind(R.id.hot_search4)
    TextView hotSearchBtn4;
    @Bind(R.id.hot_search3)
    TextView hotSearchBtn3;
    public static SharedPreferences sp;
    public static SharedPreferences.Editor et;
    public static HashSet set;
    SearchKeepAdapter searchKeepAdapter;
    /**
     * Snapshot of the stored history made in initView. The grid adapter reads it, and only the
     * clear button changes it later.
     */
    ArrayList<String> arrayList;

    @Override
    public void initView() {
        // Every history read and write below goes through this file and the key searchStr.
        sp=getSharedPreferences("brandsdata",Context.MODE_PRIVATE);
        et=sp.edit();
        set=new HashSet();
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        hotSearchBtn1.setOnClickListener(this);
        hotSearchBtn2.setOnClickListener(this);
        hotSearchBtn3.setOnClickListener(this);
        hotSearchBtn4.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        arrayList=new ArrayList<>();
        // The stored value is a set, so the history holds no duplicates, and its order in the grid
        // follows set iteration, not the order of searches.
        arrayList.addAll(sp.getStringSet("searchStr", set));
        searchKeepAdapter=new SearchKeepAdapter(this,arrayList);
        myGridView.setAdapter(searchKeepAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGridView myGridView1 = (MyGridView)parent;
                String str = (String) myGridView1.getItemAtPosition(position);
                Intent intent = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle = new Bundle();
                // Type 2 is fixed for every search this screen starts.
                bundle.putInt("type", 2);
                bundle.putString("want", str);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_brands);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:
                finish();
                break;
            case R.id.search_btn:
                // Copy the stored set before changing it; the returned instance must not be modified
                set=new HashSet((HashSet)sp.getStringSet("searchStr",set));
                // Adding text that is already stored leaves the set unchanged, and empty text is
                // stored like any other. The grid does not show the new entry until initView runs
                // again, because arrayList is not touched here.
                set.add(editText.getText().toString());
                et.putStringSet("searchStr",set);
                // commit writes synchronously, so the write finishes before the next screen opens.
                et.commit();
                Intent intent = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("want", editText.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Each hot-search label sends its own current text and is not added to the history.
            case R.id.hot_search1:
                Intent intent1 = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                bundle1.putString("want", hotSearchBtn1.getText().toString());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.hot_search2:
                Intent intent2 = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                bundle2.putString("want", hotSearchBtn2.getText().toString());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;

            case R.id.hot_search3:
                Intent intent3 = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 2);
                bundle3.putString("want", hotSearchBtn3.getText().toString());
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.hot_search4:
                Intent intent4 = new Intent(SearchBrandsActivity.this, UBuyListAll.class);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 2);
                bundle4.putString("want", hotSearchBtn4.getText().toString());
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.clean_btn:
                // clear removes every key in this preferences file, not only searchStr. Clearing
                // arrayList and notifying the adapter then empties the grid on screen.
                et.clear();
                et.commit();
                arrayList.clear();
                searchKeepAdapter.notifyDataSetChanged();
                break;
        }
    }

}
