/*
 * Exposes static entry points to a native call library. SDKInit first initializes the WebRTC
 * PeerConnectionFactory, giving it CallSDK_jni as the native library name, and then passes the
 * credentials, transport and listener to native code. Every other method forwards its arguments
 * unchanged to a matching native method, so all call state lives on the native side. Status
 * updates reach Java through the CallStatusListener passed at init.
 */
package com.ray;

import android.content.Context;

import org.webrtc.PeerConnectionFactory;

public class CallSDK {
	private final String libName = "CallSDK_jni";

	public enum CallStatus {
		NOANSWER,      //  − 无应答, 超时未应答
            RINGING,       //  − 振铃, 呼叫中
            ANSWERED,      //  − 应答
            HANGUP,        //  − 挂断/拒绝
            MESSAGE,       //  − 消息

            /**
             * 向服务器发起服务请求失败。

             */
            REQUESTFAILURE,

            /**
             * 服务器错误。

             */
            SERVERFAILURE,

            /**
             * 全局错误失败。

             */
            GLOBALFAILURE,

            /**
             * 系统错误。

             */
            SYSTEMERROR

    };
	/**
	 * Handed to nativeSDKInit as the enum object itself, not as an ordinal or a string.
	 */
	public enum Transport {
		UDP, TCP
	}

	// 用户状态信息
	public interface CallStatusListener {
		/**
		 * Both arguments come from native code; nothing in this class converts id into a
		 * CallStatus value.
		 */
		void onCallStatus(int id, String sdp);
	}

	/**
	 * PeerConnectionFactory.initialize runs on every call, with the internal tracer turned on,
	 * before the native init; the int result from nativeSDKInit is returned unchanged.
	 */
	public static int SDKInit(Context context, String username, String password, Transport transport,
			CallStatusListener listener) {
		// DEBUG
		PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
				.setEnableInternalTracer(true).setNativeLibraryName("CallSDK_jni").createInitializationOptions());

		return CallSDK.nativeSDKInit(username, password, transport, listener);
	}

	public static void SetUserInfo(String picUrl, String firstName, String lastName) {
		CallSDK.nativeSetUserInfo(picUrl, firstName, lastName);
	}

	public static void SDKDestroy() {
		CallSDK.nativeSDKDestroy();
	}

	public static void SendCall(String username) {
		CallSDK.nativeSendCall(username);
	}

	public static void Mute(boolean mute) {
		CallSDK.nativeMute(mute);
	}

	public static void HangUp() {
		CallSDK.nativeHangUp();
	}

	public static void StartRecord(String path) {
		CallSDK.nativeStartRecord(path);
	}

	public static void StopRecord() {
		CallSDK.nativeStopRecord();
	}

	/**
	 * These are bound through JNI, and calling one before the library that provides it is loaded
	 * throws UnsatisfiedLinkError.
	 */
	private static native int nativeSDKInit(String username, String password, Transport transport,
			CallStatusListener listener);

	private static native void nativeSetUserInfo(String picUrl, String firstName, String lastName);

	private static native void nativeSDKDestroy();

	private static native void nativeSendCall(String username);

	private static native void nativeMute(boolean mute);

	private static native void nativeHangUp();

	private static native void nativeStartRecord(String path);

	private static native void nativeStopRecord();

}
