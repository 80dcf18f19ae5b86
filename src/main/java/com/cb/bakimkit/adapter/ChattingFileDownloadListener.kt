/*
 * Download callback that writes the saved file path into a message's media payload, persists the
 * message through MessageService and refreshes its adapter row. The path is set on whichever
 * audio, video, image or blurred-video type the payload is. A failed download does nothing,
 * leaving the message and row unchanged.
 */
package com.cb.bakimkit.adapter

import com.cb.im.FileDownLoadListener
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.MessageService

class ChattingFileDownloadListener(
    private val imMessage: IMMessage,
    private val adapter: ChattingAdapter,
    private val position: Int
) : FileDownLoadListener {
    override fun onDownLoadSuccess(filePath: String) {
        val customMessage: CustomMessage? = imMessage.message
        // A null payload enters the first branch, where the safe cast gives null and nothing is
        // written. A payload of none of the four types skips every write.
        if (customMessage == null || customMessage is AudioMessage)
            (customMessage as? AudioMessage)?.file_path = filePath
        else if (customMessage == null || customMessage is VideoMessage)
            (customMessage  as? VideoMessage)?.file_path = filePath
        else if (customMessage == null || customMessage is ImageMessage)
            (customMessage  as? ImageMessage)?.file_path = filePath
        else if (customMessage == null || customMessage is BlurVideoMessage)
            (customMessage  as? BlurVideoMessage)?.file_path = filePath
        // The save and the row refresh run on every success, even when no path was written.
        IMCore.getService(MessageService::class.java)
            .updateMessage(imMessage)
        adapter.notifyItemChanged(position)
    }

    override fun onDownLoadFailure() {}
}
