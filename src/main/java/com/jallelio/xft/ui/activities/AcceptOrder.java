/*
 * Collects a reply to a purchase request and posts it. initView reads the request id from the
 * Intent, shows the price inputs only while the set-price option is checked, and sets up the photo
 * grid over imageList. The submit button checks that a set price is not empty, then submit builds
 * the params and posts them. getOrderParams and getSubmitUrl are separate methods so
 * ChangeAcceptOrder can add an id and post to another address while reusing the rest.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 求购接单（修改接单信息见 ChangeAcceptOrder）
 */
public class AcceptOrder extends PhotoUploadActivity implements View.OnClickListener {

    @Bind(R.id.accept_toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.source_group)
    RadioGroup sourceGroup;      //供货方式
    @Bind(R.id.price_group)
    RadioGroup priceGroup;       //价格方式
    @Bind(R.id.price_layout)
    LinearLayout priceLayout;
    @Bind(R.id.price_et)
    EditText priceEt;
    @Bind(R.id.unit_et)
    EditText unitEt;
    @Bind(R.id.leave_word_et)
    EditText leaveWordEt;
    @Bind(R.id.photo_grid)
    GridView gridView;
    @Bind(R.id.submit_btn)
    TextView submitBtn;

    ArrayList<PhotoJson> imageList = new ArrayList<PhotoJson>();
    Bundle bundle;
    /**
     * Stays 0 if the Intent has no extras or no wantid key, because Bundle.getInt defaults to 0.
     */
    int wantId;

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            wantId = bundle.getInt("wantid");
        }
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs only when the checked button changes, so the first visibility comes from
                // the layout.
                priceLayout.setVisibility(checkedId == R.id.price_set ? View.VISIBLE : View.GONE);
            }
        });
        initPhotoGrid(gridView, imageList);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_order);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        // Hides the action bar's own title; the heading is the title view in the layout, which
        // ChangeAcceptOrder rewrites.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Only the set-price mode requires a price, and only an exactly empty string is
                // rejected.
                if (priceGroup.getCheckedRadioButtonId() == R.id.price_set
                        && priceEt.getText().toString().equals("")) {
                    toast("请输入价格");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 接单参数（ChangeAcceptOrder 另加订单id）
     */
    public RequestParams getOrderParams() {
        // If nothing is checked, getCheckedRadioButtonId returns -1, so the type falls to 1, the
        // same as the other option.
        int priceType = priceGroup.getCheckedRadioButtonId() == R.id.price_set ? 2 : 1;
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("wantId", wantId);
        // Same rule for supply: 2 only when source_order is checked, otherwise 1.
        params.put("sourceStatus", sourceGroup.getCheckedRadioButtonId() == R.id.source_order ? 2 : 1);
        params.put("priceType", priceType);
        // For example, set price with 12.5 and kg entered sends price 12.5 and unit kg. Any other
        // mode sends price 0 and an empty unit, whatever the fields still hold.
        params.put("price", priceType == 2 ? priceEt.getText().toString() : "0");
        params.put("unit", priceType == 2 ? unitEt.getText().toString() : "");
        params.put("leaveWord", leaveWordEt.getText().toString());
        // Serialises imageList as it stands at the moment submit runs.
        params.put("imageList", JsonUtil.changeArrayDateToJson(imageList));
        return params;
    }

    public String getSubmitUrl() {
        return "http://api.shop.example/ApiWant/AddWantOrder";
    }

    /**
     * 提交接单，成功后返回求购详情（UBuyDetails onResume 刷新）
     */
    public void submit() {
        RequestParams params = getOrderParams();
        log(params.toString());
        postForm(getSubmitUrl(), params);
    }
}
