/*
 * Turns a typed query, a saved history entry or one of four fixed hot-search labels into a launch
 * of a list screen, and the checked tab picks which screen. History is kept in one private
 * preferences file as a string set per tab. keep() writes that set and showKeep() reloads it into
 * the list behind the grid adapter, so the grid shows the active tab's set. onCreate reads the
 * "where" extra and binds views before initView, because initView uses the bound views and its
 * first check() already loads history. The back button and the back key both leave through goBack.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.SearchKeepAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.MyGridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 现料吧的搜索界面（SearchStoreTextActivity 的材料版）：两个标签，材料和店铺，各有自己的搜索记录。
 * 材料搜索打开 MaterialListActivity（type 1），店铺搜索打开 StoreListActivity（type 1）。
 */
public class SearchMaterialTextActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.name_et)
    EditText editText;
    @Bind(R.id.search_btn)
    Button searchBtn;
    @Bind(R.id.productSortBtn)
    ImageView backBtn;
    @Bind(R.id.group_home_tab)
    RadioGroup mGroupHomeTab;
    @Bind(R.id.search_keep)
    MyGridView myGridView;
    @Bind(R.id.clean_btn)
    TextView cleanBtn;
    @Bind(R.id.hot_search1)
    TextView hotSearchBtn1;
    @Bind(R.id.hot_search2)
    TextView hotSearchBtn2;
    @Bind(R.id.hot_search3)
    TextView hotSearchBtn3;
    @Bind(R.id.hot_search4)
    TextView hotSearchBtn4;
    /**
     * 搜索记录存在 "materialdata" 文件里：材料标签用 "materialStr"，店铺标签用 "shopStr"。
     */
    SharedPreferences sp;
    /**
     * Kept for the activity's lifetime, and every write through it is followed by commit(), which
     * writes synchronously.
     */
    SharedPreferences.Editor et;
    /**
     * Shared with searchKeepAdapter and only cleared and refilled in place, so the grid shows
     * changes only after notifyDataSetChanged.
     */
    ArrayList<String> arrayList = new ArrayList<String>();
    SearchKeepAdapter searchKeepAdapter;
    /**
     * Replaced in onCreate by the intent extras, which may be null; only "where" is read from it.
     */
    Bundle bundle = new Bundle();
    /**
     * Stays "" unless the extra is present; only the value "2" changes behavior, in goBack.
     */
    String where = "";
    /**
     * 1 材料，2 店铺
     */
    int searchType = 1;

    @Override
    public void initView() {
        sp = getSharedPreferences("materialdata", MODE_PRIVATE);
        et = sp.edit();
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        hotSearchBtn1.setOnClickListener(this);
        hotSearchBtn2.setOnClickListener(this);
        hotSearchBtn3.setOnClickListener(this);
        hotSearchBtn4.setOnClickListener(this);
        searchKeepAdapter = new SearchKeepAdapter(this, arrayList);
        myGridView.setAdapter(searchKeepAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history entry searches again without calling keep, so it is not saved a
                // second time.
                search((String) parent.getItemAtPosition(position));
            }
        });
        // 先注册监听，再 check()，这样第一次打开就显示材料标签的记录
        mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves searchType unchanged, but showKeep still reloads the
                // history.
                switch (checkedId) {
                    case R.id.material_btn:
                        searchType = 1;
                        break;
                    case R.id.store_btn:
                        searchType = 2;
                        break;
                }
                showKeep();
            }
        });
        mGroupHomeTab.check(R.id.material_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_material_text);
        // getExtras returns null when the intent carries no extras, hence the null check below.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("where")) {
                where = bundle.getString("where");
            }
        }
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private String keepKey() {
        // searchType 1 maps to "materialStr", and any other value, including 2, maps to "shopStr".
        return searchType == 1 ? "materialStr" : "shopStr";
    }

    //显示当前标签的搜索记录
    private void showKeep() {
        arrayList.clear();
        // A HashSet has no fixed order, so the grid order need not match the search order, and
        // searching the same text twice leaves one entry.
        arrayList.addAll(sp.getStringSet(keepKey(), new HashSet<String>()));
        searchKeepAdapter.notifyDataSetChanged();
    }

    //保存搜索记录（getStringSet 返回的集合不能直接修改，复制一份再存）
    private void keep(String str) {
        // Whatever text is passed becomes an entry, including an empty string; adding one already
        // present leaves the set as it was.
        Set<String> set = new HashSet<String>(sp.getStringSet(keepKey(), new HashSet<String>()));
        set.add(str);
        et.putStringSet(keepKey(), set);
        et.commit();
        showKeep();
    }

    private void search(String name) {
        Intent intent;
        if (searchType == 1) {
            intent = new Intent(this, MaterialListActivity.class);
        } else {
            intent = new Intent(this, StoreListActivity.class);
        }
        Bundle bundle = new Bundle();
        // Both list screens receive type 1; searchType only selects which class opens.
        bundle.putInt("type", 1);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSortBtn:
                goBack();
                break;
            case R.id.search_btn:
                // History is saved before the list screen starts, so the grid already shows the
                // new entry on return.
                keep(editText.getText().toString());
                search(editText.getText().toString());
                break;
            case R.id.clean_btn:
                // Removes only the active tab's key, so the other tab's history stays.
                et.remove(keepKey());
                et.commit();
                arrayList.clear();
                searchKeepAdapter.notifyDataSetChanged();
                break;
            case R.id.hot_search1:
            case R.id.hot_search2:
            case R.id.hot_search3:
            case R.id.hot_search4:
                // A hot-search label uses its displayed text as the query and is not saved to
                // history.
                search(((TextView) v).getText().toString());
                break;
        }
    }

    // FineMaterialListActivity 打开本界面（where "2"）时关闭了自己，返回时重新打开它
    private void goBack() {
        if (where.equals("2")) {
            startActivity(new Intent(this, FineMaterialListActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through goBack instead of the default finish; other keys
        // fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
