/*
 * Bridges a GLSurfaceView renderer's lifecycle to one native engine instance, identified by
 * mNativeClassId, which createScene obtains from surfaceCreated and the destroy paths reset to 0.
 * Most methods forward to JellyFishNative with that id, and setParameter with integer keys pushes
 * locale, device, package and audio settings into the engine. The engine calls back through
 * onCommand to start or stop battery polling and blow detection, open a URL, or report screen
 * status; BatteryHandler, BlowHandler and a screen BroadcastReceiver carry that work. Calls that
 * must reach the engine from other threads are wrapped in small Runnable tasks and queued on the
 * GL thread with queueEvent.
 */
package com.melvinia.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.melvinia.core.record.BlowRecordThread;
import com.melvinia.core.util.DeviceInfo;
import com.melvinia.core.util.Logger;
import com.melvinia.core.util.SceneConfigLoader;
import com.melvinia.core.util.SettingsManager;

import java.io.File;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishNativeWrapper implements JellyFishNative.ICommandLinstener {

	static final String TAG = JellyFishNativeWrapper.class.getSimpleName();

	/**
	 * Name, archive path and extra string of the current scene; the no-arg constructor fills every
	 * field with an empty string rather than null.
	 */
	public static class SettingItem {
		public String name;
		public String path;
		public String extra;

		public SettingItem() {
			name = "";
			path = "";
			extra = "";
		}

		public SettingItem(String aName, String aPath, String aExtra) {
			name = aName;
			path = aPath;
			extra = aExtra;
		}
	};
	
	/**
	 * Still sent by setPackageName during createScene despite the annotation.
	 */
	@Deprecated
	protected static final int E3D_PACKAGENAME = 100;
	/**
	 * Keys passed as the first argument of setParameter, or matched as the id in onCommand; the
	 * native side reads them by number.
	 */
	protected static final int E3D_VERSION = 200;
	protected static final int E3D_LOCALE = 150;
	protected static final int E3D_CHANNEL = 250;
	protected static final int E3D_POWERSAVING=300;
	protected static final int E3D_MUTEALLAUDIOS = 450;
	protected static final int E3D_DISMUTEALLAUDIOS = 500;
	protected static final int E3D_SETASSETPACKAGENAME = 400;
	protected static final int E3D_BATTERYLEVEL = 350;
	protected static final int E3D_BLOWINGSENSOR = 375;
	protected static final int E3D_IMEI = 255;
	protected static final int E3D_IMSI = 256;
	protected static final int BRAND = 257;
	protected static final int MODEL = 258;
	protected static final int E3D_PRODUCT_VERSION_CODE = 259;
	protected static final int E3D_PRODUCT_VERSION_NAME = 260;
	protected static final int E3D_PRODUCT_SDK_VERSION = 261;
	protected static final int E3D_URL_SECRET_KEY = 262;
	protected static final int E3D_URL_SERVER_TIMESTAMP = 263;

	protected static final int E3D_OPEN_URL = 600;
	protected static final int E3D_SETAPPCACHEDIR = 550;
	protected static final int E3D_SCREEN_LOCK = 575;
    protected static final int E3D_SCREEN_STATUS = 625;

	/**
	 * Set by commandBatteryLevel; onResume restarts polling and onPause stops it only while this
	 * is true.
	 */
	private boolean isOpenBattery = false;
	/**
	 * Package-private because BlowHandler also writes it on MSG_START and MSG_STOP.
	 */
	boolean isOpenBlow = false;
	private boolean mIsPreview = true;
	private GLSurfaceView mGLSurfaceView = null;

	/**
	 * 0 means no engine exists; many calls below skip the native side while it is 0.
	 */
	public int mNativeClassId = 0;
	public int mWidth = 0;
	public int mHeight = 0;
	
	/**
	 * Used both as message codes for BatteryHandler and, for -1, as the mBatteryFlag value meaning
	 * polling is off.
	 */
	static final int BATTERY_CLOSE = -1;
	static final int BATTERY_UPDATE = 0;

	public SettingItem mSettingItem = null;
	JellyFishNative mJellyFishNative;

	/**
	 * Delay in milliseconds between battery polls, parsed from the engine's command; for example
	 * "60000" sends one update now and then one every 60000 ms.
	 */
	int mBatteryFlag = BATTERY_CLOSE;

	public Context mContext = null;
	protected Handler mHandler;

	protected String currentPackageName;

	/**
	 * Message codes for BlowHandler; MSG_HIT is also given to BlowRecordThread as the code it
	 * posts when a blow is detected.
	 */
	static final int MSG_START = 1;
	static final int MSG_HIT = 2;
	static final int MSG_STOP = 3;

	/**
	 * Both handlers are built with the no-arg Handler constructor at field initialisation, so they
	 * bind to the looper of the thread that constructs the wrapper.
	 */
	Handler mBlowHandler = new BlowHandler(this);

	Handler mBatteryHandler = new BatteryHandler(this);

	/**
	 * Null while not recording; created by MSG_START or checkBlowing and set back to null by
	 * MSG_STOP and onPause.
	 */
	BlowRecordThread mRecordThread;

	public JellyFishNativeWrapper(Context context,Handler handler) {
		mContext = context;
		mHandler=handler;
		mJellyFishNative = new JellyFishNative();
		// Registering this object is what routes native callbacks into onCommand.
		mJellyFishNative.setCommandLinstener(this);
	}

	public void setGLSurfaceView(GLSurfaceView glSurfaceView)
	{
		mGLSurfaceView = glSurfaceView;
	}

	public GLSurfaceView getGLSurfaceView()
	{
		return mGLSurfaceView;
	}

	public void setPreview(boolean isPreview)
	{
		mIsPreview  = isPreview;
	}

	public boolean isPreview()
	{
		return mIsPreview;
	}

	/**
	 * Runs in a fixed order: get an engine id, clear assets and restart scripts, load the
	 * settings, push parameters, then load the scene. If no settings load, it returns after the
	 * reset without loading anything.
	 */
	public final void createScene() {
		// An existing engine is reused; a new one is made only when the id is 0.
		if (mNativeClassId == 0)
			mNativeClassId = mJellyFishNative.surfaceCreated();

		unloadAllAssets();
		restartScriptEngine();
		setFolderPath();
		initSettingItem();

		if (mSettingItem == null) {
			Log.e("JellyFishRender", " ****** mSettingItem is null ****** ");
			return;
		}
		else {

			currentPackageName = getPacknameByPath(mSettingItem.path);

			setLocale(Locale.getDefault());
			setBrand(Build.BRAND);
			setModel(Build.MODEL);

			if (mContext != null)
			{
				setPackageName(mContext.getPackageName());
				setChannel(DeviceInfo.getChannel(mContext));
				setE3dProductVersionCode("" + DeviceInfo.getVersionCode(mContext));
				setE3dProductVersionName(DeviceInfo.getVersionName(mContext));
				// IMEI and IMSI are sent only when DeviceInfo returns a non-null value.
				if (DeviceInfo.getImei(mContext) != null)
					setE3dIMEI(DeviceInfo.getImei(mContext));
				if (DeviceInfo.getImsi(mContext) != null)
					setE3dIMSI(DeviceInfo.getImsi(mContext));
			}

			// Creates the UserData and music folders under the app's files directory if absent;
			// the music folder is handed to the engine under the cache-directory key.
			String filePath = mContext.getFilesDir().getAbsolutePath();
			File fileDir = new File(filePath, "UserData");
			if (!fileDir.exists())
				fileDir.mkdirs();
			mJellyFishNative.setUserDefaultPath(fileDir.getAbsolutePath(), mNativeClassId);

			File musicPath = new File(filePath, "music");
			if (!musicPath.exists())
				musicPath.mkdirs();
			mJellyFishNative.setParameter(E3D_SETAPPCACHEDIR, musicPath.getAbsolutePath(), mNativeClassId);

			setWallpaperResPackname(currentPackageName);
            enableAudios(SettingsManager.getInstance().isAudioEnabled());

			// The asset is loaded only after every parameter above is set; onSurfaceChanged then
			// resends the stored width and height to the new scene.
			loadAsset(mSettingItem.path);
			loadExtraScene();
			handLock();
			onSurfaceChanged();
		}
	}

	/**
	 * Takes the last path segment and cuts its last extension, e.g. "/a/scenes/foo.bar.zip" gives
	 * "foo.bar"; with no separator, lastIndexOf returns -1, so the whole string is used; empty or
	 * null input gives "".
	 */
	protected String getPacknameByPath(String path) {
		String packagename = "";
		if (!TextUtils.isEmpty(path)) {
			int index = path.lastIndexOf(File.separator);
			packagename = path.substring(index != 0 ? index + 1 : index, path.length());
			if (packagename.contains(".")) {
				packagename = packagename.substring(0, packagename.lastIndexOf("."));
			}
		}
		return packagename;
	}

	/**
	 * Empty hook called near the end of createScene; subclasses may override it.
	 */
	public void handLock() {

	}
	
	/**
	 * Empty hook called by createScene right after the scene asset loads.
	 */
	public void loadExtraScene() {
		
	}

	/**
	 * SceneConfigLoader may return null, which createScene checks before using the result.
	 */
	public void initSettingItem() {
		mSettingItem = SceneConfigLoader.load(mContext, "scene_config");
	}

	/**
	 * Swaps the scene on the current engine without creating a new one, then updates mSettingItem
	 * in place, so createScene must already have set it. An empty or null arcName only logs.
	 */
	public void onCreateScene(String sceneName, String arcName, String extra){
		if (TextUtils.isEmpty(arcName)) {
			Log.e("JellyFishRender", " ****** onCreateScene arcName is null ****** ");
		} else {

			unloadAllAssets();
			restartScriptEngine();
			setFolderPath();

			loadAsset(arcName);

			mSettingItem.name=sceneName;
			mSettingItem.path=arcName;
			mSettingItem.extra=extra;

			currentPackageName = getPacknameByPath(mSettingItem.path);

			onSurfaceChanged();
		}
	}

	/**
	 * Returns whatever the native loadAsset returns.
	 */
	public int loadAsset(String arcName){
		return mJellyFishNative.loadAsset(arcName, mNativeClassId);
	}

	public void unloadAllAssets(){
		mJellyFishNative.unloadAllAssets(mNativeClassId);
	}

	public void restartScriptEngine(){
		mJellyFishNative.restartScriptEngine(mNativeClassId);
	}

	public void unloadAsset(int id){
		mJellyFishNative.unloadAsset(id, mNativeClassId);
	}

	public void setEngineMode(String e3dWallpaperMode){
		mJellyFishNative.setEngineMode(e3dWallpaperMode, mNativeClassId);
	}

	public void saveAsset(int id,String arcName,String arcNamePre,String extra){
		mJellyFishNative.saveAsset(id, arcName, arcNamePre, extra, mNativeClassId);
	}

	public void loadBoxEditor2dAsset(String name,String path,String xShift,String yShift,String zShift,String angle){
		mJellyFishNative.loadBoxEditor2dAsset(name, path, xShift, yShift, zShift, angle, mNativeClassId);
	}

	public void detachBoxEditor2d(){
		mJellyFishNative.detachBoxEditor2d(mNativeClassId);
	}

	/**
	 * Ignored while no engine exists.
	 */
	public void addSharedPath(String key, String value) {
		if (mNativeClassId != 0)
			mJellyFishNative.addSharedPath(key, value, mNativeClassId);
	}

	/**
	 * Note that id is passed before action to the native call, the reverse of this method's
	 * parameter order.
	 */
	public void onTouchEvent(int action, int id, float x, float y) {
		if (mNativeClassId != 0)
			mJellyFishNative.onTouchEvent(id, action, x, y, mNativeClassId);
	}

	public void setPackageName(String pac)
	{
		mJellyFishNative.setParameter(E3D_PACKAGENAME, pac, mNativeClassId);
	}

	public void setVersion(String version)
	{
		mJellyFishNative.setParameter(E3D_VERSION, version, mNativeClassId);
	}

	public void setLocale(Locale locale)
	{
		mJellyFishNative.setParameter(E3D_LOCALE, locale.toString(), mNativeClassId);
	}

	public void setChannel(String channel)
	{
		mJellyFishNative.setParameter(E3D_CHANNEL, channel, mNativeClassId);
	}

	/**
	 * Sends one of two separate keys with an empty value: true unmutes, false mutes.
	 */
	public void enableAudios(boolean enabled)
	{
		if (enabled)
		{
			mJellyFishNative.setParameter(E3D_DISMUTEALLAUDIOS, "", mNativeClassId);
		}
		else
		{
			mJellyFishNative.setParameter(E3D_MUTEALLAUDIOS, "", mNativeClassId);
		}
	}

	public void setPowerSaving(String isPowerSave){
		mJellyFishNative.setParameter(E3D_POWERSAVING, isPowerSave, mNativeClassId);
	}

	public String getEngineVersion(){
		return mJellyFishNative.getEngineVersion(mNativeClassId);
	}


	public void setWallpaperResPackname(String str) {
		mJellyFishNative.setParameter(E3D_SETASSETPACKAGENAME, str, mNativeClassId);
	}

    public void setBatteryLevel(String str) {
		mJellyFishNative.setParameter(E3D_BATTERYLEVEL, str, mNativeClassId);
    }

	public void setBlowingLevel(String str){
		mJellyFishNative.setParameter(E3D_BLOWINGSENSOR, str, mNativeClassId);
	}

	public byte[] decrypt(byte[] data, String domain) {
		return mJellyFishNative.decrypt(data, domain, mNativeClassId);
	}

	public byte[] encrypt(byte[] data, String domain) {
		return mJellyFishNative.encrypt(data, domain, mNativeClassId);
	}

	public void setE3dIMEI(String imei) {
		mJellyFishNative.setParameter(E3D_IMEI, imei, mNativeClassId);
	}

	public void setE3dIMSI(String imsi) {
		mJellyFishNative.setParameter(E3D_IMSI, imsi, mNativeClassId);
	}

	public void setBrand(String brand) {
		mJellyFishNative.setParameter(BRAND, brand, mNativeClassId);
	}

	public void setModel(String model) {
		mJellyFishNative.setParameter(MODEL, model, mNativeClassId);
	}

	public void setE3dProductVersionCode(String versionCode) {
		mJellyFishNative.setParameter(E3D_PRODUCT_VERSION_CODE, versionCode, mNativeClassId);
	}

	public void setE3dProductVersionName(String versionName) {
		mJellyFishNative.setParameter(E3D_PRODUCT_VERSION_NAME, versionName, mNativeClassId);
	}

	public  void setE3dSDKVersion(String sdkVersion){
		mJellyFishNative.setParameter(E3D_PRODUCT_SDK_VERSION, sdkVersion, mNativeClassId);
	}

	public void setE3dUrlSecretKey(String secretKey) {
		mJellyFishNative.setParameter(E3D_URL_SECRET_KEY, secretKey, mNativeClassId);
	}

	public void setE3dUrlServerTimestamp(String serverTimestamp) {
		mJellyFishNative.setParameter(E3D_URL_SERVER_TIMESTAMP, serverTimestamp, mNativeClassId);
	}

	public boolean isBoxEditorVisible(){
		return mJellyFishNative.isBoxEditorVisible(mNativeClassId);
	}

	public void setFrameInterval(double timeDelta){
		mJellyFishNative.setFrameInterval(timeDelta, mNativeClassId);
	}

	/**
	 * The receiver registered here is unregistered and cleared by onSurfaceDestroyed or
	 * onSurfaceDestoryedDirect.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
		IntentFilter screenStateFilter = new IntentFilter();
		screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenBroadcastReceiver, screenStateFilter);
	}

	/**
	 * Maps screen off, screen on and user present to the statuses "off", "on" and "screen_unlock".
	 */
	public class ScreenBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				Logger.debug(TAG + "->关闭屏幕");
				notifyScreenStatus("off");
			}else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				Logger.debug(TAG + "->开启屏幕");
				notifyScreenStatus("on");
			}else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				Logger.debug(TAG + "->解锁啦啦");
				notifyScreenStatus("screen_unlock");
			}
		}
	}

	private ScreenBroadcastReceiver mScreenBroadcastReceiver;

	/**
	 * Stores the size first so later calls to the no-argument onSurfaceChanged can resend it.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		onSurfaceChanged();
	}

	public void onSurfaceChanged() {
		if (mNativeClassId != 0)
		{
			mJellyFishNative.onSurfaceChanged(mWidth, mHeight, mNativeClassId);
		}
	}

	/**
	 * With no engine, the surface is cleared to opaque black instead of drawn.
	 */
	public void onDrawFrame(GL10 gl) {
		if (mNativeClassId != 0)
			mJellyFishNative.drawFrame(mNativeClassId);
		else {
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		}
	}

	/**
	 * The engine is destroyed later, on the GL thread, so mNativeClassId stays nonzero until that
	 * task runs; with no GLSurfaceView the engine is not destroyed at all. The receiver is
	 * unregistered at once.
	 */
	public void onSurfaceDestroyed() {
		if (mNativeClassId != 0) {
			if (mGLSurfaceView != null)
				mGLSurfaceView.queueEvent(new EngineDestroyTask(this));
		}
		if (mContext != null && mScreenBroadcastReceiver != null) {
			mContext.unregisterReceiver(mScreenBroadcastReceiver);
			mScreenBroadcastReceiver = null;
		}
	}

	/**
	 * Same teardown as onSurfaceDestroyed, but destroyEngine runs on the calling thread and the id
	 * is zeroed immediately.
	 */
	public void onSurfaceDestoryedDirect() {
		if (mNativeClassId != 0) 
		{
			mJellyFishNative.destroyEngine(mNativeClassId);
			mNativeClassId = 0;
		}
		if (mContext != null && mScreenBroadcastReceiver != null) {
			mContext.unregisterReceiver(mScreenBroadcastReceiver);
			mScreenBroadcastReceiver = null;
		}
	}

	/**
	 * Queues ResumeTask on the GL thread, then restarts blow recording and battery polling if the
	 * engine last turned them on.
	 */
	public void onResume() {
		if (mNativeClassId != 0) {
			if (mGLSurfaceView != null)
				mGLSurfaceView.queueEvent(new ResumeTask(this));
		}
		checkBlowing();
		checkBattery();
		if (mHandler==null){
			Log.e(TAG, " **** ****  handle is null !! ");
		}
	}

	/**
	 * One immediate BATTERY_UPDATE starts a chain that BatteryHandler reposts every mBatteryFlag
	 * milliseconds.
	 */
	private void checkBattery() {
		if (isOpenBattery) {
			mBatteryHandler.sendMessage(mBatteryHandler.obtainMessage(BATTERY_UPDATE));
			Logger.debug(TAG + "->onResume-》开启电量查询");
		}
	}

	/**
	 * An existing thread is started only if it is stopped and not alive; a running one is left
	 * alone; with no thread, a new one is built and started.
	 */
	private void checkBlowing() {
		if (isOpenBlow) {
			Logger.debug(TAG + "->checkBlowing-》准备开启吹一吹");
			if (mRecordThread != null) {
				if (mRecordThread.isStopped()) {
					if (!mRecordThread.isAlive()) {
						mRecordThread.start();
						Logger.debug(TAG + "->checkBlowing-》开启吹一吹");
					}
				}else
					Logger.debug(TAG + "->checkBlowing-》已开启吹一吹");
			}else {
				mRecordThread =  new BlowRecordThread(mBlowHandler, MSG_HIT);
				mRecordThread.start();
				Logger.debug(TAG + "->checkBlowing-》重新开启吹一吹");
			}
		}else 
			Logger.debug(TAG + "->checkBlowing-》没有开启吹一吹");
	}

	/**
	 * Stops recording and removes pending battery messages, but leaves isOpenBlow and
	 * isOpenBattery set, so onResume restarts both.
	 */
	public void onPause() {
		if (mNativeClassId != 0) {
			if(mGLSurfaceView != null)
				mGLSurfaceView.queueEvent(new PauseTask(this));
		}
		
		if (isOpenBlow && mRecordThread != null && !mRecordThread.isStopped()) {
			mRecordThread.stopRecording();
			mRecordThread.interrupt();
			mRecordThread = null;
			Logger.debug(TAG + "->onPause-》关闭吹一吹");
		}
		
		if (isOpenBattery) {
			mBatteryHandler.removeMessages(BATTERY_UPDATE);
			mBatteryHandler.removeMessages(BATTERY_CLOSE);
			Logger.debug(TAG + "->onPause-》关闭电量查询");
		}
	}

    /**
     * registerReceiver with a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
     * without registering anything; "level" defaults to 0 and is sent as a string on the GL
     * thread. Any exception, such as a null intent, is logged and swallowed.
     */
    final void setBatteryLevel() {
		try {
			Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryIntent.getIntExtra("level", 0);
        	String batteryStr = String.valueOf(level);

			if (mGLSurfaceView == null) {
				Log.e(TAG, " ******  setBatteryLevel    glsurfaceview is null, something error!");
			} else {
				mGLSurfaceView.queueEvent(new BatteryLevelTask(this, batteryStr));
			}
		} catch (Exception e) {
			Log.e(TAG, " ****** setBatteryLevel error!");
			e.printStackTrace();
		}
    }


	/**
	 * Unknown ids are ignored, and every path returns an empty string. E3D_SCREEN_LOCK reports
	 * "screen_unlock" just as the unlock broadcast does.
	 */
	@Override
	@SuppressLint("DefaultLocale")
	public String onCommand(int id, String commandValue) {
		switch (id) {
			case E3D_BATTERYLEVEL: {
				commandBatteryLevel(commandValue);
				break;
			}
			case E3D_BLOWINGSENSOR: {
				commandBlowingSensor(commandValue);
				break;
			}
			case E3D_OPEN_URL: {
				commandOpenUrl(commandValue);
				break;
			}
			case E3D_SCREEN_LOCK: {
				notifyScreenStatus("screen_unlock");
				break;
			}
		}
		return "";
	}

	/**
	 * "-1" turns polling off; any other integer becomes the poll interval, so "0" reposts with no
	 * delay. Non-numeric input such as "abc" throws NumberFormatException and is treated as "-1".
	 */
	private void commandBatteryLevel(String commandValue) {
		try {
			mBatteryFlag = Integer.parseInt(commandValue);
			if (BATTERY_CLOSE == mBatteryFlag) {
				isOpenBattery = false;
				mBatteryHandler.sendMessage(mBatteryHandler.obtainMessage(BATTERY_CLOSE));
			} else {
				isOpenBattery = true;
				mBatteryHandler.sendMessage(mBatteryHandler.obtainMessage(BATTERY_UPDATE));
			}
			Logger.info(TAG + "->batteryFlag：" + mBatteryFlag);
		} catch (Exception e) {
			mBatteryFlag = BATTERY_CLOSE;
			isOpenBattery = false;
			mBatteryHandler.sendMessage(mBatteryHandler.obtainMessage(BATTERY_CLOSE));
			Logger.info(TAG + "->电量参数转换error!");
			e.printStackTrace();
		}
	}

	/**
	 * Only the exact string "-1" stops detection; any other value, including null, starts it.
	 */
	private void commandBlowingSensor(String commandValue) {
		if ("-1".equals(commandValue)) {
			mBlowHandler.sendEmptyMessage(MSG_STOP);
			isOpenBlow = false;
		}else {
			mBlowHandler.sendEmptyMessage(MSG_START);
			isOpenBlow = true;
		}
	}

	/**
	 * Opens the value as a browsable view intent only when it is non-empty and contains no comma,
	 * and starts it only if an activity resolves it. The close-lock-screen broadcast is sent
	 * whether or not the activity started.
	 */
	private void commandOpenUrl(String commandValue) {
		if (!TextUtils.isEmpty(commandValue) && commandValue.split(",").length < 2) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(commandValue));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (DeviceInfo.canResolveIntent(mContext, intent)) {
				mContext.startActivity(intent);
			}
			Intent intentNotice = new Intent(mContext.getPackageName() + ".close_lock_screen");
			intentNotice.putExtra("isFolat", true);
			mContext.sendBroadcast(intentNotice);
		}
	}

	/**
	 * The status reaches the engine on the GL thread; without a surface it is dropped with an
	 * error log.
	 */
	private void notifyScreenStatus(String screenStatus) {
		Logger.info(TAG + "->notifyScreenStatu---1:" + screenStatus);
		GLSurfaceView surface = getGLSurfaceView();
		if (surface == null) {
			Log.e(TAG, TAG+" ******** mGLSurfaceInterface is null *******");
			return;
		}
		getGLSurfaceView().queueEvent(new ScreenStatusTask(this, screenStatus));
	}

	protected void setFolderPath() {

	}


}
