/*
 * Loads the consultant's profile from UserRepository when the object is constructed and exposes
 * its fields as read-only LiveData. The init block fills the text fields with a loading
 * placeholder. loadProfile then replaces them with the non-null values from the result, or leaves
 * them as they are when the profile is empty. Helpers also check whether an app is installed and
 * whether day numbers run without gaps.
 */
package app.viewmodel

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.repository.UserRepository
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.AttendanceDaysDTO
import br.com.cylafen.data.remote.dto.UserDetailsDTO
import br.com.saudeservice.R
import rx.SubscribeHelper

class ProfileViewModel(
    private val app: CylaFen,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _loading2 = MutableLiveData<Boolean>()
    private val _email = MutableLiveData<String>()
    private val _name = MutableLiveData<String>()
    private val _attendanceVisible = MutableLiveData<Boolean>()
    private val _phone = MutableLiveData<String>()
    private val _attendanceDays = MutableLiveData<ArrayList<AttendanceDaysDTO>>()
    private val _whatsapp = MutableLiveData<String>()

    /**
     * Runs after the backing LiveData fields above are initialized; if they were declared below
     * this block, they would still be null here.
     */
    init{
        val loadingText = app.getString(R.string.loading)
        _email.value = loadingText
        _name.value = loadingText
        _phone.value = loadingText
        _attendanceVisible.value = false
        _loading2.value = true
        loadProfile()
    }

    val attendanceDays
        get() = _attendanceDays as LiveData<ArrayList<AttendanceDaysDTO>>
    val email
        get() = _email as LiveData<String>
    val name
        get() = _name as LiveData<String>
    val phone
        get() = _phone as LiveData<String>
    val attendanceVisible
        get() = _attendanceVisible as LiveData<Boolean>
    val loading2
        get() = _loading2 as LiveData<Boolean>
    val whatsapp
        get() = _whatsapp as LiveData<String>


    /**
     * Relies on getApplicationInfo throwing NameNotFoundException for an absent package; any other
     * exception reaches the caller.
     */
    fun isPackageInstalled(packageName: String): Boolean =
        try {
            app.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }



    // False as soon as two neighbouring days are more than one apart
    fun isConsecutiveDays(days: Array<String>) : Boolean{
        // Each string must parse as an Int, or NumberFormatException is thrown. Only a rise of
        // more than one fails, so 1,2,4 fails at 4-2=2, while 5,1 and empty or single-element
        // arrays return true.
        for (i in 0 until days.size - 1) {
            if (days[i + 1].toInt() - days[i].toInt() > 1) {
                return false
            }
        }
        return true
    }

    fun isProfileEmpty(userDetails: UserDetailsDTO) : Boolean {
        // True only when name, email and phone are all null or blank; one filled field makes the
        // profile non-empty.
        return userDetails.name.isNullOrBlank() &&
                userDetails.email.isNullOrBlank() &&
                userDetails.phone.isNullOrBlank()
    }
    fun canEdit(): Boolean{
        return false
    }
    /**
     * Errors are mapped into errorEvents and hide the loading indicator. loading2 becomes false
     * only when the profile is empty, and attendance days are applied in both branches.
     */
    fun loadProfile() {
        showLoading()
        disposables.add(
            SubscribeHelper.subscribe(
                userRepository.getConsultantDetails(),
                onError = {
                    errorEvents.value = ErrorMapper.map(it, app, javaClass)
                    hideLoading()
                },
                onComplete = {
                    if(isProfileEmpty(it))
                        _loading2.value = false
                    else{
                        // Null fields keep the loading placeholder; whatsapp has no placeholder,
                        // so it stays unset until a number arrives.
                        it.name?.let { name ->
                            _name.value = name
                        }
                        it.email?.let { email ->
                            _email.value = email
                        }
                        it.phone?.let { phone ->
                            _phone.value = phone
                        }
                        it.whatsappContactNumber?.let { whatsapp ->
                            _whatsapp.value = whatsapp
                        }
                    }


                    it.attendanceDays?.let { attendances ->
                        _attendanceDays.value = ArrayList(attendances)
                        // attendanceVisible becomes true only when the result has attendance days,
                        // and no later load sets it back to false.
                        _attendanceVisible.value = true
                    }
                    hideLoading()
                }
            )
        )
    }
}
