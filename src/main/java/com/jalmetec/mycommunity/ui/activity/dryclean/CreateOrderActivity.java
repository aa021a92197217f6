/*
 * Screen for building a dry-clean order by picking goods from two levels of classes. initData
 * shows a spinner and asks CreateOrderGoodsClassifyModel for the top-level classes.
 * onGoodsClassifySuccess turns them into a scrolling row of radio buttons, and each selection
 * rebuilds a tab indicator and a ViewPager of GoodsFragment pages for that class's sub-classes.
 * Chosen goods arrive as EventBus events and are kept in chooseGoodsList, from which the count
 * badge and the total price are recomputed. Confirming opens GoodsOrderDetailActivity, and a
 * success result from it finishes this screen with result code 7.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.CreateOrderVPAdapter;
import com.jalmetec.mycommunity.bean.CreateOrderEventBusBean;
import com.jalmetec.mycommunity.bean.CreateOrderGoodsClassifyBean;
import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.iview.dryclean.ICreateOrderGoodsClassifyView;
import com.jalmetec.mycommunity.model.dryclean.CreateOrderGoodsClassifyModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;
import com.jalmetec.mycommunity.ui.activity.dryclean.fragment.GoodsFragment;
import com.jalmetec.mycommunity.utils.Utils;
import com.jalmetec.mycommunity.utils.Variable;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CreateOrderActivity extends BaseActivity1 implements ICreateOrderGoodsClassifyView {
    private static final String TAG = "sjc----------";
    @Bind(R.id.hsv_goodsclassify)
    HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.vp_createorder_pager)
    ViewPager mViewPager;

    /**
     * Holds the top-level classes from the model. onGoodsClassifySuccess appends to it, and
     * setIndicator indexes it by the checked button's position, so button order and list order
     * must match.
     */
    private ArrayList<CreateOrderGoodsClassifyBean> dataList;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @Bind(R.id.tv_notwodata)
    TextView tvNotwodata;
    @Bind(R.id.ll_twodata)
    LinearLayout llTwodata;
    @Bind(R.id.tv_allmoney)
    TextView tvAllmoney;
    @Bind(R.id.tv_affirmorder)
    TextView tvAffirmorder;

    @Bind(R.id.tv_noonedata)
    TextView tvNoonedata;
    @Bind(R.id.ll_onedata)
    LinearLayout llOnedata;
    @Bind(R.id.iv_oneloading)
    ImageView ivOneloading;
    @Bind(R.id.ll_oneloading)
    LinearLayout llOneloading;
    @Bind(R.id.tv_createorder_goodsnum)
    TextView tv_goodsnum;

    /**
     * Holds the selected goods, one entry per unit. Adding the same item again appends another
     * reference, so size() is the count shown and each entry's price is summed once.
     */
    private ArrayList<CreateorderGoodsBean> chooseGoodsList;
    private DryCleanListBean dryCleanListBean;

    public static final int GOODSORDERDETAIL_REQUESTCODE = 0;
    public static final int GOODSORDERDETAIL_RESULTCODE = 1;
    /**
     * Result code this activity returns after a successful order, passed upward when the detail
     * screen returns GOODSORDERDETAIL_RESULTCODE.
     */
    public static final int CREATEORDER_RESULTCODE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_order);

        ButterKnife.bind(this);
        setTitle(getString(R.string.dryclean_createorder));

        dryCleanListBean = (DryCleanListBean) getIntent().getSerializableExtra("dryCleanListBean");


        // Registration is undone in onDestroy. Without it the two @Subscribe methods never run and
        // the selection stays empty.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        chooseGoodsList = new ArrayList<>();//选中物品的集合
        dataList = new ArrayList<>();
        // The spinner is shown before the request so that any of the three model callbacks can
        // hide it with closeOneLoading.
        showOneLoading();
        new CreateOrderGoodsClassifyModel(this).requestData();
    }

    //商品分类单选按钮
    private void setGoodsClassifyData() {
        View view = LayoutInflater.from(this).inflate(R.layout.radiogroup_view, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        // Creates one button per top-level class, added in list order so that a button's child
        // index equals its dataList index.
        for (int i = 0; i < dataList.size(); i++) {
            CreateOrderGoodsClassifyBean createOrderGoodsClassifyBean = dataList.get(i);
            String image = createOrderGoodsClassifyBean.getImage();
            RadioButton rb = new RadioButton(this);
            rb.setText(createOrderGoodsClassifyBean.getClassifyName());
            rb.setTextSize(14);
            rb.setGravity(Gravity.CENTER);
            rb.setMaxLines(1);
            setImage(image, rb);
            radioGroup.addView(rb);

            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) rb.getLayoutParams();
            // Up to four classes share the width equally, while more than four get a quarter each
            // and overflow into the scroll view. With Variable.WIDTH at 1080, six classes give 270
            // by 180 buttons and three give 360 by 216.
            if (dataList.size() > 4) {
                lp.width = Variable.WIDTH / 4;
                lp.height = Variable.WIDTH / 6;
            } else {
                lp.width = Variable.WIDTH / dataList.size();
                lp.height = Variable.WIDTH / 5;
            }
            rb.setLayoutParams(lp);

            rb.setBackgroundResource(R.drawable.radiobutton_bg_selector);
            // A transparent button drawable hides the radio circle, leaving the selector
            // background to mark the checked class.
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setTextColor(getResources().getColorStateList(R.color.createorder_check_text_color));
        }

        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // The first class is checked before the listener is attached, so its pages are built by
        // this direct setIndicator(0) call rather than by onCheckedChanged.
        setIndicator(0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found by its generated id and then turned into a list
                // position through its child index.
                RadioButton rb = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                int position = group.indexOfChild(rb);

                //把它移动到中间.计算出当前分类的左右距离并滑动
                int left = rb.getLeft();
                // Scrolling to the button's left edge minus a quarter of Variable.WIDTH places it
                // about a quarter width from the visible start. With WIDTH 1080 and left 810, the
                // row scrolls to 540.
                mHorizontalScrollView.smoothScrollTo(left - Variable.WIDTH / 4, 0);

                setIndicator(position);
            }
        });
        mHorizontalScrollView.addView(radioGroup);
    }

    //设置分类radioButton图片
    private void setImage(final String image, final RadioButton rb) {
        // With no image name, the default drawable is set at once on the calling thread. Otherwise
        // loading runs on a new thread, because Glide's get() blocks until the bitmap is ready.
        if (TextUtils.isEmpty(image)) {
            Drawable left = getResources().getDrawable(R.drawable.ic_gx_chuanglian);
            // Bounds from 0,10 to 60,60 give a 60 by 50 area in the top slot above the text, and
            // the negative padding pulls the text up toward it.
            left.setBounds(0, 10, 60, 60);
            rb.setCompoundDrawables(null, left, null, null);
            rb.setCompoundDrawablePadding(-5);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // into(60, 60) asks for a 60 by 60 bitmap and blocks this worker thread
                        // until the image loads or the call throws.
                        Bitmap bitmap = Glide.with(CreateOrderActivity.this).
                                load("http://203.0.113.16:8888/" + image)
                                .asBitmap()
                                .into(60, 60)
                                .get();
                        Drawable left;
                        if (bitmap == null) {
                            left = getResources().getDrawable(R.drawable.ic_gx_chuanglian);
                        } else {
                            left = new BitmapDrawable(bitmap);
                        }
                        left.setBounds(0, 10, 60, 60);
                        final Drawable finalLeft = left;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rb.setCompoundDrawables(null, finalLeft, null, null);
                                rb.setCompoundDrawablePadding(-5);
                            }
                        });

                    } catch (Exception e) {
                        // Any load failure falls back to the same default drawable used for an
                        // empty image name, so every button ends up with an icon.
                        final Drawable left = getResources().getDrawable(R.drawable.ic_gx_chuanglian);
                        left.setBounds(0, 10, 60, 60);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rb.setCompoundDrawables(null, left, null, null);
                                rb.setCompoundDrawablePadding(-5);
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    //两级指示器
    private void setIndicator(int position) {

        // Rebuilds the second level for the top-level class at position: a new navigator over its
        // sub-class list and a new pager adapter with one GoodsFragment per sub-class.
        final List<CreateOrderGoodsClassifyBean.DryCleanseClassifyListBean> dryCleanseClassifyList
                = dataList.get(position).getDryCleanseClassifyList();
        // An empty sub-class list shows the no-data text and returns before the navigator or the
        // pager is touched.
        if (dryCleanseClassifyList.size() == 0) {
            noTwoData();
            return;
        }
        tvNotwodata.setVisibility(View.GONE);
        llTwodata.setVisibility(View.VISIBLE);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dryCleanseClassifyList == null ? 0 : dryCleanseClassifyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(dryCleanseClassifyList.get(index).getClassifyName());
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below keeps
                        // the indicator in step with page changes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.Mygreen));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(magicIndicator, mViewPager);


        List<GoodsFragment> fragmentList = new ArrayList<>();
        List<String> tabTextList = new ArrayList<>();

        for (int i = 0; i < dryCleanseClassifyList.size(); i++) {
            CreateOrderGoodsClassifyBean.DryCleanseClassifyListBean dryCleanseClassifyListBean = dryCleanseClassifyList.get(i);
            // Each fragment is keyed by its sub-class id, and tab titles are collected in the same
            // order, so tab i labels page i.
            fragmentList.add(GoodsFragment.newInstance(dryCleanseClassifyListBean.getClassifyId()));
            tabTextList.add(dryCleanseClassifyListBean.getClassifyName());
        }
        FragmentManager fm = getSupportFragmentManager();
        CreateOrderVPAdapter adapter = new CreateOrderVPAdapter(fm, fragmentList, tabTextList);

        // Old child views are removed before the new adapter is set, so pages from the previously
        // selected class are not left in the pager.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(adapter);
    }


    @Override
    public void onGoodsClassifySuccess(ArrayList<CreateOrderGoodsClassifyBean> dataList) {
        closeOneLoading();
        // The received list is appended to the field rather than replacing it, and the radio
        // buttons are built from the combined list.
        this.dataList.addAll(dataList);
        setGoodsClassifyData();
    }

    @Override
    public void onGoodsClassifyError(String result) {
        closeOneLoading();
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noData() {
        // closeOneLoading runs first because it makes the content visible; noOneData then hides
        // the content again and shows the no-data text.
        closeOneLoading();
        noOneData();
    }


    public void noOneData() {
        if (tvNoonedata != null && llOnedata != null) {
            tvNoonedata.setVisibility(View.VISIBLE);
            llOnedata.setVisibility(View.GONE);
        }
    }

    public void noTwoData() {
        if (tvNotwodata != null && llTwodata != null) {
            tvNotwodata.setVisibility(View.VISIBLE);
            llTwodata.setVisibility(View.GONE);
        }
    }

    //显示一级分类的loading
    public void showOneLoading() {
        // Rotates the image two full turns, 720 degrees about its centre, every 1500 ms, and
        // repeats without end until closeOneLoading clears the animation.
        RotateAnimation animation = new RotateAnimation(0, 360 * 2,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        ivOneloading.setAnimation(animation);
        ivOneloading.setVisibility(View.VISIBLE);
        llOneloading.setVisibility(View.VISIBLE);

        tvNoonedata.setVisibility(View.GONE);
        llOnedata.setVisibility(View.GONE);
    }

    //关闭loading
    public void closeOneLoading() {
        // Unlike showOneLoading, this checks the views for null, so it does nothing once the bound
        // fields are cleared.
        if (ivOneloading != null && llOnedata != null && tvNoonedata != null && llOneloading != null) {
            ivOneloading.clearAnimation();
            llOneloading.setVisibility(View.GONE);

            tvNoonedata.setVisibility(View.GONE);
            llOnedata.setVisibility(View.VISIBLE);
        }
    }

    //确认下单
    @OnClick(R.id.tv_affirmorder)
    public void onClick() {
        // An empty selection stops here with a toast, so the detail screen is only opened with a
        // non-empty list.
        if (chooseGoodsList.size() == 0) {
            Toast.makeText(this, "请先选择商品!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, GoodsOrderDetailActivity.class);
        intent.putExtra("isCreateOrder", true);
        intent.putExtra("dryCleanListBean", dryCleanListBean);
        intent.putParcelableArrayListExtra("chooseGoodsList", chooseGoodsList);
        startActivityForResult(intent, GOODSORDERDETAIL_REQUESTCODE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChooseGoodsEvent(CreateorderGoodsBean goodsBean) {
        // Each event adds one unit, and the badge and total are then recomputed from the whole
        // list.
        chooseGoodsList.add(goodsBean);
        setNumAndMoney();
    }


    private void setNumAndMoney() {
        int num = chooseGoodsList.size();
        if (num != 0) {
            tv_goodsnum.setVisibility(View.VISIBLE);
            tv_goodsnum.setText(String.valueOf(num));
        } else {
            tv_goodsnum.setVisibility(View.GONE);
        }

        // The pattern gives two decimals and at least one integer digit. Prices 12.5 and 3 give a
        // total of 15.5, shown as ¥ 15.50, and an empty list shows ¥ 0.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        double money = 0.0;
        for (int i = 0; i < num; i++) {
            String marketPrice = chooseGoodsList.get(i).getMarketPrice();
            // A price that is not a number empties the whole selection and shows the empty
            // selection's count and total.
            if (Utils.isDouble(marketPrice)) {
                money += Double.parseDouble(marketPrice);
            } else {
                Toast.makeText(this, "数据错误!", Toast.LENGTH_SHORT).show();
                chooseGoodsList.clear();
                setNumAndMoney();
                return;
            }
        }
        String moneyStr = "¥ " + df.format(money);
        tvAllmoney.setText(moneyStr);
    }

    //点击+-
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCreateOrderEvent(CreateOrderEventBusBean bean) {
        // Iterating over a copy lets the DELETE branch remove items from chooseGoodsList while the
        // loop still walks the original entries.
        ArrayList<CreateorderGoodsBean> tempList = new ArrayList<>();
        tempList.addAll(chooseGoodsList);
        for (int i = 0; i < tempList.size(); i++) {
            CreateorderGoodsBean chooseGoods = tempList.get(i);
            String goodsId = chooseGoods.getId();
            if (TextUtils.equals(bean.getId(), goodsId)) {
                CreateOrderEventBusBean.TYPE type = bean.getType();
                // DELETE removes every unit of the matching item, because the loop meets each copy
                // in turn. ADD appends one more copy of the first match and SUBTRACT removes one,
                // and both end the method at once. With [A, A, B], SUBTRACT on A leaves [A, B] and
                // DELETE on A leaves [B].
                switch (type) {//点击+-之后对该条数据进行相应处理
                    case DELETE:
                        chooseGoodsList.remove(chooseGoods);
                        break;
                    case ADD:
                        chooseGoodsList.add(chooseGoods);
                        setNumAndMoney();
                        return;
                    case SUBTRACT:
                        chooseGoodsList.remove(chooseGoods);
                        setNumAndMoney();
                        return;
                }
            }
        }
        // Reached after DELETE or when no chosen item has the event's id; in the second case the
        // figures are refreshed unchanged.
        setNumAndMoney();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in onCreate, so the bus stops delivering events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's success code is passed upward. Any other result, including a
        // back press, keeps this screen and its selection.
        if (resultCode == GOODSORDERDETAIL_RESULTCODE) {//下单成功
            setResult(CREATEORDER_RESULTCODE, new Intent());
            finish();
        }
    }
}
