/*
 * Binds the ten views of one recommended-item row for Fragment_1_RVAdapter.SellerHolder. inject
 * finds each id under the source with the ButterKnife Finder, casts it to the field's type and
 * assigns it. reset nulls the same ten fields.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class Fragment_1_RVAdapter$SellerHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_1_RVAdapter.SellerHolder target, Object source) {
        View view;
        // A missing id raises an error that names the quoted field instead of leaving that field
        // null; a wrong widget class fails at the cast below.
        view = finder.findRequiredView(source, R.id.iv_seller, "field 'ivSeller'");
        target.ivSeller = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_price_seller, "field 'tvPriceSeller'");
        target.tvPriceSeller = (TextView)view;
        view = finder.findRequiredView(source, R.id.img_seller, "field 'imgSeller'");
        target.imgSeller = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_title1_seller, "field 'tvTitle1Seller'");
        target.tvTitle1Seller = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_title2_seller, "field 'tvTitle2Seller'");
        target.tvTitle2Seller = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tab1_seller, "field 'tvTab1Seller'");
        target.tvTab1Seller = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tab2_seller, "field 'tvTab2Seller'");
        target.tvTab2Seller = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_total_seller, "field 'tvTotalSeller'");
        target.tvTotalSeller = (TextView)view;
        // setSellerData uses these two views for more than text. It replaces the click listener on
        // ItemAll on every bind and toggles PriceView's visibility.
        view = finder.findRequiredView(source, R.id.ItemAll, "field 'ItemAll'");
        target.ItemAll = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.PriceView, "field 'PriceView'");
        target.PriceView = (LinearLayout)view;
    }

    /**
     * Clears all ten references so the holder stops pointing at the row's views.
     */
    public static void reset(Fragment_1_RVAdapter.SellerHolder target) {
        target.ivSeller = null;
        target.tvPriceSeller = null;
        target.imgSeller = null;
        target.tvTitle1Seller = null;
        target.tvTitle2Seller = null;
        target.tvTab1Seller = null;
        target.tvTab2Seller = null;
        target.tvTotalSeller = null;
        target.ItemAll = null;
        target.PriceView = null;
    }
}
