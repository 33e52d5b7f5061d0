/*
 * Connects a Cocos2d-x game activity to local save storage, Google Mobile Ads and Google Play
 * Games sign-in, and reports results back through static native methods. In onCreate a main-thread
 * Handler is set up that turns message codes into ad show, hide and load calls, and the sign-in
 * client is built. Ads start with initializeMobileAdsSDK, which runs _initAdMob on the UI thread
 * once the SDK is ready; most ad methods return early until _initAdMob has set
 * mIsInitializedMobileAds. Sign-in is tried silently on every resume; success passes through
 * onConnected to AfterSignin, which runs the action stored in valueKey/valueId/valueNo, tells the
 * native side, and clears valueKey.
 */
package com.ralledor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralledor.s1945ii_gg.R;
import com.ralledor.s1945ii_gg.Strikers1945ii;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UtilActivity extends Cocos2dxActivity{
	
	public static final String TAG = "## UtilActivity";
	
	static final boolean ENABLE_DEBUG = true;

	// request codes we use when invoking an external activity
	static final int RC_SELECT_PLAYERS = 10000;
	static final int RC_INVITATION_INBOX = 10001;
	static final int RC_WAITING_ROOM = 10002;
	/**
	 * Only RC_SIGN_IN drives any logic in onActivityResult; the other two request codes are only
	 * logged there.
	 */
	static final int RC_SIGN_IN = 9001;

	// pending actions to run after sign-in (valueKey)
	public static final int SUBMIT_SCORE = 1;
	/**
	 * AfterSignin acts on values 1 through 7; values 8 to 12 reach its default branch, so they are
	 * only passed back through nativeLeaveSignIn.
	 */
	public static final int UNLOCK_ACHIEVEMENT = 2;
	public static final int INCREMENT_ACHIEVEMENT = 3;
	public static final int SHOW_ACHIEVEMENTS = 4;
	public static final int SHOW_LEADERBOARDS = 5;
	public static final int SHOW_LEADERBOARD = 6;
	public static final int STARTMULTIGAME = 7;
	public static final int ENTERMULTIGAME = 8;
	public static final int LOGINPOPUP = 9;
	public static final int FRIEND_MULTIGAME = 10;
	public static final int INVITATION_MULTIGAME = 11;
	public static final int GIFTS_POPUP = 12;

	public static String TEST_DEVICE_HASHED_ID = "258A05FDE9D7F8EEE04B9247477CC796";

	static final int kMessageTypeRandom = 0;
	static final int kMessageTypeBegin = 1;
	static final int kMessageTypeActive = 2;
	static final int kMessageTypeDone = 3;
	static final int kMessageTypeAlive = 10;
	static final int kMessageTypeParticipantRequest = 11;
	static final int kMessageTypeParticipantReply = 12;
	static final int kMessageType2Active = 12;
	static final int kMessageType2Done = 13;
	static final int kMessageTypeHooking = 13;
	static final int kMessageTypeHooked = 14;
	static final int kMessageTypeStoped = 15;

	static final int kParticipantsDead = 0;
	static final int kParticipantsMatch = 1;
	static final int kParticipantsRandom = 2;
	static final int kParticipantsBegin = 3;
	static final int kParticipantsActive = 4;
	static final int kParticipantsDone = 5;
	
	/**
	 * Values held by mGameState: onStop sets kGameStateEndStop, waitingRoomResult sets
	 * kGameStateWaitingForRandom and waitingToBegin sets kGameStateWaitingForBegin.
	 */
	static final int kGameStateWaitingForMatch = 0;
	static final int kGameStateWaitingForRoom = 1;
	static final int kGameStateWaitingForRandom = 2;
	static final int kGameStateWaitingForBegin = 3;
	static final int kGameStateActive = 4;
	static final int kGameStateDone = 5;
	static final int kGameStateEndNone = 10;
	static final int kGameStateEndStop = 11;
	static final int kGameStateEndUnusual = 12;
	static final int kGameStateEndTimeout = 13;
	static final int kGameStateEndNoParticipant = 14;
	static final int kGameStateEndDisconnect = 15;
	
	static boolean mGameLeave;
	
	/**
	 * Becomes true only at the end of _initAdMob; showBannerAd, preloadInterstitialAd,
	 * showInterstitialAd, showRewardAd and preloadRewardAd check it and return early while it is
	 * false.
	 */
	private boolean mIsInitializedMobileAds = false;
	private boolean adIsLoading;
	boolean isRewardedAd2Loading;
	
	/**
	 * Static reference set in onCreate, so it always points at the most recently created instance.
	 */
	static Activity actInstance;
	
	/**
	 * Bottom-centered standard banner, created once in _initAdMob and kept GONE until showBannerAd
	 * makes it visible.
	 */
	private AdManagerAdView mBannerAd = null;
	/**
	 * The 250x250 box ad, created once in _initAdMob; showAd, hideAd and reloadAdmob act on it,
	 * and each checks for null first.
	 */
	private AdManagerAdView mAdMiddle = null;
	/**
	 * Holds a loaded interstitial until showInterstitialAd uses it; it is set to null right after
	 * show, so each loaded ad is shown at most once.
	 */
	private AdManagerInterstitialAd mAdManagerInterstitialAd = null;
	/**
	 * Filled by the load callbacks in _initAdMob and preloadRewardAd; a later successful load
	 * replaces the ad held here.
	 */
	private RewardedAd mRewardedVideoAd;
	private RewardedAd rewardedAd;
	// For Synchronize
	private final Object mVideoLock = new Object();
	
	/**
	 * Each request is built lazily on first use and then reused, so the GDPR "npa" extra is
	 * decided by the consent value read at that first build and stays fixed for the life of this
	 * activity.
	 */
	AdManagerAdRequest mAdRequest_Banner = null;
	AdManagerAdRequest mAdRequest_BannerBox = null;
	AdManagerAdRequest mAdRequest_Interstitial = null;
	AdManagerAdRequest mAdRequest_RewardedVideo = null;
    /**
     * Built once in onCreate; every sign-in and sign-out method returns quietly while it is null.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Non-null means signed in, as getSignedIn reports; set by onConnected and cleared by onCreate
     * and signOutGooglePlay.
     */
    GoogleSignInAccount mSignedInAccount = null;
    /**
     * Set from the account id in onConnected and handed to nativeLeaveSignIn after a pending
     * action runs.
     */
    String mCurrentPlayerId="";

	private LeaderboardsClient mLeaderboardsClient = null;
	private AchievementsClient mAchievementsClient = null;
	
	private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

	/**
	 * Static so it can be reached without an activity reference; each onCreate replaces it with a
	 * handler bound to the new instance.
	 */
	public static Handler handlerUtil;

	/**
	 * valueId, valueNo and valueKey describe the action to run once sign-in completes; AfterSignin
	 * consumes them, and valueKey is reset to 0 on success and on every failure path.
	 */
	public String valueId;
	public int valueNo = 0;
	public int valueKey = 0;

	boolean bInitAds = false;

	String mRoomId = null;
	String mMyId = null;
	String mIncomingInvitationId = null;
	/**
	 * Starts as null, but waitingRoomResult, waitingToBegin and the ParticipantState constructor
	 * all iterate it, so a map must be assigned before any of them runs or they throw
	 * NullPointerException.
	 */
	Map<String,ParticipantState> mParticipantsState = null;

	int mMyRandom = 0;

	long mGameTimer = 0;
	int mParticipantsCount = 0;
	int mGameState = 0;
	boolean mGameExit = false;
	boolean mShowRoom = false;
	boolean mGameStart = false;

	int mMySeed = 0;
	/**
	 * waitingToBegin only ever lowers this value, taking any participant random that is smaller
	 * than it.
	 */
	int mGameSeed = 0;

	/**
	 * Starts as null and getConnectivityStatus dereferences it, so it has to be assigned before
	 * that call.
	 */
	ConnectivityManager connectivityManager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    Log.d(TAG, "UtilActivity - onCreate  Once 잘 봅시다. 역기서 GoogleSignIn 처리함");
		super.onCreate(savedInstanceState);
		
		// The static save wrappers below all delegate to this same singleton, which gets the
		// activity context here.
		JSaveManager.getInstance().Initialize(getContext());


		// A Handler built without a Looper binds to the thread running onCreate, the main thread,
		// so any thread posting these codes gets its ad and view work run on the UI thread. Codes
		// it does not list are ignored.
		handlerUtil = new Handler(){
			@Override
			public void handleMessage(@NonNull Message msg) {
				switch (msg.what){
					case 1002:
						showAd();
						break;
					case 1003:
						hideAd();
						break;
					case 1004:
						Log.d("UtilActivity","HANDLER_LOAD_INTERSTITIAL++++++++++++++++ ");
						preloadInterstitialAd();
						break;
					case 1005:
						Log.d("UtilActivity","HANDLER_SHOW_INTERSTITIAL++++++++++++++++ ");
						showInterstitialAd();
						break;
					case 1201:
						Log.d("UtilActivity","HANDLER_RELOAD_ADMOB++++++++++++++++ ");
						reloadAdmob();
						break;
					case 1300:
						Log.d("UtilActivity","HANDLER_LOAD_REWARD_AD++++++++++++++++ ");
						preloadRewardAd();
						break;
					case 1301:
						Log.d("UtilActivity","HANDLER_SHOW_REWARD_AD++++++++++++++++ ");
						showRewardAd();
						break;
					case 1310:
						Log.d("UtilActivity","HANDLER_SHOW_BANNER_AD++++++++++++++++ ");
						showBannerAd();
						break;
					case 1311:
						Log.d("UtilActivity","HANDLER_HIDE_BANNER_AD++++++++++++++++ ");
						hideBannerAd();
						break;
				}
			}
		};
		
	    // Cleared so that getSignedIn reports false until a new sign-in completes for this
	    // instance.
	    mSignedInAccount = null;
	    actInstance = this;
	    
	    if (mGoogleSignInClient == null) {
	        GoogleSignInOptions googleSignInOptions;
	        // Asks for games sign-in with an ID token and email; if building these options throws
	        // ClassCastException, plain default sign-in without token or email is used instead.
	        try {
	            googleSignInOptions = new GoogleSignInOptions.Builder(
	                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
	                    .requestIdToken(getString(R.string.default_web_client_id))
	                    .requestEmail()
	                    .build();

	            Log.d("googleSign", "mgoogleSignInClient Default Sign In Success");
	        } catch (ClassCastException e) {
	            // Fall back to the default sign-in options
	            Log.e(TAG, "GoogleSignInOptions 생성 중 오류 발생", e);
	            googleSignInOptions = new GoogleSignInOptions.Builder(
	                    GoogleSignInOptions.DEFAULT_SIGN_IN)
	                    .build();
	        }
	  
	        mGoogleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
	    }
		// Hands this activity to NativeUtils, whose score, achievement and leaderboard calls
		// AfterSignin makes later.
		NativeUtils.configure(this);

	}
	
	//////// Save/Load
	public static String getSavePlayerData(String tag)
	{
		// Each of these static wrappers passes its call straight to the JSaveManager singleton
		// initialized in onCreate.
		return 	JSaveManager.getInstance().getSavedPlayerData(tag);
	}
	
	public static void setSavePlayerData(String tag, String data){
		JSaveManager.getInstance().setSavePlayerData(tag,data);
	}

	public static String getLostPurchasedPendingItem(){

		return JSaveManager.getInstance().getSavedPurchasedPendingItem();
	}

	public static void clearPurchasedPendingItem(){
		JSaveManager.getInstance().clearPendingItem();
	}
	
	/**
	 * The whole save state moves as one byte array: getAllSaveData exports it and setAllSaveData
	 * rebuilds player data from it.
	 */
	public static byte[] getAllSaveData()
	{
		return JSaveManager.getInstance().getAllSaveData();
	}
	
	public static void setAllSaveData(byte[] data){
		Log.d(TAG,"setAllSaveData in");
		JSaveManager.getInstance().BuildPlayerData(data);
	}
	
	///////// AD
	public boolean IsAdInitialized(){
		// True only after _initAdMob has finished creating the ad views and starting their loads,
		// not after the loads themselves succeed.
		return mIsInitializedMobileAds;
	}
	
	/**
	 * Initializes the Google Mobile Ads SDK.
	 */
	protected void initializeMobileAdsSDK() {
		if (mIsInitializedMobileAds) {
			Log.d(TAG, "try to initializeMobileAdsSDK again!!! plz check");
			return;
		}
		Log.d(TAG, "initializeMobileAdsSDK");
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, initializationStatus -> {
			// 광고 모듈 초기화 상태를 확인합니다.
			Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
			// Only the SDK's own adapter entry is checked. When it is READY, the request
			// configuration is set and _initAdMob runs on the UI thread because it creates views;
			// in any other state each adapter's status is logged and the ads stay uninitialized.
			AdapterStatus status = statusMap.get("com.google.android.gms.ads.MobileAds");

			if (status != null && status.getInitializationState() == AdapterStatus.State.READY) {
				// 초기화가 성공적으로 완료된 경우 광고 요청을 설정할 수 있습니다.
				MobileAds.setRequestConfiguration(
						new RequestConfiguration.Builder()
								.setTestDeviceIds(Collections.emptyList())
								.build());
				runOnUiThread(this::_initAdMob);
			} else {
				// 초기화 실패 시 로그를 출력합니다.
				for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
					String adapter = entry.getKey();
					AdapterStatus st = entry.getValue();
					Log.e(TAG, "MobileAds initialization failed for adapter " + adapter + ": " + st.getDescription() + ", code: " + st.getInitializationState());
				}
			}
		});
	}


	// Banner ad request, non-personalized (NPA) without GDPR consent
	private AdManagerAdRequest _getAdRequest_Banner() {
		// Built once and cached. Without GDPR consent, an "npa" = "1" extra for AdMobAdapter is
		// added so that served ads are non-personalized.
		if (mAdRequest_Banner == null) {
			AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

			// GDPR 관련 처리: 맞춤 광고 거부 시 "npa" 설정 추가
			if (!Strikers1945ii.getAgreeGDPR()) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1"); // "npa" 비개인화 광고
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}

			mAdRequest_Banner = builder.build();
		}
		return mAdRequest_Banner;
	}

	// Banner box Ad Request
	private AdManagerAdRequest _getAdRequest_BannerBox() {
		// Same lazy, cached pattern as the banner request, used for the 250x250 box ad.
		if (mAdRequest_BannerBox == null) {
			AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

			// GDPR 관련 처리
			if (!Strikers1945ii.getAgreeGDPR()) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1"); // "npa" 비개인화 광고
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}

			mAdRequest_BannerBox = builder.build();
		}
		return mAdRequest_BannerBox;
	}

	// Reward Ad Request
	private AdManagerAdRequest _getAdRequest_Reward() {
		// Same lazy, cached pattern, shared by both rewarded-ad load paths.
		if (mAdRequest_RewardedVideo == null) {
			AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

			// GDPR 관련 처리
			if (!Strikers1945ii.getAgreeGDPR()) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1"); // "npa" 비개인화 광고
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}

			mAdRequest_RewardedVideo = builder.build();
		}
		return mAdRequest_RewardedVideo;
	}

	// Interstitial AD Request
	private AdManagerAdRequest _getAdRequest_Interstitial() {
		// Same lazy, cached pattern, shared by both interstitial load paths.
		if (mAdRequest_Interstitial == null) {
			AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

			// GDPR 관련 처리
			if (!Strikers1945ii.getAgreeGDPR()) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1"); // "npa" 비개인화 광고
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}

			mAdRequest_Interstitial = builder.build();
		}
		return mAdRequest_Interstitial;
	}


	public void _initAdMob() {

		// Once initialization has completed this returns at once, so the views and overlay layouts
		// are never added twice.
		if ( mIsInitializedMobileAds ) {
			Log.d(TAG, "Access to _initAdMob without initializeMobileAdsSDK plz check");
			return;
		}

		Log.d(TAG, "_initAdMob");
		if (mBannerAd == null) {
			Log.d(TAG, "Load mBannerAd");
			mBannerAd = new AdManagerAdView(this);
			// The banner listener only logs; load failures are not retried and are not reported to
			// the native side.
			mBannerAd.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					Log.d(TAG, "mBannerAd onAdLoaded success");
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					Log.d(TAG, "mBannerAd FailedToLoad : " + loadAdError.getMessage()+" code : "+loadAdError.getCode() );
					Log.d(TAG,"mBannerAd FailedToLoad : " + loadAdError.getResponseInfo());
					Log.d(TAG,"mBannerAd FailedToLoad getcause : " + loadAdError.getCause());
					Log.d(TAG, "mBannerAd FailedToLoad errorDomain : " + loadAdError.getDomain());
					super.onAdFailedToLoad(loadAdError);
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClicked() {
				}

				@Override
				public void onAdClosed() {
				}

				@Override
				public void onAdImpression() {
				}
			});
			mBannerAd.setAdSize(AdSize.BANNER);
			mBannerAd.setAdUnitId(getResources().getString(R.string.AD_UNIT_BANNER_ID));
			mBannerAd.loadAd(_getAdRequest_Banner());
			// The banner loads at once but stays hidden; showBannerAd loads again and makes it
			// visible.
			mBannerAd.setVisibility(View.GONE);

			RelativeLayout bannerLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// A full-screen RelativeLayout overlay is laid over the game view, and the banner is
			// anchored to its bottom center.
			addContentView(bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			bannerLayout.addView(mBannerAd, bannerLayoutParams);

		}

		if (mAdMiddle == null) {
			Log.d(TAG, "Load mAdMiddle");
			mAdMiddle = new AdManagerAdView(this);
			mAdMiddle.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					Log.d(TAG, "mAdMiddle onAdLoaded success");
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Log.d(TAG, "mAdMiddle onFailedToLoad :" + loadAdError.getMessage()+" code : "+loadAdError.getCode() );
					Log.d(TAG,"mAdMiddle FailedToLoad ResponseInfo : " + loadAdError.getResponseInfo());
					Log.d(TAG,"mAdMiddle FailedToLoad getcause : " + loadAdError.getCause());
					Log.d(TAG, "mAdMiddle FailedToLoad errorDomain : " + loadAdError.getDomain());
				}
			});
			// Fixed 250x250 dp box size instead of a standard AdSize constant.
			mAdMiddle.setAdSize(new AdSize(250, 250));
			mAdMiddle.setAdUnitId(getResources().getString(R.string.AD_UNIT_MIDDLE_ID));
			mAdMiddle.loadAd(_getAdRequest_BannerBox());
			mAdMiddle.setVisibility(View.GONE);
			

			RelativeLayout middleLayout = new RelativeLayout(this);
			addContentView(middleLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			RelativeLayout.LayoutParams middleLayoutParams = new RelativeLayout.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT, 
            		ViewGroup.LayoutParams.WRAP_CONTENT);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			middleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			// mAdMiddle has not been laid out yet, so getHeight() returns 0 and the top margin is
			// the 20 dp term alone; at an xdpi of 320 that is 40 px from the overlay's top.
			middleLayoutParams.setMargins(0, mAdMiddle.getHeight() + dpToPx(20,metrics), 0, 0);
			
			middleLayout.addView(mAdMiddle, middleLayoutParams);
		}

		if (mAdManagerInterstitialAd == null){
			Log.d(TAG, "Load mInterstitial");

			// The load is asynchronous; on success the ad is stored, gets its full-screen callback
			// and sends flag 2 to the native side, and on failure the field is set back to null.
			AdManagerInterstitialAd.load(this, getResources().getString(R.string.AD_UNIT_INTERSTITIAL_ID),
					_getAdRequest_Interstitial(), new AdManagerInterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
							Log.d("## UtilActivity", "InterstitialAd - onAdLoaded success");
							mAdManagerInterstitialAd = interstitialAd;
							mAdManagerInterstitialAd.setFullScreenContentCallback(getFullScreenContentCallbackForInterstitial());
							nativeInterstitialAdFlag(2);
							super.onAdLoaded(interstitialAd);
						}

						@Override
						public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
							Log.d("## UtilActivity", "InterstitialAd - onAdFailedToLoad" + loadAdError.getMessage()+" code : "+loadAdError.getCode() );
							Log.d(TAG, "InterstitialAd FailedToLoad ResponseInfo : " + loadAdError.getResponseInfo());
							Log.d(TAG,"InterstitialAd FailedToLoad getcause : " + loadAdError.getCause());
							Log.d(TAG, "InterstitialAd FailedToLoad errorDomain : " + loadAdError.getDomain());
							super.onAdFailedToLoad(loadAdError);
							mAdManagerInterstitialAd = null;
						}
					});


		}

		if ( mRewardedVideoAd == null )
		{
			Log.d(TAG, "Load mRewardedVideoAd");
			if ( mRewardedVideoAd == null ) {

				// On success the ad is stored with its full-screen callback and flag 2 is sent
				// under mVideoLock; on failure the field is cleared and flag 0 is sent.
				RewardedAd.load(this, getResources().getString(R.string.AD_UNIT_REWARD_ID),
						_getAdRequest_Reward(), new RewardedAdLoadCallback() {
							@Override
							public void onAdLoaded(RewardedAd ad) {
								Log.d(TAG, "RewardedAd - onAdLoaded success");
								mRewardedVideoAd = ad;
								mRewardedVideoAd.setFullScreenContentCallback(getFullScreenContentCallbackForReward());
								synchronized (mVideoLock) {
									nativeVideoAdFlag(2);
								}
							}

							@Override
							public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
								Log.d("mRewardedVideoAd", "Failed to Load Video AD "+loadAdError.getMessage() +" code : "+loadAdError.getCode());
								Log.d(TAG, "mRewardedVideoAd FailedToLoad ResponseInfo : " + loadAdError.getResponseInfo());
								Log.d(TAG,"mRewardedVideoAd FailedToLoad getcause : " + loadAdError.getCause());
								Log.d(TAG, "mRewardedVideoAd FailedToLoad errorDomain : " + loadAdError.getDomain());
								mRewardedVideoAd = null;
								nativeVideoAdFlag(0);
								super.onAdFailedToLoad(loadAdError);
							}
						});




			}
		}

		// Set once all loads have been started, before any of them has finished, so the ad fields
		// may still be null at this point.
		mIsInitializedMobileAds = true;

	}

	/**
	 * Sends the native side 3 when the ad shows, 4 when it is dismissed, 1 on a click, and 0 both
	 * when showing fails and on an impression. The reward itself arrives separately through the
	 * listener in showRewardAd.
	 */
	public FullScreenContentCallback getFullScreenContentCallbackForReward(){
		return new FullScreenContentCallback(){
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {

				nativeVideoAdFlag(0);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				nativeVideoAdFlag(3);

			}

			@Override
			public void onAdDismissedFullScreenContent() {
				nativeVideoAdFlag(4);

			}

			@Override
			public void onAdImpression() {

				nativeVideoAdFlag(0);


			}

			@Override
			public void onAdClicked() {
				nativeVideoAdFlag(1);
			}
		};
	}

	/**
	 * Same mapping for interstitials: 0 on show failure, 3 when shown, 4 when dismissed and 1 on a
	 * click, while an impression calls nativeLeaveInterstitial and then also sends 4.
	 */
	private FullScreenContentCallback getFullScreenContentCallbackForInterstitial(){
		return new FullScreenContentCallback() {
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				nativeInterstitialAdFlag(0);
				Log.d("ADInterstitial", "Failed tp Show Fullscreen content"+adError.getMessage());
			}

			@Override
			public void onAdShowedFullScreenContent() {
				nativeInterstitialAdFlag(3);
				Log.d("ADInterstitial", "onAdShowedFullScreenContent");
			}

			@Override
			public void onAdDismissedFullScreenContent() {

				nativeInterstitialAdFlag(4);
				Log.d("ADInterstitial", "onAdDismissedFullScreenContent");
			}

			@Override
			public void onAdImpression() {
				nativeLeaveInterstitial();
				nativeInterstitialAdFlag(4);

			}

			@Override
			public void onAdClicked() {

				nativeInterstitialAdFlag(1);

				Log.d("ADInter", "onAdClicked");
			}
		};
	}
	
	/**
	 * Converts using the physical horizontal dpi over the 160 baseline and rounds; for example, 20
	 * dp at xdpi 320 gives round(20 * 2.0) = 40 px.
	 */
	public static int dpToPx(final float dp, final DisplayMetrics metrics) {
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }   
	
	public void reloadAdmob() {
		// A null box view is treated as "ads not initialized". Otherwise a new load starts with
		// the cached request, and visibility is left as it is.
		if ( mAdMiddle == null) {
			Log.d(TAG, "tried to reloadAdmob Box without initializeMobileAdsSDK plz check");
			return;
		}

		Log.d(TAG, "UtilActivity - reloadAdmob");

		if (mAdMiddle != null)
		{
			mAdMiddle.loadAd(_getAdRequest_BannerBox());
		}
	}

    // Called when we are disconnected from Google Play Games Services.
    private void onDisconnected() {
    	
    }

    /**
     * Clears the pending action only; unlike the other failure paths, it sends nothing to the
     * native side.
     */
    public void onSignInFailed() {

		Log.d("UitlActivity","onSignInFailed : google signed Failed");

		valueKey = 0;
    }


	public boolean getSignedIn(){
		return (mSignedInAccount != null);
	}

    
    /**
     * Starts the interactive sign-in screen; the result comes back to onActivityResult under
     * RC_SIGN_IN, the same route used by interactiveSignIn.
     */
    public void signInGooglePlay(){
		if (mGoogleSignInClient == null)
		{
			return;
		}
        Intent intent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }
    
    public void signOutGooglePlay(){
        Log.d(TAG, "signOut()");

		if ( mGoogleSignInClient == null)
		{
			return;
		}
        // Sign-out finishes asynchronously, but mSignedInAccount is cleared right away, so
        // getSignedIn returns false before the task completes. valueKey is left unchanged.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                onDisconnected();
                            }
                        });
        
        mSignedInAccount = null;
    }

    /**
     * Records the account and player id before AfterSignin runs, because AfterSignin sends
     * mCurrentPlayerId to the native side. The getEmail result is thrown away, and any exception
     * it raises is swallowed.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        mSignedInAccount = googleSignInAccount;
        mCurrentPlayerId = googleSignInAccount.getId();
        Log.d(TAG, "onConnected : Google LogIn tried but code is empty hereby chang");
		try{
			mSignedInAccount.getEmail();
		}catch (Exception ex)
		{
			// ignored
		}
		AfterSignin();
    }

    public void onSignInSucceeded() {
    }
    
	public void signInSilently() {
		if (mGoogleSignInClient == null)
		{
			return;
		}

		// On success this goes through the same onConnected path as interactive sign-in; on
		// failure the pending action is dropped and the native side gets an empty id and -1.
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(
				this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							Log.d(TAG, "signInSilently");
							// Success records the account and runs AfterSignin.
							onConnected(task.getResult());

                        } else {
							valueKey = 0;
							nativeLeaveSignIn("",-1);

							onDisconnected();
                        }
                    }
                });
    }
    
    public void interactiveSignIn() {
		if (mGoogleSignInClient == null)
		{
			return;
		}
        Intent intent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }
    
    public void showBannerAd(){
			Log.d(TAG, "showBannerAd - Start");

		// Each show starts a new loadAd with the cached request before making the banner visible;
		// it returns early while the view is activated.
		if ( mIsInitializedMobileAds == false){
			Log.d(TAG, "tried to showBannerAd without initializeMobileAdsSDK plz check");
			return;
		}

		if (mBannerAd == null) {
			Log.d(TAG, "mBannerAd is null, cannot show banner ad.");
			return;
		}

		if (mBannerAd.isActivated()) {
			return;
		}
		// Google 광고 요청 초기화
		mBannerAd.loadAd(_getAdRequest_Banner());
		mBannerAd.setVisibility(View.VISIBLE);

    }
    
    public void hideBannerAd(){
		Log.d(TAG, "hideBannerAd - Start");
       	// Hide and show only toggle visibility and are null-safe, so calling them before
       	// initialization has no effect.
       	if (mBannerAd != null)
        {
       		mBannerAd.setVisibility(View.GONE);
        }
    }
    
    public void showAd(){
		Log.d(TAG, "showAd - Start");
        if (mAdMiddle != null)
        {
        	mAdMiddle.setVisibility(View.VISIBLE);
        }
    }

	public void hideAd(){
		Log.d(TAG, "hideAd - Start");
       	if (mAdMiddle != null)
        {
       		mAdMiddle.setVisibility(View.GONE);
        }
    }

    public void LoadBannderAd() {

    }

    /**
     * Does nothing when an interstitial is already held. A successful load here stores the ad and
     * sets its callback, but unlike the _initAdMob path it does not send flag 2.
     */
    public void preloadInterstitialAd(){
		if (mIsInitializedMobileAds == false){
			Log.d(TAG, "tried to preloadInterstitialAd without initializeMobileAdsSDK plz check");
			return;
		}

		Log.d(TAG, "preloadInterstitialAd - Start");


    	if (mAdManagerInterstitialAd != null)
    	{
    		return;
    	}
		Log.d(TAG, "preloadInterstitialAd - Start2");

		AdManagerInterstitialAd.load(this, getResources().getString(R.string.AD_UNIT_INTERSTITIAL_ID),
				_getAdRequest_Interstitial(), new AdManagerInterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
						Log.d(TAG, "InterstitialAd - onAdLoaded Success");
						mAdManagerInterstitialAd = interstitialAd;
						mAdManagerInterstitialAd.setFullScreenContentCallback(getFullScreenContentCallbackForInterstitial());

						super.onAdLoaded(interstitialAd);
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.d(TAG, "InterstitialAd - onAdFailedToLoad" + loadAdError.getMessage());
						Log.d("## UtilActivity", "InterstitialAd - onAdFailedToLoad" + loadAdError.getMessage()+" code : "+loadAdError.getCode() );
						Log.d(TAG, "InterstitialAd FailedToLoad ResponseInfo : " + loadAdError.getResponseInfo());
						Log.d(TAG,"InterstitialAd FailedToLoad getcause : " + loadAdError.getCause());
						Log.d(TAG, "InterstitialAd FailedToLoad errorDomain : " + loadAdError.getDomain());
						super.onAdFailedToLoad(loadAdError);
						mAdManagerInterstitialAd = null;
					}
				});
    }
    
    public void showInterstitialAd(){
    	Log.d(TAG, "showInterstitialAd - Start");

		if (mIsInitializedMobileAds == false){
			Log.d(TAG, "showInterstitialAd - mIsInitializedMobileAds == false");
			nativeInterstitialAdFlag(0);
			return;
		}
		
		// When an ad is held it is shown, flag 3 is sent, the reference is dropped and the next
		// load starts; with no ad held, only a load starts and no flag is sent.
		if (mAdManagerInterstitialAd != null) {
			mAdManagerInterstitialAd.show(this);
			nativeInterstitialAdFlag(3);
			mAdManagerInterstitialAd = null;

			preloadInterstitialAd();
		}
		else
		{
			preloadInterstitialAd();
		}

    }

    public void showRewardAd() {

		Log.d(TAG, "showRewardAd - Start");

		// Returns without any native flag when ads are not initialized.
		if (mIsInitializedMobileAds == false){
			return;
		}



		if (mRewardedVideoAd != null) {

			// The reward reaches the native side only through nativeVideoAdReward in this
			// listener; the ad reference is not cleared after show.
			mRewardedVideoAd.show(this, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
					nativeVideoAdReward();
				}

			});
		}

		// Flag 3 is sent whether or not an ad was actually shown, and a new load is then
		// requested.
		nativeVideoAdFlag(3);
		preloadRewardAd();

    }

    public static native void nativeVideoAdFlag(int flag);
    public static native void nativeVideoAdReward();



    public void preloadRewardAd(){

		// Sends flag 0 and stops when ads are not initialized; also sends 0 before loading
		// whenever no ad is held.
		if (mIsInitializedMobileAds == false){
			nativeVideoAdFlag(0);
			Log.d(TAG, "preloadRewardAd - mIsInitializedMobileAds == false");
			return;
		}



		Log.d(TAG, "preloadRewardAd - Start");

		if (mRewardedVideoAd == null)
		{
			nativeVideoAdFlag(0);
		}

    	// The lock only covers starting the load. The callback runs later and takes the lock again
    	// around flag 2, and a new load always starts, even when an ad is already held.
    	synchronized (mVideoLock) {
			RewardedAd.load(this, getResources().getString(R.string.AD_UNIT_REWARD_ID), _getAdRequest_Reward(), new RewardedAdLoadCallback() {
				@Override
				public void onAdLoaded(RewardedAd ad) {
					mRewardedVideoAd = ad;
					mRewardedVideoAd.setFullScreenContentCallback(getFullScreenContentCallbackForReward());
					synchronized (mVideoLock) {
						nativeVideoAdFlag(2);
					}
					Log.d(TAG, "##preloadRewardAd - loaded");
				}

				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					Log.d("mRewardedVideoAd", "Failed to Load Video AD "+loadAdError.getMessage() +" code : "+loadAdError.getCode());
					Log.d(TAG, "mRewardedVideoAd FailedToLoad ResponseInfo : " + loadAdError.getResponseInfo());
					Log.d(TAG,"mRewardedVideoAd FailedToLoad getcause : " + loadAdError.getCause());
					Log.d(TAG, "mRewardedVideoAd FailedToLoad errorDomain : " + loadAdError.getDomain());
					nativeVideoAdFlag(0);
					super.onAdFailedToLoad(loadAdError);
				}
			});

		}

    }

   @Override
    protected  void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
		// Silent sign-in runs on every return to the foreground, so a pending valueKey action runs
		// whenever it succeeds.
		signInSilently();
    }

	@Override
	protected void onDestroy() {

		// Ad views are destroyed and full-screen callbacks detached before super.onDestroy, so no
		// callback reaches this instance after it is gone.
		if (mBannerAd != null) {
			mBannerAd.destroy();
		}

		if (mAdMiddle != null) {
			mAdMiddle.destroy();
		}

		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.setFullScreenContentCallback(null);
			mRewardedVideoAd = null;
		}

		if (mAdManagerInterstitialAd != null) {
			mAdManagerInterstitialAd.setFullScreenContentCallback(null);
			mAdManagerInterstitialAd = null;
		}

		super.onDestroy();
	}

	public void inCloudLoad(int multi)
	{

	}

	public void inCloudSaveOrUpdate(int multi,byte[] data)
	{

	}

	@Override
    protected void onStop() {
        super.onStop();

        // Marks the game as stopped whenever the activity leaves the screen.
        mGameState = kGameStateEndStop;

    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
            Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        Log.d(TAG, "*** Test, status " + requestCode + ":" + responseCode);
        switch (requestCode) {
            case RC_SELECT_PLAYERS:
                if (responseCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Starting game (select players OK).");
                }

                break;
            case RC_INVITATION_INBOX:
                if (responseCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Starting game (invitation inbox OK).");
                    Bundle extras = intent.getExtras();
                }

                break;
            case RC_SIGN_IN:
                // On success the account goes through onConnected and AfterSignin; on failure the
                // pending action is cleared and the native side gets an empty id and -1.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result.isSuccess()) {
                	Log.d(TAG,"onActivityResult");
                	onConnected(result.getSignInAccount());
                } else {
                	Log.d(TAG,"LogIn Fail.");
                    String message = "ERROR: " + result.getStatus().getStatusMessage() + " - CODE: " + result.getStatus().getStatusCode();
                    
                    valueKey = 0;
                    nativeLeaveSignIn("",-1);
                	
                	onDisconnected();
                }
                break;
        }
    }

    // Runs the action that was pending until sign-in finished
    private void AfterSignin() {
        // For example, with valueKey = SUBMIT_SCORE, valueId naming a leaderboard and valueNo =
        // 500, the score is submitted, that leaderboard is shown, nativeLeaveSignIn receives the
        // player id and 1, and valueKey then goes back to 0. Unlisted keys, including 0, skip
        // straight to the native report.
        switch (valueKey) {
            case SUBMIT_SCORE:
                NativeUtils.submitScore(valueId, valueNo);
                NativeUtils.showLeaderboard(valueId);
                break;
            case UNLOCK_ACHIEVEMENT:
                NativeUtils.unlockAchievement(valueId);
                break;
            case INCREMENT_ACHIEVEMENT:
                Log.d("UtilActivity", "AfterSignin Increament_Achievent SAVE GameDATA");
                NativeUtils.incrementAchievement(valueId, valueNo);
                break;
            case SHOW_ACHIEVEMENTS:
                NativeUtils.showAchievements();
                break;
            case SHOW_LEADERBOARDS:
                NativeUtils.showLeaderboards();
                break;
            case SHOW_LEADERBOARD:
                NativeUtils.showLeaderboard(valueId);
                break;
            case STARTMULTIGAME:
                NativeUtils.startQuickGame();
                break;
            default:
                break;
        }
        // The key is reported before it is reset, so the native side learns which action this
        // sign-in completed.
        nativeLeaveSignIn(mCurrentPlayerId, valueKey);
        valueKey = 0;
    }

    static native void nativeLeaveSignIn(String playerid,int value);
    public void startFriendsGame() {

    }

    public void startInvitationGame() {

    }
    
	public void startQuickGame(int playercount ,String roomid,Intent intent) {
	}

	/**
	 * Stamps every participant with the same start time as mGameTimer; SystemClock.uptimeMillis
	 * does not advance during deep sleep.
	 */
	void waitingRoomResult(){

		Log.d(TAG, "waitingRoomResult");

		mGameState = kGameStateWaitingForRandom;

		mGameTimer = SystemClock.uptimeMillis();
		
		for (String p:mParticipantsState.keySet())
		{
			ParticipantState ps = mParticipantsState.get(p);
			ps.timer = mGameTimer;
		}
	}


	// Keeps the lowest random seed among the participants
	void waitingToBegin(){

		// Moves to the wait-for-begin state, lowers mGameSeed to any smaller participant random,
		// and resets all participant timers to a single timestamp.
		Log.d(TAG, "waitingToBegin");

		mGameState = kGameStateWaitingForBegin;

		mGameTimer = SystemClock.uptimeMillis();
		
		for (String p:mParticipantsState.keySet())
		{
			ParticipantState ps = mParticipantsState.get(p);
			if ( mGameSeed > ps.random ) {
				mGameSeed = ps.random;
			}
			ps.timer = mGameTimer;
		}
	}

	/**
	 * Returns true only when the active network is Wi-Fi or mobile; any other network type, or no
	 * active network, gives false.
	 */
	boolean getConnectivityStatus() {
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}

    public static native void nativeInterstitialAdFlag(int flag);
    static native void nativeLeaveAdMiddle();
    static native void nativeLeaveInterstitial();

	/**
	 * An inner class, so its constructor reads the enclosing activity's mParticipantsState, which
	 * therefore must be non-null when a participant is created.
	 */
	class ParticipantState {
		int random;
		int bitone;
		int hooking;
		int hooked;
		long timer;
		String pid;
		int headway;
		boolean dosend;
		String alias;

		ParticipantState(String pid, int headway) {
			random = 0;
			bitone = 0;
			hooking = 0;
			hooked = 0;
			timer = SystemClock.uptimeMillis();
			this.pid = pid;
			this.headway = headway;
			dosend = false;

			// give this participant the lowest bit not used by the others
			int usedBits = 0;
			for (String p : mParticipantsState.keySet()) {
				usedBits |= mParticipantsState.get(p).bitone;
			}
			for (int i = 0; i < 32; i++) {
				int bit = 1 << i;
				if ((usedBits & bit) == 0) {
					bitone = bit;
					break;
				}
			}
			// Starts as "Unknown"; setDisplayName leaves it unchanged.
			alias = "Unknown";
			setDisplayName();
		}

		void setDisplayName() {
		}
	}

}
