/*
 * Looks up each view the material home fragment needs inside an inflated view tree and stores it
 * into the fragment's package-private fields, then clears those fields again on unbind.
 * ButterKnife's Finder performs every lookup and cast. bind fills 36 fields in a fixed order, and
 * unbind nulls the same 36 fields in the same order. The fragment's onCreateView must call
 * ButterKnife.bind before any of these fields are read.
 */
package com.jallelio.xft.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * T may be MaterialHomeFragment or any subclass, because every assignment touches only fields
 * declared on MaterialHomeFragment.
 */
public class MaterialHomeFragment$$ViewBinder<T extends MaterialHomeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root view inflated in the fragment's onCreateView, and finder searches that tree
   * by id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every field: each pair of lines first finds the view by id,
    // then casts it and stores it.
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted field name appears
    // in the error. Removing any of these ids from the layout therefore makes binding fail at once
    // instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.u_buy, "field 'releaseTv'");
    // castView returns the view cast to the field's declared type. A widget of another kind in the
    // layout, such as a TextView where a RelativeLayout is declared, fails here with the same
    // field description.
    target.releaseTv = finder.castView(view, R.id.u_buy, "field 'releaseTv'");
    view = finder.findRequiredView(source, R.id.search_material, "field 'searchMater'");
    target.searchMater = finder.castView(view, R.id.search_material, "field 'searchMater'");
    view = finder.findRequiredView(source, R.id.look_all, "field 'lookAll'");
    target.lookAll = finder.castView(view, R.id.look_all, "field 'lookAll'");
    view = finder.findRequiredView(source, R.id.yzsj_btn, "field 'yzsjBtn'");
    target.yzsjBtn = finder.castView(view, R.id.yzsj_btn, "field 'yzsjBtn'");
    view = finder.findRequiredView(source, R.id.photo_search, "field 'photoSearchBtn'");
    target.photoSearchBtn = finder.castView(view, R.id.photo_search, "field 'photoSearchBtn'");
    view = finder.findRequiredView(source, R.id.search_shop, "field 'searchShopBtn'");
    target.searchShopBtn = finder.castView(view, R.id.search_shop, "field 'searchShopBtn'");
    view = finder.findRequiredView(source, R.id.jpcl_btn, "field 'jpclBtn'");
    target.jpclBtn = finder.castView(view, R.id.jpcl_btn, "field 'jpclBtn'");
    // The category strip and the seven advert rows that follow start with no adapter. The fragment
    // sets their adapters later, when its network responses arrive.
    view = finder.findRequiredView(source, R.id.material_gory_list, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.material_gory_list, "field 'horizontalListView'");
    view = finder.findRequiredView(source, R.id.scrollviwe, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollviwe, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.material_sole_list, "field 'material_sole_horList'");
    target.material_sole_horList = finder.castView(view, R.id.material_sole_list, "field 'material_sole_horList'");
    view = finder.findRequiredView(source, R.id.leather_material_list, "field 'leather_material_horList'");
    target.leather_material_horList = finder.castView(view, R.id.leather_material_list, "field 'leather_material_horList'");
    view = finder.findRequiredView(source, R.id.dermal_list, "field 'dermal_horList'");
    target.dermal_horList = finder.castView(view, R.id.dermal_list, "field 'dermal_horList'");
    view = finder.findRequiredView(source, R.id.cloth_list, "field 'cloth_horList'");
    target.cloth_horList = finder.castView(view, R.id.cloth_list, "field 'cloth_horList'");
    view = finder.findRequiredView(source, R.id.accessories_area_list, "field 'accessories_area_horList'");
    target.accessories_area_horList = finder.castView(view, R.id.accessories_area_list, "field 'accessories_area_horList'");
    view = finder.findRequiredView(source, R.id.packaging_zone_list, "field 'packaging_zone_horList'");
    target.packaging_zone_horList = finder.castView(view, R.id.packaging_zone_list, "field 'packaging_zone_horList'");
    view = finder.findRequiredView(source, R.id.raw_material_list, "field 'raw_material_horList'");
    target.raw_material_horList = finder.castView(view, R.id.raw_material_list, "field 'raw_material_horList'");
    // toolbar and drawer are bound here so the fragment can build its ActionBarDrawerToggle
    // immediately after bind returns.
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
    view = finder.findRequiredView(source, R.id.editText2, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText2, "field 'editText'");
    view = finder.findRequiredView(source, R.id.yzsj_xc_btn, "field 'yzsjXcBtn'");
    target.yzsjXcBtn = finder.castView(view, R.id.yzsj_xc_btn, "field 'yzsjXcBtn'");
    view = finder.findRequiredView(source, R.id.import_btn, "field 'importBtn'");
    target.importBtn = finder.castView(view, R.id.import_btn, "field 'importBtn'");
    view = finder.findRequiredView(source, R.id.xiedi_all, "field 'xiediAll'");
    target.xiediAll = finder.castView(view, R.id.xiedi_all, "field 'xiediAll'");
    view = finder.findRequiredView(source, R.id.geliao_all, "field 'geliaoAll'");
    target.geliaoAll = finder.castView(view, R.id.geliao_all, "field 'geliaoAll'");
    view = finder.findRequiredView(source, R.id.zhenpi_all, "field 'zhenpiAll'");
    target.zhenpiAll = finder.castView(view, R.id.zhenpi_all, "field 'zhenpiAll'");
    view = finder.findRequiredView(source, R.id.buliao_all, "field 'buliaoAll'");
    target.buliaoAll = finder.castView(view, R.id.buliao_all, "field 'buliaoAll'");
    view = finder.findRequiredView(source, R.id.fuliao_all, "field 'fuliaoAll'");
    target.fuliaoAll = finder.castView(view, R.id.fuliao_all, "field 'fuliaoAll'");
    view = finder.findRequiredView(source, R.id.baozhuang_all, "field 'baozhuangAll'");
    target.baozhuangAll = finder.castView(view, R.id.baozhuang_all, "field 'baozhuangAll'");
    view = finder.findRequiredView(source, R.id.yuanliao_all, "field 'yuanliaoAll'");
    target.yuanliaoAll = finder.castView(view, R.id.yuanliao_all, "field 'yuanliaoAll'");
    view = finder.findRequiredView(source, R.id.auto_rl, "field 'autoRl'");
    target.autoRl = finder.castView(view, R.id.auto_rl, "field 'autoRl'");
    // Last pair. A new @Bind field in the fragment needs a matching pair here and a matching null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
  }

  /**
   * Clears the 36 fields bind set, in the same order, so the fragment stops holding references
   * into the old view tree. Every field reads null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.releaseTv = null;
    target.searchMater = null;
    target.lookAll = null;
    target.yzsjBtn = null;
    target.photoSearchBtn = null;
    target.searchShopBtn = null;
    target.jpclBtn = null;
    target.horizontalListView = null;
    target.scrollView = null;
    target.material_sole_horList = null;
    target.leather_material_horList = null;
    target.dermal_horList = null;
    target.cloth_horList = null;
    target.accessories_area_horList = null;
    target.packaging_zone_horList = null;
    target.raw_material_horList = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.editText = null;
    target.yzsjXcBtn = null;
    target.importBtn = null;
    target.xiediAll = null;
    target.geliaoAll = null;
    target.zhenpiAll = null;
    target.buliaoAll = null;
    target.fuliaoAll = null;
    target.baozhuangAll = null;
    target.yuanliaoAll = null;
    target.autoRl = null;
    target.zds = null;
  }
}
