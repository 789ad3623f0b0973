/*
 * Feeds the home recommendation list. Row 0 is a header holding an image slider, a one-page icon
 * pager, two nested two-column grids and several links, and each later row shows one entry of
 * RecommendForYou. The row count and row binding depend only on RecommendForYou, and only its
 * setter triggers a refresh. The other two lists and imaList are read once, when the header holder
 * is built, so they must be set before the first layout. Clicks start other activities from the
 * stored Activity, and the age links pass their choice through static fields of Constant rather
 * than the Intent.
 */
package com.garnevia.babygo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.bean.ImageItemBean;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.activitys.ActivityListingActivity;
import com.garnevia.babygo.ui.activitys.NearActivity;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;
import com.garnevia.babygo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment1推荐界面的适配器
 */
public class Fragment_1_RVAdapter extends RecyclerView.Adapter {

    /**
     * These view-type codes double as positions: position 0 is the header and any greater position
     * is an item row.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_SELLER = 1;
    private static final int ITEM_DIV = 2;
    /**
     * Used to inflate rows, load images with Picasso, read resources and start every screen opened
     * from this list.
     */
    private Activity activity;
    private List<NearItemBean> recommendData;
    private List<NearItemBean> NearRecommendData;
    /**
     * The only list that decides getItemCount and what item rows show.
     */
    private List<NearItemBean> RecommendForYou;
    /**
     * Slider images, read only in HeaderHolder.initSlider.
     */
    private ArrayList<ImageItemBean> imaList;


