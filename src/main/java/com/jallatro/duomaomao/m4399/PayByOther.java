/*
 * Wraps the cn.m4399 single-player recharge center in static state shared by all callers. init
 * must run first: it stores the activity, builds the SDK config and registers a listener, and pay
 * and onDestroy call mOpeCenter, which stays null without it. pay saves the Unity object and
 * method names and starts a recharge on the UI thread. When the SDK reports delivery, the listener
 * sends "0|success" or "1|faild" to that object and method and gives isSuccess back to the SDK.
 */
package com.jallatro.duomaomao.m4399;

import android.app.Activity;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.unity3d.player.UnityPlayer;

public class PayByOther
{
    static Activity maActivity;
    static SingleOperateCenter mOpeCenter = null;
    
    public static int m_callback;
    /**
     * Only the latest target is kept, so results for any earlier pending recharge also go to the
     * object and method from the most recent pay call.
     */
    static String m_objectName = "";
    static String m_objectMethod = "";
    
    public static void init(Activity activity)
    {
    	
    
        maActivity = activity;
        
        mOpeCenter = SingleOperateCenter.getInstance();
        
        new OperateCenterConfig.Builder(maActivity)
                .setDebugEnabled(false)
                .setOrientation(0)
                .setSupportExcess(true)
                .setGameKey("") // 由游戏开发者传入分配给游戏的appkey
                .setGameName("捉迷藏大作战") // 游戏名
                .build();
        SingleOperateCenter.SingleRechargeListener listener = new SingleOperateCenter.SingleRechargeListener()
        {
            @Override
            public void onRechargeFinished(boolean isSuccess, String msg)
            {
                Log.d("", "Pay: [" + isSuccess + ", " + msg + "]");
            }

            @Override
            public boolean notifyDeliverGoods(boolean isSuccess, RechargeOrder info)
            {
               
                // These names are read when the callback fires, not when pay is called.
                if (isSuccess){
                	  UnityPlayer.UnitySendMessage(m_objectName, m_objectMethod, "0|success");
                }
                else{
                	  UnityPlayer.UnitySendMessage(m_objectName, m_objectMethod, "1|faild");
                }
                
                return isSuccess;
            }
        };
        // The listener is registered once, here, and serves every later recharge.
        mOpeCenter.init(activity, listener);
        
    }
    
    public static void onDestroy(Activity activity)
    {
    	mOpeCenter.destroy();
    }
    
    /**
     * The amount is passed as price/100 using integer division: 650 and 600 both become "6", and
     * any price under 100 becomes "0".
     */
    public static void pay(final Activity activity, final String productId, final String productName,
            final int price, final String objectName, final String methodName, final String orderId)
    {
        m_objectName = objectName;
        m_objectMethod = methodName;
        
        try{
            // The try catches only exceptions thrown while posting, not ones inside run().
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                	
                	
                	
                    // 开始充值
                	mOpeCenter.recharge(activity, price/100 + "", productName, orderId);
                }
            });
        }catch(Exception ex){
        	ex.printStackTrace();
        }
        
        
    }
}
