/*
 * Bridges the SDK call manager obtained from RtmManager to the app's CallEventListener and
 * SignalResultCallback types. A single lazily created instance registers one SDK event listener,
 * at most once, the first time any public operation finds a call manager. That listener wraps each
 * SDK invitation and relays it to whichever CallEventListener is stored at that moment. The send,
 * cancel, accept and refuse operations hand the wrapped SDK invitation to the call manager and
 * turn its result into onSendSignalSuccess or onSendSignalFailure. When RtmManager yields no call
 * manager, each operation does nothing and no callback fires.
 */
package com.cb.rtm.im.call

import android.util.Log
import com.cb.rtm.RtmManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager

class RtmCallSignalManager {

    companion object {

        /**
         * Created on first access, and lazy's default synchronized mode gives all threads the same
         * instance.
         */
        val instance: RtmCallSignalManager by lazy {
            RtmCallSignalManager()
        }

        fun get(): RtmCallSignalManager {
            return instance
        }

    }

    /**
     * Becomes true once the SDK listener is registered and never resets, so later calls skip
     * registration even if RtmManager later returns a different call manager.
     */
    private var isAddEventListener: Boolean = false;

    /**
     * Only one app listener is held. The registered SDK listener reads this field at each event,
     * so replacing it takes effect without registering again.
     */
    private var listener: CallEventListener? = null;
    /**
     * Looked up from RtmManager on every call rather than cached here.
     */
    fun getRtmCallManager(): RtmCallManager? {
        return RtmManager.instance.getCallManager()
    }

    /**
     * Registers only when not yet registered and a call manager exists. If the manager is null it
     * returns before setting the flag, so a later call tries again.
     */
    fun addEventListener() {
        Log.i("RtmCallSignalManager", "addEventListener:${getRtmCallManager()}");
        Log.i("RtmCallSignalManager", "addEventListener isAddEventListener :${isAddEventListener}");
        if (isAddEventListener) return;
        var callManger: RtmCallManager? = null;
        callManger = getRtmCallManager() ?: return;
        isAddEventListener = true;
        // Each SDK callback builds a new wrapper around the raw invitation, so the same invitation
        // reaches the listener in a different wrapper object on every event.
        callManger!!.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation?) {
                listener?.onLocalInvitationReceivedByPeer(LocalCallInvitation(localInvitation));
            }

            override fun onLocalInvitationAccepted(
                localInvitation: LocalInvitation?,
                response: String?
            ) {
                listener?.onLocalInvitationAccepted(LocalCallInvitation(localInvitation), response);
            }

            override fun onLocalInvitationRefused(
                localInvitation: LocalInvitation?,
                response: String?
            ) {
                listener?.onLocalInvitationRefused(LocalCallInvitation(localInvitation), response);
            }

            override fun onLocalInvitationCanceled(localInvitation: LocalInvitation?) {
                listener?.onLocalInvitationCanceled(LocalCallInvitation(localInvitation))
            }

            override fun onLocalInvitationFailure(localInvitation: LocalInvitation?, errorCode: Int) {
                listener?.onLocalInvitationFailure(LocalCallInvitation(localInvitation), errorCode);

            }

