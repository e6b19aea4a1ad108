/*
 * Connects a native library to Java listeners. The static block loads the library. Three
 * register/unregister pairs keep static listener lists, and three *CallbackFun methods take a raw
 * message (type code, byte buffer with length, extra int) and pass it to every listener of their
 * kind. Device and stream messages have their integer type turned into an STNetDevMsgType constant
 * before delivery, while playback messages are decoded to a String and passed with the raw code.
 * Each list is locked on itself during both registration and dispatch, and two native entry points
 * are declared at the end.
 */
package com.symetia.rmmiddleware;

import android.util.Log;

import com.symetia.common.STLogUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.util.ArrayList;
import java.util.List;

public class RMNetSDK {
	static
	{
		// Runs once when the class is first initialized, so the library is loaded before any
		// native method here can be called; if it cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("rmmobilesdk");
	}
	/**
	 * Resolves to "SDK-RMNetSDK"; it is used by the STLogUtils calls, while the playback method's
	 * android Log calls use their own tag.
	 */
	private static final String TAG = "SDK-" + RMNetSDK.class.getSimpleName();
	/**
	 * Each listener list is read and changed only inside synchronized blocks on the list object
	 * itself, so a registration on one thread waits for any dispatch in progress on that list.
	 */
	private static List<STNetDeviceCallback> mDevMsgListener = new ArrayList<STNetDeviceCallback>();
	private static List<STNetStreamCallback> mStreamMsgListener = new ArrayList<STNetStreamCallback>();
	
	private static List<STNetPlaybackCallback> mPlaybackmsgListener = new ArrayList<STNetPlaybackCallback>();
	
	/**
	 * The contains check keeps a listener (by equals) in the list at most once, so registering it
	 * twice still delivers each message once, and one unregister removes it.
	 */
	public static void registerDevMsgCallback(STNetDeviceCallback callback)
	{
		synchronized(mDevMsgListener)
		{
			if(!mDevMsgListener.contains(callback))
			{
				mDevMsgListener.add(callback);
			}
		}
	}
	
	public static void unregisterDevMsgCallback(STNetDeviceCallback callback)
	{
		synchronized(mDevMsgListener)
		{
			// Unregistering a listener that was never added, or was already removed, does nothing.
			if(mDevMsgListener.contains(callback))
			{
				mDevMsgListener.remove(callback);
			}
		}
	}
	
	public static void registerStreamMsgCallback(STNetStreamCallback callback)
	{
		synchronized(mStreamMsgListener)
		{
			if(!mStreamMsgListener.contains(callback))
			{
				mStreamMsgListener.add(callback);
			}
		}
	}
	
	public static void unregisterStreamMsgCallback(STNetStreamCallback callback)
	{
		synchronized(mStreamMsgListener)
		{
			if(mStreamMsgListener.contains(callback))
			{
				mStreamMsgListener.remove(callback);
			}
		}
	}
	public static void registerPlaybackMsgCallback(STNetPlaybackCallback callback)
	{
		synchronized(mPlaybackmsgListener)
		{
			if(!mPlaybackmsgListener.contains(callback))
			{
				mPlaybackmsgListener.add(callback);
			}
		}
	}
	
