/*
 * Builds rows for the fragment's list of plain code strings, each showing the code and a delete
 * icon. The delete listener is shared by every row and finds its code through the icon's tag.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class AddUniqueCodeadapter extends SingleTypeAdapter<String>{

	private View.OnClickListener dellisten;
	public AddUniqueCodeadapter(Activity activity,View.OnClickListener dellisten) {
		super(activity, R.layout.add_uniquecode_item);
		this.dellisten = dellisten;
	}
	
	
	@Override
	protected int[] getChildViewIds() {
		return new int[] { 
				R.id.tv_uCode,
				R.id.iv_del,
		};
	}
	

	@Override
	protected void update(int position, String item) {
		
		setText(0, item);
		ImageView iv_del = imageView(1);
		// The tag is reset on each update because rows are recycled for other codes.
		iv_del.setTag(item);
		iv_del.setOnClickListener(dellisten);
	}
	
}
