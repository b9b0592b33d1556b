/*
 * Hosts the Unity player in a NativeActivity and forwards lifecycle, focus, configuration and
 * input events to it. It also offers public methods that return app, version and user data and
 * start payments. onCreate must run first, because it creates mpayment, the UnityPlayer,
 * PayByOther's recharge center, the static mHandler and the activity and context fields that later
 * methods use. showPaySDK throttles and checks a request, prepares an order and hands it to
 * PayByOther.pay, while showPaySDK_check opens mpayment's dialog instead. Both report to Unity
 * with "0|success" or "1|faild".
 */
package com.jallatro.duomaomao.m4399;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.autothink.comfirm.AUTOTHINK;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unity3d.player.UnityPlayer;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PaymentManager;
import com.jallatro.pay.util.PayConfig;
import com.jallatro.pay.util.ResourceUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerNativeActivity extends NativeActivity  {
	
	PaymentManager mpayment;
	public static final String TAG = "";
	Context context;
	/**
	 * Starts at 0, so the first showPaySDK call always passes the interval check.
	 */
	long lastPayTime;//控制点击支付间隔 2000以上才可支付
	/**
	 * Static and created in onCreate on the main thread, so runnables posted by Disclaimer,
	 * Jiazhang and RealName run on the UI thread.
	 */
	static Handler mHandler;
	 /**
	  * Shared by every instance. setUserid, IsHaveIDcard and the getIs* checks overwrite it, and
	  * getUserId reads it.
	  */
	 static String uid  = null;
	 static public void setUserid(String id) {             
	     uid=id;    
	            }      
	 
	 
	 
	 
     /**
      * Copies on the UI thread through the activity field and returns 0 before the clipboard is
      * set. It needs onCreate to have set activity and context.
      */
     public int CopyTextToClipboard(final String text) {
 		System.out.println("CopyTextToClipboard111111111"+text);
 		activity.runOnUiThread(new Runnable(){
  			 @Override
  			 public void run() {
  				Log.v(TAG, "CopyTextToClipboard"+text);
  				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
              	ClipData mClipData = ClipData.newPlainText("text",text);
              	cmb.setPrimaryClip(mClipData);
  			 }
  		 });
 		 return 0;
 	 }
      /**
       * Queues the URL view on mHandler, which is null until onCreate runs.
       */
      public void Disclaimer(){
    	 mHandler.post(new Runnable(){  
   			 @Override
   			 public void run() {
   	    			Log.v(TAG, "");
   	    			 AUTOTHINK.OpenUrlInView(activity,"");  
   			 }
   		 });
     }

     /**
      * Ignores its argument, reloads uid from ResourceUtil and returns true in every case.
      */
     public   boolean IsHaveIDcard(String id){
    	
    	 uid = ResourceUtil.getUid(this);
		return true;        	 
     }
     
     
     public void Jiazhang(){
    	 mHandler.post(new Runnable(){  
   			 @Override
   			 public void run() {
   	    			Log.v(TAG, "未成年人监护工程");
   	    			 AUTOTHINK.OpenUrlInView(activity,"");  
   			 }
   		 });
     }
     
     /**
      * Opens the AUTOTHINK confirm activity from the UI thread through mHandler.
      */
     public void RealName(){
    	 mHandler.post(new Runnable(){  
   			 @Override
   			 public void run() {
   	    			Log.v(TAG, "");
   	    			 AUTOTHINK.EnterComfirmActvity(activity);  
   			 }
   		 });
     }
     
	 /**
	  * Returns 0 for any input, and levelUp below only logs its JSON.
	  */
	 public int ShowLogin(String id,String idcar) { 
		return 0;
	}
    public int levelUp(String json) {
    	 Log.v(TAG, "levelUpjson=="+json);
 			return 0;
	}
    
	/**
	 * Reads UserID but does not keep it. Bad JSON or a missing key only prints a stack trace, and
	 * the same constant is returned either way.
	 */
	public String Userid(String json){ 
		Log.v(TAG, "Useridjson=="+json);
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			 jsonObject.getString("UserID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ""; 
	}
	
	/**
	 * Each of these four checks ignores its argument, reloads the shared uid from ResourceUtil and
	 * returns false.
	 */
	public  boolean getIsGameLoginId(String b){	//无效判断
		uid = ResourceUtil.getUid(this);
		return false;//此处规定false，
	}
	public  boolean getIsHaveShare(String h){  	//无效判断
		uid = ResourceUtil.getUid(this);
		return false; 
	}
	 
	public  boolean getIsHaveQq(String q){		//无效判断
		uid = ResourceUtil.getUid(this);
		return false; 
	}	 
	public  boolean getIsHaveAd(String j){		//无效判断
		uid = ResourceUtil.getUid(this);
		return false; 
	}
	
	public String getAppid(String i){  
		return ResourceUtil.getAppId(this);
	}
	
	/**
	 * If the package lookup throws NameNotFoundException, the result stays 0.
	 */
	public int getVserionCode(String i) { 
		PackageManager manager = getPackageManager();
	   	int code = 0;
	    	try {
	    		code = manager.getPackageInfo(getPackageName(), 0).versionCode;
	    	} catch (PackageManager.NameNotFoundException e) {
	    		e.printStackTrace();
	    	}
	    	return code;
	 }
	
	 /**
	  * If the lookup fails, versionName keeps its initial value.
	  */
	 public String getVserionName(String i) {
	    	PackageManager manager = getPackageManager();
	    	String versionName = "";
	    	try {
	    		versionName = manager.getPackageInfo(getPackageName(), 0).versionName;
	    	} catch (PackageManager.NameNotFoundException e) {
	    		e.printStackTrace();
	    	}
	    	return versionName;
	 }
	 public int getImsi(String s){  
		 return ResourceUtil.getImsi(this);
	 }
	 /**
	  * Returns uid as last set, which is null until setUserid or one of the ResourceUtil reloads
	  * runs.
	  */
	 public  String  getUserId(String y) {     
		 return uid;   
	            }   
	 public  String  getGamePackageName(String p) {      
		 return getPackageName();    	               
                    }    
	 /**
	  * System.exit(0) ends the process right after finish() is requested, so the return is not
	  * reached.
	  */
	 public int exitGame(String a){
		 Log.v(TAG, "json=="+"exit");
		 finish();
		 System.exit(0);
		return 0;
	 }
	 /**
	  * Both onEvent overloads accept their strings and return 0 without doing anything.
	  */
	 public int onEvent(String a,String b,String c,String d){
		 
		return 0;
	 }
	 
	 public int onEvent(String a,String b,String c,String d,String e){
			return 0;
	 }
	 
	 protected UnityPlayer mUnityPlayer;
	 /**
	  * Opens mpayment's dialog on the UI thread with rmb as given, the item data and the app id,
	  * then returns 0 at once. Later, resultCode 0 sends "0|success" to gameObject.callback and
	  * any other code sends "1|faild".
	  */
	 public int showPaySDK_check(final int rmb,final String itemID,final String orderno,final String itemName, final String gameObject,final String callback){
		 System.out.println("" + rmb);
		 try
         {
		     runOnUiThread(new Runnable() {
		     	
		            @Override
		            public void run() {
		            	// A static counter, shared by all instances, of how many times the dialog
		            	// is opened.
		            	payNumber++;
		            	mpayment.showPayDialog(rmb, itemID, itemName,  ResourceUtil.getAppId(UnityPlayerNativeActivity.this),
		     			new PayCallback() {
		     			    // Card results are ignored, and only payResult reports to Unity.
		     			    public void payCardResult(String cardName,
		     				    String cardId, int payState,int requestStatus, String error) {
		     		    }
		     			   
		     		
		            	@Override
		     			public void payResult(int payType, int resultCode,
		     				String resultMsg, String orderNumber,
		     				String moneyCost) {
		     			if (resultCode == 0) {
		     			
		     				UnityPlayer.UnitySendMessage(gameObject, callback, "0|success");
		     			}else {
		     			
		     				UnityPlayer.UnitySendMessage(gameObject, callback, "1|faild");
		     			}
		     		}
		            },orderno);
		            }
		        });
			 }catch(Exception ex){
				 ex.printStackTrace();
			 }
     return 0;
 }
    static int payNumber = 0;
    /**
     * params must be a JSON object holding every key read below. A missing key throws
     * JSONException, which is caught at the end, so no message reaches Unity and 0 is returned.
     */
    public int showPaySDK(final String gameObject,final String callback,String params) {
    	
    	
    	Log.v(TAG, gameObject+",,,,,="+callback+",,,,,"+params);

    	
    	String popupText = "",productName = "",productId = "",userId = "",authkey;
    	try {
            
            JSONObject jsonObject = new JSONObject(params);
            popupText =   jsonObject.getString("popupText");
            String ntime =   jsonObject.getString("time");
            productName =   jsonObject.getString("product_name");
            String pay_money =   jsonObject.getString("price");
            productId  =   jsonObject.getString("product_id");
            userId  =   jsonObject.getString("UserID");
            authkey  =   jsonObject.getString("");
            
    	    // Creates the shared PayConfig on first use, before the order is prepared.
    	    if(PayConfig.instance == null){
    			PayConfig.instance = new PayConfig();
    		}
        	   
        	   UUID uuid = UUID.randomUUID(); 
        	   System.out.println(uuid.toString().replaceAll( "-", "" ).toLowerCase()); 
        	   
        	   // Builds an order id from a random UUID with its hyphens removed and lower-cased,
        	   // turning 36 characters into 32 hex digits.
        	   String orderId = uuid.toString().replaceAll( "-", "" ).toLowerCase();
        	   // Throttle trace: with lastPayTime at 10000, a call at 11500 gives elapsed 1500,
        	   // fails at once and leaves lastPayTime unchanged. A call at 12000 gives 2000,
        	   // passes and moves lastPayTime to 12000.
        	   long elapsed = System.currentTimeMillis() - lastPayTime;
        	   if(elapsed<2000){
        		   UnityPlayer.UnitySendMessage(gameObject, callback, "1|faild");
        	   }else {
        		   lastPayTime = System.currentTimeMillis();
	               // Offline requests get a failure message and a toast instead of an order.
	               if (ResourceUtil.isNetworkAvailable(this)) {
		        	    if(PayConfig.instance == null){
		        	    	PayConfig.instance = new PayConfig();
		        		}
	            	   // A recharge starts only if prepareOrder succeeds. The price string goes
	            	   // through ResourceUtil.parsePrice, and PayByOther later sends the result to
	            	   // gameObject.callback.
	            	   if(PayConfig.instance.prepareOrder(this,userId,productId,"",orderId,orderId)){
	            		   PayByOther.pay(this,productId, productName,  ResourceUtil.parsePrice(pay_money), gameObject, callback,orderId);
	            		   
	            	   }else {
	            		   
	            		   // The toast has to be shown on the UI thread, so the failure message is
	            		   // sent from there too.
	            		   runOnUiThread(new Runnable() {
	            				
	            				@Override
	            				public void run() {
	            					UnityPlayer.UnitySendMessage(gameObject, callback, "1|faild");
	            					Toast.makeText(UnityPlayerNativeActivity.this, "", Toast.LENGTH_SHORT).show();
	            				}
	            			});
	            			
	            		
	            	   }
	            	   return 0;  
	               }else {
	            	   
	            	   runOnUiThread(new Runnable() {
	       				
	       				@Override
	       				public void run() {
	       					UnityPlayer.UnitySendMessage(gameObject, callback, "1|faild");
	       					Toast.makeText(UnityPlayerNativeActivity.this, "", Toast.LENGTH_SHORT).show();
	       				}
	       			});

	            	   return 0;  

	               }
        		   }

                    
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    	 
       return 0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before any content is added, so this comes ahead of
    	// super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        
       
        
       
        mpayment = PaymentManager.getInstance(this);
        	
        // Gives up the NativeActivity's own surface so the UnityPlayer view set below does the
        // drawing, in RGBX_8888 format.
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer (this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        
        // Must run before any showPaySDK call, because PayByOther.pay uses the recharge center set
        // up here.
        PayByOther.init(this);
        // mHandler, activity and context are assigned only here.
        mHandler = new Handler();
        activity = this;
        
        context = this;
        
      
		TalkingDataAppCpa.init(getApplicationContext(),
				"", ResourceUtil.getAppId(this));
		
		
		
    }
    Activity activity;
    @Override
    protected void onDestroy ()
    {
        // Shuts Unity down before releasing the recharge center and then the activity.
        mUnityPlayer.quit();
        PayByOther.onDestroy(this);
        super.onDestroy();
    }
    
    // Pause Unity
    @Override
    protected  void onPause()
    {
        super.onPause();
       
        mUnityPlayer.pause();
    }
    
    // Resume Unity
    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity, and other key events take Activity's normal
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }
	
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key, touch and generic motion events are handed to Unity, and each returns whatever
     * injectEvent returns.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    
      
 	 @Override    
 	    public void onStop() {
 	           super.onStop();    
 	       }
 	 
    @Override    
    public void onRestart() {
           super.onRestart();   
           
       }
    
    
	 /**
	  * Only request code 0 with result code 1 clears the pending order through
	  * PaymentManager.resetOrderState. Every other result is passed only to super.
	  */
	 @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {

			super.onActivityResult(requestCode, resultCode, data);

			if (requestCode == 0 && resultCode == 1) {
				// 将订单置空，重置订单状态
				PaymentManager.resetOrderState();
			}
		}
	 
	 /**
	  * These login and exit hooks return 0 and do nothing else.
	  */
	 public int onLoginEvent(Context context)
	 {
	     
	     return 0;
	 }
	 
	 public int onExitEvent()
	 {
	     return 0;
	 }
	 
}
