/*
 * Shows an app-update prompt as a transparent activity and drives the download through broadcasts.
 * initView reads the update type, message, server version code and name, and the two button labels
 * from intent extras keyed "0" to "5". Types 0 and 1 fill in the prompt, and any other type asks
 * for the download at once. The download is requested by broadcast, and myBroadcastReceiver
 * listens for failure, progress and completion. The receiver is registered in initView and
 * unregistered in onDestroy, and it shares isFailToDownload with onClick.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.operation.base.XConstants;

public class XUpdateDialogActivity_by_okhttp extends XActivity_transparent_insteadOf_Dialog_PopWindow
{
	/**
	 * 更新类型，0和1显示更新对话框，其他值直接下载
	 */
	public int updateType;
	public String message;
	public long serviceVersionCode;
	public String serviceVersionName;
	public String ok;
	public String cancel;
	private ProgressBar progress_bar;
	@Override
	public int getContentView()
	{
		return R.layout.x_layout_general_update_app_activity_instendof_dialog_by_okhttp;
	}
	@Override
	public int[] getOnClickListenerViewIds()
	{
		return new int[]{R.id.tv_warn_dialog_ok, R.id.tv_warn_dialog_cancel, R.id.tv_update_hide};
	}
	@Override
	public void initView()
	{
		// The receiver is registered before any download request is sent, including the immediate
		// one below, so failure, progress and completion broadcasts can be caught.
		registerBroadcastReceiver();
		setView();
		// A missing extra gives -1, which is neither 0 nor 1, so an intent without a type starts
		// downloading straight away.
		updateType = getIntent().getIntExtra("0", -1);
		message = getIntent().getStringExtra("1");
		serviceVersionCode = getIntent().getLongExtra("2", -1L);
		serviceVersionName = getIntent().getStringExtra("3");
		ok = getIntent().getStringExtra("4");
		cancel = getIntent().getStringExtra("5");
		Log.d("HYLTAG", "updateType="+updateType);
		if (updateType != 0 && updateType != 1 )
		{
			Log.d("HYLTAG", "start to download app;");
			downloadApp();
		}
		else
		{
			// With an empty or null message the method returns here, and the text views and
			// buttons stay as the layout and setView left them.
			if(TextUtils.isEmpty(message))return;
			Log.d("HYLTAG", "message="+message);
			setTextView(R.id.tv_message, message);
			// -1 is the default when extra "2" is absent, so the version line is shown only when
			// the caller supplied a version code.
			if(serviceVersionCode != -1l)
			{
				getTextView(R.id.tv_message2).setVisibility(View.VISIBLE);
				setTextView(R.id.tv_message2,"版本:"+serviceVersionName);
			}
			else
			{
				getTextView(R.id.tv_message2).setVisibility(View.GONE);
			}
			// A button is hidden when its label is null or empty, so a caller can offer only one
			// choice.
			if(TextUtils.isEmpty(ok) == false)
			{
				getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.VISIBLE);
				setTextView(R.id.tv_warn_dialog_ok, ok);
			}
			else
			{
				getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(cancel) == false)
			{
				getTextView(R.id.tv_warn_dialog_cancel).setVisibility(View.VISIBLE);
				setTextView(R.id.tv_warn_dialog_cancel, cancel);
			}
			else
			{
				getTextView(R.id.tv_warn_dialog_cancel).setVisibility(View.GONE);
			}
		}
	}
	private void setView()
	{
		setXTitleBar_Hide();
		setVisibility(R.id.layout_update_dialog, View.VISIBLE);
		setVisibility(R.id.layout_update_progress, View.GONE);
		setTextView(R.id.tv_update_progress_title, "正在下载:");
		setTextView(R.id.tv_update_hide, "隐藏");
	}
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// The prompt panel is swapped for the progress panel before the request goes out, so
		// progress updates land on a visible view.
		if(id == R.id.tv_warn_dialog_ok)
		{
			setVisibility(R.id.layout_update_dialog,View.GONE);
			setVisibility(R.id.layout_update_progress, View.VISIBLE);

			downloadApp();
		}
		else if(id == R.id.tv_warn_dialog_cancel)
		{
			// Cancel tells listeners the user declined this version, then closes the activity.
			api.sendBroadcastSerializable(XConstants.broadcast_action_not_update_currentVersion_app);
			finish();
		}
		else if(id == R.id.tv_update_hide)
		{
			// The same view does two jobs: after a failure the receiver relabels it to retry, and
			// here the flag and label are reset before downloading again; otherwise it just closes
			// the activity.
			if(isFailToDownload)
			{
				isFailToDownload = false;
				setTextView(R.id.tv_update_hide, "隐藏");
				downloadApp();
			}
			else
			{
				finish();
			}
		}
	}
	public void downloadApp()
	{
		// The action is the app name followed by a shared suffix, so the download request is
		// scoped to this app's name.
		api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
	}
	/**
	 * Sends the same decline broadcast as the cancel button, without finishing the activity.
	 */
	public void notUpdateCurrentVersion()
	{
		api.sendBroadcastSerializable(XConstants.broadcast_action_not_update_currentVersion_app);
	}
	/**
	 * Set by the receiver when a download fails, then read and cleared by the hide button's click
	 * branch.
	 */
	private boolean isFailToDownload;
	public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(action.equals(XConstants.broadcast_action_failed_to_download_file))
			{
				isFailToDownload = true;
				setTextView(R.id.tv_update_progress_title, "下载失败!");
				setTextView(R.id.tv_update_hide, "重新下载");
			}
			else if(action.equals(XConstants.broadcast_action_progress_of_download_file))
			{
				// Progress arrives as extra "0", defaulting to 0; for example 42 is shown as
				// "42%".
				int progress = intent.getIntExtra("0", 0);
				setTextView(R.id.tv_update_progress, progress + "%");
			}
			else if(action.equals(XConstants.broadcast_action_complete_to_download_file))
			{
				// A completed download closes the activity with no further message.
				finish();
			}
		}
	};
	public void registerBroadcastReceiver()
	{
		api.registerBroadcastReceiver(myBroadcastReceiver,XConstants.broadcast_action_failed_to_download_file,XConstants.broadcast_action_progress_of_download_file,XConstants.broadcast_action_complete_to_download_file);
	}
	public void unregisterReceiver()
	{
		api.unregisterReceiver(myBroadcastReceiver);
	}

	@Override
	public void onDestroy()
	{
		// The receiver is removed before the parent's teardown so no broadcast reaches a destroyed
		// activity.
		unregisterReceiver();
		super.onDestroy();
	}
}
