package com.jallelio.xft.ui.activities;

/**
 * @Description：下单管理（网页）: the collection page's screen, showing the member's orders page.
 */
public class OrderWapActivity extends CollectionWapActivity {

    public OrderWapActivity() {
        page = "MemberOrder";
        title = "下单管理";
    }
}
