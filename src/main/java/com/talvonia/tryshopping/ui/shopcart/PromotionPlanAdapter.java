/*
 * Renders promotion suits. Each row shows the plan name, title, selected icon, suit price and
 * promotion price, plus one nested product row inflated for each item in the suit. The selection
 * is read from a position-keyed map supplied by the caller. Taps are passed out through
 * chooseListener: the promotion block reports the suit and its position, and a product's spec
 * reports the suit and that product. The adapter holds no selection logic of its own.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartSuitsItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.SuitProductItems;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.widgets.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class PromotionPlanAdapter extends SingleTypeAdapter<ShopCartSuitsItemBean> {

	private FragmentManager fragmentManager;
	/**
	 * Replaced in the constructor by the caller's map, so both sides see the same selection; each
	 * position needs an entry because update unboxes it.
	 */
	public Map<Integer,Boolean> isChoose = new HashMap<>();
	public PromotionPlanAdapter(Activity activity,FragmentManager fragmentManager,Map<Integer,Boolean> isChoose,chooseListener chooseListener) {
		super(activity, R.layout.promotion_plan_adapter);
		this.fragmentManager=fragmentManager;
		this.context=activity;
		this.isChoose=isChoose;
		this.chooseListener=chooseListener;

	}

	private Context context;

	@Override
	protected int[] getChildViewIds() {
		return new int[]{
				R.id.tv_sptypeName,R.id.tv_planTitle,R.id.iv_choose
				,R.id.fl_content,R.id.ll_promotion,R.id.tv_suitprice,R.id.tv_promotionPrice
		};
	}

	@Override
	protected void update(int position, final ShopCartSuitsItemBean item) {
		setText(0,item.getSptypeName());
		setText(1,item.getPlanTitle());
		if (isChoose.get(position)){
			imageView(2).setImageResource(R.mipmap.d_xuanzhong);
		}else{
			imageView(2).setImageResource(R.mipmap.d_weixuanzhong);
		}
		// The suit price gets a ¥ prefix, while the promotion price is shown formatted with no
		// prefix.
		setText(5, String.format("￥%s", Utils.MoneyFormat(item.getSuitPrice())));
		setText(6,Utils.MoneyFormat(item.getPromotionPrice()));
		linearLayout(4).setOnClickListener(v -> chooseListener.choose(item, position));
		// Emptying the container first stops a row that is bound again from keeping the previous
		// suit's products.
		linearLayout(3).removeAllViews();
		for (int i = 0; i < item.getItems().size(); i++) {
			SuitProductItems suitsItemBean = item.getItems().get(i);
			LinearLayout second_adapter = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.promotion_plan_second_adapter, null);
			RoundImageView iv_headImg = (RoundImageView) second_adapter.findViewById(R.id.iv_headImg);
			TextView tv_name = (TextView) second_adapter.findViewById(R.id.tv_name);
			TextView tv_spec = (TextView) second_adapter.findViewById(R.id.tv_spec);
			TextView tv_price = (TextView) second_adapter.findViewById(R.id.tv_price);
			TextView tv_quantity = (TextView) second_adapter.findViewById(R.id.tv_quantity);
			View line = second_adapter.findViewById(R.id.line);
			// The divider is hidden only under the last product.
			if (i==item.getItems().size()-1){
				line.setVisibility(View.GONE);
			}
			if (StringUtil.isNotEmpty(suitsItemBean.getImageUrl()))
				ImageLoaderUtils.loaderAvatar(suitsItemBean.getImageUrl(),iv_headImg);
			tv_name.setText(suitsItemBean.getItemName());
			if (StringUtil.isNotEmpty(suitsItemBean.getSpecName())){
				tv_spec.setText(suitsItemBean.getSpecName());
			}else{
				// Each product row is freshly inflated, so a hidden spec view needs no reset for
				// later rows.
				tv_spec.setVisibility(View.GONE);
			}
			// The spec listener is set even when the spec view is hidden.
			tv_spec.setOnClickListener(v -> chooseListener.toChooseSpec(item,suitsItemBean));
			tv_price.setText(Utils.MoneyFormat(suitsItemBean.getDealPrice()));
			tv_quantity.setText(String.valueOf(suitsItemBean.getQuantity()));
			linearLayout(3).addView(second_adapter);
		}
	}

	private chooseListener chooseListener;

	public interface chooseListener{
		void choose(ShopCartSuitsItemBean planBean,int position);
		void toChooseSpec(ShopCartSuitsItemBean planBean,SuitProductItems suitProductItems);
	}
}
