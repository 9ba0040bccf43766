/*
 * Shows the profile screen as a list built from the view model's state, and turns user actions and
 * one-off events into navigation. List delegates call back into private handlers that forward
 * events to ProfileViewModel. The view model's items come back through onRender into the adapter,
 * and its ProfileEvent values arrive in onEvent, which opens fragments, activities, dialogs or the
 * store. Changing the avatar runs as a chain of activity-result launchers: camera permission, then
 * photo capture or gallery pick, then cropping, with the view model told at each step.
 */
package app.profile2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.logging.Logger
import app.nav.replaceFragment
import app.ui.base.BaseStateFragment
import app.ui.base.ResultState
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.delegates.ClickableDelegate
import app.ui.delegates.ContactDelegate
import app.adapter.DelegatesAdapter
import app.ui.delegates.EmptyDelegate
import app.ui.delegates.HelpDelegate
import app.listitem.ListItemDelegate
import app.ui.delegates.RateAppDelegate
import app.ui.delegates.TextItemDelegate
import app.ui.delegates.createPhoneWarningDelegate
import app.ui.delegates.createPhotoPickerDelegate
import app.ui.setHostTitleRes
import app.loyalty.data.LoyaltyCardArguments
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.dpToPx
import app.util2.showActionSnackbar
import app.viewbinding.fragmentViewBinding
import address.AddressFragment
import app.devsettings.DevSettingsFragment
import help.HelpFragment
import notification.history.NotificationHistoryFragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.RecyclerBinding
import ru.telnelio.wine.features.loyalty.LoyaltyCardActivity
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ru.telnelio.wine.features.profile.crop_image.CropImageActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.features.reviews.ReviewsArguments
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ProfileFragment : BaseStateFragment<ProfileViewState>(R.layout.fragment_profile2) {

    /**
     * Binds the recycler layout through requireView(), so it can only be used while the fragment's
     * view exists.
     */
    private val binding by fragmentViewBinding { RecyclerBinding.bind(it.requireView()) }

    /**
     * All four launchers are registered while the fragment is constructed, because the Activity
     * Result API rejects registration once the fragment is started. Each one routes its result to
     * the matching handler below.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCameraResult(it) }
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(it) }
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGalleryResult(it) }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    /**
     * Created on first access through createViewModel, which calls requireActivity() and so needs
     * the fragment to be attached.
     */
    override val viewModel: ProfileViewModel by lazyViewModel { createViewModel() }

    /**
     * Each delegate renders one kind of list item and receives handlers from this fragment as
     * callbacks, so taps in the list reach the view model or open the pickers.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        *arrayOf(
            createPhotoPickerDelegate(::openGallery, ::requestCameraPermission),
            createPhoneWarningDelegate(::openDialog),
            ListItemDelegate.create(::dispatchAction),
            EmptyDelegate.createDelegate(),
            ContactDelegate.createDelegate(::copyText),
            ClickableDelegate.createDelegate(::onAvatarClicked),
            HelpDelegate.createDelegate(),
            TextItemDelegate.createDelegate(),
            RateAppDelegate.createRateAppDelegate(::onRatingClicked, ::onHelpClicked)
        )
    )


    /**
     * Runs only after camera permission is granted. If no app can take pictures, nothing happens.
     * If the file cannot be created, the error is only logged and the camera is not started.
     */
    private fun launchCamera() {
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (pictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Logger.logError(ex, "Error occurred while creating the File")
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The content URI lets the camera app write into this app's file, and the
                // authority string must match a FileProvider declared by the app.
                val photoURI = FileProvider.getUriForFile(
                    requireActivity(),
                    "ru.telnelio.wine.fileprovider",
                    photoFile!!
                )
                // The path is sent to the view model before launching, because onCameraResult
                // reads no data from the result and only reports success.
                viewModel.handleEvent(ProfileEvent2.OnPhotoFileCreated(photoFile.absolutePath))
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                captureLauncher.launch(pictureIntent)
            }
        }
    }

    /**
     * A cancelled capture sends nothing, so the view model keeps the file path but gets no
     * OnPhotoTaken.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleEvent(ProfileEvent2.OnPhotoTaken)
        }
    }

    private fun createViewModel(): ProfileViewModel {
        val application = requireActivity().application
        // This throws ClassCastException if the application does not implement
        // ConfigProvider.
        val profileViewModel = (application as ConfigProvider).config.appComponent.profileViewModelHolder().getViewModel()
        return profileViewModel
    }

    /**
     * List items hand their ResultState straight to the view model as an event.
     */
    private fun dispatchAction(item: ResultState) {
        viewModel.handleEvent(item)
    }

    /**
     * Copies contact text through DateRangeFormatter.copyToClipboard using the fragment's context.
     */
    private fun copyText(text: String) {
        val context = requireContext()
        DateRangeFormatter.copyToClipboard(context, text)
    }

    /**
     * Sends OnLogOutClicked when the clickable item is tapped.
     */
    private fun onAvatarClicked() {
        viewModel.handleEvent(ProfileEvent2.OnLogOutClicked)
    }

    /**
     * These are the rate-app banner's two callbacks: this one sends OnRateBannerClicked, and
     * onHelpClicked sends OnHideAppRateBanner.
     */
    private fun onRatingClicked() {
        viewModel.handleEvent(ProfileEvent2.OnRateBannerClicked)
    }

    private fun onHelpClicked() {
        viewModel.handleEvent(ProfileEvent2.OnHideAppRateBanner)
    }

    private fun openGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.type = "image/*"
        pickLauncher.launch(photoPickerIntent)
    }

    /**
     * The camera itself is launched only from onPermissionResult, once access is granted.
     */
    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Opens the ProfileFragment from the profile.edit package, not this class.
     */
    private fun openDialog() {
        replaceFragment(profile.edit.ProfileFragment.create())
    }

    /**
     * Builds the name from JPEG_, a yyyyMMdd_HHmmss timestamp and an underscore. createTempFile
     * then adds a unique part and .jpg, so two captures in the same second still get different
     * files. If getExternalFilesDir returns null, createTempFile uses the system temporary
     * directory instead.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )
        return image
    }

    /**
     * The crop activity gets the path under galeryImage for gallery picks or under bitmapImage for
     * camera photos. A null photoPath is passed on as is.
     */
    private fun openCropImage(photoPath: String?, isTakenFromGallery: Boolean) {
        val intent = Intent(this@ProfileFragment.getContext(), CropImageActivity::class.java)
        if (isTakenFromGallery) intent.putExtra(
            "galeryImage",
            photoPath
        ) else intent.putExtra(
            "bitmapImage",
            photoPath
        )
        cropLauncher.launch(intent)
    }

    /**
     * Only a successful crop reports OnPhotoUploaded; a cancelled crop sends nothing.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleEvent(ProfileEvent2.OnPhotoUploaded)
        }
    }

    /**
     * A result without data or without a URI is ignored; otherwise the URI is sent to the view
     * model as a string.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri = result.data?.data
            if (imageUri != null) {
                viewModel.handleEvent(ProfileEvent2.OnPhotoInGallerySelected(imageUri.toString()))
            }
        }
    }

    /**
     * If access is denied, a long snackbar appears whose settings action calls openAppSettings.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchCamera()
        } else {
            binding.root.showActionSnackbar(
                null,
                getString(R.string.profile_setting_send_help_me_text),
                getString(R.string.menu_settings),
                ::openAppSettings,
                0,
                Snackbar.LENGTH_LONG
            )
        }
    }

    private fun openAppSettings() {
        Analytics.openAppSettings(requireActivity(), 225)
    }

    /**
     * Shown for ShowLogOutDialog. It inflates dialog_logout with 20 dp side padding and sets a
     * transparent window background, so only the layout's own drawing is visible.
     */
    private fun showRateAppDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_logout, null)
        dialogView.setPadding(
            requireContext().dpToPx(20f),
            0,
            requireContext().dpToPx(20f),
            0
        )
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        val window = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The cancel button only dismisses the dialog. The btn_loyalty_info view sends
        // OnLogOutConfirmed first and then dismisses.
        dialogView.findViewById<Button>(R.id.btn_loyalty_cancel).setOnClickListener {
            closeDialog(alertDialog, it)
        }

        dialogView.findViewById<TextView>(R.id.btn_loyalty_info).setOnClickListener {
            onLoyaltyInfoClicked(alertDialog, it)
        }
        alertDialog.show()
    }

    private fun closeDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    private fun onLoyaltyInfoClicked(alertDialog: AlertDialog, view: View) {
        viewModel.handleEvent(ProfileEvent2.OnLogOutConfirmed)
        alertDialog.dismiss()
    }

    /**
     * Each new state replaces the adapter's whole item list.
     */
    override fun onRender(viewState: ProfileViewState) {
        adapter.items = viewState.items
    }

    /**
     * Attaches the adapter once the view exists and sets the host's title to the profile title.
     */
    override fun onViewInitialized() {
        binding.recyclerView.adapter = adapter
        activity?.setHostTitleRes(R.string.profile_title)
    }

    /**
     * The base class handles the event first. Each ProfileEvent then maps to one action, and any
     * other UiEvent type gets no further handling here.
     */
    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        when (event) {
            // The notifications, settings (AddressFragment), help and dev screens replace this
            // fragment through replaceFragment instead of starting an activity.
            ProfileEvent.ShowNotifications -> replaceFragment(
                NotificationHistoryFragment()
            )

            ProfileEvent.ShowSettings -> replaceFragment(
                AddressFragment()
            )

            // The orders, loyalty card and reviews screens open as separate activities.
            // createIntent carries their argument objects, such as the "profile page" source for
            // the loyalty card.
            ProfileEvent.ShowOrders -> startActivity(
                Intent(
                    activity,
                    OrdersContainerActivity::class.java
                )
            )

            ProfileEvent.ShowLoyaltyCard -> startActivity(
                createIntent(
                    requireContext(),
                    LoyaltyCardActivity::class.java,
                    LoyaltyCardArguments("profile page")
                )
            )

            ProfileEvent.ShowMyReviews -> {
                val args = ReviewsArguments(ReviewsArguments.ReviewType.UserReviewType)
                startActivity(
                    createIntent(
                        requireContext(),
                        ReviewsActivity::class.java,
                        args
                    )
                )
            }

            ProfileEvent.ShowHelpScreen -> replaceFragment(
                HelpFragment()
            )

            ProfileEvent.ShowLogOutDialog -> showRateAppDialog()

            is ProfileEvent.ShowRateAppDialog -> {
                val uri =
                    Uri.parse("market://details?id=" + event.packageName)
                val goToMarket =
                    Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + event.packageName)
                        )
                    )
                }
            }

            is ProfileEvent.ShowCropImageScreen -> openCropImage(
                event.path,
                event.isPathFromGallery
            )

            ProfileEvent.ShowDevScreen -> replaceFragment(
                DevSettingsFragment.newInstance()
            )
        }
    }

    companion object
}
