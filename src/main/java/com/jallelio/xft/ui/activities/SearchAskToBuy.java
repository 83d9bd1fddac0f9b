/*
 * Lets the user start a buy-request search three ways: by typed text, by one of eight preset tags,
 * or by picking a category from two linked lists. onCreate binds the views, and initView then
 * reads the screen's type, labels the tags, wires the listeners and asks gettype for the top-level
 * categories. Each tap in the first list clears the second list and calls gettype with the tapped
 * id, and that response fills the second list. A tap in the second list records categoryId for the
 * search button. The type read at start goes with every category request and every search this
 * screen launches.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.ReleaseTypeAdapter;
import com.jallelio.xft.adapter.ReleaseTypeBackAdapter;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Search screen for buy requests. Every search path opens UBuyListAll with two extras: "type",
 * taken from this screen's own extras, and "want", the search text; the search button also sends
 * the category chosen in the two lists as "categoryId".
 */
public class SearchAskToBuy extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.search_name)

    EditText editText;
    @Bind(R.id.search_btn)

    Button searchBtn;
    @Bind(R.id.ask_toolbar)
    Toolbar toolbar;
    /**
     * Replaced in initView by the launching intent's extras, which may be null; the check there
     * covers that case.
     */
    Bundle bundle=new Bundle();
    /**
     * Stays 0 when the intent carries no type. Any value other than 1 or 2 leaves the tag labels
     * as the layout defines them.
     */
    int type;
    @Bind(R.id.province_list)
    ListView provinceList;
    @Bind(R.id.city_list)
    ListView cityList;
    /**
     * typeid1 holds the first-level id last tapped and decides which list a gettype response
     * fills. categoryId is 0 until a second-level item is tapped, and the search button sends it.
     * typeid2 keeps its default 0 in this class, which sends every response after a first-level
     * pick to the second list.
     */
    int typeid,typeid1,typeid2,categoryId;
    /**
     * list1 backs the first list and list2 backs the second; each is replaced by the list taken
     * from a gettype response.
     */
    ArrayList<TypeModel.Other> list1=new ArrayList<>();
    ArrayList<TypeModel.Other> list2=new ArrayList<>();
    ReleaseTypeBackAdapter releaseTypeBackAdapter,
            releaseTypeBackAdapter2;
    ReleaseTypeAdapter releaseTypeAdapter;
    @Bind(R.id.re1)
    TextView re1;
    @Bind(R.id.re2)
    TextView re2;
    @Bind(R.id.re3)
    TextView re3;
    @Bind(R.id.re4)
    TextView re4;
    @Bind(R.id.re5)
    TextView re5;
    @Bind(R.id.re6)
    TextView re6;
    @Bind(R.id.re7)
    TextView re7;
    @Bind(R.id.re8)
    TextView re8;

    @Override
    public void initView() {
        re1.setOnClickListener(this);
        re2.setOnClickListener(this);
        re3.setOnClickListener(this);
        re4.setOnClickListener(this);
        re5.setOnClickListener(this);
        re6.setOnClickListener(this);
        re7.setOnClickListener(this);
        re8.setOnClickListener(this);
        bundle=getIntent().getExtras();
        if(bundle!=null&&bundle.containsKey("type")){
            type=bundle.getInt("type");
            // Type 1 and type 2 get different label sets, and the label text itself is what a tag
            // tap sends as the search word.
            switch (type){
                case 1:
                    re1.setText("鞋底");
                    re2.setText("网布");
                    re3.setText("牛皮");
                    re4.setText("橡胶");
                    re5.setText("EVA");
                    re6.setText("厚底");
                    re7.setText("荔枝纹");
                    re8.setText("皮革");
                    break;
                case 2:
                    re1.setText("夏季");
                    re2.setText("增高鞋");
                    re3.setText("polo衫");
                    re4.setText("T恤");
                    re5.setText("运动鞋");
                    re6.setText("童鞋");
                    re7.setText("衬衫");
                    re8.setText("背包");
                    break;
            }
        }

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Sends the typed text as it is, even when empty. categoryId is 0 unless a
                    // second-level category has been chosen since the last first-level tap.
                    Intent intent = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",type);
                    bundle.putString("want", editText.getText().toString());
                    bundle.putInt("categoryId", categoryId);
                    intent.putExtras(bundle);
                    startActivity(intent);


            }
        });
        // 按分类查找：先载入一级分类
        gettype(0);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empties the current second-level items in place and detaches the second list
                // view from its adapter until a response installs a new one.
                if(list2!=null){
                    list2.clear();
                }
                cityList.setAdapter(null);
                // Resets both ids so that a search right after a first-level tap carries
                // categoryId 0, not a child of the previous parent.
                typeid=0;
                categoryId=0;
                releaseTypeBackAdapter.changeSelected(position);
                ListView listView= (ListView) parent;
                // The item comes from the list view's adapter, so it is an entry of list1, and its
                // id becomes the parent for the next request. For example, tapping an entry with
                // id 12 sets typeid1 to 12 and calls gettype(12), whose answer fills the second
                // list. If that id were 0, typeid1 would stay 0 and the answer would refill the
                // first list instead.
                TypeModel.Other other= (TypeModel.Other) listView.getItemAtPosition(position);
                typeid1=other.getId();
                gettype(typeid1);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // releaseTypeBackAdapter2 exists only once a second-level response has arrived.
                // Before that the second list has no adapter and no items, so no tap can reach
                // this code.
                releaseTypeBackAdapter2.changeSelected(position);
                ListView listView= (ListView) parent;
                TypeModel.Other other= (TypeModel.Other) listView.getItemAtPosition(position);
                typeid=other.getId();
                // Takes the tapped child's id, replacing any earlier second-level pick.
                categoryId = other.getId();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist, and bind must come
        // before initToolBar and initView, which read the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ask_to_buy);
        ButterKnife.bind(this);
        initToolBar(this,toolbar);
        initView();
    }
    // Loads the child categories of the given parent; fills the first list while no
    // first-level category is chosen, otherwise the second list.
    public void gettype(int id){
        // Each call builds fresh parameters. pid is the parent category, 0 for the top level, and
        // categoryType is this screen's type.
        RequestParams params=ParamsUtil.getSignParams();
        params.put("pid",id);
        params.put("categoryType",type);
        // The request is asynchronous. The dialog is shown in onStart and dismissed in onFinish,
        // which the handler calls after success and after failure alike.
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = BaseActivity.getJsonString(responseBody);
                Log.v("SearchAskToBuy", result);
                TypeModel typeModel=gson.fromJson(result,TypeModel.class);
                // The branch depends on typeid1 when the response arrives, not when the request
                // was sent. Each branch builds a new adapter over the list parsed from the reply.
                if(typeid1==0){
                    list1= (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeBackAdapter=new ReleaseTypeBackAdapter(SearchAskToBuy.this,list1);
                    provinceList.setAdapter(releaseTypeBackAdapter);
                }
                else if(typeid2==0){
                    list2= (ArrayList<TypeModel.Other>) typeModel.getOther();
                    releaseTypeBackAdapter2=new ReleaseTypeBackAdapter(SearchAskToBuy.this,list2);
                    cityList.setAdapter(releaseTypeBackAdapter2);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure leaves both lists as they were; it only shows a toast and logs the
                // status code and the error.
                toast("请求超时！请重试...");
                Log.v("SearchAskToBuy", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tag launches the same search as the search button, but without categoryId, and uses
        // the tag's current label as want.
        switch (v.getId()){
            case R.id.re1:
                Intent intent = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putString("want", re1.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.re2:
                Intent intent2 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type",type);
                bundle2.putString("want", re2.getText().toString());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.re3:
                Intent intent3 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde3 = new Bundle();
                bunde3.putInt("type",type);
                bunde3.putString("want", re3.getText().toString());
                intent3.putExtras(bunde3);
                startActivity(intent3);
                break;
            case R.id.re4:
                Intent intent4 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde4 = new Bundle();
                bunde4.putInt("type",type);
                bunde4.putString("want", re4.getText().toString());
                intent4.putExtras(bunde4);
                startActivity(intent4);
                break;
            case R.id.re5:
                Intent intent5 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde5 = new Bundle();
                bunde5.putInt("type",type);
                bunde5.putString("want", re5.getText().toString());
                intent5.putExtras(bunde5);
                startActivity(intent5);
                break;
            case R.id.re6:
                Intent intent6 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde6 = new Bundle();
                bunde6.putInt("type",type);
                bunde6.putString("want", re6.getText().toString());
                intent6.putExtras(bunde6);
                startActivity(intent6);
                break;
            case R.id.re7:
                Intent intent7 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde7 = new Bundle();
                bunde7.putInt("type",type);
                bunde7.putString("want", re7.getText().toString());
                intent7.putExtras(bunde7);
                startActivity(intent7);
                break;
            case R.id.re8:
                Intent intent8 = new Intent(SearchAskToBuy.this, UBuyListAll.class);
                Bundle bunde8 = new Bundle();
                bunde8.putInt("type",type);
                bunde8.putString("want", re8.getText().toString());
                intent8.putExtras(bunde8);
                startActivity(intent8);
                break;
        }
    }
}
