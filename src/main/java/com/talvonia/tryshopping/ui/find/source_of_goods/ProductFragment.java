/*
 * Lists one supplier's products in a grid and lets the user add an item with the row button or
 * open its detail page. The supplier id comes from the arguments under "id". Each load replaces
 * the list data and then resizes the grid to fit every row, since its height is set by hand. The
 * list reloads after the add request succeeds and after the detail screen returns RESULT_OK, so
 * the button state follows the server.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.SourceCompanyProductBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.SourceCompanyProductRequest;
import com.talvonia.tryshopping.entity.request.service.SourceProductToDXRequest;
import com.talvonia.tryshopping.entity.response.service.SourceCompanyProductResponse;
import com.talvonia.tryshopping.entity.response.service.SourceProductToDXResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ToastCustom;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ProductFragment extends ItemListFragment<SourceCompanyProductBean, GridView> {

  public static ProductFragment newInstance(String id) {
    Bundle args = new Bundle();
    args.putString("id", id);
    ProductFragment fragment = new ProductFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private String supplyId;
  /**
   * Request code for the detail screen; any result code other than RESULT_OK leaves the list as it
   * is.
   */
  private final int DETAIL = 1000;

  @Override
  protected int getContentView() {
    return R.layout.demo_manage;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Read before the first request, since the request is built from this id; with no arguments it
    // stays null.
    if (getArguments() != null) {
      supplyId = getArguments().getString("id");
    }
    new CompanyProductTask().send();
  }

  @Override
  protected SingleTypeAdapter<SourceCompanyProductBean> createAdapter(List<SourceCompanyProductBean> items) {
    return new ProductAdapter(activity, listener);
  }

  @Override
  public void onListItemClick(int position, SourceCompanyProductBean bean) {
    startActivityForResult(SourceProductActivity.createIntent(activity, bean.getItemId()), DETAIL);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      new CompanyProductTask().send();
    }
  }

  private class CompanyProductTask extends AsyncHttpTask<SourceCompanyProductResponse> {

    @Override
    protected BaseRequest getRequest() {
      return new SourceCompanyProductRequest(supplyId);
    }

    @Override
    public void onNormal(SourceCompanyProductResponse response) {
      if (isFinishing()) return;
      setData(response.getDataLine());
      // Called after setData so that the height uses the new list.
      height();
    }

    @Override
    protected Activity onBindActivity() {
      return activity;
    }
  }

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The tag is the item id that ProductAdapter puts on enabled buttons only.
      new SourceProductTask((String) v.getTag()).send();
    }
  };

  public void height() {
    int i = 0;
    if (list != null) {
      // Two columns per row, rounded up: 5 items give 5 / 2 = 2 rows plus 1 for the remainder, so
      // the height is 3 × 250 dp. A null list gives height 0.
      i = list.size() / 2;
      if (list.size() % 2 > 0) {
        i++;
      }
    }
    getListView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(250) * i));
  }

  private class SourceProductTask extends AsyncHttpTask<SourceProductToDXResponse> {

    private String itemId;

    public SourceProductTask(String itemId) {
      super();
      this.itemId = itemId;
    }

    @Override
    protected BaseRequest getRequest() {
      return new SourceProductToDXRequest(itemId);
    }

    @Override
    public void onStart() {
      // The loading indicator brackets the add request, and onFinish closes it.
      showLoading();
    }

    @Override
    public void onFinish() {
      dismissLoading();
    }

    @Override
    public void onNormal(SourceProductToDXResponse response) {
      super.onNormal(response);
      if (isFinishing()) return;
      // Reloads so the added item's button turns grey and disabled.
      new CompanyProductTask().send();
      ToastCustom.customToast("成功加入代销");
    }

    @Override
    protected Activity onBindActivity() {
      return activity;
    }
  }

  @Override
  public void configListView(GridView listView) {
    super.configListView(listView);
    // Adds 8 dp of padding on each side and none at the top or bottom.
    int in = DisplayUtil.dip2px(8);
    listView.setPadding(in, 0, in, 0);
  }
}
