/*
 * Binds a source listing into a list row: its image, title, intro, publish date and one small
 * label view per tag, added to a grid layout inside the row. Text fields are set by child index,
 * matching the order in getChildViewIds.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.SourceProductBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class SourceAdapter extends SingleTypeAdapter<SourceProductBean> {

  private Activity activity;
  private FragmentManager fragmentManager;

  public SourceAdapter(Activity activity, FragmentManager fragmentManager) {
    super(activity, R.layout.service_common_item_2);
    this.activity = activity;
    this.fragmentManager = fragmentManager;
  }

  @Override
  protected int[] getChildViewIds() {
    return new int[]{R.id.iv_headImg, R.id.tv_itemName, R.id.tv_intro, R.id.gl_gridLayout, R.id.content, R.id.tv_time};
  }

  @Override
  protected void update(int position, SourceProductBean item) {

    ImageLoaderUtils.loader(item.getImageUrl(), imageView(0));
    setText(1, item.getTitle());
    setText(2, item.getIntro());

    GridLayout layout = (GridLayout) view(3);
    // Rows are recycled, so labels from the previous item are removed before this item's tags are
    // added.
    layout.removeAllViews();
    // The tag list must not be null; an empty one leaves the grid empty.
    for (Labels vo : item.getTagList()) {
      LinearLayout llParent = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.service_label_item, null);
      TextView childTV = (TextView) llParent.findViewById(R.id.tv_labelname);
      LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      // Each label gets 8 dp on its right to space it from the next, with 4 dp of horizontal and 2
      // dp of vertical padding inside.
      parmas.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
      childTV.setPadding(DisplayUtil.dip2px(4), DisplayUtil.dip2px(2), DisplayUtil.dip2px(4), DisplayUtil.dip2px(2));
      childTV.setLayoutParams(parmas);
      childTV.setText(vo.getContent());
      layout.addView(llParent);
    }
    // Index 5 is the time view; index 4, the content view, is looked up but not set here.
    setText(5, DateTimeUtil.getYYYYMMDD(item.getPubTime()));
  }
}