    public Fragment_1_RVAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_HEADER) {
            // Inflating with a null parent drops the layout's own root size attributes, so full
            // width and wrap-content height are set by hand on the next line.
            View view = View.inflate(activity, R.layout.item_header_home, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new HeaderHolder(view);
        } else if (viewType == ITEM_SELLER) {
            View view = View.inflate(activity, R.layout.item_seller_home, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new SellerHolder(view);
        }
        // For any view type other than header or item, no branch runs and holder stays null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows bind nothing here because all header content is set up in HeaderHolder's
        // constructor. An item row maps to list index position minus one, so adapter position 1
        // shows RecommendForYou.get(0).
        if (position != ITEM_HEADER && position > 0) {
            setSellerData(holder, position - 1);
            ((SellerHolder) holder).setPosition(position);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header. A list of 3 gives 4 rows, 0 to 3. A null list gives 0
        // rows, so not even the header appears until setRecommendForYou is called.
        return (RecommendForYou == null ? 0 : RecommendForYou.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes only non-negative positions, so this yields ITEM_HEADER for 0 and
        // ITEM_SELLER otherwise.
        return (position == ITEM_HEADER) ? ITEM_HEADER : (position > 0 ? ITEM_SELLER : ITEM_DIV);
    }

    /**
     * 加载数据
     *
     * @param holder   holder对象
     * @param position 商品信息所在的位置
     */
    private void setSellerData(RecyclerView.ViewHolder holder, int position) {
        // position is already the list index here. With getItemCount at size+1, it runs from 0 to
        // size-1 for a list of that size.
        if (RecommendForYou != null) {
            SellerHolder hol = (SellerHolder) holder;
            if (position <= RecommendForYou.size()) {
                final NearItemBean bean = RecommendForYou.get(position);
                //使用url加载网络图片
                Picasso.with(activity).load(bean.getImage()).error(R.mipmap.default_image1).into(hol.ivSeller);
                hol.tvTitle1Seller.setText(bean.getName());
                hol.tvTitle2Seller.setText(bean.getCaption());
                hol.tvTab1Seller.setText(bean.getProductCategoryName());
                // Every branch sets the age tag, including the blank one. Without that, a recycled
                // holder would keep the previous item's age text. A custom range with begin 3 and
                // end 6 shows "3-6岁".
                if (bean.getAgeType().equals(Constant.AGE_TYPE_ALL)) {
                    hol.tvTab2Seller.setText(R.string.AllAge);
                } else if (bean.getAgeType().equals(Constant.AGE_TYPE_CUSTOM)) {
                    hol.tvTab2Seller.setText(bean.getBeginAge() + "-" + bean.getEndAge() + "岁");
                } else {
                    hol.tvTab2Seller.setText("");
                }
                // The price block shows only for the two named activity kinds. It is set to GONE
                // otherwise so recycled rows do not carry it over.
                if (bean.getActivitiesType().equals("预订活动") || bean.getActivitiesType().equals("权益活动")) {
                    hol.PriceView.setVisibility(View.VISIBLE);
                } else {
                    hol.PriceView.setVisibility(View.GONE);
                }
                hol.tvTotalSeller.setText("累计" + bean.getOrderCount() + "人报名");
                // The listener is replaced on each bind and captures this row's bean. A click
                // therefore opens the detail screen for the item shown now, passing its id as the
                // "id" extra.
                hol.ItemAll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //监听推荐（活动报名）详情的点击，进入RegistrationActivitysDetailActivity
                        Intent go2Detail = new Intent(activity, RegistrationActivitysDetailActivity.class);
                        go2Detail.putExtra("id", bean.getId());
                        activity.startActivity(go2Detail);

                    }
                });
            }

        }


    }

    public List<NearItemBean> getRecommendData() {
        return recommendData;
    }

    /**
     * No refresh is triggered. The value reaches the screen only if it is set before the header
     * holder's constructor runs initRV1_Tuijian.
     */
    public void setRecommendData(List<NearItemBean> recommendData) {
        this.recommendData = recommendData;
    }

    public List<NearItemBean> getNearRecommendData() {
        return NearRecommendData;
    }

    /**
     * Like recommendData, this is read only once, by initRV2_Fujin when the header holder is
     * built.
     */
    public void setNearRecommendData(List<NearItemBean> nearRecommendData) {
        NearRecommendData = nearRecommendData;
    }

    public List<NearItemBean> getRecommendForYou() {
        return RecommendForYou;
    }

    /**
     * The only setter that calls notifyDataSetChanged, which recomputes the row count and rebinds
     * all item rows.
     */
    public void setRecommendForYou(List<NearItemBean> recommendForYou) {
        RecommendForYou = recommendForYou;
        notifyDataSetChanged();
    }

    public ArrayList<ImageItemBean> getImaList() {
        return imaList;
    }

    /**
     * Read only by initSlider in the header holder's constructor. Later changes do not reach an
     * existing slider.
     */
    public void setImaList(ArrayList<ImageItemBean> imaList) {
        this.imaList = imaList;
    }

    /**
     * 分隔线布局的holder
     */
    class DivHolder extends RecyclerView.ViewHolder {

        DivHolder(View itemView) {
            super(itemView);
            // This holder declares no injected fields, so inject only binds whatever it finds on
            // this class.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * 头布局的holder
     */
    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Filled with one slide per imaList entry by initSlider.
         */
        @InjectView(R.id.slider)
        SliderLayout slider;
        @InjectView(R.id.tv_welcome)
        TextView tvWelcome;
        @InjectView(R.id.tv_welcome2)
        TextView tvWelcome2;
        @InjectView(R.id.viewpager_guide)
        ViewPager viewpager_guide;
        @InjectView(R.id.tv_tuijian)
        TextView tvTuijian;
        @InjectView(R.id.tv_nianling)
        TextView tvNianling;
        @InjectView(R.id.tv_age_1)
        TextView tvAge1;
        @InjectView(R.id.tv_age_2)
        TextView tvAge2;
        @InjectView(R.id.tv_age_3)
        TextView tvAge3;
        @InjectView(R.id.tv_age_4)
        TextView tvAge4;
        @InjectView(R.id.tv_age_5)
        TextView tvAge5;
        @InjectView(R.id.tv_fujin)
        TextView tvFujin;
        @InjectView(R.id.tv_position)
        TextView tvPosition;
        @InjectView(R.id.tv_weinin)
        TextView tvWeinin;
        @InjectView(R.id.linear_near)
        LinearLayout linearNear;
        @InjectView(R.id.Recommend)
        LinearLayout Recommend;
        @InjectView(R.id.RecommendForYouView)
        LinearLayout RecommendForYouView;
        @InjectView(R.id.ll_dots_guide)
        LinearLayout ll_dots_guide;
        @InjectView(R.id.ll_position)
        LinearLayout llPosition;
        @InjectView(R.id.rv1_tuijian)
        RecyclerView rv1Tuijian;
        @InjectView(R.id.rv2_fujin)
        RecyclerView rv2Fujin;

        /**
         * inject must run first, because each init step below dereferences the injected fields.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            initSlider();
            initViewPager();
            initRV1_Tuijian();//推荐活动
            initRV2_Fujin();//附近活动推荐
            setNearMoreListener();//附近活动的更多点击事件
            setRecommendListener();//推荐活动的更多点击事件
            AgeClick();
            setRecommendForYouViewListener();//推荐商品更多点击事件
        }

        /**
         * 给recycleview_2设置数据
         */
        private void initRV2_Fujin() {
            // Each header holder builds its own grid adapter. Data is handed over only if
            // NearRecommendData is non-null at this moment.
            RV2_Tuijian_Adapter rv2_tuijian_adapter = new RV2_Tuijian_Adapter(activity);
            rv2Fujin.setLayoutManager(new GridLayoutManager(activity, 2));
            rv2Fujin.setAdapter(rv2_tuijian_adapter);
            if (NearRecommendData != null) {
                rv2_tuijian_adapter.setNearRecommendData(NearRecommendData);
            }
        }

        /**
         * 附近活动的更多点击事件
         */
        private void setNearMoreListener() {
            linearNear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go2More = new Intent(activity, NearActivity.class);
                    activity.startActivity(go2More);
                }
            });
        }

        /**
         * 推荐活动的更多点击事件
         */
        private void setRecommendListener() {
            Recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go2More = new Intent(activity, ActivityListingActivity.class);
                    activity.startActivity(go2More);

                }
            });
        }

        /**
         * 推荐商品中的查看更多点击事件
         */
        private void setRecommendForYouViewListener() {
            RecommendForYouView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go2More = new Intent(activity, ActivityListingActivity.class);
                    activity.startActivity(go2More);
                }
            });
        }

        /**
         * 年龄段点击事件
         */
        private void AgeClick() {
            // All five age labels share the holder itself as listener, and onClick tells them
            // apart by view id.
            tvAge1.setOnClickListener(this);
            tvAge2.setOnClickListener(this);
            tvAge3.setOnClickListener(this);
            tvAge4.setOnClickListener(this);
            tvAge5.setOnClickListener(this);
        }

        /**
         * 给recycleview_1设置适配器
         */
        private void initRV1_Tuijian() {
            // Mirrors initRV2_Fujin for the recommended grid: two columns, with data copied in
            // only if recommendData is already set.
            RV1_Tuijian_Adapter rv1_tuijian_adapter = new RV1_Tuijian_Adapter(activity);
            rv1Tuijian.setLayoutManager(new GridLayoutManager(activity, 2));
            rv1Tuijian.setAdapter(rv1_tuijian_adapter);
            if (recommendData != null) {
                rv1_tuijian_adapter.setRecommendData(recommendData);
            }
        }

        /**
         * 设置viewpager的界面数据
         */
        private void initViewPager() {
            ArrayList<View> views = new ArrayList<>();
            // The guide pager has exactly one page, built from pager_icon3.
            View pager_icon3 = View.inflate(activity, R.layout.pager_icon3, null);
            views.add(pager_icon3);
            TextView icon11 = (TextView) pager_icon3.findViewById(R.id.tv_icon_11);
            TextView icon12 = (TextView) pager_icon3.findViewById(R.id.tv_icon_12);
            TextView icon13 = (TextView) pager_icon3.findViewById(R.id.tv_icon_13);
            TextView icon14 = (TextView) pager_icon3.findViewById(R.id.tv_icon_14);
            TextView icon15 = (TextView) pager_icon3.findViewById(R.id.tv_icon_15);
            List<TextView> iconViews = new ArrayList<>();
            iconViews.add(icon11);
            iconViews.add(icon12);
            iconViews.add(icon13);
            iconViews.add(icon14);
            iconViews.add(icon15);
            // Each icon opens the listing screen with its own trimmed label as the "select" extra.
            // The label is read from the clicked view at click time, so changing an icon's text
            // changes what it selects.
            for (int i = 0; i < iconViews.size(); i++) {
                TextView temp = iconViews.get(i);
                temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView temp = (TextView) v;
                        String text = temp.getText().toString().trim();
                        Intent go2List = new Intent(activity, ActivityListingActivity.class);
                        go2List.putExtra("select", text);
                        activity.startActivity(go2List);
                    }
                });
            }
            MyGuidePagerAdapter myGuidePagerAdapter = new MyGuidePagerAdapter(views);
            viewpager_guide.setAdapter(myGuidePagerAdapter);
            //设置页面监听
            viewpager_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        /**
         * 动态创建小圆点
         */
        private void createDot() {
            // Builds one gray dot sized to its background. The right margin from
            // R.dimen.dots_distance spaces it from the next dot, and the dot is appended to
            // ll_dots_guide.
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.shape_guide_gray_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//设置小圆点的大小
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dots_distance);//设置与后面的另一个小圆点的距离
            imageView.setLayoutParams(params);
            ll_dots_guide.addView(imageView);
        }

        /**
         * 初始化图片轮播数据
         */
        private void initSlider() {
            // Nothing is added when imaList is null. Slide descriptions count from 1, so the third
            // image is labelled "3".
            if (imaList != null) {
                for (int i = 0; i < imaList.size(); i++) {
                    ImageItemBean bean = imaList.get(i);
                    String info = "" + (i + 1);
                    DefaultSliderView defaultSliderView = new DefaultSliderView(activity);

                    defaultSliderView// 初始化SliderView
                            .description(info)//轮播图描述
                            .image(bean.getPath())//图片路径
                            .setScaleType(BaseSliderView.ScaleType.Fit);
                    slider.addSlider(defaultSliderView);// 添加进slider容器
                }

                // Transformer, bottom-centre indicator and a 5000 ms interval are applied even
                // when imaList is empty.
                slider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);

                slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                // 设置小圆点的位置
                slider.setDuration(5000);//轮播时间5秒


            }
        }

        @Override
        public void onClick(View v) {
            // The array needs at least six entries, since indexes 1 to 5 are read and entry 0 is
            // never used here.
            String[] ageParams = activity.getResources().getStringArray(R.array.ageParamsArray);
            switch (v.getId()) {
                case R.id.tv_age_1:
                    Constant.ActivitysAgeParams = ageParams[1];
                    Constant.ActivitysAgeIndex = 1;
                    break;
                case R.id.tv_age_2:
                    Constant.ActivitysAgeParams = ageParams[2];
                    Constant.ActivitysAgeIndex = 2;
                    break;
                case R.id.tv_age_3:
                    Constant.ActivitysAgeParams = ageParams[3];
                    Constant.ActivitysAgeIndex = 3;
                    break;
                case R.id.tv_age_4:
                    Constant.ActivitysAgeParams = ageParams[4];
                    Constant.ActivitysAgeIndex = 4;
                    break;
                case R.id.tv_age_5:
                    Constant.ActivitysAgeParams = ageParams[5];
                    Constant.ActivitysAgeIndex = 5;
                    break;
                // A view id outside the five age labels leaves Constant unchanged, but the listing
                // screen still opens below.
                default:
                    break;
            }
            //年龄段保存在Constant中，进入ActivityListingActivity
            Intent go2List = new Intent(activity, ActivityListingActivity.class);
            activity.startActivity(go2List);
        }
    }

    /**
     * 上部分（商品部分）内容的holder
     */
    class SellerHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_seller)
        ImageView ivSeller;
        @InjectView(R.id.tv_price_seller)
        TextView tvPriceSeller;
        @InjectView(R.id.img_seller)
        RelativeLayout imgSeller;
        @InjectView(R.id.tv_title1_seller)
        TextView tvTitle1Seller;
        @InjectView(R.id.tv_title2_seller)
        TextView tvTitle2Seller;
        @InjectView(R.id.tv_tab1_seller)
        TextView tvTab1Seller;
        @InjectView(R.id.tv_tab2_seller)
        TextView tvTab2Seller;
        @InjectView(R.id.tv_total_seller)
        TextView tvTotalSeller;
        @InjectView(R.id.ItemAll)
        LinearLayout ItemAll;
        @InjectView(R.id.PriceView)
        LinearLayout PriceView;
        /**
         * Holds the adapter position given by onBindViewHolder; nothing in this class reads it.
         */
        private int position;

        SellerHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Attaches an empty click handler to the whole row. Item clicks are handled by the
            // listener that setSellerData puts on ItemAll.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
