/*
 * Shows the membership fee options for a role and sends the chosen price on to online payment.
 * onCreate binds the views, maps the role id to a type id and calls initView, which wires the
 * click handlers and fetches the fee categories for that type. Each successful fetch replaces the
 * list, the adapter and the shown price with the first category's price and id. Tapping a row
 * swaps in that row's price and id, and the role dialog refetches for the other type. The submit
 * button forwards whatever price text is showing, while Constants.MEN_ID carries the selected
 * category id as shared static state.
 */
package com.jallelio.xft.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.model.RolesModels;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/*
* 会员付款页
* */
public class PaymentMember extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.pay_mm_toolbar)
    Toolbar toolbar;
    @Bind(R.id.relativeLayout)
    RelativeLayout chooseBtn;
    @Bind(R.id.listview)
    ListView listViews;
    @Bind(R.id.mem_name)
    TextView mem_name;
    @Bind(R.id.submit_btn)
    Button subBtn;
    /**
     * Starts empty and is reassigned, not filled, by each successful fetch, and the adapter keeps
     * the reference it was built with.
     */
    ArrayList<RolesModels.Other.MemFeeCategoryList> list = new ArrayList<RolesModels.Other.MemFeeCategoryList>();
    RolesModels.Other otherslist;
    MemRoleAdapter memRoleAdapterl;

    /**
     * Sent as roleId. It stays 0 if the switch in onCreate matches no case, and the dialog later
     * sets it to 1 or 3.
     */
    int typeid;

    @Override
    public void initView() {
        chooseBtn.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ListView lViwe = (ListView) parent;
                // getItemAtPosition goes through the adapter's getItem, so this is the category
                // object for the tapped row.
                RolesModels.Other.MemFeeCategoryList item = (RolesModels.Other.MemFeeCategoryList) lViwe.getItemAtPosition(position);
                priceTv.setText(item.getPrice() + "");
                // Kept in step with the price just shown, as getData does for the first entry.
                Constants.MEN_ID=item.getId();
            }
        });
        // typeid must already be set here, which is why onCreate runs its switch before calling
        // initView.
        getData(typeid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_member);
        // Binding must come before initToolBar and initView, because both use the bound fields,
        // which are null until then.
        ButterKnife.bind(this);
        initToolBar(PaymentMember.this, toolbar);
        // Roles 1, 5, 6 and 7 map to type 1, and roles 3 and 4 map to type 3. For example, role 4
        // fetches with roleId 3, and any other role leaves typeid at 0.
        switch (other.getRoleID()){
            case 1:
                typeid = 1;
                break;
            case 3:
                typeid = 3;
                break;
            case 4:
                typeid = 3;
                break;
            case 5:
                typeid = 1;
                break;
            case 6:
                typeid = 1;
                break;
            case 7:
                typeid = 1;
                break;
            default:
                break;
        }
        initView();
    }

    private void getData(int id) {
        // Signed base parameters come from ParamsUtil, and the role type is added to them as
        // roleId.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("roleId", id);
        httpClient.get("http://api.shop.example/ApiMemRole/GetMemRoleListByRoleId", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                Log.v("suisui", "result=" + result);
                RolesModels json = gson.fromJson(result, RolesModels.class);
                // A role with no fee categories (roleId 0) is refused with no other.
                if (!json.isStatus()) {
                    toast(json.getMessage());
                    return;
                }
                otherslist = json.getOther();
                // Cast to ArrayList because the field and the adapter are typed that way, and both
                // the adapter and the item click read from it.
                list = (ArrayList<RolesModels.Other.MemFeeCategoryList>) otherslist.getMemFeeCategoryList();
                // Preselects the first category so the submit button has a price even if no row is
                // tapped.
                priceTv.setText(list.get(0).getPrice() + "");
                Constants.MEN_ID=list.get(0).getId();
                mem_name.setText(otherslist.getName());
                // A new adapter is built on each fetch, so switching role in the dialog shows only
                // the new type's categories.
                memRoleAdapterl = new MemRoleAdapter(PaymentMember.this, list);
                listViews.setAdapter(memRoleAdapterl);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
            }

            @Override
            public void onStart(){
                super.onStart();
                // The progress dialog shows when the request starts, and onFinish runs after
                // either success or failure, so the dialog is dismissed in both cases.
                dialog.show();
            }

            @Override
            public void onFinish(){
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Renders fee categories as rows of name and price. getItem returns null when no list is set,
     * but getCount is then 0, so no rows are requested.
     */
    private class MemRoleAdapter extends BaseAdapter {

        ArrayList<RolesModels.Other.MemFeeCategoryList> list;
        Context mContext;

        public MemRoleAdapter(Context context, ArrayList<RolesModels.Other.MemFeeCategoryList> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            return count;
        }

        @Override
        public RolesModels.Other.MemFeeCategoryList getItem(int i) {
            RolesModels.Other.MemFeeCategoryList item = null;
            if (list != null) {
                item = list.get(i);
            }
            return item;
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, and selection reads the item through
            // getItemAtPosition rather than through this id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in their tag, which skips the inflate and
            // the findViewById calls.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.memrole_list_item, null);
                viewHolder.time = (TextView) view.findViewById(R.id.time);
                viewHolder.price = (TextView) view.findViewById(R.id.money);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            RolesModels.Other.MemFeeCategoryList info = getItem(i);
            // The category name goes into the field named time, and the price gets the 元 suffix,
            // so a price of 300 shows as 300元.
            viewHolder.time.setText(info.getName());
            viewHolder.price.setText(info.getPrice()+"元");
            return view;
        }

        private class ViewHolder {
            TextView price;
            TextView time;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // An empty price means no fetch has succeeded yet. Otherwise the shown text, such
                // as "300", is passed as the price extra and this page closes.
                if (!priceTv.getText().toString().equals("")) {
                    Intent intent = new Intent(this, BanquestPayOnline.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("price", priceTv.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    toast("请选择会员类型及费用类型");
                }
                break;
            case R.id.relativeLayout:
                showDialog();
                break;
        }

    }

    private void showDialog() {
        // show() runs before getWindow().setContentView, so the custom layout replaces the
        // dialog's default content once its window exists.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alertdialog);
        LinearLayout ll_title =(LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title =(TextView)window.findViewById(R.id.tv_title);
        tv_title.setText("角色");
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("供应商");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                mem_name.setText("供应商");
                // The supplier choice fetches type 3, and the name set just above is replaced by
                // the server's name when that fetch succeeds.
                typeid = 3;
                getData(typeid);

                dlg.cancel();
            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("品牌商");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mem_name.setText("品牌商");
                // The brand choice fetches type 1, the same type that roles 1, 5, 6 and 7 start
                // with.
                typeid = 1;
                getData(typeid);
                dlg.cancel();
            }
        });
    }
}
