package com.library.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.library.common.glide.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Opens PictureSelector's gallery with the options of a [Builder] and reads the picked media back
 * in onActivityResult through [paresData]. Cropping and compression are done here on the picked
 * images: a crop cuts the centre of the image to the requested aspect ratio (result in
 * LocalMedia.cutPath), a compression re-encodes it as JPEG at the requested quality (result in
 * LocalMedia.compressPath). Videos are returned as picked.
 */
object LocalAlbumManager {

    /** The request code the gallery answers with. */
    const val REQUEST_CODE = PictureConfig.CHOOSE_REQUEST

    private const val TAG = "LocalAlbumManager"

    /** Images are decoded at most this many pixels on their long side before crop or compression. */
    private const val MAX_SIDE = 1920

    /** What to do with the result of the gallery opened last. */
    private class Pending(
        val context: Context,
        val enableCrop: Boolean,
        val enableCompress: Boolean,
        val compressQuality: Int,
        val aspectX: Int,
        val aspectY: Int,
    )

    private var pending: Pending? = null

    /**
     * The media picked in the gallery, cropped and compressed as asked; null when the result is not
     * the gallery's (other request code), was cancelled, or carries nothing.
     */
    fun paresData(requestCode: Int, resultCode: Int, data: Intent?): List<LocalMedia>? {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null
        }
        val list: List<LocalMedia> = PictureSelector.obtainSelectorList(data) ?: return null
        val options = pending ?: return list
        list.forEach { media ->
            if (PictureMimeType.isHasImage(media.mimeType)) {
                process(options.context, media, options)
            }
        }
        return list
    }

    private fun process(context: Context, media: LocalMedia, options: Pending) {
        if (!options.enableCrop && !options.enableCompress) return
        val source = decode(context, media.realPath ?: media.path) ?: return
        var bitmap = source
        try {
            if (options.enableCrop && options.aspectX > 0 && options.aspectY > 0) {
                bitmap = cropCenter(source, options.aspectX, options.aspectY)
                val cut = File(outputDir(context), "cut_${System.currentTimeMillis()}_${media.id}.jpg")
                write(bitmap, cut, 100)
                media.cutPath = cut.absolutePath
                media.isCut = true
                media.cropImageWidth = bitmap.width
                media.cropImageHeight = bitmap.height
            }
            if (options.enableCompress) {
                val quality = options.compressQuality.coerceIn(1, 100)
                val out = File(outputDir(context), "compress_${System.currentTimeMillis()}_${media.id}.jpg")
                write(bitmap, out, quality)
                media.compressPath = out.absolutePath
                media.isCompressed = true
            }
        } catch (e: Exception) {
            Log.w(TAG, "process ${media.path}: ${e.message}")
        } finally {
            if (bitmap !== source) bitmap.recycle()
            source.recycle()
        }
    }

    /**
     * Decodes a file path or content uri, scaled down by powers of two to fit [MAX_SIDE].
     */
    private fun decode(context: Context, path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        fun open(): InputStream? = if (PictureMimeType.isContent(path)) {
            context.contentResolver.openInputStream(Uri.parse(path))
        } else {
            File(path).takeIf { it.exists() }?.inputStream()
        }
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            (open() ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val opts = BitmapFactory.Options().apply { inSampleSize = sample }
            open()?.use { BitmapFactory.decodeStream(it, null, opts) }
        } catch (e: Exception) {
            Log.w(TAG, "decode $path: ${e.message}")
            null
        }
    }

    /**
     * The largest centred part of [bitmap] with the ratio x:y; 1000x1000 at 4:5 gives 800x1000.
     */
    private fun cropCenter(bitmap: Bitmap, x: Int, y: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        var cropW = w
        var cropH = (w.toLong() * y / x).toInt()
        if (cropH > h) {
            cropH = h
            cropW = (h.toLong() * x / y).toInt()
        }
        if (cropW == w && cropH == h) return bitmap
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH)
    }

    private fun write(bitmap: Bitmap, file: File, quality: Int) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }

    private fun outputDir(context: Context): File =
        File(context.cacheDir, "album").apply { if (!exists()) mkdirs() }

    /**
     * Gallery options. Defaults: images and videos, one item, no camera, no crop, no compression.
     */
    class Builder {
        internal var activity: Activity? = null
        internal var mimeType: Int = SelectMimeType.ofAll()
        internal var enableCamera = false
        internal var enableCompress = false
        internal var enableCrop = false
        internal var maxSelectNum = 1
        internal var compressQuality = 80
        internal var aspectX = 0
        internal var aspectY = 0
        internal var enableZoomAnim = false

        fun setActivity(activity: Activity?) = apply { this.activity = activity }

        /** One of SelectMimeType: 0 all, 1 images, 2 videos, 3 audio. */
        fun setMimeType(mimeType: Int) = apply { this.mimeType = mimeType }

        /** Shows the camera entry as the first cell of the grid. */
        fun setEnableCamera(enable: Boolean) = apply { this.enableCamera = enable }

        fun setEnableCompress(enable: Boolean) = apply { this.enableCompress = enable }

        /** Cuts picked images to the aspect ratio given with setAspectRatio. */
        fun setEnableCrop(enable: Boolean) = apply { this.enableCrop = enable }

        fun setMaxSelectNum(num: Int) = apply { this.maxSelectNum = maxOf(1, num) }

        /** JPEG quality 1..100 used when compressing. */
        fun setCompressQuality(quality: Int) = apply { this.compressQuality = quality }

        fun setAspectRatio(x: Int, y: Int) = apply {
            this.aspectX = x
            this.aspectY = y
        }

        /** Zooms the preview in from the tapped thumbnail. */
        fun setEnableZoomAnim(enable: Boolean) = apply { this.enableZoomAnim = enable }

        /**
         * Opens the gallery; the result arrives in the activity's onActivityResult with
         * [REQUEST_CODE]. Without an activity nothing happens.
         */
        fun openGallery() {
            val target = activity ?: return
            pending = Pending(
                target.applicationContext, enableCrop, enableCompress, compressQuality, aspectX, aspectY
            )
            PictureSelector.create(target)
                .openGallery(mimeType)
                .setImageEngine(GlideImageEngine.createGlideEngine())
                .setSelectionMode(if (maxSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(enableCamera)
                .isPreviewZoomEffect(enableZoomAnim)
                .forResult(REQUEST_CODE)
        }
    }
}
