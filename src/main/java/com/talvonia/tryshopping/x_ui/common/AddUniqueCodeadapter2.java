/*
 * Builds rows for unique code beans using the same row layout as AddUniqueCodeadapter1, but binds
 * only the barcode, the optional attached code, the delete icon and the more-attributes link. The
 * delete and more listeners are shared by every row and find their bean through the view tag.
 * placeType is read from string extra "0" of the launching intent.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

public class AddUniqueCodeadapter2 extends SingleTypeAdapter<Bean_Items_detail_uniqueCode>{
	
	private View.OnClickListener dellisten,morelisten;
	String placeType;
	public AddUniqueCodeadapter2(Activity activity,View.OnClickListener dellisten,View.OnClickListener morelisten) {
		super(activity, R.layout.d_listview_add_uniquecode_item);
		this.dellisten = dellisten;
		this.morelisten = morelisten;
		placeType = activity.getIntent().getStringExtra("0");
	}
	
	
	@Override
	protected int[] getChildViewIds() {
		return new int[] { 
				R.id.tv_uCode,//0--唯一码
				R.id.iv_del,//1--删除按钮
				R.id.layout_1,//2--布局
				R.id.tv_tag1,//3--字段分类1  只有值
				R.id.tv_value1,//4--字段值1
				R.id.tv_moreAttr,//5--查看更多属性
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
		// The link is hidden for every row, so its tag and listener have no visible effect here.
		textView(5).setVisibility(View.GONE);//默认隐藏
		
	}
	
}
