/*
 * Shows saved store search terms in a grid, alongside four fixed hot-search labels and a clear
 * button; tapping any term opens MaterialListActivity for it. onCreateView inflates the layout,
 * binds the views and then runs initView. initView wires the click listeners and loads the grid
 * from the set stored under "searchStr" in SearchStoreTextActivity.sp. Each launch carries type 2
 * and the tapped text as name. The clear button resets the stored history through
 * SearchStoreTextActivity.et and empties the grid's backing list.
 */
package com.jallelio.xft.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.adapter.SearchKeepAdapter;
import com.jallelio.xft.base.BaseFragment;
import com.jallelio.xft.constans.MyGridView;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.SearchStoreTextActivity;

import java.util.ArrayList;

public class SearchStoreFragment extends BaseFragment implements View.OnClickListener {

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
     * Wraps arrayList; the clear button relies on notifying this adapter after emptying that same
     * list.
     */
    SearchKeepAdapter searchKeepAdapter;
    /**
     * onClick empties this list in place, so it has to remain the very instance passed to the
     * adapter.
     */
    ArrayList<String> arrayList;

    /**
     * Relies on the bound view fields being set, which holds only after ButterKnife.bind in
     * onCreateView.
     */
    @Override
    public void initView() {
        hotSearchBtn1.setOnClickListener(this);
        hotSearchBtn2.setOnClickListener(this);
        hotSearchBtn3.setOnClickListener(this);
        hotSearchBtn4.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        arrayList = new ArrayList<>();
        // The stored set, or SearchStoreTextActivity.set when "searchStr" is absent, is copied
        // into a list so each entry has a grid position.
        arrayList.addAll(SearchStoreTextActivity.sp.getStringSet("searchStr", SearchStoreTextActivity.set));
        searchKeepAdapter = new SearchKeepAdapter(getActivity(), arrayList);
        myGridView.setAdapter(searchKeepAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGridView gridView = (MyGridView) parent;
                // Assumes the adapter returns the String held at that position in arrayList.
                String item = (String) gridView.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle = new Bundle();
                // Matches the extras sent by the hot-search buttons, so MaterialListActivity gets
                // a saved term in the same form.
                bundle.putInt("type", 2);
                bundle.putString("name", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    /**
     * Sets an empty arguments bundle; nothing is passed in, and the content comes from the layout
     * and the stored set.
     */
    public static SearchStoreFragment newInstance() {
        SearchStoreFragment fragment = new SearchStoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.activity_search_store_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must come after bind, since initView dereferences the bound fields.
        initView();
        return view;
    }

    /**
     * Shared by all five buttons and switched on view id; the hot-search branches differ only in
     * which label supplies the name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_search1:
                Intent intentTextView1 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                // The label's text as shown at click time is sent as the search name.
                bundle1.putString("name", hotSearchBtn1.getText().toString());
                intentTextView1.putExtras(bundle1);
                startActivity(intentTextView1);
                break;
            case R.id.hot_search2:
                Intent intentTextView2 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                bundle2.putString("name", hotSearchBtn2.getText().toString());
                intentTextView2.putExtras(bundle2);
                startActivity(intentTextView2);
                break;
            case R.id.hot_search3:
                Intent intentTextView3 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 2);
                bundle3.putString("name", hotSearchBtn3.getText().toString());
                intentTextView3.putExtras(bundle3);
                startActivity(intentTextView3);
                break;
            case R.id.hot_search4:
                Intent intentTextView4 = new Intent(getActivity(), MaterialListActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 2);
                bundle4.putString("name", hotSearchBtn4.getText().toString());
                intentTextView4.putExtras(bundle4);
                startActivity(intentTextView4);
                break;
            // Clears and commits the stored history through et, then empties arrayList and
            // notifies the adapter so the grid updates at once instead of keeping stale entries.
            case R.id.clean_btn:
                SearchStoreTextActivity.et.clear();
                SearchStoreTextActivity.et.commit();
                arrayList.clear();
                searchKeepAdapter.notifyDataSetChanged();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }


}