            override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) {
                listener?.onRemoteInvitationReceived(RemoteCallInvitation(remoteInvitation));
            }

            override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {
                listener?.onRemoteInvitationAccepted(RemoteCallInvitation(remoteInvitation));
            }

            override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {
                listener?.onRemoteInvitationRefused(RemoteCallInvitation(remoteInvitation));
            }

            override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {
                listener?.onRemoteInvitationCanceled(RemoteCallInvitation(remoteInvitation));
            }

            override fun onRemoteInvitationFailure(remoteInvitation: RemoteInvitation?, errorCode: Int) {
                listener?.onRemoteInvitationFailure(RemoteCallInvitation(remoteInvitation), errorCode);
            }
        })
    }

    /**
     * The listener is stored before registration, so events right after registering already reach
     * it. Passing null stops forwarding but leaves the SDK listener in place.
     */
    fun setRtmCallEvenetListener(listener: CallEventListener?) {
        this.listener = listener;
        addEventListener();
    }

    /**
     * With no call manager this still returns a wrapper, around null, and its getters then return
     * null.
     */
    fun createLocalInvitation(peerId: String?, channel: String?): LocalCallInvitation {
        Log.i("RtmCallSignalManager", "createLocalInvitation:${getRtmCallManager()}");
        addEventListener();
        val invitation = getRtmCallManager()?.createLocalInvitation(peerId);
        // The channel name goes into both channelId and content, so "room1" gives channelId
        // "room1" and content "room1", and the callee can read it from either field.
        invitation?.channelId = channel;
        invitation?.content = channel;
        return LocalCallInvitation(invitation)
    }

    /**
     * Only the SDK's acknowledgement of the send reaches resultCallback. Whether the peer
     * received, accepted or refused arrives later through CallEventListener.
     */
    fun sendLocalInvitation(callInvitation: LocalCallInvitation?, resultCallback: SignalResultCallback?) {
        Log.i("RtmCallSignalManager", "sendLocalInvitation:${getRtmCallManager()}");
        addEventListener();
        getRtmCallManager()?.sendLocalInvitation(
            callInvitation?.localInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    Log.i("RtmCallSignalManager", "sendLocalInvitation:onSuccess");
                    Log.i(
                        "RtmCallSignalManager", "sendLocalInvitation:resultCallback:$resultCallback"
                    )
                    resultCallback?.onSendSignalSuccess()
                }

                override fun onFailure(p0: ErrorInfo?) {
                    Log.i("RtmCallSignalManager", "sendLocalInvitation:onFailure:${p0?.errorCode},${p0?.errorDescription}");
                    Log.i("RtmCallSignalManager", "sendLocalInvitation:resultCallback:${resultCallback}")
                    // Code and description are both read with safe calls, so a null ErrorInfo
                    // reaches the callback as (null, null).
                    resultCallback?.onSendSignalFailure(p0?.errorCode, p0?.errorDescription)
                }
            })
    }

    /**
     * A successful cancel is reported through onSendSignalSuccess, the same method a successful
     * send uses, so the callback alone cannot tell the two operations apart.
     */
    fun cancelLocalInvitation(callInvitation: LocalCallInvitation?, resultCallback: SignalResultCallback?) {
        Log.i("RtmCallSignalManager", "cancelLocalInvitation:${getRtmCallManager()}");
        addEventListener();
        getRtmCallManager()?.cancelLocalInvitation(
            callInvitation?.localInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    Log.i("RtmCallSignalManager", "cancelLocalInvitation:onSuccess");
                    resultCallback?.onSendSignalSuccess()
                }

                override fun onFailure(p0: ErrorInfo?) {
                    Log.i("RtmCallSignalManager", "cancelLocalInvitation:${p0?.errorDescription}");
                    resultCallback?.onSendSignalFailure(p0?.errorCode, p0?.errorDescription)
                }
            })
    }

    /**
     * Acts on an incoming invitation, such as the wrapper passed to onRemoteInvitationReceived,
     * and reports only the SDK's acknowledgement through resultCallback.
     */
    fun refuseRemoteInvitation(callInvitation: RemoteCallInvitation?, resultCallback: SignalResultCallback?) {
        addEventListener();
        getRtmCallManager()?.refuseRemoteInvitation(
            callInvitation?.remoteInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    resultCallback?.onSendSignalSuccess()
                }

                override fun onFailure(p0: ErrorInfo?) {
                    resultCallback?.onSendSignalFailure(p0?.errorCode, p0?.errorDescription)
                }
            })
    }

    /**
     * Follows the same pattern as refuseRemoteInvitation, with the same success and failure
     * methods.
     */
    fun acceptRemoteInvitation(callInvitation: RemoteCallInvitation?, resultCallback: SignalResultCallback?) {
        addEventListener();
        getRtmCallManager()?.acceptRemoteInvitation(
            callInvitation?.remoteInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    resultCallback?.onSendSignalSuccess()
                }

                override fun onFailure(p0: ErrorInfo?) {
                    resultCallback?.onSendSignalFailure(p0?.errorCode, p0?.errorDescription)
                }
            })
    }

}
