package br.com.cylafen.data.remote.dto

import java.io.Serializable

/**
 * The consultant shown on the contact screen.
 */
class UserDetailsDTO : Serializable {
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var whatsappContactNumber: String? = null
    var attendanceDays: List<AttendanceDaysDTO>? = null
}
