/*
 * Renders promotion plan rows with a category name, a plan title and a selected or unselected
 * icon. The selection is read from a position-keyed map that the owning fragment updates and
 * shares by reference.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Map;

public class EditPreferntiaAdapter extends SingleTypeAdapter<EditPreferentiaItemBean> {

	private Map<Integer, Boolean> isChoose;

	public EditPreferntiaAdapter(Activity activity,Map<Integer, Boolean> isChoose) {
		super(activity, R.layout.edit_oreferntia_adapter);
		this.isChoose=isChoose;
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[]{R.id.tv_sptypeName,R.id.tv_planTitle,R.id.iv_slc};
	}

	@Override
	protected void update(int position, EditPreferentiaItemBean item) {
		if (TextUtils.isEmpty(item.getSptypeName())){
			view(0).setVisibility(View.GONE);
		}else{
			view(0).setVisibility(View.VISIBLE);
			setText(0,item.getSptypeName());
		}
		setText(1,item.getPlanTitle());
		// Every position needs an entry in isChoose, because the Boolean is unboxed directly.
		if (isChoose.get(position)){
			imageView(2).setImageResource(R.mipmap.d_xuanzhong);
		}else{
			imageView(2).setImageResource(R.mipmap.d_weixuanzhong);
		}
	}

}
