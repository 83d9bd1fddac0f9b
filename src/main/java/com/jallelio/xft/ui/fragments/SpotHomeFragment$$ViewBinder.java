/*
 * Connects each view field of SpotHomeFragment to its view in an inflated layout, and later
 * releases those views. bind walks a fixed list of resource ids and asks the finder for each
 * required view inside source. It casts that view to the type of the matching field and stores it
 * on the target. unbind sets the same fields back to null. The fragment calls ButterKnife.bind
 * right after inflating its layout, so every field below is usable from then until unbind runs.
 */
package com.jallelio.xft.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * Bounded by the fragment type so the same binder serves SpotHomeFragment and any subclass. The
 * direct field writes below compile because those fields are package-private and this class lives
 * in the same package.
 */
public class SpotHomeFragment$$ViewBinder<T extends com.jallelio.xft.ui.fragments.SpotHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the inflated root view and the finder searches only beneath it. Every id below
    // must exist in that layout, or binding stops with an exception that names the field.
    View view;
    // The quoted description is not used for the lookup. It only labels the field in the exception
    // thrown when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.lookall, "field 'lookAll'");
    // castView casts to the declared field type, here a RelativeLayout, so the layout element with
    // this id must be that class or a subclass of it.
    target.lookAll = finder.castView(view, R.id.lookall, "field 'lookAll'");
    view = finder.findRequiredView(source, R.id.u_buy, "field 'releaseTv'");
    target.releaseTv = finder.castView(view, R.id.u_buy, "field 'releaseTv'");
    view = finder.findRequiredView(source, R.id.yzsj_btn, "field 'yzsjBtnl'");
    target.yzsjBtnl = finder.castView(view, R.id.yzsj_btn, "field 'yzsjBtnl'");
    view = finder.findRequiredView(source, R.id.rmbk_btn, "field 'rmbkBtn'");
    target.rmbkBtn = finder.castView(view, R.id.rmbk_btn, "field 'rmbkBtn'");
    // The horizontal lists bound from here through accessones_list each get their adapter later,
    // once the fragment's network responses arrive.
    view = finder.findRequiredView(source, R.id.spot_gory_list, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.spot_gory_list, "field 'horizontalListView'");
    // The scroll view must be bound before any list adapter is set, because the fragment passes it
    // to every horizontal list right after setting that list's adapter.
    view = finder.findRequiredView(source, R.id.scrollviwe, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollviwe, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.spot_shoes_list, "field 'spot_shoes_horList'");
    target.spot_shoes_horList = finder.castView(view, R.id.spot_shoes_list, "field 'spot_shoes_horList'");
    view = finder.findRequiredView(source, R.id.shoes_spot_list, "field 'shoes_spot_horList'");
    target.shoes_spot_horList = finder.castView(view, R.id.shoes_spot_list, "field 'shoes_spot_horList'");
    view = finder.findRequiredView(source, R.id.child_shoes_list, "field 'child_shoes_horList'");
    target.child_shoes_horList = finder.castView(view, R.id.child_shoes_list, "field 'child_shoes_horList'");
    view = finder.findRequiredView(source, R.id.man_zone_list, "field 'man_zone_horList'");
    target.man_zone_horList = finder.castView(view, R.id.man_zone_list, "field 'man_zone_horList'");
    view = finder.findRequiredView(source, R.id.women_zone_list, "field 'women_zone_horList'");
    target.women_zone_horList = finder.castView(view, R.id.women_zone_list, "field 'women_zone_horList'");
    view = finder.findRequiredView(source, R.id.kids_list, "field 'kids_horList'");
    target.kids_horList = finder.castView(view, R.id.kids_list, "field 'kids_horList'");
    view = finder.findRequiredView(source, R.id.accessones_list, "field 'accessones_horList'");
    target.accessones_horList = finder.castView(view, R.id.accessones_list, "field 'accessones_horList'");
    view = finder.findRequiredView(source, R.id.photo_search, "field 'photoSearchBtn'");
    target.photoSearchBtn = finder.castView(view, R.id.photo_search, "field 'photoSearchBtn'");
    // The toolbar and the drawer must both be bound before the fragment builds its drawer toggle,
    // which it does right after bind returns.
    view = finder.findRequiredView(source, R.id.material_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.material_toolbar, "field 'toolbar'");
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
    // The field is declared as a TextView, so the view with this id may be any TextView subclass,
    // an EditText included.
    view = finder.findRequiredView(source, R.id.editText2, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText2, "field 'editText'");
    view = finder.findRequiredView(source, R.id.yzsj_fz_btn, "field 'yzsjFzBtn'");
    target.yzsjFzBtn = finder.castView(view, R.id.yzsj_fz_btn, "field 'yzsjFzBtn'");
    view = finder.findRequiredView(source, R.id.pptm_btn, "field 'pptmBtn'");
    target.pptmBtn = finder.castView(view, R.id.pptm_btn, "field 'pptmBtn'");
    view = finder.findRequiredView(source, R.id.nanxie_all, "field 'nanxieAll'");
    target.nanxieAll = finder.castView(view, R.id.nanxie_all, "field 'nanxieAll'");
    view = finder.findRequiredView(source, R.id.nvxie_all, "field 'nvxieAll'");
    target.nvxieAll = finder.castView(view, R.id.nvxie_all, "field 'nvxieAll'");
    view = finder.findRequiredView(source, R.id.tongxie_all, "field 'tongxieAll'");
    target.tongxieAll = finder.castView(view, R.id.tongxie_all, "field 'tongxieAll'");
    view = finder.findRequiredView(source, R.id.nanzhuang_all, "field 'nanzhuangAll'");
    target.nanzhuangAll = finder.castView(view, R.id.nanzhuang_all, "field 'nanzhuangAll'");
    view = finder.findRequiredView(source, R.id.nvzhuang_all, "field 'nvzhuangAll'");
    target.nvzhuangAll = finder.castView(view, R.id.nvzhuang_all, "field 'nvzhuangAll'");
    view = finder.findRequiredView(source, R.id.tongzhuang_all, "field 'tongzhuangAll'");
    target.tongzhuangAll = finder.castView(view, R.id.tongzhuang_all, "field 'tongzhuangAll'");
    view = finder.findRequiredView(source, R.id.peijian_all, "field 'peijianAll'");
    target.peijianAll = finder.castView(view, R.id.peijian_all, "field 'peijianAll'");
    view = finder.findRequiredView(source, R.id.auto_rl, "field 'autoRl'");
    target.autoRl = finder.castView(view, R.id.auto_rl, "field 'autoRl'");
    // This is the last required view. The banner pager and its indicator are not bound here; the
    // fragment looks them up itself with findViewById.
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
  }

  /**
   * Clears every field bound above, in the same order, so the target stops referencing the old
   * view tree. Any later access to these fields finds null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.lookAll = null;
    target.releaseTv = null;
    target.yzsjBtnl = null;
    target.rmbkBtn = null;
    target.horizontalListView = null;
    target.scrollView = null;
    target.spot_shoes_horList = null;
    target.shoes_spot_horList = null;
    target.child_shoes_horList = null;
    target.man_zone_horList = null;
    target.women_zone_horList = null;
    target.kids_horList = null;
    target.accessones_horList = null;
    target.photoSearchBtn = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.editText = null;
    target.yzsjFzBtn = null;
    target.pptmBtn = null;
    target.nanxieAll = null;
    target.nvxieAll = null;
    target.tongxieAll = null;
    target.nanzhuangAll = null;
    target.nvzhuangAll = null;
    target.tongzhuangAll = null;
    target.peijianAll = null;
    target.autoRl = null;
    target.zds = null;
  }
}
