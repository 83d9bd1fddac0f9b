/*
 * Supplier search screen. A typed query, a tapped hot-search label or a tapped history entry all
 * open UBuyListAll with type 1 and the query as "want". Only typed queries are recorded, under key
 * searchStr in the supplierdata preferences. The grid shows that history as loaded once in
 * initView, and the clear control wipes both the stored file and the displayed list.
 */
package com.jallelio.xft.ui.activities;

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

public class SearchSupplierActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Static, so all instances share these, and each initView call replaces them with the
     * supplierdata file and a fresh editor.
     */
    public static SharedPreferences sp;
    public static SharedPreferences.Editor et;
    public static HashSet set;
    SearchKeepAdapter searchKeepAdapter;
    ArrayList<String> arrayList;
    @Override
    public void initView() {
        sp= getSharedPreferences("supplierdata",MODE_PRIVATE);
        et=sp.edit();
        set=new HashSet();
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        hotSearchBtn1.setOnClickListener(this);
        hotSearchBtn2.setOnClickListener(this);
        hotSearchBtn3.setOnClickListener(this);
        hotSearchBtn4.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        arrayList=new ArrayList();

        // History is read once here, and the set's order is not defined. Queries added later by
        // the search button are stored but do not appear until initView runs again.
        arrayList.addAll(sp.getStringSet("searchStr",set));
        searchKeepAdapter=new SearchKeepAdapter(this,arrayList);
        myGridView.setAdapter(searchKeepAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The query is the adapter's item at the tapped position, cast to String.
                MyGridView  gridView=(MyGridView)parent;
                String name=(String)gridView.getItemAtPosition(position);
                Intent intent=new Intent(SearchSupplierActivity.this, UBuyListAll.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                bundle.putString("want",name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_supplier);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.productSortBtn:
                finish();
                break;
            case R.id.search_btn:
                // getStringSet's returned set must not be modified, so it is copied before adding
                // the typed text and written back with a synchronous commit.
                set= (HashSet) sp.getStringSet("searchStr", set);
                set=new HashSet(set);
                set.add(editText.getText().toString());
                et.putStringSet("searchStr",set);
                et.commit();
                Intent intent=new Intent(this, UBuyListAll.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                bundle.putString("want", editText.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Hot-search labels use their displayed text as the query and are not added to
            // history.
            case R.id.hot_search1:
                Intent intent1=new Intent(this, UBuyListAll.class);
                Bundle bundle1=new Bundle();
                bundle1.putInt("type",1);
                bundle1.putString("want", hotSearchBtn1.getText().toString());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.hot_search2:
                Intent intent2=new Intent(this, UBuyListAll.class);
                Bundle bundle2=new Bundle();
                bundle2.putInt("type",1);
                bundle2.putString("want", hotSearchBtn2.getText().toString());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.hot_search3:
                Intent intent3=new Intent(this, UBuyListAll.class);
                Bundle bundle3=new Bundle();
                bundle3.putInt("type",1);
                bundle3.putString("want", hotSearchBtn3.getText().toString());
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.hot_search4:
                Intent intent4=new Intent(this, UBuyListAll.class);
                Bundle bundle4=new Bundle();
                bundle4.putInt("type",1);
                bundle4.putString("want", hotSearchBtn4.getText().toString());
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.clean_btn:
                // clear removes every key in supplierdata, not just searchStr. The in-memory list
                // is emptied and the adapter notified, so the grid empties at once.
                et.clear();
                et.commit();
                arrayList.clear();
                searchKeepAdapter.notifyDataSetChanged();
                break;
        }


    }
}
