/*
 * Shows a two-level category browser inside a drawer layout. onCreateView inflates and binds the
 * views, sets up the toolbar and drawer toggle, then calls initView, which wires the clicks and
 * requests the top-level list. Each request posts signed parameters with categoryType 2 and a
 * parent id. The top-level response fills the ListView and requests children for its first entry,
 * and child responses fill the GridView. Tapping a row reloads the grid, and tapping a cell opens
 * SecondCategory or MaterialListActivity. httpClient, gson, dialog and startAct are inherited.
 */
package com.jallelio.xft.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.CateGoryAdapter;
import com.jallelio.xft.adapter.CateGoryGridAdapter;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.SearchStoreTextActivity;
import com.jallelio.xft.ui.activities.SecondCategory;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * One onClick serves all the registered rows and the search text, switching on the clicked view's
 * id.
 */
public class SpotCateGoryFragment extends BaseFragment  implements View.OnClickListener{
    /**
     * Each successful response, top-level or child, replaces this list, so it holds whichever list
     * arrived last.
     */
    ArrayList<TypeModel.Other> categoryList=new ArrayList<>();
    /**
     * Both adapters are built anew on every response rather than updated in place.
     */
    CateGoryAdapter cateGoryAdapter;
    CateGoryGridAdapter cateGoryGridAdapter;
    @Bind(R.id.category_list)
    ListView listView;
    @Bind(R.id.category_grid)
    GridView gridView;
    @Bind(R.id.material_toolbar)Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.ewm)
    RelativeLayout ewm;
    @Bind(R.id.xlb)
    RelativeLayout xlb;
    @Bind(R.id.xhb)
    RelativeLayout xhb;
    @Bind(R.id.gys)
    RelativeLayout gys;
    @Bind(R.id.pps)
    RelativeLayout pps;
    @Bind(R.id.kongb)
    RelativeLayout kong;
    @Bind(R.id.editText2)
    TextView editText;
    @Bind(R.id.zds)
    RelativeLayout zds;
    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static SpotCateGoryFragment newInstance() {

        SpotCateGoryFragment fragment = new SpotCateGoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * This must run after ButterKnife.bind, because every line dereferences bound fields;
     * getGroy(0) sends pid 0 for the top-level list.
     */
    public void initView(){
        zds.setOnClickListener(this);
        editText.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        getGroy(0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView=(ListView)parent;
                    // The row is marked as selected in the adapter before its children are
                    // requested, so the highlight changes even if the request fails.
                    cateGoryAdapter.changeSelected(position);
                    // The tapped row's id becomes the pid of the child request that refills the
                    // grid.
                    TypeModel.Other other= (TypeModel.Other) listView.getItemAtPosition(position);
                    getGroyGrid(other.getId());
                }
            });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView listView1=(GridView)parent;
                TypeModel.Other other= (TypeModel.Other) listView1.getItemAtPosition(position);
                // 还有下级类别时，打开 SecondCategory 显示下一级（from 1：再进商品列表）
                if (other.isHasChild()) {
                    Intent second = new Intent(getActivity(), SecondCategory.class);
                    second.putExtra("id", other.getId());
                    second.putExtra("type", 2);
                    second.putExtra("from", 1);
                    startActivity(second);
                    return;
                }
                // A leaf category's id, for example 15, is wrapped in a one-element list [15].
                // JsonUtil converts that list to the typeJson string, and it is sent with type 2.
                ArrayList<Integer> param=new ArrayList<Integer>();
                param.add(other.getId());

                String json_ids= JsonUtil.changeArrayDateToJson4(param);
                Intent intent=new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",2);
                bundle.putString("typeJson",json_ids);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Adds the home menu's items before the superclass handles the menu.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Only action_settings has an action, opening MessageCenter; true is returned whatever item
     * was chosen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:

                startAct(MessageCenter.class);
                break;
        }
        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds it to
        // container itself.
        View view=inflater.inflate(R.layout.activity_spot_cate_gory_fragment,container,false);
        // Binding must come first, because the toolbar, drawer and initView below all use bound
        // fields.
        ButterKnife.bind(this,view);
        initToolBar((AppCompatActivity)getActivity(),toolbar);
        // The toggle ties the toolbar's navigation button to the drawer, and syncState makes its
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(),
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Runs last, because it needs the toolbar set up and starts the first network request.
        initView();
        return view;
    }
    //获取大类
    public void getGroy(int id)
    {
        RequestParams params= ParamsUtil.getSignParams();
        params.put("pid",id);
        params.put("categoryType",2);
        httpClient.post("http://api.category-service.example/ApiCategory/GetCategoryList",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json=getJsonString(bytes);
                Log.v("devtag",json);
                TypeModel typeModel=gson.fromJson(json,TypeModel.class);
                // The top-level response also overwrites categoryList, so a later child response
                // replaces it again.
                categoryList = (ArrayList) typeModel.getOther();
                cateGoryAdapter=new CateGoryAdapter(getActivity(),categoryList);
                listView.setAdapter(cateGoryAdapter);
                // If the list is empty, no child request is made and the grid keeps whatever
                // adapter it had; otherwise the first entry's children load.
                if(categoryList.size()!=0)
                    getGroyGrid(categoryList.get(0).getId());


            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.v("devtag","error="+throwable+"code="+i);
            }
            // The dialog is shown when the request starts, and onFinish dismisses it after success
            // or failure alike.
            public void onStart() {
                super.onStart();
                // 显示进度条
                dialog.show();
            }
            //结束访问
            public void onFinish() {
                super.onFinish();
                // 隐藏进度条
                dialog.dismiss();
            }
        });
    }
    /**
     * Counts child requests so that only the newest one may update the grid.
     */
    private int gridRequestSeq;

    //获取子类
    public void getGroyGrid(int id){
        RequestParams params= ParamsUtil.getSignParams();
        params.put("pid",id);;
        params.put("categoryType",2);
        // Each call takes the next number: the first call gets 1 and the second gets 2.
        final int seq = ++gridRequestSeq;
        // When httpClient is null, nothing is posted, but the counter has still advanced.
        if (httpClient!=null)
        httpClient.post("http://api.category-service.example/ApiCategory/GetCategoryList",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Example: tap row A (seq 1), then row B (seq 2). If A's reply arrives after B was
                // requested, 1 differs from 2, so A's reply is ignored and B's children stay in
                // the grid.
                if (seq != gridRequestSeq) {
                    return;
                }
                String json=getJsonString(bytes);
                Log.v("devtag",json);
                TypeModel typeModel=gson.fromJson(json,TypeModel.class);
                categoryList = (ArrayList) typeModel.getOther();
                cateGoryGridAdapter=new CateGoryGridAdapter(getActivity(),categoryList);
                gridView.setAdapter(cateGoryGridAdapter);
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure is only logged and the grid keeps its previous adapter; onFinish still
                // dismisses the dialog.
                Log.v("devtag","error="+throwable+"code="+i);
            }
            public void onStart() {
                super.onStart();
                // 显示进度条
                dialog.show();
            }
            //结束访问
            public void onFinish() {
                super.onFinish();
                // 隐藏进度条
                dialog.dismiss();
            }
        });
    }

    /**
     * The gys, pps, xhb, xlb and zds rows start their screen and then finish the host activity, so
     * it is not left beneath. editText2 opens search and keeps the host open. ewm and kongb have
     * click listeners but no case, so clicks on them do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gys:
                startAct(SupplierHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.pps:
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.editText2:
                startAct(SearchStoreTextActivity.class);
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
        }
    }
}
