/*
 * Category browser: a list of parent categories beside a grid of the sub-categories of the
 * selected parent. onCreateView binds the views, wires the toolbar and the drawer toggle, then
 * calls initView, which starts getGroy(0). The success handler of getGroy fills the list and
 * chains into getGroyGrid for the first entry. Later list taps call getGroyGrid again, and
 * gridRequestSeq lets only the latest grid response reach the grid. Grid taps open a product
 * listing for that category, while the clickable rows switch to other home screens.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.CateGoryAdapter;
import com.jallelio.xft.adapter.CateGoryGridAdapter;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.SearchBrandsActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.UBuyListAll;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class CateGoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Adapter for the parent list; it marks the tapped row through changeSelected.
     */
    CateGoryAdapter cateGoryAdapter;
    CateGoryGridAdapter cateGoryGridAdapter;
    @Bind(R.id.category_list)
    ListView listView;
    @Bind(R.id.category_grid)
    GridView gridView;
    @Bind(R.id.brands_toolbar)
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
    EditText editText;
    @Bind(R.id.zds)
    RelativeLayout zds;
    /**
     * Holds whichever category list arrived last: getGroy stores the parents here, then
     * getGroyGrid replaces them with sub-categories, while each adapter keeps the list it was
     * built with.
     */
    ArrayList<TypeModel.Other> categoryList = new ArrayList<>();

    /**
     * Puts id into the fragment's arguments under the key "id".
     */
    public static CateGoryFragment newInstance(int id) {
        CateGoryFragment fragment = new CateGoryFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;
        }
        // Returns true for every item, including items that have no case here.
        return true;
    }

    @Override
    public void initView() {
        // pid 0 asks for the parent categories; the first grid load is chained from the success
        // handler of that request, not started here.
        getGroy(0);
        zds.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        editText.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // Highlights the row first, then loads its sub-categories; the grid keeps showing
                // the old ones until the reply arrives.
                cateGoryAdapter.changeSelected(position);
                TypeModel.Other mdl = (TypeModel.Other) listView.getItemAtPosition(position);
                getGroyGrid(mdl.getId());

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridView = (GridView) parent;
                TypeModel.Other mdl = (TypeModel.Other) gridView.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(),UBuyListAll.class);
                Bundle bundle = new Bundle();
                // Passes type 2 and the id of the tapped sub-category as extras.
                bundle.putInt("type",2);
                bundle.putInt("categoryId",mdl.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cate_gory_fragment, container, false);
        ButterKnife.bind(this, view);
        initToolBar((AppCompatActivity) getActivity(), toolbar);
        // The toggle links the drawer to the toolbar's navigation button, and syncState sets the
        // icon to match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // initView runs last because it needs the bound views and starts requests whose handlers
        // use them.
        initView();
        return view;
    }

    public void getGroy(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 2);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                String result = getJsonString(response);
                Log.v("debuglog", result);
                TypeModel cateGory = gson.fromJson(result, TypeModel.class
                );
                categoryList = (ArrayList<TypeModel.Other>) cateGory.getOther();
                cateGoryAdapter = new CateGoryAdapter(getActivity(), categoryList);
                listView.setAdapter(cateGoryAdapter);
                // Load the sub-categories of the first entry
                if (categoryList.size() != 0) {
                    getGroyGrid(categoryList.get(0).getId());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] response, Throwable error) {
                // Failures are only logged; the list stays as it was, and the user sees no
                // message.
                Log.v("debuglog", "error=" + error + "code=" + i);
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

    private int gridRequestSeq;

    public void getGroyGrid(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 2);
        // Without a client no request is sent, and gridRequestSeq is not advanced.
        if (httpClient != null) {
            // Each request captures its own number. After taps on A and then B, A holds 1 and B
            // holds 2, so A's reply is dropped whenever it arrives and only B's reply fills the
            // grid.
            final int seq = ++gridRequestSeq;
            httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] response) {
                    if (seq != gridRequestSeq) {
                        return;
                    }
                    String result = getJsonString(response);
                    Log.v("debuglog", result);
                    TypeModel cateGory = gson.fromJson(result, TypeModel.class
                    );
                    categoryList = (ArrayList<TypeModel.Other>) cateGory.getOther();
                    cateGoryGridAdapter = new CateGoryGridAdapter(getActivity(), categoryList);
                    gridView.setAdapter(cateGoryGridAdapter);
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] response, Throwable error) {
                    Log.v("debuglog", "error=" + error + "code=" + i);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onFinish() {
                    // onStart and onFinish still run for dropped replies, so the dialog is shown
                    // and dismissed once per request.
                    super.onFinish();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row here starts its screen and finishes the host activity, so pressing back
            // does not return to this screen.
            case R.id.pps:
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.xlb:
                startAct(MaterialHomeActivity.class);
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
            // The search box opens the brand search on top without finishing the host; ewm and
            // kong are registered as listeners but have no case here, so clicks on them do
            // nothing.
            case R.id.editText2:
                startAct(SearchBrandsActivity.class);
                break;
        }
    }
}
