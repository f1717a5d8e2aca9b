/*
 * Base screen for subclasses. onCreate inflates the layout id from getContentView, binds views,
 * tints the status bar and then runs init. init wires the toolbar or custom bar and calls the
 * hooks initView, intentToExtra, initListener and initSend in that order. One ProgressDialog is
 * created lazily, reused by the loading methods and cancelled on destroy. The result helpers set
 * RESULT_OK, optionally put an extra under the key "item", and finish; finish then notifies any
 * registered listeners. Titles set on the activity are forwarded to the toolbar fragment when it
 * implements ConfigTitle.
 */
package com.talvonia.tryshopping.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.pub.TitleFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.utils.L;

import java.io.Serializable;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IProgressDialog {

    protected Activity activity;
    protected FragmentManager fragmentManager;
    protected Toolbar toolbar;
    /**
     * Fragment placed in R.id.custom_view. It is only set when a toolbar was found, so setTitle
     * forwards titles to it only in that case.
     */
    private BaseFragment customView;
    public ImageView imgReturn;
    public TryShopping_API apii=App.apii;
    public Android_API api;
    public Bluetooth_Socket_API bluetooth_Socket_api= App.bluetooth_Socket_api;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.sdk("-------------- "+this.getClass().getName() + " onCreate() --------------");
        // A layout id of 0 skips setContentView and ButterKnife binding, so the later findViewById
        // lookups in init find no toolbar or custom bar.
        int contentView=getContentView();
        // api is fetched before init so that hooks run by init, such as toast, can already use it.
        api=Android_API.getInstance(this);
        if(contentView!=0){
            setContentView(contentView);
            ButterKnife.bind(this);
        }
        api.setTopStatusBarBackgroundColor(this,"#ffffff");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    private void init() {

        // activity and fragmentManager must be set before configActionBar, because the default
        // getToolBarCustomView reads activity.getTitle() and the title fragment is committed
        // through fragmentManager.
        activity = this;
        fragmentManager = getSupportFragmentManager();
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(activity, R.style.TitleText);
            setSupportActionBar(toolbar);
            configActionBar();
        }

        // A layout with the custom bar must also contain R.id.iv_return, otherwise imgReturn is
        // null when its click listener is set.
        if (findViewById(R.id.custom_bar) != null) {
            imgReturn = (ImageView) findViewById(R.id.iv_return);
            imgReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Every hook after initView is skipped once the activity is finishing, so a hook that
        // calls finish stops the later ones. An exception thrown by any hook is only logged, and
        // the hooks after it in this sequence do not run.
        try {
            initView();
            Bundle extras = getIntent().getExtras();
            if (!isFinishing() && extras != null) {
                intentToExtra(extras);
            }
            if (!isFinishing()) initListener();
            if (!isFinishing()) initSend();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void configActionBar() {
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar. A navigation icon id of 0 leaves the toolbar with no back icon and no click
        // handler.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        int navIcon = getNavigationIcon();
        if (navIcon != 0) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            toolbar.setNavigationIcon(navIcon);
        }

        customView = getToolBarCustomView();
        if (customView != null) {
            // commitAllowingStateLoss lets the commit go through even after state was saved, at
            // the cost of the transaction possibly not being restored.
            fragmentManager.beginTransaction().replace(R.id.custom_view, customView).commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.loading_info));
    }

    /**
     * Uses the same create-once, reuse-afterwards rule as showLoading(String), but with a fixed
     * message and a cancelability chosen by the caller.
     */
    public void showLoad( boolean cancelable) {

        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "Loading...", true, cancelable);
        } else {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.show();
    }

    public void showLoad(String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, msg, true, cancelable);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.show();
    }

    @Override
    public void showLoading(String msg) {

        // The dialog is created once with ProgressDialog.show and reused afterwards. A later call
        // only updates its message, makes it cancelable again and shows it.
        if (progressDialog == null) {
            progressDialog =  ProgressDialog.show(this, null, msg, true, true);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        // cancel also fires any cancel listener. The dialog object is kept so that later loading
        // calls reuse it.
        if(progressDialog!=null ) progressDialog.cancel();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (customView instanceof ConfigTitle)
            ((ConfigTitle) customView).setTitle(title);
    }

    /**
     * Each result helper ends here, returning RESULT_OK with the given intent. The overloads below
     * put their argument under the extra key "item".
     */
    public void OkFinish(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void OkFinish() {
        OkFinish(new Intent());
    }

    public void OkFinish(String path) {
        Intent intent = new Intent().putExtra("item", path);
        OkFinish(intent);
    }


    public void OkFinish(Parcelable extra) {
        OkFinish(new Intent().putExtra("item", extra));
    }


    public void OkFinish(Serializable extra) {
        OkFinish(new Intent().putExtra("item", extra));
    }

    @Override
    public void finish() {
        // Listeners run after super.finish, in the order they were added, and they run again on
        // every further call to finish.
        super.finish();
        if (CollectionUtil.isNotEmpty(finishListeners)) {
            for (OnFinishListener onFinishListener : finishListeners) {
                onFinishListener.onFinish();
            }
        }
    }

    /**
     * The default toolbar content is a TitleFragment seeded with the current activity title.
     * Returning null leaves R.id.custom_view empty and disables title forwarding.
     */
    protected BaseFragment getToolBarCustomView() {
        TitleFragment fragment = TitleFragment.newInstance();
        fragment.setTitle(activity.getTitle());
        return fragment;
    }

    /**
     * Return 0 to hide the navigation icon.
     */
    protected int getNavigationIcon() {
        return R.mipmap.black;
    }

    protected void intentToExtra(Bundle extras) {
    }

    protected void initSend() {
    }

    protected void initListener() {
    }

    protected void initView() {
    }

    /**
     * Layout resource to inflate. 0 means the base class sets no layout.
     */
    protected abstract int getContentView();

    //------------- finish listener
    private List<OnFinishListener> finishListeners;

    /**
     * The list is created on first use. A listener added twice is called twice on each finish.
     */
    public void addOnFinishListener(OnFinishListener li) {
        if (finishListeners == null)
            finishListeners = Lists.newLinkedList();

        finishListeners.add(li);
    }

    public interface OnFinishListener {
        void onFinish();
    }

  public String tvStringWrapper(TextView tv){
    return tv.getText().toString();
  }
  /**
   * A value that is not a String fails the cast and clears the view instead. For example, an
   * Integer 5 shows empty text rather than "5".
   */
  protected void setText(Object value, TextView tv) {
    try {
      tv.setText((String) value);
    }catch (Exception e){
      tv.setText("");
    }
  }

  public void toast(String msg){
    api.toastxAlignCenter(msg);
  }


}
