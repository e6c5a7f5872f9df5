/*
 * Coordinates the message-center fetch as a singleton: it filters the shared MsgDataIns mark list
 * down to entries that still need loading, wraps each in a LogRunable submitted through
 * ThreadUtils, and reports progress through one RxCallBack<Integer>. compareList always runs first
 * and either hands the filtered list to a listener or sends a terminal code. addToPools then
 * submits every task at once, while addToPool releases them one per RxJava interval tick. Task
 * completions share the static THREADNUM counter and the instance progress fields, which each
 * entry point resets on start, so runs must not overlap.
 */
package vstc.SZSYS.utils.msg;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import vstc.SZSYS.bean.results.MsgMarkBean;
import vstc.SZSYS.fragment.MsgCenterFragment;
import vstc.SZSYS.mvp.helper.MsgDbHelper;
import vstc.SZSYS.mvp.thread.LogRunable;
import vstc.SZSYS.rx.RxCallBack;
import vstc.SZSYS.rx.RxOnFinishListenner;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.MySharedPreferenceUtil;
import vstc.SZSYS.utils.ThreadUtils;

public class MsgThreadPool {
    /**
     * Number of tasks of the current run whose completion callback has fired; reaching the
     * filtered list size marks the run as done.
     */
    public static volatile  int THREADNUM = 0;
    public static volatile  int LIST_SIZE = 0;
    /**
     * Set in compareList and used only to log the total load time of a run.
     */
    public static long STARTTIME;
    /**
     * Last percentage sent to the caller, kept so that progress reports only ever rise.
     */
    private int progress;
    private long startTime = 0;
    private int tempProgress = 0;
    /**
     * Filtered list built by compareList; the same object is passed to the onFinish listener, so
     * markTemp and msgMarkBeans refer to one list.
     */
    List<MsgMarkBean> markTemp;


    //1. 单例模式
    private static MsgThreadPool pool = null;

    public static MsgThreadPool L() {
        if(pool == null) {   // Double-Checked Locking，防止多个实例同时访问创建对象
            synchronized (MsgThreadPool.class) {
                if(pool == null) {
                    pool = new MsgThreadPool();
                }
            }
        }
        return pool;
    }
    /**
     * Submits every pending mark at once. With an empty MsgDataIns list it sends 10000 straight
     * away and starts nothing.
     */
    public void addToPools( final Context context, final MsgDbHelper msgDbUtils, final String userid , final RxCallBack<Integer> integerRxCallBack){
        startTime = System.currentTimeMillis();
        MsgDataIns.L().ResultClear();
        // Counters are reset before filtering so completions counted in an earlier run do not skew
        // this run's percentage or its completion check.
        THREADNUM=0;
        LIST_SIZE=0;
        tempProgress =0;
        progress = 0;
        if(MsgDataIns.L().get_MSGMARKBEAN_SIZE()==0)
            integerRxCallBack.onSuccess(10000);
        else{
            compareList(context,msgDbUtils, integerRxCallBack, new RxOnFinishListenner<List<MsgMarkBean>>() {
                @Override
                public void onFinish(final List<MsgMarkBean> msgMarkBeans) {
                    LogTools.print( "position ------------------2:"+(System.currentTimeMillis()-startTime) );
                    LogTools.print("需要获取网络的接口数目是："+msgMarkBeans.size());
                    for(int i =0;i<msgMarkBeans.size();i++){
                        ThreadUtils.getIns().runSingleThread(new LogRunable(context, msgMarkBeans.get(i), msgDbUtils, userid, new RxOnFinishListenner<String>() {
                            @Override
                            public void onFinish(String msgMarkBean) {
                                THREADNUM++;
                                // Integer percentage of finished tasks: with 3 tasks the
                                // completions give 33, 66 and 100.
                                tempProgress=THREADNUM*100/ msgMarkBeans.size();
                                // Only a strictly higher value is sent, so with 200 tasks the
                                // first completion (0%) sends nothing and the second sends 1.
                                if (progress < tempProgress ){
                                    integerRxCallBack.onSuccess(tempProgress);
                                    LogTools.print("tempProgress==="+tempProgress+ "   -THREADNUM="+THREADNUM);
                                    progress = tempProgress;
                                    LogTools.print( "position ------------------3:"+(System.currentTimeMillis()-startTime) );
                                }
                                // After the last completion a separate 200 follows the final
                                // percentage, so 3 tasks produce 33, 66, 100, then 200.
                                if(THREADNUM== msgMarkBeans.size()) {
                                    LogTools.print("消息中心网络数据加载完毕 -size="+msgMarkBeans.size()+"==i=加载总时间是："+(System.currentTimeMillis()-STARTTIME));
                                    LogTools.print( "position ------------------4:"+(System.currentTimeMillis()-startTime) );
                                    integerRxCallBack.onSuccess(200);
                                }
                            }
                        }));
                    }
                }
            });

        }

    }

