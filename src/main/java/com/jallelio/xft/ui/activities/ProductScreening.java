/*
 * Lets the user pick product categories from a cascade of up to three server-fed lists and hands
 * the chosen ids to the list screen named by the "from" extra. The "type" extra picks the mode: 1
 * hides the third list and fetches two levels with gettype, 2 fetches three levels with gettype2,
 * and any other value loads nothing. Clicking a parent stores its id and requests its children,
 * and each response is routed to a list by which selection ids are still zero. Rows in the last
 * level toggle in the parallel typeName and typeId lists, which are mirrored as comma-separated
 * text in type_et.
 */
package com.jallelio.xft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class ProductScreening extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.screen_toolbar)
    Toolbar toolbar;
    @Bind(R.id.type_et)
    EditText type_et;
    @Bind(R.id.submit)
    Button submitBtn;
    @Bind(R.id.list1)
    ListView oneList;
    @Bind(R.id.list2)
    ListView twoList;
    @Bind(R.id.list3)
    ListView threeList;
    @Bind(R.id.backBtn)
    Button backBtn;
    TextAdapter textAdapter;
    /**
     * Rows of the first, second and third level. Each is replaced wholesale by a server response,
     * and adapters hold these same list objects, so clearing one also empties what its ListView
     * shows.
     */
    ArrayList<TypeModel.Other> list1 = new ArrayList<>();
    ArrayList<TypeModel.Other> list2 = new ArrayList<>();
    ArrayList<TypeModel.Other> list3 = new ArrayList<>();
    /**
     * typeid1 and typeid2 are the chosen first- and second-level parents, with 0 meaning none yet.
     * typeid3 is only ever reset to 0, so once the first two are set a response always goes to the
     * third list.
     */
    int typeid1;
    int typeid2;
    int typeid3;
    /**
     * typeid is the last leaf clicked. from chooses the exit screen: 1 and 2 name specific
     * screens, and any other value, including the default 0, goes to MaterialListActivity.
     */
    int typeid;
    int from;
    /**
     * typeName and typeId stay index-aligned, because every add and remove touches both at the
     * same position.
     */
    ArrayList<String> typeName = new ArrayList<>();
    ArrayList<Integer> typeId = new ArrayList<>();
    int type;
    Bundle bundle = new Bundle();


    @Override
    public void initView() {
        submitBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // With no extras, from and type stay 0. No list then loads, and back or submit go to
        // MaterialListActivity.
        bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("from")) {
            from = bundle.getInt("from");
        }
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getInt("type");
            log("type=" + type);

            switch (type) {
                case 1:
                    // Mode 1 has only two levels, so the third list is hidden and the first
                    // request asks for the roots with pid 0.
                    threeList.setVisibility(View.GONE);
                    gettype(0);
                    oneList.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // Old children are emptied and the adapter is detached before
                                    // the new request, so stale rows vanish while it is pending.
                                    // typeid2 is never set in this mode, so gettype routes the
                                    // reply into list2.
                                    if (list2 != null) {
                                        list2.clear();
                                        twoList.setAdapter(null);
                                    }
                                    ListView listView = (ListView) parent;
                                    TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                                    typeid1 = other.getId();
                                    gettype(typeid1);
                                }
                            }
                    );
                    twoList.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    ListView listView = (ListView) parent;
                                    TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                                    typeid = other.getId();
                                    // A second-level click toggles that row: an id already in
                                    // typeId is removed, otherwise it is appended. The Integer
                                    // elements unbox for ==, so ids compare by value, and
                                    // remove(i) removes by index, keeping typeName aligned. Picks
                                    // from earlier parents are kept when the parent changes.
                                    int sta = 0;
                                    for (int i = 0; i < typeId.size(); i++) {
                                        if (typeid == typeId.get(i)) {
                                            typeId.remove(i);
                                            typeName.remove(i);
                                            sta = 1;
                                            break;
                                        }
                                    }
                                    if (sta == 0) {
                                        typeName.add(other.getName());
                                        typeId.add(typeid);
                                    }
                                    // Rebuilds the text from the whole selection; for example,
                                    // names A then B give "A,B," which is trimmed to "A,B". An
                                    // empty selection is left as "", since substring(0, -1) would
                                    // throw.
                                    String name = "";
                                    for (int i = 0; i < typeName.size(); i++) {
                                        name += typeName.get(i) + ",";
                                    }
                                    if (!name.equals(""))
                                        name = name.substring(0, name.length() - 1);
                                    type_et.setText(name);
                                }
                            }
                    );
                    break;
                case 2:
                    // typeid1 is still 0 here, so the reply to this root request fills list1.
                    gettype2(0);
                    oneList.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // A new first-level choice invalidates both lower levels:
                                    // their rows are cleared, both adapters are detached, and
                                    // typeid2 is reset to 0 so the coming reply lands in list2
                                    // rather than list3.
                                    if (list2 != null)
                                        list2.clear();
                                    if (list3 != null) {
                                        list3.clear();
                                        twoList.setAdapter(null);
                                        threeList.setAdapter(null);
                                    }
                                    ListView listView = (ListView) parent;
                                    TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                                    typeid1 = other.getId();
                                    typeid2 = 0;
                                    gettype2(typeid1);
                                }
                            }
                    );
                    twoList.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // A new second-level choice clears only the third level.
                                    // Setting typeid2 and zeroing typeid3 routes the reply into
                                    // list3.
                                    if (list3 != null) {
                                        list3.clear();
                                        threeList.setAdapter(null);
                                    }
                                    ListView listView = (ListView) parent;
                                    TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                                    typeid2 = other.getId();
                                    typeid3 = 0;
                                    gettype2(typeid2);
                                }
                            }
                    );
                    threeList.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // Third-level rows are the selectable leaves in mode 2 and
                                    // toggle the same way second-level rows do in mode 1.
                                    ListView listView = (ListView) parent;
                                    TypeModel.Other other = (TypeModel.Other) listView.getItemAtPosition(position);
                                    typeid = other.getId();
                                    int sta = 0;
                                    for (int i = 0; i < typeId.size(); i++) {
                                        if (typeid == typeId.get(i)) {
                                            typeId.remove(i);
                                            typeName.remove(i);
                                            sta = 1;
                                            break;
                                        }
                                    }
                                    if (sta == 0) {
                                        typeName.add(other.getName());
                                        typeId.add(typeid);
                                    }
                                    String name = "";
                                    for (int i = 0; i < typeName.size(); i++) {
                                        name += typeName.get(i) + ",";
                                    }
                                    if (!name.equals(""))
                                        name = name.substring(0, name.length() - 1);
                                    type_et.setText(name);
                                }
                            }
                    );
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_screening);
        ButterKnife.bind(this);
        this.initView();
    }


    /*获取分类菜单（categoryType=2，最多三级）*/
    public void gettype2(int id) {
        // Sends the signed parameters from ParamsUtil plus pid, the parent whose children are
        // wanted (0 for the roots), and categoryType 2.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 2);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, byte[] responseBody) {
                        // The reply is routed by the selection ids as they are when it arrives,
                        // not when it was sent: typeid1 at 0 fills list1, only typeid1 set fills
                        // list2, and both set fills list3. A category id of 0 cannot be told apart
                        // from no choice.
                        String result = getJsonString(responseBody);
                        Log.v("suisui", result);
                        TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                        if (typeid1 == 0) {
                            list1 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                            textAdapter = new TextAdapter(ProductScreening.this, list1);
                            oneList.setAdapter(textAdapter);
                        } else if (typeid2 == 0) {
                            list2 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                            textAdapter = new TextAdapter(ProductScreening.this, list2);
                            twoList.setAdapter(textAdapter);
                        } else if (typeid3 == 0) {
                            list3 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                            textAdapter = new TextAdapter(ProductScreening.this, list3);
                            threeList.setAdapter(textAdapter);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // On failure the lists stay as they were. A toast and a log line report
                        // it, and nothing is retried.
                        toast("请求超时！请重试...");
                        Log.v("suisui", "error=" + error + "code=" + statusCode);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the request starts and closes in onFinish, which
                        // the handler runs after success and failure alike.
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                });
    }
    /*获取分类菜单（categoryType=1，最多两级）*/
    public void gettype(int id) {
        // Same request as gettype2 but with categoryType 1. The reply fills at most the first two
        // lists and is dropped if typeid2 is already set.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", id);
        params.put("categoryType", 1);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, byte[] responseBody) {
                        String result = getJsonString(responseBody);
                        Log.v("suisui", result);
                        TypeModel typeModel = gson.fromJson(result, TypeModel.class);
                        if (typeid1 == 0) {
                            list1 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                            textAdapter = new TextAdapter(ProductScreening.this, list1);
                            oneList.setAdapter(textAdapter);
                        } else if (typeid2 == 0) {
                            list2 = (ArrayList<TypeModel.Other>) typeModel.getOther();
                            textAdapter = new TextAdapter(ProductScreening.this, list2);
                            twoList.setAdapter(textAdapter);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        toast("请求超时！请重试...");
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Back leaves without the selection. from picks the destination, and only the
            // MaterialListActivity branch passes type along.
            case R.id.backBtn:
                if (from == 1) {
                    Intent intent = new Intent(this, FineMaterialListActivity.class);
                    startActivity(intent);
                    finish();
                } else if (from == 2) {
                    Intent intent = new Intent(this, HotStyleListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MaterialListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.submit:
                // The selected ids are serialised once by JsonUtil and passed as typeJson to the
                // screen that from names. MaterialListActivity also receives type.
                String typejson = JsonUtil.changeArrayDateToJson4(typeId);
                if (from == 1) {
                    Intent intent = new Intent(this, FineMaterialListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("typeJson", typejson);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (from == 2) {
                    Intent intent = new Intent(this, HotStyleListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("typeJson", typejson);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MaterialListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("typeJson", typejson);
                    bundle.putInt("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key opens the same screens as backBtn and finishes this one. The event
        // is then still handed to the superclass, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from == 1) {
                Intent intent = new Intent(this, FineMaterialListActivity.class);
                startActivity(intent);
                finish();
            } else if (from == 2) {
                Intent intent = new Intent(this, HotStyleListActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, MaterialListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 分类名称列表Adapter
     */
    public class TextAdapter extends BaseAdapter {
        /**
         * Assigned by reference, so clearing the activity's list2 or list3 empties this adapter's
         * data too.
         */
        ArrayList<TypeModel.Other> list;
        Context mContext;

        public TextAdapter(Context context,
                           ArrayList<TypeModel.Other> info) {
            this.list = info;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView never asks for a row and getItem's null
            // result is never dereferenced there.
            return list != null ? list.size() : 0;
        }

        @Override
        public TypeModel.Other getItem(int arg0) {
            return list != null ? list.get(arg0) : null;
        }

        @Override
        public long getItemId(int arg0) {
            // The position serves as the row id; the category id is read from the row object
            // instead.
            return arg0;
        }


        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated and its TextView looked up only when
            // convertView is null. On reuse, the ViewHolder stored as the tag saves the
            // findViewById call.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_layout, null);
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.textView3);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TypeModel.Other info = getItem(position);
            viewHolder.textView.setText(info.getName());

            return convertView;
        }

        private class ViewHolder {
            TextView textView;

        }
    }
}
