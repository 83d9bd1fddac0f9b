/*
 * Connects each annotated view field of the seller personal-center fragment to the view with the
 * matching resource id, and clears those fields again. bind walks the ids one at a time:
 * findRequiredView looks the view up under source, castView casts it to the field's declared type,
 * and the quoted field text names the field in the error if either step fails. unbind releases
 * every field so the fragment stops holding views from a layout that has gone away.
 */
package com.jallelio.xft.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * T is bounded by the fragment type so the assignments below can reach its package-private fields
 * directly.
 */
public class SellerPersonalCenterFragment$$ViewBinder<T extends SellerPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated; every lookup is required, so a layout missing
   * any of these 23 ids fails here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local is reused for every lookup; only the cast result is kept, in the target
    // field.
    view = finder.findRequiredView(source, R.id.headView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.headView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.my_friend, "field 'myFriends'");
    target.myFriends = finder.castView(view, R.id.my_friend, "field 'myFriends'");
    view = finder.findRequiredView(source, R.id.share_app, "field 'shareApp'");
    target.shareApp = finder.castView(view, R.id.share_app, "field 'shareApp'");
    view = finder.findRequiredView(source, R.id.set_up, "field 'setUp'");
    target.setUp = finder.castView(view, R.id.set_up, "field 'setUp'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'name'");
    target.name = finder.castView(view, R.id.store_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.personal_cancle, "field 'personCancle'");
    target.personCancle = finder.castView(view, R.id.personal_cancle, "field 'personCancle'");
    view = finder.findRequiredView(source, R.id.vip_club, "field 'vipClub'");
    target.vipClub = finder.castView(view, R.id.vip_club, "field 'vipClub'");
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection'");
    target.myCollection = finder.castView(view, R.id.my_collection, "field 'myCollection'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.brands_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.brands_toolbar, "field 'toolbar'");
    // Each pair is independent of the others, so the order of the pairs here does not matter and
    // need not follow the fragment's declaration order.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = finder.castView(view, R.id.ewm, "field 'ewm'");
    view = finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = finder.castView(view, R.id.xlb, "field 'xlb'");
    view = finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = finder.castView(view, R.id.xhb, "field 'xhb'");
    view = finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view = finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = finder.castView(view, R.id.pps, "field 'pps'");
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = finder.castView(view, R.id.kongb, "field 'kong'");
    // Ids and field names do not always match: imageView5 fills imageView, gys_tv fills textView,
    // kongb fills kong and store_name fills name.
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView5, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.gys_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.gys_tv, "field 'textView'");
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
    view = finder.findRequiredView(source, R.id.order_manage, "field 'orderManage'");
    target.orderManage = finder.castView(view, R.id.order_manage, "field 'orderManage'");
    view = finder.findRequiredView(source, R.id.my_shopcar, "field 'shopCarTv'");
    target.shopCarTv = finder.castView(view, R.id.my_shopcar, "field 'shopCarTv'");
  }

  /**
   * Nulls the same 23 fields that bind sets; a field added to bind needs a matching line here, or
   * the fragment keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.circleImageView = null;
    target.loginBtn = null;
    target.myFriends = null;
    target.shareApp = null;
    target.setUp = null;
    target.name = null;
    target.personCancle = null;
    target.vipClub = null;
    target.myCollection = null;
    target.phone = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.imageView = null;
    target.textView = null;
    target.zds = null;
    target.orderManage = null;
    target.shopCarTv = null;
  }
}
