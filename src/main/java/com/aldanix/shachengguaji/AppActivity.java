/*
 * Connects the Cocos2d-x native game to the GameProxy SDK. onCreate initializes the SDK, stores
 * this instance in static fields and runs initGame, which reports the platform and channel to
 * native code, sets the screen orientation and caches the Wi-Fi address. Lifecycle callbacks are
 * forwarded to GameProxy. The static entry points use appActivity, so they need onCreate to have
 * run first. For login, login() calls GameProxy.login, and the listener's success callback posts
 * the user's token to a server. Only a "true" reply sets the shared isLogin flag and calls the
 * native onLoginSuccess; logout and failure clear that flag.
 */
package com.aldanix.shachengguaji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;
import com.torberio.game.proxy.XMUtils;
import com.torberio.game.proxy.alipay.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Filled in at the end of initGame from the Wi-Fi connection and returned by
	 * getLocalIpAddress.
	 */
	static String hostIPAdress = "0.0.0.0";
	static Activity sAct = null;
    /**
     * Set only after the login server replies "true"; cleared by onCreate, logout and login
     * failure, and checked by login() and the listener's success callback.
     */
    private static boolean isLogin = false; 
    /**
     * Sent as the prefix of the launch string and as the third argument to the native
     * onLoginSuccess.
     */
    public static String platformType = "10";


	/**
	 * Assigned in onCreate; the static methods below dereference it.
	 */
	public static AppActivity appActivity;
	public static String writablePath = "";
    public static String rContent = "http://203.0.113.10/zm-all/GameNoticeData.lua";
    public static String wContent = "";	

	private XMUser mUser;
	private String userId;
	private boolean isDebug = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // GameProxy is initialized, then given onCreate, then given the user listener, all before
        // any login can start.
        GameProxy.getInstance().applicationInit(this);
        GameProxy.getInstance().onCreate(this);
        GameProxy.getInstance().setUserListener(this, mUserListener);

        // The trailing slash lets file names be appended directly, as on the next line.
        writablePath = Cocos2dxHelper.getCocos2dxWritablePath() + "/";
        wContent =  writablePath + "GameNoticeData.luac";    //新文件路径

        // Static fields outlive the activity within the process, so a recreated activity starts
        // logged out.
        isLogin = false;

		sAct = this;
		appActivity = this;
		// Runs after sAct and appActivity are set, so anything it triggers can already reach this
		// instance.
		initGame();

    }

    private void initGame() {
    	String chanelLabel = getChanelLabel();
    	// The native side receives a single comma-joined string, for example "10,<channel label>".
    	onLaunchPlatform(platformType + "," + chanelLabel);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (nativeIsLandScape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	
		// In native debug mode, with no Wi-Fi or Ethernet network, a dialog that cannot be
		// cancelled opens the Wi-Fi settings and finishes this activity.
		if (nativeIsDebug()) {
			getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (!isNetworkConnected()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Warning");
				builder.setMessage("Open Wifi for debuging...");
				builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
					int which) {
					startActivity(new Intent(
					Settings.ACTION_WIFI_SETTINGS));
					AppActivity.this.finish();
					}
				});
				builder.setCancelable(false);
				builder.show();
			}
		}
		// Computed whether or not the debug branch ran.
		hostIPAdress = getHostIpAddress();
    }
 
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// test custom
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

    /**
     * Returns true only when the active network is Wi-Fi or Ethernet; mobile data counts as not
     * connected.
     */
    private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			ArrayList<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			try {
				// TYPE_ETHERNET is looked up by reflection; if the field does not exist, only
				// Wi-Fi is accepted.
				Field field = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET");
				networkTypes.add(field.getInt(null));
			} catch (NoSuchFieldException nsfe) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			if (networkInfo != null && networkTypes.contains(networkInfo.getType())) {
				return true;
			}
	}
	return false;
	}

	public String getHostIpAddress() {
		WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		return (ip & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + (ip >>> 8 & 0xFF);
	}

	public static String getLocalIpAddress() {
		return hostIPAdress;
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	public static String getSDCardPath() {
		String sdcardPath = null;
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			sdcardPath = Environment.getExternalStorageDirectory().getPath();
		}
		return sdcardPath;
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameProxy.getInstance().onNewIntent(intent);
    }
    
    @Override
	public void onStop() {
	    super.onStop();
	    GameProxy.getInstance().onStop(this);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameProxy.getInstance().onDestroy(this);
    }

	@Override
    public void onResume() {
        super.onResume();
        GameProxy.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GameProxy.getInstance().onPause(this);
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
    	GameProxy.getInstance().onRestart(this);
    }
    
    @Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);
	    GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
    
    // 监听返回按键处理平台退出
    @Override
	public void onBackPressed() {
    	doExit();
    }

    
    
	// login login login login login login login login login 
    
    public static void login() {
        // Repeat calls do nothing once the server has confirmed a login.
        if (!isLogin)
		{
            appActivity.doLogin();
        }
    }
    
    private void doLogin() {
    	GameProxy.getInstance().login(this, "login");
	}
	
    public static void requestRecharge(String ProductId, String ProductName, 
            String ProductPrice, String ProductCount, String RoleId,
            String RoleName, String RoleGrade, String RoleBalance,
            String ServerId, String svrListUrl) {
        
        // The role id goes into the "userId" key and the product count into "ingot"; the values
        // are inserted into the JSON text as given.
        String extStr = String.format("{\"userId\":\"%s\",\"serverId\":\"%s\",\"ingot\":\"%s\", \"svrList\":\"%s\"}", RoleId, ServerId, ProductCount,svrListUrl);
   
        appActivity.doPay(ProductPrice,ProductCount,extStr);
    }
    
    private void doPay(String rmb, String IngotNum,String ext) {
		// The price string is multiplied by 100, so "25" becomes 2500; the channel checks below
		// compare against these scaled values.
		int rmbNum = Integer.parseInt(rmb)*100;
		int ingotNum = Integer.parseInt(IngotNum);
		String uName = "元宝";
        String chanelLabel = getChanelLabel();
        // For this channel the count is taken from the price instead, so "6" gives 60 regardless
        // of ProductCount.
        if (chanelLabel.equals("yyb")){
            ingotNum = Integer.parseInt(rmb) *10;
        }

        // For this channel and the next, scaled prices 100 and 2500 replace the unit name with a
        // special item name and set the count to 1.
        if (chanelLabel.equals("chongchong")){
            if (rmbNum == 100) {
                uName = "一元购";
                ingotNum = 1;
            }
            // 月卡 25 元
            if (rmbNum == 2500) {
                uName = "月卡";
                ingotNum = 1;
            }
        }
        if (chanelLabel.equals("sogou")){
            if (rmbNum == 100) {
                uName = "一元购";
                ingotNum = 1;
            }
            // 月卡 25 元
            if (rmbNum == 2500) {
                uName = "月卡";
                ingotNum = 1;
            }
        }
    	// Both result handlers are empty, so the native side gets no payment outcome from here.
    	GameProxy.getInstance().pay(this, rmbNum, uName, ingotNum, ext, "http://gamepay.example/sdk/pay_callback.php", new PayCallBack() {
    		 
    		@Override
    		public void onSuccess(String paramString) {
    		}
    		 
    		@Override
    		public void onFail(String paramString) {
    			
    		}

    	});
	}

    private void doLogout() {
		GameProxy.getInstance().logout(this, "logout");
	}
    
	public static void QQlogout() {
    };
    
	public static void no3rdExiter() {
		// Releases the SDK, then kills the process after a one-second delay.
		GameProxy.getInstance().applicationDestroy(appActivity);
    	
		new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
       }, 1000);
		
		
	}
	
	private void restartApp() {
		Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// The launch intent is started before System.exit ends the current process.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(i);
		System.exit(0); 
	}
    
    public void doExit() {
    	// The SDK decides how to exit. Without its own exit UI, the native exit routine runs on
    	// the GL thread. If the SDK confirms the exit, the SDK is released, the activity finishes
    	// and the process is killed after one second.
    	GameProxy.getInstance().exit(this, new XMExitCallback() {
            @Override
            public void onNo3rdExiterProvide() {
                // 没有第三方退出界面时由游戏自己处理退出
            	appActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        appActivityExit();
                    }
                });
            }
            
            @Override
            public void onExit() {
            	GameProxy.getInstance().applicationDestroy(AppActivity.this);
            	AppActivity.this.finish();
            	new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
               }, 1000);
            }
        });
	}

    
	/**
	 * zoneName must hold at least five "|" separators in the form
	 * serverName|type|balance|vip|skipped|partyName. For example, "S1|1|500|3|x|Guild" gives
	 * createRole, balance 500, vip 3 and partyName Guild. With fewer separators, substring throws
	 * on a -1 index.
	 */
	public static void loginSendUC(String roleId, String roleName, String roleLevel,String zoneId, String zoneName) {
		String rest = zoneName;
		int idx = rest.indexOf("|");
		String zoneField = rest.substring(0,idx);
		rest = rest.substring( idx + 1, rest.length());
		
		String serverName = zoneField;
		idx = rest.indexOf("|");
		zoneField = rest.substring(0,idx);
		rest = rest.substring( idx + 1, rest.length());
		
		int eType = Integer.parseInt(zoneField);
		
		String  sType = "enterServer";
		// Any type other than 1 or 2 is reported as enterServer.
		if (eType == 0) 
			sType ="enterServer"; 
		if (eType == 1) 
			sType ="createRole";  
		if (eType == 2) 
			sType ="levelUp";    
		
		
		// param 4
		idx = rest.indexOf("|");
		String balance = rest.substring(0,idx);
		rest = rest.substring( idx + 1, rest.length());
		// param 5
		idx = rest.indexOf("|");
		String vip = rest.substring(0,idx);
		rest = rest.substring( idx + 1, rest.length());
		// param 6
		String partyName = rest.substring( rest.indexOf("|") + 1, rest.length());
		
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("_id", sType);
		datas.put("roleId", roleId);
		datas.put("roleName", roleName);
		datas.put("roleLevel", roleLevel);
		datas.put("zoneId", zoneId);
		datas.put("zoneName", serverName);
		datas.put("balance", balance);
		datas.put("vip", vip);
		datas.put("partyName", partyName);
		
		JSONObject obj = new JSONObject(datas);
		// The role data reaches the SDK as a single JSON string.
		GameProxy.getInstance().setExtData(appActivity, obj.toString());
	}
    
    /**
     * Posts the encoded login data as the form field "str" and waits for the reply. A missing
     * response is reported through the listener's onLoginFailed. A status other than 200, a body
     * other than "true" or a read error is only logged, and the native side is not notified.
     */
    public void sendSeverLogin(String sJson,String userId)
    {
    	String uriAPI = "https://gamepay.example/sdk/sid_callback.php";
    	
    	HttpPost httpRequest = new HttpPost(uriAPI);
    	
    	List <NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair(
    	"str", 
    	sJson));
    	
    	HttpResponse httpResponse = null;
    	DefaultHttpClient httpClient = new DefaultHttpClient();
    	
    	try{
    	
    		httpRequest.setEntity(new UrlEncodedFormEntity(params,
    		HTTP.UTF_8));
    	} catch (UnsupportedEncodingException e) {
    	
    		e.printStackTrace(); 
    	}
    	
    	try
    	{
    		httpResponse = httpClient.execute(httpRequest);
    	} 
    	
    	catch (ClientProtocolException e) 
    	{
    		e.printStackTrace();
    	} 
    	
    	catch (IOException e) 
    	{ 
    		e.printStackTrace();
    	}
    	
    	if (httpResponse == null)
    	{
    		Log.e("str", "httpResponse is null");
    		mUserListener.onLoginFailed("httpResponse is null", null);
    		return;
    	}
    	
    	if(httpResponse.getStatusLine().getStatusCode()== 200) 
    	{
    		try
    		{
    			String strResult = EntityUtils.toString(httpResponse.getEntity());
    			Log.e("str",String.format("login cqpay5:%s",strResult));
            	// The isLogin check keeps the native side from getting a second success
            	// notification.
            	if(strResult.equals("true") && !isLogin) 
            	{
            		isLogin = true;
            		// The native side receives the SDK user id, a fixed "0" and the platform type.
            		onLoginSuccess(userId, "0", platformType);
            	}
            	else
            	{
            		Log.e("str", "登陆验证失败!");
            	}
            } 
    		
    		catch (ParseException e) {
    			Log.e("str", "httpResponse is ParseException");
    			e.printStackTrace();
    		}
    		catch (IOException e) {
    			Log.e("str", "httpResponse is IOException");
    			e.printStackTrace();
    		}
    	} 
    	else 
    	{
    		Log.e("str",String.format("login cqpay6:%d",httpResponse.getStatusLine().getStatusCode()));
    	} 
    	// Reached on every path except the early return for a missing response.
    	httpClient.getConnectionManager().shutdown();
    }
    
    public static void ucExit() {
		appActivity.doExit();
	}

    public static void SDKLogout() {
		GameProxy.getInstance().logout(sAct, "logout");
	}

    public String getChanelLabel() {
		XMUtils.getManifestMeta(this, "TD_CHANNEL_ID");
    	// The channel label decides the launch string and the per-channel payment rules in doPay.
    	return XMUtils.getChannelLabel(this);
	}
	/**
	 * SDK callbacks that reach native code are posted to the GL thread.
	 */
	private XMUserListener mUserListener = new XMUserListener() {
		@Override
		public void onLogout(final Object paramObject) {
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onLogoutSuccess();
				}
			});
			// The user and flag are cleared right away, while the native logout notice runs later
			// on the GL thread.
			mUser = null;
			isLogin = false;
		}
 
		@Override
		public void onLoginSuccess(XMUser user, Object paramObject) {
			// While logged in, further success callbacks are ignored.
			if(!isLogin)
			{
				mUser = user;
				Map<String, String> datas = new HashMap<String, String>();
		        datas.put("userId", user.getUserID());
		        datas.put("token", user.getToken());
		        datas.put("channel", user.getChannelID());
				datas.put("productCode", "p2357");
		        JSONObject obj = new JSONObject(datas);
				String extStr = obj.toString();
				// The JSON is Base64-encoded from the platform's default-charset bytes before
				// being sent to the server.
				String finalExtStr = Base64.encode(extStr.getBytes());
				
				sendSeverLogin(finalExtStr, user.getUserID());
			}
		}
 
		@Override
		public void onLoginFailed(String paramString, Object paramObject) {
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					AppActivity.onLoginFailed();
				}
			});
			// Clearing the flag lets a later login() call start a new attempt.
			isLogin = false;
		}
	};

	
	// end of java method

	// start of JNI method
	private static native boolean nativeIsLandScape();

	/**
	 * Chooses whether initGame runs the debug-only network check.
	 */
	private static native boolean nativeIsDebug();

    /**
     * invoke when login withdraw
     * 登录撤销通知
     */
	static native void onLoginFailed();
	/**
	 * invoke when login success
	 * 登录成功通知
	 * @param platformUid  平台用户id
	 * @param openIdUid     openIdUid
	 * @param openIdAuth    openIdAuth
	 */
	static native void onLoginSuccess(String platformUid, String openIdUid, String openIdAuth);
	/**
	 *  invoke when exit game
	 *  应用退出
	 */
	static native void appActivityExit();
	/**
	 *  invoke logout success
	 *  注销成功
	 */
	static native void onLogoutSuccess();
	/**
	 * invoke when android app create success and get channel label
	 * 渠道号参数传递
	 * @param paramString
	 */
	static native void onLaunchPlatform(String paramString);

}
