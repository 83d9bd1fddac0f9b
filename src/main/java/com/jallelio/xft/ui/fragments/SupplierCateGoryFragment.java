/*
 * Shows a two-level category browser: a list of top-level categories fetched with pid 0, and a
 * grid of the children of the selected list entry. onCreateView binds the views, sets up the
 * toolbar and drawer toggle, then calls initView, which starts the first fetch and wires the click
 * handlers. getGroy fills the list and chains into getGroyGrid for the first entry; list taps call
 * getGroyGrid again, and grid taps open UBuyListAll for the tapped child. Both fetches hit the
 * same endpoint and share the categoryList field and the progress dialog. The drawer rows open
 * other home screens and finish the host activity.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.CateGoryAdapter;
import com.jallelio.xft.adapter.CateGoryGridAdapter;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.UBuyListAll;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Drawer-row clicks go through onClick here; the list and grid use anonymous item listeners
 * instead.
 */
public class SupplierCateGoryFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, so no bound view may be
     * touched earlier.
     */
    @Bind(R.id.category_list) ListView               listView;
    @Bind(R.id.category_grid) GridView               gridView;
    /**
     * Both adapters are rebuilt on each successful response rather than updated in place.
     */
    CateGoryAdapter     cateGoryAdapter;
    CateGoryGridAdapter cateGoryGridAdapter;

    @Bind(R.id.supplier_toolbar)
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
    @Bind(R.id.zds)
    RelativeLayout zds;

    /**
     * Gives the fragment an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static SupplierCateGoryFragment newInstance() {
        SupplierCateGoryFragment fragment = new SupplierCateGoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reassigned by both network callbacks, so after a grid load it holds the child categories,
     * not the list entries.
     */
    ArrayList<TypeModel.Other> categoryList = new ArrayList<TypeModel.Other>();
    /**
     * Counts grid requests so that only the reply to the latest one is applied; see getGroyGrid.
     */
    private int gridRequestSeq;


    @Override
    public void initView() {
        // pid 0 requests the top-level categories for the list.
        this.getGroy(0);
        // onClick has cases only for pps, xlb, xhb, gys and zds, so taps on kong and ewm reach it
        // and do nothing.
        zds.setOnClickListener(this);
        kong.setOnClickListener(this);
        ewm.setOnClickListener(this);
        xlb.setOnClickListener(this);
        xhb.setOnClickListener(this);
        gys.setOnClickListener(this);
        pps.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // Marks the row as selected before loading, so the highlight changes even if the
                // child request fails.
                cateGoryAdapter.changeSelected(position);
                TypeModel.Other city = (TypeModel.Other) listView.getItemAtPosition(position);
                getGroyGrid(city.getId());
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView listView = (GridView) parent;
                // Items come from the grid adapter, which holds the children returned for the
                // selected list entry.
                TypeModel.Other city = (TypeModel.Other) listView.getItemAtPosition(position);

                Intent intent = new Intent(getActivity(), UBuyListAll.class);
                Bundle bundle = new Bundle();
                // type 1 and the child's id are the only extras passed to UBuyListAll.
                bundle.putInt("type", 1);
                bundle.putInt("categoryId", city.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_supplier_cate_gory_fragment,
                container, false);
        // Must run first, since initToolBar, the drawer toggle and initView all dereference bound
        // fields.
        ButterKnife.bind(this, view);
        this.initToolBar((AppCompatActivity) getActivity(), toolbar);


        // The toggle links the toolbar's navigation button to the drawer; syncState sets its icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Called last so the views and toolbar exist when listeners are attached and the first
        // request starts.
        initView();

        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings has an action, but returning true reports every item as handled, so
        // no other handler is consulted.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startAct(MessageCenter.class);
                break;

        }

        return true;
    }

    public void getGroy(int id) {
        // Starts from the signed parameter set, then adds pid as the parent category and
        // categoryType 1, the same pair getGroyGrid sends.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);
        httpClient.post("http://api.catalog.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The shared dialog is shown at start and dismissed in onFinish, which the library
                // calls after success and failure alike.
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                Log.v("suisui", result);
                TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                // The cast assumes getOther returns an ArrayList; the new list replaces
                // categoryList and a fresh adapter is bound to the list view.
                categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();
                cateGoryAdapter = new CateGoryAdapter(getActivity(), categoryList);
                listView.setAdapter(cateGoryAdapter);
                // On an empty list no grid request is made, so the grid keeps whatever adapter it
                // had; otherwise a first entry with id 5 leads to getGroyGrid(5).
                if(categoryList.size() != 0){
                    getGroyGrid(categoryList.get(0).getId() );
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures are only logged; the list is left as it was.
                Log.v("suisui", "error="+error+"code="+statusCode);
            }
        });


    }

    public void getGroyGrid(int id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);
        // Taken before the null check, so the counter advances even when no request is sent.
        final int seq = ++gridRequestSeq;
        // Without a client nothing is posted, and neither the dialog nor the grid changes.
        if(httpClient!=null){
            httpClient.post("http://api.catalog.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // Shown and dismissed for every request, including ones whose result is later
                    // ignored.
                    dialog.show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Drops replies to older requests: tapping A then B gives seq 1 and 2, so if
                    // A's reply arrives after B was sent, 1 != 2 and it is skipped, leaving the
                    // grid to B's reply.
                    if (seq != gridRequestSeq) {
                        return;
                    }
                    String result = getJsonString(responseBody);

                    TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                    categoryList = (ArrayList<TypeModel.Other>) typeModel.getOther();
                    // The adapter needs a Context, so the result is applied only while the
                    // fragment is attached to an activity.
                    if(getActivity() !=null){
                        cateGoryGridAdapter = new CateGoryGridAdapter(getActivity(), categoryList);
                        gridView.setAdapter(cateGoryGridAdapter);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    // Failures are only logged, so the grid keeps its previous contents.
                    Log.v("suisui", "error="+error+"code="+statusCode);
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        // Each handled row opens its target screen and then finishes the host activity, so going
        // back does not return here; xhb and zds both lead to SpotHomeActivity.
        switch (v.getId()){
            case R.id.pps:
                startAct(BrandsActivity.class);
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
                startAct(HomeActivity.class);
                getActivity().finish();
                break;
            case R.id.zds:
                startAct(SpotHomeActivity.class);
                getActivity().finish();
                break;
        }
    }
}