	public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback)
	{
		synchronized(mPlaybackmsgListener)
		{
			if(mPlaybackmsgListener.contains(callback))
			{
				mPlaybackmsgListener.remove(callback);
			}
		}
	}
	
	/**
	 * Logs the payload as text when there is one, then gives each non-null device listener the
	 * mapped message type, the unchanged buffer, len and ext_event. Null or empty content is still
	 * delivered. Always returns 0, whatever the listeners do.
	 */
	public static int deviceMsgCallbackFun(int MSG_TYPE, byte[] content, int len, int ext_event)
	{
		if(content != null && len > 0)
		{
			// Decodes with the platform default charset and needs len to be no larger than
			// content.length, or the String constructor throws before any listener runs.
			STLogUtils.d(TAG, "return len = " + len + "   content = " + new String(content, 0, len));
		}
		synchronized(mDevMsgListener)
		{
			STLogUtils.d(TAG, "deviceMsgCallbackFun------>>>MSG_TYPE = " + MSG_TYPE + " STNetDevMsgType.NMSG_PROXY_MSG.getValue() = " + STNetDevMsgType.NMSG_PROXY_MSG.getValue());
			// The lock is held for the whole loop, and a listener that registers or unregisters a
			// device callback from inside its callback changes the list while it is being
			// iterated.
			for(STNetDeviceCallback item : mDevMsgListener)
			{
				if(item != null)
				{
					// The first matching constant wins, and any code that equals none of the
					// listed values is delivered as NMSG_OTHER_MSG. This chain maps NMSG_PROXY_MSG
					// but not the NMSG_VIDEO_STATE_* codes, so those reach device listeners as
					// NMSG_OTHER_MSG.
					STNetDevMsgType nmsgType = STNetDevMsgType.NMSG_OTHER_MSG;
					if(MSG_TYPE == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_VIDEO_STREAM;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_JSON.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_JSON;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_OFFLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_CODE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_CODE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_FILE_HEAD.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_FILE_HEAD;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DISCONNECT.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DISCONNECT;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_PLAY_END.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_PLAY_END;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_KILL.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_KILL;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_SWITCH_STREAM;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_ONLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_ONLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_BUFFERING.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_BUFFERING;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_PLAYING.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_PLAYING;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_REG_ONLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_REG_ONLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_REG_OFFLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_REG_OFFLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_STOP.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_STOP;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_YUV_DATA.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_YUV_DATA;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TRANS_DATA.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TRANS_DATA;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TALK_BREAK.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TALK_BREAK;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TALK_START.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TALK_START;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_COMPLTED;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_FAILED.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_FAILED;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_PROXY_MSG.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_PROXY_MSG;
					}
					// Every listener receives the same array reference, so a listener that changes
					// the bytes changes what later listeners see.
					item.deviceMsgCallback(nmsgType, content, len, ext_event);
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Dispatches to stream listeners the same way as the device path but returns nothing. Null or
	 * empty content is only logged as an error, and the listeners are still called with it.
	 */
	public static void streamMsgCallbackFun(int MSG_TYPE, byte[] content, int len, int ext_event)
	{
		if(len > 0 && content != null)
		{
			new String(content, 0, len);
		}
		else
		{
			STLogUtils.e(TAG, "ERROR--->>>realPlayMessageCallback msg len is 0.");
		}
		STLogUtils.e(TAG, "realPlayDecodeMessageCallback ");
		synchronized(mStreamMsgListener)
		{
			for(STNetStreamCallback item : mStreamMsgListener)
			{
				if(item != null)
				{
					// This chain differs from the device one: it maps NMSG_VIDEO_STATE_SUCCESS and
					// NMSG_VIDEO_STATE_FAILED but not NMSG_PROXY_MSG. For example, a proxy-message
					// code arriving here is delivered as NMSG_OTHER_MSG.
					STNetDevMsgType nmsgType = STNetDevMsgType.NMSG_OTHER_MSG;
					if(MSG_TYPE == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_VIDEO_STREAM;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_JSON.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_JSON;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_OFFLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_CODE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_CODE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_FILE_HEAD.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_FILE_HEAD;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DISCONNECT.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DISCONNECT;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_PLAY_END.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_PLAY_END;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_KILL.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_KILL;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_SWITCH_STREAM;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_DEV_ONLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_DEV_ONLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_BUFFERING.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_BUFFERING;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_PLAYING.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_PLAYING;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_REG_ONLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_REG_ONLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_REG_OFFLINE.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_REG_OFFLINE;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_STOP.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_STOP;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_YUV_DATA.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_YUV_DATA;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TRANS_DATA.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TRANS_DATA;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TALK_BREAK.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TALK_BREAK;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TALK_START.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TALK_START;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_COMPLTED;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_TASK_FAILED.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_TASK_FAILED;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS;
					}
					else if(MSG_TYPE == STNetDevMsgType.NMSG_VIDEO_STATE_FAILED.getValue())
					{
						nmsgType = STNetDevMsgType.NMSG_VIDEO_STATE_FAILED;
					}
					if(item != null) item.netstreamCallback(nmsgType, content, len, ext_event);
				}
			}
		}
	}
	
	/**
	 * Unlike the other two paths, no listener is called when len is 0 or negative, and the method
	 * returns 1. Otherwise it returns 0 after calling every non-null playback listener. A positive
	 * len needs a non-null content holding at least len bytes.
	 */
	public static int playbackMsgCallbackFun(int MSG_TYPE, byte[] content, int len, int ext_event)
	{
		Log.e("ai", "RMNetSDK.playbackMsgCallbackFun() 000");
		
		if(len > 0)
		{
			// Decoding happens once, before the lock is taken, so all listeners share one String
			// built with the platform default charset.
			String chunk = new String(content, 0, len);

			STLogUtils.i(TAG, "playbackMsgCallbackFun:" + chunk);

			synchronized(mPlaybackmsgListener)
			{
				for(STNetPlaybackCallback item : mPlaybackmsgListener)
				{
					if(item != null)
					{
						Log.e("ai", "RMNetSDK.playbackMsgCallbackFun() 111 ");
						
						// The type is passed as the raw int, not mapped to STNetDevMsgType, so
						// playback listeners compare codes themselves.
						item.netPlaybackCallback(MSG_TYPE, chunk, ext_event);
					}
				}
			}
		}
		else
		{
			return 1; 
		}

		return 0;
	}
	
	/**
	 * Both methods are implemented in the library loaded by the static block; if the library lacks
	 * the matching symbol, UnsatisfiedLinkError is thrown at the first call rather than at load
	 * time.
	 */
	public native static String LocalSearch(String body);
	public native static long NAPIJsonCommand(String id, WrapLong videoID, byte[] cmd, WrapLong cmdLength, WrapLong nBufSize);
}
