// Stand-in for the emoji provider module of com.vanniktech:emoji (its emoji-google/emoji-ios
// artifacts are not served): installs a small provider so EmojiPopup and EmojiTextView run.
package com.cb.bakimkit

import android.content.Context
import androidx.startup.Initializer
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory

/**
 * Installs the emoji provider at app startup, before any chat screen builds its EmojiPopup:
 * one category of a few common emojis, each drawn from a plain drawable.
 */
class EmojiInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        EmojiManager.install(object : EmojiProvider {
            override fun getCategories(): Array<EmojiCategory> = arrayOf(Faces)
        })
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    private object Faces : EmojiCategory {
        private val emojis = arrayOf(
            Emoji(0x1F600, arrayOf("grinning"), R.drawable.im_emoji_smile, false),
            Emoji(0x2764, arrayOf("heart"), R.drawable.im_emoji_heart, false),
            Emoji(0x1F44D, arrayOf("thumbsup"), R.drawable.im_emoji_thumb, false)
        )

        override fun getEmojis(): Array<Emoji> = emojis

        override fun getIcon(): Int = R.drawable.im_emoji_smile

        override fun getCategoryName(): Int = R.string.im_emoji_faces
    }
}