    /**
     * Same flow as addToPools, except that tasks are released one at a time by a timer instead of
     * in one loop.
     */
    public void addToPool(final Context context, final MsgDbHelper msgDbUtils, final String userid , final RxCallBack<Integer> integerRxCallBack){
        startTime = System.currentTimeMillis();
        MsgDataIns.L().ResultClear();
        THREADNUM=0;
        LIST_SIZE=0;
        tempProgress =0;
        progress = 0;
        if(MsgDataIns.L().get_MSGMARKBEAN_SIZE()==0)
            integerRxCallBack.onSuccess(10000);
        else{
            compareList(context,msgDbUtils, integerRxCallBack, new RxOnFinishListenner<List<MsgMarkBean>>() {
                @Override
                public void onFinish(final List<MsgMarkBean> msgMarkBeans) {
                    LogTools.print( "position ------------------2:"+(System.currentTimeMillis()-startTime) );
                    LogTools.print("需要获取网络的接口数目是："+markTemp.size());
                    //定时发射从0开始递增的Long值，按下标逐个提交任务，到最后一个时取消订阅
                    Subscriber<Long> sub = new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The tick value doubles as the list index, so ticks 0, 1, 2 submit
                            // the first, second and third entries.
                            final int l = aLong.intValue();


                            ThreadUtils.getIns().runSingleThread(new LogRunable(context, msgMarkBeans.get(l), msgDbUtils, userid, new RxOnFinishListenner<String>() {
                                @Override
                                public void onFinish(String msgMarkBean) {
                                    THREADNUM++;
                                    tempProgress=THREADNUM*100/ msgMarkBeans.size();
                                    if (progress < tempProgress ){
                                        integerRxCallBack.onSuccess(tempProgress);
                                        LogTools.print("tempProgress==="+tempProgress+ "   -THREADNUM="+THREADNUM);
                                        progress = tempProgress;
                                        LogTools.print( "position ------------------3:"+(System.currentTimeMillis()-startTime) );
                                    }
                                    if(THREADNUM== msgMarkBeans.size()) {
                                        LogTools.print("消息中心网络数据加载完毕 -size="+msgMarkBeans.size()+"==i=加载总时间是："+(System.currentTimeMillis()-STARTTIME));
                                        LogTools.print( "position ------------------4:"+(System.currentTimeMillis()-startTime) );
                                        integerRxCallBack.onSuccess(200);
                                    }
                                }
                            }));

                            // Stops the timer once the last index is submitted; with 3 entries
                            // tick 2 unsubscribes, so no tick 3 indexes past the list.
                            if (l == markTemp.size() - 1){
                                unsubscribe();
                                onCompleted();
                            }
                            Log.d("Toast", "l = " + aLong);

                        }
                    };

                    // The first tick comes after 100 ms and the next ones every 150 ms, so entry k
                    // is submitted about 100 + 150·k ms after start and 10 entries take about 1.45
                    // s.
                    Observable.interval(100, 150, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())//在子线程中执行
                            .observeOn(Schedulers.newThread())//在newThread中执行
                            .subscribe(sub);


                }
            });
        }
    }
    private void compareList( final Context context , final MsgDbHelper msgDbUtils, final RxCallBack<Integer> integerRxCallBack, RxOnFinishListenner<List<MsgMarkBean>> AddRunnable){
        LogTools.print("Constants.MSGMARKBEAN_LIST.size()="+ MsgDataIns.L().get_MSGMARKBEAN_SIZE());
        STARTTIME = System.currentTimeMillis();
        markTemp = new ArrayList<>();
        LogTools.print( "position ------------------1:"+(System.currentTimeMillis()-startTime) );
        // The flag is read under MsgCenterFragment.userid, not the userid passed to the entry
        // points; when it is false, every entry is kept without checking the database.
        boolean doneformsg = MySharedPreferenceUtil.getBoolean(context, MsgCenterFragment.userid + "_isdoneformsg", false);
        List<MsgMarkBean> msgmarkbeanList = MsgDataIns.L().getMsgmarkbeanList();
        for (int i = 0; i< msgmarkbeanList.size(); i++){
            // Keeps an entry when the flag is off or when the database has no mark for its uid and
            // date pair.
            if(!doneformsg||!msgDbUtils.mark_contain(msgmarkbeanList.get(i).getUid(),msgmarkbeanList.get(i).getDate())){
                LogTools.print("_isdoneformsg----"+doneformsg+"--"+msgmarkbeanList.get(i).getUid()+"--"+msgmarkbeanList.get(i).getDate());
                markTemp.add(msgmarkbeanList.get(i));
            }
        }
        // With nothing left to fetch it sends 20000 and the listener is never called, so no tasks
        // start.
        if(markTemp==null||markTemp.size()<=0){
            integerRxCallBack.onSuccess( 20000);
        }else{
            AddRunnable.onFinish(markTemp);
        }
    }
    
}
