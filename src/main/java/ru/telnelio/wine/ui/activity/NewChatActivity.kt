/*
 * Runs a support chat screen over a Socket.IO socket and shows it in a list backed by ChatAdapter.
 * onCreate attaches connection listeners and asks the presenter for user data. onUserDataLoaded
 * then attaches the message listeners, connects, announces the user with "joined" and wires up the
 * send button. Text and uploaded image URLs go out as "send_message", and each is also added to
 * the list at once, with a date row the first time a date string appears in sentTimestamps. Agent
 * replies and typing events come in on the socket's thread and are posted to the UI thread.
 * onDestroy disconnects and removes every listener.
 */
package ru.telnelio.wine.ui.activity

import adapter.ChatAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseMvpActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import chat.ChatPresenter
import chat.ChatView
import di.MvpComponent
import dialogs.AttachBottomSheet
import extensions.saveBitmap
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import logging.Logger
import model.ChatMessage
import network.SocketProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityChatBinding
import ru.telnelio.wine.service.api.responses.chat.ChatDataApi
import ru.telnelio.wine.service.api.responses.chat.ChatImgDataApi
import user.UserData
import utils.DateUtils
import utils.SimpleTextWatcher
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Provider

class NewChatActivity: BaseMvpActivity<ChatView, ChatPresenter>(), ChatView {

    private val binding: ActivityChatBinding by viewBinding(ActivityChatBinding::bind)

    @Inject
    lateinit var activityPresenter: ChatPresenter

    @Inject
    lateinit var presenterProvider: Provider<ChatPresenter>

    /**
     * Sent as "is_new". It is 1 until the first text or image is sent, then 0 for the rest of this
     * activity's life.
     */
    private var isNewChat = 1

    private lateinit var socket : Socket
    private var attachSheet: AttachBottomSheet? = null

    /**
     * Created on first use, which is the adapter assignment in onCreate. History and live messages
     * all go into this one adapter.
     */
    private val messagesAdapter: Lazy<ChatAdapter> = lazy { ChatAdapter(this, arrayListOf()) }

    /**
     * Date strings from DateUtils.formatDate that already have a header row. History and live
     * sends share this list, so each date gets one header in total.
     */
    private val sentTimestamps = mutableListOf<String>()

    /**
     * The listeners are kept as fields so that onDestroy can pass the same instances to off(). A
     * new lambda there would not match the registered one and would not be removed.
     */
    private val connectListener = Emitter.Listener { logConnected(it) }
    private val transportListener = Emitter.Listener { logConnectTransport(it) }
    private val disconnectListener = Emitter.Listener { logConnectError(it) }
    /**
     * Every connect error logs and then calls socket.connect() again, so failures retry with no
     * limit here.
     */
    private val connectErrorListener = Emitter.Listener { onSocketConnectError(this, it) }
    private val ignoreConnectListener = Emitter.Listener { ignoreConnect(it) }
    private val responseListener = Emitter.Listener { onResponseToUser(this, it) }
    private val actionListener = Emitter.Listener { onActionToUser(this, it) }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return binding.coordinator
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        presenter.loadUserData()

        binding.messagesList.adapter = messagesAdapter.value

        socket = SocketProvider.getInstance()

