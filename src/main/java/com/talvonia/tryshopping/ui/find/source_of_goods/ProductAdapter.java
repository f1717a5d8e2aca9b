/*
 * Binds a supplier's product into a grid cell showing its image, name, formatted price and an
 * action button. The button is either disabled and grey, or enabled with the fragment's click
 * listener and the item id as its tag.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.SourceCompanyProductBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.Utils;

public class ProductAdapter extends SingleTypeAdapter<SourceCompanyProductBean> {

  private View.OnClickListener listener;

  public ProductAdapter(Activity activity, View.OnClickListener listener) {
    super(activity, R.layout.source_product_item);
    this.listener = listener;
  }

  @Override
  protected int[] getChildViewIds() {
    return new int[]{R.id.iv_headImg, R.id.tv_goodsName, R.id.tv_price, R.id.tv_toDX};
  }

  @Override
  protected void update(int position, SourceCompanyProductBean bean) {

    ImageLoaderUtils.loader(bean.getImageUrl(), imageView(0));
    textView(1).setText(bean.getItemName());
    textView(2).setText(Utils.MoneyFormat(bean.getSalePrice()));
    TextView tv = (TextView) view(3);
    // Rows are recycled, so the button's original background is stored once under its own id key.
    // It is restored when a greyed-out button is reused for an item that is not yet taken.
    if (tv.getTag(R.id.tv_toDX) == null) {
      tv.setTag(R.id.tv_toDX, new Drawable[]{tv.getBackground()});
    }
    if (bean.getIsAgency() != null && bean.getIsAgency().equals("Y")) {
      tv.setEnabled(false);
      tv.setBackgroundColor(Color.rgb(204, 204, 204));
    } else {
      tv.setEnabled(true);
      tv.setBackground(((Drawable[]) tv.getTag(R.id.tv_toDX))[0]);
      // The plain tag carries the item id that the click listener reads back.
      tv.setTag(bean.getItemId());
      tv.setOnClickListener(listener);
    }

  }
}
