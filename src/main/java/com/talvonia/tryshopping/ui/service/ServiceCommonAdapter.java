/*
 * Binds each ServiceCommonBean into one service list row: header image, title, intro, a grid of
 * tag labels and, for some service types, a distance line. The type given to the constructor is
 * fixed for the adapter's lifetime and chooses how the location text is filled. The base
 * SingleTypeAdapter resolves the child views from getChildViewIds, and update reaches them by
 * their index in that array.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.ServiceCommonBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

public class ServiceCommonAdapter extends SingleTypeAdapter<ServiceCommonBean> {
	private Activity activity;
	private FragmentManager fragmentManager;
	private String type;

	/**
	 * The Activity supplies the LayoutInflater used to build each label view in update.
	 */
	public ServiceCommonAdapter(Activity context, FragmentManager fragmentManager,String type) {
		super(context, R.layout.service_common_item);
		this.activity = context;
		this.fragmentManager = fragmentManager;
		this.type = type;
	}

	@Override
	protected int[] getChildViewIds() {
		// Order matters: update reads these by position, so index 0 is the header image, 1 the
		// title, 2 the intro, 3 the label grid and 5 the location text.
		return new int[]{
				R.id.iv_headImg,
				R.id.tv_itemName,
				R.id.tv_intro,
				R.id.gl_gridLayout,
				R.id.content,
				R.id.tv_location
		};

	}

	@Override
	protected void update(int position, ServiceCommonBean item) {
		ImageLoaderUtils.loader(item.getImageUrl(), (ImageView)view(0));
		setText(1,item.getTitle());

		setText(2,item.getIntro());

		// Rows are reused, so the grid is emptied first; otherwise labels from an earlier item
		// would pile up beside the new ones.
		GridLayout gl = (GridLayout)view(3);
		gl.removeAllViews();
		// One inflated label view per tag, appended to the grid in list order.
		for(Labels lb:item.getTagList()){
			LayoutInflater mInflater = activity.getLayoutInflater();
			// Inflating with a null parent leaves the layout params unset, so the text view's
			// params are set by hand below.
			LinearLayout addLayout = (LinearLayout) mInflater.inflate(R.layout.service_label_item, null);

			TextView tv = (TextView) addLayout.findViewById(R.id.tv_labelname);
			// The 8dp right margin spaces the labels apart.
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			pp.setMargins(0, 0, DisplayUtil.dip2px(8.0f), 0);
			// Padding is 4dp left and right and 2dp top and bottom, converted to pixels for the
			// device density.
			tv.setPadding(DisplayUtil.dip2px(4.0f), DisplayUtil.dip2px(2.0f), DisplayUtil.dip2px(4.0f), DisplayUtil.dip2px(2.0f));
			tv.setLayoutParams(pp);
			tv.setText(lb.getContent());

			gl.addView(addLayout);
		}

		// The distance text is set only for the "food" and "handy" types, with the number shown in
		// #666666 and followed by "km", so a distance of 1.2 appears as 1.2km. An empty type
		// clears the text, and any other non-empty type leaves view 5 as it is.
		if(StringUtil.isNotEmpty(type)){
			if(type.equals("food")||type.equals("handy")){
				setText(5,Html.fromHtml("距您<font color='#666666'>" + item.getDistance() + "</font>km"));
			}
		}else {
			setText(5,"");
		}
	}
}