        // Connection listeners go on before any connect() call. The connect itself waits until the
        // user data has loaded.
        socket.on(Socket.EVENT_CONNECT, connectListener)
        socket.io().on(Manager.EVENT_TRANSPORT, transportListener)
        socket.on(Socket.EVENT_DISCONNECT, disconnectListener)
        socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener)
        socket.on(Socket.EVENT_CONNECT, ignoreConnectListener)

        binding.attachButton.setOnClickListener {
            showAttachDialog(this, it)
        }
    }

    override fun onDestroy() {
        // Guards the case where onCreate never got as far as assigning the socket.
        if (::socket.isInitialized) {
            socket.disconnect()
            socket.off(Socket.EVENT_CONNECT, connectListener)
            socket.io().off(Manager.EVENT_TRANSPORT, transportListener)
            socket.off(Socket.EVENT_DISCONNECT, disconnectListener)
            socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener)
            socket.off(Socket.EVENT_CONNECT, ignoreConnectListener)
            // These two listeners are only added in onUserDataLoaded. Removing them here covers
            // both paths.
            socket.off("response_to_user", responseListener)
            socket.off("send_action_to_user", actionListener)
        }
        super.onDestroy()
    }

    override fun injectComponent(component: MvpComponent) {
        component.inject(this)
    }

    override val presenter: ChatPresenter
        get() = activityPresenter

    /**
     * Returns a new instance from the Provider on each call. This is separate from the injected
     * activityPresenter that the presenter property returns.
     */
    fun getPresenterInstance(): ChatPresenter {
        val presenter = presenterProvider.get()
        return presenter
    }

    @SuppressLint("SimpleDateFormat")
    override fun onUserDataLoaded(userData: UserData) {

        // Message listeners are added before connect(), so events that arrive just after
        // connecting are not dropped.
        socket.on("response_to_user", responseListener)
        socket.on("send_action_to_user", actionListener)

        socket.connect()

        val json = JSONObject()

        json.put("userId", presenter.getUserId())
        json.put("AuthFlag", presenter.getAuthFlag())
        json.put("phone", userData.phone)
        json.put("clientname", userData.clientName)

        socket.emit("joined", json)

        // Send stays disabled until the input holds a non-whitespace character. For example, "  "
        // keeps it disabled and " a" enables it. Clearing the input after a send disables it again
        // through this watcher.
        binding.sendButton.isEnabled = false

        binding.messageInput.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                binding.sendButton.isEnabled = binding.messageInput.text?.any { !it.isWhitespace() } == true
            }
        })

        binding.sendButton.setOnClickListener {
            sendTextMessage(this, it)
        }

    }

    @SuppressLint("SimpleDateFormat")
    override fun showHistory(data: List<ChatDataApi>) {

        val chatInfo = mutableListOf<ChatMessage>()
        var tempMessage: ChatMessage

        data.forEach {

            var name: String? = null
            var time: String = ""

            // With a null or empty timestamp, time stays "" and no date header is added for this
            // entry.
            if (!it.timestamp.isNullOrEmpty()){

                // Fractional seconds are dropped before parsing
                val timeByNano: String = if (it.timestamp?.contains(".") == true){
                    // The timestamp is seconds since the epoch. For example, "1650.5" becomes
                    // "1650", which is then multiplied by 1000 to give milliseconds.
                    it.timestamp?.substring(0, it.timestamp!!.indexOf("."))!!
                } else{
                    it.timestamp
                }!!

                val date = Date(timeByNano.toLong() * 1000)
                val timestamp = DateUtils.formatDate(date)

                // The header goes into chatInfo before the message, so it sits above the first
                // message of its date.
                if (!sentTimestamps.contains(timestamp)) {
                    sentTimestamps += timestamp!!
                    chatInfo.add(ChatMessage("", timestamp, "", 2))
                }

                // History times are formatted in the default zone of SimpleDateFormat, like live
                // messages below.
                val simpleDateFormat = SimpleDateFormat("HH:mm")

                time = simpleDateFormat.format(Date(timeByNano.toLong() * 1000))

            }


            // Only direction 0 gets a sender name, falling back to the operator label. Every other
            // direction leaves name null.
            if (it.direction == 0) {
                name = if (it.agentName.isNullOrEmpty()) {
                    getString(R.string.chat_operator)
                } else {
                    it.agentName
                }
            }

            // The row type starts as the direction. An "img" entry maps direction 0 to type 3 and
            // direction 1 to type 4, and any other direction keeps its own value.
            var type = it.direction

            if (!it.type.isNullOrEmpty()) {
                if (it.type == "img") {
                    when(it.direction) {
                        0 -> type = 3
                        1 -> type = 4
                    }
                }
            }

            tempMessage = ChatMessage(it.message, time, name, type)

            chatInfo.add(tempMessage)
        }

        // Replaces the adapter's contents with the whole history list, headers included.
        messagesAdapter.value.setMessages(chatInfo)
    }
    /**
     * A missing file counts as 0 bytes and does not throw.
     */
    fun File.fileSizeBytes(): Double {
        return if (!exists()) {
            0.0
        } else {
            length().toDouble()
        }
    }
    fun File.fileSizeKb(): Double {
        return fileSizeBytes() / 1024.toDouble()
    }
    /**
     * Bytes divided by 1024 twice. For example, 5,767,168 bytes gives 5.5, which sendPhoto rejects
     * because it is above 5.
     */
    fun File.fileSizeMb(): Double {
        return fileSizeKb() / 1024.toDouble()
    }
    /**
     * Writes the bitmap to a temp JPEG at quality 65 and checks the compressed size, not the
     * bitmap's memory size. Files over 5 MB are deleted and an error is shown. Otherwise the bytes
     * are read into memory, so the file can be deleted before the multipart part is built. The
     * part is field "file" and still uses the file's name. The upload itself is left to the
     * presenter.
     */
    private fun sendPhoto(bitmap: Bitmap){
        val avatar = createImageFile()
        avatar.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 65)

        if (avatar.fileSizeMb() > 5) {
            showError(getString(R.string.file_size_error))
            avatar.delete()
            return
        }

        val body = avatar.readBytes().toRequestBody("multipart/form-data".toMediaTypeOrNull())
        avatar.delete()
        val image = MultipartBody.Part.createFormData("file", avatar.name, body)

        presenter.uploadImage(image)
    }
    /**
     * Emits the text, drops isNewChat to 0, adds a date header if needed, then adds a type 1 row
     * stamped with device time as HH:mm. The input is read twice before setText(""), so clearing
     * must stay last. After that the list scrolls to the new row and the keyboard is hidden.
     */
    private fun sendTextMessage(context: NewChatActivity, view: View) {
        val json = JSONObject()
        json.put("token", context.getString(R.string.GUID))
        json.put("is_new", isNewChat)
        json.put("message", binding.messageInput.text.toString())
        json.put("userId", context.presenter.getUserId())
        json.put("AuthFlag", context.presenter.getAuthFlag())
        socket.emit("send_message", json)
        isNewChat = 0
        val date = Date()
        val dateStringForConst = DateUtils.formatDate(date)
        binding.typingIndicator.visibility = View.GONE
        if (!sentTimestamps.contains(dateStringForConst)) {
            sentTimestamps.add(dateStringForConst!!)
            messagesAdapter.value.addMessage(ChatMessage("", dateStringForConst, "", 2))
        }

        messagesAdapter.value.addMessage(ChatMessage(binding.messageInput.text.toString(), SimpleDateFormat("HH:mm").format(
            Date()
        ), null, 1))
        binding.messagesList.smoothScrollToPosition(messagesAdapter.value.itemCount - 1)
        binding.messageInput.setText("")
        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
    }
    @SuppressLint("SimpleDateFormat")
    override fun sendImage(data: ChatImgDataApi){
        val json = JSONObject()
        json.put("token", getString(R.string.GUID))
        json.put("is_new", isNewChat)
        json.put("message", data.url)
        json.put("userId", presenter.getUserId())
        json.put("AuthFlag", presenter.getAuthFlag())
        socket.emit("send_message", json)
        isNewChat = 0
        val date = Date()
        val dateStringForConst = DateUtils.formatDate(date)
        if (!sentTimestamps.contains(dateStringForConst)) {
            sentTimestamps.add(dateStringForConst!!)
            messagesAdapter.value.addMessage(ChatMessage("", dateStringForConst, "", 2))
        }

        messagesAdapter.value.addMessage(
            ChatMessage(data.url, SimpleDateFormat("HH:mm").format(
                Date()
            ), null, 4))
        binding.messagesList.smoothScrollToPosition(messagesAdapter.value.itemCount - 1)
    }

    /**
     * Called on the socket's thread, so only the final row addition is posted with runOnUiThread.
     * A missing "text" or "agent_name" key makes getString throw JSONException, which is logged
     * and no row is added. An empty name, or the literal string "null", falls back to the operator
     * label. Empty text shows nothing.
     */
    private fun onResponseToUser(context: NewChatActivity, args: Array<Any?>)  {
        val data : JSONObject = args[0] as JSONObject
        try {
            val text: String = data.getString("text")
            var name: String? = ""
            if (!(data.getString("agent_name").isNullOrEmpty())){
                if (data.getString("agent_name") != "null")
                    name = data.getString("agent_name")
                else
                    name = context.getString(R.string.chat_operator)
            }else {
                name = context.getString(R.string.chat_operator)
            }
            if (!text.isNullOrEmpty()) runOnUiThread { showAgentReply(context, text, name) }
        } catch (e: JSONException) {
            Logger.error(e.cause)
        }
    }
    @SuppressLint("SimpleDateFormat")
    private fun showAgentReply(activity: NewChatActivity, text: String, name: String?) {
        // A reply arriving ends the typing state, so the indicator is hidden before the row is
        // added.
        activity.binding.typingIndicator.visibility = View.GONE
        activity.messagesAdapter.value.addMessage(ChatMessage(text,
            SimpleDateFormat("HH:mm").format(Date()),
            name, 0))
        binding.messagesList.smoothScrollToPosition(messagesAdapter.value.itemCount - 1)
    }


    /**
     * Of all the actions, only "TYPING" shows the indicator, and only while the activity is not
     * finishing. The indicator is hidden again by an agent reply or by sending a text.
     */
    private fun onActionToUser(context: NewChatActivity, args: Array<Any?>) {
        val data: JSONObject = args[0] as JSONObject
        try {
            val action: String? = data.getString("action")
            if (!action.isNullOrEmpty())
                if (data.getString("action") == "TYPING" && !context.isFinishing)
                    runOnUiThread { showTyping(context) }
        } catch (e: JSONException) {
            Logger.error(e.cause)
        }
    }

    private fun showTyping(activity: NewChatActivity) {
        activity.binding.typingIndicator.visibility = View.VISIBLE
    }

    /**
     * Any sheet already open is dismissed first, so at most one sheet is shown. The camera opens
     * only when the CAMERA permission is already granted. Otherwise the permission is requested
     * with code 1921 and nothing is launched.
     */
    private fun showAttachDialog(context: NewChatActivity, view: View) {
        attachSheet?.dismiss()
        attachSheet = null
        val sheet = AttachBottomSheet(object : AttachBottomSheet.Listener {
            override fun onGalleryClick() {
                launchGallery()
            }

            override fun onCameraClick() {
                if (ContextCompat.checkSelfPermission(this@NewChatActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    ActivityCompat.requestPermissions(this@NewChatActivity, arrayOf(Manifest.permission.CAMERA), 1921)
                }
            }
        })
        attachSheet = sheet
        sheet.show(this.supportFragmentManager, AttachBottomSheet::class.java.name)
    }
    override fun showError(error: String?) {
        error?.let { showSnackbar(it) }
    }
    /**
     * ACTION_IMAGE_CAPTURE is given no output URI, so the camera returns a small bitmap in the
     * extras under "data". That bitmap is what onActivityResultReceived reads back.
     */
    private fun launchCamera() {
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        onActivityResultLauncher(2810, pictureIntent)
    }
    private fun launchGallery() {
        val pictureIntent = Intent(Intent.ACTION_PICK)
        pictureIntent.type = "image/*"
        onActivityResultLauncher(2811, pictureIntent)
    }
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }
    /**
     * Results that are not RESULT_OK are ignored. Code 2810 takes the bitmap from the extras and
     * 2811 decodes the returned content URI. Any other request code is ignored.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2810) {
                val extras = data!!.extras
                val bitmap = extras!!["data"] as Bitmap
                sendPhoto(bitmap)
                return
            }
            if (requestCode == 2811) {
                val selectedImage = data!!.data
                val pictureBitmap: Bitmap? = loadBitmap(selectedImage!!)
                if (pictureBitmap != null) {
                    sendPhoto(pictureBitmap)
                }
                return
            }
        }
    }
    /**
     * An IOException, including a file that cannot be found, is printed and null is returned, so
     * the caller sends nothing. decodeFileDescriptor can also return null for data it cannot
     * decode.
     */
    private fun loadBitmap(uri: Uri): Bitmap? {
        try {
            val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")!!
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            return image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }


    private fun logConnected(args: Array<Any?>) {
        Logger.debug("SFChat connected...", "connected...")
    }
    private fun logConnectError(args: Array<Any?>) {
        Logger.debug("SFChat Error connecting... Disconnect", "Error connecting...")
    }
    private fun onSocketConnectError(context: NewChatActivity, args: Array<Any?>) {
        Logger.debug("SFChat Error connecting... ConnectError ", "Error connecting...")
        socket.connect()
    }
    private fun ignoreConnect(args: Array<Any?>) {}

    private fun logConnectTransport(args: Array<Any?>) {
        Logger.debug("SFChat Error connecting... ConnectTransport", "Error connecting...")
    }

}
