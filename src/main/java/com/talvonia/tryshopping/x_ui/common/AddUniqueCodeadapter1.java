/*
 * Builds rows for unique code beans, each showing the barcode, an optional attached code, a
 * remark, an optional card face value and price, a delete icon and a "more attributes" link. The
 * three listeners passed in are shared by every row, and each finds its bean through the tag set
 * on the clicked view. placeType is read once at construction and decides whether the
 * more-attributes link is visible.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class AddUniqueCodeadapter1 extends SingleTypeAdapter<Bean_Items_detail_uniqueCode>{
	
	private View.OnClickListener dellisten,morelisten,remarklisten;
	String placeType;
	public AddUniqueCodeadapter1(Activity activity,View.OnClickListener dellisten,View.OnClickListener morelisten,View.OnClickListener remarklisten) {
		super(activity, R.layout.d_listview_add_uniquecode_item);
		this.dellisten = dellisten;
		this.morelisten = morelisten;
		this.remarklisten = remarklisten;
		// The launching intent must carry a Bundle extra named "bundle" holding "placeType".
		Bundle bundle = activity.getIntent().getBundleExtra("bundle");
		placeType = bundle.getString("placeType");
	}
	
	
	@Override
	protected int[] getChildViewIds() {
		// The positions in this array are the indexes that setText, view and textView use in
		// update.
		return new int[] { 
				R.id.tv_uCode,//0--唯一码
				R.id.iv_del,//1--删除按钮
				R.id.layout_1,//2--布局
				R.id.tv_tag1,//3--字段分类1  只有值
				R.id.tv_value1,//4--字段值1
				R.id.tv_moreAttr,//5--查看更多属性
                R.id.layout_remark,//6--布局
                R.id.tv_remark,//7--备注
                R.id.layout_2,//8--布局
                R.id.tv_denomination,//9--面值
                R.id.tv_salesAdvice,//10--售价

		};
	}
	

	@Override
	protected void update(int position, Bean_Items_detail_uniqueCode item) {
		setText(0, item.barcode);
		//设置关联码1
		if(!TextUtils.isEmpty(item.attachBarcode)){
			view(2).setVisibility(View.VISIBLE);
			setText(4, item.attachBarcode);
		}else{
			view(2).setVisibility(View.GONE);
		}

		ImageView iv_del = imageView(1);
		iv_del.setTag(item);
		iv_del.setOnClickListener(dellisten);
		textView(5).setTag(item);
		textView(5).setOnClickListener(morelisten);
		// The more-attributes link is shown only for the two listed placeType values and hidden
		// for all others, including null.
		if(!"TAG_Add_New_XiaDan_XiaoShou".equals(placeType)&&!"XTiHuoPeiSong".equals(placeType)){
			// 隐藏查看更多属性
			L.sdk("-------隐藏placeType=" + placeType);
			textView(5).setVisibility(View.GONE);
		}else{
            L.sdk("-------show,placeType=" + placeType);
            textView(5).setVisibility(View.VISIBLE);
        }

		//备注
		view(6).setVisibility(View.VISIBLE);
        view(7).setOnClickListener(remarklisten);
		textView(7).setTag(item);
		setText(7, item.remark);

		//次卡面值
		if(item.mentityCardsResult!=null){
			view(8).setVisibility(View.VISIBLE);
			setText(9,"￥"+ XNumberUtils.formatDoubleX(item.mentityCardsResult.denomination));
			setText(10,"￥"+ XNumberUtils.formatDoubleX(item.mentityCardsResult.salesAdvice));
		}else{
			view(8).setVisibility(View.GONE);
		}

	}
	
}
