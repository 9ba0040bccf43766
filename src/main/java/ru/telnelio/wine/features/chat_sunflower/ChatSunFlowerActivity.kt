/*
 * Chat screen that shows messages from ChatSunflowerViewModel and sends text or photos back to it
 * as ChatInputEvent. Each state refills ChatAdapter and toggles the typing label and loading
 * panel. One-off ChatEvents scroll the list or show a snackbar. A photo comes from the gallery
 * picker or the camera and is decoded to a Bitmap, then saved again as a JPEG temp file. A file
 * over 5 MB is rejected; otherwise its bytes are wrapped as a multipart part named file. For the
 * camera path, launchCamera must store cameraImageUri before the capture result arrives.
 */
package ru.telnelio.wine.features.chat_sunflower

import adapters.ChatAdapter
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.saveBitmap
import app.chat.ChatSunFlowerViewState
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import photopicker.PhotoPickerBottomSheet
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ToolbarListBinding2
import app.ui.text.resolve
import app.ui.dialogs.setupToolbar
import app.util2.hideKeyboard
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import app.util2.showSnackbar
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.text.SimpleTextWatcher
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ChatSunFlowerActivity :
    BaseActivity<ChatSunFlowerViewState>(
        R.layout.toolbar_list
    ) {
    private val binding by viewBinding { activity: Activity ->
        ToolbarListBinding2.bind(findRootView(activity))
    }

    override val viewModel: ChatSunflowerViewModel by ViewModelLazy(
        ChatSunflowerViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            val chatFactory = (application as ConfigProvider).config.appComponent.chatSunflowerViewModelFactory()
            chatFactory.getChat()
        },
        CreationExtrasProvider(null, this)
    )

    /**
     * Starts empty, and onState replaces its entries with each state's chatItems.
     */
    private val adapter by lazy { ChatAdapter(this, ArrayList()) }

    override fun onState(viewState: ChatSunFlowerViewState) {
        adapter.updateEntities(viewState.chatItems)

        // titleText serves as the typing indicator.
        binding.titleText.isVisible = viewState.isTypingVisible
        binding.includedPanel.root.isVisible = viewState.isLoading
    }

    override fun initViews() {
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        binding.list.adapter = adapter

        // Stays disabled until ChatInputWatcher sees text that is not just whitespace.
        binding.actionButton.isEnabled = false
        binding.searchField.addTextChangedListener(ChatInputWatcher(binding))

        binding.navButton.setOnDebouncedClickListener { showPhotoSourceDialog(this, it) }

        binding.actionButton.setOnDebouncedClickListener {
            onSendClicked(this@ChatSunFlowerActivity, binding, it)
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ChatEvent -> {
                when (event) {
                    is ChatEvent.ScrollToPosition -> {
                        // itemCount is read only for the log line; the scroll uses the event's
                        // position unchanged.
                        val size = adapter.itemCount
                        Logger.logDebug("Scroll to position: ${event.position}, item size: $size")
                        binding.list.smoothScrollToPosition(event.position)
                    }

                    is ChatEvent.ShowToast -> binding.root.showColoredSnackbar(
                        event.text.resolve(resources),
                        R.color.green,
                        R.color.white
                    )
                }
            }
        }
    }

    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.root
    }

    // Enables sending only when the input holds at least one non-whitespace character.
    private class ChatInputWatcher(private val binding: ToolbarListBinding2) : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            val send = binding.actionButton
            val text: CharSequence? = binding.searchField.text
            // Reads the field rather than editable. For example, two spaces leave send disabled,
            // while a space followed by a letter enables it.
            send.isEnabled = text != null && text.any { !it.isWhitespace() }
        }
    }

    /**
     * Set by launchCamera and read when the TakePicture result returns. If it is null on success,
     * nothing is sent.
     */
    private var cameraImageUri: Uri? = null

    private fun createImageFile(): File {
        // createTempFile adds a unique suffix after this prefix, so two files created in the same
        // second still get different names. A null storageDir sends the file to the system temp
        // directory.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timestamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (!success) return@registerForActivityResult
        cameraImageUri?.let { uri ->
            decodeBitmap(uri)?.let { bitmap ->
                sendPhoto(bitmap)
            }
        }
    }

    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: $uri")
                decodeBitmap(uri)?.let { bitmap ->
                    sendPhoto(bitmap)
                }
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }

    private fun decodeBitmap(uri: Uri): Bitmap? {
        return try {
            // Returns null if the stream cannot be opened or the data cannot be decoded. Any
            // exception is logged and also yields null, so both callers skip sending.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            Log.e("BitmapError", "Error getting bitmap from URI: ${e.message}")
            null
        }
    }

    private fun sendPhoto(bitmap: Bitmap) {
        // The decoded bitmap is compressed again to JPEG at quality 65 in a fresh temp file, so
        // the size check measures this output rather than the source image.
        val bytes = createImageFile()
        bytes.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 65)

        val size = bytes.sizeInMb()
        // The limit is in units of 1024 × 1024 bytes, so 5.0 equals 5,242,880 bytes. A
        // 6,000,000-byte file gives about 5.72, is rejected, and is deleted.
        if (size > 5.0) {
            binding.root.showSnackbar(getString(R.string.max_chat_image_size_text))
            bytes.delete()
            return
        }

        // The bytes are read into memory before the delete, so the request body does not depend on
        // the file. bytes.name still works afterwards because it is only the last part of the
        // path.
        val request = bytes.readBytes().toRequestBody("multipart/form-data".toMediaTypeOrNull())
        bytes.delete()
        // Form field name is file, and the temp file's generated name becomes the filename.
        val multipartBody = MultipartBody.Part.createFormData("file", bytes.name, request)

        viewModel.handleEvent(ChatInputEvent.SendPhoto(multipartBody))
    }

    /**
     * Returns 0.0 for a missing file; otherwise the length in bytes as a Double.
     */
    fun File.size(): Double {
        if (!exists()) return 0.0
        return length().toDouble()
    }

    fun File.sizeInKb(): Double {
        return size() / 1024
    }

    /**
     * Divides by 1024 twice, so 2,097,152 bytes gives 2048.0 KB and then 2.0 MB.
     */
    fun File.sizeInMb(): Double {
        return sizeInKb() / 1024
    }

    private fun showPhotoSourceDialog(activity: ChatSunFlowerActivity, view: View) {
        // The sheet reports the chosen source through PhotoSourceCallback, and its class name
        // serves as the fragment tag.
        val sheet = PhotoPickerBottomSheet(PhotoSourceCallback(activity))
        sheet.show(activity.supportFragmentManager, PhotoPickerBottomSheet::class.java.name)
    }

    private fun onSendClicked(
        activity: ChatSunFlowerActivity,
        listBinding: ToolbarListBinding2,
        view: View
    ) {
        // Text is sent as typed, without trimming. Clearing the field afterwards runs
        // ChatInputWatcher again, which disables send.
        val searchText = listBinding.searchField.text.toString()
        activity.viewModel.handleEvent(ChatInputEvent.SendText(searchText))
        listBinding.searchField.text?.clear()
        activity.hideKeyboard()
    }

    // region PhotoPickerListener

    class PhotoSourceCallback(private val activity: ChatSunFlowerActivity) :
        PhotoPickerBottomSheet.PhotoPickerListener {
        override fun onGalleryPicked() {
            val request =
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            activity.pickImageLauncher.launch(request)
        }

        override fun onCameraPicked() {
            // With camera permission granted the capture starts at once; otherwise this requests
            // the permission and returns without launching the camera.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.launchCamera()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    private fun launchCamera() {
        // The photo goes to a fresh temp file, exposed through the FileProvider authority so the
        // camera app can write to it. The uri is stored before the launch so the result callback
        // can find it.
        val photoFile = createImageFile()
        val uri: Uri? = FileProvider.getUriForFile(
            this,
            "ru.telnelio.wine.fileprovider",
            photoFile
        )
        cameraImageUri = uri
        uri?.let { takePictureLauncher.launch(it) }
    }

    // endregion

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1921
    }
}
