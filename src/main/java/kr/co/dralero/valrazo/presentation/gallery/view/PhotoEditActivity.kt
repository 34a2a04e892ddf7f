/*
 * Lets the user rotate a set of photos before sending them back as JPEG files. onCreate decodes
 * each URI from photoPathArray into bitmaps and gives each photo a time-and-index base name in
 * uriPath. It then shows bitmaps through PhotoPagerAdapter with a page indicator. Rotating swaps
 * the current page's bitmap in the list, and saving writes every non-null bitmap to the temp
 * directory and returns their paths with the photo-type extras.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.PhotoEditBinding
import app.res.ColorRes
import logging.Logger
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.DimenUtil
import kr.co.dralero.valrazo.presentation.util.ImagePicker

@AndroidEntryPoint
class PhotoEditActivity : HiltPhotoEditActivity() {
    private val binding by lazy { PhotoEditBinding.inflate(layoutInflater) }
    /**
     * Filled only when photoPathArray is present. Entry i matches uriPath[i] and pager page i, and
     * it may be null where decoding returned null.
     */
    lateinit var bitmaps: MutableList<Bitmap?>
    private lateinit var uriPath: MutableList<String>
    private var smartPhotoType: String? = null
    private var pigmentPhotoCategory: PigmentCategoryGuideEntity? = null

    override val toolbar: Toolbar? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "photo_edit"
        setContentView(binding.root)

        val photoPaths: ArrayList<Uri>? = intent?.getParcelableArrayListExtra("photoPathArray")
        smartPhotoType = intent?.getStringExtra("smartPhotoType")
        pigmentPhotoCategory = intent?.getParcelableExtra("pigmentPhotoCategory")
        Logger.tag("PhotoEdit").log("photoPathArray=$photoPaths")
        photoPaths?.run {
            bitmaps = mutableListOf()
            uriPath = mutableListOf()
            forEachIndexed { i, uri ->
                bitmaps.add(
                    ImagePicker.decodeScaledBitmap(this@PhotoEditActivity, uri)
                )
                // Base names are the current time in milliseconds plus the index, for example
                // millis_2 for the third photo.
                uriPath.add(System.currentTimeMillis().toString() + "_" + i)
            }
        }

        // The adapter sizes its view cache from bitmaps here, so bitmaps must be filled before
        // this line.
        val adapter = PhotoPagerAdapter().apply {
            binding.pager.adapter = this
            binding.pager.addOnPageChangeListener(PageChangeListener())
        }

        binding.indicator.apply {
            val padding = DimenUtil.toPx(this@PhotoEditActivity, 2)
            val radius = DimenUtil.toPx(this@PhotoEditActivity, 3)
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(padding, 0, padding, 0)
            setRadius(radius.toFloat())
            setPageColor(ContextCompat.getColor(this@PhotoEditActivity, ColorRes.gray7))
            setFillColor(ContextCompat.getColor(this@PhotoEditActivity, ColorRes.primary91))
            setStrokeWidth(0F)
            setViewPager(binding.pager)
        }

        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.rotateButton.setOnClickListener { onRotateClick(adapter, it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun onCancelClick(v: View?) {
        finish()
    }

    /**
     * Only a page whose ImageView has been created is rotated. The new bitmap replaces the list
     * entry, so it is what onSaveClick writes, and a null entry stays null.
     */
    private fun onRotateClick(adapter: PhotoPagerAdapter, view: View?) {
        adapter.apply {
            val pos = binding.pager.currentItem
            val imageView = getImageView(pos)
            imageView?.run {
                bitmaps[pos] = bitmaps[pos]?.run { ImagePicker.rotate90(this) }
                setImageBitmap(bitmaps[pos])
            }
        }
    }

    private fun onSaveClick(view: View?) {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "save_btn"))
        val intent = Intent()
        val paths = mutableListOf<String>()
        // The name suffix is smartPhotoType if set, else the category id, else nothing, for
        // example millis_0_type. Bitmaps that are null or fail to save add no path, so paths can
        // be shorter than bitmaps and no longer line up by index.
        bitmaps.forEachIndexed { i, bitmap ->
            val fileName = smartPhotoType?.let { "${uriPath[i]}_${smartPhotoType}" } ?: pigmentPhotoCategory?.let { "${uriPath[i]}_${it.id}" } ?: "${uriPath[i]}"

            val path = bitmap?.run {
                ImagePicker.saveBitmapAsJpeg(this@PhotoEditActivity, this, "temp", fileName)
            }
            path?.run { paths.add(path) }
        }
        // The paths go back as a String array under photoEditArray, along with the launch extras
        // added below.
        intent.putExtra("photoEditArray", paths.toTypedArray())
        smartPhotoType?.run {
            intent.putExtra("smartPhotoType", smartPhotoType)
        }

        pigmentPhotoCategory?.run {
            intent.putExtra("pigmentPhotoCategory", pigmentPhotoCategory)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class PhotoPagerAdapter : PagerAdapter() {

        /**
         * Views are cached by position for getImageView. destroyItem doesn't clear them, so an
         * entry keeps the last view built for that page.
         */
        private val views: Array<ImageView?> = arrayOfNulls(bitmaps.size)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val view = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                adjustViewBounds = true
                setImageBitmap(bitmaps[position])
            }
            container.addView(view)
            views[position] = view
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as ImageView)
        }

        override fun getCount(): Int {
            return bitmaps.size
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so a page matches only by
         * identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        fun getImageView(i: Int): ImageView? {
            return views[i]
        }
    }
}
