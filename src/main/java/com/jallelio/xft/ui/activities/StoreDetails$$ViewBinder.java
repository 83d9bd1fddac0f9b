/*
 * Fills the view fields of a StoreDetails activity from its layout and clears them again. Each
 * bind step looks up one view by its resource id in the source, checks that the view has the
 * field's declared type, and assigns it to the matching field on the target. unbind sets the same
 * fields to null. StoreDetails calls ButterKnife.bind before it touches any of these views, and
 * its initView registers listeners on them, so that code depends on every field here already
 * holding a view.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.MyGridView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * T is bounded by StoreDetails so bind and unbind can assign that activity's package-level fields
 * directly. Each field name written here must exist on StoreDetails with a compatible type, and
 * this class must stay in the same package.
 */
public class StoreDetails$$ViewBinder<T extends StoreDetails> implements ButterKnife.ViewBinder<T>{
    /**
     * Runs one lookup-then-cast pair for each field. Any missing id or wrong view type stops the
     * whole bind with an exception, so a layout change that drops or retypes one of these views
     * fails at bind time rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single scratch reference is reused for every lookup; it only carries each found view
        // from findRequiredView to the cast that follows.
        View view;
        // findRequiredView throws if the source has no view with this id. The quoted text names
        // the field so the error message points at it.
        view = (View) finder.findRequiredView(source, R.id.store_details_toolbar, "field 'toolbar'");
        // castView turns the found View into the field's type and reports the same field text if
        // the cast fails. The id is passed again only for that message.
        target.toolbar = (Toolbar) finder.castView(view, R.id.store_details_toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
        view = (View) finder.findRequiredView(source, R.id.store_name, "field 'storeNmTv'");
        target.storeNmTv = (TextView) finder.castView(view, R.id.store_name, "field 'storeNmTv'");
        view = (View) finder.findRequiredView(source, R.id.main_tv, "field 'mainTv'");
        target.mainTv = (TextView) finder.castView(view, R.id.main_tv, "field 'mainTv'");
        // The grid is bound as MyGridView, so the layout must use that class for this id, not a
        // plain GridView.
        view = (View) finder.findRequiredView(source, R.id.mater_gridview, "field 'gridView'");
        target.gridView = (MyGridView) finder.castView(view, R.id.mater_gridview, "field 'gridView'");
        view = (View) finder.findRequiredView(source, R.id.vollect_btn, "field 'vollect_btn'");
        target.vollect_btn = (RelativeLayout) finder.castView(view, R.id.vollect_btn, "field 'vollect_btn'");
        view = (View) finder.findRequiredView(source, R.id.phone_call, "field 'phoneCall'");
        target.phoneCall = (RelativeLayout) finder.castView(view, R.id.phone_call, "field 'phoneCall'");
        // The refresh container is the one whose bottom swipe loads the next product page in
        // StoreDetails.
        view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.screenTv, "field 'screenTv'");
        target.screenTv = (TextView) finder.castView(view, R.id.screenTv, "field 'screenTv'");
        view = (View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
        target.searchEdit = (EditText) finder.castView(view, R.id.search_edit, "field 'searchEdit'");
        view = (View) finder.findRequiredView(source, R.id.photo_search, "field 'searchImage'");
        target.searchImage = (ImageView) finder.castView(view, R.id.photo_search, "field 'searchImage'");
        view = (View) finder.findRequiredView(source, R.id.defaultSortTv, "field 'defaultSort'");
        target.defaultSort = (TextView) finder.castView(view, R.id.defaultSortTv, "field 'defaultSort'");
        view = (View) finder.findRequiredView(source, R.id.sorting_layout, "field 'sort_laout'");
        target.sort_laout = (LinearLayout) finder.castView(view, R.id.sorting_layout, "field 'sort_laout'");
        // This id and the five after it are the sort buttons. StoreDetails registers itself as
        // their click listener in initView, which needs them bound here first.
        view = (View) finder.findRequiredView(source, R.id.shelves_up, "field 'shelves_up'");
        target.shelves_up = (RelativeLayout) finder.castView(view, R.id.shelves_up, "field 'shelves_up'");
        view = (View) finder.findRequiredView(source, R.id.shelves_down, "field 'shelves_down'");
        target.shelves_down = (RelativeLayout) finder.castView(view, R.id.shelves_down, "field 'shelves_down'");
        view = (View) finder.findRequiredView(source, R.id.price_up, "field 'price_up'");
        target.price_up = (RelativeLayout) finder.castView(view, R.id.price_up, "field 'price_up'");
        view = (View) finder.findRequiredView(source, R.id.price_down, "field 'price_down'");
        target.price_down = (RelativeLayout) finder.castView(view, R.id.price_down, "field 'price_down'");
        view = (View) finder.findRequiredView(source, R.id.number_up, "field 'number_up'");
        target.number_up = (RelativeLayout) finder.castView(view, R.id.number_up, "field 'number_up'");
        view = (View) finder.findRequiredView(source, R.id.number_down, "field 'number_down'");
        target.number_down = (RelativeLayout) finder.castView(view, R.id.number_down, "field 'number_down'");
        view = (View) finder.findRequiredView(source, R.id.screening, "field 'screening'");
        target.screening = (RelativeLayout) finder.castView(view, R.id.screening, "field 'screening'");
        // Holds the category tree used by the filter panel; its adapter is set only after a
        // category request succeeds.
        view = (View) finder.findRequiredView(source, R.id.expandListView, "field 'exListView'");
        target.exListView = (ExpandableListView) finder.castView(view, R.id.expandListView, "field 'exListView'");
        view = (View) finder.findRequiredView(source, R.id.reset, "field 'reset'");
        target.reset = (TextView) finder.castView(view, R.id.reset, "field 'reset'");
        view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
        view = (View) finder.findRequiredView(source, R.id.gory_list, "field 'goryList'");
        target.goryList = (ListView) finder.castView(view, R.id.gory_list, "field 'goryList'");
        // The view with id imageView27 goes into the field vollect, whose drawable StoreDetails
        // swaps to show whether the shop is collected.
        view = (View) finder.findRequiredView(source, R.id.imageView27, "field 'vollect'");
        target.vollect = (ImageView) finder.castView(view, R.id.imageView27, "field 'vollect'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout4, "field 'linearLayout4'");
        target.linearLayout4 = (LinearLayout) finder.castView(view, R.id.linearLayout4, "field 'linearLayout4'");
        // The sliding panel is bound by type SlidingUpPanelLayout; onCreate sets its height and
        // initView adds a slide listener to it.
        view = (View) finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
        target.slidingUpPanelLayout = (SlidingUpPanelLayout) finder.castView(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
        view = (View) finder.findRequiredView(source, R.id.qq_btn, "field 'qqBtn'");
        target.qqBtn = (RelativeLayout) finder.castView(view, R.id.qq_btn, "field 'qqBtn'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the activity keeps no
     * references to these views after unbinding.
     */
    @Override
    public void unbind(T target) {
        // Once this runs, each listed field is null, and any later code in StoreDetails that reads
        // one of these views gets a NullPointerException.
        target.toolbar =null;
        target.headImg =null;
        target.storeNmTv =null;
        target.mainTv =null;
        target.gridView =null;
        target.vollect_btn =null;
        target.phoneCall =null;
        target.mSwipeRefreshLayout =null;
        target.screenTv =null;
        target.searchEdit =null;
        target.searchImage =null;
        target.defaultSort =null;
        target.sort_laout =null;
        target.shelves_up =null;
        target.shelves_down =null;
        target.price_up =null;
        target.price_down =null;
        target.number_up =null;
        target.number_down =null;
        target.screening =null;
        target.exListView =null;
        target.reset =null;
        target.submit =null;
        target.goryList =null;
        target.vollect =null;
        target.linearLayout =null;
        target.linearLayout4 =null;
        target.slidingUpPanelLayout =null;
        target.qqBtn =null;
    }

}
