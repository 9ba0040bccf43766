/*
 * Takes the image from the intent extras at start, or later from the camera or gallery through the
 * menu, and shows it in the crop layout. Pressing the action button crops; the result is scaled
 * down, written as JPEG to a temp file and handed to the view model as a multipart part. The view
 * model's loading state disables the button, and its PhotoSaved effect ends the screen with
 * RESULT_OK. imagePath is shared by createTempImageFile and the camera callback.
 */
package ru.telnelio.wine.features.profile.crop_image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.ConfigProvider
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.binding.CropScreenBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.takusemba.cropme.OnCropListener
import crop.state.CropImageViewState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.telnelio.wine.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Crops the avatar picked on the profile (a file path under "bitmapImage" or a content URI under
 * "galeryImage"), or a new one from the camera or gallery, and uploads it within 950x950.
 */
class CropImageActivity : BaseActivity<CropImageViewState>(R.layout.activity_crop_image) {

    /**
     * The application must implement ConfigProvider, or the cast fails.
     */
    override val viewModel: CropImageViewModel by viewModels {
        viewModelFactory {
            initializer {
                (application as ConfigProvider).config.appComponent.cropImageViewModelFactory().createViewModel()
            }
        }
    }

    private val binding by viewBinding(CropScreenBinding::bind)

    /** The file the camera writes to. */
    private var imagePath: String? = null

    /**
     * saved is false when the user cancels, and then nothing changes. Every createTempImageFile
     * call overwrites imagePath, including the call that creates the crop output.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) showFile(imagePath)
    }

    /**
     * uri is null when the user leaves the picker without choosing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { showUri(it) }
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.you_photo)
        binding.toolbar.setNavigationOnClickListener { finish() }

        when {
            // If both extras are present, the file path wins. With neither, the layout starts
            // empty and the button keeps the visibility set in the layout.
            intent.hasExtra(BITMAP_IMAGE) -> showFile(intent.getStringExtra(BITMAP_IMAGE))
            intent.hasExtra(GALERY_IMAGE) -> showUri(Uri.parse(intent.getStringExtra(GALERY_IMAGE)))
        }

        binding.cropLayout.addOnCropListener(object : OnCropListener {
            override fun onSuccess(bitmap: Bitmap) {
                val file = createTempImageFile()
                // The stream closes even if compressing throws. For example, a 1900x1425 crop is
                // saved as 950x712 at quality 85.
                FileOutputStream(file).use { scaled(bitmap).compress(Bitmap.CompressFormat.JPEG, 85, it) }
                val body = file.asRequestBody("image/*".toMediaTypeOrNull())
                viewModel.uploadPhoto(MultipartBody.Part.createFormData("personal_photo", file.name, body))
            }

            override fun onFailure(e: Exception) {
                Toast.makeText(this@CropImageActivity, e.message.orEmpty(), Toast.LENGTH_LONG).show()
            }
        })
        // crop() reports back through the listener above, not through a return value.
        binding.actionButton.setOnClickListener { binding.cropLayout.crop() }
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onState(state: CropImageViewState) {
        // Disabled while an upload runs, so a second crop cannot start another upload.
        binding.actionButton.isEnabled = !state.loading
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is CropImageViewModel.CropImageEffect.PhotoSaved -> {
                // RESULT_OK is sent only on success; an error leaves the screen open with a toast.
                setResult(Activity.RESULT_OK)
                finish()
            }
            is CropImageViewModel.CropImageEffect.ShowError ->
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_crop_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                // Clears the image and hides the button, so there is nothing left to crop.
                binding.cropLayout.setUri(Uri.EMPTY)
                binding.actionButton.isVisible = false
            }
            R.id.menu_create_photo -> {
                val file = createTempImageFile()
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws.
                takePhoto.launch(FileProvider.getUriForFile(this, "ru.telnelio.wine.fileprovider", file))
            }
            R.id.menu_choose_image -> pickImage.launch("image/*")
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true; all others go to the base class.
        return true
    }

    private fun showUri(uri: Uri) {
        binding.cropLayout.setUri(uri)
        binding.actionButton.isVisible = true
    }

    /** Decodes a camera file and turns it upright by its EXIF orientation. */
    private fun showFile(path: String?) {
        // Returns without showing anything when the path is null or the file cannot be decoded.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return
        // Only the three plain rotations are handled; any other value, mirrored ones included,
        // means no rotation.
        val angle = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val matrix = Matrix().apply { postRotate(angle) }
        // A 90 or 270 degree turn swaps the sides, e.g. 4000x3000 becomes 3000x4000; the filter
        // flag smooths the result.
        binding.cropLayout.setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
        binding.actionButton.isVisible = true
    }

    private fun scaled(bitmap: Bitmap): Bitmap {
        // The 1f cap keeps images already within 950 on both sides at their size. For 1900x1425
        // the ratio is min(0.5, 0.667, 1) = 0.5.
        val ratio = minOf(MAX_SIDE.toFloat() / bitmap.width, MAX_SIDE.toFloat() / bitmap.height, 1f)
        // toInt truncates, so 712.5 becomes 712.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }

    private fun createTempImageFile(): File {
        // The stamp uses the default locale, and createTempFile adds its own random part, so two
        // files made in the same second still differ.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File.createTempFile("img" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            .also { imagePath = it.absolutePath }
    }

    companion object {
        private const val BITMAP_IMAGE = "bitmapImage"
        private const val GALERY_IMAGE = "galeryImage"
        private const val MAX_SIDE = 950
    }
}
