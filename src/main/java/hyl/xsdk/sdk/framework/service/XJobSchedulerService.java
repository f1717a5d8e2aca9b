/*
 * Base JobService that runs each started job on a HandlerThread owned by the service. onCreate
 * builds the thread and handler before calling the subclass init. onStartJob optionally checks the
 * network through api, then posts the JobParameters as a message whose what is the job id. If the
 * worker method returns false the job is finished here, rescheduled when the extras flag
 * isNeedReScheduled is true; if it returns true, finishing the job is left to the subclass.
 * Stopping or destroying the service drops queued messages, and destroying it quits the thread.
 */
package hyl.xsdk.sdk.framework.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class XJobSchedulerService extends JobService {

    public Handler xWorkHandler;
    private HandlerThread xHandlerThread;
    public Android_API api;

    private void initHandlerThread(){
        if(xHandlerThread == null){
            // The thread name carries the subclass name, which tells workers apart in thread
            // dumps.
            xHandlerThread = new HandlerThread("XHandlerThread_" + getClass().getSimpleName());
            xHandlerThread.start();
        }

        if(xWorkHandler == null){
            xWorkHandler = new Handler(xHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    // obj is the JobParameters posted in onStartJob.
                    JobParameters jobParameters = (JobParameters) msg.obj;

                    boolean flag = handlerJobParametersAtWorkThread(jobParameters);
                    if (!flag) {
                        // The extras flag defaults to false, so the job is not rescheduled unless
                        // it was scheduled with isNeedReScheduled set.
                        if(jobParameters.getExtras().getBoolean("isNeedReScheduled", false)){
                            jobFinished(jobParameters, true);
                        }else{
                            jobFinished(jobParameters, false);
                        }
                    }

                    return true;
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        api = Android_API.getInstance(this);

        initHandlerThread();
        init();
    }

    public abstract void init();

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The network check happens only when the subclass asks for it.
        if(isNeedToCheckNetWork()){
            if (api.checkNewWork1()) { //任务需要网络并且满足网络的状态才执行任务
                xWorkHandler.obtainMessage(jobParameters.getJobId(), jobParameters).sendToTarget();
                return true; //表示该任务消费分担出去，在工作线程中执行,返回true
            }else{//需要网络但当前没有网络时，不执行该任务（需要重新安排该任务）
                L.sdk("--------------" + getClass().getSimpleName() + ": 本次任务需要在有可用网络状态下执行,但当前没有任何可用网络,暂不能执行任务.");
                // With no network the job is reported finished with a request to reschedule it.
                jobFinished(jobParameters, true);
            }
        }
        else{
            xWorkHandler.obtainMessage(jobParameters.getJobId(), jobParameters).sendToTarget();
            return true; //表示该任务消费分担出去，在工作线程中执行
        }

        return true;
    }

    public abstract boolean isNeedToCheckNetWork();

    //在工作线程中处理任务，返回false时结束该任务
    public abstract boolean handlerJobParametersAtWorkThread(JobParameters jobParameters);

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        L.sdk("--------------" + getClass().getSimpleName() + " onStopJob()...............");
        if(xWorkHandler!=null) {
            // Drops queued jobs only; a job already running on the thread carries on.
            xWorkHandler.removeCallbacksAndMessages(null);
        }

        return false; //不需要重新安排该任务
    }

    @Override
    public void onDestroy() {
        L.sdk("--------------" + getClass().getSimpleName() + " onDestroy()--------------------");
        if(xWorkHandler!=null) {
            xWorkHandler.removeCallbacksAndMessages(null);
        }
        if(xHandlerThread!=null){
            xHandlerThread.quit();
        }
        super.onDestroy();
    }
}
