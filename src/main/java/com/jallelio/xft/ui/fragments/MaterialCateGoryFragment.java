/*
 * Shows a two-level material category browser inside a screen with a toolbar and a drawer.
 * onCreateView binds the views, wires click listeners and calls getGroy. getGroy fetches the
 * top-level categories (pid 0) into the list, then loads the first one's children into the grid
 * through getGroyGrid. Tapping a list row reloads the grid for that row's id, and tapping a grid
 * cell opens MaterialListActivity for that cell's id. Both fetches post to the same category
 * endpoint, show and dismiss the shared dialog, and write to categoryList, while onClick routes
 * the bound navigation views to other activities.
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
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.SearchMaterialTextActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class MaterialCateGoryFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.category_list)
    ListView listView;
    @Bind(R.id.category_grid)
    GridView gridView;
    @Bind(R.id.material_toolbar)
    Toolbar toolbar;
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
     * Holds the most recently parsed category list. getGroy and getGroyGrid each replace it with
     * their response, so it reflects whichever response arrived last, not necessarily the list
     * shown by listView.
     */
    ArrayList<TypeModel.Other> categoryList = new ArrayList<>();
    CateGoryAdapter cateGoryAdapter;
    CateGoryGridAdapter cateGoryGridAdapter;

    /**
     * Factory that attaches an empty arguments Bundle.
     */
    public static MaterialCateGoryFragment newInstance() {
        MaterialCateGoryFragment fragment = new MaterialCateGoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        zds.setOnClickListener(this);
        editText.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        // Loads the root categories (pid 0); the grid is filled from the first of them once that
        // response arrives.
        getGroy(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListView listView = (ListView) parent;
                // Passes the tapped position to the list adapter, then reloads the grid with the
                // children of the tapped category, using its id as pid.
                cateGoryAdapter.changeSelected(position);

                TypeModel.Other other = (TypeModel.Other)listView.getItemAtPosition(position);

                getGroyGrid(other.getId());
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
               GridView gridView=(GridView) parent;

               TypeModel.Other other=(TypeModel.Other) gridView.getItemAtPosition(position);
                // The target screen receives a JSON array built from a one-element list holding
                // only the tapped category's id, plus type 1, in the extras under the keys shown.
                ArrayList<Integer> typeIdList=new ArrayList<Integer>();
                typeIdList.add(other.getId());
                String typeJson=JsonUtil.changeArrayDateToJson4(typeIdList);
                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("typeJson", typeJson);
                intent.putExtras(bundle);
                MaterialCateGoryFragment.this.startActivity(intent);


            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_material_cate_gory_fragment, container, false);
        // Binding must come before initView, which dereferences the bound fields and would throw
        // on null views otherwise.
        ButterKnife.bind(this,view);

        initView();
        // The toolbar is installed before the toggle is built on it. syncState aligns the toggle's
        // icon with the drawer's current open or closed state.
        initToolBar((AppCompatActivity)getActivity(),toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        return view;
    }

    /**
     * Posts signed params with pid set to the given parent id and categoryType 1. On success the
     * JSON body becomes a TypeModel, and its getOther() list feeds a new list adapter. If that
     * list is empty the grid is not requested and keeps whatever it showed. Failures are only
     * logged, and the dialog shown in onStart is dismissed in onFinish after either outcome.
     */
    public void getGroy(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();

                cateGoryAdapter = new CateGoryAdapter(getActivity(), categoryList);
                listView.setAdapter(cateGoryAdapter);

                if(categoryList.size()!=0) {
                    getGroyGrid(categoryList.get(0).getId());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error=" + error + "code=" + statusCode);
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings has an action. The method returns true for every item, so any item
        // is reported as handled without reaching the superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        return true;
    }

    /**
     * Counts the grid requests issued; only the response whose number matches the latest request
     * may update the grid.
     */
    private int gridRequestSeq;

    /**
     * Same request as getGroy, but for the children of one category, which are shown in the grid.
     * Nothing is sent when httpClient is null.
     */
    public void getGroyGrid(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);

        if(httpClient != null) {
        final int seq = ++gridRequestSeq;
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Example: tapping row A issues seq 1, then tapping row B issues seq 2. If A's
                // response arrives after B's, 1 != 2 and it is dropped, so the grid keeps showing
                // B's children.
                if (seq != gridRequestSeq) {
                    return;
                }
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();
                cateGoryGridAdapter = new CateGoryGridAdapter(getActivity(), categoryList);
                gridView.setAdapter(cateGoryGridAdapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.v("suisui", "error="+error+"code="+statusCode);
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
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pps:
                startAct(BrandsActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xhb:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.gys:
                startAct(SupplierHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
            case R.id.editText2:
                startAct(SearchMaterialTextActivity.class);
                break;
        }

    }
}
