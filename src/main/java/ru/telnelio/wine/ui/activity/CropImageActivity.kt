/*
 * Lets the user get a photo, crop it and upload the result. The photo can come from the launch
 * intent (a file path or a content URI string), from the camera or from the gallery. Camera photos
 * are loaded from a file and rotated to match their EXIF orientation before being shown. A
 * successful crop is scaled, written to a temporary JPEG and handed to the presenter as a
 * multipart part, and onPhotoSaved then closes the screen with RESULT_OK. imagePath is shared
 * state: createTempImageFile sets it, the capture result reads it, and instance state saves it so
 * the captured file is still found if the activity is recreated while the camera app is open.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider

import base.BaseMvpActivity

import by.kirich1409.viewbindingdelegate.viewBinding

import com.takusemba.cropme.OnCropListener

import cropimage.CropImagePresenter
import cropimage.CropImageView

import di.MvpComponent

import imaging.ImageUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject
import javax.inject.Provider

import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityCropImageBinding

class CropImageActivity : BaseMvpActivity<CropImageView, CropImagePresenter>(), CropImageView {

            companion object {
                /**
                 * Launch-intent extra keys: onCreate reads BITMAP_IMAGE as a file path and
                 * GALERY_IMAGE as a URI string.
                 */
                private const val BITMAP_IMAGE = "bitmapImage"
                private const val GALERY_IMAGE = "galeryImage"
                /**
                 * Request codes that let onActivityResult tell a camera result from a gallery
                 * result.
                 */
                private const val REQUEST_IMAGE_CAPTURE = 2810
                private const val REQUEST_IMAGE_PICK = 2811
                /**
                 * Upper bounds passed to ImageUtils.saveScaledBitmap for the uploaded image.
                 */
                private const val SCALED_BITMAP_MAX_WIDTH = 950
                private const val SCALED_BITMAP_MAX_HEIGHT = 950
                private const val STATE_IMAGE_PATH = "imagePath"
            }

            /**
             * providePresenter gets a new instance from this provider, while getMvpPresenter
             * returns the injected instance below, which is also the one used for uploads.
             */
            @Inject
            lateinit var presenterProvider: Provider<CropImagePresenter>

            @Inject
            lateinit var cropImageActivityPresenter: CropImagePresenter

            /**
             * Absolute path of the last file made by createTempImageFile, or the path from the
             * BITMAP_IMAGE extra; it is null until one of these sets it.
             */
            private var imagePath: String? = null
            private val binding by viewBinding(ActivityCropImageBinding::bind)

            override fun getMvpPresenter(): CropImagePresenter? {
                return cropImageActivityPresenter
            }

            fun providePresenter(): CropImagePresenter {
                return presenterProvider.get()
            }

            override fun injectDependencies(mvpComponent: MvpComponent) {
                mvpComponent.inject(this)
            }

            override fun getCoordinatorLayout(): CoordinatorLayout = binding.coordinator

            override fun onCreateOptionsMenu(menu: Menu): Boolean {
                menuInflater.inflate(R.menu.menu_crop_image, menu)
                return true
            }

            override fun onOptionsItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    // Clears the crop layout with Uri.EMPTY and hides the crop button, so crop
                    // cannot be started without an image.
                    R.id.menu_delete -> {
                        binding.cropLayout.setUri(Uri.EMPTY)
                        binding.cropButton.visibility = View.GONE
                        return true
                    }

                    R.id.menu_create_photo -> {
                        takePhoto()
                        return true
                    }

                    R.id.menu_choose_image -> {
                        pickImage()
                        return true
                    }
                }

                // Item ids not handled above, such as toolbar navigation, fall through to the base
                // class.
                return super.onOptionsItemSelected(item)
            }

            private fun takePhoto() {
                dispatchCaptureIntent()
            }

            private fun pickImage() {
                Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }.also { intent ->
                    startActivityForResult(intent, REQUEST_IMAGE_PICK)
                }
            }

            /**
             * Returns a new bitmap drawn through a rotation matrix with filtering on; width and
             * height swap for 90 and 270, so 4000x3000 turned 90 degrees gives 3000x4000.
             */
            private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
                val matrix = Matrix().apply { postRotate(angle) }
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            /**
             * Decodes the whole file at full size, then rotates it by its EXIF orientation tag.
             * Only the 90, 180 and 270 tags change the bitmap; normal, undefined and mirrored tags
             * leave it as decoded. A null path skips the EXIF read and counts as normal.
             */
            private fun loadImage(imagePath: String?) {
                var rotatedBitmap = BitmapFactory.decodeFile(imagePath)


                val exif = if (imagePath != null) ExifInterface(imagePath) else null
                val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        ?: ExifInterface.ORIENTATION_NORMAL

                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        rotatedBitmap = rotateBitmap(rotatedBitmap!!, 90f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        rotatedBitmap = rotateBitmap(rotatedBitmap!!, 180f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        rotatedBitmap = rotateBitmap(rotatedBitmap!!, 270f)
                    }
                }

                binding.cropLayout.setBitmap(rotatedBitmap!!)
            }

            /**
             * Name prefix is "img" plus a yyyyMMdd_HHmmss timestamp plus "_"; createTempFile adds
             * a unique part and ".jpg". The directory is the app's external Pictures folder, or
             * the system temp folder when getExternalFilesDir returns null. As a side effect it
             * overwrites imagePath.
             */
            @Throws(IOException::class)
            private fun createTempImageFile(): File {
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val imageFileName = "img" + timeStamp + "_"
                val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val imageFile = File.createTempFile(
                        imageFileName, // prefix
                        ".jpg", // suffix
                        storageDir      /* directory */
                )
                imagePath = imageFile.absolutePath

                return imageFile
            }

            /**
             * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE and the target file
             * could be made; otherwise it does nothing and shows no message.
             */
            private fun dispatchCaptureIntent() {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    takePictureIntent.resolveActivity(packageManager)?.also {
                        val photoFile: File? = try {
                            createTempImageFile()
                        } catch (ex: IOException) {
                            null
                        }

                        photoFile?.also {
                            // The camera app gets a FileProvider content URI for the target file
                            // through EXTRA_OUTPUT and writes the full photo there, so the result
                            // intent's data is not needed.
                            val photoURI: Uri = FileProvider.getUriForFile(
                                    this,
                                    "ru.telnelio.wine.fileprovider",
                                    photoFile
                            )

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                        }
                    }
                }
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)

                // Cancelled or failed results change nothing, so an image already shown stays in
                // the crop layout.
                if (resultCode != Activity.RESULT_OK) return

                when (requestCode) {
                    REQUEST_IMAGE_CAPTURE -> {
                        // The photo was written to the file whose path createTempImageFile put in
                        // imagePath (restored in onCreate after recreation), so it is read from
                        // that path.
                        loadImage(imagePath)
                        binding.cropButton.visibility = View.VISIBLE
                    }

                    REQUEST_IMAGE_PICK -> {
                        // The picked content URI goes straight to the crop layout without EXIF
                        // handling; the crop button is shown even when no URI came back.
                        data?.data?.let { binding.cropLayout.setUri(it) }
                        binding.cropButton.visibility = View.VISIBLE
                    }
                }
            }

            /**
             * View callback that reports success to the caller and closes the screen.
             */
            override fun onPhotoSaved() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun showError(error: String) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show()
            }

            override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)
                // Keeps the camera target path across recreation; onCreate reads it back.
                outState.putString(STATE_IMAGE_PATH, imagePath)
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                setContentView(R.layout.activity_crop_image)
                setToolbarTitle(R.string.you_photo)

                // A BITMAP_IMAGE path goes through loadImage with EXIF rotation, while a
                // GALERY_IMAGE URI string is parsed and given to the crop layout as is; with
                // neither extra the layout starts empty and the crop button keeps its layout
                // visibility.
                if (intent.hasExtra(BITMAP_IMAGE)) {
                    imagePath = intent.getStringExtra(BITMAP_IMAGE)

                    loadImage(imagePath)
                    binding.cropButton.visibility = View.VISIBLE

                } else if (intent.hasExtra(GALERY_IMAGE)) {
                    binding.cropLayout.setUri(Uri.parse(intent.getStringExtra(GALERY_IMAGE)))
                    binding.cropButton.visibility = View.VISIBLE
                }

                // Runs after the intent extras, so a saved path overrides the BITMAP_IMAGE path.
                savedInstanceState?.getString(STATE_IMAGE_PATH)?.let { imagePath = it }

                binding.cropLayout.addOnCropListener(object : OnCropListener {
                    // Writes the cropped bitmap as JPEG at quality 85, scaled to fit within
                    // 950x950, into a new temp file (which also resets imagePath to it). It then
                    // wraps the file as form field "personal_photo" with its file name and passes
                    // it to the presenter's uploadPhoto.
                    override fun onSuccess(bitmap: Bitmap) {
                        val scaledBitmapFile = createTempImageFile()
                        ImageUtils.saveScaledBitmap(
                                destination = scaledBitmapFile,
                                bitmap = bitmap,
                                compressFormat = Bitmap.CompressFormat.JPEG,
                                quality = 85,
                                maxWidth = SCALED_BITMAP_MAX_WIDTH,
                                maxHeight = SCALED_BITMAP_MAX_HEIGHT
                        )

                        val requestFile = RequestBody.create(
                                "image/*".toMediaTypeOrNull(),
                                scaledBitmapFile
                        )

                        val part = MultipartBody.Part.createFormData("personal_photo", scaledBitmapFile.name, requestFile)

                        cropImageActivityPresenter.uploadPhoto(part)
                    }

                    override fun onFailure(e: Exception) {
                        // Shows the exception's localized message, or its toString when that
                        // message is null.
                        showError(e.localizedMessage ?: e.toString())
                    }
                })

                // The crop result arrives through the listener added above, not from this call.
                binding.cropButton.setOnClickListener { binding.cropLayout.crop() }
            }
        }
