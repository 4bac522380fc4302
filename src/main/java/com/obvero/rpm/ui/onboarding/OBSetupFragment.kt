/*
 * An onboarding step that saves the company contact into the device's contacts. On Save it makes
 * sure WRITE_CONTACTS is granted: it requests the permission, or opens a settings dialog if the
 * user refuses. It then fetches the contact version and the contact details, deletes the
 * previously saved raw contact if one is known, and inserts the new one in a single batch. It
 * stores the new raw id and version in versionRepo, then finishes. If the batch throws, it opens
 * the system insert-or-edit screen instead, and returning from that screen also finishes.
 * Finishing either notifies the DiagnosticListener or goes back when there is none.
 */
package com.obvero.rpm.ui.onboarding

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.OperationApplicationException
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.CompanyContact
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.databinding.FragmentObstepBinding
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OBSetupFragment : Hilt_OBSetupFragment {
    /**
     * A fragment built this way starts without a listener; onAttach then tries the host context.
     */
    constructor() : super() {
        this.cb = null
    }
    constructor(cb: DiagnosticListener) : super() {
        this.cb = cb
    }
    private var binding: FragmentObstepBinding? = null

    private var rxPermissions: RxPermissions? = null

    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var remoteVersionRepository: RemoteVersionRepository

    @Inject
    lateinit var versionRepo: AppRepository

    /**
     * -1 means no saved contact is known, and saveContact deletes only when the id differs from
     * it.
     */
    private var contactRawId: Long = -1
    private var contactVersion: Int = -1
    /**
     * When this is null the step acts as a standalone screen: Skip is hidden, and finishing
     * presses back.
     */
    private var cb: DiagnosticListener?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Recreated through the no-argument constructor: the onboarding host is the listener again.
        if (cb == null) cb = context as? DiagnosticListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentObstepBinding.inflate(inflater, container, false)
        // Created here because checkWriteContactPermission and clickSaveContact dereference it
        // with !!, so it must exist before any button is clicked.
        rxPermissions = RxPermissions(this)

        return binding!!.root
    }

    private fun checkWriteContactPermission(): Boolean {
        return rxPermissions!!.isGranted(Manifest.permission.WRITE_CONTACTS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read from the repository on each view creation, so a contact saved in an earlier session
        // is replaced rather than duplicated.
        contactRawId = versionRepo.contactRawId
        contactVersion = versionRepo.contactVersion

        binding!!.btnSave.setOnClickListener { clickSaveContact() }
        binding!!.btnSkip.setOnClickListener { saveContactResult() }
        if (cb == null) binding!!.btnSkip.visibility = View.GONE
    }

    private fun clickSaveContact() {
        if (!checkWriteContactPermission()) {
            // The request emits one granted flag. A denial opens the settings dialog, and an error
            // in the stream shows a toast.
            compositeDisposable.add(rxPermissions!!.request(Manifest.permission.WRITE_CONTACTS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ granted: Boolean ->
                    if (granted) {
                        doSaveContactEvent()
                    } else {
                        showPermissionRequiredDialog(requireContext(), getString(R.string.write_contact_permission_required_desc))
                    }
                }, { t ->
                    Toasty.error(requireContext(), R.string.write_contact_permission_required_desc).show()
                })
            )
        } else {
            doSaveContactEvent()
        }
    }

    private fun doSaveContactEvent() {
        // The version check runs first and the contact fetch second. map turns a missing
        // currentContactVersion into 1 (null → 1, 3 → 3), and flatMap pairs that version with the
        // fetched contact. If either request fails, the request_failed toast is shown and nothing
        // is saved.
        compositeDisposable.add(remoteVersionRepository.checkNewVersion(DeviceHelper.getVersionName(requireContext()))
            .subscribeOn(Schedulers.io())
            .map { result -> if (result.currentContactVersion != null) result.currentContactVersion!! else 1 }
            .flatMap { newContactVersion -> remoteVersionRepository.fetchObveRoContact().map { info -> Pair(newContactVersion, info) } }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { info: Pair<Int, CompanyContact> -> saveContact(info) },
                { t -> Toasty.error(requireContext(), R.string.request_failed).show() })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending subscriptions but keeps the container usable when a new view
        // is created.
        compositeDisposable.clear()
        binding = null
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The result is ignored, so the step finishes whether the user saved
     * or cancelled.
     */
    private val saveObveRoContactIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        saveContactResult()
    }

    private fun saveContact(info: Pair<Int, CompanyContact>) {
        // Removing the old copy first leaves a single company contact after a repeated save.
        if (contactRawId != (-1).toLong()) {
            deleteContact(contactRawId)
        }
        saveContactDirectly(info)
    }

    private fun saveContactResult() {
        if (cb != null) cb!!.onFinish()
        else requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun saveContactDirectly(info: Pair<Int, CompanyContact>) {
        val obveRo = info.second
        val contactVer = info.first
        val companyName = obveRo.getCompanyName()
        val email = obveRo.getEmail()
        val operationList = ArrayList<ContentProviderOperation>()
        // This is index 0, since the raw-contact insert comes first. Every data row
        // back-references the id this insert produces, and results[rawContactInsertIndex] later
        // reads its Uri.
        val rawContactInsertIndex = operationList.size
        // A null account type and name store the contact locally, tied to no sync account.
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build()
        )
        operationList.add( // Display Name
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    rawContactInsertIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    companyName
                )
                .build()
        )
        // Phone numbers
        for (i in 0 until obveRo.getPhoneNumbers().size) {
            // One work-phone row is added per number; an empty list adds none.
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        obveRo.getPhoneNumbers().get(i)
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                    )
                    .build()
            )
        }
        // Email
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    rawContactInsertIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Email.DATA,
                    email
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    ContactsContract.CommonDataKinds.Email.TYPE_WORK
                )
                .withYieldAllowed(true)
                .build()
        )
        Timber.d("Creating contact: $companyName")
        val context = requireContext()
        // applyBatch runs the raw-contact insert and all data rows in one call.
        try {
            val results =
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList)
            // get the raw contact id from the Uri
            val rawContactUri = results[rawContactInsertIndex].uri
            // The last path segment of the inserted raw contact's Uri is its row id, for example
            // ".../raw_contacts/42" → 42. Saving it lets the next run delete this copy.
            contactRawId = rawContactUri!!.lastPathSegment!!.toLong()
            Timber.i("contactRawId = $contactRawId")
            versionRepo.contactRawId = contactRawId
            versionRepo.contactVersion = contactVer
            Toast.makeText(
                context,
                R.string.add_contact_success,
                Toast.LENGTH_SHORT
            ).show()
            saveContactResult()
        } catch (ex: java.lang.Exception) {
            Timber.e(ex, "Exception encountered while inserting contact --> Move to original way to save")
            // The version is still recorded, but contactRawId and the stored raw id keep their
            // previous values, because this path yields no new id.
            versionRepo.contactVersion = contactVer
            saveContactViaIntent(obveRo)
        }
    }

    private fun saveContactViaIntent(obveRo: CompanyContact) {
        // Name and email go in as Insert extras. Phones go through Insert.DATA as ContentValues
        // rows, so each can carry TYPE_WORK.
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
        val contactData = ArrayList<ContentValues>()
        // Phone Number
        for (i in 0 until obveRo.getPhoneNumbers().size) {
            val phoneRow = ContentValues()
            phoneRow.put(
                ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            phoneRow.put(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                obveRo.getPhoneNumbers().get(i)
            ) // Telephone Number
            phoneRow.put(
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK
            ) // Type of Phone Number
            contactData.add(phoneRow)
        }

        intent.putExtra(ContactsContract.Intents.Insert.NAME, obveRo.getCompanyName())
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData)

        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, obveRo.getEmail()) // Email ID
        // Control returns through the registered launcher's callback, which finishes the step.
        saveObveRoContactIntent.launch(intent)
    }

    private fun showPermissionRequiredDialog(context: Context, msg: String) {
        // The dialog cannot be cancelled. Its button opens this package's app-details settings,
        // and the save is not retried automatically on return.
        SimpleAlertDialog.warning(context, msg)
            .setTitle(getString(R.string.application_message_dialog_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.grant_permission), null) { di: DialogInterface, i: Int ->
                di.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .show()
    }

    private fun deleteContact(rawContactId: Long) {
        val ops = ArrayList<ContentProviderOperation>()

        val uri: Uri = ContentUris.withAppendedId(
            ContactsContract.RawContacts.CONTENT_URI,
            rawContactId
        )
        // CALLER_IS_SYNCADAPTER=true makes the provider remove the row outright instead of only
        // marking it deleted for a later sync.
        val deleteUri = uri.buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
            .build()

        ops.add(
            ContentProviderOperation.newDelete(deleteUri).build()
        )

        // Failures are only printed, so saveContact goes on to insert the new contact even if the
        // delete failed.
        try {
            requireContext().contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
    }
}
